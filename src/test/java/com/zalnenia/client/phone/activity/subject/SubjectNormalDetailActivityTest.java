/*
 * Tests the season detail screen, opened through its route with ipId 1, seasonId 12 and viewSource
 * d|a, and its episode adapter on its own. open() waits until the pager's adapter is set, which
 * happens once the seasons have loaded, then idles the looper so the pages have views. page()
 * reads a page's view from the fragment the FragmentPagerAdapter returns, and row() lays a list
 * out so its holders exist. The tests then click episode images and the season picker and check
 * the player intents and the pager position.
 */
package com.zalnenia.client.phone.activity.subject;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.adapter.SubjectNormalAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.widget.IpViewPager;
import com.zalnenia.library.bean.video.EpisodeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A show's detail as a list opens it for one season: one page per season from the server stand-in, opened on that
 * season; the season picker moves to another season; an episode plays, online or, when downloaded and off Wi-Fi,
 * from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectNormalDetailActivityTest {

    /**
     * The application Robolectric made for this test; activities the screen starts are recorded on
     * its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void seasonPagesPickerAndAnEpisodePlays() throws Exception {
        SubjectNormalDetailActivity detail = open();
        IpViewPager pager = detail.findViewById(R.id.vp_item_subject);
        assertEquals(2, pager.getAdapter().getCount());
        // seasonId 12 selects page 1 of the two, so the pager opens on the second season rather
        // than the first.
        assertEquals(1, pager.getCurrentItem());
        View summer = page(detail, 1);
        // The picker button shows the season title followed by its episode count, here 2.
        assertEquals("Little Bear: Summer 2集", ((TextView) summer.findViewById(R.id.btn_select_type)).getText().toString());
        RecyclerView episodes = summer.findViewById(R.id.list_child_sss);
        assertEquals("At the Lake", text(row(episodes, 1), R.id.episode_item_name));
        // Page 0 is the first season; its type label holds the show name, and the first row of its
        // list carries the show's description instead of an episode.
        View spring = page(detail, 0);
        assertEquals("Little Bear", text(spring, R.id.tv_subject_sss_type));
        assertEquals("A curious little bear and friends in the forest.", text(row(spring.findViewById(R.id.list_child_sss), 0), R.id.tv_subject_article));

        // Clicking the image of row 1 starts the player with season 12, the episode's dramaId 1201
        // and the viewSource handed through unchanged from the route.
        row(episodes, 1).findViewById(R.id.episode_item_image).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), player.getComponent().getClassName());
        assertEquals(12, player.getIntExtra("seasonId", 0));
        assertEquals(1201, player.getIntExtra("dramaId", 0));
        assertEquals("d|a", player.getStringExtra("viewSource"));

        // The season picker is a layout inside the page, so opening it makes rl_dialog visible and
        // fills rl_list with the seasons.
        summer.findViewById(R.id.btn_select_type).performClick();
        assertEquals(View.VISIBLE, summer.findViewById(R.id.rl_dialog).getVisibility());
        RecyclerView seasons = summer.findViewById(R.id.rl_list);
        assertEquals("Little Bear: Spring 3集", text(row(seasons, 0), R.id.item));
        row(seasons, 0).performClick();
        // The page change is posted to the looper, so idle runs it before the current item is
        // read.
        Steps.idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, summer.findViewById(R.id.rl_dialog).getVisibility());
    }

    @Test
    public void aDownloadedEpisodePlaysFromTheCacheOffWifi() throws Exception {
        // A download row for vid1202 with status 3 is stored before the screen opens, so the
        // episode with that vid is looked up in the download table when clicked.
        GreenDownLoad download = new GreenDownLoad();
        download.setVid("vid1202");
        download.setMStatus(3);
        ZalneNiaApplication.getInstance().getDaoSession().getGreenDownLoadDao().insert(download);
        SubjectNormalDetailActivity detail = open();
        RecyclerView episodes = page(detail, 1).findViewById(R.id.list_child_sss);
        // Row 2 of the second season is that episode; its intent carries cacheId 1202 and
        // viewSourceType 3, and no dramaId at all, which the null check confirms.
        row(episodes, 2).findViewById(R.id.episode_item_image).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(1202, player.getIntExtra("cacheId", 0));
        assertEquals(3, player.getIntExtra("viewSourceType", 0));
        assertNull(player.getExtras().get("dramaId"));
    }

    /**
     * Builds the adapter directly with one empty episode, then checks that setEpisodes replaces
     * the data so item 0 is the very object passed in, compared by identity.
     */
    @Test
    public void newEpisodesReplaceTheShownOnes() {
        EpisodeEntity fresh = new EpisodeEntity();
        SubjectNormalAdapter adapter = new SubjectNormalAdapter(R.layout.item_new_subject_detail,
                Collections.singletonList(new EpisodeEntity()), false, false);
        adapter.setEpisodes(Collections.singletonList(fresh));
        assertSame(fresh, adapter.getItem(0));
    }

    /**
     * The route goes through ARouter, and the activity is built from the intent it started.
     * waitFor covers the network load that sets the pager's adapter, and idle lets the pager
     * attach its fragments' views, which page() reads.
     */
    private SubjectNormalDetailActivity open() throws InterruptedException {
        ARouter.getInstance().build("/activity/subject/normal/detail").withInt("ipId", 1).withInt("seasonId", 12)
                .withString("viewSource", "d|a").navigation(app);
        SubjectNormalDetailActivity detail = Robolectric.buildActivity(SubjectNormalDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        IpViewPager pager = detail.findViewById(R.id.vp_item_subject);
        waitFor(() -> pager.getAdapter() != null);
        Steps.idle();
        return detail;
    }

    private static View page(SubjectNormalDetailActivity detail, int index) {
        IpViewPager pager = detail.findViewById(R.id.vp_item_subject);
        // The view is read from the fragment the adapter returns for index; this only works after
        // open() has idled the looper so the pager has attached that page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Lays the list out in an 8000 by 2000 box so the holder at the given position is bound before
     * it is looked up.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 8000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the found child to TextView; an id missing from the view makes this throw a
     * NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
