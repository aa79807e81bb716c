/*
 * Hosts the custom playlist screen used in both child (locked) and parent (unlocked) modes.
 * HomeCustomPresenter2 loads the list and the lock state and reports back through the
 * HomeCustomView callbacks, which switch between the horizontal list, an alert card (empty, not
 * logged in, or sync failed) and a top sync bar. When this screen is the entry point and the
 * network is up, an update check runs first. It is followed by the advert config and then a fixed
 * popup chain: popup ad, active dialog, new-content dialog, coupon dialog, gift dialog. Each step
 * calls the next one when it is confirmed, dismissed or skipped. A main-thread Handler sequences
 * the lock-icon and hint animations and the close after an unlock, EventBus delivers login and
 * auth results that resume pending flows, and onDestroy unregisters and cancels outstanding work.
 */
package com.zalnenia.client.phone.activity.homecustom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.home.presenter.HomeDataPresenter;
import com.zalnenia.client.phone.activity.home.view.HomeView;
import com.zalnenia.client.phone.activity.homecustom.presenter.HomeCustomPresenter2;
import com.zalnenia.client.phone.activity.homecustom.view.HomeCustomView;
import com.zalnenia.client.phone.activity.splash.presenter.SplashPresenter;
import com.zalnenia.client.phone.activity.splash.view.SplashView;
import com.zalnenia.client.phone.adapter.HomeCustomAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.PushParamsEntity;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AdvertPopupUtils;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.ActiveConfig;
import com.zalnenia.client.phone.utils.prefs.BeginDialogConfig;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.HomeCouponConfig;
import com.zalnenia.client.phone.utils.prefs.HomeGiftConfig;
import com.zalnenia.client.phone.utils.prefs.NewContentConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.ActiveFrameDialog;
import com.zalnenia.client.phone.widget.dialog.AppUpgradeFrameDialog;
import com.zalnenia.client.phone.widget.dialog.ArithmeticCheckFrameDialog;
import com.zalnenia.client.phone.widget.dialog.CollectTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.NewContentFrameDialog;
import com.zalnenia.client.phone.widget.dialog.OpenMiniProgramFrameDialog;
import com.zalnenia.client.phone.widget.dialog.ReceiveVipTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.TwoButtonFrameDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.PlayUnLockListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的播单--首页
 * 宝贝和家长模式都在此
 */

