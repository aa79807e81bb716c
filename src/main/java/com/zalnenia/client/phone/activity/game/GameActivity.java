/*
 * Screen that hosts a game web page. It loads a URL passed in through ARouter into an X5WebView,
 * shows loading progress and gives the page a JavaScript bridge. onCreate sets up the window,
 * binds the views and injects the gameUrl and title extras. Only then does it build the views,
 * because initViews reads those fields. Through the bridge the page can read the stored token,
 * user tag and device info, refresh the token, close the screen, open a mini program or open the
 * pay screen; calls that touch the UI are posted to the main thread. Back steps through web
 * history before the screen closes.
 */
package com.zalnenia.client.phone.activity.game;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.StatusBarUtil;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.webview.WebViewJavaScriptFunction;
import com.zalnenia.client.phone.widget.webview.X5WebView;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.IOException;

/**
 * Registered with ARouter under this path, so other screens open it by path and pass gameUrl and
 * title as extras.
 */
@Route(path = "/activity/game")
public class GameActivity extends AppCompatActivity {
    private static final String TAG = GameActivity.class.getSimpleName();

    @BindView(R.id.game_root)
    LinearLayout rootLayout;
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.top_title_name)
    TextView topTitleName;
    @BindView(R.id.top_control_view)
    RelativeLayout topControlView;

    /**
     * Null when no extra was passed. That choice decides which page loads, whether the bridge is
     * installed and whether cross-host links are blocked.
     */
    @Autowired(name = "gameUrl")
    String gameUrl;
    @Autowired(name = "title")
    String title;

    /**
     * Used only when gameUrl is null. Since the bridge is not added in that case, this page has no
     * access to the token methods.
     */
    private static final String DEFAULT_GAME_URL = "http://www.4399.com/flash/177364_2.htm#index1";
    /**
     * Page scripts reach the bridge under this global name, for example android.getToken().
     */
    private static final String JS_INTERFACE_NAME = "android";

    private LoadingView loadingView;
    private WXUtils wxUtils;


    /**
     * Bridge methods that change the UI or navigate post their work with runOnUiThread. The
     * getters return values to the page directly.
     */
    WebViewJavaScriptFunction jsFunction = new WebViewJavaScriptFunction(){

        @JavascriptInterface
        public void back(){
            GameActivity.this.finish();
        }

        @JavascriptInterface
        public String getToken() {
            // Returns whatever token TokenConfig holds at the time; nothing is fetched here.
            return TokenConfig.getInstance(getApplication()).getToken();
        }

        @JavascriptInterface
        public String getDeviceInfo(){
            // Joins the values as key:value pairs separated by &, for example
            // IMEI:<imei>&deviceName:<model>&sysVer:<version>.
            return "IMEI:"+ZalneNiaApplication.imei+"&deviceName:"+ZalneNiaApplication.deviceModel+"&sysVer:"+ZalneNiaApplication.osVersion;
        }

        @JavascriptInterface
        public String refreshToken(){
            LogUtil.LogI(TAG, "refreshToken");
            String token = "";
            try {
                token = RetrofitManager.getInstance().getNewToken();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return token;
        }

        @JavascriptInterface
        public String getUTag() {
            return TokenConfig.getInstance(getApplication()).getUtag();
        }

        @JavascriptInterface
        public void jump_miniP(String miniProgramPath) {
            LogUtil.LogI(TAG,"miniP_path: "+miniProgramPath);
            if(!TextUtils.isEmpty(miniProgramPath)) {
                GameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jumpToMiniProgram(miniProgramPath);
                    }
                });
            }

        }

        @JavascriptInterface
        public void active_vip() {
            GameActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openVipPay();
                }
            });
        }

        @Override
        public void onJsFunctionCalled(String tag) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        //横屏时强制为竖屏
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.module_activity_game);
        // If setting the hardware acceleration flag fails, the exception is ignored so the screen
        // still opens.
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch(Exception e) {
        }

        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initViews();

    }

    private void initViews() {
        topTitleName.setText(title);
        saveLog("init title: "+title);

        // The loading view is added to the root layout and started. It runs until the
        // WebChromeClient reports progress 100.
        loadingView = new LoadingView(this);
        rootLayout.addView(loadingView);
        loadingView.start();

        // The title bar height is scaled from a design size. Its top margin equals the status bar
        // height, because onCreate made the status bar transparent and the bar would otherwise sit
        // under it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topControlView.getLayoutParams();
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        params.height = resolutionUtil.px2dp2pxHeight(135f);//设标题栏区域的高度
        params.topMargin = StatusBarUtil.getStatusBarHeight(ZalneNiaApplication.getInstance());

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // The back button is kept square, with width and height both scaled from the same design
        // size.
        backParams.width = backParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        backParams.leftMargin = resolutionUtil.px2dp2pxWidth(50.4f);

        //标题的文字大小
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true stops the WebView from loading the link. A link whose host
                // differs from gameUrl's host is blocked: from host A, a link to host B is not
                // followed, while another page on host A loads in place. When gameUrl is null
                // nothing is blocked. TextUtils.equals treats two null hosts as equal.
                return gameUrl != null && !TextUtils.equals(Uri.parse(gameUrl).getHost(), Uri.parse(s).getHost());
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Only exactly 100 stops the loading view. Any other value updates its label, for
                // example the progress string followed by 42%.
                if (progress == 100) {
                    loadingView.stop();

                } else {
                    loadingView.setProgress(getString(R.string.book_download_progress) + progress + "%");
                }
            }
        });
        // The bridge is only added for a caller-supplied URL, so the default page gets no token or
        // device methods.
        if (null != gameUrl) {
            mWebView.addJavascriptInterface(jsFunction,JS_INTERFACE_NAME);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets no practical limit on the app cache. The cache and database paths
        // below are app-private directories from getDir.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The elapsed time covers only the call to loadUrl, which returns before the page has
        // finished loading.
        long time = System.currentTimeMillis();

        if (null == gameUrl) {
            mWebView.loadUrl(DEFAULT_GAME_URL);//默认的游戏地址
        } else {
            // The version query string is appended directly after gameUrl, with no separator added
            // here.
            String url = gameUrl + AppConfig.getVersionQueryString();
            mWebView.loadUrl(url);
            saveLog("init url: "+url);
        }
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // createInstance must run before getInstance, which the sync call needs.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        // Created last. jumpToMiniProgram checks for null because onDestroy clears this field.
        wxUtils = new WXUtils(ZalneNiaApplication.getInstance());
    }

    private void jumpToMiniProgram(String miniProgramPath) {
        // With no network the user gets a toast and nothing is launched or logged.
        if(!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())){
            ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), getString(R.string.net_error_toast_tip_text));
            return;
        }
        saveLog("toMimiPAction miniP_path: "+miniProgramPath);
        if (wxUtils != null) {
            // The mini program gets the currently stored token together with the path the page
            // asked for.
            wxUtils.launchMiniProgram(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(),miniProgramPath);
        }
    }

    private void openVipPay(){

        saveLog("toPay");
        ARouter.getInstance()
                .build(AppConfig.payActivityPath)
                .navigation();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        if(mWebView!= null && mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy. The loading view is stopped
        // in case the page never reached 100.
        if(mWebView!=null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        if(loadingView != null)loadingView.stop();
        wxUtils = null;
        super.onDestroy();

    }

    private void saveLog(String msg){
        // Each message is prefixed with the class name before it goes to the feedback log.
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(TAG+": "+msg);
    }
}
