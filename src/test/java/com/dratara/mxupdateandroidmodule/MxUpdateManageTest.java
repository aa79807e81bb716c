/*
 * Robolectric tests that set the update module's switch properties on the test server, open home
 * through its ARouter route, and then watch which screens are started and what the progress dialog
 * does. Started screens are read from the application's shadow, so each test sees only intents
 * that home or the module fired.
 */
package com.dratara.mxupdateandroidmodule;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratara.mxupdateandroidmodule.activity.WabActivity;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import server.ZalneniaServer;

/**
 * The update module's remote switch, which home asks on every start: a web page shown instead, or a new APK
 * downloaded with a progress dialog and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class MxUpdateManageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void switchOff() {
        // Both switches are reset whichever test ran, since each test turns on only one of them.
        server().moduleSwitch.addProperty("is_update", "0");
        server().moduleSwitch.addProperty("is_wap", "0");
    }

    private void startHome() {
        // Navigating the route only records the intent in Robolectric; that recorded intent is
        // then used to build and set up the activity.
        ARouter.getInstance().build("/activity/new_home").navigation(app);
        Robolectric.buildActivity(HomeV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** The next screen started other than the ones home opens itself. */
    private Intent nextOutsideHome() throws InterruptedException {
        Intent[] next = {null};
        // Started intents are consumed one by one until one is implicit or names a class outside
        // com.zalnenia; screens home opens itself are discarded on the way. The one-element array
        // carries the match out of the lambda, whose captured locals must be effectively final.
        waitFor(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().startsWith("com.zalnenia"))) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void wapSwitchOpensTheWebPage() throws Exception {
        String page = ZalneniaServer.start() + "h5/notice.html";
        server().moduleSwitch.addProperty("is_wap", "1");
        server().moduleSwitch.addProperty("wap_url", page);
        startHome();

        Intent web = nextOutsideHome();
        assertEquals(WabActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
    }

    @Test
    public void updateSwitchDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        server().moduleSwitch.addProperty("is_update", "1");
        server().moduleSwitch.addProperty("update_url", ZalneniaServer.start() + "media/app/latest.apk");
        startHome();

        // The progress dialog must appear before the install intent is looked for.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent install = nextOutsideHome();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("cpApp.apk"));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/cpApp.apk");
        // An APK is a ZIP archive, whose data begins with the bytes P and K, so this checks that
        // the file on disk holds archive data.
        assertArrayEquals(new byte[]{'P', 'K'}, Arrays.copyOf(Files.readAllBytes(apk.toPath()), 2));
        // By the time the installer is started, the progress dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadClosesTheProgressAndInstallsNothing() throws Exception {
        server().moduleSwitch.addProperty("is_update", "1");
        server().moduleSwitch.addProperty("update_url", ZalneniaServer.start() + "media/app/withdrawn");
        startHome();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Waiting for the dialog to close makes sure the download has finished failing before the
        // started screens are checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent next;
        // Every screen started so far must belong to com.zalnenia, so neither the installer nor a
        // web page was opened.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(next.getComponent() != null && next.getComponent().getClassName().startsWith("com.zalnenia"));
        }
    }
}
