/*
 * Opens the day-class screen by its route with a fixed week, the day's date, a zero star total and
 * the class as extras. day() builds a minimal class, open() routes and starts it, step() lays out
 * the step list so its rows exist, and stars() digs the count out of the star view. The tests
 * check the title and stars against the server data, the step-order rule, the sign-in redirect for
 * paid classes, and that medals saved locally are shown and then cleared.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivity;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

/**
 * One day's class as the week plan opens it: the class from the server stand-in with the child's stars, its three
 * steps (in order, members' classes only for members) and the medals won since last shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Before
    public void media() {
        // the device's media decoder: every sound is a minute long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Counting to Three (free, three text answers) is the class of 2 January 2024. */
    static DayClassEntity day(int id, String date, int paid) {
        DayClassEntity day = new DayClassEntity();
        day.setId(id);
        day.setClassDate(date);
        day.setClassTitle("class " + id);
        // paid 1 marks a members' class and 0 a free one, as the ordered-steps test uses them.
        day.setPaid(paid);
        return day;
    }

    static CourseDetailActivity open(DayClassEntity day) {
        Application app = RuntimeEnvironment.getApplication();
        // The week range is fixed by classBegin and classEnd and does not depend on the clock.
        ARouter.getInstance().build("/activity/course/detail")
                .withString("classBegin", "2024-01-01")
                .withString("classEnd", "2024-01-07")
                .withString("curDate", day.getClassDate())
                .withInt("starTotal", 0)
                .withObject("classEntity", day)
                .navigation(app);
        return start(CourseDetailActivity.class);
    }

    static RecyclerView.ViewHolder step(CourseDetailActivity detail, int position) {
        RecyclerView steps = detail.findViewById(R.id.class_step_list);
        steps.measure(0, 0);
        // Rows exist only once the list is measured and laid out, and the 4000 by 1000 area is
        // large enough to reach step 2.
        steps.layout(0, 0, 4000, 1000);
        return steps.findViewHolderForAdapterPosition(position);
    }

    static String stars(View starView) {
        // The count is the first child of the first child of the star view, so a change to that
        // nesting breaks these casts.
        return ((TextView) ((ViewGroup) ((ViewGroup) starView).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void classShowsTheChildsStarsAndTheFirstStepOpensTheCartoon() throws Exception {
        String mobile = "13800001301";
        signIn(mobile);
        JsonObject star = new JsonObject();
        star.addProperty("originId", "20240102");
        star.addProperty("originScene", "one");
        // originId equals the class id 20240102 passed to day() below, which ties this one star to
        // the class, so the view shows 1.
        server().accounts.get(mobile).stars.add(star);

        CourseDetailActivity detail = open(day(20240102, "2024-01-02", 0));
        // The title turns visible once the class has loaded, so this waits for the server reply.
        waitFor(() -> detail.findViewById(R.id.class_title).getVisibility() == View.VISIBLE);
        assertEquals("今日课程：Counting to Three", text(detail, R.id.class_title));
        assertEquals("1", stars(detail.findViewById(R.id.tv_star)));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.class_step_list)).getAdapter().getItemCount());

        Thread.sleep(900); // a tap right after another one is taken for a double tap
        step(detail, 0).itemView.performClick();
        idle();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        // The class goes over as a JSON string in questionEntity, so its id is checked by
        // substring.
        assertTrue(play.getStringExtra("questionEntity").contains("\"id\":20240102"));
    }

    @Test
    public void stepsOpenInOrderAndMembersClassesOnlyForMembers() throws Exception {
        CourseDetailActivity free = open(day(20240102, "2024-01-02", 0));
        waitFor(() -> free.findViewById(R.id.class_title).getVisibility() == View.VISIBLE);
        Thread.sleep(900);
        step(free, 2).itemView.performClick();
        idle();
        assertEquals("请按步骤依次学习哦！", toast());
        // Step 2 is the third step. Tapped before the first two, it only shows the toast and
        // starts no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a members' class (1 January: Colours) sends a signed-out child to sign in instead of the step
        CourseDetailActivity paid = open(day(20240101, "2024-01-01", 1));
        waitFor(() -> paid.findViewById(R.id.class_title).getVisibility() == View.VISIBLE);
        Thread.sleep(900);
        step(paid, 0).itemView.performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The class name is the failure message, and any class whose name holds Login passes.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void medalsWonAreShownOnceWhenTheClassComesBackIntoView() throws Exception {
        MedalEntity medal = new MedalEntity();
        medal.setId(951);
        medal.setName("First Star");
        medal.setType(1);
        // The medal sits in the local database before the screen opens, waiting to be shown.
        GreenDaoHelper.getInstance().saveMedals(Collections.singletonList(medal));

        CourseDetailActivity detail = open(day(20240102, "2024-01-02", 0));
        // Window focus is given by hand, and the test relies on it to show the saved medals.
        detail.onWindowFocusChanged(true);
        idle();
        // The local list is empty once the medal has been shown, so it pops up only once.
        assertTrue(GreenDaoHelper.getInstance().loadMedals().isEmpty());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("First Star", ((TextView) popup.findViewById(R.id.medal_name)).getText().toString());
    }
}
