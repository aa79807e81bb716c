/*
 * Shows the user's medals in a two-page ViewPager, where each page is a MedalListFragment built
 * with its tab number and the value of getCourseApplyAge(), or shows a login prompt when
 * hasToken() is false. onCreate sizes the layout; then loadData chooses among the no-network
 * view, the login prompt and showMedalPager. showMedalPager builds the pager and picks the
 * starting page from the routed type. Tab clicks and pager swipes keep the two tabs' enabled
 * states opposite, so the disabled tab marks the current page. A listener set on loginHelper
 * reruns showMedalPager after login, and a medal's detail popup can send that medal to the share
 * route.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.MyFragmentPagerAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.SoundPlayer;
import com.zalnenia.client.phone.widget.popup.MedalDetailPopupWindow;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type field is filled from the launching intent by
 * MyMedalsActivity$$ARouter$$Autowired.inject and is read only by selectPageByType.
 */
@Route(path = "/activity/my/medals")
public class MyMedalsActivity extends BaseActivity {


    // 1：第一个tab；2、3：第二个tab
    @Autowired(name = "type")
    int type;

    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.medal_top_tab_view)
    LinearLayout medalTopTabView;
    @BindView(R.id.medal_view_pager)
    ViewPager medalViewPager;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    @BindView(R.id.tip_desc)
    TextView tipDesc;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_tip_view)
    RelativeLayout loginTipView;


    /**
     * Created on the first showMedalDetail call and reused afterwards.
     */
    private MedalDetailPopupWindow detailPopup;


    /**
     * Built in onCreate with the course_click sound; playClickSound plays it on every tab, back and
     * login click and on each detail opening.
     */
    private SoundPlayer soundPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up ids in the window, and
        // initLayout must follow bind because it reads the bound views.
        setContentView(R.layout.module_activity_my_medals);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        initLayout();
        // The toast gives a one-off notice here, while loadData below also checks the network
        // and swaps in the no-network view.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
        }
        soundPlayer = new SoundPlayer(ZalneNiaApplication.getInstance(), R.raw.course_click);
        loadData();
    }


    @Override
    protected void onDataRefresh() {
        // A refresh reruns the same network, login and pager decision as the first load.
        loadData();
    }


    private void loadData() {
        // Tabs and pager are hidden first so that only the success path reveals them; INVISIBLE
        // rather than GONE keeps their space, so the layout does not shift when they appear.
        medalTopTabView.setVisibility(View.INVISIBLE);
        medalViewPager.setVisibility(View.INVISIBLE);
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            // Offline, the screen gets a plain white background instead of the classroom drawable
            // used below.
            rootLayout.setBackgroundColor(0xFFFFFFFF);
            showNoNetworkView();
            return;
        }
        rootLayout.setBackground(getResources().getDrawable(R.drawable.classroom_rootview_bg));
        hideNoNetworkView();
        // With no token, the pager stays hidden and only the login prompt shows; showMedalPager
        // hides the prompt again once it runs.
        if (!hasToken()) {
            loginTipView.setVisibility(View.VISIBLE);
        } else {
            showMedalPager();
        }
    }

    // 播放点击音效
    private void playClickSound() {
        soundPlayer.play();
    }

    private void showMedalPager() {
        // Reveals the tabs and pager and hides the login prompt, which also covers the return from
        // login.
        medalTopTabView.setVisibility(View.VISIBLE);
        medalViewPager.setVisibility(View.VISIBLE);
        loginTipView.setVisibility(View.GONE);
        // A new adapter with two new fragments is built on every call; tab number 1 becomes page 0
        // and tab number 2 becomes page 1.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(createMedalFragment(1));
        fragments.add(createMedalFragment(2));
        MyFragmentPagerAdapter myPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        medalViewPager.setAdapter(myPagerAdapter);
        // Keeps the tabs in step with swipes: landing on page 1 enables tab1 and disables tab2,
        // and any other page does the reverse.
        medalViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tab1.setEnabled(false);
                    tab2.setEnabled(true);
                } else {
                    tab1.setEnabled(true);
                    tab2.setEnabled(false);
                }
            }
        });
        // Runs after the adapter and listener are in place, so selecting page 1 here also fires
        // onPageSelected and updates the tabs.
        selectPageByType();
    }

    private void selectPageByType() {
        // Maps the routed type to a page: 1 goes to page 0, 2 or 3 goes to page 1, and anything
        // else, including 0 when no extra was given, goes to page 0. For example, type 3 selects
        // page 1, and the listener then disables tab2 and enables tab1.
        switch (type) {
            case 1:
                medalViewPager.setCurrentItem(0);
                break;
            case 2:
            case 3:
                medalViewPager.setCurrentItem(1);
                break;
            default:
                medalViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * The parameter type shadows the field, so each fragment gets its own tab number, not the
     * routed type.
     */
    private MedalListFragment createMedalFragment(int type) {
        MedalListFragment medalListFragment = new MedalListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("applyAge", getCourseApplyAge());
        medalListFragment.setArguments(bundle);
        return medalListFragment;
    }

    private void initLayout() {
        // Sizes the top bar, tabs, pager and login prompt by passing fixed numbers through
        // resolutionUtil. The LayoutParams are changed in place without calling setLayoutParams,
        // which works because this runs in onCreate, before the first layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        params.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        params.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        params = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Width and height both use the width-scaled value, so the back button stays square.
        params.width = params.height = resolutionUtil.px2dp2pxWidth(92.16f);
        params.rightMargin = resolutionUtil.px2dp2pxWidth(23.04f);

        params = (RelativeLayout.LayoutParams) medalTopTabView.getLayoutParams();
        params.topMargin = resolutionUtil.px2dp2pxHeight(54.72f);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tab1.getLayoutParams();
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) tab2.getLayoutParams();
        // Both tabs share the same size, and only tab2 gets a left margin, which sets the gap
        // between them.
        params2.width = params3.width = resolutionUtil.px2dp2pxWidth(288f);
        params2.height = params3.height = resolutionUtil.px2dp2pxHeight(86.4f);
        params3.leftMargin = resolutionUtil.px2dp2pxWidth(162.72f);

        params = (RelativeLayout.LayoutParams) medalViewPager.getLayoutParams();
        params.topMargin = resolutionUtil.px2dp2pxHeight(73.44f);

        titleName.setTextSize(resolutionUtil.px2sp2px(51.84f));
        tab1.setTextSize(resolutionUtil.px2sp2px(43.2f));
        tab2.setTextSize(resolutionUtil.px2sp2px(43.2f));
        // The starting tab states match page 0, which is the pager's default page.
        tab1.setEnabled(false);
        tab2.setEnabled(true);

        params = (RelativeLayout.LayoutParams) loginTipView.getLayoutParams();
        params.topMargin = resolutionUtil.px2dp2pxHeight(150f);
        params = (RelativeLayout.LayoutParams) topTipImg.getLayoutParams();
        params.width = resolutionUtil.px2dp2pxWidth(340f);
        params.height = resolutionUtil.px2dp2pxHeight(453.6f);
        params = (RelativeLayout.LayoutParams) loginBtn.getLayoutParams();
        params.width = resolutionUtil.px2dp2pxWidth(338.4f);
        params.height = resolutionUtil.px2dp2pxHeight(93.6f);
        params.topMargin = resolutionUtil.px2dp2pxHeight(43.2f);

        tipDesc.setTextSize(resolutionUtil.px2sp2px(43.2F));
        loginBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.back_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        // The click sound plays before the switch, so it is heard for every bound control.
        playClickSound();
        switch (view.getId()) {
            case R.id.tab1:
                // The states are set here directly because ViewPager does not fire onPageSelected
                // when the tapped tab's page is already current.
                tab1.setEnabled(false);
                tab2.setEnabled(true);
                medalViewPager.setCurrentItem(0, true);
                break;
            case R.id.tab2:
                tab1.setEnabled(true);
                tab2.setEnabled(false);
                medalViewPager.setCurrentItem(1, true);
                break;
            case R.id.back_btn:
                // finish is delayed until the bounce animation stops, so the bounce is seen before
                // the screen closes.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.login_btn:
                // The listener is set before startLoginActivity so it is in place when login
                // completes; it then reveals and rebuilds the pager.
                loginHelper.setLoginListener(new LoginManager.LoginListener() {

                    @Override
                    public void onLoginSuccess(LoginUserInfo login) {
                        showMedalPager();
                    }
                });
                startLoginActivity();
                break;
        }
    }

    /**
     * 查看勋章详情
     */
    public void showMedalDetail(final MedalEntity medal) {
        // Stops a popup from being shown on a finishing or destroyed activity. The sound and the
        // analytics event come before the null check, so a null medal still records both but opens
        // nothing.
        if (isFinishing() || isDestroyed()) return;
        playClickSound();
        AnalyticsUtils.onEvent(app, "U34_medalc_detail");
        if (medal == null) return;
        // A single popup instance is reused across calls.
        if (detailPopup == null) {
            detailPopup = new MedalDetailPopupWindow(this);
        }
        // The listener is replaced on every call, so toShare always shares the medal shown most
        // recently.
        detailPopup.setIPopupWindowListener(new MedalDetailPopupWindow.IPopupWindowListener() {
            @Override
            public void dismiss() {
            }

            @Override
            public void toShare() {
                shareMedal(medal);
            }

            @Override
            public void toLook() {
            }
        });
        detailPopup.show(rootLayout, medal, 0, false);
    }

    private void shareMedal(MedalEntity medalEntity) {
        // The share event is logged before the network check, so taps made while offline are
        // counted too.
        AnalyticsUtils.onEvent(app, "U34_medalc_share");
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // The medal travels to the share route under the key medalEntity.
        ARouter.getInstance()
                .build("/activity/medal/share")
                .withObject("medalEntity", medalEntity)
                .navigation();
    }

    /**
     * Delivered on the main thread. It acts only while loginPending is set, and it clears that
     * flag before forwarding, so later LoginUserInfo events are ignored until loginPending is set
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo loginUserInfo) {
        if (!loginPending) return;
        loginPending = false;
        loginHelper.onLoginSuccess(loginUserInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
