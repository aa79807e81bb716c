package com.zalnenia.client.phone.activity.active;

import static com.zalnenia.client.phone.Steps.js;
import static com.zalnenia.client.phone.Steps.loaded;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.activity.splash.model.SplashModelImpl;
import com.zalnenia.client.phone.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

/** The promotion page 2.0, which the server's system config switches on: its orders come back unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ActiveActivityV2Test {

    @After
    public void backToVersion1() {
        server().vipVer = null;
        AppConfig.setActivityPathVersion("1.0");
    }

    @Test
    public void anOrderFromThePageIsToldUnpaidCancelledAndThePageClosesWithoutAPaidResult() throws Exception {
        // Orders are made per account, so the user signs in before the page asks to pay.
        signIn("13800001631");
        server().vipVer = "2.0";
        new SplashModelImpl().loadSysConfig(false);
        waitFor(() -> AppConfig.activeActivityPath.equals(AppConfig.ActivityPaths.ACTIVE_PATH_V2));
        ARouter.getInstance().build(AppConfig.activeActivityPath).withString("url", ActiveActivityTest.PAGE).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActiveActivityV2 screen = Robolectric.buildActivity(ActiveActivityV2.class, intent).setup().get();
        assertEquals(ActiveActivityTest.PAGE + AppConfig.getVersionQueryString(), loaded(screen.activeWebView));

        // The first argument "2" names the notification; the reply comes back as a
        // javascript:japp_notify("2", ...) call.
        js(screen.activeWebView, "jsNotify", "2", "{\"payType\":2,\"tradeType\":\"APP\"}");
        waitFor(() -> loaded(screen.activeWebView).startsWith("javascript:japp_notify(\"2\""));
        State.Order order = server().orders.stream().filter(o -> o.account.mobile.equals("13800001631")).findFirst().get();
        // The reply's JSON is escaped inside a JavaScript string, hence the backslashed quotes; it
        // carries status 2 and this order's id.
        assertTrue(loaded(screen.activeWebView).contains("status\\\":2,\\\"orderId\\\":\\\"" + order.orderId));
        waitFor(() -> order.cancelled);

        // jsRoute "0" closes the page; no order was paid, so the result is RESULT_CANCELED.
        js(screen.activeWebView, "jsRoute", "0", "");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void thePageFollowsLinksOnItsOwnHostButNotToAnotherHost() {
        ARouter.getInstance().build(AppConfig.ActivityPaths.ACTIVE_PATH_V2).withString("url", ActiveActivityTest.PAGE).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActiveActivityV2 screen = Robolectric.buildActivity(ActiveActivityV2.class, intent).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) screen.activeWebView.getView();
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ActiveActivityTest.PAGE.replace("index", "rules")));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/h5/active/index.html"));
    }
}
