/*
 * Builds and runs the parent settings screen: a scrollable page with a user card, VIP panel, child
 * card, advert banner, a four-column shortcut menu, a share sheet and a list of setting rows.
 * onCreate binds the views and scales every size through ResolutionUtil. initData then creates
 * three presenters, whose callbacks (showAdvertConfig, showUpdate, showUserInfo and the loading
 * hooks) feed back into the views. User state lives in bindUserInfo, userInfo, childInfo and the
 * loggedIn flag, and refreshUserView redraws the card and VIP panel from them. Login, WeChat
 * binding and the parent page run through the inherited loginHelper, EventBus events and the
 * miniProgramPending flag, while results from the pay, child and account screens come back to
 * onActivityResult by request code.
 */
package com.zalnenia.client.phone.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratara.mxupdateandroidmodule.activity.WabActivity;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.userinfo.presenter2.DataPresenter;
import com.zalnenia.client.phone.activity.userinfo.view2.AdvertView;
import com.zalnenia.client.phone.activity.home.presenter.HomeDataPresenter;
import com.zalnenia.client.phone.activity.home.view.HomeView;
import com.zalnenia.client.phone.activity.splash.presenter.SplashPresenter;
import com.zalnenia.client.phone.activity.splash.view.SplashView;
import com.zalnenia.client.phone.adapter.BannerPointsAdapter;
import com.zalnenia.client.phone.adapter.SettingTopMenuAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.GreenVipInfo;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.CircleBorderTransformation;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.StatusBarUtil;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.prefs.GlobalConfig;
import com.zalnenia.client.phone.utils.prefs.LoginMarkConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.BannerView;
import com.zalnenia.client.phone.widget.CustomScrollView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.AppUpgradeFrameDialog;
import com.zalnenia.client.phone.widget.dialog.OpenMiniProgramFrameDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.OnWXResponseListener;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.utils.DataCleanManager;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter by this route path. It also serves as the view for the advert, home and
 * splash presenters, so it implements every callback of those three interfaces, many of them with
 * empty bodies.
 */
@Route(path = "/activity/settingV2")
public class SettingV2Activity extends BaseActivity implements AdvertView, HomeView, SplashView {

    private static final String TAG = "SettingV2Activity";
    /**
     * These views come from module_activity_settingv2 and are injected by ButterKnife.bind in
     * onCreate, so they are null before that call. adjustLayoutParams casts each view's
     * LayoutParams to its parent's container type, so moving a view into another kind of container
     * in the layout would throw ClassCastException there.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_play_setting_v2)
    RelativeLayout rlPlaySettingV2;
    @BindView(R.id.rl_eyes_setting_v2)
    RelativeLayout rlEyesSettingV2;
    @BindView(R.id.rl_share_setting_v2)
    RelativeLayout rlShareSettingV2;
    @BindView(R.id.rl_service_setting_v2)
    RelativeLayout rlServiceSettingV2;
    @BindView(R.id.rl_normal_setting_v2)
    RelativeLayout rlNormalSettingV2;
    @BindView(R.id.rl_appraise_setting_v2)
    RelativeLayout rlAppraiseSettingV2;
    @BindView(R.id.rl_clear_setting_v2)
    RelativeLayout rlClearSettingV2;
    @BindView(R.id.rl_version_setting_v2)
    RelativeLayout rlVersionSettingV2;
    @BindView(R.id.rl_hide_setting_v2)
    RelativeLayout rlHideSettingV2;
    @BindView(R.id.rl_vip_service_setting_v2)
    RelativeLayout rlVipServiceSettingV2;
    @BindView(R.id.rl_device_setting_v2)
    RelativeLayout rlDeviceSettingV2;
    @BindView(R.id.iv_appraise_setting)
    ImageView ivAppraiseSetting;
    @BindView(R.id.iv_clear_setting)
    ImageView ivClearSetting;
    @BindView(R.id.iv_clear_false)
    ImageView ivClearFalse;
    @BindView(R.id.tv_appraise_setting)
    TextView tvAppraiseSetting;
    @BindView(R.id.tv_clear_setting)
    TextView tvClearSetting;
    @BindView(R.id.tv_current_memory)
    TextView tvCurrentMemory;
    @BindView(R.id.iv_version_setting)
    ImageView ivVersionSetting;
    @BindView(R.id.tv_version_setting)
    TextView tvVersionSetting;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.iv_vip_service_setting)
    ImageView ivVipServiceSetting;
    @BindView(R.id.tv_vip_service_setting)
    TextView tvVipServiceSetting;
    @BindView(R.id.iv_device_setting)
    ImageView ivDeviceSetting;
    @BindView(R.id.tv_device_setting)
    TextView tvDeviceSetting;
    @BindView(R.id.ll_user_message)
    RelativeLayout llUserMessage;
    @BindView(R.id.user_head_parent)
    FrameLayout userHeadParent;
    @BindView(R.id.iv_kid_img)
    ImageLoadView ivKidImg;
    @BindView(R.id.tv_kid_name)
    TextView tvKidName;
    @BindView(R.id.tv_kid_year)
    TextView tvKidYear;
    @BindView(R.id.ll_child_parents_view)
    LinearLayout llChildParentsView;
    @BindView(R.id.no_id_ll)
    LinearLayout noIdLl;
    @BindView(R.id.iv_isVip)
    ImageView ivIsVip;
    @BindView(R.id.false_id)
    RelativeLayout falseId;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.setting_vip_flag)
    ImageLoadView settingVipFlag;
    @BindView(R.id.tv_vipcenter)
    TextView tvVipcenter;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_goto_vipcenter)
    TextView tvGotoVipCenter;
    @BindView(R.id.vip_center_arrow)
    ImageView vipCenterArrow;
    @BindView(R.id.vip_center_view)
    RelativeLayout vipCenterView;
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_parent_year)
    TextView tvParentYear;
    @BindView(R.id.iv_parent_img)
    ImageLoadView ivParentImg;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.iv_weichat)
    ImageView ivWeichat;
    @BindView(R.id.false_id2)
    RelativeLayout falseId2;
    @BindView(R.id.ll_shareto_weichat)
    LinearLayout llSharetoWeichat;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.setting_coupon_list)
    RecyclerView settingCouponList;
    @BindView(R.id.tv_share_weChar)
    TextView tvShareWeChar;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.ll_shareto_circle)
    LinearLayout llSharetoCircle;
    @BindView(R.id.tv_share_button)
    TextView tvShareButton;
    @BindView(R.id.view_share_dialog)
    View viewShareDialog;
    @BindView(R.id.share_dialog_bg)
    View shareDialogBg;
    @BindView(R.id.iv_play_setting)
    ImageView ivPlaySetting;
    @BindView(R.id.tv_play_setting)
    TextView tvPlaySetting;
    @BindView(R.id.iv_eyes_setting)
    ImageView ivEyesSetting;
    @BindView(R.id.tv_eyes_setting)
    TextView tvEyesSetting;
    @BindView(R.id.iv_share_setting)
    ImageView ivShareSetting;
    @BindView(R.id.tv_share_setting)
    TextView tvShareSetting;
    @BindView(R.id.iv_service_setting)
    ImageView ivServiceSetting;
    @BindView(R.id.tv_service_setting)
    TextView tvServiceSetting;
    @BindView(R.id.iv_normal_setting)
    ImageView ivNormalSetting;
    @BindView(R.id.tv_normal_setting)
    TextView tvNormalSetting;
    @BindView(R.id.iv_hide_setting)
    ImageView ivHideSetting;
    @BindView(R.id.tv_hide_setting)
    TextView tvHideSetting;
    /**
     * Set to false each time refreshUserInfo starts a server request for user info, and read in
     * showUserInfo.
     */
    private boolean needUserRefresh;

