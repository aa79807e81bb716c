/*
 * Opens the customer-service dialog over the network-test screen and waits for the contact fetched
 * from the test server to fill in. It then taps copy and checks the clipboard and the toast. The
 * host is built from the intent that ARouter recorded, and the dialog is looked up by the same tag
 * it was shown under.
 */
package com.zalnenia.client.phone.widget.dialog;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.TestNetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer-service dialog the player and class screens open: the WeChat contact from the server, copied on a tap. */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceFrameDialogTest {

    @Test
    public void contactComesFromTheServerAndIsCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating with no context still records the start on the application, which is where
        // the intent is read back from.
        ARouter.getInstance().build("/activity/testnet").navigation();
        TestNetActivity host = Robolectric.buildActivity(TestNetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SettingServiceFrameDialog.getInstance(host).show(host.getFragmentManager(), "SettingServiceFrameDialog");
        // Idling commits the show() transaction, so the fragment and its dialog exist when they
        // are looked up.
        idle();
        Dialog dialog = SettingServiceFrameDialog.class.cast(host.getFragmentManager().findFragmentByTag("SettingServiceFrameDialog")).getDialog();
        TextView number = dialog.findViewById(R.id.contact_number);
        // The contact comes from an asynchronous server answer, so the text is polled until it
        // holds the test server's contact value.
        waitFor(() -> "kids-help".equals(number.getText().toString()));
        assertEquals("Customer service", ((TextView) dialog.findViewById(R.id.contact_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.copy_contact_btn).getVisibility());

        click(dialog.findViewById(R.id.copy_contact_btn));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kids-help", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // toast() gives the latest toast text, which must be the app's copied message.
        assertEquals("已复制", toast());
    }
}
