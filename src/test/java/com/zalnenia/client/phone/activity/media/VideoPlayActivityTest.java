/*
 * Robolectric tests that open the sing-along song screen through its ARouter route and drive its
 * start, "more" and charge buttons. Each test signs in through Steps or stays signed out, then
 * checks the intent the screen started, read from the application's shadow by next(). The screen
 * is built by CoursePlayActivityTest.start, and the After hook calls that class's closeAll once
 * each test ends.
 */
package com.zalnenia.client.phone.activity.media;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One sing-along song as the sing-along list opens it: its name and points from the server stand-in, the way on to
 * recording for a signed-in user, sign-in first for others, and a members' song locked for a free user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class VideoPlayActivityTest {

    @After
    public void close() {
        closeAll();
    }

    /**
     * Sends the route with the song's dmId and a pageId, then lets start build the screen from the
     * started intent. It returns only once the centre play view is visible, so the assertions that
     * follow read a screen whose song has been shown.
     */
    private static VideoPlayActivity open(int dmId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/video_play").withInt("dmId", dmId).withString("pageId", "U66").navigation(app);
        VideoPlayActivity song = start(VideoPlayActivity.class);
        waitFor(() -> song.findViewById(R.id.play_center_view).getVisibility() == View.VISIBLE);
        return song;
    }

    private static Intent next() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call yields the
        // following start, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aSignedInUserGoesOnToRecordTheSong() throws Exception {
        signIn("13800001411");
        VideoPlayActivity song = open(8011);
        assertEquals("Spring Song", text(song, R.id.episode_name));
        assertEquals("Listen, then sing", text(song, R.id.episode_desc));
        assertTrue(song.findViewById(R.id.start_btn).isEnabled());
        // The charge button is checked through its parent, which is the view that is hidden for a
        // user allowed to sing this song.
        assertEquals(View.GONE, ((View) song.findViewById(R.id.sing_charge_btn_id).getParent()).getVisibility());

        // Start leads on to the recording screen, and the same dmId, 8011, must travel with it; 0
        // is the default, so a lost extra fails the check.
        click(song.findViewById(R.id.start_btn));
        Intent record = next();
        assertEquals(AudioRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(8011, record.getIntExtra("dmId", 0));
        // opened from the list, "more" goes back to it
        click(song.findViewById(R.id.more_btn));
        assertTrue(song.isFinishing());
    }

    @Test
    public void signedOutStartAsksToSignInFirst() throws Exception {
        // No signIn comes before open here, so start must lead to LoginActivity instead of the
        // recording screen.
        VideoPlayActivity song = open(8011);
        click(song.findViewById(R.id.start_btn));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aMembersSongIsLockedForAFreeUser() throws Exception {
        signIn("13800001412");
        VideoPlayActivity song = open(8012);
        assertEquals("Lake Song", text(song, R.id.episode_name));
        assertFalse(song.findViewById(R.id.start_btn).isEnabled());
        View charge = song.findViewById(R.id.sing_charge_btn_id);
        assertEquals(View.VISIBLE, ((View) charge.getParent()).getVisibility());
        charge.performClick();
        Intent pay = next();
        // The payment screen is matched only by "Pay" in its class name, and the failure message
        // shows the name that was found.
        assertTrue(pay.getComponent().getClassName(), pay.getComponent().getClassName().contains("Pay"));
    }
}
