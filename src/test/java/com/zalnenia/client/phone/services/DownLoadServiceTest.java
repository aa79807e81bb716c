/*
 * Tests the update download service against the server that ZalneniaServer starts. startDownload
 * either starts DownLoadService with an intent or, when an APK with the given MD5 is already
 * stored, starts nothing. The test builds the IntentService and calls onHandleIntent directly on
 * the test thread, then watches the callback, which records start, finished and permission events
 * in calls. The package manager's install permission is set per test and reset after each one.
 */
package com.zalnenia.client.phone.services;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ZalneniaServer;

/**
 * The app update: the new APK fetched from the server stand-in into the app's storage, checked by its MD5 and handed to
 * the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    /**
     * The application instance the service works with; its storage holds the APK and its shadow
     * records started services and activities.
     */
    private final ZalneNiaApplication app = ZalneNiaApplication.getInstance();
    /**
     * ZalneniaServer.start() returns the base URL, and the APK path is appended to it.
     */
    private final String url = ZalneniaServer.start() + "media/app/latest.apk";
    private final List<String> calls = new ArrayList<>();
    /**
     * Progress is not recorded, so calls holds only the start, finished and permission events, in
     * the order they arrive.
     */
    private final DownLoadService.DownLoadCallback callback = new DownLoadService.DownLoadCallback() {
        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onProgress(int per) {
        }

        @Override
        public void onFinished() {
            calls.add("finished");
        }

        @Override
        public void needPermission() {
            calls.add("permission");
        }
    };

    /**
     * Runs after every test, so the next one starts with installs refused.
     */
    @After
    public void forbidInstalls() {
        // the flag outlives the test on this host
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
    }

    @Test
    public void updateApkIsDownloadedAndHandedToTheInstaller() throws Exception {
        // installs are allowed: the downloaded APK goes straight to the installer
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // With an empty MD5 the service is started to download the file.
        DownLoadService.startDownload(app, url, "", callback);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), intent.getComponent().getClassName());

        // Calling onHandleIntent directly runs the download here; waitFor still allows for
        // callbacks that arrive by post.
        Robolectric.buildIntentService(DownLoadService.class, intent).create().get().onHandleIntent(intent);

        waitFor(() -> calls.contains("finished"));
        assertEquals(List.of("start", "finished"), calls);
        File apk = new File(FileUtil.getDownLoadFileDir(app, "zalnenia/apk"), "zalnenia.apk");
        // The first four bytes of the stored file must match those the server sends.
        assertArrayEquals(new byte[]{'P', 'K', 5, 6}, java.util.Arrays.copyOf(Files.readAllBytes(apk.toPath()), 4));
        assertFalse(ZalneNiaApplication.isUpdateDownloading);
        // Installs being allowed, the finished download starts a VIEW intent with the APK MIME
        // type and a URI ending in zalnenia.apk.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("zalnenia.apk"));
    }

    @Test
    public void failedDownloadEndsTheCallersProgress() throws Exception {
        // the server has no such file: the caller's progress must end, and no installer starts
        DownLoadService.startDownload(app, url.replace("latest.apk", "missing"), "", callback);
        Intent intent = shadowOf(app).getNextStartedService();

        Robolectric.buildIntentService(DownLoadService.class, intent).create().get().onHandleIntent(intent);

        waitFor(() -> calls.contains("finished"));
        // A failed download still reports start then finished, clears the downloading flag, starts
        // no activity and posts no notification.
        assertEquals(List.of("start", "finished"), calls);
        assertFalse(ZalneNiaApplication.isUpdateDownloading);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void apkAlreadyThereIsInstalledOnlyWhenItsMd5Matches() throws Exception {
        // An APK is written where the download would land, and its MD5 is computed from the file
        // itself.
        File apk = new File(FileUtil.getDownLoadFileDir(app, "zalnenia/apk"), "zalnenia.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("an older download".getBytes());
        }
        String md5 = MD5Util.getStrFileMD5String(apk.getPath());

        // A matching MD5 starts no service; with installs not allowed, the callback only asks for
        // permission.
        DownLoadService.startDownload(app, url, md5, callback);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(List.of("permission"), calls);

        // A different MD5 deletes the stored file and starts the service to download again.
        DownLoadService.startDownload(app, url, "0123456789abcdef0123456789abcdef", callback);
        assertFalse(apk.exists());
        assertEquals(DownLoadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
