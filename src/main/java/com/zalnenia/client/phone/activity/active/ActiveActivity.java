/*
 * Shows a web activity page in an X5WebView and exposes an "android" JavaScript bridge, through
 * which the page reads the token and device info and triggers login, sharing, mini-program jumps
 * and payments. A payment starts when the page passes an order config: createOrder asks
 * PayPresenter for an order, and onOrderLoaded picks a flow by channel or pay type. The flows
 * report back through handlePaySuccess, or through a payResult(-1) notice plus cancelOrder.
 * Background and SDK callbacks reach the main thread through messageHandler or EventBus, and the
 * page learns results from injected payResult(code) and loginSuccess() scripts. finish returns
 * RESULT_OK once a login or payment has succeeded.
 */
package com.zalnenia.client.phone.activity.active;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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
import com.zalnenia.client.phone.entity.H5ShareEntity;
import com.zalnenia.client.phone.entity.ShareWxEntity;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.BitmapUtils;
import com.zalnenia.client.phone.utils.HuaweiPayManager;
import com.zalnenia.client.phone.utils.LoginManager;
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

/**
 * Reached through the ARouter path "/activity/active". Implementing PayView lets PayPresenter call
 * back onOrderLoaded and onUserInfoLoaded.
 */
@Route(path = "/activity/active")
public class ActiveActivity extends BaseActivity implements PayView {

