/*
 * Screen that lists courses by month for one age band, lets the user switch between the two bands
 * and persists the choice to settings. On create it binds views, applies sizes through
 * resolutionUtil and, when online, creates the SettingPresenter and builds a one-page ViewPager
 * holding a CourseMonthFragment for the current year and age. An age switch runs through the
 * popup, a confirm dialog, a pager rebuild, a settings save and a CourseAgeMessage broadcast.
 * onWeekClassChosen and onMonthReportClick are public entry points that return a week choice to
 * the caller or open a month report. The skipReload flag decides which lifecycle transitions post
 * a MessageEvent, and most actions first play the click sound.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zalnenia.client.phone.adapter.CourseAllPagerAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.CourseAgeMessage;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.entity.SettingInfo;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.SoundPlayer;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.popup.CourseSelectAgePopupWindow;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

@Route(path = "/activity/all/course")
public class AllCourseActivity extends BaseActivity implements SettingView {

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.age_switch_btn)
    TextView ageSwitchBtn;
    @BindView(R.id.apply_age_name)
    TextView applyAgeName;
    @BindView(R.id.month_view_pager)
    ViewPager monthViewPager;
    @BindView(R.id.course_all_top_view)
    RelativeLayout courseAllTopView;

    /**
     * Age band in use: 1 shows the toddler label and any other value the preschool label; the
     * confirm dialog only ever sets it to 1 or 2.
     */
    private int applyAge;

    private LoadingView loadingView;

    private SoundPlayer soundPlayer;

    private CourseSelectAgePopupWindow agePopupWindow;

    //为 true 时跳过下一次 onResume/onPause 的事件通知
    private boolean skipReload = true;

    /**
     * Created only on the online path of loadData, so it stays null if the screen never
     * reached the network; onDestroy checks for that.
     */
    private SettingPresenter settingManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_all_course);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Must run after ButterKnife.bind because it reads the bound views' layout params; it also
        // creates the LoadingView that showLoading and hideLoading drive.
        initLayout();
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
        }
        //初始化音效
        soundPlayer = new SoundPlayer(ZalneNiaApplication.getInstance(), R.raw.course_click);
        // Builds the screen content now; onDataRefresh reruns the same step, which is how a start
        // without network can later recover.
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        loadData();
    }

    private void loadData() {
        // The age controls stay hidden until showApplyAge shows them, so while offline the user
        // cannot open the age popup.
        applyAgeName.setVisibility(View.INVISIBLE);
        ageSwitchBtn.setVisibility(View.INVISIBLE);
        monthViewPager.setVisibility(View.INVISIBLE);

        if (!NetworkUtil2.isNetworkAvailable(app)) {
            rootLayout.setBackgroundColor(Color.WHITE);
            showNoNetworkView();
            return;
        }
        rootLayout.setBackground(getResources().getDrawable(R.drawable.classroom_rootview_bg));
        monthViewPager.setVisibility(View.VISIBLE);
        hideNoNetworkView();
        // The presenter must exist before an age change can save through it in
        // saveApplyAge.
        settingManager = new SettingPresenter(this);
        applyAge = getCourseApplyAge();
        showApplyAge();
    }

    private void playClickSound() {
        // Only plays the click sound; every tap handler and dialog choice calls it first.
        soundPlayer.play();
    }

    @OnClick({R.id.back_btn, R.id.age_switch_btn})
    public void onViewClicked(View view) {
        playClickSound();
        switch (view.getId()) {
            case R.id.back_btn:
                // Set so that the onPause following finish posts no event.
                skipReload = true;
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.age_switch_btn:
                saveLog("弹窗切换");
                // The popup is created once and reused with its listener; applyAge is passed on
                // each show so it opens on the current band.
                if (agePopupWindow == null) {
                    agePopupWindow = new CourseSelectAgePopupWindow(this);
                    agePopupWindow.setIPopuWindowListener(ageChangeListener);
                }
                agePopupWindow.show(rootLayout, applyAge);
                break;
        }
    }

    private CourseSelectAgePopupWindow.IPopupWindowListener ageChangeListener = new CourseSelectAgePopupWindow.IPopupWindowListener() {
        @Override
        public void changeAgeTip(int age) {
            playClickSound();
            showChangeAgeDialog(age);
        }
    };

    /**
     * 展示Age
     */
    private void showApplyAge() {
        applyAgeName.setVisibility(View.VISIBLE);
        ageSwitchBtn.setVisibility(View.VISIBLE);
        // applyAge 1 selects the toddler label for ages 2-3; 2 or any other value selects the
        // preschool label for ages 4-6.
        if (applyAge == 1) {
            applyAgeName.setText("当前：幼儿版2-3岁");
        } else {
            applyAgeName.setText("当前：学前版4-6岁");
        }
        saveLog("applyAge: " + applyAge);
        // The pager is rebuilt from scratch with a single CourseMonthFragment, so an age change
        // replaces the page rather than updating it.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        //获取年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        CourseMonthFragment photoMonthFragment = new CourseMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("applyAge", applyAge);
        bundle.putInt("year", year);
        photoMonthFragment.setArguments(bundle);
        fragmentList.add(photoMonthFragment);
        CourseAllPagerAdapter adpater = new CourseAllPagerAdapter(
                getSupportFragmentManager(), fragmentList);
        monthViewPager.setAdapter(adpater);
        // Selects the last page, which for the single page here is index 0.
        monthViewPager.setCurrentItem(fragmentList.size() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the flag starts true, the first onResume after creation is swallowed and the
        // initial show posts nothing; the first onPause after that posts MessageEvent(5).
        if (skipReload) {
            skipReload = false;
        } else {
            EventBus.getDefault().post(new MessageEvent(4));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is consumed by whichever of onResume or onPause runs first after it is set;
        // setting it before finish makes the closing onPause silent.
        if (skipReload) {
            skipReload = false;
        } else {
            EventBus.getDefault().post(new MessageEvent(5));
        }
    }

    /**
     * 返回所选的周课程
     */
    public void onWeekClassChosen(int cycleNum, WeekClassEntity weekClassEntity) {
        AnalyticsUtils.onEvent(this.app, "U30_week");
        playClickSound();
        Intent intent = new Intent();
        intent.putExtra("cycleNum", cycleNum);
        // The caller receives cycleNum and weekNum as a RESULT_OK result, delivered when the
        // finish right after setResult completes.
        intent.putExtra("weekNum", weekClassEntity.getWeekNum());
        setResult(RESULT_OK, intent);
        skipReload = true;
        finish();
    }

    /**
     * 月报
     */
    public void onMonthReportClick(MonthClassEntity monthClassEntity) {
        AnalyticsUtils.onEvent(this.app, "U30_report");
        playClickSound();
        // A report that is not yet due only shows a toast; a due report with an empty URL shows an
        // error toast and stops; otherwise the URL opens in the page routed at
        // AppConfig.activeActivityPath.
        if (!monthClassEntity.isRightDate()) {
            ToastUtil.showShortToast(app, "还没到时间哦");
            saveLog("toReport 还没到时间哦");
        } else {
            String rptUrl = monthClassEntity.getRptUrl();
            if (TextUtils.isEmpty(rptUrl)) {
                ToastUtil.showShortToast(app, "哎呀出错了");
                saveLog("toReport 启蒙报告url为空");
                return;
            }
            saveLog("toReport 进入启蒙报告, url: " + rptUrl);
            ARouter.getInstance().build(AppConfig.activeActivityPath).withString("url", rptUrl)
                    .navigation();
        }
    }

    /**
     * 切换年龄提醒
     */
    private void showChangeAgeDialog(final int age) {
        CommonAlertFrameDialog.getInstance(this,
                getResources().getString(R.string.course_change_age_confirm_tip_text), "继续切换", "取消",
                7, new CommonAlertFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        playClickSound();
                        // Toggles relative to the age the popup passed in: 1 becomes 2 and any
                        // other value becomes 1, so popup age 2 sets applyAge to 1.
                        if (age == 1) {
                            applyAge = 2;
                        } else {
                            applyAge = 1;
                        }
                        saveLog("年龄段切换, applyAge: " + applyAge);
                        if (agePopupWindow != null) {
                            agePopupWindow.updateAge(applyAge);
                            agePopupWindow.dismiss();
                        }
                        // Clears the pager's child views before showApplyAge installs a new
                        // adapter; the new band is then saved and broadcast as CourseAgeMessage so
                        // other subscribers can follow it.
                        monthViewPager.removeAllViewsInLayout();
                        showApplyAge();
                        saveApplyAge();
                        EventBus.getDefault().post(new CourseAgeMessage(applyAge));
                    }

                    @Override
                    public void onCancel() {
                        playClickSound();
                    }
                }).show(this.getFragmentManager(), "ageConfirmDialog");
    }

    /**
     * 保存年龄
     */
    private void saveApplyAge() {
        SettingEntity settingEntity = getCurrentSetting();
        // A missing or empty stored setting falls back to createDefaultSetting; if that is also
        // empty or its JSON fails to parse, info stays null and nothing is saved.
        if (settingEntity == null || TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            settingEntity = createDefaultSetting();
        }
        SettingInfo info = null;
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                info = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (info != null) {
            // Only courseApplyAge changes; the other parsed settings are serialized back
            // unchanged.
            info.courseApplyAge = applyAge;
            settingEntity.setSettingInfo(GsonUtils.toJson(info));
            // Saved locally first in every case; the remote copy is updated only when online,
            // through the user endpoint when a token exists and through the token-less saveSetting
            // otherwise.
            saveSetting(settingEntity);
            if (NetworkUtil2.isNetworkAvailable(app)) {
                if (hasToken()) {
                    settingManager.saveUserSetting(getCachedToken(), settingEntity);
                } else {
                    settingManager.saveSetting(settingEntity);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Marks the closing onPause as silent, as the on-screen back button does; the key
            // event is still passed to super afterwards.
            skipReload = true;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initLayout() {
        loadingView = new LoadingView(this);
        // The LoadingView covers the whole content area because it is added to the
        // android.R.id.content container.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        rootView.addView(loadingView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // All sizes come from fixed values passed through resolutionUtil, and the back button is
        // made square by giving its width and height the same result.
        layoutParams.width = layoutParams.height = resolutionUtil.px2dp2pxWidth(92.16f);
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(57.60f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.60f);

        layoutParams = (RelativeLayout.LayoutParams) courseAllTopView.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(54.72f);

        layoutParams = (RelativeLayout.LayoutParams) ageSwitchBtn.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(201.60f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(86.40f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(20.16f);
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(43.20f);

        // The px2sp2px results go to setTextSize, whose single-argument form treats the value as
        // sp.
        ageSwitchBtn.setTextSize(resolutionUtil.px2sp2px(43.20f));
        applyAgeName.setTextSize(resolutionUtil.px2sp2px(37.44f));
    }

    @Override
    public void showLoading() {
        // These SettingView hooks rely on loadingView, which initLayout creates during
        // onCreate.
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingManager != null) {
            // Skipped when the screen never went online, because the presenter is then never
            // created.
            settingManager.cancelRequests();
        }
    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void getSettingCallBack(SettingEntity settingEntity) {

    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo serviceInfo) {

    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity userDeviceEntity) {

    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String deviceCode) {

    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity logOssEntity) {

    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity attrsInfo) {

    }
}
