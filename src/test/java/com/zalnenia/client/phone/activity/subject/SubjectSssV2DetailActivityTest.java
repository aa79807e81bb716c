/*
 * Tests the v2 detail screen of IP 44, opened by route with classType 1 and viewSource d|a, once
 * with customId 2 and once without. The screen holds three pagers: levels, the whole IP and
 * topics. The type tabs switch which one is visible, and each switch loads data, so the test waits
 * for the new pager's adapter and idles the looper before reading its pages. The helpers read a
 * page's view from the FragmentStatePagerAdapter's fragment and lay out a list so its rows are
 * bound.
 */
package com.zalnenia.client.phone.activity.subject;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.widget.IpViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The v2 detail of IP 44 as the English area opens a level: the level pages from the server stand-in, opened on the
 * chosen level; a level episode plays with its level; the type tabs switch to the whole IP and to the topics.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectSssV2DetailActivityTest {

    @Test
    public void levelPagesPlayAndTheTypeTabsSwitchTheLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // customId 2 picks the level the pager opens on, checked below as page 1 of 2.
        ARouter.getInstance().build("/activity/subject/normalv2/detail").withInt("ipId", 44).withInt("classType", 1)
                .withInt("customId", 2).withString("viewSource", "d|a").navigation(app);
        SubjectSssV2DetailActivity detail = Robolectric.buildActivity(SubjectSssV2DetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        IpViewPager levels = detail.findViewById(R.id.vp_item_subject_level);
        waitFor(() -> levels.getAdapter() != null);
        // Idling lets the pager attach its fragments, so page() finds their views.
        Steps.idle();
        assertEquals(View.VISIBLE, levels.getVisibility());
        assertEquals(2, levels.getAdapter().getCount());
        assertEquals(1, levels.getCurrentItem());
        View level2 = page(levels, 1);
        // The picker title is the level name followed by its count, 3 episodes for Level 2.
        assertEquals("Level 2 3集", text(level2, R.id.btn_select_type));
        RecyclerView episodes = level2.findViewById(R.id.list_child_sss);
        assertEquals("Animal Sounds", text(row(episodes, 1), R.id.episode_item_name));

        // The player intent carries the level's seasonId 442, the episode's dramaId 44201, the
        // route's classType passed on as type 1, and customId 2.
        row(episodes, 1).findViewById(R.id.episode_item_image).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), player.getComponent().getClassName());
        assertEquals(442, player.getIntExtra("seasonId", 0));
        assertEquals(44201, player.getIntExtra("dramaId", 0));
        assertEquals(1, player.getIntExtra("type", 0));
        assertEquals(2, player.getIntExtra("customId", 0));

        // The type1 tab switches to the whole IP; its pager appears once loaded, and the level
        // pager is made INVISIBLE rather than GONE.
        click(detail.findViewById(R.id.tv_subject_sss_type1_hide));
        IpViewPager whole = detail.findViewById(R.id.vp_item_subject);
        waitFor(() -> whole.getVisibility() == View.VISIBLE && whole.getAdapter() != null);
        Steps.idle();
        assertEquals(View.INVISIBLE, levels.getVisibility());
        // The single whole-IP page counts all 4 episodes in its title.
        assertEquals("全部 4集", text(page(whole, 0), R.id.btn_select_type));

        // The type3 tab switches to the topics pager, which opens on the first of its 2 pages.
        click(detail.findViewById(R.id.tv_subject_sss_type3_hide));
        IpViewPager topics = detail.findViewById(R.id.vp_item_subject_top);
        waitFor(() -> topics.getVisibility() == View.VISIBLE && topics.getAdapter() != null);
        Steps.idle();
        assertEquals(2, topics.getAdapter().getCount());
        assertEquals(0, topics.getCurrentItem());
    }

    @Test
    public void theFirstLevelPageCountsOnlyItsRealEpisodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/subject/normalv2/detail").withInt("ipId", 44).withInt("classType", 1)
                .withString("viewSource", "d|a").navigation(app);
        SubjectSssV2DetailActivity detail = Robolectric.buildActivity(SubjectSssV2DetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        IpViewPager levels = detail.findViewById(R.id.vp_item_subject_level);
        waitFor(() -> levels.getAdapter() != null);
        Steps.idle();
        assertEquals("Level 1 3集", text(page(levels, 0), R.id.btn_select_type));
    }

    /**
     * Reads the view of the fragment the adapter returns for index; this needs the looper idled
     * after the adapter is set, as both tests do.
     */
    private static View page(IpViewPager pager, int index) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Measure and layout bind the holders, so findViewHolderForAdapterPosition finds the row.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 8000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
