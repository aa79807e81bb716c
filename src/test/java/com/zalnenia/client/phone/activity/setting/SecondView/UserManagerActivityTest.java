package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.SettingV2Activity;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.Account;

/** The account page of the parent centre: the phone number, and signing out, which the parent centre then shows. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerActivityTest {

    @Test
    public void signingOutEndsTheSessionAndTheParentCentreAsksToSignInAgain() throws Exception {
        String token = signIn("13700001541").getToken().getToken();
        Account account = server().sessions.get(token).account;
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/settingV2").navigation();
        ActivityController<SettingV2Activity> controller = Robolectric.buildActivity(SettingV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        SettingV2Activity settings = controller.get();
        waitFor(() -> settings.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);
        Thread.sleep(850); // the parent centre takes no tap within 800 ms of the last one
        click(settings.findViewById(R.id.ll_user_message));
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(10016, forResult.requestCode);

        UserManagerActivity screen = Robolectric.buildActivity(UserManagerActivity.class, forResult.intent).setup().get();
        waitFor(() -> "13700001541".equals(text(screen, R.id.phone_tv)));
        click(screen.findViewById(R.id.login_exit_btn));
        DialogFragment confirm = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CommonAlertFrameDialog");
        click(confirm.getDialog().findViewById(R.id.confirm_btn));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("", TokenConfig.getInstance(app).getToken());
        waitFor(() -> !server().sessions.containsKey(token));
        assertTrue(account.devices.isEmpty());

        shadowOf(settings).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("请登录", text(settings, R.id.tv_user_name));
        controller.pause().stop().destroy();
    }

    @Test
    public void offlineSignOutIsRefused() throws Exception {
        String token = signIn("13700001542").getToken().getToken();
        ARouter.getInstance().build("/activity/user/manager").navigation();
        Application app = RuntimeEnvironment.getApplication();
        UserManagerActivity screen = Robolectric.buildActivity(UserManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(screen.findViewById(R.id.login_exit_btn));
        assertEquals(app.getString(R.string.net_error_toast_tip_text), toast());
        assertFalse(screen.isFinishing());
        assertEquals(token, TokenConfig.getInstance(app).getToken());
    }
}
