/*
 * Checks that the phone screen refuses to bind a number that belongs to another account, and that
 * it formats the typed number. The binding test signs in two numbers and opens the screen in
 * bind-new mode. It then submits the other account's number through submitCode and expects a
 * refusal toast, with the signed-in account's mobile unchanged. submitCode clears any earlier code
 * for the number, taps the request button and waits for the server to log a new code. It then
 * fills that code in and taps submit.
 */
package com.zalnenia.client.phone.activity.login;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Account;

/**
 * The phone screen binding a new number: a number of another account is refused. The whole change of number runs from
 * the account page (UserManagerActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginV2ActivityTest {

    @Test
    public void aNumberOfAnotherAccountIsNotBound() throws Exception {
        String other = "13700000813";
        // Signing in the other number first gives the server an account that already owns it.
        signIn(other);
        String mine = "13700000814";
        // The account object is taken from the server's session map through the signed-in token,
        // so its mobile field would show any change the screen made.
        Account me = server().sessions.get(signIn(mine).getToken().getToken()).account;
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/login/phone/v2").withInt("type", PhoneLoginV2Activity.TYPE_BIND_NEW).navigation(app);
        PhoneLoginV2Activity bind = Robolectric.buildActivity(PhoneLoginV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.phone_number_input)).setText(other);
        submitCode(bind, other);
        waitFor(() -> "该手机号已绑定其他账号".equals(toast()));
        assertFalse(bind.isFinishing());
        // The account keeps its own number after the refused bind.
        assertEquals(mine, me.mobile);
    }

    @Test
    public void aSpaceTypedAfterTheLastDigitIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/login/phone/v2").withInt("type", PhoneLoginV2Activity.TYPE_PHONE_LOGIN).navigation(app);
        PhoneLoginV2Activity login = Robolectric.buildActivity(PhoneLoginV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText number = login.findViewById(R.id.phone_number_input);
        number.setText("13812");
        // The field inserts a space after the third digit, so five digits read as 138 12.
        assertEquals("138 12", number.getText().toString());
        number.getText().append(" ");
        assertEquals("138 12", number.getText().toString());
        // The cursor stays at the end, position 6 of the six-character text.
        assertEquals(6, number.getSelectionStart());
    }

    /** Asks for the code, types the one the server stand-in logged into the code field and submits it. */
    public static void submitCode(PhoneLoginV2Activity screen, String mobile) throws Exception {
        idle();
        // Removing any earlier code means the wait below only sees the code this tap requests, not
        // one left over from signing in.
        server().smsCodes.remove(mobile);
        click(screen.findViewById(R.id.phone_submit_btn));
        waitFor(() -> server().smsCodes.containsKey(mobile));
        idle();
        ((EditText) screen.findViewById(R.id.code_number_input)).setText(server().smsCodes.get(mobile).code);
        // The submit button is enabled once the field holds a code.
        assertTrue(screen.findViewById(R.id.code_submit_btn).isEnabled());
        // The app takes a second tap within 800 ms for a double tap and drops it.
        Thread.sleep(800);
        click(screen.findViewById(R.id.code_submit_btn));
    }
}
