/*
 * Lets the user pick a playback limit from a wheel: unlimited, a number of episodes or a number of
 * minutes. getInstance stores its options in fields only, not in arguments. onCreateDialog
 * inflates the layout, binds and sizes the views, then initData builds the option table, chooses
 * the starting row and adds the wheel. The wheel's select listener keeps selectIndex current, and
 * confirm reads it: in player mode it writes the choice to LimitTimeConfig, then it reports to the
 * listener and dismisses. In settings mode the two episode options are removed from both lists, so
 * the wheel rows and typeList stay index-aligned.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.widget.WheelView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.prefs.LimitTimeConfig;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 播放计时
 */
public class PlayTimingFrameDialog extends BaseDialogFragment {
    /**
     * TYPE_PLAYER offers the episode options and saves the choice on confirm; TYPE_SETTING hides
     * the episode options and leaves saving to the listener.
     */
    public static final int TYPE_PLAYER = 1;
    public static final int TYPE_SETTING = 2;

    /**
     * A minute count matched against TimeTypeInfo.minute to choose the starting row when isOpen is
     * true.
     */
    private int initDuration;
    private Context mContext;
    private OnDialogListener onDialogListener;

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.picker_info_root_view)
    RelativeLayout pickerInfoRootView;
    @BindView(R.id.picker_title)
    TextView pickerTitle;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.wheelview_container)
    LinearLayout wheelviewContainer;

    private boolean isOpen = true;
    private boolean isFullScreen = true;
    private int type;

    private ResolutionUtil resolutionUtil;
    /**
     * An index into typeList and into the wheel's rows at the same time; it is valid only because
     * both lists get the same removals.
     */
    private int selectIndex;
    private List<TimeTypeInfo> typeList;

    public static PlayTimingFrameDialog getInstance(Context context, int type, boolean isOpen, int initDuration,
                                                    OnDialogListener onDialogListener) {
        // This short overload always asks for a full-screen dialog.
        return getInstance(context, type, isOpen, initDuration, true, onDialogListener);
    }

    public static PlayTimingFrameDialog getInstance(Context context, int type, boolean isOpen, int initDuration,
                                                    boolean isFullScreen, OnDialogListener onDialogListener) {
        PlayTimingFrameDialog playTimingFrameDialog = new PlayTimingFrameDialog();
        playTimingFrameDialog.mContext = context;
        playTimingFrameDialog.type = type;
        playTimingFrameDialog.isOpen = isOpen;
        playTimingFrameDialog.initDuration = initDuration;
        playTimingFrameDialog.isFullScreen = isFullScreen;
        playTimingFrameDialog.onDialogListener = onDialogListener;
        return playTimingFrameDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_time_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        if (isFullScreen) {
            PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        }

        ButterKnife.bind(this, view);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The window width is the scaled 1008 design px, and its height is the full screen height
        // reported by ResolutionUtil.
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1008),
                resolutionUtil.getHeight());
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAlphaAnimStyle;

        initView();
        initData();

        return dialog;
    }

    private void initData() {
        pickerTitle.setText("设置时长");
        // The three arrays are parallel by index. A duration of 1 means unlimited, -1 and -2 mean
        // one or two episodes, and other values are milliseconds. minute is 0 for the first three
        // rows; for example, "10分钟" at index 4 has duration 600000 and minute 10.
        String[] timeArr = { "不限", "播放1集", "播放2集", "5分钟", "10分钟", "20分钟", "30分钟", "40分钟", "50分钟", "60分钟"};
        long[] longArr = {1L, -1L, -2L, 5 * 60 * 1000L, 10 * 60 * 1000L, 20 * 60 * 1000L, 30 * 60 * 1000L, 40 * 60 * 1000L, 50 * 60 * 1000L, 60 * 60 * 1000L};
        int[] intArr = {0, 0, 0, 5, 10, 20, 30, 40, 50, 60};
        List<String> timeList = new ArrayList<>(Arrays.asList(timeArr));
        typeList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            TimeTypeInfo typeInfo = new TimeTypeInfo(timeList.get(i), longArr[i], intArr[i]);
            typeList.add(typeInfo);
        }

        // Removing index 1 twice drops "播放1集" and then "播放2集", which moved up into its place,
        // leaving [不限, 5分钟, 10分钟, …] in both lists.
        if (type == TYPE_SETTING) {
            timeList.remove(1);
            timeList.remove(1);
            typeList.remove(1);
            typeList.remove(1);
        }

        // The default row is 4, which is "10分钟" in player mode and "30分钟" in settings mode. A
        // match on minute replaces it, so initDuration 20 selects index 5 in player mode, and
        // initDuration 0 matches "不限" at index 0 first.
        if (isOpen) { //时长开关已打开
            selectIndex = 4;
            for (int i = 0; i < typeList.size(); i++) {
                if (initDuration == typeList.get(i).minute) {
                    selectIndex = i;
                    break;
                }
            }
        } else {
            selectIndex = 0;
        }

        // The wheel is not added if the context is null, the Activity is destroyed (checked from
        // API 17, where isDestroyed exists) or the fragment is detached; selectIndex keeps its
        // computed value.
        if (mContext != null) {
            if (mContext instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && ((Activity) mContext).isDestroyed()) {
                    return;
                }
            }
        } else return;

        if (isDetached()) return;

        WheelView mWheelView = createWheelView(timeList);
        wheelviewContainer.addView(mWheelView);
    }

    private WheelView createWheelView(List<String> list) {
        WheelView mWheelView = new WheelView(mContext);
        // The wheel opens on the row chosen in initData, so initData must set selectIndex before
        // this call.
        mWheelView.setItems(list, selectIndex);
        mWheelView.setUseWeight(false);
        mWheelView.setCycleDisable(false);
        // Unselected rows use a translucent version of the selected row's color.
        mWheelView.setTextColor(0x4D333333, 0xFF333333);
        mWheelView.setTextSize(20);
        mWheelView.setTextPadding(70);
        mWheelView.setGravity(Gravity.CENTER);
        mWheelView.setOffset(2);
        mWheelView.setLineSpaceMultiplier(2.3f);
        mWheelView.setTextSkewXOffset(0);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setRatio(0f);
        dividerConfig.setColor(0xFFE5E4DD);
        dividerConfig.setThick(resolutionUtil.px2dp2pxHeight(2.88f));
        mWheelView.setDividerConfig(dividerConfig);
        // Each scroll updates the shared selectIndex, which the confirm handler reads.
        mWheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectIndex = index;
            }
        });
        return mWheelView;
    }

    private void initView() {
        FrameLayout.LayoutParams infoRootViewParams = (FrameLayout.LayoutParams) pickerInfoRootView.getLayoutParams();
        infoRootViewParams.width = resolutionUtil.px2dp2pxWidth(1008);

        RelativeLayout.LayoutParams pickerTitleParams = (RelativeLayout.LayoutParams) pickerTitle.getLayoutParams();
        pickerTitleParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        pickerTitleParams.bottomMargin = resolutionUtil.px2dp2pxHeight(80);
        pickerTitle.setTextSize(resolutionUtil.px2sp2px(51.8f));

        RelativeLayout.LayoutParams btnParentParams = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        btnParentParams.topMargin = resolutionUtil.px2dp2pxHeight(86);
        btnParentParams.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);

        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        // Both buttons get the same scaled size, so the two sit evenly with the left margin
        // between them.
        cancelParams.width = resolutionUtil.px2dp2pxHeight(288);
        cancelParams.height = resolutionUtil.px2dp2pxHeight(103.68f);

        LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        confirmParams.width = resolutionUtil.px2dp2pxHeight(288);
        confirmParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        confirmParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        // Only player mode persists the choice; in settings mode only the listener learns of it.
        if (type == TYPE_PLAYER) {
            saveLimitTime(selectIndex);
        }

        if (onDialogListener != null) {
            // Row 0 reports the limit as off, with 30 as the minute value. Other rows report their
            // minute field, so an episode row in player mode reports (true, 0).
            if (selectIndex == 0) { //不限
                onDialogListener.onTimePicked(false, 30);
            } else {
                onDialogListener.onTimePicked(true, typeList.get(selectIndex).minute);
            }
        }
        dismiss();
    }

    /**
     * 保存限制时长config
     */
    private void saveLimitTime(int selectIndex) {
        LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).clear();
        LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).setLimitType(typeList.get(selectIndex).duration);
        if (typeList.get(selectIndex).duration == -1) {
            LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).setEpisode(1);
        } else if (typeList.get(selectIndex).duration == -2) {
            LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).setEpisode(2);
        }
    }

    /**
     * One row of the picker: its label, the value saved as the limit type, and the minute count
     * reported to the listener.
     */
    public class TimeTypeInfo {
        public String desc;
        public long duration;
        public int minute;

        public TimeTypeInfo(String desc, long duration, int minute) {
            this.desc = desc;
            this.duration = duration;
            this.minute = minute;
        }
    }

    /**
     * Receives whether a limit is on and its length in minutes.
     */
    public interface OnDialogListener {
        void onTimePicked(boolean isOpen, int minute);
    }
}