    @BindView(R.id.active_root)
    FrameLayout rootLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.active_webView)
    X5WebView activeWebView;

    /**
     * Page address, filled by ARouter inject in onCreate. loadPage loads it, and
     * shouldOverrideUrlLoading compares link hosts against its host.
     */
    @Autowired(name = "url")
    String url;

    private static final String TAG = ActiveActivity.class.getSimpleName();

    /**
     * Name the bridge is registered under, so page script calls methods such as
     * android.getToken().
     */
    private static final String JS_INTERFACE_NAME = "android";
    /**
     * Codes messageHandler switches on: MSG_PAY_RESULT carries the Alipay result map, and the
     * other three drive the XiaomiPayManager flow.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_MIMI_CHECK = 2;
    private static final int MSG_MIMI_SUCCESS = 3;
    private static final int MSG_MIMI_FAILURE = 4;

    private ShareActivePopupWindow sharePopupWindow;
    private WXUtils wxUtils;
    /**
     * Written by the jump_miniP bridge call just before it posts jumpToMiniProgram, which reads it
     * on the UI thread.
     */
    private String miniProgramPath;
    private PayPresenter presenter;
    /**
     * Assigned only in the two channel branches of createOrder (9 or 11); otherwise it keeps its
     * earlier value.
     */
    private int payType;
    /**
     * Set by onOrderLoaded and sent by cancelOrder; if no order has loaded yet, cancelOrder passes
     * null.
     */
    private String orderId;

    private boolean payResultSet = false; // 关闭时是否返回RESULT_OK
    private boolean webBackDisabled = true; // WebView返回键被禁用

    /**
     * Holds the pay parameters between XiaomiPayManager.login and the MSG_MIMI_CHECK message that
     * pays with them.
     */
    private OrderEntity.PayMap payMap;
    /**
     * A non-null customView marks that a page video is in fullscreen; showCustomView sets these
     * three fields together and hideCustomView resets them.
     */
    private FullscreenContainer fullscreenContainer;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private LoadingView loadingView;

    /**
     * Shared by the video view and its fullscreen container, so both fill their parent.
     */
    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Outcome callback for the HuaweiPayManager flow started in onOrderLoaded; only the two pay
     * hooks act, and the login and bind hooks are left empty.
     */
    private HuaweiPayManager.HuaweiCallback payCallback = new HuaweiPayManager.HuaweiCallback() {
        @Override
        public void onLoginSuccess(LoginUserInfo loginUserInfo) {

        }

        @Override
        public void onBindSuccess(LoginUserInfo loginUserInfo) {

        }

        @Override
        public void onPaySuccess() {
            handlePaySuccess();
        }

        @Override
        public void onPayFailure() {
            // The page is told -1 first, then the server order is cancelled.
            notifyPayResult(-1);
            cancelOrder();
        }
    };

    /**
     * Outcome listener for the XiaomiPayManager flow. Login has to finish before paying, so
     * onLogin posts MSG_MIMI_CHECK and the handler then calls pay with payMap.
     */
    private XiaomiPayManager.XiaomiPayListener mimiPayCallback = new XiaomiPayManager.XiaomiPayListener() {
        @Override
        public void onBound(LoginUserInfo loginUserInfo) {

        }

        @Override
        public void onLogin(LoginUserInfo loginUserInfo) {
            messageHandler.sendEmptyMessage(MSG_MIMI_CHECK);
        }

        @Override
        public void onSuccess() {
            // Success is handled 1000 ms later on the handler through MSG_MIMI_SUCCESS.
            messageHandler.sendEmptyMessageDelayed(MSG_MIMI_SUCCESS, 1000);
        }

        @Override
        public void onFailure() {
            // The page hears -1 at once on the UI thread, while the log entry and cancelOrder
            // follow 1000 ms later through MSG_MIMI_FAILURE.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyPayResult(-1);
                }
            });
            messageHandler.sendEmptyMessageDelayed(MSG_MIMI_FAILURE, 1000);
        }

    };

    /**
     * Keeps navigation on the host of url. A link whose host differs makes this return true, so
     * the WebView does not load it. Links without a host parse to a null host and are also kept
     * out. When url is null, every link loads in place.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return url != null && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(s).getHost());
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Full progress counts as loaded: the native back button is hidden and the loading
            // view stopped. Until then, iv_back keeps its layout visibility, and a click on it
            // finishes the activity.
            if (newProgress == 100) {
                ivBack.setVisibility(View.GONE);
                loadingView.stop();
            }
        }

        // Page video fullscreen requests go to showCustomView, and exits go to hideCustomView.
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            showCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

    };


    WebViewJavaScriptFunction javascriptBridge = new WebViewJavaScriptFunction() {


        @Override
        public void onJsFunctionCalled(String tag) {
        }

        @JavascriptInterface
        public String getToken() {
            return TokenConfig.getInstance(getApplication()).getToken();
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            // Builds one string of the form "IMEI:<imei>&deviceName:<model>&sysVer:<version>" from
            // ZalneNiaApplication statics.
            return "IMEI:" + ZalneNiaApplication.imei + "&deviceName:" + ZalneNiaApplication.deviceModel + "&sysVer:" + ZalneNiaApplication.osVersion;
        }

        @JavascriptInterface
        public String refreshToken() {
            LogUtil.LogI(TAG, "refreshToken");
            // getNewToken runs synchronously on the bridge thread; on IOException the page
            // receives "" instead of an error.
            try {
                return RetrofitManager.getInstance().getNewToken();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public String getUTag() {
            return TokenConfig.getInstance(getApplication()).getUtag();
        }

        /**
         * 创建订单
         */
        @JavascriptInterface
        public void getPayConfig(String payConfig) {
            // Runs createOrder directly on the bridge thread.
            createOrder(payConfig);
        }

        /**
         * 登录
         */
        @JavascriptInterface
        public void login() {
            // Login opens another activity, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startLogin();
                }
            });
        }

        @JavascriptInterface
        public void share(String jsonStr) {
            LogUtil.LogI("JavascriptInterface", "jsonStr = " + jsonStr);
            // Empty input is ignored, and parse errors are only printed, so the page gets no reply
            // in either case.
            if (TextUtils.isEmpty(jsonStr)) return;
            try {
                H5ShareEntity shareEntity = GsonUtils.fromJson(jsonStr, H5ShareEntity.class);
                if (shareEntity != null) {
                    shareH5(shareEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 分享到微信或朋友圈（文本分享）
         *
         * @param type    分享类型（1：微信；2：朋友圈）
         * @param jsonStr 分享内容json字符串
         */
        @JavascriptInterface
        public void shareWeiXin(final int type, String jsonStr) {
            LogUtil.LogI(TAG, "shareWeiXin--type: " + type + ", jsonStr: " + jsonStr);
            if (TextUtils.isEmpty(jsonStr)) return;
            try {
                // The JSON is parsed on the bridge thread; only the share itself moves to the UI
                // thread.
                final ShareWxEntity entity = GsonUtils.fromJson(jsonStr, ShareWxEntity.class);
                if (entity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareToWeixin(type, entity);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 分享到微信或朋友圈（图片分享）
         *
         * @param type  分享类型（1：微信；2：朋友圈）
         * @param value 图片base64后的value
         */
        @JavascriptInterface
        public void share_img(int type, String value) {
            LogUtil.LogI(TAG, "type: " + type);
            if (TextUtils.isEmpty(value)) return;
            // Drops any data-URI prefix: "data:image/png;base64,<data>" becomes "<data>". Without
            // a comma, indexOf returns -1, so the substring starts at 0 and the whole string is
            // kept.
            value = value.substring(value.indexOf(",") + 1);
            Bitmap imgBitmap = null;
            try {
                imgBitmap = BitmapUtils.bytesToBitmap(BitmapUtils.base64ToBytes(value));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.LogI(TAG, "图片转换失败 e: " + e.toString());
            }
            LogUtil.LogI(TAG, "bitmap == null: " + (imgBitmap == null));
            if (imgBitmap != null) {
                final UMImage image = new UMImage(ZalneNiaApplication.getInstance(), imgBitmap);
                // The image serves as its own thumbnail.
                image.setThumb(image);
                // Type 1 shares to a WeChat chat; every other value, not only 2, goes to
                // WEIXIN_CIRCLE.
                final SHARE_MEDIA shareMedia = (type == 1) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareImage(image, shareMedia);
                    }
                });
            } else {
                LogUtil.LogI(TAG, "图片转换失败");
            }
        }

        /**
         * 跳转小程序
         */
        @JavascriptInterface
        public void jump_miniP(String miniPrgmPath) {
            LogUtil.LogI(TAG, "miniP_path: " + miniPrgmPath);
            // Empty paths are dropped; otherwise the path is stored before the UI-thread post that
            // reads it.
            if (!TextUtils.isEmpty(miniPrgmPath)) {
                miniProgramPath = miniPrgmPath;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jumpToMiniProgram();
                    }
                });
            }
        }

        /**
         * 活动页面VIP调用
         */
        @JavascriptInterface
        public void active_vip() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openVipPay();
                }
            });
        }

        /**
         * 返回
         */
        @JavascriptInterface
        public void back() {
            // finish applies payResultSet before closing.
            finish();
        }

    };


    /**
     * Built in a field initializer during activity construction on the main thread, so
     * handleMessage runs on the main looper. The Alipay result and the delayed XiaomiPayManager
     * steps are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // Drops any other queued copies of this code before handling it.
                    messageHandler.removeMessages(MSG_PAY_RESULT);
                    // The map comes from PayTask.payV2. Any status other than "9000" counts as
                    // failure and cancels the order.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        handlePaySuccess();
                    } else {
                        notifyPayResult(-1);
                        cancelOrder();
                    }
                    break;
                case MSG_MIMI_CHECK:
                    messageHandler.removeMessages(MSG_MIMI_CHECK);
                    // Pays with the payMap stored in onOrderLoaded; the same listener then gets
                    // onSuccess or onFailure.
                    XiaomiPayManager.getInstance().pay(ActiveActivity.this, payMap, mimiPayCallback);
                    break;
                case MSG_MIMI_SUCCESS:
                    messageHandler.removeMessages(MSG_MIMI_SUCCESS);
                    saveLog("小米支付成功");
                    handlePaySuccess();
                    break;
                case MSG_MIMI_FAILURE:
                    messageHandler.removeMessages(MSG_MIMI_FAILURE);
                    saveLog("小米支付失败");
                    // The page already received payResult(-1) in onFailure, so this step only logs
                    // and cancels.
                    cancelOrder();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: ButterKnife.bind must run before initWebView uses rootLayout and
        // activeWebView, and ARouter inject must fill url before initWebView calls loadPage.
        // register pairs with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_active);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Requests hardware acceleration on API 11 and up; any exception from setting the flag is
        // ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignore) { }
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        initWebView();
        presenter = new PayPresenter(this);
    }

    @Override
    protected void onDataRefresh() {
        // Calls loadPage again, which checks the network afresh.
        loadPage();
    }

    private void loadPage() {
        // When offline, the no-network view is shown and nothing is loaded. Otherwise the page
        // loads with AppConfig's version query string appended to url.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            saveLog("无网络, 显示缺省页");
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        loadingView.start();
        activeWebView.loadUrl(url + AppConfig.getVersionQueryString());
        saveLog("活动页面地址: " + url + AppConfig.getVersionQueryString());
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // A second fullscreen request while one is showing is refused by calling its callback's
        // onCustomViewHidden straight away.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // 隐藏状态栏，全屏显示视频
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The container is added to the window's decor view, so it covers the whole window.
        // Because it consumes touches, nothing beneath it reacts while the video plays.
        fullscreenContainer = new FullscreenContainer(this);
        fullscreenContainer.addView(view, MATCH_PARENT_PARAMS);
        decor.addView(fullscreenContainer, MATCH_PARENT_PARAMS);

        customView = view;
        customViewCallback = callback;

        // The WebView is hidden and the screen forced to landscape until hideCustomView restores
        // portrait.
        activeWebView.setVisibility(View.GONE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void hideCustomView() {
        // Does nothing when no video is in fullscreen. Otherwise it restores the flags, removes
        // the container, clears the state, and only then tells X5 the view is hidden.
        if (customView == null) {
            return;
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();

        activeWebView.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setFullScreenFlag(boolean isFullScreen) {
        int fullScreenFlag = isFullScreen ? 0: WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(fullScreenFlag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * onTouchEvent returns true, so every touch that reaches the container is consumed.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the activity pause to the WebView; onResume does the reverse.
        activeWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        activeWebView.onResume();
    }

    private void shareToWeixin(int type, ShareWxEntity entity) {
        // Uses the same type mapping as share_img: 1 means WEIXIN and anything else means
        // WEIXIN_CIRCLE.
        SHARE_MEDIA shareMedia = (type == 1) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
        new ShareUtils().shareWxContent(this, shareMedia, entity, "");
    }

    private void shareImage(UMImage image, SHARE_MEDIA shareMedia) {
        saveLog("分享图片");
        // The listener shows a toast for errors and cancels on every platform, but shows "已分享"
        // only for targets other than the two WeChat ones.
        new ShareUtils().shareImage(this, shareMedia, "分享一张图片", image, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "已分享");
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享已取消");
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

    private void initWebView() {
        saveLog("活动页面版本1.0");
        // The loading view is added on top of the root layout. loadPage starts it, and
        // onProgressChanged stops it at 100.
        loadingView = new LoadingView(this);
        rootLayout.addView(loadingView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, compatibility mode lets an https page load some http resources.
            activeWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        activeWebView.setWebViewClient(webViewClient);
        activeWebView.setWebChromeClient(webChromeClient);
        // Clients and bridge are attached before loadPage, so the first page already sees the
        // "android" object.
        activeWebView.addJavascriptInterface(javascriptBridge, JS_INTERFACE_NAME);
        loadPage();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // wxUtils is created here and used later by jumpToMiniProgram.
        wxUtils = new WXUtils(app);
    }

    private void createOrder(String payConfig) {
        // For channel "anp3" the pay type is forced to 9, and for "anp2" to 11; both use trade
        // type "APPMB" and override the page's values. Other channels keep the page's payType. If
        // that type is 1 and WeChat is not installed, a toast is shown and no order is requested.
        if (TextUtils.isEmpty(payConfig)) return;
        RequestOrderBody requestOrderBody = new Gson().fromJson(payConfig, RequestOrderBody.class);
        if (ZalneNiaApplication.channel.equals("anp3")) {
            payType = 9;
            requestOrderBody.setPayType(payType);
            requestOrderBody.setTradeType("APPMB");
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            payType = 11;
            requestOrderBody.setPayType(payType);
            requestOrderBody.setTradeType("APPMB");
        } else {
            if (requestOrderBody != null && requestOrderBody.getPayType() == 1 && !new WXUtils(app).isWxInstalled()) {
                ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
                return;
            }
        }

        saveLog("payType: " + payType);
        // The request carries the stored token and the literal "1", the same second argument
        // cancelOrder sends.
        presenter.requestOrder(TokenConfig.getInstance(this).getToken(),
                String.valueOf(1), requestOrderBody);
    }

    @Override
    public void onOrderLoaded(OrderEntity orderEntity) {
        // A null order is ignored. Otherwise orderId is saved for cancelOrder before the flow is
        // chosen.
        if (orderEntity == null) return;
        orderId = orderEntity.getOrderId();
        if (ZalneNiaApplication.channel.equals("anp3")) {
            HuaweiPayManager.getInstance(ZalneNiaApplication.getInstance()).pay(orderEntity.getPayMap(), payCallback);
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            // Paying waits for the onLogin callback, so the pay map is kept in a field until
            // MSG_MIMI_CHECK uses it.
            payMap = orderEntity.getPayMap();
            XiaomiPayManager.getInstance().login(true, this, mimiPayCallback);
        } else {
            // Pay type 2 goes to Alipay with payStr, and 1 goes to WeChat; any other type does
            // nothing. A missing payStr or payMap returns without telling the page.
            if (orderEntity.getPayType() == 2) {
                String payInfo = orderEntity.getPayMap().getPayStr();
                if (TextUtils.isEmpty(payInfo)) return;
                payWithAlipay(payInfo);
            } else if (orderEntity.getPayType() == 1) {
                if (orderEntity.getPayMap() == null) return;
                if (!new WXUtils(app).isWxInstalled()) {
                    ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
                    return;
                }
                payWithWeixin(orderEntity.getPayMap());
            }
        }
    }

    private void startLogin() {
        saveLog("Login");
        // The listener is registered on loginHelper before launching, so it is in place when
        // onLoginEvent forwards the user. Success tells the page loginSuccess() and sets
        // payResultSet, so closing returns RESULT_OK.
        loginHelper.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo loginUserInfo) {
                // 登录成功
                notifyLoginSuccess();
                payResultSet = true;
            }
        });
        startLoginActivity();
    }

    @Override
    protected void startLoginActivity() {
        saveLog("loginAction");
        // loginPending makes onLoginEvent act only on a login this activity started. 10012 is the
        // request code.
        loginPending = true;
        ARouter.getInstance()
                .build("/activity/login/v2")
                .navigation(ActiveActivity.this, 10012);
    }

    /**
     * 使用支付宝支付
     */
    private void payWithAlipay(final String payInfo) {
        // payV2 blocks while the Alipay screen runs, so it runs on a pool thread, and its result
        // map is posted to messageHandler.
        SysUtil.getFixedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ActiveActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        });
    }

    private void payWithWeixin(OrderEntity.PayMap payMap) {
        try {
            // Copies the server payMap into a PayReq and sends it. The outcome comes back later as
            // a WxInfoEvent handled in onWxInfoEvent. Any exception here is swallowed.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, ZalneNiaApplication.wxAppId);
            final PayReq request = new PayReq();
            request.appId = payMap.getAppid();
            request.partnerId = payMap.getPartnerid();
            request.prepayId = payMap.getPrepayid();
            request.packageValue = payMap.getPackageValue();
            request.nonceStr = payMap.getNoncestr();
            request.timeStamp = payMap.getTimestamp();
            request.sign = payMap.getSign();
            msgApi.sendReq(request);
        } catch (Exception ignore) {
        }
    }

    private void notifyLoginSuccess() {
        Log.i("JavascriptInterface", " == loginSuccess == ");
        activeWebView.loadUrl("javascript:loginSuccess()");
    }

    private void notifyPayResult(int resultCode) {
        // Calls the page's payResult function: this class passes 0 for success and -1 for failure.
        activeWebView.loadUrl("javascript:payResult(" + resultCode + ")");
    }

    private void handlePaySuccess() {
        // Asks the presenter to reload user info, tells the page 0, marks the result for finish,
        // and keeps WebView back navigation disabled.
        presenter.loadUserInfo(TokenConfig.getInstance(getApplicationContext()).getToken());
        notifyPayResult(0);
        payResultSet = true;
        webBackDisabled = true;
    }

    private void cancelOrder() {
        OrderIdEntity orderIdEntity = new OrderIdEntity();
        // Uses the orderId saved in onOrderLoaded.
        orderIdEntity.setOrderId(orderId);
        presenter.cancelOrder(TokenConfig.getInstance(getApplicationContext()).getToken(), String.valueOf(1), orderIdEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent event) {
        // Only type 0 events are handled. State "wechat_pay_success" means success; any other
        // state is a failure that also cancels the order.
        if (event.type == 0) {
            if (event.state.equals("wechat_pay_success")) {
                handlePaySuccess();
            } else {
                notifyPayResult(-1);
                cancelOrder();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo loginUserInfo) {
        // Ignored unless this activity started the login. The flag is cleared before forwarding,
        // so a repeated event for the same login is dropped. Forwarding hands the user to
        // loginHelper, where startLogin registered the listener.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(loginUserInfo);
    }

    private void jumpToMiniProgram() {
        saveLog("toMimiPAction");
        // When offline, only a toast is shown; otherwise the cached token and the stored
        // miniProgramPath go to WXUtils.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        wxUtils.launchMiniProgram(getCachedToken(), miniProgramPath);
    }

    private void openVipPay() {
        saveLog("toPay");
        // Opens the payment page at AppConfig.payActivityPath.
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation();
    }

    private void shareH5(final H5ShareEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog(entity);
            }
        });
    }

    private void showShareDialog(final H5ShareEntity entity) {
        saveLog("shareAction");
        // When offline, only a toast is shown. Otherwise the popup shares to the chosen platform
        // and dismisses itself, and its dismiss listener undoes the dimming.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        sharePopupWindow = new ShareActivePopupWindow(this, "分享至", new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(SHARE_MEDIA shareMedia) {
                new ShareUtils().shareH5Content(ActiveActivity.this, shareMedia, entity, "");
                if (sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }
            }
        });
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
            }
        });
        dimBackground();
        sharePopupWindow.show(rootLayout);
    }

    private void checkNonEmpty(String data) {
        if (TextUtils.isEmpty(data)) return;
    }

    private void dimBackground() {
        // An alpha of 0.25 dims the page while the popup is open; restoreBackground sets it back
        // to 1.0.
        rootLayout.setAlpha(0.25f);
    }

    private void restoreBackground() {
        rootLayout.setAlpha(1.0f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI so share callbacks can complete. The login request's result is
        // not read here, because login arrives through onLoginEvent.
        UMShareAPI.get(ActiveActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onTokenExpired() {
        // Reloads the page when BaseActivity reports an expired token.
        if (activeWebView != null) {
            activeWebView.reload();
        }
    }

    @Override
    public void onUserInfoLoaded(BindUserInfo bindUserInfo) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes a fullscreen video. The WebView goes back in its history only when
        // webBackDisabled is false and there is history; otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
                return true;
            }

            if (!webBackDisabled && activeWebView !=null && activeWebView.canGoBack()) {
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
    public void finish() {
        // RESULT_OK with an empty intent is set only after a login or payment success; otherwise
        // the result is left untouched.
        if (payResultSet) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Releases the presenter and destroys the WebView.
            presenter.release();
        }
        if (activeWebView != null) {
            activeWebView.setVisibility(View.GONE);
            activeWebView.destroy();
        }
        // Clears every pending handler message, so delayed Xiaomi success or failure steps cannot
        // run after destroy.
        messageHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.stop();
        }

        // Unregisters from EventBus, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
        wxUtils = null;
        super.onDestroy();
    }
}
