/*
 * Hosts a web membership and payment page and links it to native payment, login and sharing.
 * onCreate wires the WebView, its clients and the "android" script bridge, then onNextRequested
 * loads targetUrl or AppConfig.vipPhoneUrl and arms two load timeouts that the page cancels by
 * calling handShark. When the page sends an order through jsNotify, requestOrder passes it to the
 * presenter, and onOrderLoaded picks Huawei, Xiaomi, Alipay or WeChat by channel and payType.
 * Results arrive through listeners, handler10 messages or an EventBus WxInfoEvent. Each result
 * ends either in removeAudioFloatWindow, which refreshes the user and tells the page 0, or in
 * notifyPayResultToJs(-1) plus resumeCacheIfPaused, which cancels the order. orderId, payMap and
 * loginPending are shared across these steps.
 */
package com.zalnenia.client.phone.activity.pay;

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
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.entity.pay.PayShareEntity;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.XiaomiPayManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PayLogManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.utils.HuaweiPayManager;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.popup.ShareActivePopupWindow;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.client.phone.widget.webview.WebViewJavaScriptFunction;
import com.zalnenia.client.phone.widget.webview.X5WebView;
import com.zalnenia.library.bean.log.PayLogEntity;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.PayResult;
import com.zalnenia.library.bean.pay.RequestOrderBody;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心界面2.0版本
 */
@Route(path = "/activity/pay2.0")
public class PayActivityV2 extends BaseActivity implements PayView {

    private static final String TAG = PayActivityV2.class.getSimpleName();

    /**
     * Name under which jsBridge is exposed to page script, so the page calls its methods as
     * android.jsNotify(...), android.handShark() and so on.
     */
    private static final String JS_INTERFACE_NAME = "android";

    // 加载2.0页面是否出现问题
    private static final int MSG_LOADING_FAIL = 0;
    /**
     * Codes handled by handler10: the Alipay result is posted from the pool thread in payByAlipay,
     * the three Xiaomi codes come from wxPayListener, and MSG_START_FAILED is the 60 second
     * timeout armed in onNextRequested.
     */
    private static final int MSG_ALIPAY_RESULT = 1;
    private static final int MSG_WX_PAY_START = 2;
    private static final int MSG_WX_PAY_SUCCESS = 3;
    private static final int MSG_WX_PAY_FAIL = 4;
    private static final int MSG_START_FAILED = 5;

    /**
     * Request code for the page opened by the bridge method active(); onActivityResult reloads the
     * WebView when that page returns with data.
     */
    private static final int REQUEST_CODE_ACTIVE = 1;

    /**
     * Shared match-parent params used both for the custom view inside its container and for the
     * container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @BindView(R.id.pay_root)
    FrameLayout rootLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pay_webView)
    X5WebView payWebView;

    /**
     * When empty, AppConfig.vipPhoneUrl is loaded instead, and shouldOverrideUrlLoading compares
     * hosts against that same fallback.
     */
    @Autowired(name = "url")
    String targetUrl;
    /**
     * Non-zero only in an instance reopened by the MSG_LOADING_FAIL fallback, where it carries the
     * first instance's createTime; it stops a second fallback and makes reportPayLog add the
     * IP-url fields.
     */
    @Autowired(name = "firstStartTime")
    long firstStartTime;
    /**
     * When false, onNextRequested arms no timeouts and reportPayLog returns without sending
     * anything.
     */
    @Autowired(name = "checkHandShark")
    boolean handSharkEnabled = true;

    /**
     * Set only while a custom view is shown in fullscreen; added to the decor view by
     * showCustomView and removed by onPreviousRequested.
     */
    private PayActivity.TouchBlockLayout customViewContainer;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private PayPresenter presenter;
    private LoadingView loadingView;
    private ShareActivePopupWindow sharePopup;

    /**
     * Set by onOrderLoaded and read when building the result for the page and when cancelling an
     * order, so a failure before any order has loaded uses the null initial value.
     */
    private String orderId;

