/*
 * Checks the sing-along list opened with ipId 802. Both tests first wait until the pager holds one
 * page per package. The first checks the tabs, the songs on page 0, switching back by tab and the
 * preview a song opens. The second checks the page first shown and that a data refresh replaces
 * the pager adapter with a new one. Each test keeps its ActivityController in a field so close can
 * take the activity through pause, stop and destroy.
 */
package com.zalnenia.client.phone.activity.sing;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.media.VideoPlayActivity;
import com.zalnenia.client.phone.adapter.SingIpListVPadapter;
import com.zalnenia.library.bean.sing.SingPkgEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sing-along list as the home card opens it: the packages from the server stand-in as tabs (the card's package
 * marked), one page of songs per package, and a song opening its preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class SingListActivityTest {

    /**
     * Held so close can end the activity that the test built.
     */
    private ActivityController<SingListActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void packagesAsTabsAndASongOpensItsPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With ipId 802 the second of the two packages comes back selected, as the later
        // assertions show.
        ARouter.getInstance().build("/activity/sing/list").withInt("ipId", 802).navigation(app);
        controller = Robolectric.buildActivity(SingListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SingListActivity list = controller.get();
        ViewPager pager = list.findViewById(R.id.vp_audio_ip_list);
        // The adapter is null until the packages arrive, so it is checked before getCount.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        RecyclerView tabs = list.findViewById(R.id.subject_tab_list);
        assertEquals(2, tabs.getAdapter().getItemCount());
        // pkgList is read directly from the activity; index 1 is the marked package, whose page
        // the second test finds open.
        assertEquals(false, list.pkgList.get(0).isSelect());
        assertEquals(true, list.pkgList.get(1).isSelect());

        // The first package's songs live in the fragment of page 0, taken from the pager's
        // adapter.
        RecyclerView songs = ((SingIpListVPadapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.subject_item_list);
        // measure(0, 0) passes UNSPECIFIED specs; the wide layout lets all three rows get holders.
        songs.measure(0, 0);
        songs.layout(0, 0, 20000, 2000);
        // the first row is the package picture
        assertEquals(3, songs.getAdapter().getItemCount());
        // Position 2 is the second song, since row 0 is the picture and row 1 the first song.
        TextView name = songs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.episode_item_name);
        assertEquals("Lake Song", name.getText().toString());

        // swiping to the second package and tapping the first tab turns back
        pager.setCurrentItem(1);
        // The tab list needs its own layout before its holders exist.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 4000, 400);
        // A tab tap moves the pager back to page 0 and marks that package as selected.
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(true, list.pkgList.get(0).isSelect());

        // Taps the page 0 song list laid out earlier, again at position 2.
        songs.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), preview.getComponent().getClassName());
        // The song's dmId, 8012 here, is passed on to the preview.
        assertEquals(8012, preview.getIntExtra("dmId", 0));
    }

    @Test
    public void theCardsPackageIsShownAndARefreshBuildsNewPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/sing/list").withInt("ipId", 802).navigation(app);
        controller = Robolectric.buildActivity(SingListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SingListActivity list = controller.get();
        ViewPager pager = list.findViewById(R.id.vp_audio_ip_list);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // the page of the package that the tab marks
        assertEquals(1, pager.getCurrentItem());

        // the refresh button of the no-network view; the pager is laid out while the answers come
        PagerAdapter first = pager.getAdapter();
        list.onDataRefresh();
        pager.measure(0, 0);
        pager.layout(0, 0, 1280, 720);
        // Comparing with the adapter kept before the refresh ends the wait only on a new adapter
        // with both pages, not on the old one.
        waitFor(() -> pager.getAdapter() != first && pager.getAdapter().getCount() == 2);
        // Pending main-thread work is run first so the new pages' fragments are in place before
        // isAdded is read.
        idle();
        // Page 1 is the marked package's page, so its fragment in the new adapter must be added.
        assertTrue(((SingIpListVPadapter) pager.getAdapter()).getItem(1).isAdded());
    }
}
