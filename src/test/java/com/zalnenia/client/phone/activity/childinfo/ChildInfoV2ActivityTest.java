/*
 * Drives the child-info form through Robolectric and checks where the child ends up after submit.
 * open() builds the screen from the intent that its ARouter route started. fillForm() works the
 * birthday dialog and then the gender dialog, and asserts that submit is enabled only once both
 * are set. Saved fields are read back from the account that server() holds for the session, or
 * searched for among its anonymous children.
 */
package com.zalnenia.client.phone.activity.childinfo;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.child.ChildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.Account;

/** Editing the child from the settings: nickname, birthday and gender go to the signed-in account and the device. */
@RunWith(RobolectricTestRunner.class)
public class ChildInfoV2ActivityTest {

    @Test
    public void editSavesTheChildToTheAccountAndReportsTheNewAgeGroup() throws Exception {
        // The account is taken before the screen opens, and after submit the child fields are read
        // from this same account object.
        Account account = server().sessions.get(signIn("13700000831").getToken().getToken()).account;
        ChildInfoV2Activity screen = open();
        fillForm(screen, "Ada831");
        String birthday = text(screen, R.id.edit_baby_birthday_tv);
        // Picker value 1 from fillForm shows as 女孩 here and is stored as gender 2 below, so the
        // picker value and the saved code are one apart.
        assertEquals("女孩", text(screen, R.id.edit_baby_sex_tv));

        click(screen.findViewById(R.id.child_submit_btn));
        // Submit finishes the screen when the save is done, and nothing below is checked until
        // isFinishing is true.
        waitFor(screen::isFinishing);
        assertEquals("Ada831", account.child.get("nickName").getAsString());
        assertEquals(birthday, account.child.get("birthday").getAsString());
        assertEquals(2, account.child.get("gender").getAsInt());
        assertEquals("Ada831", screen.getChildInfo().getNickName());
        // One year old instead of the default birthday of 2015: another age group.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // false is the default for a missing extra, so a result without isAgeChange fails here.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isAgeChange", false));
    }

    @Test
    public void offlineWithoutSignInTheChildIsKeptOnTheDeviceOnly() throws Exception {
        ChildInfoV2Activity screen = open();
        fillForm(screen, "Ben832");
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. It is set after fillForm, so only the submit
        // runs offline.
        shadowOf(network).setActiveNetworkInfo(null);
        click(screen.findViewById(R.id.child_submit_btn));
        // Offline, the screen is already finishing right after the click, so there is no wait.
        assertTrue(screen.isFinishing());
        assertEquals("Ben832", screen.getChildInfo().getNickName());
        // Every anonymous child on the server is checked, so an upload under any key fails the
        // test.
        for (com.google.gson.JsonObject child : server().anonChildren.values()) {
            assertFalse("Ben832".equals(child.get("nickName").getAsString()));
        }
    }

    @Test
    public void aSavedChildWithoutAGenderIsAskedForOne() throws Exception {
        ChildInfo child = new ChildInfo();
        child.setNickName("Cy833");
        child.setBirthday("2021-05-06");
        // Gender 0 is a child with no gender. saveChildInfo on one screen stores it, and the
        // second open() builds a new screen that reads it at start.
        child.setGender(0);
        open().saveChildInfo(child);
        ChildInfoV2Activity screen = open();
        assertEquals(screen.getString(R.string.child_sex_edit_tip_text), text(screen, R.id.edit_baby_sex_tv));
    }

    private static ChildInfoV2Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/child/v2").navigation(app);
        // getNextStartedActivity hands back the intent ARouter started on the application, and
        // setup() runs the new screen through create, start and resume.
        return Robolectric.buildActivity(ChildInfoV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Types the nickname, picks a birthday one year ago and the girl in the pickers the form opens. */
    private static void fillForm(ChildInfoV2Activity screen, String nickName) throws Exception {
        ((EditText) screen.findViewById(R.id.edit_baby_nick_edt)).setText(nickName);
        click(screen.findViewById(R.id.edit_baby_birthday_view));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar birthday = Calendar.getInstance();
        // DatePickerDialog months are zero-based like Calendar.MONTH, so the month passes through
        // unchanged. With today the 15th of a month, the birthday is the 1st of that month a year
        // earlier, one year and 14 days ago.
        date.updateDate(birthday.get(Calendar.YEAR) - 1, birthday.get(Calendar.MONTH), 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(screen.findViewById(R.id.child_submit_btn).isEnabled());
        click(screen.findViewById(R.id.edit_baby_sex_view));
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(sex).getView()).setValue(1);
        click(sex.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.findViewById(R.id.child_submit_btn).isEnabled());
    }
}
