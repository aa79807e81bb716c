/*
 * Runs the home screen: a horizontal list of content modules, a navigation menu above it, a
 * floating promotion image and a chain of start-up popups. Start-up goes onCreate →
 * initData → showPrivacyIfNeeded (privacy gate) → startAfterPrivacy; with a network,
 * startNetworkSteps then runs the update check or checkReceiveVip, whose VIP result and launch
 * config lead to showPopupAd and the dialog chain active → new content → coupon → gift → home
 * guide. Home data arrives through the presenters' view callbacks into homeDataList.
 * updateHomeList splits it into the menu and displayList, and mergeRecentPlayRecords adds local
 * play history to the recommend row. One Handler, handler, runs the delayed work: load timeout,
 * list refresh on resume, opening settings after the arithmetic unlock, and the fast-back button.
 */
package com.zalnenia.client.phone.activity.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.dratara.mxupdateandroidmodule.MxUpdateManage;
import com.dratara.mxupdeteandroid.AaFragment;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.active.presenter.ActivePresenter;
import com.zalnenia.client.phone.activity.active.view.ActiveCallback;
import com.zalnenia.client.phone.activity.book.presenter.BookPresenter;
import com.zalnenia.client.phone.activity.book.view.BookView;
import com.zalnenia.client.phone.activity.home.presenter.HomeDataPresenter;
import com.zalnenia.client.phone.activity.home.view.HomeView;
import com.zalnenia.client.phone.activity.splash.presenter.SplashPresenter;
import com.zalnenia.client.phone.activity.splash.view.SplashView;
import com.zalnenia.client.phone.adapter.HomeV2ListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.GreenDownLoadSeason;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.entity.PushParamsEntity;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.AdvertPopupUtils;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.ApiLogUtils;
import com.zalnenia.client.phone.utils.ClickSoundPlayer;
import com.zalnenia.client.phone.utils.FeedbackLogUploader;
import com.zalnenia.client.phone.utils.GuidePageUtils;
import com.zalnenia.client.phone.utils.LaunchLogManager;
import com.zalnenia.client.phone.utils.LogUploader;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.PushNavigator;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.prefs.ActiveConfig;
import com.zalnenia.client.phone.utils.prefs.ActiveFloatConfig;
import com.zalnenia.client.phone.utils.prefs.BeginDialogConfig;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.HomeCouponConfig;
import com.zalnenia.client.phone.utils.prefs.HomeGiftConfig;
import com.zalnenia.client.phone.utils.prefs.NewContentConfig;
import com.zalnenia.client.phone.utils.prefs.UserConfig;
import com.zalnenia.client.phone.widget.LinearSpacingItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.MyHorizontalScrollView;
import com.zalnenia.client.phone.widget.dialog.ActiveFrameDialog;
import com.zalnenia.client.phone.widget.dialog.AppUpgradeFrameDialog;
import com.zalnenia.client.phone.widget.dialog.ArithmeticCheckFrameDialog;
import com.zalnenia.client.phone.widget.dialog.FreeVipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.NewContentFrameDialog;
import com.zalnenia.client.phone.widget.dialog.OpenMiniProgramFrameDialog;
import com.zalnenia.client.phone.widget.dialog.ReceiveVipTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.UserPrivacyFrameDialog;
import com.zalnenia.client.phone.widget.home.HomeNavigationView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.client.phone.widget.listener.PlayUnLockListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.active.ReceiveVipEntity;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.TextUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/new_home")
public class HomeV2Activity extends BaseActivity implements ActiveCallback, BookView, HomeView, SplashView {

    private final static String TAG = "HomeV2Activity";
    public static final int UNLOCK_DELAY_MS = 500; // 解锁后延迟打开设置页

    /**
     * Message codes for handler's switch; they must stay distinct because removeMessages cancels
     * by code, e.g. showHomeData removes only the pending MSG_LOAD_TIMEOUT.
     */
    public static final int MSG_OPEN_SETTING = 0x01;
    public static final int MSG_REFRESH_LIST = 0x04;
    private static final int MSG_LOAD_TIMEOUT = 0x05;//页面加载时间超时
    public static final int MSG_HIDE_FAST_BACK = 0x06;//隐藏快速回顶部按钮
    public static final int MSG_SHOW_FAST_BACK = 0x07;//显示快速回顶部按钮

    /**
     * Adapter of homeListView; it receives displayList through setItems and a single-item refresh
     * of the recommend module through updateItem.
     */
    private HomeV2ListAdapter listAdapter;

    /**
     * Filled by ARouter injection when the caller passed home data; if non-empty it is shown at
     * once instead of waiting for a request, and showHomeData overwrites it with each fresh
     * result.
     */
    @Autowired
    List<HomeDataEntity> homeDataList;
    /**
     * Login result passed in by the caller; startAfterPrivacy hands it to loginHelper, and onLoginInfo
     * clears it after the first callback so later login callbacks go to checkReceiveVip.
     */
    @Autowired
    LoginUserInfo loginUserInfo;
    /**
     * Push payload from the caller; routed once by PushNavigator in startAfterPrivacy, with its msg_id
     * handed to LaunchLogManager.
     */
    @Autowired
    PushParamsEntity pushParams;
    /**
     * Injected from the isFromCustom extra; when true, startNetworkSteps skips both the
     * update check and checkReceiveVip, so no VIP or popup flow starts from this entry.
     */
    @Autowired(name = "isFromCustom")
    boolean fromCustom;

    /**
     * Modules handed to the adapter: homeDataList minus the navigation-menu module.
     * buildDisplayList can make it the very same list object as homeDataList when there is no menu
     * module.
     */
    private List<HomeDataEntity> displayList;
    /**
     * Recommendations of the contentType 2 module as delivered; mergeRecentPlayRecords edits a
     * copy, so each merge starts again from this list.
     */
    private List<HomeDataEntity.recommend> recommendList;
    /**
     * Kept so showActiveDialog can hold back the popup chain while the check is on screen, and so
     * handler can dismiss it after unlocking.
     */
    private ArithmeticCheckFrameDialog arithmeticDialog;

    private long lastBackPressTime; // 实体键回退上次按下的时间

    /**
     * Popup state written by showAdvertState and consumed by the dialog chain; each has-flag is
     * cleared just before its dialog shows, so a second pass through the chain skips dialogs
     * already shown.
     */
    private boolean hasActiveDialog;
    private int activeType;
    private String activeImageUrl;

    private boolean hasNewContent;
    private String newContentText;

    private boolean hasCoupon;
    private int couponType;
    private String couponUrl;

    private boolean hasGift;
    private int giftType;
    private String giftUrl;

    /**
     * Set when the VIP receive step did not end in type 2, or when there is no token; showPopupAd
     * starts the dialog chain only while it is set.
     */
    private boolean needVipCheck;
    /**
     * Set by showPopupAd; showNextDialog consumes it once, recording the day and count in
     * BeginDialogConfig.
     */
    private boolean showVipTip;
    private AdvertConfigEntity.ConfigInfo vipConfigInfo;

    /**
     * Link type of the floating promotion, set in showFloatAd and read when the floating
     * image is tapped: 1 login, 2 payment page, 3 web page, 5 mini-program flow.
     */
    private int floatLinkType;
    /**
     * Target handed over before requestLoginThenOpen; it comes from the float link, the VIP tip
     * link or the active dialog link.
     */
    private String floatLink;

    /**
     * Held in fields because each dialog's own onConfirm callback needs the instance to dismiss
     * it.
     */
    private ActiveFrameDialog activeDialog;
    private ActiveFrameDialog couponDialog;
    private ActiveFrameDialog giftDialog;

    /**
     * Becomes true once privacy has been accepted, in this activity or on an earlier launch;
     * refreshIfNeeded checks it before rerunning the network start-up step after a connectivity
     * change.
     */
    private boolean privacyAccepted;
    /**
     * Created in startAfterPrivacy, after the privacy gate, and dropped in onDestroy; the login and
     * bind buttons of showMiniProgramDialog call into it.
     */
    private WXUtils wxUtils;

    /**
     * Adds an AaFragment to the mxmaincontent container of the com.bge.eight88 resources; commit
     * schedules the transaction, so the fragment is attached after onCreate's remaining steps
     * rather than immediately.
     */
    private void init() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(com.bge.eight88.R.id.mxmaincontent,new AaFragment());

