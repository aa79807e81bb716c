/*
 * Hosts a member-center web page in an X5 WebView and connects it to native payment, login, image
 * sharing and WeChat mini-program launches. Page script calls the object exposed as "android".
 * getPayConfig hands an order request to PayPresenter, and onOrderLoaded routes the created order
 * by ZalneNiaApplication.channel and pay type to HuaweiPayManager, XiaomiPayManager, Alipay or
 * WeChat. Outcomes come back through listeners, handler9 messages or EventBus events and end in
 * notifyPayResult, which calls payResult in the page; success then reloads user info and failure
 * cancels the order. Page loading is watched by two delayed handler9 messages that the page's
 * handShark call cancels, reportPayLog sends at most one load report per instance, and the
 * inherited loginPending flag decides which login and WeChat results are acted on.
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
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.zalnenia.client.phone.utils.BitmapUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.HuaweiPayManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PayLogManager;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.XiaomiPayManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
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
 * Opened through the ARouter path "/activity/pay"; the MSG_LOADING_FAIL branch of handler9 opens
 * this same route again with an IP-based URL.
 */
@Route(path = "/activity/pay")
public class PayActivity extends BaseActivity implements PayView {

    private static final   String LOG_TAG               = "PayActivity";
    private static final   String JS_INTERFACE_NAME     = "android";

    /**
     * What-codes for handler9: MSG_LOADING_FAIL and MSG_START_FAILED are load timeouts armed in
     * onNextRequested, and the others carry payment steps onto the main thread.
     */
    private static final   int MSG_LOADING_FAIL         = 0;
    private static final   int MSG_PAY_RESULT           = 1;
    private static final   int MSG_WX_PAY_START         = 2;
    private static final   int MSG_WX_PAY_SUCCESS       = 3;
    private static final   int MSG_WX_PAY_FAIL          = 4;
    private static final   int MSG_START_FAILED         = 5;
    /**
     * Request code for the page opened by active(); onActivityResult reloads the web page when a
     * result with data comes back under it.
     */
    private static final   int REQUEST_PAY              = 0x1;

    /**
     * Shared match-parent parameters, used both for the custom view inside TouchBlockLayout and
     * for adding that container to the decor view.
     */
    protected static final FrameLayout.LayoutParams     FULLSCREEN_PARAMS
            = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Page to load; when empty, AppConfig.vipPhoneUrl is loaded instead, and
     * shouldOverrideUrlLoading compares link hosts against whichever of the two is in use.
     */
    @Autowired(name = "url")
    String                                              targetUrl;
    /**
     * When false, onNextRequested arms no timeout messages and reportPayLog sends nothing.
     */
    @Autowired(name = "checkHandShark")
    boolean                                             checkHandShark          = true;
    /**
     * Zero on a normal launch; set only when the MSG_LOADING_FAIL branch relaunches this route,
     * and a nonzero value makes the next load failure report instead of relaunching again.
     */
    @Autowired(name = "firstStartTime")
    long                                                firstStartTime;
    @BindView(R.id.iv_back)
    ImageView                                           ivBack;
    @BindView(R.id.pay_webView)
    X5WebView                                           payWebView;
    @BindView(R.id.pay_root)
    FrameLayout                                         rootLayout;

    private                PayPresenter                 orderPresenter;
    /**
     * Kept between the XiaomiPayManager login started in onOrderLoaded and the MSG_WX_PAY_START
     * message that pays with it.
     */
    private OrderEntity.PayMap payMap;
    /**
     * Set by onOrderLoaded and sent by resumeCacheIfPaused to cancel the order after a failed
     * payment; null until an order has loaded.
     */
    private String             orderId;
    private LoadingView        loadingView;


    // 视屏播放全屏

    private TouchBlockLayout                            fullScreenContainer;
    /**
     * Non-null while a page element is shown full screen; showCustomView and onPreviousRequested
     * use it as the full-screen state.
     */
    private View                                        customView;
    private IX5WebChromeClient.CustomViewCallback       customViewCallback;

    /**
     * handShakeTime and progressFinishTime stay zero until the page calls handShark and until
     * loading reaches 100; whichever of the two events comes second sends the success report.
     */
    private long                                        handShakeTime;
    private long                                        progressFinishTime;
    private String                                      miniProgramPath;

