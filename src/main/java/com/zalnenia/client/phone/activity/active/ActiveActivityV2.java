/*
 * Hosts a web campaign page in an X5WebView and connects it to native login, payment and sharing.
 * Page scripts call jsBridge, exposed as "android", to start login, submit pay orders, route,
 * share or open the VIP pay screen. Results go back to the page as javascript:japp_notify(code,
 * data) through callJsNotify. Orders go through PayPresenter, whose onOrderLoaded callback picks a
 * pay path by ZalneNiaApplication.channel and the order's pay type. Pay and login outcomes arrive
 * later through messageHandler, SDK listeners and EventBus events, and the paid flag makes
 * finish() return RESULT_OK.
 */
package com.zalnenia.client.phone.activity.active;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.pay.presenter.PayPresenter;
import com.zalnenia.client.phone.activity.pay.view.PayView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.entity.pay.PayShareEntity;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.HuaweiPayManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.XiaomiPayManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.popup.ShareActivePopupWindow;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.client.phone.widget.webview.WebViewJavaScriptFunction;
import com.zalnenia.client.phone.widget.webview.X5WebView;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.PayResult;
import com.zalnenia.library.bean.pay.RequestOrderBody;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/active2.0")
public class ActiveActivityV2 extends BaseActivity implements PayView {

    private static final String LOG_TAG = ActiveActivityV2.class.getSimpleName();

    private static final String JS_INTERFACE_NAME = "android";

    /**
     * Message codes for messageHandler. Payment SDK results and the delayed XiaomiPayManager steps
     * are posted here, so they are handled on the handler's thread.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_XIAOMI_PAY_START = 2;
    private static final int MSG_XIAOMI_PAY_SUCCESS = 3;
    private static final int MSG_XIAOMI_PAY_FAIL = 4;

    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Filled by ARouter injection from the "url" extra. loadPage appends
     * AppConfig.getVersionQueryString() to it, and shouldOverrideUrlLoading compares link hosts
     * against it.
     */
    @Autowired(name = "url")
    String targetUrl;

    @BindView(R.id.active_webView)
    X5WebView activeWebView;

    @BindView(R.id.active_root)
    FrameLayout rootLayout;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    private LoadingView loadingView;

    private ShareActivePopupWindow sharePopup;
    private PayPresenter payPresenter;
    private String orderId;
    private int payType;
    private OrderEntity.PayMap payMap;

    /**
     * Non-null only while a page-supplied custom view is shown. It is set and cleared together
     * with customView and customViewCallback.
     */
    private FullscreenContainer fullscreenContainer;

    private String miniProgramPath;
    private WXUtils wxUtils;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself, so only links on
            // targetUrl's host load in place. Example: with targetUrl on host h1, a link on host
            // h2 returns true and is dropped, while a link on h1 returns false and loads. When
            // targetUrl is null, every link loads.
            return targetUrl != null && !TextUtils.equals(Uri.parse(targetUrl).getHost(), Uri.parse(url).getHost());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Set after a successful payment or login, so finish() reports RESULT_OK to the caller.
     */
    private boolean paid = false;
    /**
     * While this is true, the back key ignores WebView history and closes the activity. It starts
     * true, and handlePaySuccess sets it true again.
     */
    private boolean webBackDisabled = true;