    /**
     * Assigned only for the anp3 and anp2 channels (9 and 11); in other channels it keeps 0 and is
     * only written to the log.
     */
    private int payType;

    /**
     * Kept for the Xiaomi flow between the login call in onOrderLoaded and MSG_WX_PAY_START, which
     * pays with it.
     */
    private OrderEntity.PayMap payMap;

    // 进入页面的服务器当前时间
    private final long createTime = DateUtils.getServerVerifyTimeMillis();
    // 客户端进入页面时间
    private long pageStartTime;
    // 页面加载完成时间
    private long pageLoadTime;

    /**
     * Used to launch the mini program; created in hideLoading2 and set to null on release.
     */
    private WXUtils wxUtils;
    // 小程序页面路径
    private String miniProgramPath;

    /**
     * 0 until the page calls handShark; success is reported only once both this and pageLoadTime
     * are set, by whichever of handShark or progress 100 arrives second.
     */
    private long handShakeTime;

    // 记录日志只需一次
    private boolean logReported;
    // 是否是首页, 是的话不拦截返回按钮
    private boolean isFirstPage = true;

    // 华为支付回调接口
    private HuaweiPayManager.HuaweiCallback payListener = new HuaweiPayManager.HuaweiCallback() {
        @Override
        public void onBindSuccess(LoginUserInfo userInfo) {
        }

        @Override
        public void onPaySuccess() {
            // Huawei success refreshes user info and tells the page 0, the same path as the other
            // channels.
            removeAudioFloatWindow();
        }

        @Override
        public void onPayFailure() {
            // Huawei failure tells the page -1 first, then cancels the current order through the
            // presenter.
            notifyPayResultToJs(-1);
            resumeCacheIfPaused();
        }

        @Override
        public void onLoginSuccess(LoginUserInfo userInfo) {

        }
    };

