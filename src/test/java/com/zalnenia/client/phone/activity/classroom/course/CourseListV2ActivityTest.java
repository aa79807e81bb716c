/*
 * Opens the current week plan by its route and checks one page of its pager. It waits for four
 * weekly pages, takes the page at the current item, checks that its title marks this week, and
 * taps its first day. The day screen that starts must carry, in its classEntity extra, the class
 * whose title the row showed after its weekday prefix.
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
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.CourseAllPagerAdapter;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.utils.GsonUtils;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The week plan as the home screen opens it: one page per week of the cycle from the server stand-in, the current
 * week on screen with its five classes, and a class that opens its day with the class handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListV2ActivityTest {

    @Before
    public void media() {
        // the device's media decoder: every sound is a minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void weekPlanShowsTheCurrentWeekAndADayOpensItsClass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/course/list/v2").navigation(app);
        CourseListV2Activity plan = start(CourseListV2Activity.class);
        ViewPager pager = plan.findViewById(R.id.course_view_pager);
        // The adapter can still be null at start, so it is checked before the count.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        idle();

        // The current item, not page 0, is read, so the test follows whichever week the screen
        // selects.
        View page = ((CourseAllPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertTrue(((TextView) page.findViewById(R.id.week_title_text)).getText().toString().startsWith("本周："));
        RecyclerView days = page.findViewById(R.id.week_class_list);
        days.measure(0, 0);
        // The list is measured and laid out so that row 0 has a holder.
        days.layout(0, 0, 4000, 1000);
        RecyclerView.ViewHolder first = days.findViewHolderForAdapterPosition(0);
        String title = ((TextView) first.itemView.findViewById(R.id.item_title_text)).getText().toString();
        // A row title is Mon, a space, then the class title, and the title is the failure message.
        assertTrue(title, title.startsWith("Mon "));

        first.itemView.performClick();
        idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // classEntity is a JSON string, parsed back with GsonUtils to compare titles; for example,
        // a class title X shows in the row as Mon X.
        DayClassEntity day = GsonUtils.fromJson(detail.getStringExtra("classEntity"), DayClassEntity.class);
        assertEquals(title, "Mon " + day.getClassTitle());
    }
}