    /**
     * System time of the latest load start, logged as the handshake delay in handShark and sent in
     * the report of a relaunched instance.
     */
    private long                                        pageStartTime;
    /**
     * Makes reportPayLog send at most once per activity instance; the first of success, timeout or
     * back press wins.
     */
    private boolean                                      payLogReported;
    /**
     * Server-verified time taken when the instance is constructed; passed as firstStartTime on
     * relaunch and sent as A22 on a first launch.
     */
    private final long                                  serverTimeAtCreate      = DateUtils.getServerVerifyTimeMillis();
    private WXUtils wxUtils;

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the activity,
     * the main thread, so handleMessage runs there even for results posted from the Alipay worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler9 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Arrives 2000 ms after a load start unless handShark removed it first.
                case MSG_LOADING_FAIL:
                    saveLog("Handler LOADING_FAIL");
                    // A relaunched instance only reports code 2. A first launch of the default URL
                    // switches the VIP URL to the IP URL, closes this screen and opens the route
                    // again with that URL and this instance's creation time. That second instance
                    // has a non-empty url and takes the reporting branch, so the relaunch happens
                    // at most once. A first launch with an explicit url does nothing here.
                    if (firstStartTime != 0) {
                        // 上报pay_log
                        reportPayLog(2);
                    } else if (TextUtils.isEmpty(targetUrl)) {
                        // 1.0版本 出现问题, 跳转
                        saveLog("Handler 1.0版本出现问题, 跳转ip地址");
                        AppConfig.setVipPhoneUrl(AppConfig.vipPhoneIpUrl);
                        finish();
                        ARouter.getInstance().build("/activity/pay")
                                .withString("url", AppConfig.vipPhoneIpUrl)
                                .withLong("firstStartTime", serverTimeAtCreate)
                                .withBoolean("checkHandShark", checkHandShark)
                                .navigation();
                    }
                    break;

                case MSG_PAY_RESULT:
                    // Drops any other queued message of this kind, so one payment outcome is
                    // handled once.
                    handler9.removeMessages(MSG_PAY_RESULT);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    saveLog("支付宝支付结果resultStatus: " + resultStatus);
                    // Success reloads user info and tells the page 0 through
                    // removeAudioFloatWindow; any other status tells the page -1 and cancels
                    // orderId.
                    if (resultStatus.equals("9000")) {
                        removeAudioFloatWindow();
                    } else {
                        notifyPayResult(-1);
                        resumeCacheIfPaused();
                    }
                    break;

                // Posted by wxPayListener.onBound once the XiaomiPayManager login has finished;
                // pays with the payMap stored by onOrderLoaded.
                case MSG_WX_PAY_START:
                    handler9.removeMessages(MSG_WX_PAY_START);
                    XiaomiPayManager.getInstance().pay(PayActivity.this,
                            payMap, wxPayListener);
                    break;

                // Posted 1000 ms after XiaomiPayManager reports success and handled like an Alipay
                // success.
                case MSG_WX_PAY_SUCCESS:
                    handler9.removeMessages(MSG_WX_PAY_SUCCESS);
                    saveLog("小米支付成功");
                    removeAudioFloatWindow();
                    break;

