/*
 * Robolectric tests for the eye-care settings screen. Each test signs in, plants the
 * TWENTY_MINUTES JSON string under the account's settingInfo key, opens the screen by its ARouter
 * path and waits for the watch-limit label to show 20分钟. It then drives the screen's switch and
 * picker dialogs, turning NumberPicker wheels that are found by walking the dialog's view tree.
 * Finally it checks the labels on screen and the JSON the account holds after the screen's
 * asynchronous save. The helpers keep no state; info parses the account's current string on every
 * call, so it always sees the latest save.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnenia.client.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Account;

/** Eye care: the watch-time limit and the no-play hours, shown from the account and saved back to it. */
@RunWith(RobolectricTestRunner.class)
public class EyesSettingActivityTest {

    /** A setting as the app saves it: 20 minutes a time, no-play hours off (22:00-6:00, weekends 23:00-7:00). */
    private static final String TWENTY_MINUTES = "{\"canSettingPlayTime\":true,\"witchDuration\":20,\"canSettingPlay\":false,"
            + "\"workdayStartTime\":\"22:00\",\"workdayEndTime\":\"6:00\",\"sundayStartTime\":\"23:00\",\"sundayEndTime\":\"7:00\"}";

    /**
     * The no-play hours start off, so the workday start button is disabled until the switch is
     * clicked. The start is then picked as 21:30 and must show up on the label, in the account's
     * saved JSON and in the screen's current setting, with the 20-minute limit left untouched.
     */
    @Test
    public void noPlayHoursAreSwitchedOnAndTheWorkdayStartIsPicked() throws Exception {
        // signIn's result carries the token that keys the server's session map; the session's
        // account is the object the screen's saves write into, so it is read again after the save.
        Account account = server().sessions.get(signIn("13700001521").getToken().getToken()).account;
        // A fresh object drops any earlier setting; the setting itself is a JSON string under
        // settingInfo, not a nested object.
        account.setting = new JsonObject();
        account.setting.addProperty("settingInfo", TWENTY_MINUTES);

        EyesSettingActivity screen = open();
        // Loading is asynchronous, so the other fields are read only once the label shows the
        // planted limit.
        waitFor(() -> "20分钟".equals(text(screen, R.id.setting_watch_limit_text)));
        assertEquals("7:00", text(screen, R.id.end_time_btn_weekend));
        // canSettingPlay is false in the planted setting, so the time buttons start disabled.
        assertFalse(screen.findViewById(R.id.start_time_btn_work).isEnabled());

        screen.findViewById(R.id.setting_day_limit_switch).performClick();
        assertTrue(screen.findViewById(R.id.start_time_btn_work).isEnabled());
        click(screen.findViewById(R.id.start_time_btn_work));
        // The time picker is a DialogFragment looked up by the tag the screen shows it under; its
        // views are reached through getDialog.
        Dialog picker = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("StartWorkTimePiker")).getDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected in depth-first child order, so 21 goes to wheel 0 and 30 to wheel
        // 1, giving the expected 21:30.
        wheels(picker.findViewById(R.id.wheelview_container), wheels);
        turn(wheels.get(0), 21);
        turn(wheels.get(1), 30);
        click(picker.findViewById(R.id.confirm_btn));

        assertEquals("21:30", text(screen, R.id.start_time_btn_work));
        // The label changes at once, but the server copy only after the request completes, hence
        // the wait before the other keys are read.
        waitFor(() -> "21:30".equals(info(account).get("workdayStartTime").getAsString()));
        assertTrue(info(account).get("canSettingPlay").getAsBoolean());
        // The save writes the whole setting back, so the limit loaded from the account survives a
        // change to the no-play hours.
        assertEquals(20, info(account).get("witchDuration").getAsInt());
        assertTrue(screen.getCurrentSetting().getSettingInfo().contains("\"workdayStartTime\":\"21:30\""));
    }

    /**
     * Turning the first wheel of the watch-limit picker to 0 makes the label read 不限 and saves
     * canSettingPlayTime as false.
     */
    @Test
    public void watchLimitPickerTurnsTheLimitOff() throws Exception {
        Account account = server().sessions.get(signIn("13700001522").getToken().getToken()).account;
        account.setting = new JsonObject();
        account.setting.addProperty("settingInfo", TWENTY_MINUTES);
        EyesSettingActivity screen = open();
        waitFor(() -> "20分钟".equals(text(screen, R.id.setting_watch_limit_text)));

        click(screen.findViewById(R.id.setting_watch_limit_text));
        // The watch-limit picker is shown under a different tag from the time pickers.
        Dialog picker = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("timingFrameDialog")).getDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.findViewById(R.id.wheelview_container), wheels);
        turn(wheels.get(0), 0);
        click(picker.findViewById(R.id.confirm_btn));

        assertEquals("不限", text(screen, R.id.setting_watch_limit_text));
        // Only the flag is checked; the wait ends once the saved JSON turns canSettingPlayTime to
        // false.
        waitFor(() -> !info(account).get("canSettingPlayTime").getAsBoolean());
    }

    /**
     * Fails if the account has no settingInfo or it is not a JSON object, which would mean the
     * screen saved nothing in the expected shape.
     */
    private static JsonObject info(Account account) {
        return new JsonParser().parse(account.setting.get("settingInfo").getAsString()).getAsJsonObject();
    }

    /** Turns a wheel to a value as a finger would: the wheel tells its listener. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue alone does not notify the listener; the shadow hands back the registered
        // listener, and calling it with the old and new values is what makes the screen react. A
        // wheel with no listener makes this call fail with a NullPointerException.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Recursive search that adds each NumberPicker in child order; a NumberPicker's own children
     * are not searched, and leaf views that are not pickers are skipped.
     */
    private static void wheels(android.view.View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static EyesSettingActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Routing by path makes ARouter start the activity on the application; the recorded intent
        // is then used to build the screen, so it gets whatever extras the route adds.
        ARouter.getInstance().build("/activity/eyes/setting").navigation();
        return Robolectric.buildActivity(EyesSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
