/*
 * Tests the play history screen against the device's greenDAO table and the server's per-account
 * records. Each test signs in a new account on a connected Wi-Fi network, then fills history in
 * one of two ways. It saves records through PlayRecordUtils as the players do, or it posts one to
 * the server and fetches it back. The screen is opened through its route and driven by taps on its
 * buttons and rows. The test then polls both the local table and the account's playRecords until
 * the expected changes have reached each side. The signed-out test clears the token first, so its
 * records stay unsent and its deletion stays local.
 */
package com.zalnenia.client.phone.activity.history;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.activity.music.MusicPlayerActivity;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;

import server.Account;

/**
 * Play history: the records this device keeps (played here or fetched from the server stand-in), replayed and
 * deleted here and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryV2ActivityTest {

    /**
     * Counts sign-ins across the tests of this class so that each test gets its own mobile number
     * and so a fresh server account; it is static so it survives JUnit making a new instance per
     * test.
     */
    private static int users;

    private ZalneNiaApplication app;
    private String token;
    private Account account;

    @Before
    public void signedInOnWifi() throws InterruptedException {
        app = ZalneNiaApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network as the active one, so code that asks the
        // ConnectivityManager sees a connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The counter is padded to four digits, so the first test signs in with the suffix 0001
        // and the number keeps its length for up to 9999 sign-ins.
        String mobile = "1380013" + String.format("%04d", ++users);
        token = Steps.signIn(mobile).getToken().getToken();
        // The server's record for this number, read later to check which play records reached the
        // server.
        account = server().accounts.get(mobile);
    }

    @Test
    public void cartoonFromTheServerAndSongPlayedHereAreReplayed() throws Exception {
        // A record made as if on another device is posted to the server first. fetchPlayRecords
        // then copies it into the local table, and the test waits until it lands there before
        // opening the screen.
        PlayRecordEntity elsewhere = new PlayRecordEntity();
        elsewhere.setIpId(1);
        elsewhere.setVdId(11);
        elsewhere.setDmId(1102);
        elsewhere.setVdName("Little Bear: Spring");
        elsewhere.setIpName("Little Bear");
        elsewhere.setPlayTime(String.valueOf(System.currentTimeMillis()));
        elsewhere.setDmSortby(2);
        RetrofitManager.getInstance().postPlayRecord(token, Collections.singletonList(elsewhere), new ZalneniaObserver<>());
        waitFor(() -> account.playRecords.size() == 1);
        PlayRecordUtils.getInstance().fetchPlayRecords();
        waitFor(() -> local().size() == 1);
        playSong();

        HistoryV2Activity screen = open().get();
        assertEquals("Little Bear Little Bear: Spring", text(rows(screen), 0, R.id.item_title));
        // The description's number 2 matches dmSortby 2 set above, not dmId 1102.
        assertEquals("播放至第2集", text(rows(screen), 0, R.id.item_desc));
        click(screen, 0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), play.getComponent().getClassName());
        // Replaying the cartoon opens the player with seasonId 11, the record's vdId, and
        // viewSourceType 4.
        assertEquals(11, play.getIntExtra("seasonId", 0));
        assertEquals(4, play.getIntExtra("viewSourceType", 0));

        // The right tab lists the song saved by playSong.
        tap(screen, R.id.tab_right_view);
        assertEquals("Bedtime Stories", text(rows(screen), 0, R.id.item_title));
        click(screen, 0);
        Intent song = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), song.getComponent().getClassName());
        // playSong passes 501 and 5011 where playEpisode passes its season and episode ids, and
        // they come back here as audioId and id.
        assertEquals(501, song.getIntExtra("audioId", 0));
        assertEquals(5011, song.getIntExtra("id", 0));
    }

    @Test
    public void selectedCartoonIsDeletedHereAndOnTheServer() throws Exception {
        playEpisode(11, 1101);
        playEpisode(12, 1201);
        ActivityController<HistoryV2Activity> controller = open();
        HistoryV2Activity screen = controller.get();
        assertEquals(2, rows(screen).getAdapter().getItemCount());

        // In edit mode a row click selects the row instead of playing it. Row 0 here is the season
        // 12 record, since the record kept afterwards is episode 1101 of season 11.
        tap(screen, R.id.top_edit_btn);
        click(screen, 0);
        tap(screen, R.id.delete_btn);

        // The deletion reaches the server and the database asynchronously, so both counts are
        // polled together.
        waitFor(() -> account.playRecords.size() == 1 && local().size() == 1);
        assertEquals(1101, account.playRecords.get(0).get("dmId").getAsInt());
        assertEquals(11, local().get(0).getSeasonId());
        // A pause and resume cycle before the count check shows that the deletion holds once the
        // screen comes back.
        controller.pause().resume();
        assertEquals(1, rows(screen).getAdapter().getItemCount());
    }

    @Test
    public void clearingAllCartoonsAsksFirstAndKeepsTheSongs() throws Exception {
        playEpisode(11, 1101);
        playSong();
        HistoryV2Activity screen = open().get();

        tap(screen, R.id.top_edit_btn);
        tap(screen, R.id.select_all_btn);
        tap(screen, R.id.delete_btn);
        // Nothing is deleted yet: deleting everything first raises a confirm dialog, so the server
        // still holds both the episode and the song.
        assertEquals(2, account.playRecords.size());
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CommonAlertFrameDialog");
        assertNotNull(dialog);
        // Confirming in the dialog is what starts the deletion.
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();

        waitFor(() -> account.playRecords.size() == 1 && local().size() == 1);
        // The one record left on the server has entrance 3, the song, so clearing the cartoon tab
        // leaves the music tab's records in place.
        assertEquals(3, account.playRecords.get(0).get("entrance").getAsInt());
        assertEquals(0, rows(screen).getAdapter().getItemCount());
        // With the cartoon list empty the edit button is hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.top_edit_btn).getVisibility());
        tap(screen, R.id.tab_right_view);
        assertEquals(1, rows(screen).getAdapter().getItemCount());
    }

    @Test
    public void withoutSignInRecordsAreDeletedHereOnly() throws Exception {
        // Clearing the token signs the app out while the server account still exists, so the test
        // can check below that nothing reached it.
        TokenConfig.getInstance(app).clear();
        playEpisode(11, 1101);
        playEpisode(12, 1201);
        HistoryV2Activity screen = open().get();

        tap(screen, R.id.top_edit_btn);
        click(screen, 0);
        tap(screen, R.id.delete_btn);

        assertEquals(1, local().size());
        assertEquals(1101, local().get(0).getEpisodeId());
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        // The account stays empty because no record was sent while signed out.
        assertTrue(account.playRecords.isEmpty());
    }

    /** An episode played to its end, saved as the player saves it (sent to the server when signed in). */
    private void playEpisode(int seasonId, int episodeId) throws InterruptedException {
        int before = local().size();
        long now = System.currentTimeMillis();
        PlayRecordUtils.getInstance().savePlayRecord(1, seasonId, episodeId, "vid" + episodeId, "Season " + seasonId,
                "", 300, now, 0, now, 1, "Little Bear", "", 0, 1);
        // Waits until the new record is stored and the hasSend flags fit the sign-in state. When a
        // token exists, every local record must be sent; when signed out, at least one stays
        // unsent. While signed in, a row still unsent keeps the wait going until its upload
        // finishes.
        waitFor(() -> local().size() > before && local().stream().allMatch(GreenPlayRecord::getHasSend) == !token().isEmpty());
    }

    /** A song played by the music service (entrance 3). */
    private void playSong() throws InterruptedException {
        int before = account.playRecords.size();
        long now = System.currentTimeMillis();
        // Only the server count is awaited here, so the song counts as saved once the server holds
        // one more record.
        PlayRecordUtils.getInstance().savePlayRecord(0, 501, 5011, "", "Bedtime Stories", "", 0, now, 0, now, 1, "", "", 3, 1);
        waitFor(() -> account.playRecords.size() > before);
    }

    private String token() {
        // Maps a null token to an empty string, so the callers can use isEmpty for the signed-out
        // case.
        return TokenConfig.getInstance(app).getToken() == null ? "" : TokenConfig.getInstance(app).getToken();
    }

    private List<GreenPlayRecord> local() {
        return app.getDaoSession().getGreenPlayRecordDao().loadAll();
    }

    private ActivityController<HistoryV2Activity> open() {
        ARouter.getInstance().build("/activity/history").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryV2Activity.class.getName(), started.getComponent().getClassName());
        // The started class is asserted first, so a route that maps to another activity fails here
        // rather than inside buildActivity.
        return Robolectric.buildActivity(HistoryV2Activity.class, started).setup();
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.content_list);
        // Exact 1080 by 1920 specs give the list a real size, so its rows get view holders. Each
        // helper lays the list out again, because taps can change its contents.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the tap posted, so the next assertion sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int position) {
        rows(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
