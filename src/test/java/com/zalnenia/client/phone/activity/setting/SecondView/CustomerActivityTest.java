package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.library.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.zip.ZipInputStream;

import server.ZalneniaServer;

/**
 * Customer service: the contact page shows once the service info has come from the server, and both log uploaders put
 * the zipped log into the server's logs bucket and clear it; offline the page does not show.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    @Test
    public void contactPageShowsAndTheLogsAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File txt = new File(FileUtil.getLogPath(app, "zalnenia/Log", "log.txt"));
        File zip = new File(FileUtil.getLogPath(app, "zalnenia/Log", "log.zip"));
        // Both uploaders zip the one log file and the first success deletes it: on a device both have sent it long
        // before an answer comes. So the server stand-in (its dispatch is synchronized) is held while the screen
        // starts, the main looper runs once both answers of dcapp/stsAuth are in, and no put is answered until both
        // are sent.
        ZalneniaServer server = ZalneniaServer.get();
        CustomerActivity screen;
        synchronized (server) {
            screen = open();
        }
        long end = System.currentTimeMillis() + 10000;
        while (logged("FeedBackUtil", ".*/dcapp/stsAuth,.*") < 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        Thread.sleep(50);
        synchronized (server) {
            waitFor(() -> logged("PutObject", "currentSize: (\\d+) totalSize: \\1") == 2);
        }
        waitFor(() -> screen.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // both log their success and the request id (the server's object key), then clear the local logs
        waitFor(() -> ShadowLog.getLogsForTag("RequestId").size() == 2 && !txt.exists() && !zip.exists());
        assertEquals(2, logged("PutObject", "UploadSuccess"));
        for (ShadowLog.LogItem id : ShadowLog.getLogsForTag("RequestId")) {
            assertTrue(id.msg.startsWith("logs/"));
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(server.state.logFiles.get(id.msg)))) {
                assertEquals("log.txt", in.getNextEntry().getName());
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("feedback"));
            }
        }
    }

    @Test
    public void offlineShowsTheNoNetworkViewInstead() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CustomerActivity screen = open();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_content).getVisibility());
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof NotContentWidget);
    }

    private static long logged(String tag, String regex) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.matches(regex)).count();
    }

    private static CustomerActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/setting/customer").navigation();
        return Robolectric.buildActivity(CustomerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
