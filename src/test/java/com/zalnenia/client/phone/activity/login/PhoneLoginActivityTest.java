/*
 * Drives phone sign-in through Robolectric. Each test routes to a screen with ARouter, builds the
 * activity from the intent the application recorded, and acts on its views. Digits go through
 * typeOnKeypad, which taps the screen's own number-pad list. SMS codes are read back from the
 * server's State maps once waitFor sees them. The tests check the result code, the token and phone
 * stored in TokenConfig, toasts, and the server's accounts and sessions; one test fills the code
 * from a hand-built SMS broadcast instead of typing it.
 */
package com.zalnenia.client.phone.activity.login;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.receiver.SMSBroadcastReceiver;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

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
        // Navigating with the Application only records the start. getNextStartedActivity pops that
        // intent, so the chooser is built with the extras the router put in it.
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        click(chooser.findViewById(R.id.phone_login_text));
        Intent phoneIntent = shadowOf(app).getNextStartedActivity();
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, phoneIntent).setup().get();
        idle();

        String mobile = "13700000801";
        // Ten of the eleven digits leave the submit button disabled and the eleventh enables it,
        // so a shorter number cannot request a code.
        typeOnKeypad(phone, mobile.substring(0, 10));
        assertFalse(phone.findViewById(R.id.phone_submit_btn).isEnabled());
        typeOnKeypad(phone, mobile.substring(10));
        assertTrue(phone.findViewById(R.id.phone_submit_btn).isEnabled());
        click(phone.findViewById(R.id.phone_submit_btn));
        State state = ZalneniaServer.get().state;
        // The code request completes asynchronously, so the test polls the server's map until it
        // has an entry for this number instead of reading it at once.
        waitFor(() -> state.smsCodes.containsKey(mobile));
        assertEquals("已发送至" + mobile + "，", text(phone, R.id.code_msg_text));

        // The app takes a second tap within 800 ms for a double tap and drops it.
        Thread.sleep(800);
        // The fourth digit submits the code at once.
        typeOnKeypad(phone, state.smsCodes.get(mobile).code);
        // The screen finishes itself on success; waiting on isFinishing keeps the checks below
        // from reading the token before the sign-in reply is handled.
        waitFor(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        Account account = state.accounts.get(mobile);
        String token = TokenConfig.getInstance(app).getToken();
        // The token stored on the device must open a server session that belongs to the account
        // made for this number.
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
        // Opens the phone screen directly with type 0, without going through the chooser.
        ARouter.getInstance().build("/activity/login/phone").withInt("type", 0).navigation(app);
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        String mobile = "13700000802";
        typeOnKeypad(phone, mobile);
        click(phone.findViewById(R.id.phone_submit_btn));
        State state = ZalneniaServer.get().state;
        waitFor(() -> state.smsCodes.containsKey(mobile));

        String code = state.smsCodes.get(mobile).code;
        Thread.sleep(800);
        // Picks a code that differs from the real one in its first digit: a code starting with 9
        // gets 1234, and any other, say 4321, gets 9999.
        typeOnKeypad(phone, code.charAt(0) == '9' ? "1234" : "9999");
        waitFor(() -> "验证码错误".equals(toast()));
        // The submit button's text returning to the login-next string shows that the failed
        // request has been handled, so the checks below see the final state.
        waitFor(() -> text(phone, R.id.code_submit_btn).equals(phone.getString(R.string.login_next_btn_text)));
        assertFalse(phone.isFinishing());
        // A wrong code writes no token and creates no account.
        assertEquals("", TokenConfig.getInstance(app).getToken());
        assertFalse(state.accounts.containsKey(mobile));

        // The boxes are empty again and the right code still signs in.
        Thread.sleep(800);
        typeOnKeypad(phone, code);
        waitFor(phone::isFinishing);
        assertTrue(state.accounts.containsKey(mobile));
    }

    @Test
    public void weChatSignInIsNotAvailableWithoutWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/login/v2").navigation(app);
        LoginV2Activity chooser = Robolectric.buildActivity(LoginV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Robolectric has no WeChat client installed, so the tap ends in the not-installed toast
        // and no activity is started.
        click(chooser.findViewById(R.id.wx_login_btn));
        assertEquals(chooser.getString(R.string.wx_client_not_install), toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anSmsOfTheAppFillsTheCodeBoxes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/login/phone").withInt("type", PhoneLoginActivity.TYPE_VERIFY_OLD_PHONE).navigation(app);
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // An SMS-DELIVER PDU from 13800000000 with a UCS-2 text.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, 0x0B, (byte) 0x91, 0x31, 0x08, 0x00, 0x00, 0x00, (byte) 0xF0, 0x00, 0x08,
                0x62, 0x21, (byte) 0x81, 0x21, 0x00, 0x00, 0x00});
        // The text is UTF-16 big-endian, two bytes per character, so its twelve characters give 24
        // bytes. The single byte written first is that length, and write(int) keeps only its low
        // eight bits.
        byte[] text = "【幼点棒】验证码4321".getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text);
        // The PDUs go under the pdus extra as an array of byte arrays, the form the SMS-received
        // broadcast carries.
        Intent sms = new Intent(SMSBroadcastReceiver.smsReceivedAction).putExtra("pdus", new Object[]{pdu.toByteArray()});
        app.sendOrderedBroadcast(sms, null);
        // idle lets the main looper deliver the broadcast and run whatever it posts before the
        // boxes are read.
        idle();

        RecyclerView boxes = phone.findViewById(R.id.code_input_recycler_view);
        StringBuilder code = new StringBuilder();
        // The code is spread over four boxes, one digit per adapter position, so joining positions
        // 0 to 3 rebuilds it.
        for (int i = 0; i < 4; i++) {
            code.append(((TextView) boxes.findViewHolderForAdapterPosition(i).itemView).getText());
        }
        assertEquals("4321", code.toString());
    }

    /** Taps the keys of the screen's number pad: 1-9 are the first nine keys, 0 the eleventh. */
    static void typeOnKeypad(Activity activity, String digits) {
        RecyclerView keypad = activity.findViewById(R.id.phone_num_recycler_view);
        for (char digit : digits.toCharArray()) {
            // Keys 1 to 9 sit at positions 0 to 8, so '7' maps to 6, and '0' maps to 10. Only
            // digits are expected; any other character maps to a position that holds no key.
            int position = digit == '0' ? 10 : digit - '1';
            keypad.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.num_text).performClick();
        }
        // One idle after all the taps lets the screen run the work they posted before the caller
        // checks it.
        idle();
    }
}
