package com.zalnenia.client.phone.activity.classroom.play;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.qa.QaActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenGetStarEntity;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The class cartoon as the class's first step opens it: the video engine stand-in plays the day's cartoon to its
 * end, the first star is earned (on the server stand-in when signed in, on the device when not) and the question
 * follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayActivityTest {

    @Before
    public void device() {
        media();
    }

    /** The device: on Wi-Fi, and its media decoder finds every video two seconds long. */
    public static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2_000, 0));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The day's question as the class screen has it from the server stand-in. */
    public static QuestionEntity question(int classId) throws InterruptedException {
        QuestionEntity[] question = {null};
        RetrofitManager.getInstance().getQuestion(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(), classId,
                new ZalneniaObserver<QuestionEntity>() {
                    @Override
                    public void onNext(QuestionEntity result) {
                        question[0] = result;
                    }
                });
        waitFor(() -> question[0] != null);
        return question[0];
    }

    public static DayClassEntity day(int id, String date) {
        DayClassEntity day = new DayClassEntity();
        day.setId(id);
        day.setClassDate(date);
        return day;
    }

    /**
     * Lets the main looper, the request threads and the players' clock run until the condition holds; the clock
     * keeps pace with the real one, which the screens' own waits on worker threads run by.
     */
    public static void playUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen the last navigation asked for, as the system would. */
    public static <T extends Activity> T start(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    @After
    public void close() {
        closeAll();
    }

    /** Closes the screens a test started, so their players, timers and subscriptions end with it. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    private static CoursePlayActivity open(QuestionEntity question) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/cr_video_play")
                .withObject("questionEntity", question)
                .withInt("starTotal", 0)
                .withObject("classEntity", day(question.getId(), "2024-01-02"))
                .withString("classBegin", "2024-01-01")
                .withString("classEnd", "2024-01-07")
                .withString("learnday", "0")
                .navigation(app);
        return start(CoursePlayActivity.class);
    }

    @Test
    public void cartoonEarnsTheFirstStarAndLeadsToTheQuestion() throws Exception {
        String mobile = "13800001321";
        signIn(mobile);
        open(question(20240102));
        List<JsonObject> stars = server().accounts.get(mobile).stars;
        Intent[] next = {null};
        playUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(1, stars.size());
        assertEquals("20240102", stars.get(0).get("originId").getAsString());
        assertEquals("one", stars.get(0).get("originScene").getAsString());
        assertEquals(QaActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("showType", 0));
        assertEquals(1, next[0].getIntExtra("starTotal", 0));
    }

    @Test
    public void signedOutTheStarIsKeptOnTheDeviceAndOfflineNothingPlays() throws Exception {
        CoursePlayActivity play = open(question(20240103));
        playUntil(() -> !GreenDaoHelper.getInstance().loadGetStarEntities().isEmpty());
        GreenGetStarEntity star = GreenDaoHelper.getInstance().loadGetStarEntities().get(0);
        assertEquals("20240103", star.getOriginId());
        assertEquals("one", star.getOriginScene());
        // the question follows as when signed in (its hand-off runs late on a worker thread: it must not reach the next test)
        Intent[] next = {null};
        playUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(QaActivity.class.getName(), next[0].getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        CoursePlayActivity offline = open(play.question);
        assertTrue(offline.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cache_network_tip_not_net), toast());
    }
}
