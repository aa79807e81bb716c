/*
 * Signs in, opens the promotion page in ActiveActivity, then builds WXPayEntryActivity twice and
 * hands each one a PayResp as WeChat's SDK would. A cancelled answer must finish the entry screen,
 * run payResult(-1) in the page and leave the membership at 0. A successful answer must run
 * payResult(0), and once the server marks the account paid the membership refreshes to 1.
 * Finishing the page then reports RESULT_OK to its caller.
 */
package com.zalnenia.client.phone.wxapi;

import static com.zalnenia.client.phone.Steps.loaded;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalnenia.client.phone.activity.active.ActiveActivity;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.widget.webview.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ZalneniaServer;

/** WeChat's answer to a payment (its SDK calls onResp) reaches the open promotion page. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aCancelledPaymentIsToldUnpaidAndAPaidOneRefreshesTheMembership() throws Exception {
        signIn("13800001641");
        ARouter.getInstance().build(AppConfig.activeActivityPath)
                .withString("url", System.getProperty(ZalneniaServer.PROPERTY) + "h5/active/index.html").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActiveActivity page = Robolectric.buildActivity(ActiveActivity.class, intent).setup().get();
        // The web view is kept so that loaded() can read the last URL or script it was given.
        X5WebView web = (X5WebView) page.findViewById(com.zalnenia.client.phone.R.id.active_webView);

        // errCode -2 is WeChat's user-cancel code; the page is told -1, and the entry screen
        // finishes itself.
        assertTrue(answer(-2).isFinishing());
        assertEquals("javascript:payResult(-1)", loaded(web));
        assertEquals(0, GreenVipManager.getInstance().getVipStatus());

        // only WeChat could take the money: the test marks the account paid on the server
        server().accounts.get("13800001641").vipEnd = "2099-12-31";
        answer(0);
        assertEquals("javascript:payResult(0)", loaded(web));
        // The membership refresh is asynchronous, so its status is polled rather than asserted at
        // once.
        waitFor(() -> GreenVipManager.getInstance().getVipStatus() == 1);
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /**
     * A fresh entry activity is built for each answer, and onResp is called on it directly with
     * only errCode set.
     */
    private static WXPayEntryActivity answer(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }
}
