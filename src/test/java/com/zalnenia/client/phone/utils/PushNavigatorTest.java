/*
 * Passes UMessage objects to the notification click handler installed on PushAgent and checks
 * which Activity Intent follows. tap wraps the extra under test in a fixed message, and started
 * drains the shadow Application's started-activity queue until an Intent of the wanted class
 * appears. With no app task, the handler starts HomeV2Activity, which the test builds and which
 * then starts PlayerActivity1 itself. With one app task faked on the ActivityManager shadow, the
 * target screen is started at once.
 */
package com.zalnenia.client.phone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.activity.subject.SubjectNormalDetailActivity;
import com.zalnenia.client.phone.activity.subject.SubjectSssV2DetailActivity;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

/**
 * A tapped push notification, as Umeng hands it to the click handler the Application installs: its page/id/seasonid/
 * epicodeid extras open home, a show or the player, through home first when the app was not running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class PushNavigatorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void tap(String extra) throws Exception {
        // The msg_id m7 comes back in the viewSource extra as m7|j.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m7\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"New episodes\",\"after_open\":\"go_custom\",\"custom\":\"open\"},\"extra\":" + extra + "}"));
        // the SDK marks a tap (not a swipe away) before it calls the handler
        message.clickOrDismiss = true;
        // The handler runs on the test thread, and any Activity it starts is queued on the shadow
        // Application.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
    }

    /** The next screen started of that class (home starts nothing else on the way). */
    private Intent started(Class<?> screen) throws Exception {
        // Polls for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            // With the queue empty, pending main-looper work is run and the loop sleeps, so work
            // finished elsewhere can post its start.
            if (intent == null) {
                Steps.idle();
                Thread.sleep(50);
            } else if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail(screen.getSimpleName() + " not started");
        return null;
    }

    @Test
    public void tapWhileTheAppIsClosedStartsHomeWhichThenPlaysTheEpisode() throws Exception {
        // Cleared so that the home screen built below does not stop at the privacy dialog.
        GuideConfig.getInstance(app).setShowPrivacyDialog(false);
        tap("{\"page\":\"play\",\"seasonid\":\"21\",\"epicodeid\":\"2102\"}");

        Intent home = started(HomeV2Activity.class);
        // Building home runs its lifecycle, and that is what starts the player from the push
        // extras.
        Robolectric.buildActivity(HomeV2Activity.class, home).setup();
        Intent play = started(PlayerActivity1.class);
        // seasonid 21 and epicodeid 2102 from the push reach the player as seasonId and dramaId.
        assertEquals(21, play.getIntExtra("seasonId", 0));
        assertEquals(2102, play.getIntExtra("dramaId", 0));
        assertEquals("m7|j", play.getStringExtra("viewSource"));
    }

    @Test
    public void tapWhileTheAppRunsOpensTheShowOrHomeAtOnce() throws Exception {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        // One task holding one activity is what makes the handler treat the app as already
        // running.
        info.numActivities = 1;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));

        // show 44 has the newer detail page
        tap("{\"page\":\"ip\",\"id\":\"44\"}");
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectSssV2DetailActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(44, show.getIntExtra("ipId", 0));
        tap("{\"page\":\"ip\",\"id\":\"3\"}");
        show = shadowOf(app).getNextStartedActivity();
        // Show 3 opens the normal detail page instead. Both shows get the pushed id as ipId and
        // m7|j as viewSource.
        assertEquals(SubjectNormalDetailActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(3, show.getIntExtra("ipId", 0));
        assertEquals("m7|j", show.getStringExtra("viewSource"));

        tap("{\"page\":\"home\"}");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        // A home push opens home directly and carries no pushParams.
        assertNull(home.getParcelableExtra("pushParams"));

        // a show id that is no number opens nothing
        tap("{\"page\":\"ip\",\"id\":\"abc\"}");
        // A non-numeric id starts nothing, so the queue stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