    /**
     * Listener for the Xiaomi flow: a login result posts MSG_WX_PAY_START so payment starts from
     * handler10, and success or failure is handled 1000 ms later through a delayed message.
     */
    private XiaomiPayManager.XiaomiPayListener wxPayListener = new XiaomiPayManager.XiaomiPayListener() {
        @Override
        public void onBound(LoginUserInfo userInfo) {
        }

        @Override
        public void onLogin(LoginUserInfo userInfo) {
            handler10.sendEmptyMessage(MSG_WX_PAY_START);
        }

        @Override
        public void onSuccess() {
            handler10.sendEmptyMessageDelayed(MSG_WX_PAY_SUCCESS, 1000);
        }

        @Override
        public void onFailure() {
            // The page is told on the UI thread because notifyJs calls loadUrl on the WebView; the
            // logging and order cancel follow through the delayed MSG_WX_PAY_FAIL.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyPayResultToJs(-1);
                }
            });
            handler10.sendEmptyMessageDelayed(MSG_WX_PAY_FAIL, 1000);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler10 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WX_PAY_START:
                    // Dropping any queued copy of the same code keeps a duplicate post from
                    // starting a second payment.
                    handler10.removeMessages(MSG_WX_PAY_START);
                    XiaomiPayManager.getInstance().pay(PayActivityV2.this, payMap, wxPayListener);
                    break;
                case MSG_WX_PAY_SUCCESS:
                    handler10.removeMessages(MSG_WX_PAY_SUCCESS);
                    saveLog("小米支付成功");
                    removeAudioFloatWindow();
                    break;
                case MSG_WX_PAY_FAIL:
                    handler10.removeMessages(MSG_WX_PAY_FAIL);
                    saveLog("小米支付失败");
                    resumeCacheIfPaused();
                    break;
                case MSG_ALIPAY_RESULT:
                    handler10.removeMessages(MSG_ALIPAY_RESULT);
                    // msg.obj is the Map that PayTask.payV2 returned on the pool thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    saveLog("支付宝支付结果resultStatus: " + resultStatus);
                    // Only resultStatus 9000 takes the success path; any other status tells the
                    // page -1 and cancels the order.
                    if (resultStatus.equals("9000")) {
                        removeAudioFloatWindow();
                    } else {
                        notifyPayResultToJs(-1);
                        resumeCacheIfPaused();
                    }
                    break;
                case MSG_LOADING_FAIL:
                    saveLog("Handler LOADING_FAIL");
                    // A reopened instance does not fall back again; it only reports result 2, so
                    // the fallback runs at most once per chain of launches.
                    if (firstStartTime != 0) {
                        reportPayLog(2);
                        return;
                    }
                    // Fallback applies only when no explicit url was given: the IP url is stored
                    // as the membership url, this page finishes and reopens with that url, this
                    // instance's createTime and the same handshake flag; with a non-empty
                    // targetUrl nothing happens here.
                    if (TextUtils.isEmpty(targetUrl)) {
                        saveLog("Handler 2.0版本出现问题, 跳转ip地址");
                        AppConfig.setVipPhoneUrl(AppConfig.vipPhoneHtmlIpUrl);
                        finish();
                        ARouter.getInstance().build("/activity/pay2.0")
                            .withString("url", AppConfig.vipPhoneHtmlIpUrl)
                            .withLong("firstStartTime", createTime)
                            .withBoolean("checkHandShark", handSharkEnabled)
                            .navigation();
                    }
                    break;
                case MSG_START_FAILED:
                    handler10.removeMessages(MSG_START_FAILED);
                    saveLog("Handler START_FAILED");
                    reportPayLog(2);
                    break;
                default:
                    break;
            }
            // Passed on to the base Handler after the switch; the MSG_LOADING_FAIL branch returns
            // early and skips this call.
            super.handleMessage(msg);
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // A link whose host differs from the start page's host is swallowed by returning true
            // without loading; a same-host link loads in this WebView and updates isFirstPage for
            // back-key handling.
            if (!TextUtils.equals(Uri.parse(TextUtils.isEmpty(targetUrl) ? AppConfig.vipPhoneUrl : targetUrl).getHost(), Uri.parse(s).getHost())) {
                return true;
            }
            webView.loadUrl(s);
            checkFirstPage(s);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // On full progress the load time is recorded; if the handshake already came, the 60
            // second timeout is removed and success is reported, otherwise handShark reports
            // later.
            if (i == 100) {
                pageLoadTime = DateUtils.getServerVerifyTimeMillis();
                if (handShakeTime != 0) {
                    handler10.removeMessages(MSG_START_FAILED);
                    reportPayLog(1);
                }
                LogUtil.LogI(TAG, "progress = 100");
                // The native back button and loading view cover the page only until it has loaded.
                ivBack.setVisibility(View.GONE);
                loadingView.stop();
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // Fullscreen content from the page, such as video, is moved into a container on the
            // decor view.
            PayActivityV2.this.showCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            PayActivityV2.this.onPreviousRequested();
        }
    };

    /**
     * Bridge methods are called by page script on the WebView's script thread, so anything
     * touching views or the WebView is wrapped in runOnUiThread.
     */
    WebViewJavaScriptFunction jsBridge = new WebViewJavaScriptFunction() {
        @Override
        public void onJsFunctionCalled(String s) {

        }

        @JavascriptInterface
        public String jsGetUser(String type) {
            // type - 2： 刷新token
            saveLog("jsGetUser type: " + type);
            // For type "2" the cached token is replaced by a new one fetched synchronously on the
            // script thread; on IOException the cached token is kept.
            String token = TokenConfig.getInstance(getApplication()).getToken();
            if ("2".equals(type)) {
                saveLog("refreshToken");
                try {
                    token = RetrofitManager.getInstance().getNewToken();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The returned JSON string becomes the value the page receives from this call.
            String userInfoJsonString = presenter.buildUserInfoJson(token);
            saveLog("jsGetUser userInfoJson: " + userInfoJsonString);
            return userInfoJsonString;
        }

        @JavascriptInterface
        public void jsNotify(String type, String data) {
            // type - 1： 登录
            // type - 2： 请求下单
            saveLog("jsNotify type: " + type + ", data: " + data);
            if ("1".equals(type)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type "1" starts the login flow; after login succeeds, user info is
                        // pushed to the page with notify type 1.
                        PayActivityV2.this.onTimingFinished();
                    }
                });
            } else if ("2".equals(type)) {
                // Type "2" carries the order JSON, which requestOrder parses and sends to the
                // server.
                requestOrder(data);
            }
        }

        @JavascriptInterface
        public void jsRoute(String type, String data) {
            // type - 0： 关闭支付页面
            // type - 3： 跳转小程序页面
            // type - 4： 分享
            saveLog("jsRoute type: " + type + ", data: " + data);
            switch (type) {
                case "0":
                    PayActivityV2.this.finish();
                    break;
                // Types "1" and "2" are accepted and do nothing.
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    // The mini program path comes from parseRouteUrl; an empty result skips the
                    // launch.
                    String routeString = presenter.parseRouteUrl(data);
                    if (!TextUtils.isEmpty(routeString)) {
                        miniProgramPath = routeString;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // registerHomeKeyReceiver checks the network and launches the mini
                                // program with miniProgramPath.
                                registerHomeKeyReceiver();
                            }
                        });
                    }
                    break;
                case "4":
                    handleShare(data);
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void jsLog(String type, String data) {
            // type - 1： 输出日志
            saveLog("jsLog type: " + type);
            if ("1".equals(type)) {
                saveLog("jsLog: " + data);
            }
        }

        @JavascriptInterface
        public void active(String url) {
            if (!TextUtils.isEmpty(url)) {
                // Clearing loginPending makes later WxInfoEvent and login events be ignored until
                // something sets the flag again.
                loginPending = false;
                ARouter.getInstance().build(AppConfig.activeActivityPath).withString("url", url).navigation(PayActivityV2.this, REQUEST_CODE_ACTIVE);
            }
        }

        @JavascriptInterface
        public void handShark() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Records the handshake time, logs elapsed client ms since the load began, and
                    // removes both load timeouts; if progress 100 has already been seen, success
                    // is reported now.
                    handShakeTime = DateUtils.getServerVerifyTimeMillis();
                    saveLog("handShark:time = " + (DateUtils.getSystemTimeMillis() - pageStartTime));
                    handler10.removeMessages(MSG_LOADING_FAIL);
                    handler10.removeMessages(MSG_START_FAILED);
                    if (pageLoadTime != 0) {
                        reportPayLog(1);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent window format and hardware acceleration are set before binding views;
        // exceptions from the flag change are ignored.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.module_activity_pay);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        // Views must be bound and router extras injected before hideLoading2, which uses
        // rootLayout and payWebView and, through onNextRequested, reads targetUrl and
        // handSharkEnabled.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Registers the @Subscribe methods below; unregistered in registerExitReceiver during
        // onDestroy.
        EventBus.getDefault().register(this);
        hideLoading2();
        presenter = new PayPresenter(this);
    }

    private void hideLoading2() {
        saveLog("会员中心版本2.0");
        // 2.0版本的loading加在客户端
        loadingView = new LoadingView(this);
        // The native loading view sits above the WebView in rootLayout until progress reaches 100.
        rootLayout.addView(loadingView);
        payWebView.setWebViewClient(webViewClient);
        payWebView.setWebChromeClient(webChromeClient);
        // Clients and the bridge are attached before the first loadUrl so the first page can
        // already call the bridge.
        payWebView.addJavascriptInterface(jsBridge, JS_INTERFACE_NAME);
        onNextRequested();
        // Creates and syncs the X5 cookie manager after the load has been started.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        wxUtils = new WXUtils(app);
    }

    @Override
    protected void onDataRefresh() {
        // Retry from the no-network view repeats the full load, including new timeouts.
        onNextRequested();
    }

    private void onNextRequested() {
        // Offline, the no-network view is shown and no timeouts are armed, so no fallback or
        // failure report follows.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            saveLog("无网络, 显示缺省页");
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        loadingView.start();
        pageStartTime = DateUtils.getSystemTimeMillis();
        if (TextUtils.isEmpty(targetUrl)) {
            payWebView.loadUrl(AppConfig.vipPhoneUrl);
            saveLog("会员中心地址: " + AppConfig.vipPhoneUrl);
        } else {
            payWebView.loadUrl(targetUrl);
            saveLog("会员中心地址: " + targetUrl);
        }
        // Arms a 2 s MSG_LOADING_FAIL, which triggers the IP-url fallback, and a 60 s
        // MSG_START_FAILED, which reports result 2; a timely handShark removes both.
        if (handSharkEnabled) {
            handler10.sendEmptyMessageDelayed(MSG_LOADING_FAIL, 2000);
            handler10.sendEmptyMessageDelayed(MSG_START_FAILED, 60000);
        }
    }

    private void checkFirstPage(String url) {
        // True only for urls ending in vipphone_html/index.html; a url with a trailing query or
        // fragment counts as not first. It starts true and changes only in
        // shouldOverrideUrlLoading.
        isFirstPage = !TextUtils.isEmpty(url) && url.endsWith("vipphone_html/index.html");
        saveLog("isFirstPage: " + isFirstPage);
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // A second request while one is already shown is ended at once through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The view is wrapped in PayActivity.TouchBlockLayout and placed over everything on the
        // decor view; the WebView is hidden and the screen turned landscape.
        customViewContainer = new PayActivity.TouchBlockLayout(this);
        customViewContainer.addView(view, FULL_SCREEN_PARAMS);
        decor.addView(customViewContainer, FULL_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
        payWebView.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void onPreviousRequested() {
        // Reverses showCustomView; does nothing when no custom view is shown, and returns the
        // screen to portrait.
        if (customView == null) {
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        payWebView.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setFullScreen2(boolean fullScreen) {
        int fullscreen = fullScreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(fullscreen, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void handleShare(String shareJson) {
        // Called from jsRoute on the script thread; stype 1 shares an image, stype 2 shares page
        // content, other values and parse errors are ignored.
        if (TextUtils.isEmpty(shareJson)) {
            return;
        }

        try {
            PayShareEntity shareEntity = GsonUtils.fromJson(shareJson, PayShareEntity.class);
            if (shareEntity != null) {
                if (shareEntity.stype == 1) {
                    shareWithImage(shareEntity);
                } else if (shareEntity.stype == 2) {
                    shareByPurpose(shareEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareByPurpose(PayShareEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // purpose "0" opens the platform popup in content mode (2), "1" shares to WeChat
                // chat, "2" to WeChat moments; other values do nothing.
                if ("0".equals(entity.purpose)) {
                    showSharePopup(entity, 2);
                } else if ("1".equals(entity.purpose)) {
                    new ShareUtils().sharePayContent(PayActivityV2.this, SHARE_MEDIA.WEIXIN, entity, "");
                } else if ("2".equals(entity.purpose)) {
                    new ShareUtils().sharePayContent(PayActivityV2.this, SHARE_MEDIA.WEIXIN_CIRCLE, entity, "");
                }
            }
        });
    }

    private void shareWithImage(PayShareEntity shareEntity) {
        // The image is decoded on the calling thread; the UMImage uses itself as thumbnail and is
        // stored on the entity so the popup can reuse it.
        Bitmap bitmap = presenter.decodeBitmap(shareEntity.img);
        LogUtil.LogI(TAG, "bitmap: " + (bitmap == null));
        if (bitmap != null) {
            UMImage umImage = new UMImage(ZalneNiaApplication.getInstance(), bitmap);
            umImage.setThumb(umImage);
            shareEntity.umImage = umImage;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("0".equals(shareEntity.purpose)) {
                        showSharePopup(shareEntity, 1);
                    } else if ("1".equals(shareEntity.purpose)) {
                        shareImageTo(umImage, SHARE_MEDIA.WEIXIN);
                    } else if ("2".equals(shareEntity.purpose)) {
                        shareImageTo(umImage, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                }
            });
        } else {
            LogUtil.LogI(TAG, "图片转换失败");
        }
    }

    private void showSharePopup(PayShareEntity shareEntity, final int type) {
        saveLog("showSharePopup");
        // The popup type picks image share (1) or content share (2); the popup closes after a
        // platform is chosen.
        sharePopup = new ShareActivePopupWindow(this, "分享至", new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(SHARE_MEDIA platform) {
                if (type == 1) {
                    shareImageTo(shareEntity.umImage, platform);
                } else if (type == 2) {
                    new ShareUtils().sharePayContent(PayActivityV2.this, platform, shareEntity, "");
                }
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });
        // Dismissing the popup restores full opacity, undoing the 0.25 alpha that
        // unregisterHomeKeyReceiver sets just before showing.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                reportAudioPlay();
            }
        });
        unregisterHomeKeyReceiver();
        sharePopup.show(rootLayout);
    }

    private void shareImageTo(UMImage umImage, SHARE_MEDIA platform) {
        saveLog("分享图片");
        // A null platform ends the call without sharing.
        if (platform == null) {
            return;
        }
        new ShareUtils().shareImage(this, platform, "分享一张图片", umImage, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // WeChat targets get no toast on result; other platforms show "已分享".
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                } else {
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
        });
    }

    /**
     * 下单成功后按渠道和支付方式发起支付
     */
    @Override
    public void onOrderLoaded(OrderEntity orderEntity) {
        // Branches are tried in order: channel anp3 pays through Huawei, channel anp2 keeps payMap
        // and logs in to Xiaomi with payment continuing in onLogin, then payType 2 uses Alipay and
        // payType 1 uses WeChat; any other payType does nothing.
        if (orderEntity == null) {
            return;
        }

        orderId = orderEntity.getOrderId();

        if (ZalneNiaApplication.channel.equals("anp3")) {
            HuaweiPayManager.getInstance(ZalneNiaApplication.getInstance()).pay(orderEntity.getPayMap(),payListener);
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            payMap = orderEntity.getPayMap();
            XiaomiPayManager.getInstance().login(true, this, wxPayListener);
        } else if (orderEntity.getPayType() == 2) {
            String payStr = orderEntity.getPayMap().getPayStr();
            if (TextUtils.isEmpty(payStr)) {
                return;
            }
            payByAlipay(payStr);
        } else if (orderEntity.getPayType() == 1) {
            if (orderEntity.getPayMap() == null) {
                return;
            }
            if (!new WXUtils(app).isWxInstalled()) {
                ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
            } else {
                payByWechat(orderEntity.getPayMap());
            }
        }
    }

    @Override
    public void onUserInfoLoaded(BindUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // The saved data comes from presenter.loadUserInfo, called after each successful payment.
        GreenVipManager.getInstance().saveVipInfo(userInfo);
    }

    /**
     * 通知js支付结果
     * resultCode:
     * 0: 成功通知
     * -1: 失败通知
     */
    private void notifyPayResultToJs(int resultCode) {
        Log.i("JavascriptInterface", "javaNotifyPayResultToJs : " + resultCode);
        // Double quotes are escaped because the JSON is placed inside a double-quoted script
        // string by notifyJs; for example {"a":1} becomes {\"a\":1}.
        String payResult = presenter.buildPayResult(resultCode, orderId);
        notifyJs(2, payResult.replace("\"", "\\\""));
    }

    /**
     * 登录成功后通知js用户信息
     */
    private void onVipRequired() {
        Log.i("JavascriptInterface", " == loginSuccess == ");
        String data = presenter.buildUserInfoJson(TokenConfig.getInstance(getApplication()).getToken());
        // Sends the same user JSON that jsGetUser returns, as notify type 1.
        notifyJs(1, data.replace("\"", "\\\""));
    }

    public void notifyJs(int type, String data) {
        // Builds javascript:japp_notify("type","data"); loading it in the WebView calls the page's
        // japp_notify function.
        String appNotifyToJs = "javascript:japp_notify(\"" + type + "\",\"" + data + "\")";
        saveLog("appNotifyToJs: " + appNotifyToJs);
        payWebView.loadUrl(appNotifyToJs);
    }

    private void onTimingFinished() {
        saveLog("Login");
        // On login success the VIP info is saved and user info is pushed to the page.
        loginHelper.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                GreenVipManager.getInstance().saveVipInfo(userInfo.getBindUserInfo());
                onVipRequired();
            }
        });
        startLoginActivity();
    }

    @Override
    protected void startLoginActivity() {
        saveLog("loginAction");
        // Sets loginPending so onLoginEvent forwards the login result to loginHelper.
        this.loginPending = true;
        ARouter.getInstance().build("/activity/login/v2").navigation(this, 10012);
    }

    /**
     * 支付宝支付流程
     */
    private void payByAlipay(final String payStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay finishes, so it runs on the fixed pool and the result
                // is handed to handler10 for the looper thread.
                PayTask alipay = new PayTask(PayActivityV2.this);
                Map<String, String> result = alipay.payV2(payStr, true);

                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                handler10.sendMessage(msg);
            }
        };

        SysUtil.getFixedThreadPool().submit(payRunnable);
    }

    private void payByWechat(OrderEntity.PayMap payMap) {
        // Sets loginPending so onWxInfoEvent accepts the WeChat result for this payment; if
        // building or sending the request throws, the error is swallowed and no result event
        // follows.
        loginPending = true;
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, ZalneNiaApplication.wxAppId);
            PayReq request = new PayReq();
            request.appId = payMap.getAppid();
            request.partnerId = payMap.getPartnerid();
            request.prepayId = payMap.getPrepayid();
            request.packageValue = payMap.getPackageValue();
            request.nonceStr = payMap.getNoncestr();
            request.timeStamp = payMap.getTimestamp();
            request.sign = payMap.getSign();
            api.sendReq(request);
        } catch (Exception e) {
        }
    }

    /**
     * 上报支付页面加载日志, 只上报一次
     *
     * @param result 1: 加载成功, 2: 加载失败, 3: 返回退出
     */
    private void reportPayLog(int result) {
        // Skipped when offline or when the handshake check is off; logReported makes the first
        // call win, so a later back-key result 3 sends nothing after a success 1.
        if (!NetworkUtil2.isNetworkAvailable(app) || !handSharkEnabled) {
            return;
        }

        if (logReported) {
            return;
        }
        logReported = true;

        PayLogEntity payLog = new PayLogEntity();
        payLog.A23 = String.valueOf(handShakeTime);
        // If the page never reached 100, the load time becomes the report time, and that value is
        // also kept in the field.
        if (pageLoadTime == 0) {
            pageLoadTime = DateUtils.getServerVerifyTimeMillis();
        }
        payLog.A25 = String.valueOf(pageLoadTime);
        payLog.A26 = String.valueOf(result);
        // A reopened instance also sends its own start time, the first instance's time and the IP
        // url; otherwise only this instance's createTime is sent.
        if (firstStartTime != 0) {
            payLog.A24 = String.valueOf(pageStartTime);
            payLog.A22 = String.valueOf(firstStartTime);
            payLog.A28 = AppConfig.vipPhoneHtmlIpUrl;
        } else {
            payLog.A22 = String.valueOf(createTime);
        }
        payLog.A27 = AppConfig.vipPhoneUrl;
        PayLogManager.getInstance().sendPayLog2(payLog);
    }

    private void requestOrder(String orderInfo) {
        LogUtil.LogI(TAG, "orderInfo: " + orderInfo);
        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }

        Gson gson = new Gson();
        // The page's order JSON is parsed directly into the request body sent to the server.
        RequestOrderBody orderBody = gson.fromJson(orderInfo, RequestOrderBody.class);

        // anp3 and anp2 channels override the page's pay type with 9 or 11 and trade type APPMB;
        // other channels keep the page's values but stop on payType 1 when WeChat is not
        // installed.
        if (ZalneNiaApplication.channel.equals("anp3")) {
            payType = 9;
            orderBody.setPayType(payType);
            orderBody.setTradeType("APPMB");
        } else if(ZalneNiaApplication.channel.equals("anp2")) {
            payType = 11;
            orderBody.setPayType(payType);
            orderBody.setTradeType("APPMB");
        } else if (orderBody != null
            && orderBody.getPayType() == 1
            && !new WXUtils(app).isWxInstalled()) {
            ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
            return;
        }
        saveLog("payType: " + payType);

        // The result arrives in onOrderLoaded.
        presenter.requestOrder(TokenConfig.getInstance(this).getToken(), String.valueOf(1), orderBody);
    }

    /**
     * 支付成功, 刷新后台会员信息, 并通知会员中心支付结果
     */
    private void removeAudioFloatWindow() {
        // Success path shared by every channel: reload user info, which onUserInfoLoaded saves,
        // then tell the page 0.
        presenter.loadUserInfo(TokenConfig.getInstance(getApplicationContext()).getToken());
        notifyPayResultToJs(0);
    }

    private void resumeCacheIfPaused() {
        // Failure path: asks the server to cancel the current orderId.
        OrderIdEntity orderIdEntity = new OrderIdEntity();
        orderIdEntity.setOrderId(orderId);
        presenter.cancelOrder(TokenConfig.getInstance(getApplicationContext()).getToken(),
                String.valueOf(1), orderIdEntity);
    }

    private void registerHomeKeyReceiver() {
        // Launching the mini program needs network; offline only shows a toast.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        saveLog("跳转小程序");
        wxUtils.launchMiniProgram(getCachedToken(), miniProgramPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent wxInfo) {
        // Only events of type 0 are handled, and only while loginPending is set; the flag is
        // cleared so one event is handled per payment.
        if (wxInfo.type != 0) {
            return;
        }

        if (!loginPending) {
            return;
        }
        loginPending = false;

        // State "wechat_pay_success" takes the success path; any other state tells the page -1 and
        // cancels the order.
        if (wxInfo.state.equals("wechat_pay_success")) {
            removeAudioFloatWindow();
        } else {
            notifyPayResultToJs(-1);
            resumeCacheIfPaused();
        }
    }

    /**
     * 登录完成后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo userInfo) {
        // Login results are forwarded only when startLoginActivity set the flag, and only once.
        if (!loginPending) {
            return;
        }
        loginPending = false;

        loginHelper.onLoginSuccess(userInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the page's history unless on the first page; otherwise result 3 is
            // reported and the activity finishes, and the key still reaches super.
            if (!isFirstPage && payWebView != null && payWebView.canGoBack()) {
                payWebView.goBack();
                return true;
            }
            reportPayLog(3);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored, even for REQUEST_CODE_ACTIVE.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_ACTIVE) {
            LogUtil.LogI(TAG, "支付成功, 刷新页面");
            payWebView.reload();
        }
    }

    @Override
    protected void onTokenExpired() {
        // Reloading lets the page fetch user data again through jsGetUser.
        if (payWebView != null) {
            payWebView.reload();
        }
    }

    private void unregisterHomeKeyReceiver() {
        rootLayout.setAlpha(0.25f);
    }

    private void reportAudioPlay() {
        rootLayout.setAlpha(1.0f);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy: presenter released, WebView destroyed, every handler10
        // message removed so no timeout fires after exit, and EventBus unregistered.
        registerExitReceiver();
        super.onDestroy();
    }

    private void registerExitReceiver() {
        Log.i(TAG, "===== release =====");

        if (presenter != null) {
            presenter.release();
        }
        if (payWebView != null) {
            payWebView.setVisibility(View.GONE);
            payWebView.destroy();
        }
        handler10.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.stop();
        }
        EventBus.getDefault().unregister(this);
        wxUtils = null;
    }

    /**
     * FrameLayout that reports every touch as handled, so touches stop at it.
     */
    static class CustomViewContainer extends FrameLayout {

        public CustomViewContainer(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
