/*
 * Covers the web screens by starting them through ARouter and reading what the shadowed WebView
 * loaded. The privacy test checks the title, the asset URL with the version query appended, and
 * that back finishes the screen. The bridge test signs in, opens a server page and calls the
 * page's android JavaScript interface by reflection. The help test checks that the given URL is
 * loaded unchanged. start picks up the Intent the route call left on the application, and web with
 * find digs the platform WebView out of the view at R.id.webView.
 */
package com.zalnenia.client.phone.activity.game;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.library.bean.user.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

/** The web pages: the privacy page from the assets, the server's pages with their script bridge, and the help page. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void privacyPageOpensFromTheAssetsUnderItsTitleAndBackCloses() throws Exception {
        // as the sign-in screen opens it
        ARouter.getInstance().build("/activity/game").withString("gameUrl", "file:///android_asset/one.html")
                .withString("title", "隐私政策").navigation();
        GameActivity screen = start(GameActivity.class);
        assertEquals("隐私政策", text(screen, R.id.top_title_name));
        // The loaded URL is the given one with AppConfig.getVersionQueryString() appended, so a
        // comparison with the bare file URL would fail.
        assertEquals("file:///android_asset/one.html" + AppConfig.getVersionQueryString(), shadowOf(web(screen)).getLastLoadedUrl());
        // Opening and closing the asset shows that one.html is in the assets; a missing file
        // throws IOException and fails the test.
        screen.getAssets().open("one.html").close();

        click(screen.findViewById(R.id.back_btn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pageScriptReadsTheTokenAndGetsAFreshOneFromTheServer() throws Exception {
        // The signed-in user is kept so its token can be compared with what the bridge hands out.
        LoginUserInfo user = signIn("13700001802");
        // as the settings' service dialog opens the speed test: a page of the server stand-in
        ARouter.getInstance().build("/activity/game").withString("gameUrl", AppConfig.speedTestUrl).navigation();
        GameActivity screen = start(GameActivity.class);
        // The server base is read from the zalnenia.server system property, so the prefix check
        // ties the speed-test page to the server the tests run against.
        assertTrue(shadowOf(web(screen)).getLastLoadedUrl().startsWith(System.getProperty("zalnenia.server") + "speedTest/"));

        // The bridge's class is not known at compile time here, so its methods are looked up by
        // name through reflection.
        Object bridge = shadowOf(web(screen)).getJavascriptInterface("android");
        String old = user.getToken().getToken();
        assertEquals(old, bridge.getClass().getMethod("getToken").invoke(bridge));
        // the page's script runs on its own thread, not the main one
        String fresh = CompletableFuture.supplyAsync(() -> call(bridge, "refreshToken")).get();
        // A fresh token must be non-empty, differ from the old one and be a key in the server's
        // sessions map, which shows the server issued it.
        assertNotEquals("", fresh);
        assertNotEquals(old, fresh);
        assertTrue(server().sessions.containsKey(fresh));
    }

    @Test
    public void helpPageShowsTheAddressItIsGiven() throws Exception {
        // The help address is built on the same server base as the speed-test page.
        String url = System.getProperty("zalnenia.server") + "h5/help/index.html";
        ARouter.getInstance().build("/activity/help").withString("url", url).navigation();
        HelpActivity screen = start(HelpActivity.class);
        assertEquals(url, shadowOf(web(screen)).getLastLoadedUrl());
    }

    /**
     * Builds and sets up the activity from the Intent left by the preceding route call, so each
     * test must navigate before calling this.
     */
    private static <T extends android.app.Activity> T start(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(cls, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Wraps the checked reflection exceptions in IllegalStateException, so the call can run inside
     * the Supplier lambda given to supplyAsync, which cannot throw checked exceptions.
     */
    private static String call(Object bridge, String name) {
        try {
            return (String) bridge.getClass().getMethod(name).invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system web view that the X5 web view shows when its own engine is not installed. */
    private static WebView web(android.app.Activity screen) {
        return find(screen.findViewById(R.id.webView));
    }

    /**
     * Depth-first search: it checks the view itself before its children, and the children in index
     * order. It returns the first WebView found, or null when the tree has none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
