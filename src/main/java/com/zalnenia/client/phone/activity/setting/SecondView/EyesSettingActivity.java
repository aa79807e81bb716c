/*
 * Shows and edits an eye-care setting: a daily disabled-period switch with workday and weekend
 * start and end times, and a watch-duration limit. On create, the screen shows built-in defaults
 * overlaid with the locally cached setting. When a token and network exist, it asks
 * SettingPresenter to load the server copy, which arrives in getSettingCallBack and is shown the
 * same way. Each edit from the switch, the duration dialog or a time picker writes into shared
 * fields and calls saveCurrentSetting. That method serializes a SettingInfo to JSON, hands it to
 * the local store and, when online, uploads it through the presenter.
 */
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
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.widget.ChildClickableLinearLayout;
import com.zalnenia.client.phone.widget.dialog.PlayTimingFrameDialog;
import com.zalnenia.client.phone.widget.dialog.SelectTimePickerDialog;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.ResolutionUtil;

import java.text.ParseException;
import java.util.Calendar;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/activity/eyes/setting")
public class EyesSettingActivity extends BaseActivity implements SettingView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.setting_day_limit_title)
    TextView settingDayLimitTitle;

    @BindView(R.id.setting_day_limit_switch)
    Switch settingDayLimitSwitch;
    @BindView(R.id.workday_limit_title)
    TextView workdayLimitTitle;

    @BindView(R.id.start_time_btn_work)
    TextView startTimeBtnWork;

    @BindView(R.id.end_time_btn_work)
    TextView endTimeBtnWork;
    @BindView(R.id.weekend_limit_title)
    TextView weekendLimitTitle;

    @BindView(R.id.start_time_btn_weekend)
    TextView startTimeBtnWeekend;

    @BindView(R.id.end_time_btn_weekend)
    TextView endTimeBtnWeekend;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.setting_day_limit_view)
    RelativeLayout settingDayLimitView;
    @BindView(R.id.setting_watch_limit_title)
    TextView settingWatchLimitTitle;
    @BindView(R.id.setting_limit_view)
    RelativeLayout settingLimitView;

    @BindView(R.id.setting_watch_limit_title_view)
    RelativeLayout settingWatchLimitTitleView;

    @BindView(R.id.setting_watch_limit_text)
    TextView settingWatchLimitText;

    @BindView(R.id.setting_watch_limit_arrow)
    ImageView settingWatchLimitArrow;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.setting_limit_parent_view)
    LinearLayout settingLimitParentView;

    @BindView(R.id.setting_limit_workday_view)
    ChildClickableLinearLayout settingLimitWorkdayView;

    @BindView(R.id.setting_limit_weekend_view)
    ChildClickableLinearLayout settingLimitWeekendView;
    /**
     * Turns the design-pixel numbers used in initView into sizes for the current screen.
     */
    private ResolutionUtil resolutionUtil;
    /**
     * In-memory copy of the duration-limit choice; showSetting and the duration dialog write it,
     * and saveCurrentSetting reads it. The duration keeps 30 until a parsed setting replaces it.
     */
    private boolean watchLimitEnabled = false;//观看限制开关
    private int watchDuration = 30;
    private SettingPresenter settingPresenter;

    /**
     * Last parsed setting object. saveCurrentSetting edits and reuses it, so fields this screen
     * never touches, such as isPriorityEnglish and canLookAt4G, keep their loaded values. If
     * parsing failed it is null and a fresh object is built on save.
     */
    private SettingInfo settingInfo;
    /**
     * Period times are kept as "H:mm" strings, for example "22:00" or "6:00"; these strings feed
     * both the buttons and the saved JSON.
     */
    private String workdayStartTime;
    private String workdayEndTime;
    private String weekendStartTime;
    private String weekendEndTime;

    /**
     * Set on every edit path but not read anywhere in this class.
     */
    private boolean changed;
    /**
     * False while showSetting is applying values, so listener-triggered saves during that time
     * return early instead of uploading half-applied state.
     */
    private boolean settingLoaded;

    /**
     * Derived from the time strings in showTimes and passed to the pickers as their initial value.
     * Each stays null if its string never parsed, and the matching picker then refuses to open.
     */
    private Calendar workdayStartCalendar;
    private Calendar workdayEndCalendar;
    private Calendar weekendStartCalendar;
    private Calendar weekendEndCalendar;

    /**
     * The view binding must happen before initView, because initView touches the bound views. The
     * presenter must exist before initData, because initData may call loadSetting.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_eyes_setting);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        settingPresenter = new SettingPresenter(this);
        initView();
        initData();
    }

    /**
     * Scales the header, rows, buttons and text from fixed design values. The casts require each
     * view's parent to be the layout type named, or a ClassCastException is thrown.
     */
    private void initView() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        params.height = resolutionUtil.px2dp2pxHeight(135f);

        RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        ivLayoutParams.width = ivLayoutParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        ivLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(35f);

        tvTitle.setTextSize(resolutionUtil.px2sp2px(46.08f));
        // Attached before initData so that setChecked in showSetting reaches the listener.
        // settingLoaded being false at that moment keeps that call from saving.
        settingDayLimitSwitch.setOnCheckedChangeListener(dayLimitSwitchListener);
        ((LinearLayout.LayoutParams) settingWatchLimitTitleView.getLayoutParams()).height = ((LinearLayout.LayoutParams) settingDayLimitView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(187.2f);
        ((LinearLayout.LayoutParams) settingLimitWorkdayView.getLayoutParams()).height = ((LinearLayout.LayoutParams) settingLimitWeekendView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(129.6f);
        // All four time buttons share one scaled width and one scaled height.
        LinearLayout.LayoutParams startTimeBtnWorkParams = (LinearLayout.LayoutParams) startTimeBtnWork.getLayoutParams();
        LinearLayout.LayoutParams endTimeBtnWorkParams = (LinearLayout.LayoutParams) endTimeBtnWork.getLayoutParams();
        LinearLayout.LayoutParams startTImeBtnWeekendParams = (LinearLayout.LayoutParams) startTimeBtnWeekend.getLayoutParams();
        LinearLayout.LayoutParams endTimeBtnWeekendParams = (LinearLayout.LayoutParams) endTimeBtnWeekend.getLayoutParams();
        int width = resolutionUtil.px2dp2pxWidth(172.8f);
        startTimeBtnWorkParams.width = endTimeBtnWorkParams.width = startTImeBtnWeekendParams.width = endTimeBtnWeekendParams.width = width;
        int height = resolutionUtil.px2dp2pxHeight(69.12f);
        startTimeBtnWorkParams.height = endTimeBtnWorkParams.height = startTImeBtnWeekendParams.height = endTimeBtnWeekendParams.height = height;
        settingWatchLimitTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        settingWatchLimitText.setTextSize(resolutionUtil.px2sp2px(37.44f));
        settingDayLimitTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        workdayLimitTitle.setTextSize(resolutionUtil.px2sp2px(37.44f));
        startTimeBtnWork.setTextSize(resolutionUtil.px2sp2px(37.44f));
        endTimeBtnWork.setTextSize(resolutionUtil.px2sp2px(37.44f));
        weekendLimitTitle.setTextSize(resolutionUtil.px2sp2px(37.44f));
        startTimeBtnWeekend.setTextSize(resolutionUtil.px2sp2px(37.44f));
        endTimeBtnWeekend.setTextSize(resolutionUtil.px2sp2px(37.44f));
    }

    /**
     * Content stays hidden until showSetting fills it. The literal times are the fallback when no
     * setting exists or parsing fails.
     */
    private void initData() {
        contentLayout.setVisibility(View.INVISIBLE);
        workdayStartTime = "22:00";
        workdayEndTime = "6:00";
        weekendStartTime = "23:00";
        weekendEndTime = "6:00";

        // The cached setting is shown first so the screen is usable offline. A server load then
        // replaces it through getSettingCallBack.
        showSetting(getCurrentSetting());
        if (hasToken() && networkConnected) {
            settingPresenter.loadSetting(getCachedToken());
        }
    }

    /**
     * Applies a setting entity to the fields and views, then rebuilds the button texts and
     * calendars. A null entity, empty JSON or unparsable JSON leaves the current field values in
     * place and still reveals the content.
     */
    private void showSetting(SettingEntity setting) {
        settingLoaded = false;
        if (setting != null && !TextUtils.isEmpty(setting.getSettingInfo())) {
            // Cleared first so that a parse failure leaves null rather than an object from an
            // earlier call.
            settingInfo = null;
            try {
                settingInfo = GsonUtils.fromJson(setting.getSettingInfo(), SettingInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (settingInfo != null) {
                workdayStartTime = settingInfo.workdayStartTime;
                workdayEndTime = settingInfo.workdayEndTime;
                weekendStartTime = settingInfo.sundayStartTime;
                weekendEndTime = settingInfo.sundayEndTime;

                // The listener fires only when the checked state actually changes, so the row
                // dimming is updated only in that case.
                settingDayLimitSwitch.setChecked(settingInfo.canSettingPlay);
                watchLimitEnabled = settingInfo.canSettingPlayTime;
                watchDuration = settingInfo.witchDuration;

                // With the limit on and a duration of 45, the label becomes "45" followed by the
                // minutes suffix. With it off, the no-limit text is shown and the duration is kept
                // for later.
                settingWatchLimitText.setText(watchLimitEnabled ? watchDuration + "分钟" : "不限");
            }
        }

        // Runs even when nothing was parsed, so the calendars always match the current strings.
        showTimes();

        settingLoaded = true;
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The changed flag is set when a picker is opened, before the user picks, so it is also set if
     * the dialog is dismissed.
     */
    @OnClick({R.id.iv_back, R.id.start_time_btn_work, R.id.end_time_btn_work, R.id.start_time_btn_weekend, R.id.end_time_btn_weekend, R.id.setting_watch_limit_text, R.id.setting_watch_limit_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.setting_watch_limit_text:
            case R.id.setting_watch_limit_arrow:
                showWatchLimitDialog();
                break;
            case R.id.start_time_btn_work:
                pickWorkdayStartTime();
                changed = true;
                break;
            case R.id.end_time_btn_work:
                pickWorkdayEndTime();
                changed = true;
                break;
            case R.id.start_time_btn_weekend:
                pickWeekendStartTime();
                changed = true;
                break;
            case R.id.end_time_btn_weekend:
                pickWeekendEndTime();
                changed = true;
                break;
        }
    }


    /**
     * Opens the duration dialog seeded with the current choice. Its callback stores the result,
     * refreshes the label, saves, and logs one on/off event plus one general event.
     */
    private void showWatchLimitDialog() {
        PlayTimingFrameDialog.getInstance(this, 2, watchLimitEnabled, watchDuration, false,
                new PlayTimingFrameDialog.OnDialogListener() {
                    @Override
                    public void onTimePicked(boolean enabled, int watchDuration) {
                        // The callback parameter shadows the field, so the outer instance is named
                        // explicitly.
                        EyesSettingActivity.this.watchLimitEnabled = enabled;
                        EyesSettingActivity.this.watchDuration = watchDuration;
                        settingWatchLimitText.setText(watchLimitEnabled ? String.valueOf(watchDuration) + "分钟" : "不限");
                        changed = true;
                        saveCurrentSetting();
                        AnalyticsUtils.onEvent(app, enabled ? "U5_watch_time_on" : "U5_watch_time_off");
                        AnalyticsUtils.onEvent(app, "U5_watch_time");
                    }
                })
                .show(getFragmentManager(), "timingFrameDialog");
    }

    /**
     * Does nothing if the calendar is null because its string failed to parse.
     */
    private void pickWorkdayStartTime() {
        if (workdayStartCalendar == null) {
            return;
        }

        SelectTimePickerDialog.getInstance(this, workdayStartCalendar, false, new SelectTimePickerDialog.OnDialogListener() {
            @Override
            public void onTimePicked(int hour, int minute) {
                // The calendar is reset to today's date and the picked hour and minute, with
                // seconds and milliseconds zeroed. Formatting with "H:mm" gives "7:05" for 7 and
                // 5, or "22:30" for 22 and 30, matching the defaults' unpadded hour.
                workdayStartCalendar.setTimeInMillis(System.currentTimeMillis());
                workdayStartCalendar.set(Calendar.HOUR_OF_DAY, hour);
                workdayStartCalendar.set(Calendar.MINUTE, minute);
                workdayStartCalendar.set(Calendar.SECOND, 0);
                workdayStartCalendar.set(Calendar.MILLISECOND, 0);
                workdayStartTime = DateUtils.dateToString(workdayStartCalendar.getTime(), "H:mm");
                startTimeBtnWork.setText(workdayStartTime);
                saveCurrentSetting();
            }
        }).show(getFragmentManager(), "StartWorkTimePiker");
    }

    /**
     * Same flow as the workday start picker, applied to the workday end time and its button.
     */
    private void pickWorkdayEndTime() {
        if (workdayEndCalendar == null) {
            return;
        }
        SelectTimePickerDialog.getInstance(this, workdayEndCalendar, false, new SelectTimePickerDialog.OnDialogListener() {
            @Override
            public void onTimePicked(int hour, int minute) {
                workdayEndCalendar.setTimeInMillis(System.currentTimeMillis());
                workdayEndCalendar.set(Calendar.HOUR_OF_DAY, hour);
                workdayEndCalendar.set(Calendar.MINUTE, minute);
                workdayEndCalendar.set(Calendar.SECOND, 0);
                workdayEndCalendar.set(Calendar.MILLISECOND, 0);
                workdayEndTime = DateUtils.dateToString(workdayEndCalendar.getTime(), "H:mm");
                endTimeBtnWork.setText(workdayEndTime);
                saveCurrentSetting();
            }
        }).show(getFragmentManager(), "EndWorkTimePiker");
    }

    /**
     * Same flow for the weekend start time, which is saved into the sundayStartTime field.
     */
    private void pickWeekendStartTime() {
        if (weekendStartCalendar == null) {
            return;
        }

        SelectTimePickerDialog.getInstance(this, weekendStartCalendar, false, new SelectTimePickerDialog.OnDialogListener() {

            @Override
            public void onTimePicked(int hour, int minute) {
                weekendStartCalendar.setTimeInMillis(System.currentTimeMillis());
                weekendStartCalendar.set(Calendar.HOUR_OF_DAY, hour);
                weekendStartCalendar.set(Calendar.MINUTE, minute);
                weekendStartCalendar.set(Calendar.SECOND, 0);
                weekendStartCalendar.set(Calendar.MILLISECOND, 0);
                weekendStartTime = DateUtils.dateToString(weekendStartCalendar.getTime(), "H:mm");
                startTimeBtnWeekend.setText(weekendStartTime);
                saveCurrentSetting();
            }
        }).show(getFragmentManager(), "StartWeekendTimePiker");
    }

    /**
     * Same flow for the weekend end time, which is saved into the sundayEndTime field.
     */
    private void pickWeekendEndTime() {
        if (weekendEndCalendar == null) {
            return;
        }
        SelectTimePickerDialog.getInstance(this, weekendEndCalendar, false, new SelectTimePickerDialog.OnDialogListener() {

            @Override
            public void onTimePicked(int hour, int minute) {
                weekendEndCalendar.setTimeInMillis(System.currentTimeMillis());
                weekendEndCalendar.set(Calendar.HOUR_OF_DAY, hour);
                weekendEndCalendar.set(Calendar.MINUTE, minute);
                weekendEndCalendar.set(Calendar.SECOND, 0);
                weekendEndCalendar.set(Calendar.MILLISECOND, 0);
                weekendEndTime = DateUtils.dateToString(weekendEndCalendar.getTime(), "H:mm");
                endTimeBtnWeekend.setText(weekendEndTime);
                saveCurrentSetting();
            }
        }).show(getFragmentManager(), "EndWeekendTimePiker");
    }

    /**
     * Writes the four strings to their buttons and reparses each into its calendar.
     */
    private void showTimes() {
        startTimeBtnWork.setText(workdayStartTime);
        endTimeBtnWork.setText(workdayEndTime);
        startTimeBtnWeekend.setText(weekendStartTime);
        endTimeBtnWeekend.setText(weekendEndTime);

        // Each parse has its own try, so one bad string keeps only that calendar at its previous
        // value, which is null on the first run. The other calendars still update.
        try {
            workdayStartCalendar = DateUtils.stringToCalendar(workdayStartTime, "H" + ":" + "mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            workdayEndCalendar = DateUtils.stringToCalendar(workdayEndTime, "H" + ":" + "mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            weekendStartCalendar = DateUtils.stringToCalendar(weekendStartTime, "H" + ":" + "mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            weekendEndCalendar = DateUtils.stringToCalendar(weekendEndTime, "H" + ":" + "mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * The switch enables or disables the four time buttons and the row children, and dims both
     * rows to half opacity when off.
     */
    CompoundButton.OnCheckedChangeListener dayLimitSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (compoundButton.getId() == R.id.setting_day_limit_switch) {
                changed = true;
                if (isChecked) {
                    AnalyticsUtils.onEvent(app, "U5_disable_period_on");
                    settingLimitWorkdayView.setAlpha(1f);
                    settingLimitWeekendView.setAlpha(1f);
                } else {
                    AnalyticsUtils.onEvent(app, "U5_disable_period_off");
                    settingLimitWorkdayView.setAlpha(0.5f);
                    settingLimitWeekendView.setAlpha(0.5f);
                }
                startTimeBtnWork.setEnabled(isChecked);
                startTimeBtnWeekend.setEnabled(isChecked);
                endTimeBtnWork.setEnabled(isChecked);
                endTimeBtnWeekend.setEnabled(isChecked);
                settingLimitWorkdayView.setChildClickable(isChecked);
                settingLimitWeekendView.setChildClickable(isChecked);
            }
            // Runs even for other buttons; saveCurrentSetting itself ignores calls made before
            // loading finishes.
            saveCurrentSetting();
        }
    };

    // Stores the current setting locally and uploads it when a network is available
    private void saveCurrentSetting() {

        // Skips saves triggered while showSetting is still applying values.
        if (!settingLoaded) {
            return;
        }
        String startTime;
        String endTime;
        String weekendStart;
        String weekendEnd;
        startTime = workdayStartTime;
        endTime = workdayEndTime;
        weekendStart = weekendStartTime;
        weekendEnd = weekendEndTime;

        // Reusing the loaded object keeps its other fields in the JSON; only the time, switch and
        // duration fields are overwritten.
        if (settingInfo == null) {
            settingInfo = new SettingInfo();
        }
        SettingEntity setting = new SettingEntity();
        settingInfo.workdayStartTime = startTime;
        settingInfo.workdayEndTime = endTime;
        settingInfo.sundayStartTime = weekendStart;
        settingInfo.sundayEndTime = weekendEnd;
        settingInfo.canSettingPlay = settingDayLimitSwitch.isChecked();
        settingInfo.canSettingPlayTime = watchLimitEnabled;
        settingInfo.witchDuration = watchDuration;
        // The whole SettingInfo, including fields not edited here, becomes the JSON payload.
        setting.setSettingInfo(GsonUtils.toJson(settingInfo));
        // The entity is tagged with the stored device id.
        setting.setUdid(DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
        saveSetting(setting);
        // The language type is reapplied on every save from isPriorityEnglish, which this screen
        // never changes.
        LanguageConfig.getInstance(this).setLanguageType(settingInfo.isPriorityEnglish ? LanguageConfig.TYPE_ENGLISH : LanguageConfig.TYPE_CHINESE);
        // On a mobile connection, downloads start only when canLookAt4G is set.
        // checkNetworkForCache runs on mobile whatever that flag is.
        if (NetworkUtil2.isMobileNetwork(app)) {
            if (settingInfo.canLookAt4G) {
                startDownloads();
            }
            checkNetworkForCache();
        }
        // With a token, the setting is saved under the user; otherwise it goes through the
        // anonymous save. Offline, only the local save above happens.
        if (NetworkUtil2.isNetworkAvailable(app)) {
            if (hasToken()) {
                settingPresenter.saveUserSetting(getCachedToken(), setting);
            } else {
                settingPresenter.saveSetting(setting);
            }
        }
    }

    /**
     * Pending presenter requests are cancelled when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingPresenter != null) {
            settingPresenter.cancelRequests();
        }
    }

    /**
     * The remaining SettingView callbacks are empty here, so save results and other presenter
     * replies are not acted on by this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity customAttrs) {
    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo serviceInfo) {
    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity logOssEntity) {
    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {
    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {
    }

    /**
     * A non-null server setting is stored locally before being shown. A null reply still goes
     * through showSetting, which keeps the current values and refreshes the times.
     */
    @Override
    public void getSettingCallBack(SettingEntity setting) {
        if (setting != null) {
            saveSetting(setting);
        }
        showSetting(setting);
    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity userDevice) {
    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String action) {
    }

}
