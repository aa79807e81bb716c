/*
 * Drives the home screen through its update flow against the local test server. A release is
 * published before each test, so home shows the upgrade dialog on start. Each test then acts on
 * that dialog and checks the intents, the view visibility and the dialogs that follow. The setup
 * and the teardown share the server's release field, so each test begins with a fresh non-forced
 * release. The helpers launch home through the router and look up dialog fragments by tag after
 * draining the main looper.
 */
package com.zalnenia.client.phone.widget.dialog;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;
import com.zalnenia.client.phone.services.DownLoadService;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ZalneniaServer;

/**
 * The app update as home runs it on start: the server's newer release offered in the upgrade dialog, downloaded by
 * DownLoadService on confirm and handed to the installer once the user lets the app install; a forced release that
 * only lets the user leave the app; and the start-up popups that wait until the offer is declined.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class AppUpgradeFrameDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void publishNewerRelease() {
        // The privacy prompt is marked as not to be shown, so it does not stand before the upgrade
        // offer at start-up.
        GuideConfig.getInstance(app).setShowPrivacyDialog(false);
        JsonObject release = new JsonObject();
        release.addProperty("locVersion", "1.1.0");
        release.addProperty("exVersion", "2");
        // start() returns the server's base URL, to which the apk path is appended, so the
        // download is served by the same local server.
        release.addProperty("fileUrl", ZalneniaServer.start() + "media/app/latest.apk");
        release.addProperty("fileCode", "");
        // 0 lets the user decline the offer; the forced test sets this property to 1 on this same
        // object before it starts home.
        release.addProperty("isForced", 0);
        release.addProperty("descp", "Bigger pictures and a sleep timer");
        server().release = release;
    }

    @After
    public void withdrawRelease() {
        // server() keeps the release between tests, so it is cleared here to stop one test's
        // release from reaching the next.
        server().release = null;
    }

    private HomeV2Activity home() {
        // ARouter only records the started activity; Robolectric then builds home from that
        // recorded intent, so the route's own extras reach the activity.
        ARouter.getInstance().build("/activity/new_home").navigation(app);
        return Robolectric.buildActivity(HomeV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Dialog dialog(Activity activity, String tag) {
        // Draining the main looper first lets pending fragment transactions commit, so a dialog
        // shown through a posted show() can be found; null means there is no such fragment yet,
        // which waitFor keeps polling on.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void newerReleaseIsOfferedDownloadedOnConfirmAndInstalledOncePermitted() throws Exception {
        HomeV2Activity home = home();
        waitFor(() -> dialog(home, "appUpgradeFrameDialog") != null);
        Dialog offer = dialog(home, "appUpgradeFrameDialog");
        assertEquals("Bigger pictures and a sleep timer", ((TextView) offer.findViewById(R.id.message_text_id)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.cancel_btn).getVisibility());

        // Robolectric records the service intent that confirm sends instead of running it, so the
        // test starts the IntentService itself with that same intent.
        click(offer.findViewById(R.id.confirm_btn));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // Flags 0 and start id 1 deliver the intent once, as the system would for a first start.
        Robolectric.buildIntentService(DownLoadService.class, download).create().startCommand(0, 1);

        // the download runs with its progress in the dialog; then the app asks for leave to install packages
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null
                && offer.findViewById(R.id.btn_parent_view).getVisibility() == View.VISIBLE);
        // a progress message drops those queued behind it, so the dialog shows the last one the screen had time for
        assertTrue(((TextView) offer.findViewById(R.id.progress_info_num_text)).getText().toString().matches("\\d+%"));
        // The app asks for the install permission with startActivityForResult, so the test must
        // answer it before any installer intent appears.
        Intent permission = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.getAction());

        // Handing back RESULT_OK is what makes the app start the package installer's view intent
        // for the downloaded file.
        shadowOf(home).receiveResult(permission, Activity.RESULT_OK, null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The local file name differs from the server's latest.apk: the downloaded apk is saved
        // under the app's own name.
        assertTrue(install.getData().getPath().endsWith("zalnenia.apk"));
    }

    @Test
    public void forcedReleaseCannotBeDeclinedAndBackClosesTheApp() throws Exception {
        server().release.addProperty("isForced", 1);
        HomeV2Activity home = home();
        waitFor(() -> dialog(home, "appUpgradeFrameDialog") != null);
        Dialog offer = dialog(home, "appUpgradeFrameDialog");
        // With isForced 1, both ways of declining are hidden, so confirming is the only button
        // left.
        assertEquals(View.GONE, offer.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.dialog_dismiss_btn).getVisibility());

        // Back on a forced offer does not close the dialog; it finishes the activity behind it,
        // and the dialog stays showing.
        offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // every open screen receives the app's exit broadcast and closes
        assertTrue(home.isFinishing());
        assertTrue(offer.isShowing());
    }

    @Test
    public void startUpPopupsWaitUntilTheOfferIsDeclined() throws Exception {
        HomeV2Activity home = home();
        waitFor(() -> dialog(home, "appUpgradeFrameDialog") != null);
        // 30 checks 50 ms apart hold the VIP tip absent for about 1.5 s while the offer shows, so
        // the test proves the tip is held back and has not merely not appeared yet.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            assertNull(dialog(home, "ReceiveVipTipFrameDialog"));
        }

        click(dialog(home, "appUpgradeFrameDialog").findViewById(R.id.cancel_btn));
        // Cancel removes the offer at once, because dialog() idles the looper before it looks;
        // only after that does the VIP tip come up.
        assertNull(dialog(home, "appUpgradeFrameDialog"));
        waitFor(() -> dialog(home, "ReceiveVipTipFrameDialog") != null);
    }
}
