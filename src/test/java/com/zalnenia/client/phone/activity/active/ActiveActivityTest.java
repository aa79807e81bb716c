package com.zalnenia.client.phone.activity.active;

import static com.zalnenia.client.phone.Steps.idle;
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.pay.PayActivity;
import com.zalnenia.client.phone.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.ZalneniaServer;

/** The promotion page (v1): its address, its way to the member centre, its share popup and its unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class ActiveActivityTest {

    static final String PAGE = System.getProperty(ZalneniaServer.PROPERTY) + "h5/active/index.html";

    @Test
    public void pageLoadsItsAddressAndItsVipButtonOpensTheMemberCentre() throws Exception {
        ActiveActivity screen = open();
        // The screen adds the app's version query string to the address it was given.
        assertEquals(PAGE + AppConfig.getVersionQueryString(), loaded(screen.activeWebView));
        js(screen.activeWebView, "active_vip");
        assertEquals(PayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnpaidOrderIsCancelledAndThePageClosesWithoutAPaidResult() throws Exception {
        signIn("13800001621");
        ActiveActivity screen = open();
        js(screen.activeWebView, "getPayConfig", "{\"payType\":2,\"tradeType\":\"APP\"}");
        waitFor(() -> "javascript:payResult(-1)".equals(loaded(screen.activeWebView)));
        State.Order order = server().orders.stream().filter(o -> o.account.mobile.equals("13800001621")).findFirst().get();
        waitFor(() -> order.cancelled);

        // back finishes the screen; with no paid order it reports RESULT_CANCELED.
        js(screen.activeWebView, "back");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void sharingOpensThePlatformsAndCopyLinkCopiesTheLink() throws Exception {
        ActiveActivity screen = open();
        // copy_title and url are what copy link later joins into the clipboard text.
        js(screen.activeWebView, "share", "{\"copy_title\":\"Join us: \",\"url\":\"" + PAGE + "\",\"wx_main\":\"Summer\"}");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("分享至", ((TextView) content.findViewById(R.id.share_title_text)).getText().toString());
        RecyclerView platforms = content.findViewById(R.id.share_platform_list);
        // A popup is not laid out here, so the list is measured and laid out by hand; without
        // this, findViewHolderForAdapterPosition returns null.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        platforms.layout(0, 0, 1000, 1000);
        // Six platforms: position 0 is Weibo, 4 is QQ, and 5, the last, copies the link.
        assertEquals(6, platforms.getAdapter().getItemCount());
        ImageView weibo = platforms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_platform_img_id);
        assertEquals(R.drawable.share_platform_img_weibo, shadowOf(weibo.getDrawable()).getCreatedFromResId());
        ImageView qq = platforms.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.share_platform_img_id);
        assertEquals(R.drawable.share_platform_img_qq, shadowOf(qq.getDrawable()).getCreatedFromResId());

        platforms.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle();
        // Copying the link also dismisses the popup.
        assertFalse(popup.isShowing());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Join us: " + PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePageFollowsLinksOnItsOwnHostButNotToAnotherHost() {
        ActiveActivity screen = open();
        android.webkit.WebView page = (android.webkit.WebView) screen.activeWebView.getView();
        // false lets the web view load a page on the same host itself, e.g.
        // .../h5/active/index.html becomes .../h5/active/rules.html; true means the screen takes
        // over the link to another host.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, PAGE.replace("index", "rules")));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/h5/active/index.html"));
    }

    /**
     * Routing through ARouter yields the same intent the app builds; the shadow application
     * records it and it is taken off the queue here.
     */
    private static ActiveActivity open() {
        ARouter.getInstance().build(AppConfig.activeActivityPath).withString("url", PAGE).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ActiveActivity.class, intent).setup().get();
    }
}