@Route(path = "/activity/homecustom")
public class HomeCustomActivity extends BaseActivity implements View.OnLongClickListener,
        HomeView, HomeCustomView, SplashView, HomeCustomAdapter.OnCustomIPItemClickListener {

    /**
     * ButterKnife.bind in onCreate injects these views. initViews resizes most of them through
     * ResolutionUtil, so binding must happen before it runs.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.custom_home_edit)
    ImageLoadView customHomeEdit;
    @BindView(R.id.custom_home_lock)
    ImageLoadView customHomeLock;
    @BindView(R.id.custom_recycler)
    RecyclerView customRecycler;
    @BindView(R.id.custom_btn_rel)
    RelativeLayout customBtnRel;
    @BindView(R.id.custom_top_alert)
    TextView customTopAlert;
    @BindView(R.id.custom_home_alert_rel)
    RelativeLayout customHomeAlertRel;
    @BindView(R.id.custom_home_alert_text)
    TextView customHomeAlertText;
    @BindView(R.id.custom_home_alert_btn)
    TextView customHomeAlertBtn;
    @BindView(R.id.custom_home_alert_img)
    ImageLoadView customHomeAlertImg;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_center_text)
    TextView topCenterText;
    @BindView(R.id.top_center_icon)
    ImageView topCenterIcon;
    @BindView(R.id.top_center_rel)
    RelativeLayout topCenterRel;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;

    /**
     * ARouter injects this from the launching route's extras, and it is false when absent. False
     * means this screen is the entry point: the presenter receives !isFromHome, the update and
     * popup chain runs only in that case, and exitPage opens the home route instead of just
     * finishing.
     */
    @Autowired(name = "isFromHome")
    boolean isFromHome;
    @Autowired
    PushParamsEntity pushParams;

    /**
     * ANIM_LOCK and ANIM_TOP_ALERT are Handler message codes. The ALERT_* values are alert types
     * passed to showAlert and kept as the alert button's tag. Code 1 is also the Handler code that
     * closes the arithmetic dialog and unlocks; unlockListener sends it as a literal 1, which the
     * ALERT_NOT_DATA case handles.
     */
    private static final int ANIM_LOCK = 2;
    private static final int ANIM_TOP_ALERT = 3;
    private static final int ALERT_NOT_DATA = 1;
    private static final int ALERT_NET_ERROR = 2;
    private static final int ALERT_NOT_LOGIN = 3;
    /**
     * TYPE_DEFAULT is the viewSourceType sent to the player when no episodes are given.
     * DELAY_HIDE_MS is the pause before the post-unlock close. Multiplied by ten (5000 ms), it is
     * also how long the top hint stays before fading out.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int DELAY_HIDE_MS = 500;

    /**
     * showLockedState and showUnlockedState set this to mirror the presenter's lock state.
     * onKeyDown reads it to require a double back press to leave the app in locked mode.
     */
    private boolean isLocked;

    ResolutionUtil resolutionUtil;
    /**
     * initViews computes these sizes once. iconSize is reused each time the lock icon drawable is
     * swapped.
     */
    int iconSize;
    int alertImgWidth, alertImgHeight;

    /**
     * Holds only the most recently started animation (heartbeat, fade in or fade out), so that a
     * lock tap or onDestroy can cancel it.
     */
    private ViewAnimator viewAnimator;
    /**
     * Stays null until the guide GIF finishes loading, which is why showAlert and hideAlert check
     * it before starting or stopping it.
     */
    private GifDrawable gifDrawable;
    private LoadingView loadingView;
    private HomeCustomAdapter adapter;
    private ArithmeticCheckFrameDialog arithmeticDialog;
    private BindUserInfo.UserInfo bindUserInfo;

    /**
     * True while the top bar shows the last-sync timestamp after a long press. The loading, idle
     * and retry states clear it, as does a touch outside the bar.
     */
    private boolean showingUpdateTime;
    /**
     * Set on the first refresh tap and cleared only by enableRetry, so repeated taps during a
     * refresh start no second request.
     */
    private boolean clickPending = false;
    /**
     * Tells hideLoading2 whether the refresh icon should stay hidden when it restores the idle
     * text.
     */
    boolean iconHidden = false;
    /**
     * showAdvertState fills these flags and contents, and the dialog chain consumes each one once.
     * Each chain step clears its flag before showing, so a later pass through the chain does not
     * repeat that dialog.
     */
    private boolean showActiveDialog;
    private int activeDialogType;
    private String activeContent;
    private boolean showNewContent;
    private String newContentText;
    private AdvertConfigEntity.ConfigInfo advertConfig;
    private boolean showPopupAd;
    /**
     * Set when a game link starts the login or bind flow. It is cleared when the game opens, when
     * the user cancels, or when an auth result with an unrelated state arrives.
     */
    private boolean waitingForGame;
    private String linkUrl;
    /**
     * Time of the last back press that showed the exit toast in locked mode. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    private ActiveFrameDialog activeDialog;
    private HomeCustomPresenter2 presenter;
    private HomeDataPresenter homePresenter;
    private SplashPresenter splashPresenter;
    private WXUtils wechatUtils;

    /**
     * The Handler is built in a field initializer, so it uses the looper of the thread that
     * creates the activity, the main thread, and may touch views. Each case first drops other
     * queued messages with its own code, so repeated triggers collapse into one run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ANIM_LOCK:
                    handler.removeMessages(ANIM_LOCK);
                    // Second step of showTopTip's sequence: the lock icon pulses once, then the
                    // top hint fades in.
                    viewAnimator = AnimationUtil.heartbeat(customHomeLock, new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            showTopAlert();
                        }
                    });
                    break;
                case ANIM_TOP_ALERT:
                    handler.removeMessages(ANIM_TOP_ALERT);
                    // Fades the hint out and then sets it GONE, so it no longer takes space or
                    // clicks.
                    viewAnimator = AnimationUtil.fadeOutReturn(customTopAlert, new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            customTopAlert.setVisibility(View.GONE);
                        }
                    });
                    break;
                // Arrives DELAY_HIDE_MS after a correct arithmetic answer. It closes the
                // arithmetic dialog and then asks the presenter to switch to unlocked with
                // syncLock(false).
                case ALERT_NOT_DATA:
                    handler.removeMessages(ALERT_NOT_DATA);
                    if (arithmeticDialog != null) {
                        arithmeticDialog.dismiss();
                    }
                    presenter.syncLock(false);
                    break;
            }
            return false;
        }
    });

    /**
     * Given to ArithmeticCheckFrameDialog. On success it does not unlock directly; it posts
     * Handler code 1 after 500 ms, and the ALERT_NOT_DATA case does the dismiss and the unlock.
     */
    PlayUnLockListener unlockListener = new PlayUnLockListener() {
        @Override
        public void unlockSuccess() {
            handler.sendEmptyMessageDelayed(1, DELAY_HIDE_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ARouter.inject must run before the presenter is built because the
        // presenter receives !isFromHome, and ButterKnife.bind must run before initViews touches
        // the bound views.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_module_custom);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        presenter = new HomeCustomPresenter2(this, !isFromHome);
        initViews();
        initData();
    }

    private void initViews() {
        // The loading overlay is added over the content root and stopped at once, so it stays
        // hidden until showLoading starts it.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        loadingView.stop();
        // Every size below is a design pixel value scaled through ResolutionUtil. For example,
        // px2dp2pxWidth(115.2f) gives the side length of both the edit icon and the lock icon.
        titleName.setTextSize(resolutionUtil.px2sp2px(48.96f));
        titleName.setText("我的播单");

        RelativeLayout.LayoutParams topLayoutParams;
        topLayoutParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        // Layout params are changed in place without calling setLayoutParams. This works because
        // it runs in onCreate, before the first layout pass.
        topLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(72);
        topLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        topLayoutParams.width = topLayoutParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        topLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(90);

        RelativeLayout.LayoutParams layoutParams;
        layoutParams = (RelativeLayout.LayoutParams) customBtnRel.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(72);
        layoutParams = (RelativeLayout.LayoutParams) customHomeEdit.getLayoutParams();
        iconSize = resolutionUtil.px2dp2pxWidth(115.2f);
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(92.16f);
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        customHomeEdit.setDrawableImg(this, getResources().getDrawable(R.drawable.custom_home_edit), iconSize, iconSize);
        layoutParams = (RelativeLayout.LayoutParams) customHomeLock.getLayoutParams();
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(115.2f);
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;

        layoutParams = (RelativeLayout.LayoutParams) customHomeAlertImg.getLayoutParams();
        alertImgWidth = resolutionUtil.px2dp2pxWidth(662.4f);
        alertImgHeight = resolutionUtil.px2dp2pxHeight(446.4f);
        layoutParams.width = alertImgWidth;
        layoutParams.height = alertImgHeight;
        layoutParams = (RelativeLayout.LayoutParams) customHomeAlertText.getLayoutParams();
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(86.4f);
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(57);
        customHomeAlertText.setTextSize(resolutionUtil.px2sp2px(43.2f));
        customHomeAlertText.setText("添加喜欢的动画内容，\n为宝贝定制专属播单吧！");
        layoutParams = (RelativeLayout.LayoutParams) customHomeAlertBtn.getLayoutParams();
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(86.4f);
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        customHomeAlertBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        customHomeAlertBtn.setText("添加动画到播单");
        customHomeAlertBtn.setPadding(
                resolutionUtil.px2dp2pxWidth(69.12f), resolutionUtil.px2dp2pxHeight(21.6f),
                resolutionUtil.px2dp2pxWidth(69.12f), resolutionUtil.px2dp2pxHeight(21.6f));
        // The playlist scrolls horizontally, with equal side padding so the first and last cards
        // are inset.
        customRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        customRecycler.setPadding(resolutionUtil.px2dp2pxWidth(51.2f), 0, resolutionUtil.px2dp2pxWidth(51.2f), 0);

        topCenterText.setPadding(resolutionUtil.px2dp2pxWidth(45), resolutionUtil.px2dp2pxHeight(20),
                resolutionUtil.px2dp2pxWidth(45), resolutionUtil.px2dp2pxHeight(20));
        topCenterText.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCenterText.setTextColor(getResources().getColor(R.color.color_black));
        // The top sync bar starts visible and clickable. The empty, not-logged-in and net-error
        // states hide it later.
        topCenterRel.setVisibility(View.VISIBLE);
        topCenterRel.setClickable(true);

        layoutParams = (RelativeLayout.LayoutParams) topCenterIcon.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(48.96f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(48.96f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(2.4f);

        layoutParams = (RelativeLayout.LayoutParams) customTopAlert.getLayoutParams();
        layoutParams.height = resolutionUtil.px2dp2pxHeight(115.2f);
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(43.2f);
        layoutParams.width = resolutionUtil.px2dp2pxWidth(806.4f);
        customTopAlert.setTextSize(resolutionUtil.px2sp2px(37.44f));
        customTopAlert.setText("当前是宝宝模式，解锁后回到家长模式哦");
        // Runs after the alert image has been sized, so the GIF loads into the final dimensions.
        loadGuideGif();
    }

    private void initData() {
        // Adapter item clicks come back to onItemClick. loadHomeCustom starts the load, and its
        // outcome arrives through renderRecords, showEmpty, showLoginRequired or showNetError.
        adapter = new HomeCustomAdapter(this);
        adapter.setOnCustomIPItemClickListener(this);
        customRecycler.setAdapter(adapter);
        presenter.loadHomeCustom();
        topCenterRel.setOnLongClickListener(this);
        homePresenter = new HomeDataPresenter(this);
        splashPresenter = new SplashPresenter(this);
        wechatUtils = new WXUtils(app);
        // The update and popup chain runs only when this screen is the entry point and the network
        // is up. If an update is already downloading, the version check is skipped and the flow
        // goes straight to the advert config. Otherwise showUpdate decides whether loadCustomData
        // follows.
        if (!isFromHome && NetworkUtil2.isNetworkAvailable(app)) {
            if (ZalneNiaApplication.isUpdateDownloading) {
                loadCustomData();
            } else {
                homePresenter.checkAppUpdate();
                AnalyticsUtils.onEvent(app, "U2_version");
            }
        }
    }

    /**
     * Clears the three chain flags before requesting the advert config, so values left from an
     * earlier pass cannot show dialogs. The presenter's callbacks then set fresh values.
     */
    private void loadCustomData() {
        showActiveDialog = false;
        showNewContent = false;
        showPopupAd = false;
        splashPresenter.loadAdvertConfig();
    }

    private void showArithmeticDialog() {
        // The dialog is kept in a field so the Handler can dismiss it after unlocking, and so
        // showNextDialog can pause the chain while it is on screen.
        arithmeticDialog = ArithmeticCheckFrameDialog.getInstance(HomeCustomActivity.this, unlockListener);
        arithmeticDialog.show(getFragmentManager(), "ArithmeticCheckFrameDialog");
    }

    private void loadGuideGif() {
        // Both callbacks return false, so Glide still applies its own result handling. The view
        // and lifecycle checks stop work when the callback arrives after the activity is finishing
        // or destroyed. A loop count of 1 plays the guide once, and showAlert restarts it each
        // time the card appears.
        customHomeAlertImg.setGif(HomeCustomActivity.this, R.drawable.guide_custom_home_default, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource source, boolean isFirstResource) {
                if (customHomeAlertImg == null) {
                    return false;
                }
                if (isFinishing() || isDestroyed()) {
                    return false;
                }
                gifDrawable = (GifDrawable) resource;
                gifDrawable.setLoopCount(1);
                customHomeAlertImg.setImageDrawable(gifDrawable);
                gifDrawable.start();
                return false;
            }
        });
    }

    /**
     * INVISIBLE keeps the list buttons' space in the layout. Empty and not-logged-in share the
     * same text, and an unknown type keeps whatever text was set before. The type is stored as the
     * button's tag, so onClickAction knows which action to run.
     */
    private void showAlert(int type) {
        Log.d("textSHowww", "showAlertGif");
        customBtnRel.setVisibility(View.INVISIBLE);
        switch (type) {
            case ALERT_NOT_DATA:
            case ALERT_NOT_LOGIN:
                customHomeAlertText.setText("添加喜欢的动画内容，\n为宝贝定制专属播单吧！");
                customHomeAlertBtn.setText("添加动画到播单");
                break;
            case ALERT_NET_ERROR:
                customHomeAlertText.setText("很抱歉，\n播单同步失败啦！");
                customHomeAlertBtn.setText("手动同步 到播单");
                break;
        }
        customHomeAlertBtn.setTag(type);
        customHomeAlertRel.setVisibility(View.VISIBLE);
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    /**
     * Hides the card and stops the GIF, so it does not keep animating while out of view.
     */
    private void hideAlert() {
        customHomeAlertRel.setVisibility(View.GONE);
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // The exit waits for the bounce animation to stop, so the bounce is seen before the page
        // closes.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                exitPage();
            }
        });
    }

    @OnClick({R.id.custom_home_edit, R.id.custom_home_lock, R.id.custom_home_alert_btn,
            R.id.top_center_rel, R.id.custom_top_alert})
    void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.custom_home_alert_btn:
                // The tag is null until showAlert has run once. Otherwise it holds one of the
                // ALERT_* ints.
                Object tag = customHomeAlertBtn.getTag();
                if (tag != null) {
                    switch ((int) tag) {
                        case ALERT_NOT_DATA:
                            AnalyticsUtils.onEvent(app, "U38_add");
                            // The empty-list case passes true to openEdit. openCustomEdit is the
                            // view callback that starts the edit screen with its isEmptyData flag.
                            presenter.openEdit(true);
                            break;
                        case ALERT_NET_ERROR:
                            presenter.reloadCustomList();
                            break;
                        case ALERT_NOT_LOGIN:
                            // The listener is set before the login screen opens. Its
                            // onLoginSuccess reloads the list, and onLoginEvent forwards the login
                            // result to loginHelper only while loginPending is true.
                            loginHelper.setLoginListener(new LoginManager.VipListener() {
                                @Override
                                public void onLoginSuccess(LoginUserInfo info) {
                                    presenter.reloadCustomList();
                                }

                                @Override
                                public void onVipSuccess() {

                                }
                            });
                            startLoginActivity();
                            break;
                    }
                }
                break;
            case R.id.custom_home_edit:
                AnalyticsUtils.onEvent(app, "U38_edit");
                presenter.openEdit(false);
                break;
            // Clears any queued heartbeat or hint-fade messages and cancels a running animation.
            // The hint is hidden so it cannot reappear over the changed lock state, and then the
            // presenter toggles the lock.
            case R.id.custom_home_lock:
                handler.removeMessages(ANIM_TOP_ALERT);
                handler.removeMessages(ANIM_LOCK);
                if (viewAnimator != null) {
                    viewAnimator.cancel();
                    customTopAlert.setVisibility(View.GONE);
                }
                presenter.toggleLock();
                break;
            case R.id.custom_top_alert:
                handler.sendEmptyMessage(ANIM_TOP_ALERT);
                break;
            case R.id.top_center_rel:
                // Debounce: ignores taps until enableRetry clears clickPending.
                if (clickPending) {
                    return;
                }
                clickPending = true;
                presenter.requestRefresh();
                break;
        }
    }

    private void openPayPage() {
        // Starts the pay page with request code 10010. onActivityResult reloads the list on
        // RESULT_OK whatever the request code, so a successful payment also refreshes the list.
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation(HomeCustomActivity.this, 10010);
    }

    /**
     * EventBus delivers this on the main thread. The flag is cleared before forwarding, so a
     * repeated event is not handled twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo info) {
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(info);
    }

    @Override
    public void openCustomEdit(boolean isEmptyData) {
        // Request code 1. A RESULT_OK return from the edit screen reloads the list through
        // onActivityResult.
        ARouter.getInstance().build("/activity/playcustomedit")
                .withBoolean("isEmptyData", isEmptyData).navigation(HomeCustomActivity.this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. The edit screen (1) and the pay page (10010) both trigger a
        // reload on success.
        if (resultCode == RESULT_OK) {
            Log.d("onActivityResult", "result_ok");
            presenter.reloadCustomList();
        }
    }

    /**
     * During a sync the bar cannot be clicked and the refresh icon is hidden. showingUpdateTime is
     * cleared because the timestamp text is replaced.
     */
    @Override
    public void showLoading2() {
        showingUpdateTime = false;
        topCenterRel.setClickable(false);
        topCenterText.setText("正在同步播单，请稍后...");
        topCenterIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the idle refresh prompt. The icon follows iconHidden, so after a refresh success it
     * stays hidden.
     */
    @Override
    public void hideLoading2() {
        showingUpdateTime = false;
        topCenterRel.setClickable(true);
        topCenterText.setText("手动点击这里刷新");
        if (iconHidden)
            topCenterIcon.setVisibility(View.INVISIBLE);
        else
            topCenterIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
    }

    /**
     * Ends the popup chain when no config or no popup map comes back. Otherwise the chain starts
     * later through showPopupAd.
     */
    @Override
    public void showAdvertConfig(AdvertConfigEntity entity) {
        if (entity == null || entity.getPopupAdMap() == null ) {
            finishDialogChain();
        }
    }

    @Override
    public void showFloatAd(AdvertConfigEntity.ConfigInfo config, String coverUrl) {

    }

    /**
     * First dialog of the popup chain, and only shown when a popup config exists. What confirm
     * does depends on the link type. Type 1 continues only when a token exists. Type 2 opens pay
     * and continues. Type 3 opens the link when it is non-empty. Type 5 starts the game flow,
     * which continues the chain itself. Other types just continue. Returning early on type 1
     * without a token, or type 3 with an empty link, leaves the chain at this step.
     */
    private void showReceiveVipTip() {
        if (advertConfig == null) {
            return;
        }
        ReceiveVipTipFrameDialog.getInstance(this, advertConfig, new ReceiveVipTipFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                if (advertConfig == null) {
                    return;
                } else if (advertConfig.getLinkType() == 1) {
                    if (!hasToken()) {
                        return;
                    }
                    showNextDialog();
                } else if (advertConfig.getLinkType() == 2) {
                    openPayPage();
                    showNextDialog();
                } else if (advertConfig.getLinkType() == 3) {
                    String url = advertConfig.getLink();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    openUrl(url);
                    showNextDialog();
                } else if (advertConfig.getLinkType() == 5) {
                    linkUrl = advertConfig.getLink();
                    if (TextUtils.isEmpty(linkUrl)) {
                        showNextDialog();
                        return;
                    }
                    // The chain is not advanced here. openParentGame or the mini program dialog's
                    // cancel calls showNextDialog later.
                    openGameWithLogin();
                } else {
                    showNextDialog();
                }
            }

            @Override
            public void onCancel() {
                showNextDialog();
            }
        }).show(getFragmentManager(), "ReceiveVipTipFrameDialog");
    }

    /**
     * Second link of the chain, paused while the arithmetic check dialog is on screen.
     * ActiveConfig records today and increments the show count before the dialog appears, so the
     * daily limits count a dialog as soon as it is shown.
     */
    private void showNextDialog() {
        if (arithmeticDialog != null && arithmeticDialog.getDialog() != null && arithmeticDialog.getDialog().isShowing()) {
            return;
        }
        if (showActiveDialog) {
            showActiveDialog = false;
            ActiveConfig.getInstance(app).saveCurrentDay();
            ActiveConfig.getInstance(app).incrementShowNum();
            activeDialog = ActiveFrameDialog.getInstance(this, activeContent, new ActiveFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    AnalyticsUtils.onEvent(app, "U38_ad");
                    // Type 1 only closes the dialog, and its onDismiss continues the chain. Types
                    // 2 and 3 call showNewContentDialog themselves. Type 3 with an empty link
                    // returns and leaves the dialog open. Type 5 continues through the game flow.
                    if (activeDialogType == 1) {
                        activeDialog.dismiss();
                    } else if (activeDialogType == 2) {
                        activeDialog.dismiss();
                        openPayPage();
                        showNewContentDialog();
                    } else if (activeDialogType == 3) {
                        String url = ActiveConfig.getInstance(app).getLink();
                        if (TextUtils.isEmpty(url)) return;
                        activeDialog.dismiss();
                        openUrl(url);
                        showNewContentDialog();
                    } else if (activeDialogType == 5) {
                        String miniUrl = ActiveConfig.getInstance(app).getLink();
                        if (TextUtils.isEmpty(miniUrl)) return;
                        activeDialog.dismiss();
                        linkUrl = miniUrl;
                        openGameWithLogin();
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

    /**
     * Third link. NewContentConfig records today and the show count before the dialog is shown.
     * Both confirm and dismiss continue to the coupon step.
     */
    private void showNewContentDialog() {
        if (showNewContent) {
            showNewContent = false;
            NewContentConfig.getInstance(app).setCurrentDayToToday();
            NewContentConfig.getInstance(app).incrementShowNum();
            NewContentFrameDialog.getInstance(this, newContentText, new NewContentFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    saveNewContentData();
                    showCouponDialogChain();
                    AnalyticsUtils.onEvent(app, "U38_content");
                }

                @Override
                public void onDismiss() {
                    showCouponDialogChain();
                }
            }).show(getFragmentManager(), "newContentDialog");
        } else {
            showCouponDialogChain();
        }
    }

    /**
     * Confirming new content routes using the link stored in NewContentConfig.
     */
    private void saveNewContentData() {
        String link = NewContentConfig.getInstance(app).getActiveLink();
        AdvertPopupUtils.routeByQuery(link);
    }

    private ActiveFrameDialog couponDialog;
    private boolean showCouponDialog;
    private int couponType;
    private String couponContent;

    /**
     * Fourth link. Confirming opens the pay page with the coupon link from HomeCouponConfig and
     * checkHandShark set to false, then continues to the gift step.
     */
    private void showCouponDialogChain() {
        if (showCouponDialog) {
            showCouponDialog = false;
            HomeCouponConfig.getInstance(app).setCurrentDayToToday();
            HomeCouponConfig.getInstance(app).incrementShowNum();
            couponDialog = ActiveFrameDialog.getInstance(this, couponContent, new ActiveFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    ARouter.getInstance().build(AppConfig.payActivityPath)
                            .withString("url", HomeCouponConfig.getInstance(app).getActiveLink())
                            .withBoolean("checkHandShark", false).navigation();
                    couponDialog.dismiss();
                    showGiftDialogChain();
                }

                @Override
                public void onDismiss() {
                    showGiftDialogChain();
                }
            });
            couponDialog.show(getFragmentManager(), "couponFrameDialog");
        } else {
            showGiftDialogChain();
        }
    }

    private ActiveFrameDialog giftDialog;
    private boolean showGiftDialog;
    private int giftType;
    private String giftContent;

    /**
     * Last link. It works the same way as the coupon step but uses HomeGiftConfig's link, and
     * afterwards it reaches finishDialogChain.
     */
    private void showGiftDialogChain() {
        if (showGiftDialog) {
            showGiftDialog = false;
            HomeGiftConfig.getInstance(app).setCurrentDayToToday();
            HomeGiftConfig.getInstance(app).incrementShowNum();
            giftDialog = ActiveFrameDialog.getInstance(this, giftContent, new ActiveFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    ARouter.getInstance().build(AppConfig.payActivityPath)
                            .withString("url", HomeGiftConfig.getInstance(app).getActiveLink())
                            .withBoolean("checkHandShark", false).navigation();
                    giftDialog.dismiss();
                    finishDialogChain();
                }

                @Override
                public void onDismiss() {
                    finishDialogChain();
                }
            });
            giftDialog.show(getFragmentManager(), "giftFrameDialog");
        } else {
            finishDialogChain();
        }
    }

    private void finishDialogChain() {
    }

    /**
     * Opens the activity page route with the given url.
     */
    private void openUrl(String url) {
        ARouter.getInstance().build(AppConfig.activeActivityPath)
                .withString("url", url).navigation();
    }

    /**
     * Offline, it shows a toast and stops. Otherwise the login listener is set first, so that auth
     * results arriving later reopen the game. With no token, dialog type 0 offers login. With a
     * token but no bound user, type 1 offers binding. With both, the game opens at once.
     */
    private void openGameWithLogin() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        loginHelper.setLoginListener(new LoginManager.ChildSettingListener() {
            @Override
            public void onLoginInfoUpdated(LoginUserInfo info) {
                updateBindUserInfo(info.getBindUserInfo());
                openParentGame();
            }

            @Override
            public void onLoginSuccess(LoginUserInfo info) {
                updateBindUserInfo(info.getBindUserInfo());
                openParentGame();
            }

            @Override
            public void onVipSuccess() {
            }

            @Override
            public void onChildInfoUpdated(ChildInfo info) {
            }

            @Override
            public void onSettingUpdated(SettingEntity entity) {
            }
        });
        token = getCachedToken();
        waitingForGame = true;
        if (!hasToken()) {
            showMiniProgramDialog(0);
        } else if (bindUserInfo == null) {
            showMiniProgramDialog(1);
        } else {
            openParentGame();
        }
    }

    /**
     * Keeps only the getMine part of the bind info and resets to null when none is given, so
     * openGameWithLogin asks for binding again.
     */
    private void updateBindUserInfo(BindUserInfo info) {
        bindUserInfo = null;
        if (info != null) {
            bindUserInfo = info.getMine();
        }
    }

    /**
     * The login and bind actions start auth with distinct state strings that onWxInfoEvent checks
     * when the result comes back. Enter opens the game. Cancel drops the pending request and
     * continues the popup chain.
     */
    private void showMiniProgramDialog(int type) {
        OpenMiniProgramFrameDialog.getInstance(this, type, new OpenMiniProgramFrameDialog.OnDialogListener() {
            @Override
            public void toLogin() {
                wechatUtils.login("wechat_sdk_login_test");
            }

            @Override
            public void toBind() {
                wechatUtils.login("wechat_sdk_bind_test");
            }

            @Override
            public void toEnter() {
                openParentGame();
            }

            @Override
            public void toCancel() {
                waitingForGame = false;
                showNextDialog();
            }
        }).show(getFragmentManager(), "OpenMiniProgramFrameDialog");
    }

    /**
     * Navigates only while waitingForGame is true and then clears it, so repeated callbacks such
     * as onLoginInfoUpdated followed by onLoginSuccess open the game at most once per request. The
     * popup chain continues in every case.
     */
    private void openParentGame() {
        if (waitingForGame) {
            ARouter.getInstance().build("/activity/game").withString("gameUrl", AppConfig.lpIntroduceUrl)
                    .withString("title", "家长端").navigation();
            waitingForGame = false;
        }
        showNextDialog();
    }

    /**
     * Ignored unless a game request is pending. A state other than the two sent by
     * showMiniProgramDialog cancels the request. A matching state is passed to loginHelper, which
     * can then reach the listener set in openGameWithLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent event) {
        if (!waitingForGame) {
            return;
        }
        if (!"wechat_sdk_login_test".equals(event.state) && !"wechat_sdk_bind_test".equals(event.state)) {
            waitingForGame = false;
        } else {
            loginHelper.onWxInfoEvent(event);
        }
    }

    /**
     * Only warms the image cache at the given size; nothing is shown here.
     */
    @Override
    public void loadCoverImage(String imageUrl, int width, int height) {
        ImageLoadView.preloadImg(HomeCustomActivity.this, imageUrl, width, height);
    }

    /**
     * Stores flags and contents only. The dialog chain reads and clears them later. The type
     * fields for coupon and gift are stored, but only activeDialogType selects behaviour in this
     * class.
     */
    @Override
    public void showAdvertState(boolean showActiveDialog, int activeDialogType, String activeContent, boolean showNewContent, String newContentText, boolean showCouponDialog, int couponType, String couponContent, boolean showGiftDialog, int giftType, String giftContent) {
        this.showActiveDialog = showActiveDialog;
        this.activeDialogType = activeDialogType;
        this.activeContent = activeContent;
        this.showNewContent = showNewContent;
        this.newContentText = newContentText;
        this.showCouponDialog = showCouponDialog;
        this.couponType = couponType;
        this.couponContent = couponContent;
        this.showGiftDialog = showGiftDialog;
        this.giftType = giftType;
        this.giftContent = giftContent;
    }

    /**
     * Entry point of the popup chain. It stores the config that showReceiveVipTip reads and then
     * starts the chain.
     */
    @Override
    public void showPopupAd(AdvertConfigEntity.ConfigInfo advertInfo, boolean showPopupAd) {
        advertConfig = advertInfo;
        this.showPopupAd = showPopupAd;
        showPopupAd();
    }

    /**
     * BeginDialogConfig records today and the show count before the popup is shown. With no popup
     * the chain skips to the active dialog.
     */
    private void showPopupAd() {
        if (showPopupAd) {
            showPopupAd = false;
            BeginDialogConfig.getInstance(app).saveCurrentDay();
            BeginDialogConfig.getInstance(app).incrementShowNum();
            showReceiveVipTip();
        } else {
            showNextDialog();
        }
    }

    @Override
    public void showLaunchConfig(LaunchConfigEntity entity) {
    }

    /**
     * Shows the upgrade dialog only when exVersion is a non-empty digit string greater than the
     * installed version code. For example, with version code 104, "105" shows the dialog, while
     * "104", "1.0.5" or empty go straight on to loadCustomData.
     */
    @Override
    public void showUpdate(UpdateEntity updateEntity) {
        if (updateEntity == null || TextUtils.isEmpty(updateEntity.getExVersion())
                || !TextUtils.isDigitsOnly(updateEntity.getExVersion())
                || Integer.parseInt(updateEntity.getExVersion()) <= SysUtil.getVersionCode(this)) {
            loadCustomData();
            return;
        }
        showUpgradeDialog(updateEntity.getDescp(), updateEntity.getIsForced(), updateEntity.getFileUrl(), updateEntity.getFileCode());
    }

    /**
     * Cancel resumes the popup flow through loadCustomData. Confirm only logs an event. exit
     * closes all activities, and needPermission asks for the install permission.
     */
    private void showUpgradeDialog(String descp, int isForce, String url, String fileCode) {
        AppUpgradeFrameDialog.getInstance(this, isForce, descp, url, fileCode, new AppUpgradeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                AnalyticsUtils.onEvent(app, "U38_update");
            }

            @Override
            public void onCancel() {
                loadCustomData();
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
    public void showError(Throwable e) {

    }

    @Override
    public void showHomeData(List<HomeDataEntity> list) {

    }

    /**
     * The empty, not-logged-in and net-error states all hide the top bar and show the alert card
     * with the matching type. hideContent and hideNetError reverse this.
     */
    @Override
    public void showEmpty() {
        Log.d("textSHowww", "showNotData");
        topCenterRel.setVisibility(View.INVISIBLE);
        showAlert(ALERT_NOT_DATA);
    }

    /**
     * Dialog variant 1 is the free-user prompt and variant 2, below, the expired one. In both,
     * confirm opens the pay page and cancel does nothing.
     */
    @Override
    public void showFreeUserHint() {
        TwoButtonFrameDialog.getInstance(this, 1, new TwoButtonFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                openPayPage();
            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), "notvipDialog");
    }

    @Override
    public void showVipExpiredHint() {
        TwoButtonFrameDialog.getInstance(this, 2, new TwoButtonFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                openPayPage();
            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), "vipExpiredDialog");
    }

    @Override
    public void showLoginRequired() {
        Log.d("textSHowww", "showNotLogin");
        topCenterRel.setVisibility(View.INVISIBLE);
        showAlert(ALERT_NOT_LOGIN);
    }

    @Override
    public void hideContent() {
        Log.d("textSHowww", "hideNotData");
        topCenterRel.setVisibility(View.VISIBLE);
        hideAlert();
    }

    @Override
    public void showNetError() {
        Log.d("textSHowww", "showNetError");
        topCenterRel.setVisibility(View.INVISIBLE);
        showAlert(ALERT_NET_ERROR);
    }

    @Override
    public void hideNetError() {
        Log.d("textSHowww", "hideNetError");
        topCenterRel.setVisibility(View.VISIBLE);
        hideAlert();
    }

    /**
     * Shows the edit and lock buttons again, since showAlert may have hidden them, and hands the
     * list to the adapter.
     */
    @Override
    public void renderRecords(List<HomeCustomEntity.ListBean> list) {
        customBtnRel.setVisibility(View.VISIBLE);
        adapter.setItems(list);
    }

    /**
     * Locked mode hides back and edit, so only the lock icon and the list stay usable. isLocked
     * changes how onKeyDown treats back.
     */
    @Override
    public void showLockedState() {
        isLocked = true;
        backBtn.setVisibility(View.INVISIBLE);
        customHomeEdit.setVisibility(View.GONE);
        customHomeLock.setDrawableImg(this, getResources().getDrawable(R.drawable.custom_home_lock), iconSize, iconSize);
    }

    @Override
    public void showUnlockedState() {
        isLocked = false;
        backBtn.setVisibility(View.VISIBLE);
        customHomeEdit.setVisibility(View.VISIBLE);
        customHomeLock.setDrawableImg(this, getResources().getDrawable(R.drawable.custom_home_unlock), iconSize, iconSize);
    }

    /**
     * The presenter asks for confirmation before unlocking. A correct answer reaches
     * unlockListener, which unlocks after DELAY_HIDE_MS.
     */
    @Override
    public void confirmUnlock() {
        showArithmeticDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), msg);
    }

    @Override
    public void showPlayRecords(List<PlayRecordEntity> entities) {
    }

    /**
     * The guide flag is turned off before the tip is shown, so the tip is shown once.
     */
    @Override
    public void showAlertTip() {
        GuideConfig.getInstance(app).setShowCacheDialog(false);
        CollectTipFrameDialog.getInstance(this, 4, new CollectTipFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
            }
        }).show(getFragmentManager(), "CollectTipFrameDialog");
    }

    /**
     * Starts the hint sequence: after 1000 ms the lock icon pulses, the hint fades in, stays 5000
     * ms and fades out.
     */
    @Override
    public void showTopTip() {
        handler.sendEmptyMessageDelayed(ANIM_LOCK, 1000);
    }

    /**
     * After a successful refresh the text turns white and the icon is hidden. iconHidden keeps it
     * hidden when hideLoading2 restores the idle state.
     */
    @Override
    public void showRefreshSuccess() {
        showToast("刷新成功");
        topCenterText.setTextColor(getResources().getColor(R.color.white));
        iconHidden = true;
        topCenterIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(MsgInfo info) {
    }

    /**
     * The only place clickPending is reset, so the presenter must call this before another refresh
     * tap is accepted.
     */
    @Override
    public void enableRetry() {
        clickPending = false;
        showingUpdateTime = false;
        topCenterRel.setClickable(true);
        topCenterText.setText("手动点击这里刷新");
        topCenterIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailure(Throwable e) {

    }

    /**
     * Locked mode needs two back presses within 2000 ms to exit the app. For example, a press at
     * t=0 shows the toast, and a press at 1500 ms exits. A press at 2500 ms shows the toast again
     * and restarts the window. Unlocked, back leaves through exitPage and the event is consumed.
     * Other keys get default handling in both modes.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (isLocked) {
            if (keycode == KeyEvent.KEYCODE_BACK) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.showLongToast(this, getString(R.string.exit_app_title));
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                } else {
                    exitApp();
                    return super.onKeyDown(keycode, event);
                }
            }
            return super.onKeyDown(keycode, event);
        }
        if (keycode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    /**
     * Opened from home, the page just finishes. As the entry screen, it first opens the home route
     * with isFromCustom set, so the user is not left with no screen.
     */
    private void exitPage() {
        if (isFromHome) {
            AnalyticsUtils.onEvent(app, "U38_back2");
            finish();
        } else {
            AnalyticsUtils.onEvent(app, "U38_back");
            ARouter.getInstance().build("/activity/new_home").withBoolean("isFromCustom", true).navigation();
            finish();
        }
    }

    /**
     * The hint must be visible before it fades in. After the fade-in, the fade-out is queued for
     * 5000 ms later.
     */
    private void showTopAlert() {
        customTopAlert.setVisibility(View.VISIBLE);
        viewAnimator = AnimationUtil.fadeInReturn(customTopAlert, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                handler.sendEmptyMessageDelayed(ANIM_TOP_ALERT, DELAY_HIDE_MS * 10);
            }
        });
    }

    /**
     * Logs the tapped ip id, then opens the player. Non-empty episodes are passed as seasonIds
     * with viewSourceType 7. Otherwise only the ip id is passed, with TYPE_DEFAULT (1).
     */
    @Override
    public void onItemClick(int ipId, String episodes) {
        HashMap<String, String> eventArguments = new HashMap<>();
        eventArguments.put("ipid", String.valueOf(ipId));
        AnalyticsUtils.onEventWithMap(app, "U38_play_ip", eventArguments);
        if (!TextUtils.isEmpty(episodes)) {
            ARouter.getInstance().build("/activity/player1").withInt("ipId", ipId)
                    .withString("seasonIds", episodes).withInt("viewSourceType", 7).navigation();
        } else {
            ARouter.getInstance().build("/activity/player1").withInt("ipId", ipId).withInt("viewSourceType", TYPE_DEFAULT).navigation();
        }
    }


    /**
     * The first long press with a non-zero sync time switches the bar to the last-update time in
     * yyyy-MM-dd HH:mm:ss, in black, without the icon, and copies that text. A sync time of 0
     * changes nothing and returns false. While the time is shown, a further long press only copies
     * the text again.
     */
    @Override
    public boolean onLongClick(View view) {
        if (!showingUpdateTime) {
            long dbtime = presenter.getSyncTime();
            if (dbtime != 0) {
                showingUpdateTime = true;
                String lastUpdatetime = DateUtils.longToString(dbtime, "yyyy-MM-dd HH:mm:ss");
                topCenterText.setTextColor(getResources().getColor(R.color.color_black));
                iconHidden = false;
                topCenterText.setText("最近更新:" + lastUpdatetime);
                topCenterIcon.setVisibility(View.INVISIBLE);
                copyToClipboard(topCenterText.getText().toString());
                return true;
            }
            return false;
        } else {
            copyToClipboard(topCenterText.getText().toString());
            return true;
        }
    }

    /**
     * Any touch-down outside the top bar while the timestamp is shown returns the bar to the idle
     * prompt, with white text and no icon. The event is still dispatched normally afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d("ceshichumo", "-->" + isTouchInside(topCenterRel, event));
            if (!isTouchInside(topCenterRel, event)) {
                if (showingUpdateTime) {
                    topCenterText.setTextColor(getResources().getColor(R.color.white));
                    iconHidden = true;
                    hideLoading2();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the event's x and y with the view's on-screen rectangle, with edges counted as
     * inside.
     */
    private boolean isTouchInside(View view, MotionEvent ev) {
        int[] viewLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        int x = viewLoc[0];
        int y = viewLoc[1];
        return !(ev.getX() < x) && !(ev.getX() > x + view.getWidth())
                && !(ev.getY() < y) && !(ev.getY() > y + view.getHeight());
    }

    /**
     * Any failure while copying returns false and skips the confirmation toast. Neither caller
     * checks the result.
     */
    private boolean copyToClipboard(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            showToast("已复制到剪切板");
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Unregisters from EventBus, cancels presenter requests, and drops every pending Handler
     * message and animation, so no queued callback touches views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (splashPresenter != null) {
            splashPresenter.cancelRequests();
        }
        if (homePresenter != null) {
            homePresenter.cancelRequests();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (viewAnimator != null) {
            viewAnimator.cancel();
        }
        wechatUtils = null;
    }
}
