/*
 * Robolectric tests of the member centre 2.0, which the screen path in AppConfig selects only
 * after the splash model has read a system config whose vipVer is "2.0". The page calls the app
 * through jsGetUser and jsNotify, and the app answers by loading javascript:japp_notify(type,
 * data), whose data told() parses back into JSON. The tests cover the user hand-over, an unpaid
 * order that is cancelled, sign-in asked for by the page, and following links on the page's own
 * host only.
 */
package com.zalnenia.client.phone.activity.pay;

import static com.zalnenia.client.phone.Steps.js;
import static com.zalnenia.client.phone.Steps.loaded;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnenia.client.phone.activity.login.LoginV2Activity;
import com.zalnenia.client.phone.activity.splash.model.SplashModelImpl;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.library.bean.user.LoginUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.ZalneniaServer;

/** The member centre 2.0, which the server's system config switches on: user hand-over, sign-in and unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityV2Test {

    /**
     * Clears vipVer and puts the path version back to 1.0, so tests run after this one open the
     * first member centre.
     */
    @After
    public void backToVersion1() {
        server().vipVer = null;
        AppConfig.setActivityPathVersion("1.0");
    }

    @Test
    public void theServerConfigOpensVersion2WhichHandsThePageTheUserAndPaysUnpaid() throws Exception {
        String token = signIn("13800001611").getToken().getToken();
        PayActivityV2 screen = open();
        // jsGetUser returns the user as a JSON string, holding the token under "user" and the
        // channel under "ud".
        JsonObject user = (JsonObject) new JsonParser().parse((String) js(screen.payWebView, "jsGetUser", "1"));
        assertEquals(token, user.getAsJsonObject("user").get("token").getAsString());
        assertEquals("zalnenia", user.getAsJsonObject("ud").get("channel").getAsString());

        // jsNotify type 2 carries the pay parameters; the answer comes back as japp_notify with
        // the same type 2.
        js(screen.payWebView, "jsNotify", "2", "{\"payType\":2,\"tradeType\":\"APP\"}");
        waitFor(() -> loaded(screen.payWebView).startsWith("javascript:japp_notify(\"2\""));
        JsonObject result = told(screen);
        State.Order order = server().orders.stream().filter(o -> o.account.mobile.equals("13800001611")).findFirst().get();
        // The reply to the page carries status 2 and the id of the order the server made for this
        // account.
        assertEquals(2, result.get("status").getAsInt());
        assertEquals(order.orderId, result.get("orderId").getAsString());
        waitFor(() -> order.cancelled);
        assertFalse(server().accounts.get("13800001611").isVip());
    }

    @Test
    public void signInAskedByThePageHandsTheSignedInUserBackToIt() throws Exception {
        PayActivityV2 screen = open();
        // jsNotify type 1 asks for sign-in, and the login screen is started for a result.
        js(screen.payWebView, "jsNotify", "1", "");
        assertEquals(LoginV2Activity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // what the sign-in screens post when the user has signed in
        LoginUserInfo signedIn = signIn("13800001612");
        // Posting the signed-in user on the default EventBus is what makes the screen answer the
        // page with japp_notify type 1.
        EventBus.getDefault().post(signedIn);
        assertTrue(loaded(screen.payWebView).startsWith("javascript:japp_notify(\"1\""));
        assertEquals(signedIn.getToken().getToken(), told(screen).getAsJsonObject("user").get("token").getAsString());
        // The local member info shows vip 0 for the account just signed in.
        assertEquals(0, GreenVipManager.getInstance().getLocalVipInfo().getVip());
    }

    @Test
    public void thePageFollowsLinksOnItsOwnHostButNotToAnotherHost() throws Exception {
        PayActivityV2 screen = open();
        android.webkit.WebView page = (android.webkit.WebView) screen.payWebView.getView();
        String next = System.getProperty(ZalneniaServer.PROPERTY) + "vipphone_html/index.html";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/vipphone_html/index.html");
        // Both links are offered, but only the own-host one ends up as the page last loaded.
        assertEquals(next, loaded(screen.payWebView));
    }

    /** Opens the member centre the way its callers do, after the app read the system config at its start. */
    private static PayActivityV2 open() throws InterruptedException {
        server().vipVer = "2.0";
        new SplashModelImpl().loadSysConfig(false);
        // loadSysConfig works asynchronously, so the wait lasts until AppConfig switches to the
        // 2.0 path before routing to it.
        waitFor(() -> AppConfig.payActivityPath.equals(AppConfig.ActivityPaths.PAY_PATH_V2));
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PayActivityV2.class, intent).setup().get();
    }

    /** The data of the last japp_notify(type, data) call into the page. */
    private static JsonObject told(PayActivityV2 screen) {
        String call = loaded(screen.payWebView);
        // For javascript:japp_notify("2","{\"status\":2}") the substring starts two characters
        // after the first comma-quote and drops the closing quote and bracket, leaving
        // {\"status\":2}, which becomes {"status":2} once its escaped quotes are undone.
        String data = call.substring(call.indexOf(",\"") + 2, call.length() - 2).replace("\\\"", "\"");
        return (JsonObject) new JsonParser().parse(data);
    }
}
