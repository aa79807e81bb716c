package com.zalnenia.client.phone.activity.audio;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.music.MusicPlayerActivity;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.Account;

/**
 * One album as the album grid opens it: its songs from the server stand-in, a song opening the player with the album
 * as the play list, the album kept in the user's collection, a song's link shared, and songs chosen for the offline
 * cache.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {

    @Test
    public void albumListsItsSongsAndASongOpensThePlayerWithTheAlbum() throws Exception {
        // Album 502 is Nursery Rhymes, with three songs.
        AudioDetailActivity detail = open(502);
        assertEquals("Nursery Rhymes", text(detail, R.id.audio_name));
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        // Song index 1 sits at adapter position 3.
        assertEquals("Row Your Boat", ((TextView) row(songs, 1).findViewById(R.id.song_name)).getText().toString());
        // Position 1, the control bar, shows the album's song count.
        assertEquals("（共3首）", ((TextView) songs.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.audio_num_text)).getText().toString());

        // Tapping a song starts the player with the album's id rather than the song's.
        row(songs, 1).findViewById(R.id.control_view_parent).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(502, player.getIntExtra("audioId", 0));
        AudioPlayListUtils playList = AudioPlayListUtils.getInstance(detail);
        // In album 502 the songs are 5021, 5022 and 5023, so index 1 is 5022; the play list holds
        // the whole album.
        assertEquals(5022, playList.getCurrentSong().getId());
        assertEquals(3, playList.getPlayList().size());
    }

    @Test
    public void songMenuSharesTheSongLinkByCopyingIt() throws Exception {
        AudioDetailActivity detail = open(502);
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        // Index 2 is song 5023; its menu holds the share entry.
        row(songs, 2).findViewById(R.id.song_menu_btn).performClick();
        idle();
        row(songs, 2).findViewById(R.id.song_share_view).performClick();
        idle();
        RecyclerView platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_platform_list);
        // the last platform copies the link
        platforms.findViewHolderForAdapterPosition(5).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The shared link is the share URL with the song id, followed by further query parameters
        // after the ampersand.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(AppConfig.audioShareUrl + "5023&"));
    }

    @Test
    public void membersOnlySongAsksAFreeUserToPayInsteadOfPlaying() throws Exception {
        AudioDetailActivity detail = open(501);
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        // The Quiet Owl is for members only.
        row(songs, 2).findViewById(R.id.control_view_parent).performClick();
        idle();
        // A free user gets the member dialog, found by its tag, and no player is started.
        assertNotNull(detail.getFragmentManager().findFragmentByTag("vipLoginDialog"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void offlineAlbumShowsTheNoNetworkViewAndLoadsOnRetryOnceOnline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        ARouter.getInstance().build("/activity/audio/detail").withInt("audioId", 501).navigation(app);
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        idle();
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        // With no connection the screen requests nothing: the list is hidden and has no adapter.
        assertEquals(View.INVISIBLE, songs.getVisibility());
        assertNull(songs.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast tells the screen the network is back; the retry tap then loads the album.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        detail.findViewById(R.id.history_refresh_text).performClick();
        // Five items are the header, the control bar and album 501's three songs.
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, songs.getVisibility());
        assertEquals("Bedtime Stories", text(detail, R.id.audio_name));
    }

    @Test
    public void signedInUserKeepsAndDropsTheAlbum() throws Exception {
        signIn("13700001001");
        Account account = server().accounts.get("13700001001");
        AudioDetailActivity detail = open(503);
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        View control = songs.findViewHolderForAdapterPosition(1).itemView;

        control.findViewById(R.id.audio_collect_all_view).performClick();
        waitFor(() -> !account.collects.isEmpty());
        // The holder is looked up again on each poll, because the list may rebind the bar after
        // the change.
        waitFor(() -> "已收藏".equals(((TextView) songs.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.audio_collect_text)).getText().toString()));
        // The kept entry names the whole album, 503.
        assertEquals(503, account.collects.get(0).vdId);

        // A second tap on the same control drops the album again.
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.audio_collect_all_view).performClick();
        waitFor(() -> account.collects.isEmpty());
        waitFor(() -> "已取消收藏".equals(toast()));
    }

    @Test
    public void collectingWithoutSigningInOpensTheLogin() throws Exception {
        AudioDetailActivity detail = open(503);
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.audio_collect_all_view).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zalnenia.client.phone.activity.login.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void chosenSongsGoToTheOfflineCacheOnWifiOnly() throws Exception {
        signIn("13700001002");
        AudioDetailActivity detail = open(502);
        View popup = cachePopup(detail);
        // Nothing chosen yet: the popup says so and stays open.
        popup.findViewById(R.id.start_cache_btn).performClick();
        // The toast means no song is chosen yet.
        assertEquals("还没有选择音频哦", toast());
        idle();
        popup.findViewById(R.id.select_all_btn).performClick();
        idle();
        // All three of album 502's songs are now chosen.
        assertEquals("3/3首", ((TextView) popup.findViewById(R.id.selected_num)).getText().toString());
        // On mobile data the settings do not allow caching.
        popup.findViewById(R.id.start_cache_btn).performClick();
        assertEquals(detail.getString(R.string.cache_network_tip_to_allow_cache), toast());

        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // After the switch to Wi-Fi the popup is opened again and all songs chosen again.
        popup = cachePopup(detail);
        popup.findViewById(R.id.select_all_btn).performClick();
        idle();
        popup.findViewById(R.id.start_cache_btn).performClick();
        DownloadMusicRepository repository = DownloadMusicRepository.getInstance();
        // Downloads are kept by song id as a string; the first and last songs of the album are
        // checked.
        waitFor(() -> repository.queryByDownloadId("5021") != null && repository.queryByDownloadId("5023") != null);
        Account account = server().accounts.get("13700001002");
        waitFor(() -> account.cacheRecords.size() == 3);
    }

    /**
     * The cache control on the bar opens a popup; the latest popup window is this one.
     */
    private static View cachePopup(AudioDetailActivity detail) {
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.audio_cache_all_view).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Waits until the adapter holds more than the header and the bar and position 2, the first
     * song, is bound, so that row can find songs.
     */
    private static AudioDetailActivity open(int audioId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/audio/detail").withInt("audioId", audioId).navigation(app);
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        waitFor(() -> songs.getAdapter().getItemCount() > 2 && songs.findViewHolderForAdapterPosition(2) != null);
        return detail;
    }

    /** The row of the song at this index (rows follow the album header and the control bar). */
    private static View row(RecyclerView songs, int index) {
        // If the row is off screen it has no holder yet; a scroll and an idle bind it, and a row
        // that is still missing fails with a NullPointerException.
        RecyclerView.ViewHolder holder = songs.findViewHolderForAdapterPosition(index + 2);
        if (holder == null) {
            songs.scrollToPosition(index + 2);
            idle();
            holder = songs.findViewHolderForAdapterPosition(index + 2);
        }
        return holder.itemView;
    }
}
