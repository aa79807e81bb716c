/*
 * Walks the child info screen in guide mode, opened through the /activity/child route with isGuide
 * set. The first test pages from the guide to the form, then fills in the nickname, birthday and
 * gender through their picker dialogs and submits. It then checks the child among the test
 * server's anonymous children and on the screen, and waits for home to start. The second test
 * checks how the nickname field trims input and which toasts it shows. The helpers confirm a
 * picker by its fragment tag and search the server's children by nickname.
 */
package com.zalnenia.client.phone.activity.childinfo;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The first-run child guide and form: the child is saved on the server stand-in and on the device, then home opens. */
@RunWith(RobolectricTestRunner.class)
public class ChildInfoActivityTest {

    @Test
    public void firstRunGuideSavesTheChildThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/child").withBoolean("isGuide", true).navigation(app);
        ChildInfoActivity screen = Robolectric.buildActivity(ChildInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.guide_view).getVisibility());
        click(screen.findViewById(R.id.guide_next_btn));
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.baby_root_view).getVisibility());

        ((EditText) screen.findViewById(R.id.nick_edt)).setText("Mia801");
        // Submit stays disabled while only the nickname is filled in.
        assertFalse(screen.findViewById(R.id.baby_submit_btn).isEnabled());
        click(screen.findViewById(R.id.birthday_view));
        // Confirming the pickers without changing them keeps their defaults: 2015-06-01 and 男孩
        // ("boy").
        confirm(screen, "SelectDatePickerDialog");
        assertEquals("2015-06-01", text(screen, R.id.birthday_tv));
        click(screen.findViewById(R.id.sex_view));
        confirm(screen, "babySexFrameDialog");
        assertEquals("男孩", text(screen, R.id.sex_tv));
        assertTrue(screen.findViewById(R.id.baby_submit_btn).isEnabled());

        click(screen.findViewById(R.id.baby_submit_btn));
        idle();
        // The save reaches the server asynchronously. Gender is stored as 1 for 男孩.
        waitFor(() -> find("Mia801") != null);
        JsonObject saved = find("Mia801");
        assertEquals("2015-06-01", saved.get("birthday").getAsString());
        assertEquals(1, saved.get("gender").getAsInt());
        // getChildInfo() stays null until the save has come back to the screen.
        waitFor(() -> screen.getChildInfo() != null);
        assertEquals("Mia801", screen.getChildInfo().getNickName());

        // Home opens once the home data is in and the transition has run its 3 seconds.
        waitFor(() -> {
            // Each poll advances the main looper clock by 500 ms so the delayed start can fire.
            // peek leaves the intent in place for getNextStartedActivity below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nicknameKeepsUpToEightLettersAndDigits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/child").withBoolean("isGuide", true).navigation(app);
        ChildInfoActivity screen = Robolectric.buildActivity(ChildInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText nick = screen.findViewById(R.id.nick_edt);
        // The "!" is dropped, and the toast says that only up to 8 Chinese or English characters
        // may be entered.
        nick.setText("Mia!");
        assertEquals("Mia", nick.getText().toString());
        assertEquals("只可输入8字以内的中英文哦！", toast());
        // Ten letters are cut to the first eight, and the nickname error tip is shown.
        nick.setText("Abcdefghij");
        assertEquals("Abcdefgh", nick.getText().toString());
        assertEquals(screen.getString(R.string.setting_baby_nick_error_tip), toast());
        // Birthday and gender are still to be chosen.
        assertFalse(screen.findViewById(R.id.baby_submit_btn).isEnabled());
    }

    /** Presses the confirm button of the picker dialog the form opened. */
    private static void confirm(ChildInfoActivity screen, String tag) throws Exception {
        // Idles first so the dialog fragment has been added before it is looked up.
        idle();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        click(dialog.getDialog().findViewById(R.id.confirm_btn));
        idle();
    }

    /** The child the server stand-in keeps for a device without sign-in, found by nickname. */
    private static JsonObject find(String nickName) {
        // Scans the values of anonChildren and returns null until the save has arrived.
        for (JsonObject child : server().anonChildren.values()) {
            if (nickName.equals(child.get("nickName").getAsString())) {
                return child;
            }
        }
        return null;
    }
}
