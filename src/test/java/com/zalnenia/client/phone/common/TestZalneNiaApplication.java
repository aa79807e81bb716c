package com.zalnenia.client.phone.common;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import server.ZalneniaServer;

/**
 * The Application of every Robolectric test (Robolectric picks a class named Test + the manifest's Application):
 * the real ZalneNiaApplication, started against the server stand-in on loopback. Robolectric makes a new
 * Application for each test in one JVM, while ARouter keeps its first one in static state and would navigate from
 * a stale context: that state is cleared first, so the app's own start registers its routes again.
 */
public class TestZalneNiaApplication extends ZalneNiaApplication {

    @Override
    public void onCreate() {
        ZalneniaServer.start();
        try {
            clearStatic(ARouter.class, "hasInit");
            clearStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit");
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // ButterKnife lets no click through until the looper runs what the last click posted; a test that ended
            // right after a click would leave the next test's clicks ignored
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // as in a new process: ResolutionUtil sizes for this test's display, no play list is left from the last test,
            // and the play records, stars, VIP rows, downloads and API logs go to this test's database
            for (String holder : new String[]{"com.zalnenia.library.utils.ResolutionUtil", "com.zalnenia.client.phone.utils.AudioPlayListUtils",
                    "com.zalnenia.client.phone.utils.PlayRecordUtils", "com.zalnenia.client.phone.utils.GreenDaoHelper",
                    "com.zalnenia.client.phone.utils.GreenVipManager", "com.zalnenia.client.phone.utils.download2.DownloadMusicRepository",
                    "com.zalnenia.client.phone.utils.download.DownloadRecordManager", "com.zalnenia.client.phone.utils.ApiLogUtils"}) {
                Field instance = Class.forName(holder).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // and FileProvider maps content URIs to this test's storage folders, not to those of the first test
            Field roots = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // and the clock starts again with each test: a tap of the last test must not make this test's first tap a fast click
            Field tap = Class.forName("com.zalnenia.client.phone.utils.PhoneUiHelper").getDeclaredField("lastTapTime");
            tap.setAccessible(true);
            tap.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clearStatic(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, false);
    }
}
