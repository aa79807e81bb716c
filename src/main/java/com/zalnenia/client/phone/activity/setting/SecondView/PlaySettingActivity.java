package com.zalnenia.client.phone.activity.setting.SecondView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.SettingInfo;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.ResolutionUtil;

@Route(path = "/activity/play/setting")
public class PlaySettingActivity extends BaseActivity implements SettingView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.setting_function_subtitle_title)
    TextView settingFunctionSubtitleTitle;
    @BindView(R.id.setting_subtitle_switch)
    Switch settingSubtitleSwitch;
    @BindView(R.id.setting_function_subtitle_view)
    RelativeLayout settingFunctionSubtitleView;
    @BindView(R.id.setting_function_skip_title)
    TextView settingFunctionSkipTitle;
    @BindView(R.id.setting_skip_switch)
    Switch settingSkipSwitch;
    @BindView(R.id.setting_function_skip_view)
    RelativeLayout settingFunctionSkipView;
    @BindView(R.id.setting_function_play_title)
    TextView settingFunctionPlayTitle;
    @BindView(R.id.setting_play_switch)
    Switch settingPlaySwitch;
    @BindView(R.id.setting_function_play_view)
    RelativeLayout settingFunctionPlayView;
    @BindView(R.id.setting_function_network_title)
    TextView settingFunctionNetworkTitle;
    @BindView(R.id.setting_network_switch)
    Switch settingNetworkSwitch;
    @BindView(R.id.setting_function_network_view)
    RelativeLayout settingFunctionNetworkView;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    private SettingInfo settingInfo;

    private boolean dataLoaded;

    private ResolutionUtil resolutionUtil16;

    private SettingPresenter settingPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_module_play_setting);
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        resolutionUtil16 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        initView();

        initData();
    }


    /**
     * 调整布局尺寸并注册开关监听
     */
    private void initView() {
        LinearLayout.LayoutParams layoutTop = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        layoutTop.height = resolutionUtil.px2dp2pxHeight(135.0F);
        RelativeLayout.LayoutParams layoutIvBack = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        int px2dp2pxBackWidth = resolutionUtil.px2dp2pxWidth((float) (48 * 1.8));
        layoutIvBack.width = px2dp2pxBackWidth;
        layoutIvBack.height = px2dp2pxBackWidth;
        layoutIvBack.leftMargin = resolutionUtil.px2dp2pxWidth(35.0F);
        tvTitle.setTextSize(resolutionUtil16.px2sp2px(32 * 1.44f));

        int px2dp2pxLayoutHeight = resolutionUtil16.px2dp2pxHeight(256.32F);

        LinearLayout.LayoutParams layoutSubtitle = (LinearLayout.LayoutParams) settingFunctionSubtitleView.getLayoutParams();
        LinearLayout.LayoutParams layoutSkip = (LinearLayout.LayoutParams) settingFunctionSkipView.getLayoutParams();
        LinearLayout.LayoutParams layoutPlay = (LinearLayout.LayoutParams) settingFunctionPlayView.getLayoutParams();
        LinearLayout.LayoutParams layout_network = (LinearLayout.LayoutParams) settingFunctionNetworkView.getLayoutParams();
        layout_network.height = px2dp2pxLayoutHeight;
        layoutPlay.height = px2dp2pxLayoutHeight;
        layoutSkip.height = px2dp2pxLayoutHeight;
        layoutSubtitle.height = px2dp2pxLayoutHeight;

        settingSubtitleSwitch.setOnCheckedChangeListener(switchListener);
        settingSkipSwitch.setOnCheckedChangeListener(switchListener);
        settingPlaySwitch.setOnCheckedChangeListener(switchListener);
        settingNetworkSwitch.setOnCheckedChangeListener(switchListener);

        settingFunctionSubtitleTitle.setTextSize(resolutionUtil16.px2sp2px(43.2F));
        settingFunctionSkipTitle.setTextSize(resolutionUtil16.px2sp2px(43.2F));
        settingFunctionPlayTitle.setTextSize(resolutionUtil16.px2sp2px(43.2F));
        settingFunctionNetworkTitle.setTextSize(resolutionUtil16.px2sp2px(43.2F));
    }

    /**
     * 创建presenter并加载设置
     */
    private void initData() {
        settingPresenter = new SettingPresenter(this);
        contentLayout.setVisibility(View.INVISIBLE);
        applyPriorityLanguage(getCurrentSetting());
        if (hasToken() && networkConnected) {
            settingPresenter.loadSetting(getCachedToken());
        }
    }

    /**
     * 根据语言优先级设定语言选项
     */
    private void applyPriorityLanguage(SettingEntity settingEntity) {
        dataLoaded = false;
        if (null != settingEntity && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            settingInfo = null;
            try {
                settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(),SettingInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != settingInfo) {
                //播放设置开关
                settingSkipSwitch.setChecked(settingInfo.isSkipFilmHead);
                settingNetworkSwitch.setChecked(settingInfo.canLookAt4G);
                settingPlaySwitch.setChecked(settingInfo.canPlayAt4G);
                boolean priorityEnglish = settingInfo.isPriorityEnglish;


                settingSubtitleSwitch.setChecked(priorityEnglish);
                LanguageConfig.getInstance(this).setLanguageType(priorityEnglish ? LanguageConfig.TYPE_ENGLISH : LanguageConfig.TYPE_CHINESE);
            }
        }
        dataLoaded = true;
        contentLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            switch (buttonView.getId()) {
                //字幕开关响应事件
                case R.id.setting_subtitle_switch:
                    AnalyticsUtils.onEvent(app, isChecked ? "U5_English_on" : "U5_English_off");
                    break;
                //片头开关响应事件
                case R.id.setting_skip_switch:
                    AnalyticsUtils.onEvent(app, isChecked ? "U5_skip_on" : "U5_skip_off");
                    break;
                case R.id.setting_play_switch:
                    AnalyticsUtils.onEvent(app, isChecked ? "U5_play_on" : "U5_play_off");
                    break;
                //非wifi开关响应事件
                case R.id.setting_network_switch:
                    AnalyticsUtils.onEvent(app, isChecked ? "U5_net_on" : "U5_net_off");
                    break;
            }
            if (dataLoaded) {
                saveCurrentSetting();
            }
        }
    };


    private void saveCurrentSetting() {
        if (null == settingInfo) settingInfo = new SettingInfo();
        SettingEntity settingEntity = new SettingEntity();
        settingInfo.isSkipFilmHead = settingSkipSwitch.isChecked();
        settingInfo.canLookAt4G = settingNetworkSwitch.isChecked();
        settingInfo.canPlayAt4G = settingPlaySwitch.isChecked();
        settingInfo.isPriorityEnglish = settingSubtitleSwitch.isChecked();
        settingEntity.setSettingInfo(GsonUtils.toJson(settingInfo));
        settingEntity.setUdid(DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
        saveSetting(settingEntity);
        LanguageConfig.getInstance(this).setLanguageType(settingInfo.isPriorityEnglish ? LanguageConfig.TYPE_ENGLISH : LanguageConfig.TYPE_CHINESE);
        if (NetworkUtil2.isMobileNetwork(app)) {
            if (null != settingInfo && settingInfo.canLookAt4G) {
                startDownloads();
            }
            checkNetworkForCache();
        }
        if (NetworkUtil2.isNetworkAvailable(app)) {
            if (hasToken()) {
                settingPresenter.saveUserSetting(getCachedToken(), settingEntity);
            } else {
                settingPresenter.saveSetting(settingEntity);
            }
        }

    }


    @Override
    public void getSettingCallBack(SettingEntity settingEntity) {
        if (null != settingEntity) {
            saveSetting(settingEntity);
        }
        applyPriorityLanguage(settingEntity);
    }

    @Override
    public void saveSettingCallBack(MsgInfo modifiedSetting) {
        LanguageConfig.getInstance(this).setLanguageType(settingSubtitleSwitch.isChecked()
                ? LanguageConfig.TYPE_ENGLISH : LanguageConfig.TYPE_CHINESE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != settingPresenter) {
            settingPresenter.cancelRequests();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity customAttrsEntity) {

    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity logOssEntity) {

    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo info) {

    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo modifyAnonSettingObj) {

    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity userDeviceEntity) {

    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String userInfoString) {

    }

}
