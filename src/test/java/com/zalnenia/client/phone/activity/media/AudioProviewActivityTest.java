/*
 * Opens the recording preview through ARouter with a file path and an isComplete flag, signs in a
 * fresh number, and taps save. The results are read from the server's singRecords, where the
 * record is looked up by the signed-in user's id, and from its vodFiles. settle waits a fixed
 * second before the checks that expect nothing to have happened. closeAll runs after each test and
 * shuts the screens that start opened.
 */
package com.zalnenia.client.phone.activity.media;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The preview of a recording as the recording screen opens it (saving a recording made there is in
 * AudioRecordActivityTest): a file that can't be sent is not saved, and an unfinished recording is saved only after
 * confirming.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AudioProviewActivityTest {

    @After
    public void close() {
        closeAll();
    }

    /**
     * isComplete is passed as the string true or false; the other extras describe the song the
     * screen shows.
     */
    private static AudioProviewActivity open(String path, String isComplete) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/audio_preview")
                .withString("mPath", path)
                .withString("mName", "Spring Song")
                .withInt("dmId", 8011)
                .withString("coverUrl", "http://127.0.0.1/img/sing801.png")
                .withString("isComplete", isComplete)
                .navigation(app);
        // start, from CoursePlayActivityTest, builds the activity from the intent the router just
        // recorded.
        return start(AudioProviewActivity.class);
    }

    private static int signedIn(String mobile) throws InterruptedException {
        signIn(mobile);
        return server().accounts.get(mobile).userId;
    }

    /** Lets the upload thread and the main looper run out. */
    private static void settle() throws InterruptedException {
        // Because the condition depends only on the clock, waitFor keeps waiting for a full second
        // whatever else happens.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /**
     * Returns the first record of the user in the map's iteration order, or null when the user has
     * none.
     */
    private static JsonObject record(int userId) {
        for (JsonObject record : server().singRecords.values()) {
            if (record.get("userId").getAsInt() == userId) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void aRecordingThatCannotBeSentIsNotSaved() throws Exception {
        int userId = signedIn("13800001402");
        // The path points into the files directory at a file that is never written.
        AudioProviewActivity preview = open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.mp4").getPath(), "true");

        click(preview.findViewById(R.id.rl_save));
        // The server record appears before anything is uploaded, so waiting for it does not mean
        // the file was sent.
        waitFor(() -> record(userId) != null);
        settle();
        assertFalse(preview.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Status 0, and no stored file under the record's object key, show that the save never
        // completed; the screen stays open and starts nothing.
        assertEquals(0, record(userId).get("status").getAsInt());
        assertFalse(server().vodFiles.containsKey(record(userId).get("object").getAsString()));
    }

    @Test
    public void anUnfinishedRecordingIsSavedOnlyAfterConfirming() throws Exception {
        int userId = signedIn("13800001403");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "half.mp4");
        // A thousand zero bytes give the upload a non-empty file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1000]);
        }
        AudioProviewActivity preview = open(file.getPath(), "false");
        click(preview.findViewById(R.id.rl_save));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation creates no record at all.
        ask.findViewById(R.id.btn_cancle).performClick();
        settle();
        assertNull(record(userId));

        click(preview.findViewById(R.id.rl_save));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Confirming saves the recording: the record appears and reaches status 1.
        waitFor(() -> record(userId) != null && record(userId).get("status").getAsInt() == 1);
    }
}
