/*
 * Robolectric tests for the child-information form. The first test fills the nickname and picks
 * birthday and sex through the form's dialogs, shows that an empty nickname is refused with a
 * toast, then saves and checks the child now stored on the server account. The second saves a
 * child through one activity instance and checks that a fresh instance shows it. The confirm
 * helper idles the main looper before and after pressing a dialog's confirm button, so the dialog
 * exists when it is looked up and its choice has reached the form when the test reads it.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.child.ChildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Account;

/** The child form of the settings: an empty nickname is refused, a filled form goes to the account and the device. */
@RunWith(RobolectricTestRunner.class)
public class KidsInfoActivityTest {

    /**
     * The submit button stays disabled while only the nickname is filled; it enables once birthday
     * and sex are picked.
     */
    @Test
    public void emptyNicknameIsRefusedThenTheChildIsSavedToTheAccount() throws Exception {
        Account account = server().sessions.get(signIn("13700001551").getToken().getToken()).account;
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/setting/childinfo").navigation();
        KidsInfoActivity screen = Robolectric.buildActivity(KidsInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText nick = screen.findViewById(R.id.et_child_name);
        nick.setText("Leo1551");
        assertFalse(screen.findViewById(R.id.btn_submit).isEnabled());
        click(screen.findViewById(R.id.et_child_birthday));
        // No wheel is turned, so the picker's default date is accepted; its value is read back
        // rather than assumed.
        confirm(screen, "SelectDatePickerDialog");
        String birthday = text(screen, R.id.et_child_birthday);
        // The birthday field must no longer show its placeholder text.
        assertNotEquals("您孩子那天出生的", birthday);
        click(screen.findViewById(R.id.et_child_sex));
        confirm(screen, "babySexFrameDialog");
        // The sex picker's default choice is 男孩, which is saved as gender 1.
        assertEquals("男孩", text(screen, R.id.et_child_sex));
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());

        nick.setText("");
        // With the nickname cleared, the submit click ends in the empty-nickname toast instead of
        // a save.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(screen.getString(R.string.setting_baby_nick_empty_tip), toast());
        assertFalse(screen.isFinishing());

        nick.setText("Leo1551");
        click(screen.findViewById(R.id.btn_submit));
        // The save is asynchronous; the form finishes only after the server accepts it.
        waitFor(screen::isFinishing);
        // The server account keeps the child as JSON with the keys nickName, birthday and gender.
        assertEquals("Leo1551", account.child.get("nickName").getAsString());
        assertEquals(birthday, account.child.get("birthday").getAsString());
        assertEquals(1, account.child.get("gender").getAsInt());
        assertEquals("Leo1551", screen.getChildInfo().getNickName());
    }

    /**
     * A child saved by one instance is shown by the next one opened, with gender 2 rendered as 女孩.
     */
    @Test
    public void theStoredChildIsShownForEditing() throws Exception {
        signIn("13700001552");
        ChildInfo child = new ChildInfo();
        child.setNickName("Mia1552");
        child.setBirthday("2019-05-01");
        child.setGender(2);
        // This instance only serves to call saveChildInfo; the form under test is the next one.
        Robolectric.buildActivity(KidsInfoActivity.class).setup().get().saveChildInfo(child);
        KidsInfoActivity screen = Robolectric.buildActivity(KidsInfoActivity.class).setup().get();
        assertEquals("Mia1552", text(screen, R.id.et_child_name));
        assertEquals("2019-05-01", text(screen, R.id.et_child_birthday));
        assertEquals("女孩", text(screen, R.id.et_child_sex));
    }

    /** Presses the confirm button of the picker dialog the form opened. */
    private static void confirm(KidsInfoActivity screen, String tag) throws Exception {
        // Runs pending main-looper tasks so the dialog fragment has been added and can be found by
        // its tag.
        idle();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        click(dialog.getDialog().findViewById(R.id.confirm_btn));
        // Lets the confirm's effects reach the form before the caller reads its fields.
        idle();
    }
}
