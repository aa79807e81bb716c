/*
 * Opens the older week plan by its route with type 0 and checks its two pages. Each page fills
 * with five days from the server, the first is titled as this week, and its first day starts the
 * day's class screen. days() reaches a page's list through the fragment the pager adapter returns
 * and lays it out so rows exist.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.CourseAllPagerAdapter;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The older week plan (its route, which no screen of this version opens): this week and next week from the server
 * stand-in, and a class of this week that opens its day.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @Before
    public void media() {
        // the device's media decoder: every sound is a minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private static RecyclerView days(ViewPager pager, int page) {
        // The fragment for the page must already have its view, or getView() gives null here.
        RecyclerView days = ((CourseAllPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.week_class_list);
        days.measure(0, 0);
        // Layout at 4000 by 1000 creates the holders that findViewHolderForAdapterPosition
        // returns.
        days.layout(0, 0, 4000, 1000);
        return days;
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void thisWeekAndNextWeekAndADayOpensItsClass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/course/list").withInt("type", 0).navigation(app);
        CourseListActivity plan = start(CourseListActivity.class);
        ViewPager pager = plan.findViewById(R.id.course_view_pager);
        // Both pages exist right after start, before the day lists are waited for.
        assertEquals(2, pager.getAdapter().getCount());
        // Each page must reach exactly five days, and both are polled in one condition.
        waitFor(() -> days(pager, 0).getAdapter().getItemCount() == 5 && days(pager, 1).getAdapter().getItemCount() == 5);
        String thisWeek = ((TextView) ((CourseAllPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.week_title_text)).getText().toString();
        // The title is the failure message, so a mismatch shows it.
        assertTrue(thisWeek, thisWeek.startsWith("本周"));

        days(pager, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The intent the tap started is popped from the application's shadow.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
