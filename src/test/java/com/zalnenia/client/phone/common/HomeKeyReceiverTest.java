/*
 * Plays the home-key path on the home screen. With no active network the screen shows its notice
 * dialog, found by the tag BaseActivity. The home-key broadcast is sent before pause, the network
 * returns and is announced while the screen is paused, and the notice must still be added. Only
 * resume removes it.
 */
package com.zalnenia.client.phone.common;

import static com.zalnenia.client.phone.Steps.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The home key, as every screen hears it (BaseActivity's HomeKeyReceiver): a screen sent home keeps its no-network
 * notice when the network comes back meanwhile, and drops it when the user returns to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class HomeKeyReceiverTest {

    @Test
    public void networkNoticeStaysWhileTheScreenIsAwayAndGoesOnReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turning the privacy dialog off leaves the network notice as the dialog fragment under
        // test.
        GuideConfig.getInstance(app).setShowPrivacyDialog(false);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen start offline, which raises the notice.
        shadowOf(cm).setActiveNetworkInfo(null);
        ARouter.getInstance().build("/activity/new_home").navigation(app);
        ActivityController<HomeV2Activity> controller = Robolectric.buildActivity(HomeV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        DialogFragment notice = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag("BaseActivity");
        assertTrue(notice.getDialog().isShowing());

        // The CLOSE_SYSTEM_DIALOGS broadcast with reason "homekey" is what the system sends when
        // home is pressed; it goes out before pause, as on a device.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        controller.pause();
        // The connected Wi-Fi network is set before the connectivity broadcast, so the receiver
        // reads the connected state when it runs.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // While paused the notice stays added even though the network is back.
        assertTrue(notice.isAdded());

        controller.resume();
        idle();
        // Resume is what drops the notice.
        assertFalse(notice.isAdded());
    }
}
