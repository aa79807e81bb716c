package com.zalnenia.client.phone.activity.classroom.qa;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.day;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.playUntil;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.question;
import static org.junit.Assert.assertEquals;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest;
import com.zalnenia.client.phone.entity.CourseStepMessage;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz of a class day as the cartoon hands on to it: after the intro the question's choices (text or
 * pictures) from the server stand-in, a right answer earns the second star, a wrong one is noted and leads to the
 * review.
 */
@RunWith(RobolectricTestRunner.class)
public class QaActivityTest {

    /**
     * Messages seen on the default EventBus during the current test, in delivery order; JUnit
     * builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<CourseStepMessage> steps = new ArrayList<>();

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so this can run off the
     * main thread; tests read the list only inside `playUntil` or after it.
     */
    @Subscribe
    public void onStep(CourseStepMessage message) {
        steps.add(message);
    }

    /**
     * Registering here, before `open`, ensures that a step message posted as soon as the quiz
     * answers is not missed.
     */
    @Before
    public void media() {
        CoursePlayActivityTest.media();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering before `closeAll` keeps anything the screens post while being destroyed out of
     * this finished test's list.
     */
    @After
    public void done() {
        EventBus.getDefault().unregister(this);
        closeAll();
    }

    private static QaActivity open(int classId, String date) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        DayClassEntity day = day(classId, date);
        day.addStar(1);
        ARouter.getInstance().build("/activity/answer/question")
                .withObject("questionEntity", question(classId))
                .withInt("starTotal", 1)
                .withObject("classEntity", day)
                .withString("classBegin", "2024-01-01")
                .withString("classEnd", "2024-01-07")
                .withString("learnday", "1")
                .withInt("showType", 1)
                .navigation(app);
        // `start` checks that the route resolved to `QaActivity` and keeps the controller so
        // `closeAll` can destroy the screen after the test.
        return start(QaActivity.class);
    }

    @Test
    public void rightAnswerEarnsTheSecondStar() throws Exception {
        String mobile = "13800001331";
        signIn(mobile);
        QaActivity qa = open(20240102, "2024-01-02");
        // `rl_choose3` is the three-text-choice layout; `playUntil` fails with "timed out" if it
        // is not visible within 30 seconds.
        playUntil(() -> qa.findViewById(R.id.rl_choose3).getVisibility() == View.VISIBLE);
        assertEquals("问题：How many eggs are there?", text(qa, R.id.tv_question_content));
        assertEquals("Three", text(qa, R.id.answer_one_type3));
        assertEquals("Four", text(qa, R.id.answer_three_type3));

        // The first choice, "Three", is the one this test treats as the right answer.
        qa.findViewById(R.id.answer_one_type3).performClick();
        List<JsonObject> stars = server().accounts.get(mobile).stars;
        playUntil(() -> qa.findViewById(R.id.rl_review).getVisibility() == View.VISIBLE);
        // The right answer records the "two" scene, and the first step message reports step 2 as a
        // success.
        assertEquals("two", stars.get(0).get("originScene").getAsString());
        assertEquals(2, steps.get(0).getStepNum());
        assertEquals(true, steps.get(0).isSuccess());
    }

    @Test
    public void wrongAnswerIsNotedAndLeadsToTheReview() throws Exception {
        String mobile = "13800001332";
        signIn(mobile);
        // 3 January: Spring, two picture choices
        QaActivity qa = open(20240103, "2024-01-03");
        // This day's question has picture choices, so `rl_choose1` shows while the text layout
        // stays gone.
        playUntil(() -> qa.findViewById(R.id.rl_choose1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, qa.findViewById(R.id.rl_choose3).getVisibility());

        qa.findViewById(R.id.answer_two_type1).performClick();
        List<JsonObject> stars = server().accounts.get(mobile).stars;
        // The star record and the step message arrive independently, so the wait covers both
        // before either is checked.
        playUntil(() -> stars.size() == 1 && !steps.isEmpty());
        // A wrong answer still records a star entry on the server, under the "twoPF" scene rather
        // than "two".
        assertEquals("twoPF", stars.get(0).get("originScene").getAsString());
        assertEquals(View.VISIBLE, qa.findViewById(R.id.rl_review).getVisibility());
        // The review title carries the question's topic.
        assertEquals("知识回顾：Spring", text(qa, R.id.tv_review_title));
        assertEquals(false, steps.get(0).isSuccess());
    }
}
