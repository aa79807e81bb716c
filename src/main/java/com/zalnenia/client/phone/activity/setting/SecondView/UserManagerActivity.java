/*
 * Shows the signed-in account's phone number, bound WeChat account and first linked parent, and
 * lets the user bind WeChat, invite a parent, change the number or log out. initData creates the
 * presenter and a login listener, then loadUserInfo fetches the binding info and showUserInfo
 * fills the three rows. showUserInfo also sets isWxBound and isOtherBound, which decide whether a
 * row tap does anything. WeChat bind replies arrive over EventBus in onWxInfoEvent, gated by
 * wxBindPending, and go to loginHelper, whose onLoginInfoUpdated callback reloads the page. Any
 * change (rebind, new phone number, logout, expired token) sets resultChanged, so finish reports
 * RESULT_OK to the caller.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.CircleBorderTransformation;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.TextUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 用户管理界面
 */

@Route(path = "/activity/user/manager")
public class UserManagerActivity extends BaseActivity implements SettingView {
    /**
     * Log tag used by onActivityResult and udLogoutCallBack.
     */
    private static final String TAG = "UserManagerActivity";
    // 顶部返回按钮
    @BindView(R.id.back_btn)
    ImageView backBtn;
    // 绑定微信按钮布局
    @BindView(R.id.bind_wx_view)
    LinearLayout bindWxView;
    // 父母绑定布局
    @BindView(R.id.bind_other_view)
    LinearLayout bindOtherView;
    // 页面主要内容布局
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    // 退出登录按钮
    @BindView(R.id.login_exit_btn)
    TextView loginExitBtn;
    // 用户手机号码布局
    @BindView(R.id.user_phone_view)
    LinearLayout userPhoneView;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.top_control_view)
    RelativeLayout topControlView;
    @BindView(R.id.bind_arrow)
    ImageView bindArrow;
    @BindView(R.id.bind_btn_view)
    LinearLayout bindBtnView;
    @BindView(R.id.bind_icon)
    ImageView bindIcon;
    @BindView(R.id.bind_text)
    TextView bindText;
    @BindView(R.id.bind_title)
    TextView bindTitle;
    @BindView(R.id.other_arrow)
    ImageView otherArrow;
    @BindView(R.id.other_desc)
    TextView otherDesc;
    @BindView(R.id.other_head)
    ImageLoadView otherHead;
    @BindView(R.id.other_title)
    TextView otherTitle;
    @BindView(R.id.other_view)
    LinearLayout otherView;
    @BindView(R.id.phone_arrow)
    ImageView phoneArrow;
    @BindView(R.id.phone_title)
    TextView phoneTitle;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.top_divider_view)
    View topDividerView;
    @BindView(R.id.top_title_name)
    TextView topTitleName;
    @BindView(R.id.user_head_img)
    ImageLoadView userHeadImg;
    @BindView(R.id.user_head_parent)
    FrameLayout userHeadParent;
    // 页面请求loading
    private LoadingView loadingView;
    // 头像图片大小
    private int headImgSize;
    // 微信第三方管理类
    private WXUtils wxUtils;
    // 登录、微信、手机登录管理类
    private SettingPresenter presenter;
    // 微信绑定中
    private boolean wxBindPending;
    // 微信已绑定
    private boolean isWxBound;
    // 有绑定用户
    private boolean isOtherBound;
    // 绑定结果变化
    private boolean resultChanged;
    // 手机号码
    private String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_user_manager);
        // Must run before initView, because it fills every @BindView field that initView and
        // showUserInfo touch; otherwise they would still be null.
        ButterKnife.bind(this);
        // Registration lets onWxInfoEvent and onLoginEvent receive posted events; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        // 注入路由参数
        ARouter.getInstance().inject(this);
        // 适配屏幕大小
        initView();
        // Runs after initView because loadUserInfo calls loadingView.start() and showUserInfo
        // sizes avatars with headImgSize, and initView sets both.
        initData();
    }

    /**
     * 设置管理类
     */
    private void initData() {
        // 登录、微信、手机登录管理类
        presenter = new SettingPresenter(this);
        // Built with the application instance rather than this activity.
        wxUtils = new WXUtils(ZalneNiaApplication.getInstance());
        // The content stays hidden until the first showUserInfo call makes it visible, so empty
        // rows are not shown while loading.
        contentLayout.setVisibility(View.INVISIBLE);
        // 登录监听
        loginHelper.setLoginListener(new LoginManager.ChildSettingListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                // Reached after a re-login started by startLoginActivity and forwarded by
                // onLoginEvent; the page is simply fetched again.
                loadUserInfo();
            }

            @Override
            public void onLoginInfoUpdated(LoginUserInfo userInfo) {
                // A WeChat bind changes the account, so the caller must be told through finish;
                // the page is reloaded to show the new avatar and nickname.
                resultChanged = true;
                // 微信登录成功之后，也需要重新加载页面
                loadUserInfo();
                AnalyticsUtils.onEvent(app, "U11_bind_WeChat_success");
            }

            // This screen ignores VIP, child and setting updates, so these callbacks stay empty.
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
        //显示loading界面
        loadUserInfo();
    }

    /**
     * 显示loading
     */
    public void loadUserInfo() {
        // The loading animation is stopped in the callback only when the activity is still alive;
        // if it is closing, onDestroy stops it instead. The same method is used on first load,
        // after login updates and after a phone change.
        loadingView.start();
        // 获取用户信息请求
        loginHelper.requestActiveInfo().setUserInfoCallback(new LoginManager.UserInfoListener() {
            @Override
            public void userInfo(BindUserInfo bindUserinfo) {
                // The reply can arrive after the user has left the screen, and updating views of a
                // finishing activity would be wasted work, so it is dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // 关闭加载动画
                loadingView.stop();
                showUserInfo(bindUserinfo);
            }
        });
    }

    /**
     * 显示用户绑定信息
     *
     * @param result 用户信息
     */
    private void showUserInfo(BindUserInfo result) {
        // A null result is treated as nothing bound: mobile stays empty, both rows show the
        // unbound state, and phone taps do nothing.
        contentLayout.setVisibility(View.VISIBLE);
        // Reset first so a number from an earlier load does not survive a null result.
        mobile = "";
        BindUserInfo.UserInfo wxBinded = null;
        List<BindUserInfo.UserInfo> otherBinds = null;
        if (result != null) {
            otherBinds = result.getBinds();
            wxBinded = result.getMine();
            mobile = result.getMobile();
        }
        // 显示手机号码
        phoneTv.setText(mobile);
        // 显示微信区域
        if (wxBinded != null) {
            isWxBound = true;
            // 直接加载并显示头像
            userHeadImg.setHeadImg(this, wxBinded.getAvatarUrl(), headImgSize, new CircleBorderTransformation());
            String nickName = wxBinded.getNickName();
            // Nicknames longer than 8 characters are cut to 8 plus an ellipsis: "abcdefghij" (10)
            // becomes "abcdefgh…". Nicknames of 8 or fewer characters, and empty or null ones, are
            // shown as they are.
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 8) {
                nickName = nickName.substring(0, 8) + "…";
            }
            // 显示用户昵称
            bindText.setText(nickName);
            // 隐藏箭头
            bindArrow.setVisibility(View.INVISIBLE);
        } else {
            // Unbound state: this flag lets the bind row start a WeChat bind in onViewClicked.
            isWxBound = false;
            // 加载并显示默认头像
            userHeadImg.setDrawableImg(this, getResources().getDrawable(R.drawable.user_head_default_img));
            // 显示绑定微信提示
            bindText.setText(getString(R.string.user_bind_wx_btn_text));
            // 显示箭头
            bindArrow.setVisibility(View.VISIBLE);
        }
        // Only the first entry of the binds list is shown. A list whose first element is null
        // counts as unbound even if later entries exist.
        if (otherBinds != null && !otherBinds.isEmpty() && otherBinds.get(0) != null) {
            isOtherBound = true;
            BindUserInfo.UserInfo otherInfo = otherBinds.get(0);
            // 父母绑定文字提示
            otherDesc.setText(otherInfo.getNickName());
            // 显示并更新父母头像
            otherHead.setVisibility(View.VISIBLE);
            // Uses the same headImgSize as the user's own avatar, although otherHead itself is
            // sized smaller in initView.
            otherHead.setHeadImg(this, otherInfo.getAvatarUrl(), headImgSize, new CircleBorderTransformation());
            // 隐藏箭头
            otherArrow.setVisibility(View.INVISIBLE);
        } else {
            // Unbound state: this flag lets the parent row send the invite in onViewClicked.
            isOtherBound = false;
            // 父母绑定文字提示
            otherDesc.setText(getString(R.string.user_bind_other_tip_text));
            // 影藏父母头像图片控件
            otherHead.setVisibility(View.GONE);
            // 显示箭头
            otherArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     *
     * @param view 点击view
     */
    @OnClick({R.id.back_btn, R.id.bind_arrow, R.id.bind_btn_view, R.id.other_arrow, R.id.other_view, R.id.phone_arrow, R.id.phone_tv, R.id.login_exit_btn})
    public void onViewClicked(View view) {
        // Each arrow shares a case with its row, so tapping either does the same thing.
        switch (view.getId()) {
            case R.id.back_btn:// 返回按钮
                // 返回中按钮点击效果
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    // finish runs only when the bounce ends, so the press effect is visible;
                    // finish also reports resultChanged.
                    @Override
                    public void onStop() {
                        UserManagerActivity.this.finish();
                    }
                });
                break;

            case R.id.bind_arrow:// 箭头或者点击事件执行跳转
            case R.id.bind_btn_view:
                // A tap on an already bound row does nothing. wxBindPending marks that this screen
                // started the request, so onWxInfoEvent accepts the reply; the state string passed
                // here is one of the two values that onWxInfoEvent forwards.
                if (!isWxBound) {
                    wxBindPending = true;
                    // 请求微信绑定
                    wxUtils.login("wechat_sdk_bind_test");
                }
                break;

            case R.id.other_arrow:// 箭头或者点击事件
            case R.id.other_view:
                // Only when no parent is bound: the stored token is handed to shareMiniProgram,
                // and nothing here waits for a result.
                if (!isOtherBound) {
                    // 统计绑定
                    AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_bind_parent");
                    // 请求父母绑定
                    wxUtils.shareMiniProgram(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken());
                }
                break;

            case R.id.phone_arrow:// 箭头或修改号码事件
            case R.id.phone_tv:
                // With an empty mobile (nothing loaded, or a null result) the modify page is not
                // opened.
                if (!TextUtil.isEmpty(mobile)) {
                    openPhoneModify();
                }
                break;

            case R.id.login_exit_btn:// 退出登录事件
                // 网络判断
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    // Offline, only a toast is shown and the confirm dialog never opens.
                    return;
                }
                showLogoutDialog();
                break;
        }
    }

    /**
     * 退出当前账号弹窗
     */
    private void showLogoutDialog() {
        // 统计
        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_exit");
        // Confirm fires the logout; cancel does nothing and leaves the page as it is.
        CommonAlertFrameDialog.getInstance(this, getString(R.string.logout_alert_content_tip),
                getString(R.string.common_alert_btn_confirm), getString(R.string.common_alert_btn_cancel),
                1, false, new CommonAlertFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_exit_confirm");
                        // 判断网络
                        if (!NetworkUtil2.isNetworkAvailable(app)) {
                            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                            return;
                        }
                        // 发起请求退出当前账号
                        presenter.udLogout(UserManagerActivity.this.getCachedToken(),
                                DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
                        // The logout request is only sent here; local logout and finish follow at
                        // once without waiting, and udLogoutCallBack just logs whatever comes
                        // back.
                        resultChanged = true;
                        UserManagerActivity.this.logoutUser();
                        UserManagerActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getFragmentManager(), "CommonAlertFrameDialog");
    }

    /**
     * 请求修改手机号码
     */
    private void openPhoneModify() {
        // 跳转手机号修改页面
        ARouter.getInstance()
                .build("/activity/login/phone/v2")
                .withInt("type", 1)
                .withString("mobile", mobile)
                .navigation(this, 10014);
    }

    /**
     * Delivered on the main thread, so views and flags can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent event) {// 微信登录请求结果
        // Ignores WeChat replies this screen did not ask for. The flag is cleared before
        // forwarding, so a repeated event is dropped, and so is a reply whose state matches
        // neither value.
        if (!wxBindPending) {
            return;
        }
        wxBindPending = false;
        if ("wechat_sdk_login_test".equals(event.state) || "wechat_sdk_bind_test".equals(event.state)) {
            // 发送微信登陆或绑定结果
            loginHelper.onWxInfoEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo userInfo) {// 登录请求结果
        // loginPending is set in startLoginActivity; only the first LoginUserInfo after that is
        // passed on, and any later ones are ignored.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(userInfo);
    }

    /**
     * Converts fixed design sizes to device pixels through resolutionUtil for every row, margin,
     * icon and text size. Width-based values use px2dp2pxWidth and height-based ones use
     * px2dp2pxHeight.
     */
    private void initView() {
        topTitleName.setText(getString(R.string.setting_top_user_manager_btn_title));
        // 请求loading界面初始化
        loadingView = new LoadingView(this);
        // Adding the loading view to android.R.id.content places it over the whole inflated
        // layout.
        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.addView(loadingView);

        // 设置顶部导航栏高度
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topControlView.getLayoutParams();
        int height = resolutionUtil.px2dp2pxHeight(135);
        topParams.height = height;
        // 适配返回按钮大小
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        int btnWidth = resolutionUtil.px2dp2pxWidth(86.4f);
        backParams.width = btnWidth;
        backParams.height = btnWidth;
        backParams.leftMargin = resolutionUtil.px2dp2pxWidth(35);
        // 适配顶部栏底部分割线
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) topDividerView.getLayoutParams();
        dividerParams.height = resolutionUtil.px2dp2pxHeight(30.24f);
        // 用户头像设置
        LinearLayout.LayoutParams userHeadParams = (LinearLayout.LayoutParams) userHeadParent.getLayoutParams();
        userHeadParams.topMargin = resolutionUtil.px2dp2pxHeight(108);
        int headWidth = resolutionUtil.px2dp2pxWidth(187.2f);
        userHeadParams.width = headWidth;
        userHeadParams.height = headWidth;
        int headPadding = resolutionUtil.px2dp2pxWidth(14.4f);
        userHeadParent.setPadding(headPadding, headPadding, headPadding, headPadding);
        // The avatar image fills the frame minus its padding on both sides: if 187.2 scales to 187
        // and 14.4 to 14, headImgSize is 187 - 28 = 159. showUserInfo uses this value, so this
        // must run first.
        headImgSize = userHeadParams.width - headPadding * 2;
        // 用户的手机号码
        int userPhoneViewPadding = resolutionUtil.px2dp2pxWidth(30.24f);
        userPhoneView.setPadding(userPhoneViewPadding, 0, userPhoneViewPadding, 0);
        bindWxView.setPadding(userPhoneViewPadding, 0, userPhoneViewPadding, 0);
        bindOtherView.setPadding(userPhoneViewPadding, 0, userPhoneViewPadding, 0);
        LinearLayout.LayoutParams userPhoneParams = (LinearLayout.LayoutParams) userPhoneView.getLayoutParams();
        userPhoneParams.topMargin = resolutionUtil.px2dp2pxHeight(33.12f);
        LinearLayout.LayoutParams bindWxParams = (LinearLayout.LayoutParams) bindWxView.getLayoutParams();
        LinearLayout.LayoutParams otherBindParams = (LinearLayout.LayoutParams) bindOtherView.getLayoutParams();
        // All three rows share one height, so they line up whatever their content.
        int userViewHeight = resolutionUtil.px2dp2pxHeight(187.2f);
        otherBindParams.height = userViewHeight;
        bindWxParams.height = userViewHeight;
        userPhoneParams.height = userViewHeight;
        int wxAndPhoneRight = resolutionUtil.px2dp2pxWidth(75);
        otherBindParams.rightMargin = wxAndPhoneRight;
        otherBindParams.leftMargin = wxAndPhoneRight;
        bindWxParams.rightMargin = wxAndPhoneRight;
        bindWxParams.leftMargin = wxAndPhoneRight;
        userPhoneParams.rightMargin = wxAndPhoneRight;
        userPhoneParams.leftMargin = wxAndPhoneRight;
        LinearLayout.LayoutParams phoneTvParams = (LinearLayout.LayoutParams) phoneTv.getLayoutParams();
        LinearLayout.LayoutParams bindBtnViewParams = (LinearLayout.LayoutParams) bindBtnView.getLayoutParams();
        LinearLayout.LayoutParams otherViewParams = (LinearLayout.LayoutParams) otherView.getLayoutParams();
        // The phone text, WeChat button area and parent area share the same left and right
        // margins, so their text starts in one column.
        int marginLeft = resolutionUtil.px2dp2pxWidth(109.44f);
        otherViewParams.leftMargin = marginLeft;
        bindBtnViewParams.leftMargin = marginLeft;
        phoneTvParams.leftMargin = marginLeft;
        int marginRight = resolutionUtil.px2dp2pxWidth(30);
        otherViewParams.rightMargin = marginRight;
        bindBtnViewParams.rightMargin = marginRight;
        phoneTvParams.rightMargin = marginRight;
        LinearLayout.LayoutParams phoneArrowParams = (LinearLayout.LayoutParams) phoneArrow.getLayoutParams();
        LinearLayout.LayoutParams bindArrowParams = (LinearLayout.LayoutParams) bindArrow.getLayoutParams();
        LinearLayout.LayoutParams otherArrowParams = (LinearLayout.LayoutParams) otherArrow.getLayoutParams();
        int arrowWidth = resolutionUtil.px2dp2pxWidth(17.28f);
        otherArrowParams.width = arrowWidth;
        bindArrowParams.width = arrowWidth;
        phoneArrowParams.width = arrowWidth;
        int arrowHeight = resolutionUtil.px2dp2pxHeight(30.24f);
        otherArrowParams.height = arrowHeight;
        bindArrowParams.height = arrowHeight;
        phoneArrowParams.height = arrowHeight;

        LinearLayout.LayoutParams bindIconParams = (LinearLayout.LayoutParams) bindIcon.getLayoutParams();
        LinearLayout.LayoutParams otherHeadParams = (LinearLayout.LayoutParams) otherHead.getLayoutParams();
        // A height-based value is used for both width and height, so the WeChat icon and parent
        // avatar stay square.
        int otherHeadSize = resolutionUtil.px2dp2pxHeight(60.48f);
        otherHeadParams.height = otherHeadSize;
        otherHeadParams.width = otherHeadSize;
        bindIconParams.height = otherHeadSize;
        bindIconParams.width = otherHeadSize;
        int otherHeadMargin = resolutionUtil.px2dp2pxWidth(28.8f);
        otherHeadParams.rightMargin = otherHeadMargin;
        bindIconParams.rightMargin = otherHeadMargin;

        LinearLayout.LayoutParams loginExitBtnParams = (LinearLayout.LayoutParams) loginExitBtn.getLayoutParams();
        loginExitBtnParams.topMargin = resolutionUtil.px2dp2pxHeight(110.88f);
        loginExitBtnParams.width = resolutionUtil.px2dp2pxWidth(576);
        loginExitBtnParams.height = resolutionUtil.px2dp2pxHeight(120.96f);

        // The one-argument setTextSize reads its value as sp, so px2sp2px results are applied in
        // sp.
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));
        phoneTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        phoneTv.setTextSize(resolutionUtil.px2sp2px(40.32f));
        bindTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        bindText.setTextSize(resolutionUtil.px2sp2px(40.32f));
        otherTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        otherDesc.setTextSize(resolutionUtil.px2sp2px(40.32f));
        loginExitBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }

    /**
     * 页面返回结果
     *
     * @param requestCode 请求code
     * @param resultCode  返回code
     * @param data        intent对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10014, the one openPhoneModify uses, with a non-null Intent counts as
        // a phone change; resultCode is not checked. Results for the login request code 10012 are
        // not handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10014 && data != null) {
            resultChanged = true;
            LogUtil.LogI(TAG, "PhoneModifySuccess");
            // 重新显示绑定信息
            loadUserInfo();
        }
    }

    /**
     * Only marks a change, so the caller learns the account state moved when this page finishes.
     */
    @Override
    protected void onTokenExpired() {
        // 只标记修改即可，不会在这里处理其它逻辑
        resultChanged = true;
    }

    @Override
    protected void reLogin() {// 重新登录
        // 重新登录逻辑
        startLoginActivity();
    }

    /**
     * Logs the action, then sets loginPending so onLoginEvent accepts the next LoginUserInfo. The
     * login page is opened for a result with code 10012.
     */
    @Override
    protected void startLoginActivity() {
        // 记录登录动作
        saveLog("loginAction");
        // 当前正在登陆
        loginPending = true;
        // 启动v2登录界面
        ARouter.getInstance().build("/activity/login/v2").navigation(this, 10012);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls finish so the back key also reports resultChanged to the caller before normal key
        // handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every exit (back button, back key, logout) comes through here. Without a change, no result
     * is set, so the caller gets the default result.
     */
    @Override
    public void finish() {
        // 如果执行过任何结果变化
        if (resultChanged) {
            // 告知上一级界面有变化
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.finish();
    }

    /**
     * Both success and failure are only logged; the user is already logged out locally and the
     * page closed in showLogoutDialog.
     */
    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String code) {
        // 成功、失败都不作处理
        LogUtil.LogI(TAG, "已退出当前账号...");
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled and the loading view is stopped. Unregistering
        // matches the register call in onCreate, so events are no longer delivered to a destroyed
        // activity.
        super.onDestroy();
        // Checked in case initData never ran.
        if (presenter != null) {
            presenter.cancelRequests();
        }
        loadingView.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This screen uses only the logout part of SettingView, so this and the other view callbacks
     * below are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getSettingCallBack(SettingEntity result) {

    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity result) {

    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo result) {

    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity entity) {

    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity result) {

    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo result) {

    }
}
