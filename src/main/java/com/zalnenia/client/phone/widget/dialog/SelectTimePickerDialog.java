/*
 * Shows a time-of-day picker dialog. A static factory stores the caller's context, starting
 * Calendar, full-screen flag and listener on a new instance. onCreateDialog then inflates the
 * layout, binds views, sizes the window and calls initView and initData in that order. initView
 * scales the title and button layout through ResolutionUtil. initData builds a wheel TimePicker
 * over 00:00 to 23:59, preselects the starting hour and minute, and embeds the picker's content
 * view in the wheel container. Confirm makes the picker submit, which passes the chosen hour and
 * minute as ints to the listener before the dialog closes; cancel only closes it.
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

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.Calendar;

public class SelectTimePickerDialog extends BaseDialogFragment {

    /**
     * Controls whether onCreateDialog hides the system UI on the dialog window; the three-argument
     * factory always passes true.
     */
    private boolean isFullScreen = true;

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
    /**
     * Supplies the preselected hour and minute; when null, initData sets no selection.
     */
    private Calendar initCal;
    private Context mContext;
    @BindView(R.id.picker_info_root_view)
    RelativeLayout pickerInfoRootView;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    /**
     * Null until initData creates it, which is why the confirm handler checks it before calling
     * onSubmit.
     */
    private TimePicker picker;

    /**
     * Receives the picked time; when null, confirm only dismisses the dialog.
     */
    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;

    /**
     * Same as the four-argument factory with isFullScreen set to true.
     */
    public static SelectTimePickerDialog getInstance(Context context, Calendar initCal, OnDialogListener onDialogListener) {
        return getInstance(context, initCal, true, onDialogListener);
    }

    /**
     * All four values are written straight onto the new instance, and onCreateDialog and initData
     * read them later, so the instance must be shown after this returns.
     */
    public static SelectTimePickerDialog getInstance(Context context, Calendar initCal, boolean isFullScreen, OnDialogListener onDialogListener) {
        SelectTimePickerDialog dialog = new SelectTimePickerDialog();
        dialog.mContext = context;
        dialog.initCal = initCal;
        dialog.isFullScreen = isFullScreen;
        dialog.onDialogListener = onDialogListener;
        return dialog;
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

        // Binding and resolutionUtil must both be ready before initView and initData, because
        // those methods read the bound views and scale every size through ResolutionUtil.
        ButterKnife.bind(this, view);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The window width is the same scaled 1008-unit width that initView gives the info panel,
        // and the height is the full height reported by ResolutionUtil.
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1008f),resolutionUtil.getHeight());
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAlphaAnimStyle;

        initView();
        initData();
        return dialog;
    }

    /**
     * Writes scaled sizes into the views' existing LayoutParams. The casts assume each view's
     * parent type: FrameLayout for the info root, RelativeLayout for the title and button row, and
     * LinearLayout for the two buttons. Any other parent type throws ClassCastException.
     */
    private void initView() {
        FrameLayout.LayoutParams infoParams = (FrameLayout.LayoutParams) pickerInfoRootView.getLayoutParams();
        infoParams.width = resolutionUtil.px2dp2pxWidth(1008f);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) pickerTitle.getLayoutParams();
        titleParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        titleParams.bottomMargin = resolutionUtil.px2dp2pxHeight(80f);
        pickerTitle.setTextSize(resolutionUtil.px2sp2px(51.8f));
        pickerTitle.setText("请选择时间");

        RelativeLayout.LayoutParams btnParentViewParams = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        btnParentViewParams.topMargin = resolutionUtil.px2dp2pxHeight(86f);
        btnParentViewParams.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);

        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        // Both buttons get the same scaled size, and only confirm gets a left margin, which spaces
        // it from the view before it in the row.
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
        picker = new TimePicker(getActivity(), 3);
        picker.setUseWeight(false);
        picker.setResetWhileWheel(false);
        // selectable range 00:00 - 23:59
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        // Only HOUR_OF_DAY (0 to 23) and MINUTE are read, so the date part is ignored; for
        // example, a Calendar at 14:05 preselects 14 and 5.
        if (initCal != null) {
            picker.setSelectedItem(initCal.get(Calendar.HOUR_OF_DAY), initCal.get(Calendar.MINUTE));
        }
        picker.setCycleDisable(false);

        // The divider settings (colour, ratio and a thickness scaled from 2.88 height units) are
        // built once and handed to the picker as one config.
        WheelView.DividerConfig baseStyle = new WheelView.DividerConfig();
        baseStyle.setColor(0xFFE5E4DD);
        baseStyle.setRatio(.74f);
        baseStyle.setThick(resolutionUtil.px2dp2pxHeight(2.88f));
        picker.setDividerConfig(baseStyle);
        picker.setTextPadding(30);
        picker.setGravity(Gravity.CENTER);
        picker.setOffset(2);
        picker.setTextColor(0xFF333333, 0x4D333333);
        picker.setTextSize(20);
        picker.setLineSpaceMultiplier(2.3f);
        picker.setLabel(":", "");
        picker.setLabelTextColor(0xFF333333);
        // The picker reports hour and minute as strings, which are parsed to ints; for example,
        // "09" and "05" become 9 and 5. This listener is reached through picker.onSubmit in the
        // confirm handler.
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if (onDialogListener != null) {
                    onDialogListener.onTimePicked(Integer.parseInt(hour), Integer.parseInt(minute));
                }
            }
        });
        // Only the picker's content view is used, placed inside this dialog's container rather
        // than shown as a separate popup.
        wheelviewContainer.addView(picker.getContentView());

    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        dismiss();
    }

    /**
     * Submits before dismissing, so the listener gets the time while the picker still holds the
     * selection.
     */
    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        if (picker != null) {
            picker.onSubmit();
        }
        dismiss();
    }

    public interface OnDialogListener {
        void onTimePicked(int hour, int minute);
    }
}