    WebViewJavaScriptFunction jsBridge = new WebViewJavaScriptFunction() {

        // Returns the user-info JSON that PayPresenter builds from a token. Type "2" first fetches
        // a fresh token synchronously through RetrofitManager, and an IOException falls back to
        // the stored token.
        @JavascriptInterface
        public String jsGetUser(String type) {
            saveLog("jsGetUser type: " + type);
            String token = TokenConfig.getInstance(getApplication()).getToken();
            if ("2".equals(type)) {
                saveLog("refreshToken");
                try {
                    token = RetrofitManager.getInstance().getNewToken();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String userInfoJson = payPresenter.buildUserInfoJson(token);
            saveLog("jsGetUser userInfoJson: " + userInfoJson);
            return userInfoJson;
        }

        @Override
        public void onJsFunctionCalled(String tag) {

        }


        // Type "1" starts login on the UI thread, and type "2" passes the order JSON to
        // submitPayOrder on the calling thread. Other types are only logged.
        @JavascriptInterface
        public void jsNotify(String type, String data) {
            saveLog("jsNotify type: " + type + ", data: " + data);
            if ("1".equals(type)) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        startLogin();
                    }
                });
            } else if ("2".equals(type)) {
                submitPayOrder(data);
            }
        }

        @JavascriptInterface
        public void jsRoute(String type, String data) {
            saveLog("jsRoute type: " + type + ", data: " + data);
            // "0" closes the page and "1" and "2" do nothing. "3" opens a mini program when data
            // parses to a non-empty route, and "4" hands data to handleShare.
            switch (type) {
                case "0":
                    finish();
                    break;
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    String route = payPresenter.parseRouteUrl(data);
                    if (!TextUtils.isEmpty(route)) {
                        // Kept in a field because jumpToMiniProgram reads it later, after the post
                        // to the UI thread.
                        miniProgramPath = route;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                jumpToMiniProgram();
                            }
                        });
                    }
                    break;
                case "4":
                    handleShare(data);
                    break;
            }
        }

        @JavascriptInterface
        public void jsLog(String type, String data) {
            saveLog("jsLog type: " + type);
            if ("1".equals(type)) {
                saveLog("jsLog: " + data);
            }
        }


        @JavascriptInterface
        public void active_vip() {
            runOnUiThread(new Runnable() {
                public void run() {
                    openVipPay();
                }
            });
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At full progress the fallback back button is hidden and the spinner stopped. Nothing
            // in this class shows the button again, so it serves only until the first complete
            // load.
            if (newProgress == 100) {
                ivBack.setVisibility(View.GONE);
                loadingView.stop();
            }

        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    };

    /**
     * Handles the anp3 channel. A failure reports -1 to the page and cancels the order, and the
     * login and bind callbacks are left empty.
     */
    private HuaweiPayManager.HuaweiCallback anpPayListener = new HuaweiPayManager.HuaweiCallback() {

        @Override
        public void onPaySuccess() {
            handlePaySuccess();
        }

        @Override
        public void onPayFailure() {
            notifyPayResultToJs(-1);
            cancelOrder();
        }

        @Override
        public void onLoginSuccess(LoginUserInfo userInfo) {

        }

        @Override
        public void onBindSuccess(LoginUserInfo userInfo) {

        }
    };

    /**
     * Handles the anp2 channel, which logs in first and pays second. onLogin posts
     * MSG_XIAOMI_PAY_START, so XiaomiPayManager.pay runs from messageHandler with the payMap
     * stored in onOrderLoaded.
     */
    private XiaomiPayManager.XiaomiPayListener xiaomiPayListener = new XiaomiPayManager.XiaomiPayListener() {

        @Override
        public void onLogin(LoginUserInfo userInfo) {
            messageHandler.sendEmptyMessage(MSG_XIAOMI_PAY_START);
        }

        @Override
        public void onSuccess() {
            messageHandler.sendEmptyMessageDelayed(MSG_XIAOMI_PAY_SUCCESS, 1000);
        }

        @Override
        public void onFailure() {
            // The page learns of the failure at once on the UI thread. The order is cancelled one
            // second later through MSG_XIAOMI_PAY_FAIL.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    notifyPayResultToJs(-1);
                }
            });
            messageHandler.sendEmptyMessageDelayed(MSG_XIAOMI_PAY_FAIL, 1000);
        }

        @Override
        public void onBound(LoginUserInfo userInfo) {

        }
    };


    /**
     * Built without a Looper, so it binds to the thread that constructs the activity.
     * Worker-thread and SDK results are routed here, and onDestroy empties its queue so delayed
     * messages do not run after destruction.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_PAY_RESULT:
                    // Drops any queued copies of the same code, so repeated identical messages are
                    // handled once.
                    messageHandler.removeMessages(MSG_PAY_RESULT);
                    // msg.obj is the map returned by PayTask.payV2 in payWithAlipay. Only status
                    // "9000" takes the success path; any other status reports -1 and cancels the
                    // order.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (resultStatus.equals("9000")) {
                        handlePaySuccess();
                    } else {
                        notifyPayResultToJs(-1);
                        cancelOrder();
                    }
                    break;

                case MSG_XIAOMI_PAY_START:
                    messageHandler.removeMessages(MSG_XIAOMI_PAY_START);
                    XiaomiPayManager.getInstance().pay(ActiveActivityV2.this, payMap, xiaomiPayListener);
                    break;

                case MSG_XIAOMI_PAY_SUCCESS:
                    messageHandler.removeMessages(MSG_XIAOMI_PAY_SUCCESS);
                    saveLog("小米支付成功");
                    handlePaySuccess();
                    break;
                case MSG_XIAOMI_PAY_FAIL:
                    messageHandler.removeMessages(MSG_XIAOMI_PAY_FAIL);
                    saveLog("小米支付失败");
                    cancelOrder();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_active);

        // Asks for a translucent window format and hardware acceleration, and ignores any
        // exception from setting the flag.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        // Order matters: ButterKnife binds the views and ARouter fills targetUrl before
        // initWebView uses them to load the page.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Subscribes to WxInfoEvent and LoginUserInfo events, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        initWebView();
        payPresenter = new PayPresenter(this);
    }

    /**
     * Adds the loading overlay, wires the view client, the chrome client and the bridge, then
     * loads the page. The bridge is registered before loadPage so the first load can already call
     * it.
     */
    private void initWebView() {
        saveLog("活动页面版本2.0");
        loadingView = new LoadingView(this);
        rootLayout.addView(loadingView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        activeWebView.setWebViewClient(webViewClient);
        activeWebView.setWebChromeClient(webChromeClient);
        activeWebView.addJavascriptInterface(jsBridge, JS_INTERFACE_NAME);

        loadPage();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        wxUtils = new WXUtils(app);
    }


    @Override
    protected void onDataRefresh() {
        loadPage();
    }

    /**
     * With no network it shows the no-network view and stops. Otherwise it hides that view, starts
     * the spinner and loads targetUrl plus the version query. onDataRefresh calls it again.
     */
    private void loadPage() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            saveLog("无网络, 显示缺省页");
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        loadingView.start();

        activeWebView.loadUrl(targetUrl + AppConfig.getVersionQueryString());
        saveLog("活动页面地址: " + targetUrl + AppConfig.getVersionQueryString());
    }

    /**
     * Only one custom view can show at a time, and a second request is refused by telling its
     * callback it was hidden. Otherwise the window goes fullscreen and the view is wrapped in a
     * FullscreenContainer on the decor view. The WebView is then hidden and the screen turns
     * landscape.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(this);
        fullscreenContainer.addView(view, MATCH_PARENT_PARAMS);
        decor.addView(fullscreenContainer, MATCH_PARENT_PARAMS);
        customView = view;
        customViewCallback = callback;
        activeWebView.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Reverses showCustomView and returns to portrait. It does nothing when no custom view is
     * shown, so a repeated call is harmless.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        activeWebView.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Consumes every touch that reaches it, so touches on the overlay do not fall through to the
     * views beneath it.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void setFullScreenFlag(boolean enable) {
        int flag = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPause() {
        super.onPause();
        activeWebView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        activeWebView.onResume();
    }

    /**
     * stype 1 shares an image and stype 2 shares content. Any other stype, empty data or a parse
     * error does nothing beyond a printed stack trace.
     */
    public void handleShare(String detail) {
        if (!TextUtils.isEmpty(detail)) {
            try {
                PayShareEntity entity = GsonUtils.fromJson(detail, PayShareEntity.class);
                if (entity != null) {
                    if (entity.stype == 1) {
                        prepareShareImage(entity);
                    } else if (entity.stype == 2) {
                        shareDirect(entity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * purpose "0" opens the platform picker, "1" shares to WEIXIN and "2" to WEIXIN_CIRCLE, and
     * any other value does nothing.
     */
    private void shareDirect(final PayShareEntity entity) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if ("0".equals(entity.purpose)) {
                    showSharePopup(entity, 2);
                } else if ("1".equals(entity.purpose)) {
                    ShareUtils utils = new ShareUtils();
                    utils.sharePayContent(ActiveActivityV2.this, SHARE_MEDIA.WEIXIN, entity, "");

                } else if ("2".equals(entity.purpose)) {
                    ShareUtils utils = new ShareUtils();
                    utils.sharePayContent(ActiveActivityV2.this, SHARE_MEDIA.WEIXIN_CIRCLE, entity, "");

                }
            }
        });

    }

    /**
     * Decodes entity.img on the calling thread and only then posts the share to the UI thread. The
     * image becomes its own thumbnail and is stored in entity.umImage, which showSharePopup type 1
     * reads later. A null bitmap ends the attempt with a log line.
     */
    private void prepareShareImage(final PayShareEntity entity) {
        Bitmap bitmap = payPresenter.decodeBitmap(entity.img);
        LogUtil.LogI(LOG_TAG, "bitmap: " + (bitmap == null));
        if (bitmap != null) {
            final UMImage umImage = new UMImage(ZalneNiaApplication.getInstance(), bitmap);
            umImage.setThumb(umImage);
            entity.umImage = umImage;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("0".equals(entity.purpose)) {
                        showSharePopup(entity, 1);
                    } else if ("1".equals(entity.purpose)) {
                        shareImage(umImage, SHARE_MEDIA.WEIXIN);
                    } else if ("2".equals(entity.purpose)) {
                        shareImage(umImage, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                }
            });
        } else {
            LogUtil.LogI(LOG_TAG, "图片转换失败");
        }
    }

    /**
     * Type 1 shares entity.umImage and type 2 shares content, and either choice closes the popup.
     * The root is dimmed before showing, and the dismiss listener restores it on every dismissal
     * path.
     */
    private void showSharePopup(final PayShareEntity entity, final int type) {
        saveLog("showSharePopup");
        sharePopup = new ShareActivePopupWindow(this, "分享至", new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(SHARE_MEDIA shareMedia) {
                if (type == 1) {
                    shareImage(entity.umImage, shareMedia);
                } else if (type == 2) {
                    ShareUtils utils = new ShareUtils();
                    utils.sharePayContent(ActiveActivityV2.this, shareMedia, entity, "");
                }
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
            }
        });
        dimBackground();
        sharePopup.show(rootLayout);
    }


    /**
     * A null platform returns without sharing. A success shows a toast only for platforms other
     * than WEIXIN and WEIXIN_CIRCLE, while errors and cancels always show one.
     */
    private void shareImage(UMImage umImage, SHARE_MEDIA shareMedia) {
        saveLog("分享图片");
        if (shareMedia == null)
            return;
        ShareUtils utils = new ShareUtils();
        utils.shareImage(this, shareMedia, "分享一张图片", umImage, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {

                } else {
                    ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "已分享");
                }

            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享已取消");
            }
        });
    }

    /**
     * Builds a RequestOrderBody from the page JSON and asks PayPresenter for an order, whose
     * answer arrives in onOrderLoaded. Channel anp3 forces payType 9 and anp2 forces payType 11,
     * each with trade type "APPMB". Other channels keep the page's pay type, but a type-1 order
     * stops with a toast when isWxInstalled() is false.
     */
    private void submitPayOrder(String data) {
        if (TextUtils.isEmpty(data))
            return;
        RequestOrderBody body = new Gson().fromJson(data, RequestOrderBody.class);
        if (ZalneNiaApplication.channel.equals("anp3")) {
            payType = 9;
            body.setPayType(payType);
            body.setTradeType("APPMB");
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            payType = 11;
            body.setPayType(payType);
            body.setTradeType("APPMB");
        } else {
            if(body != null && body.getPayType() == 1 && !new WXUtils(app).isWxInstalled()){
                ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
                return;
            }
        }
        saveLog("payType: " + payType);
        payPresenter.requestOrder(TokenConfig.getInstance(ActiveActivityV2.this).getToken(), String.valueOf(1), body);
    }

    /**
     * Saves the order id for later cancel and result calls, then pays by channel. anp3 hands the
     * pay map to HuaweiPayManager, and anp2 stores the map and logs in first. Other channels use
     * the pay type: 2 pays the payStr through PayTask and 1 goes through the WeChat SDK.
     */
    @Override
    public void onOrderLoaded(OrderEntity entity) {
        if (entity == null) {
            return;
        }
        orderId = entity.getOrderId();
        if (ZalneNiaApplication.channel.equals("anp3")) {
            HuaweiPayManager.getInstance(ZalneNiaApplication.getInstance()).pay(entity.getPayMap(), anpPayListener);
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            payMap = entity.getPayMap();
            XiaomiPayManager.getInstance().login(true, this, xiaomiPayListener);
        } else {
            if (entity.getPayType() == 2) {
                String payStr = entity.getPayMap().getPayStr();
                if (TextUtils.isEmpty(payStr)) {
                    return;
                }
                payWithAlipay(payStr);

            } else if (entity.getPayType() == 1) {
                if (entity.getPayMap() == null) {
                    return;
                }
                if (!new WXUtils(app).isWxInstalled()) {
                    ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
                    return;
                }
                payWithWeixin(entity.getPayMap());
            }
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the JSON fits inside the double-quoted
     * argument that callJsNotify builds. Escaping quotes first would double the backslashes just
     * added. Example: {"a":"b"} becomes {\"a\":\"b\"}.
     */
    private void notifyPayResultToJs(int code) {
        Log.i("JavascriptInterface", "javaNotifyPayResultToJs : " + code);
        callJsNotify(2, payPresenter.buildPayResult(code, orderId).replace("\\", "\\\\").replace("\"", "\\\""));
    }

    private void notifyLoginSuccess() {
        Log.i("JavascriptInterface", " == loginSuccess == ");
        callJsNotify(1, payPresenter.buildUserInfoJson(TokenConfig.getInstance(getApplication()).getToken()).replace("\\", "\\\\").replace("\"", "\\\""));
    }

    /**
     * Both values become quoted string arguments, so data must already be escaped for a
     * double-quoted JS string. Example: code 2 with data x loads javascript:japp_notify("2","x").
     */
    public void callJsNotify(final int code, final String data) {
        saveLog("appNotifyToJs: javascript:japp_notify(\"" + code + "\",\"" + data + "\")");
        activeWebView.loadUrl("javascript:japp_notify(\"" + code + "\",\"" + data + "\")");

    }

    /**
     * The listener is set before the login screen opens, so a later onLoginEvent reaches
     * notifyLoginSuccess. A successful login also sets paid, which makes finish() return
     * RESULT_OK.
     */
    private void startLogin() {
        saveLog("Login");
        loginHelper.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                notifyLoginSuccess();
                paid = true;
            }
        });
        startLoginActivity();
    }

    /**
     * Marks a login as pending before navigating with request code 10012. onLoginEvent and
     * onWxInfoEvent act only while this flag is set.
     */
    @Override
    protected void startLoginActivity() {
        saveLog("loginAction");
        loginPending = true;
        ARouter.getInstance().build("/activity/login/v2").navigation(this, 10012);
    }


    /**
     * PayTask.payV2 blocks, so it runs on a pool thread. Its result map is then posted to
     * messageHandler as MSG_PAY_RESULT.
     */
    private void payWithAlipay(final String payStr) {
        SysUtil.getFixedThreadPool().submit(new Runnable() {

            @Override
            public void run() {
                PayTask aliPay = new PayTask(ActiveActivityV2.this);
                Map<String, String> result = aliPay.payV2(payStr, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Copies each pay-map field from the server into a PayReq and sends it through the WeChat API.
     * Any exception is ignored.
     */
    private void payWithWeixin(OrderEntity.PayMap payMap) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, ZalneNiaApplication.wxAppId);
            PayReq req = new PayReq();
            req.appId = payMap.getAppid();
            req.partnerId = payMap.getPartnerid();
            req.prepayId = payMap.getPrepayid();
            req.packageValue = payMap.getPackageValue();
            req.nonceStr = payMap.getNoncestr();
            req.timeStamp = payMap.getTimestamp();
            req.sign = payMap.getSign();
            api.sendReq(req);
        } catch (Exception e) {

        }
    }

    @Override
    public void onUserInfoLoaded(BindUserInfo userInfo) {

    }

    /**
     * Refreshes user info, reports 0 to the page and sets paid so finish() returns RESULT_OK.
     */
    private void handlePaySuccess() {
        payPresenter.loadUserInfo(TokenConfig.getInstance(getApplicationContext()).getToken());
        notifyPayResultToJs(0);
        paid = true;
        webBackDisabled = true;
    }

    /**
     * Cancels the order whose id was saved by the last onOrderLoaded.
     */
    private void cancelOrder() {
        OrderIdEntity entity = new OrderIdEntity();
        entity.setOrderId(orderId);
        payPresenter.cancelOrder(TokenConfig.getInstance(getApplicationContext()).getToken(), String.valueOf(1), entity);
    }

    /**
     * Without a network it only shows a toast. Otherwise it launches miniProgramPath with the
     * cached token.
     */
    private void jumpToMiniProgram() {
        saveLog("toMimiPAction");
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        wxUtils.launchMiniProgram(getCachedToken(), miniProgramPath);
    }

    private void openVipPay() {
        saveLog("toPay");
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation();
    }

    /**
     * Acts only on type-0 events while loginPending is set, then clears the flag so each event is
     * handled once. State "wechat_pay_success" takes the success path; any other state reports -1
     * and cancels the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent wxInfoEvent) {
        if (wxInfoEvent.type != 0) {
            return;
        }
        if (!loginPending) {
            return;
        }
        loginPending = false;
        if (wxInfoEvent.state.equals("wechat_pay_success")) {
            handlePaySuccess();
        } else {
            notifyPayResultToJs(-1);
            cancelOrder();
        }
    }

    /**
     * Ignored unless this activity started the login. It clears the flag and passes the user to
     * loginHelper, whose listener was set in startLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo userInfo) {
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(userInfo);
    }

    /**
     * Back first closes a custom view. It then steps back through WebView history only when
     * webBackDisabled is false and history exists, and otherwise finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
                return true;
            }
            if (!webBackDisabled && activeWebView != null && activeWebView.canGoBack()) {
                activeWebView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onTokenExpired() {
        if (activeWebView != null) {
            activeWebView.reload();
        }
    }

    /**
     * When paid is set the caller gets RESULT_OK with an empty intent; otherwise it gets the
     * default RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if (paid) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

    private void dimBackground() {
        rootLayout.setAlpha(0.25f);
    }

    private void restoreBackground() {
        rootLayout.setAlpha(1f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Releases the presenter and destroys the WebView. It also drops pending handler messages so
     * delayed XiaomiPayManager steps cannot run, stops the spinner and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {

        if (payPresenter != null) {
            payPresenter.release();
        }
        if (activeWebView != null) {
            activeWebView.setVisibility(View.GONE);
            activeWebView.destroy();
        }
        messageHandler.removeCallbacksAndMessages(null);

        if (loadingView != null) {
            loadingView.stop();
        }
        EventBus.getDefault().unregister(this);
        wxUtils = null;
        super.onDestroy();
    }
}
