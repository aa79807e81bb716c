/*
 * Robolectric tests of the first member centre, whose web page calls the app through a JS bridge
 * that the tests drive with Steps.js, while Steps.loaded reads what the screen last loaded into
 * its web view. The tests cover the token hand-over, an order made for Alipay or for the channel
 * set on ZalneNiaApplication, a payment that reports unpaid (payResult(-1)) after which the order
 * is cancelled on the server, a missing WeChat client, the fallback to the IP address when the
 * page never shakes hands, and which links the page may follow.
 */
package com.zalnenia.client.phone.activity.pay;

import static com.zalnenia.client.phone.Steps.js;
import static com.zalnenia.client.phone.Steps.loaded;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.GreenVipManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Optional;

import server.State;
import server.ZalneniaServer;

/** The member centre (v1): the web page orders through the JS bridge, the payment answers unpaid, the order is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void alipayOrderIsMadeOnTheServerComesBackUnpaidAndIsCancelled() throws Exception {
        String token = signIn("13800001601").getToken().getToken();
        PayActivity screen = open();
        assertEquals(AppConfig.vipPhoneUrl, loaded(screen.payWebView));
        // The page address lies under the server address held in the ZalneniaServer system
        // property, so the page is served by that server.
        assertTrue(AppConfig.vipPhoneUrl.startsWith(System.getProperty(ZalneniaServer.PROPERTY)));
        assertEquals(token, js(screen.payWebView, "getToken"));

        // handShark is called before getPayConfig, as the page does once it has loaded.
        js(screen.payWebView, "handShark");
        js(screen.payWebView, "getPayConfig", "{\"payType\":2,\"tradeType\":\"APP\"}");
        waitFor(() -> "javascript:payResult(-1)".equals(loaded(screen.payWebView)));
        // The order for this account must exist on the server before the cancel can be awaited;
        // get fails the test if none was made.
        State.Order order = orderOf("13800001601").get();
        waitFor(() -> order.cancelled);
        assertFalse(server().accounts.get("13800001601").isVip());
        // After the unpaid result, neither the server account nor the local GreenVipManager state
        // is a member.
        assertEquals(0, GreenVipManager.getInstance().getVipStatus());
    }

    @Test
    public void weChatPayWithoutWeChatMakesNoOrder() throws Exception {
        signIn("13800001602");
        PayActivity screen = open();
        js(screen.payWebView, "getPayConfig", "{\"payType\":1,\"tradeType\":\"APP\"}");
        // Without a WeChat client on the device, the screen only shows the not-installed toast and
        // asks the server for no order.
        assertEquals(screen.getString(R.string.share_wx_client_not_install), toast());
        assertFalse(orderOf("13800001602").isPresent());
    }

    @Test
    public void huaweiChannelOrdersForHuaweiPayWhichAnswersUnpaid() throws Exception {
        signIn("13800001603");
        // The channel is a static field, set before open so that the screen reads it when it
        // orders.
        ZalneNiaApplication.channel = "anp3";
        PayActivity screen = open();
        js(screen.payWebView, "getPayConfig", "{\"payType\":2,\"tradeType\":\"APP\"}");
        waitFor(() -> "javascript:payResult(-1)".equals(loaded(screen.payWebView)));
        State.Order order = orderOf("13800001603").get();
        // For this channel the order sent to the server has payType 9 and tradeType APPMB, though
        // the page asked for 2 and APP.
        assertEquals(9, order.request.get("payType").getAsInt());
        assertEquals("APPMB", order.request.get("tradeType").getAsString());
        waitFor(() -> order.cancelled);
    }

    @Test
    public void withoutTheHandshakeThePageReopensOnTheIpAddressAndReportsTheFailure() throws Exception {
        // The fallback changes AppConfig.vipPhoneUrl, so the first address is saved here and
        // restored in finally even if an assertion fails.
        String first = AppConfig.vipPhoneUrl;
        try {
            PayActivity screen = open();
            // Nobody calls handShark here, so after two seconds of main-looper time the screen
            // finishes and restarts itself with the IP address in its "url" extra.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(screen.isFinishing());
            Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AppConfig.vipPhoneIpUrl, again.getStringExtra("url"));
            PayActivity second = Robolectric.buildActivity(PayActivity.class, again).setup().get();
            assertEquals(AppConfig.vipPhoneIpUrl, loaded(second.payWebView));

            // the page on the IP address does not answer either: the failure is reported once, as result 2
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The failure is looked up in the server's batchDurLog logs as an entry whose A26 is
            // "2" and whose A28 is the IP address.
            waitFor(() -> server().logs.getOrDefault("log/batchDurLog", Collections.emptyList()).stream()
                    .map(JsonElement::getAsJsonObject)
                    .anyMatch(log -> new JsonPrimitive("2").equals(log.get("A26")) && new JsonPrimitive(AppConfig.vipPhoneIpUrl).equals(log.get("A28"))));
        } finally {
            AppConfig.setVipPhoneUrl(first);
        }
    }

    @Test
    public void thePageFollowsLinksOnItsOwnHostButNotToAnotherHost() {
        PayActivity screen = open();
        android.webkit.WebView page = (android.webkit.WebView) screen.payWebView.getView();
        // For shouldOverrideUrlLoading, false lets the WebView load the link itself, as it does on
        // the page's own host; true means the link on another host is not followed.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, System.getProperty(ZalneniaServer.PROPERTY) + "vipphone/agreement.html"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/vipphone/"));
    }

    private static PayActivity open() {
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static Optional<State.Order> orderOf(String mobile) {
        // Returns the first order the server holds for this mobile number, or empty if none was
        // made.
        return server().orders.stream().filter(o -> o.account.mobile.equals(mobile)).findFirst();
    }
}
