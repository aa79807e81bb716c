/*
 * Opens the all-courses screen by its route and checks two paths. A tap on a week finishes the
 * screen with that week as its result. The age-band switch runs through a popup and a confirm
 * dialog before it is shown and sent to the server. start() and closeAll() come from
 * CoursePlayActivityTest, and @Before gives every sound a fixed length.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * All courses as the week plan opens it: the months of the year with their weeks from the server stand-in; a week
 * goes back to the plan, and switching the age band is confirmed, kept in the settings and sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCourseActivityTest {

    @Before
    public void media() {
        // the device's media decoder: every sound is a minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private static AllCourseActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/all/course").navigation(app);
        return start(AllCourseActivity.class);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(0, 0);
        // View holders exist only after layout. A 4000 by 2000 area leaves room for the rows asked
        // for; otherwise findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 4000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void aWeekOfAMonthGoesBackToThePlan() throws Exception {
        AllCourseActivity all = open();
        // The months arrive after the server reply, so the list is polled until its adapter has
        // rows.
        waitFor(() -> {
            RecyclerView months = all.findViewById(R.id.month_list);
            return months != null && months.getAdapter().getItemCount() > 0;
        });
        RecyclerView.ViewHolder month = holder(all.findViewById(R.id.month_list), 0);
        assertTrue(((android.widget.TextView) month.itemView.findViewById(R.id.month_title)).getText().toString().startsWith("Month "));
        RecyclerView weeks = month.itemView.findViewById(R.id.class_list);
        assertEquals(4, weeks.getAdapter().getItemCount());

        Thread.sleep(900); // a tap right after another one is taken for a double tap
        // The week at position 1 comes back as weekNum 2, because positions count from 0 and weeks
        // from 1.
        holder(weeks, 1).itemView.performClick();
        assertTrue(all.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());
        Intent result = shadowOf(all).getResultIntent();
        assertEquals(2, result.getIntExtra("weekNum", 0));
        // Only the sign of cycleNum is checked.
        assertTrue(result.getIntExtra("cycleNum", 0) > 0);
    }

    @Test
    public void switchingTheAgeBandIsConfirmedAndKept() throws Exception {
        AllCourseActivity all = open();
        // The test picks the other band whatever is saved: 1 goes to type2 and band 2, and
        // anything else goes to type1 and band 1.
        int before = all.getCourseApplyAge();
        all.findViewById(R.id.age_switch_btn).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(before == 1 ? R.id.type2 : R.id.type1).performClick();
        idle();
        // The band changes only after the confirm dialog, found by its fragment tag, is confirmed.
        DialogFragment confirm = (DialogFragment) all.getFragmentManager().findFragmentByTag("ageConfirmDialog");
        confirm.getDialog().findViewById(R.id.confirm_btn).performClick();
        idle();

        int after = before == 1 ? 2 : 1;
        assertEquals(after, all.getCourseApplyAge());
        // Band 1 is labelled 幼儿版2-3岁 and band 2 is labelled 学前版4-6岁.
        assertEquals(after == 1 ? "当前：幼儿版2-3岁" : "当前：学前版4-6岁", text(all, R.id.apply_age_name));
        waitFor(() -> server().anonSettings.values().stream()
                .anyMatch(s -> s.toString().contains("courseApplyAge\\\":" + after)));
    }
}
