package com.zalnenia.client.phone.activity.login;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Account;
import server.State;
import server.ZalneniaServer;

/**
 * Phone sign-in as the login chooser opens it: the number and the SMS code are typed on the screen's own keypad,
 * the code comes from the server stand-in, and the account's token ends up in TokenConfig.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @Test
    public void loginChooserOpensPhoneLoginThatSignsInWithTheSmsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/login").navigation(app);
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        chooser.findViewById(R.id.phone_login_text).performClick();
        Intent phoneIntent = shadowOf(app).getNextStartedActivity();
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, phoneIntent).setup().get();
        idle();

        String mobile = "13700000801";
        typeOnKeypad(phone, mobile.substring(0, 10));
        assertFalse(phone.findViewById(R.id.phone_submit_btn).isEnabled());
        typeOnKeypad(phone, mobile.substring(10));
        assertTrue(phone.findViewById(R.id.phone_submit_btn).isEnabled());
        phone.findViewById(R.id.phone_submit_btn).performClick();
        State state = ZalneniaServer.get().state;
        waitFor(() -> state.smsCodes.containsKey(mobile));
        assertEquals("已发送至" + mobile + "，", text(phone, R.id.code_msg_text));

        // The app takes a second tap within 800 ms for a double tap and drops it.
        Thread.sleep(800);
        // The fourth digit submits the code at once.
        typeOnKeypad(phone, state.smsCodes.get(mobile).code);
        waitFor(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        Account account = state.accounts.get(mobile);
        String token = TokenConfig.getInstance(app).getToken();
        assertEquals(account, state.sessions.get(token).account);
        assertEquals(mobile, TokenConfig.getInstance(app).getPhone());

        // The chooser closes with the result of the phone screen.
        shadowOf(chooser).receiveResult(phoneIntent, Activity.RESULT_OK, new Intent());
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndClearsTheCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/login/phone").withInt("type", 0).navigation(app);
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        String mobile = "13700000802";
        typeOnKeypad(phone, mobile);
        phone.findViewById(R.id.phone_submit_btn).performClick();
        State state = ZalneniaServer.get().state;
        waitFor(() -> state.smsCodes.containsKey(mobile));

        String code = state.smsCodes.get(mobile).code;
        Thread.sleep(800);
        typeOnKeypad(phone, code.charAt(0) == '9' ? "1234" : "9999");
        waitFor(() -> "The code is wrong".equals(toast()));
        waitFor(() -> text(phone, R.id.code_submit_btn).equals(phone.getString(R.string.login_next_btn_text)));
        assertFalse(phone.isFinishing());
        assertEquals("", TokenConfig.getInstance(app).getToken());
        assertFalse(state.accounts.containsKey(mobile));

        // The boxes are empty again and the right code still signs in.
        Thread.sleep(800);
        typeOnKeypad(phone, code);
        waitFor(phone::isFinishing);
        assertTrue(state.accounts.containsKey(mobile));
    }

    /** Taps the keys of the screen's number pad: 1-9 are the first nine keys, 0 the eleventh. */
    static void typeOnKeypad(Activity activity, String digits) {
        RecyclerView keypad = activity.findViewById(R.id.phone_num_recycler_view);
        for (char digit : digits.toCharArray()) {
            int position = digit == '0' ? 10 : digit - '1';
            keypad.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.num_text).performClick();
        }
        idle();
    }
}