    @BindView(com.zalnenia.client.phone.R.id.top_title_name)
    TextView topTitleName;
    @BindView(R.id.sv_content)
    CustomScrollView svContent;
    @BindView(com.zalnenia.client.phone.R.id.top_control_view)
    FrameLayout topControlView;
    @BindView(com.zalnenia.client.phone.R.id.back_parent_view)
    RelativeLayout backParentView;
    @BindView(R.id.list_banner_points)
    RecyclerView listBannerPoints;
    @BindView(R.id.setting_coupons_img)
    ImageLoadView settingCouponsImg;


    /**
     * Dot indicator for the banner; it is rebuilt on every showBanner call and told the selected
     * page by the banner's change listener.
     */
    private BannerPointsAdapter bannerPointsAdapter;
    /**
     * Image URLs of the banners now shown, kept in the same order as the banner list in
     * bannerConfig, so one position maps to both an image and a link.
     */
    private List<String> bannerImages;

    /**
     * Created in initWeChat, then released and set to null in onDestroy; the mini-program dialog
     * uses it to start a WeChat login or bind.
     */
    private WXUtils wxUtils;
    /**
     * Last bind info received from login or the server; refreshUserView treats null as logged out.
     */
    private BindUserInfo bindUserInfo;
    /**
     * The mine entry of bindUserInfo, reset to null on every refreshUserView; onMiniProInfoClick
     * treats null as not yet bound.
     */
    private BindUserInfo.UserInfo userInfo;
    /**
     * Child profile shown on the child card. It comes from the server when logged in, and from
     * local storage when logged out or after the child editor returns.
     */
    private ChildInfo childInfo;
    /**
     * True only if the screen opened with a token. The first refreshUserView that has bind info
     * plays the avatar pulse and clears this flag, so a screen opened logged out never plays it.
     */
    private boolean photoAnimPending;
    /**
     * Login state seen at the last redraw; onResume compares it with hasToken to notice a login or
     * logout made on another screen.
     */
    private boolean loggedIn;
    /**
     * Set when the mini-program card is tapped. It is cleared by openFamilyCenter, by a dialog
     * cancel or by an unrelated WeChat event; while it is set, a login or bind success leads
     * straight to the parent page.
     */
    private boolean miniProgramPending;
    /**
     * Created in initData, with pending requests cancelled in onDestroy; results come back through
     * the view interfaces this activity implements.
     */
    private HomeDataPresenter homePresenter;
    /**
     * Overlay spinner added to the content root in adjustLayoutParams and driven by showLoading2
     * and hideLoading2.
     */
    private LoadingView loadingView;
    private DataPresenter dataPresenter;
    private SplashPresenter splashPresenter;
    /**
     * Converts design pixel values into device pixels and text sizes; it must be set before
     * adjustLayoutParams runs.
     */
    private ResolutionUtil resolutionUtil;

