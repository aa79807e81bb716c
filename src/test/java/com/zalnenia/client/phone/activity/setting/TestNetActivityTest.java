/*
 * Drives the network log screen from start to save. The route builds a start intent that carries
 * two log lines, and Robolectric builds the activity from that intent. showNetError then appends a
 * failure row, and the list is laid out so its rows can be read. Tapping save is checked by
 * waiting for its toast and then for a non-empty file at the path StorageUtils gives.
 */
package com.zalnenia.client.phone.activity.setting;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The network log page: the lines it is given are listed, a failure is added, and the list is saved as a picture. */
@RunWith(RobolectricTestRunner.class)
public class TestNetActivityTest {

    @Test
    public void logLinesAreListedAndSavedAsAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the intent this route starts on the application, and
        // getNextStartedActivity on the line after takes it from there, so the route must be
        // followed first.
        ARouter.getInstance().build("/activity/testnet")
                .withStringArrayList("logList", new ArrayList<>(Arrays.asList("ping ok", "dns ok"))).navigation();
        TestNetActivity screen = Robolectric.buildActivity(TestNetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Adds the third row after the two given lines; the row 2 assertion shows the exception
        // message is not what that row displays.
        screen.showNetError(new RuntimeException("timeout"));
        RecyclerView list = screen.findViewById(R.id.log_recycler_view);
        // Without a measure and layout pass RecyclerView has no child views, so getChildAt would
        // return null; the 1080 by 1920 bounds give all three rows a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row is its index, two dashes and the line: index 0 with "ping ok" gives "0--ping
        // ok".
        assertEquals("0--ping ok", ((TextView) list.getChildAt(0).findViewById(R.id.text_net_text)).getText().toString());
        assertEquals("2--原生 error", ((TextView) list.getChildAt(2).findViewById(R.id.text_net_text)).getText().toString());

        click(screen.findViewById(R.id.save_btn));
        // waitFor polls until the save has shown a toast, since checking at once could find none
        // yet.
        waitFor(() -> toast() != null);
        assertEquals(screen.getString(R.string.setting_service_qr_code_saved_tip), toast());
        // A non-empty file shows the picture was written, not only that the tip appeared.
        assertTrue(StorageUtils.getNetLogFile(app).length() > 0);
    }
}
