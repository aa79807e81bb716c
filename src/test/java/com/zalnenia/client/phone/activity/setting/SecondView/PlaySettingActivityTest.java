/*
 * Robolectric tests for the play-settings screen's switches. For a signed-in parent, the switches
 * must show the setting planted on the account, and toggling one must change the account's saved
 * JSON and the screen's current setting while the other key is kept. For a guest, toggling English
 * first must update the device's LanguageConfig and create an entry in the server's settings keyed
 * by device id.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.Switch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Account;

/** Play settings: the switches show the account's setting and a change is kept on the device and on the server. */
@RunWith(RobolectricTestRunner.class)
public class PlaySettingActivityTest {

    /**
     * The account's settingInfo has isSkipFilmHead true and canPlayAt4G false; the 4G switch is
     * turned on and both keys are checked afterwards.
     */
    @Test
    public void switchesShowTheAccountSettingAndAChangeIsSaved() throws Exception {
        Account account = server().sessions.get(signIn("13700001511").getToken().getToken()).account;
        account.setting = new JsonObject();
        account.setting.addProperty("settingInfo", "{\"isSkipFilmHead\":true,\"canPlayAt4G\":false}");

        PlaySettingActivity screen = open();
        // The switches are set only after the asynchronous load, so the wait is on the skip switch
        // turning checked.
        waitFor(() -> ((Switch) screen.findViewById(R.id.setting_skip_switch)).isChecked());
        assertFalse(((Switch) screen.findViewById(R.id.setting_play_switch)).isChecked());

        screen.findViewById(R.id.setting_play_switch).performClick();
        // The server copy changes only once the save request completes.
        waitFor(() -> info(account.setting).get("canPlayAt4G").getAsBoolean());
        // The saved string still carries the untouched key, so the save sends the whole setting.
        assertTrue(info(account.setting).get("isSkipFilmHead").getAsBoolean());
        assertTrue(screen.getCurrentSetting().getSettingInfo().contains("\"canPlayAt4G\":true"));
    }

    /**
     * There is no signIn, so the setting goes to the server's anonSettings map keyed by the device
     * id from DeviceInfoStore.
     */
    @Test
    public void guestChoiceOfEnglishFirstGoesToTheDeviceSetting() throws Exception {
        PlaySettingActivity screen = open();
        String udid = DeviceInfoStore.getInstance(screen).getDeviceId();
        // The entry is removed first so the wait below only passes once this save has arrived.
        server().anonSettings.remove(udid);
        screen.findViewById(R.id.setting_subtitle_switch).performClick();
        // The device value changes synchronously with the click: language type 2 is what
        // LanguageConfig holds after English first is switched on.
        assertEquals(2, LanguageConfig.getInstance(screen).getLanguageType());
        waitFor(() -> server().anonSettings.containsKey(udid));
        assertTrue(info(server().anonSettings.get(udid)).get("isPriorityEnglish").getAsBoolean());
    }

    /**
     * Takes either an account's setting or an anonSettings entry, since both hold the JSON string
     * under settingInfo.
     */
    private static JsonObject info(JsonObject setting) {
        return new JsonParser().parse(setting.get("settingInfo").getAsString()).getAsJsonObject();
    }

    private static PlaySettingActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/play/setting").navigation();
        return Robolectric.buildActivity(PlaySettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