        transaction.commit();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_home_v2);
        init();
        updateExp();
        // Views must be bound before initViews reads homeNavigationView, homeBottomFastBackBtn and
        // the other @BindView fields; init and updateExp above do not touch them.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; from here on the @Subscribe methods receive
        // login, WX info and MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
        // Injection must come before initData, which reads homeDataList, and before
        // startAfterPrivacy, which reads loginUserInfo, pushParams and fromCustom.
        ARouter.getInstance().inject(this);
        // Read before initViews because the menu's left margin, and through it the list's left
        // padding, add this notch offset.
        leftOffset = GuideConfig.getInstance(app).getNotchLength();
        initViews();

        initData();
    }

    public void updateExp() {
        new MxUpdateManage(this).update("YOUR_MX_UPDATE_APP_ID",this);
    }

    /**
     * Presenters are created before showOrLoadHomeData because that call may immediately start
     * homePresenter.loadHomeData.
     */
    private void initData() {
        homePresenter = new HomeDataPresenter(this);
        splashPresenter = new SplashPresenter(this);
        bookPresenter = new BookPresenter(this);
        activePresenter = new ActivePresenter(this);
        downloadManager.initDownloadConfig(ZalneNiaApplication.getInstance());
        clickSoundPlayer = ClickSoundPlayer.getInstance(ZalneNiaApplication.getInstance());
        // Set only when a connection already exists at start; with no network at start, the first
        // connectivity callback is therefore not swallowed and does reach refreshIfNeeded.
        skipNextResume = NetworkUtil2.isNetworkAvailable(app);

        // It shows the injected homeDataList straight away or, when there is
        // none, starts the home request and fills the menu with default data.
        showOrLoadHomeData();
        showPrivacyIfNeeded();
    }
    private void showPrivacyIfNeeded() {
        // 是否显示隐私协议
        if (GuideConfig.getInstance(app).isShowPrivacyDialog()) {
            // Cleared so a network callback arriving while the dialog is open does not rerun
            // startNetworkSteps; startAfterPrivacy runs only after confirmation, and
            // setShowPrivacyDialog(false) stops the dialog from appearing on later launches.
            privacyAccepted = false;
            UserPrivacyFrameDialog.getInstance(this, new UserPrivacyFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    privacyAccepted = true;
                    GuideConfig.getInstance(app).setShowPrivacyDialog(false);
                    startAfterPrivacy();
                }
            }).show(getFragmentManager(), "privacyFrameDialog");
        } else {
            privacyAccepted = true;
            startAfterPrivacy();
        }
    }

    /**
     * Second half of start-up, run directly or after privacy confirmation: network prompt, login
     * wiring, push routing, the optional HMS check and log uploads.
     */
    private void startAfterPrivacy() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            List<GreenDownLoadSeason> seasons = getAllSeasons();
            // 无网络时按是否有缓存内容显示提示
            boolean needPrompt = seasons != null && seasons.size() > 0;
            // needPrompt is true when at least one season is stored, e.g. two entries give
            // true, and null or empty gives false; the flag goes to the inherited network dialog.
            showNetworkErrorDialog(needPrompt);
        }
        wxUtils = new WXUtils(app);
        // Installs the login listener ahead of the onLoginSuccess call below, so callbacks from
        // loginHelper are handled from this point on.
        setupLoginListener();

        LogUtil.LogI(TAG, "登录成功: " + (loginUserInfo != null));
        // With an injected login the flow goes to loginHelper, whose onLoginInfo callback calls
        // startNetworkSteps while loginUserInfo is still set; without one,
        // startNetworkSteps runs directly.
        if (loginUserInfo != null) {
            saveUserInfo(loginUserInfo.getBindUserInfo());
            loginHelper.onLoginSuccess(loginUserInfo);
        } else {
            startNetworkSteps();
        }
        // Push parameters are acted on only after the privacy gate, so a launch opened from a push
        // still waits for confirmation.
        if (pushParams != null) {
            PushNavigator.routePushParams(pushParams);
            LaunchLogManager.getInstance().init(pushParams.msg_id);
        }
        // equals is called on the static channel field, so that field must be non-null here; only
        // the "anp3" channel runs the HMS check.
        if (ZalneNiaApplication.channel.equals("anp3")) {
            checkHmsUpdate();
        }

        //发送feedback
        if (UserConfig.getInstance(ZalneNiaApplication.getInstance()).getFeedBack() == 1){
            // A feedback value of 1 triggers both the LogUploader feedback send and the feedback
            // log upload, and any other value skips both; API logs are synced in every case.
            LogUploader.getInstance().sendFeedback();

            FeedbackLogUploader.getInstance().uploadFeedbackLog();
        }
        ApiLogUtils.getInstance().syncLogs();
    }

    /**
     * Wires loginHelper's results back into this screen: a login info leads to checkReceiveVip or to
     * the first-run startNetworkSteps, and an empty login refreshes the list with local play
     * history.
     */
    private void setupLoginListener() {
        loginHelper.setLoginListener(new LoginManager.ChildInfoListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                saveUserInfo(userInfo.getBindUserInfo());
                // A non-null injected loginUserInfo marks the first login of this launch: it
                // continues start-up and is then cleared, so every later onLoginInfo goes to
                // checkReceiveVip to recheck VIP and popups.
                if (loginUserInfo == null) {
                    checkReceiveVip();
                } else {
                    startNetworkSteps();
                    loginUserInfo = null;
                }
            }

            @Override
            public void onPlayRecordsSaved() {
                // Remerges local play records into the current home data; skipped while there is
                // no home data to merge into.
                if (homeDataList != null && homeDataList.size() > 0) {
                    buildDisplayList();
                    mergeRecentPlayRecords();
                }
            }

            @Override
            public void onChildInfoChanged(ChildInfo childInfo) {
            }
        }).setShowActive(false);
    }

    /**
     * Network-dependent start-up step. It marks networkReady and refreshes account info when a
     * cached token exists. It then runs the update check while ZalneNiaApplication.hasCheckedUpdate
     * is false, and checkReceiveVip otherwise. onStartupDone runs in every case, offline
     * included.
     */
    private void startNetworkSteps() {
        if (NetworkUtil2.isNetworkAvailable(app)) {
            networkReady = true;
            // Skipped when an injected login exists, because startAfterPrivacy already passed that
            // login to loginHelper.
            if (hasToken() && (loginUserInfo == null)) {
                requestActiveInfo();
            }
            if (!fromCustom) {
                if (!ZalneNiaApplication.hasCheckedUpdate) {
                    // showUpdate continues with checkReceiveVip when no newer numeric version is
                    // reported, so the VIP step follows the update check.
                    homePresenter.checkAppUpdate();
                    AnalyticsUtils.onEvent(app, "U2_version");
                } else {
                    checkReceiveVip();
                }
            }
        }
        onStartupDone();
    }

    /**
     * Asks loginHelper for active info and stores the returned BindUserInfo; it returns early
     * after the activity is destroyed or while loginHelper is null, so no request starts for a
     * dead screen.
     */
    private void requestActiveInfo() {
        if (isDestroyed()) {
            return;
        }
        if (loginHelper == null) {
            return;
        }

        loginHelper.requestActiveInfo().setUserInfoCallback(
                new LoginManager.UserInfoListener() {
                    @Override
                    public void userInfo(BindUserInfo userInfo) {
                        saveUserInfo(userInfo);
                    }
                });
    }

    private boolean skipNextResume; // 首页一进来会走两次网络，因此第一次需要跳过

    /**
     * With a token, the VIP receive request runs and onVipReceived loads the launch config;
     * without one, needVipCheck is set so the launch config result opens the popup chain directly.
     */
    private void checkReceiveVip() {
        if (hasToken()) {
            requestReceiveVip();
        } else {
            needVipCheck = true;
            loadAdvertConfig();
        }
    }

    private void requestReceiveVip() {
        activePresenter.receiveVip();
    }

    /**
     * Clears the active, new-content and VIP-tip flags before requesting the launch config, so
     * stale state from an earlier load cannot reopen those dialogs.
     */
    private void loadAdvertConfig() {
        hasActiveDialog = false;
        hasNewContent = false;
        showVipTip = false;
        splashPresenter.loadAdvertConfig();
    }

    /**
     * Either renders the injected homeDataList or starts a fresh home load, with default menu
     * entries shown meanwhile.
     */
    private void showOrLoadHomeData() {
        if (homeDataList != null && homeDataList.size() > 0) {
            updateHomeList(homeDataList);
        } else {
            loadHomeData();
            homeNavigationView.showDefaultData();
        }
    }

    /**
     * Starts a home request. It first clears any old timeout, so only one MSG_LOAD_TIMEOUT is
     * pending. After 15000 ms that message stops the spinner and updates visibility if no result
     * came; showHomeData and showError cancel it.
     */
    private void loadHomeData() {
        hideRefreshView();
        showLoading2();

        // 增加超时定时器
        handler.removeMessages(MSG_LOAD_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, 15000L);

        homePresenter.loadHomeData(getAgeGroup(), true, true);
    }

    /**
     * Null and empty data both show the refresh view and hide the list; any data at all shows the
     * list.
     */
    private void updateListVisibility() {
        if ((homeDataList == null) || homeDataList.isEmpty()) {
            showRefreshView();
            homeListView.setVisibility(View.GONE);
        } else {
            hideRefreshView();
            homeListView.setVisibility(View.VISIBLE);
        }
    }

    private BindUserInfo.UserInfo mineUserInfo;

    /**
     * Clears mineUserInfo first, so a null BindUserInfo leaves it null; requestLoginThenOpen
     * treats null as an account not yet bound.
     */
    private void saveUserInfo(BindUserInfo userInfo) {
        mineUserInfo = null;
        if (userInfo != null) {
            mineUserInfo = userInfo.getMine();
        }
    }

    /**
     * Connects the HMS agent and starts its update check; neither handler acts on the result code,
     * so start-up does not wait for either.
     */
    private void checkHmsUpdate() {
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {

            }
        });
        HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
            @Override
            public void onResult(int rst) {

            }
        });
    }

    /**
     * Retries the home load only when the failed URL is the coreapp/appHpV9 request on
     * RetrofitManager._fast_http_server. Such a failure reloads with false, false; other URLs, an
     * empty URL or an empty fast server value are ignored.
     */
    @Override
    public void retryGetData(String url, Exception e) {
        if (!TextUtil.isEmpty(url) && !TextUtil.isEmpty(RetrofitManager._fast_http_server)) {
            if (url.contains("coreapp/appHpV9") &&
                    url.contains(RetrofitManager._fast_http_server)) {
                homePresenter.loadHomeData(getAgeGroup(), false, false);
            }
        }
    }

    /**
     * Click sound player; playClickSound plays through it and onDestroy releases it.
     */
    private ClickSoundPlayer clickSoundPlayer;

    /**
     * Plays the shared click sound; every click path calls it first, before navigating.
     */
    private void playClickSound() {
        clickSoundPlayer.playClick();
    }

    @BindView(R.id.home_list_view)
    RecyclerView homeListView;
    @BindView(R.id.home_navigation_view)
    HomeNavigationView homeNavigationView;
    @BindView(R.id.home_bottom_fast_back_btn)
    ImageView homeBottomFastBackBtn; // 快速回顶部按钮
    @BindView(R.id.home_scroll_view)
    MyHorizontalScrollView homeScrollView; // 手势滑动监听

    @BindView(R.id.active_float_view)
    RelativeLayout activeFloatView; // 活动浮窗控件
    @BindView(R.id.active_float_img)
    ImageLoadView activeFloatImg; // 活动浮窗图片
    @BindView(R.id.active_float_exit_btn)
    ImageView activeFloatExitBtn; // 活动浮窗关闭按钮

    /* 加载动画 */
    private LoadingView loadingView; // 加载进度动画

    private HomeDataPresenter homePresenter;
    private SplashPresenter splashPresenter;
    private BookPresenter bookPresenter;
    private ActivePresenter activePresenter;

    private int leftOffset; // 左边需要偏移量、刘海屏需要偏移
    private boolean networkReady; // 有网络时已开始加载数据

    private void initViews() {
        // Added to the activity's content root, so the spinner overlays the whole screen rather
        // than sitting inside the layout.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                homeNavigationView.getLayoutParams();
        // Sizes are given in design pixels and scaled by resolutionUtil; the menu's left margin
        // also adds leftOffset for notched screens.
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.2f) + leftOffset;
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(115.2f);

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams)
                homeBottomFastBackBtn.getLayoutParams();
        backParams.width = resolutionUtil.px2dp2pxWidth(92.16f);
        backParams.height = resolutionUtil.px2dp2pxWidth(83.52f);
        backParams.rightMargin = resolutionUtil.px2dp2pxWidth(115.2f);

        RelativeLayout.LayoutParams activeFloatParams = (RelativeLayout.LayoutParams)
                activeFloatView.getLayoutParams();
        activeFloatParams.rightMargin = resolutionUtil.px2dp2pxWidth(300f);
        activeFloatParams.width = resolutionUtil.px2dp2pxWidth(259.2f);
        activeFloatParams.height = resolutionUtil.px2dp2pxHeight(187.2f);

        // Padding the list by the menu's left margin lines the first card up with the menu.
        homeListView.setPadding(layoutParams.leftMargin, 0, 0, 0);
        homeListView.setHasFixedSize(true);
        homeListView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal list with a fixed gap of 72 design pixels between cards.
        homeListView.addItemDecoration(new LinearSpacingItemDecoration(resolutionUtil.px2dp2pxWidth(72f)));

        listAdapter = new HomeV2ListAdapter(this);
        homeListView.setAdapter(listAdapter);
        listAdapter.setItemClickListener(itemClickListener);
        // The scroll view is handed handler; the fast-back button is shown and hidden only
        // through handler's MSG_SHOW_FAST_BACK and MSG_HIDE_FAST_BACK cases.
        homeScrollView.setHandler(handler);
        homeNavigationView.setHomeMenuListener(menuListener);
        PhoneUiHelper.disableItemAnimations(homeListView);
    }

    /**
     * Refreshes the cached token and, when data exists, queues MSG_REFRESH_LIST 500 ms later, so
     * play records added on other pages are merged into the recommend row on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtil2.isNetworkAvailable(app)) {
            dismissNetworkErrorDialog();
        }
        token = getCachedToken();
        if (homeDataList != null && homeDataList.size() > 0) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_LIST, 500L);
        }
        onStartupDone();
    }

    /**
     * The first callback after a connected start is consumed; later ones close the network dialog
     * and run refreshIfNeeded. on4GToWifi follows the same rule.
     */
    @Override
    public void onWifiConnected() {
        super.onWifiConnected();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        dismissNetworkErrorDialog();
        refreshIfNeeded();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        LogUtil.LogI(TAG, "on4GToWifi");
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        dismissNetworkErrorDialog();
        refreshIfNeeded();
    }

    /**
     * Acts only when no load is running and the network step of start-up never ran (networkReady
     * false). It starts the home request, then reruns startNetworkSteps only if privacy has
     * been accepted.
     */
    private void refreshIfNeeded() {
        if (!loadingView.isShowing() && !networkReady) {
            loadHomeData();
            if (!privacyAccepted) {
                return;
            }
            startNetworkSteps();
        }
    }

    @Override
    public void onNetworkLost() {
        // Keeps an already loaded list visible; only empty data switches to the refresh view.
        super.onNetworkLost();
        updateListVisibility();
    }

    @Override
    protected void onDataRefresh() {
        AnalyticsUtils.onEvent(app, "U2_refresh");
        showOrLoadHomeData();
        startNetworkSteps();
    }

    /**
     * Receives card clicks from listAdapter and turns them into analytics events and ARouter
     * navigation; onMoreClick and menuListener also call into it.
     */
    private HomeItemClickListener itemClickListener = new HomeItemClickListener() {
        @Override
        public void onClassroomClick() {
            playClickSound();
            saveLog("首页点击进入幼点棒课堂");
            ARouter.getInstance().build("/activity/course/list/v2").navigation();
        }

        // Dispatches first on the module's contentType (4 audio class list, 9 theme detail, 10 IP
        // page, 3 or 5 card modules), then, for 3 and 5, on the card's own contentType; unknown
        // types do nothing.
        @Override
        public void onBannerClick(HomeDataEntity entity, HomeDataEntity.subject subject, int position) {
            playClickSound();
            int contentType = entity.getContentType();
            if (contentType == 4) { // 按类型打开音频列表
                openAudioListByClass(subject, position);
            } else if (contentType == 9) { // 打开主题详情
                HashMap<String, String> map = new HashMap<>();
                map.put("主题id", String.valueOf(subject.getInitiationType()));
                AnalyticsUtils.onEventWithMap(app, "U2_sss_3.0", map);
                // Theme cards always open the v2 detail page for ipId 44, passing the card's
                // initiationType as customId.
                ARouter.getInstance().build("/activity/subject/normalv2/detail")
                        .withInt("ipId", 44)
                        .withInt("classType", 2)
                        .withInt("customId", subject.getInitiationType())
                        .withString("viewSource", "d|a")
                        .navigation();
            } else if (contentType == 10) {
                // U2 ip榜
                HashMap<String, String> map = new HashMap<>();
                map.put("age_ipid",getAgeGroup()+"_"+subject.getIpId());
                AnalyticsUtils.onEventWithMap(app, "U2_board_3.0", map);
                onIpClick(subject.getIpId());
            } else if (contentType == 3
                    || contentType == 5) {
                // Analytics differ by module: recommend modules log the module and card ids,
                // category modules log the module's initiationType.
                if (entity.getContentType() == 3) {
                    trackRecommendClick(entity, subject, position);
                } else if (entity.getContentType() == 5) {
                    trackCategoryClick(entity.getInitiationType(), subject, position);
                }
                // Card types: 1 package, 2, 3 and 5 season or IP, 4 picture book, 6 audio, 7 audio
                // theme list, 8 theme package list, 9 song or video.
                int subjectType = subject.getContentType();
                if (subjectType == 1) {
                    openPackageContent(entity, subject);
                } else if (subjectType == 2
                        || subjectType == 5
                        || subjectType == 3) {
                    openDramaOrDetail(entity, subject);
                } else if (subjectType == 4) { // 绘本主题: 打开绘本
                    requestBookPage(subject.getIpId(), subject.getPicId());
                } else if (subjectType == 6) {
                    openMusicPlayer(entity, subject);
                } else if (subjectType == 7) {
                    openAudioListByResource(subject);
                } else if (subjectType == 8) {
                    openSubjectPackage(subject);
                } else if (subjectType == 9) {
                    //视频、歌唱内容详情
                    openSingOrVideo(subject);
                }
            }
        }

        // ipId 44 opens the v2 detail page and every other id opens the normal detail page; both
        // pass viewSource "d|a".
        @Override
        public void onIpClick(int ipId) {
            playClickSound();
            if (ipId == 44) {
                ARouter.getInstance().build("/activity/subject/normalv2/detail")
                        .withInt("ipId", ipId)
                        .withString("viewSource", "d|a")
                        .navigation();
            } else {
                ARouter.getInstance().build("/activity/subject/normal/detail")
                        .withInt("ipId", ipId)
                        .withString("viewSource", "d|a")
                        .navigation();
            }
        }

        @Override
        public void onMyLike() {
        }

        // Only record types 0 and 4 open a player; the history analytics event is still sent for
        // every non-null record, other types included.
        @Override
        public void onHistoryClick(int ipId, int lang) {
            playClickSound();
            GreenPlayRecord record = getLastPlayRecord(ipId, lang);
            if (record == null) return;
            if (record.getType() == 0 || record.getType() == 4) {
                // The cache player is used only when offline and isVidDownloaded reports the vid;
                // it gets the episode as cacheId with viewSourceType 3, while the online page gets
                // viewSourceType 4.
                if (NetworkUtil2.isNetworkAvailable(app) ||
                        !isVidDownloaded(record.getVid())) {  // 打开详情页
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", record.getSeasonId())
                            .withString("seasonName", record.getSeasonName())
                            .withString("coverUrl", record.getCoverUrl())
                            .withString("pageId","U2")
                            .withInt("viewSourceType",4)
                            .withString("viewSource","i")
                            .navigation();
                } else { // 缓存播放器播放
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", record.getSeasonId())
                            .withInt("cacheId", record.getEpisodeId())
                            .withString("pageId","U2")
                            .withInt("viewSourceType",3)
                            .withString("viewSource","i")
                            .navigation();
                }
            }
            AnalyticsUtils
                    .onEvent(app, "U2_history_3.0");
        }

        @Override
        public void onMoreClick(HomeDataEntity entity) {

            playClickSound();
            // entrance has the form key or key$value. E.g. "ip$12" gives key "ip" and value "12"
            // and opens IP 12, and "audio_list$7" opens class 7. A missing value, or one with
            // non-digit characters, makes ip, album and audio_list do nothing, and more than one $
            // also leaves value null.
            String entrance = entity.getEntrance();
            if (TextUtils.isEmpty(entrance)) return;
            String[] accesses = entrance.split("\\$");
            String key = accesses[0];
            String value = null;
            if (accesses.length == 2) {
                value = accesses[1];
            }
            saveLog("onMoreClick key: " + key + ", value: " + value);
            if ("ip_list".equals(key)) {
                if (entity.getContentType() == 5) {
                    AnalyticsUtils.onEvent(app, "U2_category_3.0more");
                } else {
                    AnalyticsUtils.onEvent(app, "U2_recommend_3.0more");
                }
                openSubjectList();
            } else if ("class".equals(key)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("age",String.valueOf(getCourseApplyAge()));
                AnalyticsUtils.onEventWithMap(app, "U2_class_3.0more",map);
                // Reuses onClassroomClick, which logs its own entry and opens the course list.
                itemClickListener.onClassroomClick();
            } else if ("history".equals(key)) {
                ARouter.getInstance().build("/activity/history").navigation();
            } else if ("theme".equals(key)) {
                AnalyticsUtils.onEvent(app, "U2_theme_3.0more");
                ARouter.getInstance().build("/activity/pkg/list").navigation();
            } else if ("ip".equals(key)) {
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    int ipId = Integer.parseInt(value);
                    if(entity.getContentType() == 9){
                        AnalyticsUtils.onEvent(app,"U2_sss_3.0more");
                    }
                    itemClickListener.onIpClick(ipId);
                }
            } else if ("ip_board".equals(key)) { //动画榜
                AnalyticsUtils.onEvent(app,"U2_board_3.0more");
                ARouter.getInstance().build("/activity/week/top").withInt("type",1).navigation();
            } else if ("dubber".equals(key)) {
                ARouter.getInstance().build("/activity/sing/list").navigation();
            } else if ("album".equals(key)) {
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    int ipId = Integer.parseInt(value);
                    ARouter.getInstance().build("/activity/audio/detail")
                            .withInt("audioId", ipId).navigation();
                }
            } else if ("audio_list".equals(key)) {
                    if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                        int classId = Integer.parseInt(value);
                        ARouter.getInstance().build("/activity/audio/list")
                                .withInt("classId", classId).navigation();
                    }
            } else if ("album_board".equals(key)) { //音频榜
                ARouter.getInstance().build("/activity/week/top").withInt("type",2).navigation();
            }
        }

        @Override
        public void onMoreHistory() {
            playClickSound();
            AnalyticsUtils.onEvent(app, "U2_history_3.0more");
            ARouter.getInstance().build("/activity/history").navigation();
        }
    };

    /**
     * Handles taps on the navigation menu entries and on its search and settings buttons; menu
     * entries dispatch on the entry's contentType.
     */
    private HomeNavigationView.HomeMenuListener menuListener = new HomeNavigationView.HomeMenuListener() {
        @Override
        public void onMenu(HomeDataEntity.subject subject) {

            int contentType = subject.getContentType();
            // 分类内容点击进入不同的列表
            if (contentType == 10) { //英语
                AnalyticsUtils.onEvent(app,"U2_Eglish_3.0");
                openEnglish();
            } else if (contentType == 11) { //动画
                AnalyticsUtils.onEvent(app,"U2_cartoon_3.0");
                openSubjectList();
            } else if (contentType == 12) { //音频
                AnalyticsUtils.onEvent(app,"U2_audio_3.0");
                openSongHome();
            } else if (contentType == 13) { //列表
                AnalyticsUtils.onEvent(app,"U2_list_3.0");
                openHomeCustom();
            } else if(contentType == 16){
                AnalyticsUtils.onEvent(app,"U2_ip_3.0");
                itemClickListener.onIpClick(subject.getIpId());
            } else if(contentType == 14){//精选
                // contentType 14 only sends its event; no page is opened.
                AnalyticsUtils.onEvent(app,"U2_selected_3.0");
            }


        }

        @Override
        public void toSearch() {
            AnalyticsUtils.onEvent(app,"U2_search_3.0");
            ARouter.getInstance().build("/activity/search").navigation();
        }

        @Override
        public void toSetting() {
            // Settings sit behind the arithmetic check; unlockListener then opens them through
            // handler.
            AnalyticsUtils.onEvent(app, "U2_parent_3.0");
            showArithmeticCheck();
        }
    };

    private void openSongHome() {
        //歌唱首页
        ARouter.getInstance().build("/activity/song/home").navigation();
    }

    private void openSubjectList() { //全部动画
        ARouter.getInstance().build("/activity/subject/list").navigation();
    }

    private void openEnglish() { //英语列表
        ARouter.getInstance().build("/activity/english").navigation();
    }

    private void openHomeCustom() {//首页接口列表，分类
        ARouter.getInstance().build("/activity/homecustom")
                .withBoolean("isFromHome", true).navigation();
    }

    private void openAudioListByClass(HomeDataEntity.subject subject, int pos) {
        // The subject's initiationType serves as classId and its name as the page title.
        playClickSound();

        ARouter.getInstance().build("/activity/audio/list")
                .withInt("classId", subject.getInitiationType()).withString("title", subject.getName())
                .navigation();
    }

    //视频、歌唱内容详情
    private void openSingOrVideo(HomeDataEntity.subject subject) {
        // With seasonId 0 the song list for the card's IP opens; otherwise the video player gets
        // the seasonId as dmId.
        if (subject.getSeasonId() == 0) {
            ARouter.getInstance().build("/activity/sing/list").withInt("ipId", subject.getIpId()).navigation();
        } else {
            ARouter.getInstance().build("/activity/video_play").withInt("dmId", subject.getSeasonId()).navigation();
        }
    }

    // 按包id打开主题列表
    private void openSubjectPackage(HomeDataEntity.subject subject) {
        ARouter.getInstance().build("/activity/subject/list").withInt("pkgId", subject.getInitiationType()).navigation();
    }

    // 打开包主题，包内新页面
    public void openPackageContent(HomeDataEntity entity, HomeDataEntity.subject subject) {
        // resourceType 3 opens the player for the package together with the drama id, 1 opens the
        // package page, and any other resourceType opens nothing.
        if (subject.getResourceType() == 3) {
            ARouter.getInstance().build("/activity/player1")
                    .withInt("pkgId", subject.getResourceId())
                    .withInt("dramaId",subject.getDramaId())
                    .withString("pageId","U2")
                    .withInt("viewSourceType",1)
                    .withString("viewSource",entity.getId() + "|f")
                    .navigation();

        } else if ((subject.getResourceType() == 1)
                ) {
            ARouter.getInstance().build("/activity/content/package")
                    .withInt("pkgId", subject.getResourceId())
                    .withString("pkgName", subject.getName())
                    .withString("viewSource","category|" + subject.getResourceId())
                    .navigation();
        }
    }

    // 打开剧集播放页或ip详情
    public void openDramaOrDetail(HomeDataEntity entity, HomeDataEntity.subject subject) {
        // Offline, the cache player is chosen when the card's drama is downloaded (dramaId
        // non-zero) or, with dramaId 0, when hasDownloadedEpisodes reports the season. Online, the
        // normal player opens every time. Cards without a season fall back to IP detail, and with
        // neither id nothing opens.
        if (subject.getSeasonId() != 0) {
            if(NetworkUtil2.isNetworkAvailable(app)
                    || !((subject.getDramaId() != 0 && isEpisodeDownloaded(subject.getDramaId()))
                    || (subject.getDramaId() == 0 && hasDownloadedEpisodes(subject.getSeasonId())))) {
                ARouter.getInstance().build("/activity/player1")
                        .withInt("seasonId", subject.getSeasonId())
                        .withString("seasonName", subject.getName())
                        .withInt("dramaId", subject.getDramaId())
                        .withString("pageId", "U2")
                        .withInt("viewSourceType", 1)
                        .withString("viewSource", entity.getId() + "|f")
                        .navigation();
            }else {
                ARouter.getInstance().build("/activity/player1")
                        .withInt("seasonId", subject.getSeasonId())
                        .withInt("cacheId", subject.getDramaId())
                        .withString("pageId", "U2")
                        .withInt("viewSourceType",3)
                        .withString("viewSource", entity.getId() + "|f")
                        .navigation();
            }
        } else if (subject.getIpId() != 0) {
            if (subject.getIpId() == 44) {
                ARouter.getInstance().build("/activity/subject/normalv2/detail")
                        .withInt("ipId", subject.getIpId())
                        .withString("viewSource", entity.getId() + "|a")
                        .navigation();
            } else {
                ARouter.getInstance().build("/activity/subject/normal/detail")
                        .withInt("ipId", subject.getIpId())
                        .withString("viewSource", entity.getId() + "|a")
                        .navigation();
            }
        }
    }

    public void requestBookPage(int ipId, int picId) {
        // Both ids must be non-zero; the loaded book comes back through showBookDetail, which does
        // the navigation.
        if(!(ipId == 0 || picId == 0)){
            bookPresenter.loadBookById(ipId, picId);
        }
    }

    // 推荐模块,上报点击事件
    public void trackRecommendClick(HomeDataEntity entity, HomeDataEntity.subject subject, int position) {
        // The logged id depends on card type: resourceId for 1, seasonId or else ipId for 2 and 5,
        // ipId for 3, and 0 otherwise. E.g. age group 2, module 15 and season 301 log "2_15_301".
        int contentType = subject.getContentType();
        int id = 0;
        if (contentType == 1) {
            id = subject.getResourceId(); // 主题id
        } else if (contentType == 2
                || contentType == 5) {
            if (subject.getSeasonId() != 0) {
                id = subject.getSeasonId();
            } else if (subject.getIpId() != 0) {
                id = subject.getIpId();
            }
        } else if (contentType == 3) {
            id = subject.getIpId();
        }
        //年龄段+模块id+卡片内的IP/剧集id
        HashMap<String, String> event = new HashMap<>();
        String value = getAgeGroup() + "_" + entity.getId() + "_" + id;
        LogUtil.LogI("umeng", "U2_recommend_3.0: " + value);
        event.put("age_module_ipid", value);
        AnalyticsUtils.onEventWithMap(app, "U2_recommend_3.0", event);
    }

    // category分类,上报点击事件
    public void trackCategoryClick(int initType, HomeDataEntity.subject subject, int position) {
        // Only the age group and the module's initiationType go into the event, e.g. age group 2
        // and category 6 log "2_6".
        int contentType = subject.getContentType();
        int id = 0;
        if (contentType == 1) {
            id = subject.getResourceId(); // 主题id
        } else if (contentType == 2
                || contentType == 5) {
            if (subject.getSeasonId() != 0) {
                id = subject.getSeasonId();
            } else if (subject.getIpId() != 0) {
                id = subject.getIpId();
            }
        } else if (contentType == 3) {
            id = subject.getIpId();
        }
        HashMap<String, String> event = new HashMap<>();
        // 年龄段 + 大分类id
        String value = getAgeGroup() + "_" + initType;
        event.put("age_categoryid", value);
        LogUtil.LogI("umeng", "U2_category_3.0: " + value);
        AnalyticsUtils.onEventWithMap(app, "U2_category_3.0", event);
    }

    // 音频入口
    public void openMusicPlayer(HomeDataEntity entity, HomeDataEntity.subject subject) {
        // Needs a network; offline it shows only a toast. A non-zero audioId opens the
        // single-track player, passing audioPid alongside it; otherwise a non-zero audioPid opens
        // the package detail page, and with both zero nothing happens.
        if(!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app,getString(R.string.net_error_toast_tip_text));
            return;
        }
        if (subject.getAudioId() != 0) { // 单音播放
            ARouter.getInstance().build("/activity/music/music_player")
                    .withInt("audioId", subject.getAudioPid())
                    .withInt("id", subject.getAudioId())
                    .withInt("viewSource", 6)
                    .navigation();
        } else if(subject.getAudioPid() != 0) {
            ARouter.getInstance().build("/activity/audio/detail") // 音频包详情页
                    .withInt("audioId", subject.getAudioPid())
                    .withInt("newType",subject.getNewType())
                    .navigation();
        }
    }

    // 音频主题: 打开音频列表
    public void openAudioListByResource(HomeDataEntity.subject subject) {
        // Passes the card's resourceId (not a classId) to the audio list, with the card name as
        // title.
        ARouter.getInstance().build("/activity/audio/list")
                .withInt("resourceId", subject.getResourceId())
                .withString("title", subject.getName())
                .navigation();
    }

    private void showArithmeticCheck() {
        // Creates a new dialog per tap and replaces the stored reference, which handler dismisses
        // after a successful unlock.
        arithmeticDialog = ArithmeticCheckFrameDialog.getInstance(this, unlockListener);
        arithmeticDialog.show(getFragmentManager(), "ArithmeticCheckFrameDialog");
    }

    /**
     * Handles the fast-back button and the floating promotion. Closing the promotion hides it and
     * persists setShowFloat(false). Tapping it acts on floatLinkType: type 1 does nothing once a
     * token exists, and types 3 and 5 need a non-empty stored link.
     */
    @OnClick({R.id.home_bottom_fast_back_btn, R.id.active_float_exit_btn, R.id.active_float_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_bottom_fast_back_btn:
                AnalyticsUtils.onEvent(app, "U2_top");
                scrollToTop();
                break;
            case R.id.active_float_exit_btn:
                activeFloatView.setVisibility(View.GONE);
                ActiveFloatConfig.getInstance(app).setShowFloat(false);
                break;
            case R.id.active_float_img:
                AnalyticsUtils.onEvent(app, "U2_activity");
                String link = ActiveFloatConfig.getInstance(app).getLink();
                if (floatLinkType == 1) {
                    if (!hasToken()) {
                        openLoginPageAction();
                    }
                } else if (floatLinkType == 2) {
                    openPayPage();
                } else if (floatLinkType == 3) {
                    if (TextUtils.isEmpty(link)) return;
                    openWebUrl(link);
                } else if (floatLinkType == 5) {
                    if (TextUtils.isEmpty(link)) return;
                    floatLink = link;
                    requestLoginThenOpen();
                }
                break;

            default:
                break;
        }
    }

    private void scrollToTop() {
        // fullScroll with FOCUS_LEFT jumps the horizontal scroll view back to its start.
        homeScrollView.fullScroll(View.FOCUS_LEFT);
    }

    @Override
    public void showLoading2() {
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    // -----------Book presenter method start-----
    @Override
    public void showBookList(List<BookListEntity> bookList) {

    }

    /**
     * Called by bookPresenter after requestBookPage; a null book opens nothing.
     */
    @Override
    public void showBookDetail(BookListEntity book) {
        if(book != null) {
            ARouter.getInstance().build("/activity/book")
                    .withInt("ipId", book.getIpId())
                    .withInt("id", book.getId())
                    .withString("bookId", String.valueOf(book.getPNo()))
                    .withString("fileUrl", book.getFileUrl())
                    .withString("fileSize", book.getFileSize())
                    .withString("pageId","U2")
                    .navigation();
        }
    }
    // -----------home presenter method start-----
    @Override
    public void showHomeData(List<HomeDataEntity> entityList) {
        // Ignored after destroy. Cancels the load timeout and stores the result even when empty,
        // so the refresh view shows. It builds the list and merges play records only for non-empty
        // data.
        if (isDestroyed()) {
            return;
        }
        hideLoading2();
        handler.removeMessages(MSG_LOAD_TIMEOUT);
        homeDataList = entityList;
        updateListVisibility();
        if ((homeDataList == null) || (homeDataList.size() == 0)) return;
        updateHomeList(entityList);
        mergeRecentPlayRecords();
    }

    /**
     * Splits the modules in one pass. contentType 8 becomes the navigation menu and is kept out of
     * the list; contentType 2 supplies recommendList and stays in the list; all others go to
     * displayList in order. A missing menu falls back to default menu data.
     */
    private void updateHomeList(List<HomeDataEntity> entityList) {
        List<HomeDataEntity.subject> subShowList = new ArrayList<>();
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        } else {
            recommendList.clear();
        }
        if (displayList == null) {
            displayList = new ArrayList<>();
        } else {
            displayList = new ArrayList<>();
        }
        recommendIndex = -1;
        menuIndex = -1;
        for (int i = 0; i < entityList.size(); i++) {
            HomeDataEntity entity = entityList.get(i);
            int contentType = entity.getContentType();
            if (contentType == 8) { // 导航菜单
                menuIndex = i;
                subShowList = entity.getSubs();
            } else {
                if (contentType == 2) { // 推荐模块
                        recommendList = entity.getRcmds();
                        recommendIndex = displayList.size();
                }
                displayList.add(entity);
            }
        }


        if (subShowList.isEmpty()) {
            homeNavigationView.showDefaultData();
        } else {
            homeNavigationView.setMenuData(subShowList);
        }
        listAdapter.setItems(displayList);
    }

    /**
     * Positions set by updateHomeList, menuIndex in its entityList and recommendIndex in
     * displayList, reset to -1 there, so -1 means the module is absent; mergeRecentPlayRecords and
     * buildDisplayList read them.
     */
    private int recommendIndex = -1;
    private int menuIndex = -1;

    /**
     * 把播放记录放到推荐列表的前面
     */
    private void mergeRecentPlayRecords() {
        // Works on a copy of recommendList. For record i, it removes recommendations with the same
        // IP id, then inserts a type 1 card built from the record at position i, so records lead
        // in their own order. E.g. recommendations [7, 9, 3] and records [9, 5] give [r9, 7, 3],
        // then [r9, r5, 7, 3]. The recommend item is refreshed whenever recommendIndex is set.
        List<HomeDataEntity.recommend> tempList = new ArrayList<>();
        if (recommendList != null) {
            tempList.addAll(recommendList);
        }
        List<GreenPlayRecord> recordList = getRecentPlayRecords(getLoginToken());
        if ((recordList != null) && (recordList.size() > 0) && (tempList.size() > 0)) {
            for (int i = 0; i < recordList.size(); i++) {
                if(recordList.get(i) == null) {
                    continue ;
                }
                for (int j = i; j < tempList.size(); j++) {
                    if (recordList.get(i).getIpId() == tempList.get(j).getId()) {
                        tempList.remove(tempList.get(j)); // 已有播放记录的ip从推荐中去掉
                        j--;
                    }
                }
                HomeDataEntity.recommend recommend = new HomeDataEntity.recommend();
                recommend.setId(recordList.get(i).getIpId());
                recommend.setSubModelImg(recordList.get(i).getCoverUrl());
                recommend.setName(recordList.get(i).getIpName());
                recommend.setLang(recordList.get(i).getLang());
                recommend.setType(1);
                tempList.add(i, recommend);
            }
            // 更新原集合
            if(recommendIndex != -1) { //如果不存在推荐模块，则不更新。
                displayList.get(recommendIndex).setRcmds(tempList);
            }
        }
        if(recommendIndex != -1){ //如果不存在推荐模块，则不更新。
            listAdapter.updateItem(displayList,recommendIndex);
        }
    }

    // 构造要展示的元素，移除导航菜单模块
    private void buildDisplayList() {
        // Drops the menu module again, using menuIndex from the last updateHomeList; without a
        // menu, displayList becomes homeDataList itself rather than a copy.
        if (menuIndex != -1) {
            List<HomeDataEntity> tempList = new ArrayList<>(homeDataList);
            tempList.remove(menuIndex);
            // 更新原集合
            displayList = tempList;
        } else {
            displayList = homeDataList;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Same cleanup as a successful load but without touching data, so a failure leaves the
        // current list and its visibility as they were.
        if (isDestroyed()) {
            return;
        }
        hideLoading2();
        handler.removeMessages(MSG_LOAD_TIMEOUT);
    }

    /**
     * A missing config or popup map skips the whole dialog chain: the floating promotion is hidden
     * and the home guide is shown directly, as showFailure also does.
     */
    @Override
    public void showAdvertConfig(AdvertConfigEntity entity) {
        if (entity == null || entity.getPopupAdMap() == null) {
            activeFloatView.setVisibility(View.GONE);
            showHomeGuide();
        }
    }

    @Override
    public void showFailure(Throwable e) {
        showHomeGuide();
    }

    /**
     * A non-empty image shows the floating promotion at 180 by 130 and remembers its link type; an
     * empty one hides it.
     */
    @Override
    public void showFloatAd(AdvertConfigEntity.ConfigInfo info, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            floatLinkType = info.getLinkType();
            activeFloatImg.setCommonImg(app, imageUrl, 180, 130);
            activeFloatView.setVisibility(View.VISIBLE);
        } else {
            activeFloatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadCoverImage(String imageUrl, int w, int h) {
        // Preloads the image at the requested size through ImageLoadView.
        ImageLoadView.preloadImg(this, imageUrl, w, h);
    }

    /**
     * Only stores the popup state; nothing shows until showPopupAd starts the chain, so these
     * values must arrive before it for its flags to take effect.
     */
    @Override
    public void showAdvertState(boolean hasActiveDialog, int activeType, String activeImageUrl, boolean hasNewContent, String newContentText, boolean hasCoupon, int couponType,
                                String couponUrl, boolean hasGift, int giftType, String giftUrl) {
        this.hasActiveDialog = hasActiveDialog;
        this.activeType = activeType;
        this.activeImageUrl = activeImageUrl;
        this.hasNewContent = hasNewContent;
        this.newContentText = newContentText;
        this.hasCoupon = hasCoupon;
        this.couponType = couponType;
        this.couponUrl = couponUrl;
        this.hasGift = hasGift;
        this.giftType = giftType;
        this.giftUrl = giftUrl;
    }

    @Override
    public void showPopupAd(AdvertConfigEntity.ConfigInfo configInfo, boolean showVipTip) {
        this.vipConfigInfo = configInfo;
        this.showVipTip = showVipTip;
        if (needVipCheck) {
            showNextDialog();
        }
    }

    /**
     * Entry of the popup chain. A pending VIP tip is consumed here by recording today's date and
     * count in BeginDialogConfig and shown; otherwise the chain goes on to the active dialog.
     */
    private void showNextDialog() {
        if (showVipTip) {
            showVipTip = false;
            BeginDialogConfig.getInstance(app).saveCurrentDay();
            BeginDialogConfig.getInstance(app).incrementShowNum();
            showReceiveVipTip();
        } else {
            showActiveDialog();
        }
    }

    // 显示领取VIP提示框
    private void showReceiveVipTip() {
        if (vipConfigInfo == null) return;
        ReceiveVipTipFrameDialog.getInstance(this, vipConfigInfo, new ReceiveVipTipFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                if (vipConfigInfo == null) return;
                if (vipConfigInfo.getLinkType() == 1) {
                    if (hasToken()) {
                        showActiveDialog();
                    } else {
                        openLoginPageAction();
                    }
                } else if (vipConfigInfo.getLinkType() == 2) {
                    openPayPage(); // 进入支付页面
                    showActiveDialog();
                } else if (vipConfigInfo.getLinkType() == 3) { // 跳转指定H5页面
                    String link = vipConfigInfo.getLink();
                    if (TextUtils.isEmpty(link)) return;
                    openWebUrl(link);
                    showActiveDialog();
                } else if (vipConfigInfo.getLinkType() == 5) { // 小程序跳转
                    floatLink = vipConfigInfo.getLink();
                    if (TextUtils.isEmpty(floatLink)) {
                        showActiveDialog();
                    } else {
                        requestLoginThenOpen();
                    }
                } else {
                    showActiveDialog();
                }
            }

            @Override
            public void onCancel() {
                showActiveDialog();
            }
        }).show(getFragmentManager(), "ReceiveVipTipFrameDialog");
    }

    /**
     * The chain runs active → new content → coupon → gift → home guide; each step calls the next
     * on confirm, on dismiss, or at once when its flag is off. The whole chain stops here while
     * the arithmetic check dialog is showing.
     */
    private void showActiveDialog() {
        if(arithmeticDialog != null && arithmeticDialog.getDialog() != null &&
                    arithmeticDialog.getDialog().isShowing()){
            return;
        }
        if (hasActiveDialog) {
            hasActiveDialog = false;

            ActiveConfig.getInstance(app).saveCurrentDay();
            ActiveConfig.getInstance(app).incrementShowNum();

            AnalyticsUtils.onEvent(app, "U2_activity_show");
            activeDialog = ActiveFrameDialog.getInstance(this, activeImageUrl, new ActiveFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    // Type 1 opens login when there is no token and does not call the next step
                    // itself. Types 2 and 3 go straight on to the new-content dialog. Types 3 and
                    // 5 leave the dialog open when the stored link is empty, and type 5 hands over
                    // to the mini-program flow.
                    if (activeType == 1) {
                        activeDialog.dismiss();
                        if (!hasToken()) {
                            openLoginPageAction();
                        }
                    } else if (activeType == 2) {
                        activeDialog.dismiss();
                        openPayPage(); // 打开支付页面
                        showNewContentDialog();
                    } else if (activeType == 3) {
                        String linkUrl = ActiveConfig.getInstance(app).getLink();
                        if (TextUtils.isEmpty(linkUrl)) return;
                        activeDialog.dismiss();
                        openWebUrl(linkUrl);
                        showNewContentDialog();
                    } else if (activeType == 5) { // 小程序类型
                        String linkUrl = ActiveConfig.getInstance(app).getLink();
                        if (TextUtils.isEmpty(linkUrl)) return;
                        activeDialog.dismiss();
                        floatLink = linkUrl;
                        requestLoginThenOpen();
                    }
                    AnalyticsUtils.onEvent(app, "U2_activity_click");
                }

                @Override
                public void onDismiss() {
                    showNewContentDialog();
                }
            });
            activeDialog.show(getFragmentManager(), "activeFrameDialog");
        } else {
            showNewContentDialog();
        }
    }

    // 显示新内容提示框
    private void showNewContentDialog() {
        // Records the day and count in NewContentConfig before showing; confirming routes the
        // stored active link through AdvertPopupUtils, and either button moves on to the coupon
        // step.
        if (hasNewContent) {
            hasNewContent = false;
            NewContentConfig.getInstance(app).setCurrentDayToToday();
            NewContentConfig.getInstance(app).incrementShowNum();
            NewContentFrameDialog.getInstance(this, newContentText, new NewContentFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    openNewContentLink();
                    showCouponDialog();
                }

                @Override
                public void onDismiss() {
                    showCouponDialog();
                }
            }).show(getFragmentManager(), "newContentDialog");
        } else {
            showCouponDialog();
        }
    }

    private void openNewContentLink() {
        AdvertPopupUtils.routeByQuery(NewContentConfig.getInstance(app).getActiveLink());
    }

    // 优惠券提示
    private void showCouponDialog() {
        // Same pattern as the new-content step: record the day and count, then show the coupon
        // image. Confirming opens the payment page with the coupon link and checkHandShark false,
        // then continues to the gift step.
        if (hasCoupon) {
            hasCoupon = false;
            HomeCouponConfig.getInstance(app).setCurrentDayToToday();
            HomeCouponConfig.getInstance(app).incrementShowNum();
            couponDialog = ActiveFrameDialog.getInstance(this, couponUrl, new ActiveFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    ARouter.getInstance().build(AppConfig.payActivityPath)
                            .withString("url", HomeCouponConfig.getInstance(app).getActiveLink())
                            .withBoolean("checkHandShark", false).navigation();
                    couponDialog.dismiss();
                    showGiftDialog();
                }

                @Override
                public void onDismiss() {
                    showGiftDialog();
                }
            });
            couponDialog.show(getFragmentManager(), "couponFrameDialog");
        } else {
            showGiftDialog();
        }
    }

    private void showGiftDialog() {
        // Last optional dialog; every path out of it ends in showHomeGuide.
        if (hasGift) {
            hasGift = false;
            HomeGiftConfig.getInstance(app).setCurrentDayToToday();
            HomeGiftConfig.getInstance(app).incrementShowNum();
            giftDialog = ActiveFrameDialog.getInstance(this, giftUrl, new ActiveFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    ARouter.getInstance().build(AppConfig.payActivityPath)
                            .withString("url", HomeGiftConfig.getInstance(app).getActiveLink())
                            .withBoolean("checkHandShark", false).navigation();
                    giftDialog.dismiss();
                    showHomeGuide();
                }

                @Override
                public void onDismiss() {
                    showHomeGuide();
                }
            });
            giftDialog.show(getFragmentManager(), "giftFrameDialog");
        } else {
            showHomeGuide();
        }
    }

    private void showHomeGuide() {
        // Shows the home guide; the flag passed is true when the navigation view reports no IP.
        GuidePageUtils.showHomeGuide(this, !homeNavigationView.hasIp());
    }

    @Override
    public void showUpdate(UpdateEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getExVersion())
                && TextUtils.isDigitsOnly(entity.getExVersion())
                && Integer.parseInt(entity.getExVersion()) > SysUtil.getVersionCode(this)) {
            showUpgradeDialog(entity.getDescp(), entity.getIsForced(), entity.getFileUrl(), entity.getFileCode());
        } else {
            checkReceiveVip();
        }
    }

    private void showUpgradeDialog(String upgradeText, int isForced, String fileCode, String fileUrl) {
        AppUpgradeFrameDialog.getInstance(this, isForced, upgradeText, fileCode, fileUrl,
                new AppUpgradeFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        AnalyticsUtils.onEvent(app, "U2_upgrade");
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsUtils.onEvent(app, "U2_upgrade_cancel");

                        // 升级取消
                        checkReceiveVip();
                    }

                    @Override
                    public void exit() {
                        finishAllActivities();
                    }

                    @Override
                    public void needPermission() {
                        requestInstallPermission();
                    }
                }).show(getFragmentManager(), "appUpgradeFrameDialog");
    }

    @Override
    public void onVipReceived(ReceiveVipEntity vipEntity) {
        if (isDestroyed()) {
            return;
        }

        if (vipEntity != null && vipEntity.getType() == 2) {
            needVipCheck = false;
            showVipDialog(vipEntity);
            loadAdvertConfig();
            requestActiveInfo();
            loginHelper.requestUserInfo();
        } else {
            needVipCheck = true;
            loadAdvertConfig();
        }
    }

    // 开通VIP提示
    private void showVipDialog(ReceiveVipEntity vipEntity) {
        FreeVipFrameDialog.getInstance(this,
                vipEntity.getResult(),
                "会员有效期截止至：" + vipEntity.getVipEnd(),
                false,
                new FreeVipFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        openPayPage(); // 进入支付页面
                        showNextDialog();
                    }

                    @Override
                    public void onCancel() {
                        showNextDialog();
                    }
                }).show(getFragmentManager(), "hasVipDialog");
    }

    // 打开支付页面
    private void openPayPage() {
        // Opens AppConfig.payActivityPath without extras; the coupon and gift steps use the same
        // path with a url extra.
        ARouter.getInstance().build(AppConfig.payActivityPath)
                .navigation();
    }

    // 浮窗、推广页面打开小程序
    private void requestLoginThenOpen() {
        // Needs a network. It sets account listeners so a login or bind stores the new user info,
        // refreshes the token and marks pendingGame. Without a token the mini-program dialog asks
        // to log in (0); with a token but no mineUserInfo it asks to bind (1). An account already
        // bound opens the parent page (openFamilyGame) at once, as a login or bind does.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // 注册登录、绑定监听
        loginHelper.setLoginListener(new LoginManager.ChildSettingListener() {
            @Override
            public void onLoginInfoUpdated(LoginUserInfo userInfo) {
                saveUserInfo(userInfo.getBindUserInfo());
                openFamilyGame();
            }

            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                saveUserInfo(userInfo.getBindUserInfo());
                openFamilyGame();
            }

            @Override
            public void onVipSuccess() {
            }

            @Override
            public void onChildInfoUpdated(ChildInfo childInfo) {
            }

            @Override
            public void onSettingUpdated(SettingEntity settingEntity) {
            }
        });

        token = getCachedToken();
        pendingGame = true;
        if (!hasToken()) { // 微信登录
            showMiniProgramDialog(0);
        } else if (mineUserInfo == null) { // 微信绑定
            showMiniProgramDialog(1);
        } else {
            openFamilyGame();
        }
    }

    // 小程序跳转页面
    private void showMiniProgramDialog(int targetPageType) {
        // Login and bind both call WXUtils.login and differ only in the state string that
        // onWxInfoEvent checks; cancelling clears pendingGame and resumes the popup chain at the
        // active dialog.
        OpenMiniProgramFrameDialog.getInstance(this, targetPageType,
                new OpenMiniProgramFrameDialog.OnDialogListener() {
                    @Override
                    public void toLogin() {
                        wxUtils.login("wechat_sdk_login_test");
                    }

                    @Override
                    public void toBind() {
                        wxUtils.login("wechat_sdk_bind_test");
                    }

                    @Override
                    public void toEnter() {
                        openFamilyGame();
                    }

                    @Override
                    public void toCancel() {
                        pendingGame = false;
                        showActiveDialog();
                    }
                }).show(getFragmentManager(), "OpenMiniProgramFrameDialog");
    }

    // 打开H5页面
    private void openWebUrl(String url) {
        // Opens the in-app web page at AppConfig.activeActivityPath, passing the url extra.
        ARouter.getInstance().build(AppConfig.activeActivityPath)
                .withString("url", url)
                .navigation();
    }

    private void openFamilyGame(){
        if (pendingGame) {
            ARouter.getInstance().build("/activity/game").withString("gameUrl",AppConfig.lpIntroduceUrl)
                    .withString("title","家长端").navigation();
            pendingGame = false;
        }
        showActiveDialog();
    }

    private void openLoginPageAction() {
        // Shared by the floating promotion, the active dialog and reLogin to open the login
        // screen.
        startLoginActivity();
    }

    // -----------------跳转微信小程序-----------------
    private boolean pendingGame;

    /**
     * Handles one login per request: loginPending is cleared before forwarding, so a repeated post
     * of the same event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo userInfo) {
        LogUtil.LogI("loginAction", "isCanReceive: " + loginPending);
        // 防止接收重复登录事件
        if (!loginPending) return;

        loginPending = false;
        loginHelper.onLoginSuccess(userInfo);
    }

    // 领取微信的unionId、openId时触发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent wxInfoEvent) {
        // 防止接收重复事件
        if (!pendingGame) return;

        // Acts only while pendingGame is set. The login and bind states forward the info to
        // loginHelper and keep pendingGame; any other state cancels the pending flow.
        if ("wechat_sdk_login_test".equals(wxInfoEvent.state)
                || "wechat_sdk_bind_test".equals(wxInfoEvent.state)) {
            loginHelper.onWxInfoEvent(wxInfoEvent);
        } else {
            pendingGame = false;
        }
    }

    /**
     * On a correct answer, the settings page opens UNLOCK_DELAY_MS later through handler rather
     * than directly.
     */
    PlayUnLockListener unlockListener = new PlayUnLockListener() {

        @Override
        public void unlockSuccess() {
            handler.sendEmptyMessageDelayed(MSG_OPEN_SETTING, UNLOCK_DELAY_MS);
        }
    };

    /**
     * Built with a Callback while the activity is being constructed on the main thread, so every
     * case may touch views. Returning false lets Handler.handleMessage run as well, and it is not
     * overridden here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_SETTING:
                    // Removes further queued copies from repeated unlocks, so one batch opens
                    // settings once.
                    handler.removeMessages(MSG_OPEN_SETTING);
                    if (arithmeticDialog != null) {
                        arithmeticDialog.dismiss();
                    }
                    ARouter.getInstance().build("/activity/settingV2").navigation();
                    break;

                case MSG_REFRESH_LIST:
                    // Rebuilds the list from the current homeDataList, remerges play records, then
                    // tells the adapter the classroom item changed.
                    buildDisplayList();
                    mergeRecentPlayRecords();
                    listAdapter.notifyClassRoomChanged();
                    break;

                case MSG_LOAD_TIMEOUT: // 页面超时加载
                    // Reached 15 s after a load started without a result: stops the spinner and
                    // shows the refresh view if data is still empty.
                    handler.removeMessages(MSG_LOAD_TIMEOUT);
                    hideLoading2();
                    updateListVisibility();
                    break;
                case MSG_HIDE_FAST_BACK:
                    homeBottomFastBackBtn.setVisibility(View.INVISIBLE);
                    break;
                case MSG_SHOW_FAST_BACK:
                    homeBottomFastBackBtn.setVisibility(View.VISIBLE);
                    break;
            }
            return false;
        }
    });

    /**
     * A MessageEvent of type 1 drops any queued list refresh and starts a full home reload
     * scrolled back to the start; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent event) {
        if (event.type == 1) {
            handler.removeMessages(MSG_REFRESH_LIST);
            loadHomeData();
            scrollToTop();
            onStartupDone();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10011 with RESULT_OK continues the APK install; 10012 without result data resumes the
        // popup chain at the active dialog.
        if ((resultCode == RESULT_OK) && (requestCode == 10011)) {
            installApk();
        }
        if (requestCode == 10012) {
            if (data == null) {
                showActiveDialog();
            }
        }
    }

    @Override
    protected void onTokenExpired() {
        // Reruns onResume's work, the token and list refresh, as soon as the token expires.
        onResume();
    }

    @Override
    protected void reLogin() {
        openLoginPageAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back twice within 2000 ms exits. E.g. a first press at 10,000 ms with the last press
            // at 0 shows the toast and is consumed; a second at 11,500 ms (elapse 1,500) exits.
            // After exitApp the event still goes to super.onKeyDown, and other keys go there
            // directly.
            long elapse = System.currentTimeMillis() - lastBackPressTime;
            // 2秒内再次按下退出
            if (elapse > 2000) {
                ToastUtil.showLongToast(this, getString(R.string.exit_app_title));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                AnalyticsUtils.onEvent(app, "U2_exit");
                exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops each presenter and removes every queued handler message, so no timeout, refresh
        // or settings message runs on a destroyed activity; the null checks cover presenters that
        // were never created.
        super.onDestroy();
        if (bookPresenter != null) {
            bookPresenter.onLoadMore();
        }
        if (splashPresenter != null) {
            splashPresenter.cancelRequests();
        }
        if (homePresenter != null) {
            homePresenter.cancelRequests();
        }
        if (activePresenter != null) {
            activePresenter.cancelRequests();
        }
        handler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this); // 解除注册
        clickSoundPlayer.release();
        wxUtils = null;
    }

    private void onStartupDone() {
    }

    @Override
    public void onFreeVipResult(MsgInfo msgInfo) {
    }

    @Override
    public void showLaunchConfig(LaunchConfigEntity entity) {
    }

    @Override
    public void showMessage(MsgInfo msgInfo) {
    }

    @Override
    public void showPlayRecords(List<PlayRecordEntity> list) {
    }

}
