/*
 * Presents a year-month-day wheel picker inside a dialog and returns the chosen date through
 * OnDialogListener, with a zero-based month as in Calendar.MONTH. getInstance stores the initial,
 * minimum and maximum Calendars plus the listener. onCreateDialog sizes the window, binds the
 * views and calls initView for layout, then initData builds the picker and adds its view to
 * wheelviewContainer. Confirm submits the picker's selection and dismisses; cancel or a tap
 * outside dismisses with no callback.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ResolutionUtil;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 年月日时间选择器
 */
public class SelectDatePickerDialog extends BaseDialogFragment {
    private Context mContext;
    private OnDialogListener onDialogListener;

    //wheelView
    private DatePicker picker;
    /**
     * The preselected date; initData may replace it with the current time or with minCal.
     */
    private Calendar initCal;
    /**
     * The lower bound; initData substitutes 1990-01-01 when it is null.
     */
    private Calendar minCal;
    /**
     * The upper bound; when null, no range end is set on the picker.
     */
    private Calendar maxCal;

    //resolution
    private ResolutionUtil resolutionUtil;

    @BindView(R.id.picker_title)
    TextView pickerTitle;
    @BindView(R.id.wheelview_container)
    LinearLayout wheelviewContainer;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.picker_info_root_view)
    RelativeLayout pickerInfoRootView;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    public interface OnDialogListener {
        void onDatePicked(int year, int month, int day);
    }

    /**
     * Any argument may be null. initData handles each null Calendar, and a null context means no
     * picker is built.
     */
    public static SelectDatePickerDialog getInstance(Context mContext,
                                                     Calendar initCal,
                                                     Calendar minCal,
                                                     Calendar maxCal,
                                                     OnDialogListener onDialogListener) {
        SelectDatePickerDialog fragment = new SelectDatePickerDialog();
        fragment.mContext = mContext;
        fragment.initCal = initCal;
        fragment.minCal = minCal;
        fragment.maxCal = maxCal;
        fragment.onDialogListener = onDialogListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_time_view, null);
        Dialog mDialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        PhoneUiHelper.hideSystemUi(mDialog.getWindow().getDecorView());
        ButterKnife.bind(this, contentView);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The window width is the same scaled 1008 design pixels as pickerInfoRootView, and the
        // height is ResolutionUtil's getHeight().
        mDialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1008f), resolutionUtil.getHeight());
        mDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAlphaAnimStyle;

        // Both methods run after ButterKnife.bind and the resolutionUtil assignment because they
        // read the bound views and the scaler.
        initView();
        initData();
        return mDialog;
    }

    private void initView() {
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) pickerInfoRootView.getLayoutParams();
        rootParams.width = resolutionUtil.px2dp2pxWidth(1008f);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) pickerTitle.getLayoutParams();
        titleParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        titleParams.bottomMargin = resolutionUtil.px2dp2pxHeight(80f);
        pickerTitle.setTextSize(resolutionUtil.px2sp2px(51.8f));
        pickerTitle.setText("请选择孩子生日");
        RelativeLayout.LayoutParams btnRootParams = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        btnRootParams.topMargin = resolutionUtil.px2dp2pxHeight(86f);
        btnRootParams.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        // Button width and height both use the height conversion, so the 288 by 103.68 proportion
        // holds on any screen.
        cancelParams.width = resolutionUtil.px2dp2pxHeight(288f);
        cancelParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        confirmParams.width = resolutionUtil.px2dp2pxHeight(288f);
        confirmParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        confirmParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }


    private void initData() {
        // Without a context no picker is created, so picker stays null and confirm only dismisses.
        if (null == mContext) {
            return;
        }
        // mode 0: year, month and day wheels
        picker = new DatePicker((Activity) mContext, 0);
        picker.setUseWeight(false);
        picker.setTextPadding(30);
        picker.setGravity(Gravity.CENTER);
        // A parse failure is only logged, which leaves minCal null so no range start is set.
        if (minCal == null) {
            try {
                minCal = DateUtils.stringToCalendar("1990-01-01", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (minCal != null) {
            // Calendar.MONTH is zero-based while the picker takes 1-based months, hence the +1.
            // For example, 1990-01-01 has MONTH 0 and is passed as 1990, 1, 1.
            picker.setRangeStart(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH) + 1, minCal.get(Calendar.DAY_OF_MONTH));
        }
        if (maxCal != null) {
            picker.setRangeEnd(maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH) + 1, maxCal.get(Calendar.DAY_OF_MONTH));
        }
        if (initCal != null) {
            // The preselection is clamped. A future date becomes the current time; otherwise a
            // date earlier than minCal becomes minCal itself. When minCal is null, before()
            // returns false for the non-Calendar argument, so no lower clamp happens.
            if (initCal.after(Calendar.getInstance())) {
                initCal = Calendar.getInstance();
            } else if (initCal.before(minCal)) {
                initCal = minCal;
            }
            picker.setSelectedItem(initCal.get(Calendar.YEAR), initCal.get(Calendar.MONTH) + 1, initCal.get(Calendar.DAY_OF_MONTH));
        }
        picker.setResetWhileWheel(false);
        picker.setOffset(2);
        // Divider thickness is scaled from 2.88 design pixels with the height conversion, like the
        // other vertical sizes.
        WheelView.DividerConfig topLineConfig = new WheelView.DividerConfig();
        topLineConfig.setColor(-1710883);
        topLineConfig.setRatio(0.74f);
        topLineConfig.setThick(resolutionUtil.px2dp2pxHeight(2.88f));
        picker.setDividerConfig(topLineConfig);
        picker.setTextColor(-13421773, 1295201075);
        picker.setTextSize(20);
        picker.setLineSpaceMultiplier(2.3f);
        picker.setLabel("", "", "");
        picker.setCycleDisable(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (onDialogListener != null) {
                    onDialogListener.onDatePicked(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                }
            }
        });
        // Embeds the picker's view in this dialog's own container; picker.show() is never called
        // in the shown code.
        wheelviewContainer.addView(picker.getContentView());
    }


    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        if (picker != null) {
            picker.onSubmit();
        }
        dismiss();
    }
}