    @BindView(R.id.about_title)
    RelativeLayout aboutTitle;
    @BindView(R.id.function_manager_title)
    RelativeLayout functionManagerTitle;
    @BindView(R.id.other_title)
    RelativeLayout otherTitle;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_tool_manager)
    TextView tvToolManager;
    @BindView(R.id.tv_about_zalnenia)
    TextView tvAboutZalnenia;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.rl_banner_line)
    View rlBannerLine;

    @BindView(R.id.setting_menu_list)
    RecyclerView settingMenuList;
    @BindView(R.id.setting_mine_view)
    LinearLayout settingMineView;
    @BindView(R.id.banner_ad)
    BannerView bannerAd;
    /**
     * Banner settings from the last advert response. loadAdvertConfig sets it to null first, so a
     * response without parent-center banners leaves it null and hides the banner strip.
     */
    AdvertConfigEntity.ConfigInfo bannerConfig;
    @BindView(R.id.setting_user_photo)
    ImageLoadView settingUserPhoto;
    @BindView(R.id.child_view_line)
    View childViewLine;
    @BindView(R.id.child_info_view)
    RelativeLayout childInfoView;
    @BindView(R.id.mini_pro_info_view)
    RelativeLayout miniProInfoView;
    @BindView(R.id.go_vip_center)
    LinearLayout goVipCenter;
    @BindView(R.id.user_photo_view)
    FrameLayout userPhotoView;
    @BindView(R.id.setting_coupon_view)
    FrameLayout settingCouponView;


    /**
     * Item click handler: it only shows a toast when offline, and starts login when no token is
     * cached; with a token and a network the click has no effect.
     */
    private onItemClickListener itemClickListener = new onItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                return;
            }
            if (!hasToken()) {
                AnalyticsUtils.onEvent(app, "U5_login_new");
                setupLoginListener();
                startLoginActivity();
            }
        }
    };

    /**
     * Opens the in-app web activity on the bundled one.html asset, passed under the url extra.
     */
    private void Goxyweb() {
        Intent intent = new Intent(this, WabActivity.class);
        intent.putExtra("url", "file:///android_asset/one.html");
        this.startActivity(intent);
    }

    /**
     * Works like Goxyweb but loads the bundled two.html asset instead.
     */
    private void Goxywebtwo() {
        Intent intent = new Intent(this, WabActivity.class);
        intent.putExtra("url", "file:///android_asset/two.html");
        this.startActivity(intent);


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_settingv2);
        // Binding must come before adjustLayoutParams and initData, because both dereference the
        // bound views.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Registers the @Subscribe methods for WeChat and login events; onDestroy unregisters
        // them.
        EventBus.getDefault().register(this);
        // Must exist before adjustLayoutParams, which scales every size through it.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        adjustLayoutParams();
        initScrollListener();
        // Runs last, so the LoadingView that showLoading2 drives already exists when the
        // presenters start their requests.
        initData();
    }

    /**
     * Links the scroll view's alpha callback to the top bar, so the title bar fades with the
     * scroll position.
     */
    private void initScrollListener() {
        svContent.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onAlphaChange(float alpha) {
                if (topControlView != null) {
                    topControlView.setAlpha(alpha);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Presenters are created before refreshUserInfo and loadAdvertConfig below, because both
        // call into them at once.
        homePresenter = new HomeDataPresenter(this);
        dataPresenter = new DataPresenter(this);
        splashPresenter = new SplashPresenter(this);
        updateCacheSize();
        tvCurrentVersion.setText("当前版本：" + SysUtil.getVersion(this));
        String qaUrl = GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getQaUrl();
        // An empty or null qaUrl hides this row entirely.
        rlNormalSettingV2.setVisibility(TextUtils.isEmpty(qaUrl) ? View.GONE : View.VISIBLE);
        saveLog("常见问题url qaUrl: " + qaUrl);
        // photoAnimPending copies the login state at open, so only a screen opened logged in can
        // play the avatar pulse.
        loggedIn = hasToken();
        photoAnimPending = loggedIn;
        refreshUserInfo();
        loadAdvertConfig();
        initWeChat();
    }

    /**
     * Drops the old banner settings before asking the splash presenter again; the answer arrives
     * in showAdvertConfig, which calls showBanner.
     */
    private void loadAdvertConfig() {
        bannerConfig = null;
        splashPresenter.loadAdvertConfig();
    }

    private void showBanner() {

        // A missing config, a null list or an empty list hides the banner and its divider and
        // gives the child card its rounded background drawable. Otherwise the banner shows and the
        // card gets a plain white background.
        if (bannerConfig == null || bannerConfig.getBannerVOS() == null || bannerConfig.getBannerVOS().isEmpty()) {
            rlBanner.setVisibility(View.GONE);
            rlBannerLine.setVisibility(View.GONE);
            llChildParentsView.setBackground(getResources().getDrawable(R.drawable.corners_bg_for_setting_center_view));
            return;
        } else {
            rlBanner.setVisibility(View.VISIBLE);
            rlBannerLine.setVisibility(View.VISIBLE);
            llChildParentsView.setBackgroundColor(Color.WHITE);
        }
        // Collects one image URL per banner entry in list order, so page i in the banner view is
        // entry i in bannerConfig.
        bannerImages = new ArrayList<>();
        for (int i = 0; i < bannerConfig.getBannerVOS().size(); i++) {
            bannerImages.add(bannerConfig.getBannerVOS().get(i).getImg());
        }
        bannerAd.setData(bannerImages);
        // With a single image, auto scroll is stopped and the dots are hidden. onResume and
        // onPause touch the scroll task only while the dots are visible, so a single banner stays
        // still.
        if (bannerImages.size() == 1) {
            bannerAd.stopBannerTask();
            listBannerPoints.setVisibility(View.INVISIBLE);
        }

        listBannerPoints.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < bannerImages.size(); i++) {
            list.add(i);
        }
        // The dot adapter is built from the same image list the banner was given.
        bannerPointsAdapter = new BannerPointsAdapter(R.layout.item_redpoint, bannerImages);
        listBannerPoints.setAdapter(bannerPointsAdapter);

        // Keeps the highlighted dot in step with the page the banner shows.
        bannerAd.setBannerChangeListener(new BannerView.BannerChangeListener() {
            @Override
            public void Change(int position) {
                bannerPointsAdapter.setSelectedPosition(position);
            }
        });
        // Captured copy: loadAdvertConfig sets bannerConfig to null before each reload, so the
        // click handler reads links from the config these images came from rather than from the
        // field.
        final AdvertConfigEntity.ConfigInfo shownConfig = bannerConfig;
        bannerAd.setOnClickPosition(new BannerView.OnClickPosition() {
            @Override
            public void onClick(int position) {
                AnalyticsUtils.onEvent(app, "U5_banner");

                // The tapped position indexes the captured banner list to pick the link opened by
                // the active page route.
                ARouter.getInstance().build(AppConfig.activeActivityPath).withString("url", shownConfig.getBannerVOS().get(position).getLink()).navigation();
            }
        });
    }


    /**
     * Sets every size, margin, padding and text size from design pixel values scaled by
     * ResolutionUtil, and wires the shortcut menu grid. It edits LayoutParams objects in place and
     * runs in onCreate, before the first layout pass.
     */
    private void adjustLayoutParams() {
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        LinearLayout.LayoutParams rl_play_setting_v2_lp = (LinearLayout.LayoutParams) rlPlaySettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_eyes_setting_v2_lp = (LinearLayout.LayoutParams) rlEyesSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_share_setting_v2_lp = (LinearLayout.LayoutParams) rlShareSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_service_setting_v2_lp = (LinearLayout.LayoutParams) rlServiceSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_normal_setting_v2_lp = (LinearLayout.LayoutParams) rlNormalSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_appraise_setting_v2_lp = (LinearLayout.LayoutParams) rlAppraiseSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_clear_setting_v2_lp = (LinearLayout.LayoutParams) rlClearSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_version_setting_v2_lp = (LinearLayout.LayoutParams) rlVersionSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_hide_setting_v2_lp = (LinearLayout.LayoutParams) rlHideSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_vip_service_setting_v2_lp = (LinearLayout.LayoutParams) rlVipServiceSettingV2.getLayoutParams();
        LinearLayout.LayoutParams rl_device_setting_v2_lp = (LinearLayout.LayoutParams) rlDeviceSettingV2.getLayoutParams();
        // All eleven setting rows share one scaled height, set on each through chained assignment.
        rl_device_setting_v2_lp.height = rl_vip_service_setting_v2_lp.height = rl_hide_setting_v2_lp.height = rl_version_setting_v2_lp.height = rl_clear_setting_v2_lp.height = rl_appraise_setting_v2_lp.height = rl_normal_setting_v2_lp.height = rl_service_setting_v2_lp.height = rl_share_setting_v2_lp.height = rl_eyes_setting_v2_lp.height = rl_play_setting_v2_lp.height = resolutionUtil.px2dp2pxHeight(187.2f);

        RelativeLayout.LayoutParams iv_play_setting_lp = (RelativeLayout.LayoutParams) ivPlaySetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_eyes_setting_lp = (RelativeLayout.LayoutParams) ivEyesSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_share_setting_lp = (RelativeLayout.LayoutParams) ivShareSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_service_setting_lp = (RelativeLayout.LayoutParams) ivServiceSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_normal_setting_lp = (RelativeLayout.LayoutParams) ivNormalSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_appraise_setting_lp = (RelativeLayout.LayoutParams) ivAppraiseSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_clear_setting_lp = (RelativeLayout.LayoutParams) ivClearSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_version_setting_lp = (RelativeLayout.LayoutParams) ivVersionSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_hide_setting_lp = (RelativeLayout.LayoutParams) ivHideSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_vip_service_setting_lp = (RelativeLayout.LayoutParams) ivVipServiceSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_device_setting_lp = (RelativeLayout.LayoutParams) ivDeviceSetting.getLayoutParams();
        RelativeLayout.LayoutParams iv_parent_img_lp = (RelativeLayout.LayoutParams) ivParentImg.getLayoutParams();
        // The eleven row icons are square and all sized from one scaled design value.
        iv_device_setting_lp.width = iv_device_setting_lp.height = iv_vip_service_setting_lp.width = iv_vip_service_setting_lp.height = iv_hide_setting_lp.width = iv_hide_setting_lp.height = iv_version_setting_lp.width = iv_version_setting_lp.height = iv_clear_setting_lp.width = iv_clear_setting_lp.height = iv_appraise_setting_lp.width = iv_appraise_setting_lp.height = iv_normal_setting_lp.width = iv_normal_setting_lp.height = iv_service_setting_lp.width = iv_service_setting_lp.height = iv_share_setting_lp.width = iv_share_setting_lp.height = iv_eyes_setting_lp.width = iv_eyes_setting_lp.height = iv_play_setting_lp.width = iv_play_setting_lp.height = resolutionUtil.px2dp2pxHeight(69.12f);
        iv_parent_img_lp.width = iv_parent_img_lp.height = resolutionUtil.px2dp2pxHeight(74.88f);
        RelativeLayout.LayoutParams iv_kid_img_lp = (RelativeLayout.LayoutParams) ivKidImg.getLayoutParams();
        iv_kid_img_lp.width = iv_kid_img_lp.height = resolutionUtil.px2dp2pxHeight(74f);

        LinearLayout.LayoutParams ivWeichat_lp = (LinearLayout.LayoutParams) ivWeichat.getLayoutParams();
        LinearLayout.LayoutParams ivCircle_lp = (LinearLayout.LayoutParams) ivCircle.getLayoutParams();
        // Both share-sheet icons are square and the same size.
        ivCircle_lp.height = ivCircle_lp.width = ivWeichat_lp.height = ivWeichat_lp.width = resolutionUtil.px2dp2pxHeight(158.4f);
        LinearLayout.LayoutParams is_vip_weight_lp = (LinearLayout.LayoutParams) ivIsVip.getLayoutParams();
        is_vip_weight_lp.width = resolutionUtil.px2dp2pxWidth(43.20f);
        is_vip_weight_lp.height = resolutionUtil.px2dp2pxHeight(37.44f);
        FrameLayout.LayoutParams setting_vip_flag_lp = (FrameLayout.LayoutParams) settingVipFlag.getLayoutParams();
        // Scaling both sides by width keeps the VIP flag square.
        setting_vip_flag_lp.width = setting_vip_flag_lp.height = resolutionUtil.px2dp2pxWidth(52.0f);
        FrameLayout.LayoutParams ll_child_parents_view_lp = (FrameLayout.LayoutParams) llChildParentsView.getLayoutParams();
        ll_child_parents_view_lp.height = resolutionUtil.px2dp2pxHeight(259.2f);

        LinearLayout.LayoutParams child_view_line_lp = (LinearLayout.LayoutParams) childViewLine.getLayoutParams();
        child_view_line_lp.height = resolutionUtil.px2dp2pxHeight(115.2f);

        FrameLayout.LayoutParams user_head_parent_lp = (FrameLayout.LayoutParams) userHeadParent.getLayoutParams();
        user_head_parent_lp.width = user_head_parent_lp.height = resolutionUtil.px2dp2pxWidth(160f);

        RelativeLayout.LayoutParams go_vip_center_lp = (RelativeLayout.LayoutParams) goVipCenter.getLayoutParams();
        go_vip_center_lp.width = resolutionUtil.px2dp2pxWidth(244.8f);
        go_vip_center_lp.height = resolutionUtil.px2dp2pxHeight(72);

        //textsize
        tvPlaySetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        // Row labels, names, the VIP title and the share button use the 43.20 design size. Section
        // headers use 37.44, the cache, version and VIP-center link texts use 34.56, and the year
        // and VIP-time lines use 31.68.
        tvEyesSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvShareSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvServiceSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvNormalSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvAppraiseSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvClearSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvVersionSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvHideSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvVipServiceSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvDeviceSetting.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvCouponTitle.setTextSize(resolutionUtil.px2sp2px(37.44f));
        tvToolManager.setTextSize(resolutionUtil.px2sp2px(37.44f));
        tvAboutZalnenia.setTextSize(resolutionUtil.px2sp2px(37.44f));
        tvMore.setTextSize(resolutionUtil.px2sp2px(37.44f));
        tvCurrentMemory.setTextSize(resolutionUtil.px2sp2px(34.56f));
        tvCurrentVersion.setTextSize(resolutionUtil.px2sp2px(34.56f));
        tvKidName.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvParentName.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvKidYear.setTextSize(resolutionUtil.px2sp2px(31.68f));
        tvParentYear.setTextSize(resolutionUtil.px2sp2px(31.68f));
        tvUserName.setTextSize(resolutionUtil.px2sp2px(57.60f));
        tvVipcenter.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvVipTime.setTextSize(resolutionUtil.px2sp2px(31.68f));
        tvGotoVipCenter.setTextSize(resolutionUtil.px2sp2px(34.56f));
        tvShareButton.setTextSize(resolutionUtil.px2sp2px(43.20f));
        tvCancle.setTextSize(resolutionUtil.px2sp2px(40.32f));
        tvCircle.setTextSize(resolutionUtil.px2sp2px(40.32f));
        tvShareWeChar.setTextSize(resolutionUtil.px2sp2px(40.32f));
        // The top bar's height is statusBarHeight plus the scaled 135, and statusBarHeight is also
        // its top padding, so the part below the status bar keeps the scaled height. For example,
        // with a 72 px status bar and 135 scaling to 180, the bar is 252 px tall with 72 px of
        // padding.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(app);
        LogUtil.LogI(TAG, "statusBarHeight: " + statusBarHeight);
        topControlView.setPadding(0, statusBarHeight, 0, 0);
        FrameLayout.LayoutParams topControlViewParams = (FrameLayout.LayoutParams) topControlView.getLayoutParams();
        topControlViewParams.height = statusBarHeight + resolutionUtil.px2dp2pxHeight(135f);

        FrameLayout.LayoutParams backParentViewLp = (FrameLayout.LayoutParams) backParentView.getLayoutParams();
        // The back-button container is pushed below the status bar by a margin and has the same
        // scaled height as the bar's visible part.
        backParentViewLp.topMargin = statusBarHeight;
        backParentViewLp.height = resolutionUtil.px2dp2pxHeight(135f);

        RelativeLayout.LayoutParams ivBackLp = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        ivBackLp.width = ivBackLp.height = resolutionUtil.px2dp2pxWidth(86.4f);
        ivBackLp.leftMargin = resolutionUtil.px2dp2pxWidth(35f);
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));

        llUserMessage.setPadding(resolutionUtil.px2dp2pxWidth(74.88f), 0, resolutionUtil.px2dp2pxWidth(103.68f), 0);
        LinearLayout.LayoutParams llUserMessageLp = (LinearLayout.LayoutParams) llUserMessage.getLayoutParams();
        llUserMessageLp.height = resolutionUtil.px2dp2pxHeight(300f);
        // The user card starts below the status bar plus a scaled 110. That is less than the bar's
        // 135, so the card's top runs under the lower part of the top bar.
        llUserMessageLp.topMargin = statusBarHeight + resolutionUtil.px2dp2pxHeight(110f);

        LinearLayout.LayoutParams rlBannerParams = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        rlBannerParams.height = resolutionUtil.px2dp2pxHeight(326.88f);

        RelativeLayout.LayoutParams bannerAdParams = (RelativeLayout.LayoutParams) bannerAd.getLayoutParams();
        bannerAdParams.height = resolutionUtil.px2dp2pxHeight(191.52f);
        bannerAdParams.topMargin = resolutionUtil.px2dp2pxWidth(46f);
        bannerAdParams.bottomMargin = resolutionUtil.px2dp2pxWidth(36f);

        RelativeLayout.LayoutParams settingCouponsImgParams = (RelativeLayout.LayoutParams) settingCouponsImg.getLayoutParams();
        settingCouponsImgParams.width = resolutionUtil.px2dp2pxWidth(57.60f);
        settingCouponsImgParams.height = resolutionUtil.px2dp2pxHeight(66.24f);
        settingCouponsImgParams.rightMargin  = resolutionUtil.px2dp2pxWidth(15f);

        LinearLayout.LayoutParams vipCenterViewParams = (LinearLayout.LayoutParams) vipCenterView.getLayoutParams();
        vipCenterViewParams.height = resolutionUtil.px2dp2pxHeight(172.8f);
        vipCenterViewParams.leftMargin  = vipCenterViewParams.rightMargin = resolutionUtil.px2dp2pxWidth(66f);
        vipCenterView.setPadding(resolutionUtil.px2dp2pxWidth(66f), 0,resolutionUtil.px2dp2pxWidth(66f),0);

        FrameLayout.LayoutParams settingMineViewParams = (FrameLayout.LayoutParams) settingMineView.getLayoutParams();
        settingMineViewParams.height = resolutionUtil.px2dp2pxHeight(301f);
        settingMineView.setPadding(resolutionUtil.px2dp2pxWidth(56.16f), 0, resolutionUtil.px2dp2pxWidth(56.16f),0);

        // Four columns, vertical. The adapter supplies the menu items and reports taps to
        // menuClickListener.
        settingMenuList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        SettingTopMenuAdapter menuAdapter = new SettingTopMenuAdapter(this);
        settingMenuList.setAdapter(menuAdapter);
        menuAdapter.setOnMenuClickListener(menuClickListener);


        LinearLayout.LayoutParams functionManagerTitleParams = (LinearLayout.LayoutParams) functionManagerTitle.getLayoutParams();
        LinearLayout.LayoutParams aboutTitleParams = (LinearLayout.LayoutParams) aboutTitle.getLayoutParams();
        LinearLayout.LayoutParams otherTitleParams = (LinearLayout.LayoutParams) otherTitle.getLayoutParams();
        // The three section header rows share one scaled height.
        aboutTitleParams.height = functionManagerTitleParams.height = otherTitleParams.height = resolutionUtil.px2dp2pxHeight(134f);
    }

    /**
     * Each shortcut logs an analytics event, then opens its screen by ARouter path without asking
     * for a result.
     */
    private SettingTopMenuAdapter.OnMenuClickListener menuClickListener = new SettingTopMenuAdapter.OnMenuClickListener() {
        @Override
        public void onHistoryClick() {
            AnalyticsUtils.onEvent(app, "U5_history");

            ARouter.getInstance().build("/activity/history")
                    .navigation();
        }

        @Override
        public void onCacheClick() {
            AnalyticsUtils.onEvent(app, "U5_collect");

            ARouter.getInstance().build("/activity/cache/season")
                    .navigation();
        }

        @Override
        public void onCollectClick() {
            AnalyticsUtils.onEvent(app, "U5_download");

            ARouter.getInstance().build("/activity/collect/season")
                    .navigation();
        }

        @Override
        public void onSingClick() {
            AnalyticsUtils.onEvent(app, "U5_dubber");

            ARouter.getInstance().build("/activity/sing/mine")
                    .navigation();
        }
    };


    /**
     * One ButterKnife handler serves every listed view. isFastClick drops a tap that comes too
     * soon after the last one, before the view id is checked.
     */
    @OnClick({R.id.child_info_view, R.id.mini_pro_info_view, R.id.ll_user_message, R.id.vip_center_view, R.id.rl_clear_setting_v2,
            R.id.rl_hide_setting_v2, R.id.rl_vip_service_setting_v2, R.id.rl_version_setting_v2, R.id.rl_service_setting_v2,
            R.id.rl_play_setting_v2, R.id.rl_device_setting_v2, R.id.rl_share_setting_v2, R.id.rl_eyes_setting_v2,
            R.id.iv_back, R.id.tv_cancle, R.id.share_dialog_bg, R.id.ll_shareto_circle, R.id.ll_shareto_weichat,
            R.id.rl_normal_setting_v2, R.id.rl_appraise_setting_v2})
    public void onViewClicked(View view) {
        if (PhoneUiHelper.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.child_info_view:
                openChildInfo();
                break;
            case R.id.mini_pro_info_view:
                onMiniProInfoClick();
                break;
            case R.id.ll_user_message:
                onUserMessageClick();
                break;
            case R.id.rl_clear_setting_v2:
                clearCache();
                break;
            case R.id.rl_hide_setting_v2:
                // The privacy and VIP-service rows open the bundled pages through Goxyweb and
                // Goxywebtwo.
                Goxyweb();
                break;
            case R.id.rl_vip_service_setting_v2:
                Goxywebtwo();
                break;
            case R.id.rl_version_setting_v2:
                checkVersionUpdate();
                break;
            case R.id.rl_service_setting_v2:
                ARouter.getInstance().build("/activity/setting/customer").navigation();
                break;
            case R.id.rl_play_setting_v2:
                ARouter.getInstance().build("/activity/play/setting").navigation();
                break;
            case R.id.rl_share_setting_v2:
                showShareDialog();
                break;
            case R.id.rl_eyes_setting_v2:
                ARouter.getInstance().build("/activity/eyes/setting").navigation();
                break;
            case R.id.rl_device_setting_v2:
                ARouter.getInstance().build("/activity/device/manager").navigation();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Tapping the dim background and tapping cancel both just close the share sheet.
            case R.id.share_dialog_bg:
            case R.id.tv_cancle:
                hideShareDialog();
                break;
            case R.id.ll_shareto_circle:
                // The share sheet is closed before the share flow starts for either WeChat target.
                hideShareDialog();
                new ShareUtils().shareApp(this, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_shareto_weichat:
                hideShareDialog();
                new ShareUtils().shareApp(this, SHARE_MEDIA.WEIXIN);
                break;

            // Offline taps only show a toast. Online taps open the pay page with request code
            // 10010, whose return makes onActivityResult call refreshUserInfo.
            case R.id.vip_center_view:
                AnalyticsUtils.onEvent(app, "U5_vip_h5");
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                } else {
                    ARouter.getInstance().build(AppConfig.payActivityPath).navigation(this, 10010);
                }
                break;
        }
    }

    private void onUserMessageClick(){
        // With a token, this opens account management for result 10016, which reloads user info
        // and adverts when it returns data. Without a token, it installs the login listener and
        // starts login.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        if (hasToken()) {
            AnalyticsUtils.onEvent(app, "U5_account_new");
           ARouter.getInstance().build("/activity/user/manager").navigation(this, 10016);
        } else {
            AnalyticsUtils.onEvent(app,"U5_login_new");
            setupLoginListener();
            startLoginActivity();
        }
    }


    @Override
    protected void startLoginActivity() {
        // loginPending is set before navigating so that onLoginEvent accepts the next
        // LoginUserInfo event. Request code 10012 has no branch of its own in onActivityResult.
        saveLog("loginAction");
        loginPending = true;
        ARouter.getInstance().build("/activity/login/v2").navigation(this, 10012);
    }


    // 设置登录信息监听
    private void setupLoginListener() {
        // Unlike the listener installed in onMiniProInfoClick, this one also reloads the advert
        // config after VIP success and login success.
        loginHelper.setLoginListener(new LoginManager.ChildSettingListener() {
            @Override
            public void onVipSuccess() {
                updateVipStatus();
                loadAdvertConfig();
            }

            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                SettingV2Activity.this.onLoginSuccess(userInfo);
                loadAdvertConfig();
            }

            @Override
            public void onLoginInfoUpdated(LoginUserInfo userInfo) {
                // Bind result from WeChat: the card is redrawn from the new bind info, and a
                // pending mini-program flow goes on to the parent page.
                setBindUserInfo(userInfo.getBindUserInfo());
                AnalyticsUtils.onEvent(app, "U11_bind_WeChat_success");
                if (miniProgramPending) {
                    AnalyticsUtils.onEvent(app, "U5_mini_programs_bind_WeChat");
                }
                openFamilyCenter();
            }

            @Override
            public void onChildInfoUpdated(ChildInfo childInfo) {
                // The field is replaced before updateChildView, which reads it.
                SettingV2Activity.this.childInfo = childInfo;
                updateChildView();
            }

            @Override
            public void onSettingUpdated(SettingEntity settingInfo) {
                // Setting updates only affect whether the coupon image is shown.
                updateCouponImg();
            }
        });
    }

    // 进入小程序
    public void onMiniProInfoClick() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        // Same callbacks as setupLoginListener, except that VIP and login success here do not
        // reload the advert config.
        loginHelper.setLoginListener(new LoginManager.ChildSettingListener() {
            @Override
            public void onVipSuccess() {
                updateVipStatus();
            }

            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                SettingV2Activity.this.onLoginSuccess(userInfo);
            }

            @Override
            public void onLoginInfoUpdated(LoginUserInfo userInfo) {
                setBindUserInfo(userInfo.getBindUserInfo());
                AnalyticsUtils.onEvent(app, "U11_bind_WeChat_success");
                if (miniProgramPending) {
                    AnalyticsUtils.onEvent(app, "U5_mini_programs_bind_WeChat");
                }
                openFamilyCenter();
            }

            @Override
            public void onChildInfoUpdated(ChildInfo childInfo) {
                SettingV2Activity.this.childInfo = childInfo;
                updateChildView();
            }

            @Override
            public void onSettingUpdated(SettingEntity settingInfo) {
                updateCouponImg();
            }
        });

        // The token is read again here rather than relying on loggedIn, so a login made since the
        // last redraw still picks the right branch.
        token = getCachedToken();
        loggedIn = !TextUtils.isEmpty(token);
        // Set before any branch, because openFamilyCenter and onWxInfoEvent act only while it is
        // true.
        miniProgramPending = true;
        // Three paths: without a token, dialog type 0 offers a WeChat login; with a token but no
        // mine entry, type 1 offers a bind; a bound user goes straight to the parent page.
        if (!loggedIn) {
            // 尚未登录
            AnalyticsUtils.onEvent(app, "U10_WeChat");
            showMiniProgramDialog(0);
        } else if (userInfo == null) {
            // 未绑定小程序
            AnalyticsUtils.onEvent(app, "U11_bind_WeChat");
            showMiniProgramDialog(1);
        } else {
            AnalyticsUtils.onEvent(app, "U5_mini_programs");
            openFamilyCenter();
        }
    }

    // 宝贝信息
    private void openChildInfo() {
        // The child editor opens for result 10015; on return the child card is reloaded from local
        // storage.
        AnalyticsUtils.onEvent(this, "U5_baby_info");
        ARouter.getInstance().build("/activity/child/v2").navigation(this, 10015);
    }

    // 检查版本更新
    private void checkVersionUpdate() {
        // Offline, or with an update package download already running, no request is made;
        // otherwise showUpdate receives the presenter's answer.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        if (ZalneNiaApplication.isUpdateDownloading) {
            ToastUtil.showShortToast(app, "安装包已经正在下载");
            return;
        }

        homePresenter.checkAppUpdate();
        AnalyticsUtils.onEvent(this, "U5_version");
    }

    // 清理缓存
    private void clearCache() {
        // The cache is cleared first, then the size is read again so the row shows the new figure
        // before the toast appears.
        DataCleanManager.cleanInternalCache(this);
        updateCacheSize();
        ToastUtil.showLongToast(app, getResources().getString(R.string.setting_cache_clear_complete_tip));
        AnalyticsUtils.onEvent(app, "U5_clear_cache");
    }

    // 隐私政策
    private void openPrivacy() {
        // Logs the event, then opens the bundled one.html page in the game web route with a title.
        AnalyticsUtils.onEvent(app, "U5_privacy_h5");
        ARouter.getInstance().build("/activity/game")
                .withString("gameUrl", "file:///android_asset/one.html").withString("title", "隐私政策")
                .navigation();
    }

    // 显示分享弹框
    private void showShareDialog() {
        // Offline, the sheet is not shown.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // Slides the sheet from one full own height below its place up to its resting place over
        // 200 ms; the dim background appears at once, without animation.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(200);
        shareDialogBg.setVisibility(View.VISIBLE);
        viewShareDialog.setVisibility(View.VISIBLE);
        viewShareDialog.setAnimation(mShowAction);
    }

    // 隐藏分享弹框
    private void hideShareDialog() {
        // Both views are hidden at once, with no exit animation.
        shareDialogBg.setVisibility(View.GONE);
        viewShareDialog.setVisibility(View.GONE);
    }

    private void setBindUserInfo(BindUserInfo bindUserInfo) {
        // Storing new bind info always redraws the user card straight away.
        this.bindUserInfo = bindUserInfo;
        refreshUserView();
    }

    private void refreshUserInfo() {
        // With a token, the server is asked and showUserInfo redraws later. Without one, the child
        // card comes from local storage, and null bind info puts the user card in its logged-out
        // state.
        if (hasToken()) {
            needUserRefresh = false;
            dataPresenter.refreshUserInfo(getCachedToken());
        } else {
            childInfo = getChildInfo();
            updateChildView();
            setBindUserInfo(null);
        }
    }

    private void updateChildView() {
        // Null childInfo shows the placeholder name and year strings; a null nickname shows as
        // empty text.
        if (childInfo == null) {
            tvKidName.setText(getString(R.string.setting_child_name_empt));
            tvKidYear.setText(getString(R.string.setting_child_year_empt));
        } else {
            tvKidName.setText(TextUtils.isEmpty(childInfo.getNickName()) ? "" : childInfo.getNickName());
            tvKidYear.setText(childInfo.getBirthday());
        }
        // The avatar resource is chosen by PhoneUiHelper from the same childInfo, including when
        // it is null.
        ivKidImg.setDrawableImg(this, getResources().getDrawable(PhoneUiHelper.getChildAvatarGrayRes(childInfo)));
    }

    // 更新缓存大小
    private void updateCacheSize() {
        try {
            // Sizes below 10.24 × 1024 = 10485.76 show the default text, and larger ones are
            // formatted by FileUtil with 3 as its second argument. For example, 8000 shows the
            // default text and 50000 shows the formatted size. Any exception leaves the previous
            // text in place.
            long cacheSize = DataCleanManager.getTotalCacheSize(this);
            if (10.24d * 1024d > cacheSize) {
                tvCurrentMemory.setText(getResources().getString(R.string.setting_cache_default_size));
            } else {
                tvCurrentMemory.setText(String.format(getResources().getString(R.string.setting_cache_to_clear_title), FileUtil.getFormatFileSize(cacheSize, 3)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading2() {
        // Both loading hooks drive the overlay added in adjustLayoutParams.
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showAdvertConfig(AdvertConfigEntity entity) {
        // Only the parent-center banner config is used. If the entity, its banner map or that
        // entry is missing, bannerConfig stays null from loadAdvertConfig and showBanner hides the
        // strip.
        if (entity != null && entity.getBannerAdMap() != null) {
            if (entity.getBannerAdMap().getAdBannerParentCenter() != null) {
                bannerConfig = entity.getBannerAdMap().getAdBannerParentCenter();
            }
        }
        showBanner();
    }


    @Override
    public void showUpdate(UpdateEntity entity) {
        // An update is offered only when exVersion is a non-empty string of digits greater than
        // the installed version code. For example, 215 against code 210 opens the dialog, while
        // 210, 200 or a dotted value shows the up-to-date toast.
        boolean available = entity != null && !TextUtils.isEmpty(entity.getExVersion()) &&
                TextUtils.isDigitsOnly(entity.getExVersion()) &&
                Integer.parseInt(entity.getExVersion()) > SysUtil.getVersionCode(this);
        if (available) {
            showUpgradeDialog(entity.getDescp(), entity.getIsForced(), entity.getFileUrl(), entity.getFileCode());
        } else {
            ToastUtil.showShortToast(this, getString(R.string.app_upgrade_tip_not_newly));
        }
    }

    /**
     * Bind info reaches this screen through showUserInfo and the login callbacks, and this
     * callback's body is empty.
     */
    @Override
    public void showBindInfo(BindUserInfo bindUserInfo) {

    }

    // 显示用户信息，处理登录成功后获取用户信息的回调
    @Override
    public void showUserInfo(GlobalUserInfo userInfo) {
        // A null response changes nothing. Otherwise the child card is updated before the user
        // card, both from the same response.
        if (userInfo != null) {
            updateChildInfo(userInfo.getChild());
            setBindUserInfo(userInfo.getUser());
            if (needUserRefresh) {

            }
        }
    }

    private void updateChildInfo(ChildInfo childInfo) {
        // Only non-null child info is saved locally; a null value still resets the card to its
        // placeholders.
        this.childInfo = childInfo;
        if (childInfo != null) {
            saveChildInfo(childInfo);
        }
        updateChildView();
    }

    @Override
    public void showRestTime(RestTimeEntity entity) {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    private void refreshUserView() {
        // loggedIn is refreshed on every redraw, which is the value onResume compares against.
        loggedIn = hasToken();
        // Reset before reading bindUserInfo, so a stale mine entry cannot outlive a logout or a
        // bind info that has none.
        userInfo = null;
        if (bindUserInfo != null) {
            // The pulse plays at most once per screen, on the first bind info after the screen
            // opened logged in.
            if (photoAnimPending) {
                photoAnimPending = false;
                AnimationUtil.pulseTriple(userPhotoView);
            }
            updateVipStatus();
            // Bind info without a mine entry still counts as logged in, but shows the default
            // avatar and name.
            userInfo = bindUserInfo.getMine();
            if (userInfo != null) {
                loadUserPhoto(userInfo.getAvatarUrl());
                tvUserName.setText(userInfo.getNickName());
            } else {
                showDefaultUserPhoto();
                tvUserName.setText(getString(R.string.setting_user_name_default_text));

            }

            // With bind info, the VIP flag and the device-management row are shown.
            settingVipFlag.setVisibility(View.VISIBLE);
            rlDeviceSettingV2.setVisibility(View.VISIBLE);
        } else {
            LoginMarkConfig.getInstance(ZalneNiaApplication.getInstance()).isEffective();
            showNotLoggedIn();
        }
        // The coupon image is updated on both the logged-in and the logged-out path.
        updateCouponImg();
    }

    private void showNotLoggedIn() {
        // Logged-out look: the VIP flag and device row are hidden, and the VIP panel shows sign-up
        // wording in the same gold colour used for members.
        settingVipFlag.setVisibility(View.GONE);
        tvUserName.setText("请登录");
        ivIsVip.setImageResource(R.drawable.vip_logo_3);
        tvVipTime.setText("开通vip会员，给孩子最好的内容");
        tvVipTime.setVisibility(View.VISIBLE);
        tvVipcenter.setText("您还不是会员");
        tvGotoVipCenter.setText("立即开通");
        vipCenterArrow.setVisibility(View.GONE);
        rlDeviceSettingV2.setVisibility(View.GONE);

        tvVipcenter.setTextColor(Color.parseColor("#E4C498"));
        tvVipTime.setTextColor(Color.parseColor("#E4C498"));
        showDefaultUserPhoto();
    }

    private void updateCouponImg() {
        // The coupon GIF shows only with a token and the stored coupons flag. The load starts only
        // when the image is not yet visible, so repeated redraws do not restart it.
        if (hasToken()&&TokenConfig.getInstance(app).getCoupons()){
            if (settingCouponsImg.getVisibility()!=View.VISIBLE){
                settingCouponsImg.setVisibility(View.VISIBLE);
                settingCouponsImg.setGif(this, R.drawable.user_coupons_setting_img, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // The load can finish after the activity has gone away, so these checks
                        // keep it from touching the views of a finishing or destroyed activity.
                        // Returning false on every path lets Glide go on with its own handling of
                        // the result.
                        if (settingCouponsImg == null) {
                            return false;
                        }
                        if (!isFinishing() && !isDestroyed()) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.setLoopCount(0);
                            settingCouponsImg.setImageDrawable(gifDrawable);
                            gifDrawable.start();
                            return false;
                        }
                        return false;
                    }
                });
            }
        }else {
            settingCouponsImg.setVisibility(View.GONE);
        }
    }

    private void loadUserPhoto(String photoUrl) {
        // The avatar URL is loaded at a scaled 184.32 design size, cropped to a circle with a
        // border.
        settingUserPhoto.setHeadImg(app, photoUrl, resolutionUtil.px2dp2pxWidth(184.32f), new CircleBorderTransformation());
    }

    private void showDefaultUserPhoto() {
        settingUserPhoto.setDefaultHeadImg(app, R.drawable.user_head_default_img, new CircleBorderTransformation());
    }

    private void showUpgradeDialog(String desc, int isForce, String fileUrl, String fileCode) {
        // exit closes every activity. needPermission defers to requestInstallPermission, and
        // onActivityResult installs the package when request 10011 returns RESULT_OK.
        AppUpgradeFrameDialog.getInstance(this, isForce, desc, fileUrl, fileCode, new AppUpgradeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                AnalyticsUtils.onEvent(app, "U5_upgrade");
            }

            @Override
            public void onCancel() {
                AnalyticsUtils.onEvent(app, "U5_upgrade_cancel");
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
    protected void onResume() {
        super.onResume();

        // Restarts banner auto scroll only while the dots are visible, which leaves out the
        // single-banner case.
        if (listBannerPoints.getVisibility() == View.VISIBLE) {
            bannerAd.startBannerScrollTask();
        }
        // A login or logout made on another screen changes hasToken while loggedIn keeps its old
        // value, and that mismatch triggers a reload.
        if (loggedIn != hasToken()) {
            refreshUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops auto scroll under the same condition used to start it in onResume.
        if (listBannerPoints.getVisibility() == View.VISIBLE) {
            bannerAd.stopBannerTask();
        }
    }

    private void onLoginSuccess(LoginUserInfo userInfo) {
        // Uses the bind info carried by the login result instead of asking the server, then
        // finishes any pending mini-program flow.
        this.bindUserInfo = userInfo.getBindUserInfo();
        refreshUserView();
        if (miniProgramPending) {
            AnalyticsUtils.onEvent(app, "U5_mini_programs_WeChat_login");
        }
        openFamilyCenter();
    }

    private void initWeChat() {
        // The WeChat listener callbacks have empty bodies. The receiver registered here is paired
        // with release in onDestroy.
        wxUtils = new WXUtils(this);
        wxUtils.setListener(new OnWXResponseListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
        wxUtils.registerReceiver();
    }

    private void showMiniProgramDialog(int type) {
        // Type 0 is shown to logged-out users and type 1 to users with no mine entry. The state
        // strings passed to wxUtils.login must match the ones onWxInfoEvent accepts, and
        // cancelling clears miniProgramPending.
        OpenMiniProgramFrameDialog.getInstance(this, type, false, new OpenMiniProgramFrameDialog.OnDialogListener() {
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
                AnalyticsUtils.onEvent(app, "U5_mini_programs");
                openFamilyCenter();
            }

            @Override
            public void toCancel() {
                miniProgramPending = false;
            }
        }).show(getFragmentManager(), "OpenMiniProgramFrameDialog");
    }

    private void openFamilyCenter() {
        // 打开家长端
        if (miniProgramPending) {
            // The parent page opens in the game web route with the configured introduce URL and a
            // title.
            ARouter.getInstance().build("/activity/game").withString("gameUrl", AppConfig.lpIntroduceUrl).withString("title", "家长端").navigation();
            // Cleared after navigating, so several success callbacks in one flow open the page
            // only once.
            miniProgramPending = false;
        }
    }

    private void updateVipStatus() {
        // Common reset for every VIP case. With null local VIP info, only this reset happens and
        // the texts keep their previous values.
        settingVipFlag.setVisibility(View.VISIBLE);
        tvVipcenter.setVisibility(View.VISIBLE);
        ivIsVip.setVisibility(View.VISIBLE);
        tvVipTime.setTextColor(Color.parseColor("#E4C498"));
        tvVipcenter.setTextColor(Color.parseColor("#E4C498"));
        GreenVipInfo vipInfo = GreenVipManager.getInstance().getLocalVipInfo();
        if (vipInfo != null) {
            // vip 0, or any value other than 1 or 2, shows the non-member look; 2 shows expired;
            // and 1 depends on the end date, where an empty end date also counts as non-member.
            if (vipInfo.getVip() == 0) {
                showNotVip();
            } else if (vipInfo.getVip() == 2) {//vip过期
                showVipExpired();
            } else if (vipInfo.getVip() == 1) {
                if (TextUtils.isEmpty(vipInfo.getVipEnd())) {
                    showNotVip();
                } else {
                    String vip_end_str = vipInfo.getVipEnd();
                    try {
                        // The end date is taken at 23:59:59 of that day and compared with the
                        // server-verified time, so the whole end day is counted.
                        long apartDays = DateUtils.getDayInterval(DateUtils.stringToDate(vip_end_str + " 23:59:59", "yyyy-MM-dd HH:mm:ss"), new Date(DateUtils.getServerVerifyTimeMillis()));
                        // Negative means expired, 0 means the membership ends today, 1 to 29 show
                        // a countdown, and 30 or more show just the end date.
                        if (apartDays < 0) {
                            showVipExpired();
                        } else if (apartDays == 0) {
                            tvVipcenter.setText("您已是VIP会员");
                            tvVipTime.setText("会员今日到期");
                            settingVipFlag.setImageResource(R.drawable.vip_logo_1);
                            ivIsVip.setImageResource(R.drawable.vip_logo_3);
                            tvGotoVipCenter.setText("会员中心");
                            vipCenterArrow.setVisibility(View.VISIBLE);
                        } else if (apartDays < 30) {
                            tvVipcenter.setText("您已是VIP会员");
                            tvGotoVipCenter.setText("会员中心");
                            vipCenterArrow.setVisibility(View.VISIBLE);
                            String str = vip_end_str + "到期 剩余";
                            // Remaining days are shown as apartDays + 1. The coloured span starts
                            // at the end of str and covers the digits plus one more character; for
                            // example, apartDays 9 gives 10, so 3 characters are coloured.
                            String str2 = (apartDays + 1) + "天过期";
                            SpannableStringBuilder builder = new SpannableStringBuilder(str + str2);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FCE8C8"));
                            builder.setSpan(redSpan, str.length(), str.length() + String.valueOf(apartDays + 1).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvVipTime.setText(builder);
                            settingVipFlag.setImageResource(R.drawable.vip_logo_1);
                            ivIsVip.setImageResource(R.drawable.vip_logo_3);
                        } else {
                            tvVipcenter.setText("您已是VIP会员");
                            tvVipTime.setText(vip_end_str + "会员到期");
                            tvGotoVipCenter.setText("会员中心");
                            vipCenterArrow.setVisibility(View.VISIBLE);
                            settingVipFlag.setImageResource(R.drawable.vip_logo_1);
                            ivIsVip.setImageResource(R.drawable.vip_logo_3);
                        }
                    } catch (ParseException e) {
                        // An end date that cannot be parsed leaves the panel texts unchanged after
                        // the common reset.
                        e.printStackTrace();
                    }
                }
            }else {
                showNotVip();
            }
        }
    }

    private void showVipExpired() {
        // Expired look: grey colour and renewal wording. ivIsVip stays visible here with the
        // expired logo, while showNotVip hides it.
        tvVipcenter.setText(getString(R.string.vip_expired_title));
        tvVipcenter.setTextColor(Color.parseColor("#E0E0E0"));
        settingVipFlag.setImageResource(R.drawable.vip_logo_2);
        ivIsVip.setImageResource(R.drawable.vip_logo_4);
        tvGotoVipCenter.setText("立即续费");
        vipCenterArrow.setVisibility(View.VISIBLE);
        tvVipTime.setText("开通VIP会员，给孩子最好的内容");
        tvVipTime.setTextColor(Color.parseColor("#E0E0E0"));
    }

    private void showNotVip() {
        // Non-member look: gold colour and sign-up wording, with ivIsVip hidden.
        tvVipcenter.setText("您还不是会员");
        tvVipcenter.setTextColor(Color.parseColor("#E4C498"));
        settingVipFlag.setImageResource(R.drawable.vip_logo_2);
        ivIsVip.setVisibility(View.GONE);
        tvGotoVipCenter.setText("立即开通");
        vipCenterArrow.setVisibility(View.VISIBLE);
        tvVipTime.setText("开通VIP会员，给孩子最好的内容");
        tvVipTime.setTextColor(Color.parseColor("#E4C498"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent event) {
        // Runs on the main thread. Events are ignored unless the mini-program flow is pending.
        if (!miniProgramPending) {
            return;
        }
        // Events carrying either of the two states this screen passes to wxUtils.login go to
        // loginHelper; any other state ends the flow.
        if ("wechat_sdk_login_test".equals(event.state) || "wechat_sdk_bind_test".equals(event.state)) {
            loginHelper.onWxInfoEvent(event);
        } else {
            miniProgramPending = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo userInfo) {
        // Accepted once per startLoginActivity: loginPending is cleared before forwarding, so a
        // repeated event is dropped.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(userInfo);
    }

    @Override
    protected void onTokenExpired() {
        // refreshUserInfo shows the logged-out card if no token remains, and the adverts are
        // reloaded as well.
        refreshUserInfo();
        loadAdvertConfig();
    }

    @Override
    protected void reLogin() {
        // Installs the login listener before starting login, so the callbacks are in place when
        // the result arrives.
        setupLoginListener();
        startLoginActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI before this screen's own branches run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 10010 returns from the pay page, 10011 from the install-permission request, 10015 from
        // the child editor and 10016 from account management.
        if (requestCode == 10010) {
            refreshUserInfo();
        } else if (requestCode == 10011) {
            if (resultCode == RESULT_OK) {
                installApk();
            }
        } else if (requestCode == 10015) {
            // Without data nothing is reloaded. With data, the child card is read again from local
            // storage and an age change is broadcast when the editor reports one.
            if (data != null) {
                childInfo = getChildInfo();
                updateChildView();
                if (data.getBooleanExtra("isAgeChange", false)) {
                    postAgeChangedEvent();
                }
            }
        } else if (requestCode == 10016) {
            if (data != null) {
                // Account management returning data reloads both user info and adverts, since the
                // account may have changed.
                refreshUserInfo();
                loadAdvertConfig();
            }

        }
    }

    private void postAgeChangedEvent() {
        // Broadcasts a MessageEvent built with 1 to other EventBus subscribers after an age
        // change.
        EventBus.getDefault().post(new MessageEvent(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests of each presenter are cancelled before EventBus is unregistered and the
        // WeChat helper is released.
        if (dataPresenter != null) {
            dataPresenter.cancelRequests();
        }
        if (homePresenter != null) {
            homePresenter.cancelRequests();
        }
        if (splashPresenter != null) {
            splashPresenter.cancelRequests();
        }
        EventBus.getDefault().unregister(this);
        wxUtils.release();
        wxUtils = null;
    }

    /**
     * The interface callbacks from here to the end have empty bodies: this screen does not use
     * cover images, float or popup ads, launch config, advert state, home data, messages, failures
     * or play records.
     */
    @Override
    public void loadCoverImage(String url, int width, int height) {

    }

    @Override
    public void showFloatAd(AdvertConfigEntity.ConfigInfo configInfo, String coverUrl) {

    }

    @Override
    public void showLaunchConfig(LaunchConfigEntity entity) {

    }

    @Override
    public void showPopupAd(AdvertConfigEntity.ConfigInfo configInfo, boolean openScreenEnabled) {

    }

    @Override
    public void showAdvertState(boolean homePopupEnabled, int homeLinkType, String homeCoverUrl, boolean newContentEnabled, String newContentCoverUrl, boolean couponEnabled, int couponLinkType, String couponCoverUrl, boolean giftEnabled, int giftLinkType, String giftCoverUrl) {

    }

    @Override
    public void showHomeData(List<HomeDataEntity> entity) {

    }

    @Override
    public void showMessage(MsgInfo entity) {

    }

    @Override
    public void showFailure(Throwable throwable) {

    }

    @Override
    public void showPlayRecords(List<PlayRecordEntity> playRecords) {

    }
}
