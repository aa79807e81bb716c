package com.zalnenia.client.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.State;
import server.ZalneniaServer;

/** What the screen tests do again and again: wait for the server stand-in, let animations run, read texts. */
public final class Steps {

    private Steps() {
    }

    /** Runs the main looper until the answers from the server stand-in have arrived. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Taps a view and lets the main looper run. ButterKnife takes no tap until a message it posts on a tap has run,
     * and a test that ended after a tap leaves that message unsent: the flag is set again first.
     */
    public static void click(View view) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        idle();
    }

    /** Lets the screen's animations run out. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (the app's toasts are a TextView). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Calls a method of the JS bridge ("android") a screen gave its web page, as the page would (it loads nothing here). */
    public static Object js(com.tencent.smtt.sdk.WebView page, String method, Object... args) throws ReflectiveOperationException {
        Object bridge = shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface("android");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** The last URL the screen loaded into its web page; a "javascript:" one is a call into the page. */
    public static String loaded(com.tencent.smtt.sdk.WebView page) {
        return shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
    }

    public static State server() {
        return ZalneniaServer.get().state;
    }

    /** Signs in by SMS code as the phone screen does and keeps the token where the app keeps it. */
    public static LoginUserInfo signIn(String mobile) throws InterruptedException {
        RetrofitManager rm = RetrofitManager.getInstance();
        rm.getSmsCode(mobile, 1, new ZalneniaObserver<>());
        waitFor(() -> server().smsCodes.containsKey(mobile));
        LoginUserInfo[] info = {null};
        rm.mobileLogin(mobile, server().smsCodes.get(mobile).code, new ZalneniaObserver<LoginUserInfo>() {
            @Override
            public void onNext(LoginUserInfo result) {
                info[0] = result;
            }
        });
        waitFor(() -> info[0] != null);
        TokenConfig.getInstance(ZalneNiaApplication.getInstance()).saveToken(info[0].getToken());
        rm.setToken(info[0].getToken().getToken(), info[0].getToken().getRefreshToken());
        return info[0];
    }
}
