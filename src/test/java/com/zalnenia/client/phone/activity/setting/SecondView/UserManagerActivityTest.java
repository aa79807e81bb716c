/*
 * Robolectric tests for the account page reached from the parent centre. The first test signs out
 * with a confirm dialog, hands the page's result back to the parent centre and checks that the
 * session, token and device list are cleared. The second shows that sign-out is refused with no
 * network. The third changes the phone number: the page starts a phone screen for a result, that
 * screen verifies the old number by code and starts a second phone screen to bind the new one, and
 * each result is then passed back up by hand. Code entry comes from
 * PhoneLoginV2ActivityTest.submitCode.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.login.PhoneLoginV2ActivityTest.submitCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.login.PhoneLoginV2Activity;
import com.zalnenia.client.phone.activity.setting.SettingV2Activity;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoginPhoneEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.Account;

/**
 * The account page of the parent centre: the phone number, changing it (the old number verified, then the new one
 * bound) and signing out, which the parent centre then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerActivityTest {

    /**
     * Starts from the parent centre so that the page's result can be delivered back to it, and
     * checks the parent centre then shows the signed-out prompt.
     */
    @Test
    public void signingOutEndsTheSessionAndTheParentCentreAsksToSignInAgain() throws Exception {
        String token = signIn("13700001541").getToken().getToken();
        Account account = server().sessions.get(token).account;
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/settingV2").navigation();
        // The controller is kept so the parent centre's lifecycle can be ended at the close of the
        // test.
        ActivityController<SettingV2Activity> controller = Robolectric.buildActivity(SettingV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        SettingV2Activity settings = controller.get();
        // The banner turning visible marks the end of the parent centre's loading.
        waitFor(() -> settings.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);
        Thread.sleep(850); // the parent centre takes no tap within 800 ms of the last one
        click(settings.findViewById(R.id.ll_user_message));
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        // The parent centre starts the account page for a result with request code 10016; the page
        // is built from that recorded intent.
        assertEquals(10016, forResult.requestCode);

        UserManagerActivity screen = Robolectric.buildActivity(UserManagerActivity.class, forResult.intent).setup().get();
        waitFor(() -> "13700001541".equals(text(screen, R.id.phone_tv)));
        click(screen.findViewById(R.id.login_exit_btn));
        // Sign-out asks first; only the dialog's confirm button goes on to sign out.
        DialogFragment confirm = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CommonAlertFrameDialog");
        click(confirm.getDialog().findViewById(R.id.confirm_btn));

        // Sign-out finishes the page with RESULT_OK and clears the stored token at once.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("", TokenConfig.getInstance(app).getToken());
        // The server ends the session asynchronously; the account's device list is then empty.
        waitFor(() -> !server().sessions.containsKey(token));
        assertTrue(account.devices.isEmpty());

        // Hands the page's result to the parent centre as the system would, which makes it redraw
        // the user row.
        shadowOf(settings).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("请登录", text(settings, R.id.tv_user_name));
        controller.pause().stop().destroy();
    }

    /**
     * With no active network, sign-out is refused with the network-error toast before anything is
     * sent, so the page stays open and the token is kept.
     */
    @Test
    public void offlineSignOutIsRefused() throws Exception {
        String token = signIn("13700001542").getToken().getToken();
        ARouter.getInstance().build("/activity/user/manager").navigation();
        Application app = RuntimeEnvironment.getApplication();
        UserManagerActivity screen = Robolectric.buildActivity(UserManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Clearing the active network must happen after setup, so the page still loads normally
        // before the click.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(screen.findViewById(R.id.login_exit_btn));
        assertEquals(app.getString(R.string.net_error_toast_tip_text), toast());
        assertFalse(screen.isFinishing());
        assertEquals(token, TokenConfig.getInstance(app).getToken());
    }

    /**
     * The page starts a verify screen with request code 10014 that shows the old number and locks
     * it. A correct code there starts a bind screen with TYPE_BIND_NEW for the new number. Binding
     * moves the account to the new number, and the page shows that number once the results are
     * passed back.
     */
    @Test
    public void changingTheNumberVerifiesTheOldOneThenMovesTheAccountToTheNewWhichThePageShows() throws Exception {
        String old = "13700000811";
        String fresh = "13700000812";
        Account account = server().sessions.get(signIn(old).getToken().getToken()).account;
        ARouter.getInstance().build("/activity/user/manager").navigation();
        Application app = RuntimeEnvironment.getApplication();
        UserManagerActivity screen = Robolectric.buildActivity(UserManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> old.equals(text(screen, R.id.phone_tv)));
        click(screen.findViewById(R.id.phone_tv));
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10014, forResult.requestCode);
        PhoneLoginV2Activity verify = Robolectric.buildActivity(PhoneLoginV2Activity.class, forResult.intent).setup().get();
        LoginPhoneEdit number = verify.findViewById(R.id.phone_number_input);
        // The verify screen is given the old number and locks the field, so only that number can
        // be verified.
        assertEquals(old, number.getFormatText());
        assertFalse(number.isEnabled());

        submitCode(verify, old);
        // The bind screen is started only after the code check returns, so the test waits for it
        // to appear.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(app).getNextStartedActivity();
        // getIntExtra's default of -1 makes a missing type fail the check instead of matching.
        assertEquals(PhoneLoginV2Activity.TYPE_BIND_NEW, bindIntent.getIntExtra("type", -1));
        PhoneLoginV2Activity bind = Robolectric.buildActivity(PhoneLoginV2Activity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.phone_number_input)).setText(fresh);
        submitCode(bind, fresh);
        waitFor(bind::isFinishing);
        // A successful bind shows 手机号修改成功 and re-keys the account on the server under the new
        // number.
        assertEquals("手机号修改成功", toast());
        assertEquals(fresh, account.mobile);
        assertEquals(account, server().accounts.get(fresh));

        // The bind screen's result reaches the verify screen, which then finishes as well.
        shadowOf(verify).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertTrue(verify.isFinishing());
        // receiveResult finds the request code by the intent, and both phone screens' intents are alike: the bind
        // screen's code replaced the account page's, so the result goes with the code the page started with
        shadowOf(screen).callOnActivityResult(forResult.requestCode, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        // The page picks up the new number only after the result arrives and the number is fetched
        // again.
        waitFor(() -> fresh.equals(text(screen, R.id.phone_tv)));
    }
}
