/*
 * Checks the device list screen under Robolectric. A signed-in account is given a second device on
 * the server, and the screen lists both with this phone first. The other row's exit button then
 * removes that device from the account and from the list. Offline, the list is hidden and a
 * NotContentWidget is the last view in the content frame.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.NotContentWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Account;

/** The account's signed-in devices: listed, this one marked, another one signed out. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    @Test
    public void anotherDeviceIsSignedOut() throws Exception {
        // signIn returns the login result; its token keys the server session, which leads to the
        // account object the screen's requests change.
        Account account = server().sessions.get(signIn("13700001531").getToken().getToken()).account;
        // Adds a second device keyed pad-1531, with its display name and a second text field.
        account.devices.put("pad-1531", new String[]{"Family pad", "2024-03-01 20:00:00"});

        DeviceManagerActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.list_device);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Laying the list out at 1080 × 1920 creates the row views, so getChildAt can reach both
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View pad = list.getChildAt(1);
        assertEquals("Family pad", ((TextView) pad.findViewById(R.id.device_name)).getText().toString());
        // Row 0 is this phone: it carries the expected state text and has no exit button.
        assertEquals("当前设备", ((TextView) list.getChildAt(0).findViewById(R.id.device_state)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.exit_btn).getVisibility());

        // The exit request removes the pad on the server; the list drops to one row and a toast
        // confirms it.
        click(pad.findViewById(R.id.exit_btn));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(account.devices.containsKey("pad-1531"));
        assertEquals(1, account.devices.size());
        assertEquals("退出成功", toast());
    }

    @Test
    public void offlineShowsNoListAndTheNoNetworkView() {
        // A null active network makes the screen open offline.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DeviceManagerActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.list_device).getVisibility());
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof NotContentWidget);
    }

    private static DeviceManagerActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // navigation() only records the intent, from which the screen is then built.
        ARouter.getInstance().build("/activity/device/manager").navigation();
        return Robolectric.buildActivity(DeviceManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
