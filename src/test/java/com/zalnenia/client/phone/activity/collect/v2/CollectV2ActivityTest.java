package com.zalnenia.client.phone.activity.collect.v2;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.activity.music.MusicPlayerActivity;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

import server.Account;

/**
 * My favourites: the collected seasons and albums, a season's collected episodes and an album's collected or liked
 * songs, opened, played and deleted (one, several, all) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectV2ActivityTest {

    /**
     * Counts sign-ins so each test builds a different number. The suffix is padded to four digits,
     * so the third sign-in gets suffix 0003; above 9999 it grows to five digits.
     */
    private static int users;

    private ZalneNiaApplication app;
    private String token;
    private Account account;

    /**
     * Wi-Fi is set before signing in so that every request the screens make sees a connected
     * network.
     */
    @Before
    public void signedInOnWifi() throws InterruptedException {
        app = ZalneNiaApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String mobile = "1380012" + String.format("%04d", ++users);
        token = Steps.signIn(mobile).getToken().getToken();
        account = server().accounts.get(mobile);
    }

    @Test
    public void seasonsAreListedOpenedAndOneDeleted() throws Exception {
        // Two episodes from different seasons give two season rows, each counting one episode.
        collect(5, 1101);
        collect(5, 1201);
        CollectV2Activity screen = open(ARouter.getInstance().build("/activity/collect/season"), CollectV2Activity.class);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);
        assertEquals("Little Bear Little Bear: Summer", text(rows(screen), 0, R.id.item_title));
        assertEquals("共1集", text(rows(screen), 1, R.id.item_desc));

        // Row 1 is season 11, so its tap starts `CollectVideoActivity` with that id and its title.
        click(screen, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("id", 0));
        assertEquals("Little Bear Little Bear: Spring", started.getStringExtra("title"));

        // A single-row delete goes straight to the server with no confirm dialog; the remaining
        // favourite is season 11's episode, so row 0 was the other season.
        tap(screen, R.id.top_edit_btn);
        click(screen, 0);
        tap(screen, R.id.delete_btn);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 1);
        assertEquals(1, account.collects.size());
        assertEquals(11, account.collects.get(0).vdId);
    }

    /**
     * Deleting after select-all opens a confirm dialog first; the server still holds the favourite
     * until `confirm` is called.
     */
    @Test
    public void deletingEverySeasonAsksFirstThenShowsTheEmptyView() throws Exception {
        collect(5, 1101);
        CollectV2Activity screen = open(ARouter.getInstance().build("/activity/collect/season"), CollectV2Activity.class);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 1);

        tap(screen, R.id.top_edit_btn);
        tap(screen, R.id.select_all_btn);
        tap(screen, R.id.delete_btn);
        assertEquals(1, account.collects.size());
        confirm(screen);

        // Once the list is empty, the empty view shows, while the edit button and the list turn
        // INVISIBLE rather than GONE.
        waitFor(() -> account.collects.isEmpty() && empty(screen).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.top_edit_btn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.content_list).getVisibility());
    }

    @Test
    public void albumsTabShowsLikedSongsFirstAndOpensAnAlbum() throws Exception {
        // An album (type 6) and a liked song (type 7) leave the season tab empty, so the test
        // waits for its empty view before switching tabs.
        collect(6, 502);
        collect(7, 5012);
        CollectV2Activity screen = open(ARouter.getInstance().build("/activity/collect/season"), CollectV2Activity.class);
        waitFor(() -> empty(screen).getVisibility() == View.VISIBLE);

        // The right tab lists the liked-songs entry at row 0, ahead of the album row.
        tap(screen, R.id.tab_right_view);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);
        assertEquals("我喜欢的单曲", text(rows(screen), 0, R.id.item_title));
        assertEquals("共1首", text(rows(screen), 0, R.id.item_desc));
        assertEquals("Nursery Rhymes", text(rows(screen), 1, R.id.item_title));
        assertEquals("共3首", text(rows(screen), 1, R.id.item_desc));

        // The album row opens with `sourceType` 0 and the album id; the liked row opens with
        // `sourceType` 1.
        click(screen, 1);
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(0, album.getIntExtra("sourceType", -1));
        assertEquals(502, album.getIntExtra("id", 0));
        click(screen, 0);
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("sourceType", -1));
    }

    @Test
    public void albumSongsPlayAndOneIsTakenOut() throws Exception {
        // The album screen is opened directly with `sourceType` 0 and the album id, as the album
        // row passes them.
        collect(6, 502);
        CollectAlbumActivity screen = open(ARouter.getInstance().build("/activity/collect/album")
                .withInt("sourceType", 0).withInt("id", 502).withString("title", "Nursery Rhymes"), CollectAlbumActivity.class);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 3);
        assertEquals("Nursery Rhymes", Steps.text(screen, R.id.top_title_name));

        // a tap plays once the album's song list has arrived too
        Intent[] started = {null};
        // A tap made before the song list arrives starts nothing, so each poll taps again until a
        // started screen is recorded.
        waitFor(() -> {
            click(screen, 0);
            return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        Intent play = started[0];
        assertEquals(MusicPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(502, play.getIntExtra("audioId", 0));

        // Deleting row 0 leaves two entries on the server, none with `dmId` 5021, so row 0 was
        // that song.
        tap(screen, R.id.top_edit_btn);
        click(screen, 0);
        tap(screen, R.id.delete_btn);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);
        assertEquals(2, account.collects.size());
        assertFalse(account.collects.stream().anyMatch(k -> k.dmId == 5021));
    }

    @Test
    public void clearingLikedSongsEmptiesTheServerAndLeaves() throws Exception {
        // The liked view is opened with `sourceType` 1 and no id.
        collect(7, 5011);
        collect(7, 5012);
        CollectAlbumActivity screen = open(ARouter.getInstance().build("/activity/collect/album")
                .withInt("sourceType", 1).withString("title", "Liked"), CollectAlbumActivity.class);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);

        tap(screen, R.id.top_edit_btn);
        tap(screen, R.id.select_all_btn);
        tap(screen, R.id.delete_btn);
        confirm(screen);

        // This moves the main looper a second ahead so delayed work the screen posted runs before
        // the check that it is finishing.
        waitFor(() -> account.collects.isEmpty() && rows(screen).getAdapter().getItemCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void seasonEpisodesPlayAndAreClearedAll() throws Exception {
        // Three episodes, two of them in season 11; the season screen lists only those two, with
        // 1102 in row 0.
        collect(5, 1101);
        collect(5, 1102);
        collect(5, 1201);
        CollectVideoActivity screen = open(ARouter.getInstance().build("/activity/collect/video")
                .withInt("id", 11).withString("title", "Little Bear Spring"), CollectVideoActivity.class);
        waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);
        assertEquals("The First Flower", text(rows(screen), 0, R.id.item_title));

        click(screen, 0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals(11, play.getIntExtra("seasonId", 0));
        assertEquals(1102, play.getIntExtra("dramaId", 0));

        tap(screen, R.id.top_edit_btn);
        tap(screen, R.id.select_all_btn);
        tap(screen, R.id.delete_btn);
        confirm(screen);
        // Clearing the season removes its two episodes only; the other season's 1201 remains.
        waitFor(() -> account.collects.size() == 1 && empty(screen).getVisibility() == View.VISIBLE);
        assertEquals(1201, account.collects.get(0).dmId);
    }

    /** Collects as the player and the album screen do: an episode (5), a whole album (6) or a liked song (7). */
    private void collect(int type, int id) throws InterruptedException {
        // The Retrofit call answers asynchronously, so the wait is for the server's count to pass
        // its value from before the call. An album (6) is sent by id, while an episode or song is
        // sent as `DramaInfo` with its `dmId`.
        int before = account.collects.size();
        if (type == 6) {
            RetrofitManager.getInstance().addCollectionById(token, 6, id, new ZalneniaObserver<>());
        } else {
            AddCollectEntity.DramaInfo info = new AddCollectEntity.DramaInfo();
            info.setDmId(id);
            RetrofitManager.getInstance().addCollection(token, type, info, new ZalneniaObserver<>());
        }
        waitFor(() -> account.collects.size() > before);
    }

    /**
     * `navigation` records the intent on the shadow application; `setup` runs the activity up to
     * resumed. Unlike `CoursePlayActivityTest.start`, these controllers are not kept for closing.
     */
    private <T extends Activity> T open(Postcard postcard, Class<T> cls) {
        postcard.navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /**
     * Finds the confirm dialog by its fragment tag, fails if it is missing, then clicks confirm
     * and idles the main looper so the posted work runs.
     */
    private static void confirm(Activity screen) {
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CommonAlertFrameDialog");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first `NotContentWidget` directly under `root_layout`; the AssertionError fails
     * the test when the screen has none.
     */
    private static NotContentWidget empty(Activity screen) {
        ViewGroup root = screen.findViewById(R.id.root_layout);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof NotContentWidget) {
                return (NotContentWidget) root.getChildAt(i);
            }
        }
        throw new AssertionError("no empty view");
    }

    /**
     * Measures at exactly 1080×1920 and lays the list out so the RecyclerView binds holders;
     * without this `findViewHolderForAdapterPosition` returns null for rows that arrived after the
     * last layout.
     */
    static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.content_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A tap on a view of the screen; the main looper runs what it posts (ButterKnife lets the next click through then). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws a NullPointerException if the position is not bound even after `rows` lays the list
     * out.
     */
    static void click(Activity activity, int position) {
        rows(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a TextView inside a bound row; the same null rule as `click` applies.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