                // Posted 1000 ms after a failure; wxPayListener.onFailure has already told the
                // page -1, so only the order cancel is left.
                case MSG_WX_PAY_FAIL:
                    handler9.removeMessages(MSG_WX_PAY_FAIL);
                    saveLog("小米支付失败");
                    resumeCacheIfPaused();
                    break;
                // Arrives 60000 ms after a load start unless handShark or a completed load after
                // the handshake removed it; reports code 2.
                case MSG_START_FAILED:
                    handler9.removeMessages(MSG_START_FAILED);
                    saveLog("Handler START_FAILED");
                    reportPayLog(2);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    WebViewClient pageClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returning true stops the WebView from loading the link. A link loads only when its
            // host equals the host of the page this screen opened (targetUrl, or
            // AppConfig.vipPhoneUrl when that is empty); links to any other host are dropped and
            // nothing else is opened.
            return !TextUtils.equals(Uri.parse(TextUtils.isEmpty(targetUrl) ? AppConfig.vipPhoneUrl : targetUrl).getHost(), Uri.parse(s).getHost());
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // At 100 the finish time is stored. If the handshake already came, the 60-second
            // timeout is cancelled and code 1 is reported; otherwise handShark reports when it
            // arrives. The back button is hidden and the loading view stopped in both cases.
            if (i == 100) {
                progressFinishTime = DateUtils.getServerVerifyTimeMillis();
                if (handShakeTime != 0) {
                    handler9.removeMessages(MSG_START_FAILED);
                    reportPayLog(1);
                }
                LogUtil.LogI(LOG_TAG, "progress = 100");
                ivBack.setVisibility(View.GONE);
                loadingView.stop();
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // Full-screen requests from the page, such as video, go to showCustomView, and
            // onHideCustomView undoes them through onPreviousRequested.
            showCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            onPreviousRequested();
        }
    };

    WebViewJavaScriptFunction  jsBridge = new WebViewJavaScriptFunction() {
        @Override
        public void onJsFunctionCalled(String tag) {

        }

        @JavascriptInterface
        public String getToken() {
            String token = TokenConfig.getInstance(getApplication()).getToken();
            saveLog("getToken");
            return token;
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            // Builds "IMEI:<imei>&deviceName:<name>&sysVer:<version>" from static fields of
            // ZalneNiaApplication.
            return "IMEI:" + ZalneNiaApplication.imei +
                    "&deviceName:" + ZalneNiaApplication.deviceName +
                    "&sysVer:" + ZalneNiaApplication.sysVersion;
        }

        @JavascriptInterface
        public String refreshToken() {
            LogUtil.LogI(LOG_TAG, "refreshToken");
            saveLog("refreshToken");
            // Fetches a new token synchronously through RetrofitManager; on IOException the trace
            // is printed and the page receives an empty string.
            try {
                return RetrofitManager.getInstance().getNewToken();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        // orderInfo must be JSON matching RequestOrderBody; requestOrder runs on the calling
        // thread.
        @JavascriptInterface
        public void getPayConfig(final String orderInfo) {
            // 触发微信或者支付宝支付时
            requestOrder(orderInfo);
        }

        @JavascriptInterface
        public void login() {
            // onTimingFinished installs the login listener and opens the login screen on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onTimingFinished();
                }
            });
        }

        @JavascriptInterface
        public void active(String url) {
            // An empty url is ignored. Otherwise loginPending is cleared before
            // AppConfig.activeActivityPath opens for a result under REQUEST_PAY, so a login or
            // WeChat result still pending is ignored afterwards.
            if (!TextUtils.isEmpty(url)) {
                loginPending = false;
                ARouter.getInstance()
                        .build(AppConfig.activeActivityPath)
                        .withString("url", url)
                        .navigation(PayActivity.this, REQUEST_PAY);
            }
        }

        @JavascriptInterface
        public void jump_miniP(String path) {
            // Stores the path, then registerHomeKeyReceiver launches the mini program on the UI
            // thread; an empty path is ignored.
            if (!TextUtils.isEmpty(path)) {
                miniProgramPath = path;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registerHomeKeyReceiver();
                    }
                });
            }
        }

        @JavascriptInterface
        public void back() {
            // Closes the screen without a report, unlike the back key, which reports code 3.
            finish();
        }

        @JavascriptInterface
        public void share_img(final int type, String base64String) {

            LogUtil.LogI(LOG_TAG, "type: " + type);

            if (TextUtils.isEmpty(base64String)) {
                return;
            }
            // Only the text after the first comma is decoded, which drops a data-URI prefix; with
            // no comma indexOf gives -1, so the whole string is decoded.
            final String string = base64String.substring(base64String.indexOf(",") + 1);

            // A decoding failure prints its trace and leaves bitmap null, which only logs.
            Bitmap bitmap = null;
            try {
                byte[] bytes = BitmapUtils.base64ToBytes(string);
                bitmap = BitmapUtils.bytesToBitmap(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtil.LogI(LOG_TAG, "bitmap: " + (bitmap == null));

            if (bitmap != null) {
                final UMImage image = new UMImage(ZalneNiaApplication.getInstance(), bitmap);
                // The image serves as its own thumbnail.
                image.setThumb(image);

                final SHARE_MEDIA shareMedia;
                // Type 1 shares to a WeChat chat; any other value shares to WEIXIN_CIRCLE.
                if (type == 1) {
                    //分享到微信
                    shareMedia = SHARE_MEDIA.WEIXIN;
                } else {
                    //分享到朋友圈
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareImage(image, shareMedia);
                    }
                });
            } else {
                LogUtil.LogI(LOG_TAG, "图片转换失败");
            }
        }

        @JavascriptInterface
        public void handShark() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancels both load timeouts. If progress already reached 100, code 1 is
                    // reported now; otherwise onProgressChanged reports when it does.
                    handShakeTime = DateUtils.getServerVerifyTimeMillis();
                    saveLog("handShark:time = " + (DateUtils.getSystemTimeMillis() - pageStartTime));
                    handler9.removeMessages(MSG_LOADING_FAIL);
                    handler9.removeMessages(MSG_START_FAILED);
                    if (progressFinishTime != 0) {
                        reportPayLog(1);
                    }
                }
            });
        }
    };

    /**
     * Callback given to HuaweiPayManager.pay for channel "anp3"; only payment success and failure
     * are acted on, and the login and bind callbacks are empty.
     */
    private HuaweiPayManager.HuaweiCallback aliPayListener = new HuaweiPayManager.HuaweiCallback() {
        @Override
        public void onLoginSuccess(LoginUserInfo loginUserInfo) {

        }

        @Override
        public void onPaySuccess() {
            removeAudioFloatWindow();
        }

        @Override
        public void onBindSuccess(LoginUserInfo loginUserInfo) {

        }

        @Override
        public void onPayFailure() {
            notifyPayResult(-1);
            resumeCacheIfPaused();
        }
    };

    /**
     * Listener for channel "anp2", used by both the XiaomiPayManager login and the payment it
     * starts. onBound leads to payment, results pass through handler9 after a 1000 ms delay, and
     * onLogin is empty.
     */
    private XiaomiPayManager.XiaomiPayListener wxPayListener = new XiaomiPayManager.XiaomiPayListener() {
        @Override
        public void onBound(LoginUserInfo loginUserInfo) {
            handler9.sendEmptyMessage(MSG_WX_PAY_START);
        }

        @Override
        public void onSuccess() {
            handler9.sendEmptyMessageDelayed(MSG_WX_PAY_SUCCESS, 1000);
        }

        @Override
        public void onFailure() {
            // The page is told -1 on the UI thread right away, while the order cancel waits for
            // the delayed MSG_WX_PAY_FAIL.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyPayResult(-1);
                }
            });
            handler9.sendEmptyMessageDelayed(MSG_WX_PAY_FAIL, 1000);
        }

        @Override
        public void onLogin(LoginUserInfo loginUserInfo) {

        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.module_activity_pay);
        // Any exception while setting the hardware-acceleration flag is swallowed, so creation
        // continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // Views must be bound and ARouter fields injected before hideLoading2, which uses
        // rootLayout, payWebView, targetUrl and checkHandShark to start the first load.
        ButterKnife.bind(this);
        //  绑定路由框架
        ARouter.getInstance().inject(this);
        // Unregistered in unregisterHomeKeyReceiver from onDestroy; onWxInfoEvent and onLoginEvent
        // receive on the main thread.
        EventBus.getDefault().register(this);
        hideLoading2();
        orderPresenter = new PayPresenter(this);
    }


    /**
     * Attaches both clients and the "android" bridge before onNextRequested starts the first load,
     * so early page script finds the bridge. Cookies are synced afterwards, and wxUtils is created
     * for later mini-program launches.
     */
    private void hideLoading2() {
        saveLog("会员中心版本1.0");
        loadingView = new LoadingView(this);
        rootLayout.addView(loadingView);

        payWebView.setWebViewClient(pageClient);
        payWebView.setWebChromeClient(chromeClient);
        payWebView.addJavascriptInterface(jsBridge, JS_INTERFACE_NAME);

        onNextRequested();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        wxUtils = new WXUtils(app);
    }

    @Override
    protected void onDataRefresh() {
        // Repeats the same load as at start, timers included.
        onNextRequested();
    }

    /**
     * Without network, only the no-network view is shown and no timer is armed. Otherwise the
     * start time is recorded, targetUrl or the default URL is loaded, and the 2000 ms and 60000 ms
     * timeouts are armed when checkHandShark is set.
     */
    private void onNextRequested() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            //没有网络
            saveLog("无网络, 显示缺省页");
            showNoNetworkView();
        } else {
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
            if (checkHandShark) {
                handler9.sendEmptyMessageDelayed(MSG_LOADING_FAIL, 2000);
                handler9.sendEmptyMessageDelayed(MSG_START_FAILED, 60000);
            }
        }
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Only one custom view is kept: a second request is refused by telling its own callback
        // that the view is hidden.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // TouchBlockLayout consumes the touches that reach the container, so they do not fall
        // through to the hidden page beneath.
        fullScreenContainer = new TouchBlockLayout(this);
        fullScreenContainer.addView(view, FULLSCREEN_PARAMS);
        decor.addView(fullScreenContainer, FULLSCREEN_PARAMS);
        customView = view;
        this.customViewCallback = customViewCallback;
        payWebView.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void onPreviousRequested() {
        // Does nothing unless a custom view is showing; otherwise it reverses showCustomView in
        // full, including notifying the stored callback and returning to portrait.
        if (customView == null) {
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullScreenContainer);
        fullScreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        payWebView.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    private void setFullScreen3(boolean fullScreen) {
        int flag = fullScreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Result codes used in this class are 1 after handshake and full load, 2 on a timeout and 3 on
     * the back key. Nothing is sent without network, when checkHandShark is false, or after a
     * first report.
     */
    private void reportPayLog(final int resultCode) {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            return;
        }
        if (!checkHandShark) {
            return;
        }
        if (payLogReported) {
            return;
        }
        // Set before anything is built or sent, so every later trigger returns early whatever
        // sendPayLog2 does.
        payLogReported = true;
        PayLogEntity entity = new PayLogEntity();
        entity.A23 = String.valueOf(handShakeTime);
        // If loading never reached 100, the current server time is sent as the finish time.
        if (progressFinishTime == 0) {
            progressFinishTime = DateUtils.getServerVerifyTimeMillis();
        }
        entity.A25 = String.valueOf(progressFinishTime);
        entity.A26 = String.valueOf(resultCode);
        // A relaunched instance also sends its page start time, the original first start time and
        // the IP URL; a first launch sends its own creation time as A22.
        if (firstStartTime != 0) {
            entity.A24 = String.valueOf(pageStartTime);
            entity.A22 = String.valueOf(firstStartTime);
            entity.A28 = AppConfig.vipPhoneIpUrl;
        } else {
            entity.A22 = String.valueOf(serverTimeAtCreate);
        }
        entity.A27 = AppConfig.vipPhoneUrl;

        PayLogManager.getInstance().sendPayLog2(entity);
    }

    private void shareImage(final UMImage image, SHARE_MEDIA shareMedia) {
        saveLog("分享图片");
        if (shareMedia == null) {
            return;
        }
        new ShareUtils().shareImage(this, shareMedia, "分享一张图片", image, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The "已分享" toast appears only for platforms other than the two WeChat targets;
                // errors and cancels always toast.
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
        });
    }

    private void requestOrder(String orderInfo) {
        LogUtil.LogI(LOG_TAG, "orderInfo: " + orderInfo);
        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }
        RequestOrderBody bodyOrder = new Gson().fromJson(orderInfo, RequestOrderBody.class);
        // Channels "anp3" and "anp2" force pay types 9 and 11 with trade type "APPMB". Other
        // channels leave the body's own pay type and run a WeChat install check for type 1,
        // aborting with a toast if WeChat is missing.
        if (ZalneNiaApplication.channel.equals("anp3")) {
            payType = 9;
            bodyOrder.setPayType(payType);
            bodyOrder.setTradeType("APPMB");
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            payType = 11;
            bodyOrder.setPayType(payType);
            bodyOrder.setTradeType("APPMB");
        } else if (bodyOrder != null && bodyOrder.getPayType() == 1) {
            //微信支付下单检测手机是否支持微信支付
            WXUtils mWXUtils = new WXUtils(app);
            boolean isWexInstalled = mWXUtils.isWxInstalled();
            if (!isWexInstalled) {
                ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
                return;
            }
        }
        saveLog("payType: " + payType);
        // The token and "1" go to PayPresenter.requestOrder, whose result comes back through
        // onOrderLoaded.
        orderPresenter.requestOrder(TokenConfig.getInstance(this).getToken(), String.valueOf(1), bodyOrder);
    }

    /**
     * Written only by requestOrder for the two special channels, so other channels log whatever
     * value an earlier call left (0 at first).
     */
    private int payType;
    @Override
    public void onOrderLoaded(OrderEntity orderEntity) {
        if (orderEntity == null) {
            return;
        }
        orderId = orderEntity.getOrderId();
        if (ZalneNiaApplication.channel.equals("anp3")) {
            HuaweiPayManager
                    .getInstance(ZalneNiaApplication.getInstance())
                    .pay(orderEntity.getPayMap(), aliPayListener);
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            // Stored because the XiaomiPayManager payment starts only after the login reports
            // onBound.
            payMap = orderEntity.getPayMap();
            XiaomiPayManager.getInstance().login(true, this, wxPayListener);
        } else {
            // Type 2 needs a non-empty payStr for Alipay, and type 1 needs a payMap and an
            // installed WeChat. Any other type, or missing data, returns without telling the page.
            if (orderEntity.getPayType() == 2) {
                //处理支付宝数据
                if (orderEntity.getPayMap() == null) {
                    return;
                }
                final String payStr = orderEntity.getPayMap().getPayStr();
                if (TextUtils.isEmpty(payStr)) {
                    return;
                }
                startAlipay(payStr);
            } else if (orderEntity.getPayType() == 1) {
                //处理微信数据
                if (orderEntity.getPayMap() == null) {
                    return;
                }
                //微信支付下单检测手机是否支持微信支付
                WXUtils mWXUtils = new WXUtils(app);
                boolean isWexInstalled = mWXUtils.isWxInstalled();
                if (!isWexInstalled) {
                    ToastUtil.showShortToast(app, getString(R.string.share_wx_client_not_install));
                    return;
                }
                startWechatPay(orderEntity.getPayMap());
            }
        }
    }

    @Override
    public void onUserInfoLoaded(BindUserInfo bindUserInfo) {
        if (bindUserInfo == null) {
            return;
        }
        GreenVipManager.getInstance().saveVipInfo(bindUserInfo);
    }

    private void notifyPayResult(int result) {
        // In this class result is -1 for failure and 0 for success, giving for example
        // "javascript:payResult(-1)" run in the page.
        String path = "javascript:payResult(" + result + ")";
        payWebView.loadUrl(path);
        saveLog("javaNotifyPayResultToJs method: " + path);
    }

    private void onVipRequired() {
        Log.i("JavascriptInterface", " == loginSuccess == ");
        saveLog("javascript:loginSuccess()");
        payWebView.loadUrl("javascript:loginSuccess()");
    }

    /**
     * The listener is installed before the login screen opens, so this login's result reaches it:
     * it saves the bind info and calls loginSuccess in the page through onVipRequired.
     */
    private void onTimingFinished() {
        saveLog("Login");
        loginHelper.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo loginUserInfo) {
                GreenVipManager.getInstance().saveVipInfo(loginUserInfo.getBindUserInfo());
                onVipRequired();
            }
        });
        startLoginActivity();
    }

    @Override
    protected void startLoginActivity() {
        saveLog("loginAction");
        // Lets onLoginEvent accept the next login event; the login route opens for a result under
        // request code 10012.
        loginPending = true;
        ARouter.getInstance().build("/activity/login/v2")
                .navigation(this, 10012);
    }


    /**
     * payV2 waits for the Alipay flow to end, so it runs on SysUtil's fixed thread pool, and its
     * result map goes back to handler9 as MSG_PAY_RESULT.
     */
    private void startAlipay(final String payStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //实例化支付宝
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payStr, true);
                // 将支付结果传给MSG_PAY_RESULT做处理
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler9.sendMessage(msg);
            }
        };
        SysUtil.getFixedThreadPool().submit(payRunnable);
    }

    private void startWechatPay(OrderEntity.PayMap payMap) {
        // Lets onWxInfoEvent act on WeChat's result event. The PayReq fields are copied one for
        // one from payMap; an exception is swallowed and the page is told nothing here.
        loginPending = true;
        try {
            IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(PayActivity.this, ZalneNiaApplication.wxAppId);

            PayReq request = new PayReq();
            request.appId = payMap.getAppid();
            request.partnerId = payMap.getPartnerid();
            request.prepayId = payMap.getPrepayid();
            request.packageValue = payMap.getPackageValue();
            request.nonceStr = payMap.getNoncestr();
            request.timeStamp = payMap.getTimestamp();
            request.sign = payMap.getSign();

            mWeixinAPI.sendReq(request);
        } catch (Exception e) {
        }
    }

    /**
     * Success step shared by all payment routes: reload user info, which onUserInfoLoaded saves,
     * and tell the page 0.
     */
    private void removeAudioFloatWindow() {

        orderPresenter.loadUserInfo(TokenConfig.getInstance(getApplicationContext()).getToken());
        notifyPayResult(0);
    }

    /**
     * Failure step shared by all payment routes: cancel orderId with the current token and "1".
     */
    private void resumeCacheIfPaused() {

        OrderIdEntity orderIdEntity = new OrderIdEntity();
        orderIdEntity.setOrderId(orderId);
        orderPresenter.cancelOrder(TokenConfig.getInstance(getApplicationContext()).getToken(), String.valueOf(1), orderIdEntity);
    }


    /**
     * Launches the WeChat mini program at miniProgramPath with the cached token; without network
     * it only shows a toast.
     */
    private void registerHomeKeyReceiver() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(com.zalnenia.client.phone.R.string.net_error_toast_tip_text));
            return;
        }
        saveLog("跳转小程序");
        wxUtils.launchMiniProgram(getCachedToken(), miniProgramPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent info) {
        // Acts only on type 0 while loginPending is set, and clears the flag first so a repeated
        // event is ignored. Any state other than "wechat_pay_success" counts as failure.
        if (info.type == 0) {
            if (!loginPending) {
                return;
            }
            loginPending = false;
            // 微信支付回调结果
            if (info.state.equals("wechat_pay_success")) {
                removeAudioFloatWindow();
            } else {
                notifyPayResult(-1);
                resumeCacheIfPaused();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo info) {
        // Applies the same loginPending gate as onWxInfoEvent before the info goes to loginHelper.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; on the first page it reports code 3 and finishes,
        // then still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (payWebView != null && payWebView.canGoBack()) {
                payWebView.goBack();
                return true;
            }
            // 点击返回上报pay_log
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
        // Only a result under REQUEST_PAY that carries data reloads the page; the login request
        // code 10012 is not handled here.
        if (data != null && requestCode == REQUEST_PAY) {
            LogUtil.LogI(LOG_TAG, "支付成功, 刷新页面");
            payWebView.reload();
        }
    }

    @Override
    protected void onTokenExpired() {
        // Reloading lets the page read the new token through getToken.
        if (payWebView != null) {
            payWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases everything before super.onDestroy.
        unregisterHomeKeyReceiver();
        super.onDestroy();
    }

    /**
     * Releases the presenter, destroys the web view and clears every handler9 message, so pending
     * timeouts and payment results do not run after destroy. It then stops the loading view and
     * unregisters from EventBus.
     */
    private void unregisterHomeKeyReceiver() {
        Log.i(LOG_TAG, "===== release =====");
        if (orderPresenter != null) {
            orderPresenter.release();
        }
        if (payWebView != null) {
            payWebView.setVisibility(View.GONE);
            payWebView.destroy();
        }
        handler9.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.stop();
        }
        EventBus.getDefault().unregister(this);
        wxUtils = null;
    }

    /**
     * onTouchEvent always returns true, so every touch that reaches the full-screen container is
     * consumed there.
     */
    static class TouchBlockLayout extends FrameLayout {
        public TouchBlockLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
