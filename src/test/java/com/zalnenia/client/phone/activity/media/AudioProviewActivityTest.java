package com.zalnenia.client.phone.activity.media;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.widget.TextView;
import android.content.Intent;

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
 * The preview of a recording as the recording screen opens it: saving sends the file to the server stand-in (the
 * VOD upload at the address and with the auth the app gets from coreapp/uploadAuth), reports it done and goes on to
 * the save screen; the server keeps the file and lists the recording. A file that can't be sent is not saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AudioProviewActivityTest {

    @After
    public void close() {
        closeAll();
    }

    private static AudioProviewActivity open(String path, String isComplete) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/audio_preview")
                .withString("mPath", path)
                .withString("mName", "Spring Song")
                .withInt("dmId", 8011)
                .withString("coverUrl", "http://127.0.0.1/img/sing801.png")
                .withString("isComplete", isComplete)
                .navigation(app);
        return start(AudioProviewActivity.class);
    }

    private static int signedIn(String mobile) throws InterruptedException {
        signIn(mobile);
        return server().accounts.get(mobile).userId;
    }

    /** Lets the upload thread and the main looper run out. */
    private static void settle() throws InterruptedException {
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static JsonObject record(int userId) {
        for (JsonObject record : server().singRecords.values()) {
            if (record.get("userId").getAsInt() == userId) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void savingUploadsTheRecordingAndOpensTheSaveScreen() throws Exception {
        int userId = signedIn("13800001401");
        byte[] bytes = new byte[2 * 1024 * 1024 + 17];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "compound.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        AudioProviewActivity preview = open(file.getPath(), "true");
        assertEquals("Spring Song", ((TextView) preview.findViewById(R.id.title_name)).getText().toString());

        click(preview.findViewById(R.id.rl_save));
        // the first save explains where recordings are kept; its button goes on
        waitFor(() -> preview.getFragmentManager().findFragmentByTag("CollectTipFrameDialog") != null);
        JsonObject record = record(userId);
        String no = record.get("accompanyNo").getAsString();
        assertArrayEquals(bytes, server().vodFiles.get("sing/" + no + ".mp4"));
        waitFor(() -> record.get("status").getAsInt() == 1);

        DialogFragment tip = (DialogFragment) preview.getFragmentManager().findFragmentByTag("CollectTipFrameDialog");
        tip.getDialog().findViewById(R.id.confirm_btn).performClick();
        Intent saved = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingSaveActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(no, saved.getStringExtra("accompanyNo"));
        assertTrue(preview.isFinishing());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("isSave", false));
    }

    @Test
    public void aRecordingThatCannotBeSentIsNotSaved() throws Exception {
        int userId = signedIn("13800001402");
        AudioProviewActivity preview = open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.mp4").getPath(), "true");

        click(preview.findViewById(R.id.rl_save));
        waitFor(() -> record(userId) != null);
        settle();
        assertFalse(preview.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, record(userId).get("status").getAsInt());
        assertFalse(server().vodFiles.containsKey(record(userId).get("object").getAsString()));
    }

    @Test
    public void anUnfinishedRecordingIsSavedOnlyAfterConfirming() throws Exception {
        int userId = signedIn("13800001403");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "half.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1000]);
        }
        AudioProviewActivity preview = open(file.getPath(), "false");
        click(preview.findViewById(R.id.rl_save));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_cancle).performClick();
        settle();
        assertNull(record(userId));

        click(preview.findViewById(R.id.rl_save));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> record(userId) != null && record(userId).get("status").getAsInt() == 1);
    }
}
