/*
 * Shows a two-button prompt whose tip text and confirm label are chosen by type. getInstance
 * stores the type, full-screen flag and listener. onCreateDialog builds the dialog, hides system
 * UI only when full screen was requested, binds the views and calls initView to size and fill
 * them. The cancel button calls toEnter and the confirm button calls toLogin or toBind. Both
 * buttons set toNext before dismissing, so onDismiss calls toCancel only for other dismissals such
 * as a touch outside or the back key.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

public class OpenMiniProgramFrameDialog extends BaseDialogFragment {
    /**
     * initView picks texts for these two values; on confirm, TYPE_WX_LOGIN calls toLogin and every
     * other value calls toBind.
     */
    public static final int TYPE_WX_LOGIN = 0;
    public static final int TYPE_WX_BIND = 1;

    private int type;
    private Context mContext;
    /**
     * Defaults to true and decides whether onCreateDialog hides the system UI.
     */
    private boolean isFullScreen = true;

    /**
     * toLogin or toBind follow the confirm button, toEnter the cancel button, and toCancel any
     * dismissal not caused by either button.
     */
    public interface OnDialogListener {

        void toLogin();
        void toBind();
        void toEnter();
        void toCancel();

    }

    @BindView(R.id.logout_tip_id)
    TextView logoutTipId;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.logout_root_view)
    RelativeLayout logoutRootView;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;

    public static OpenMiniProgramFrameDialog getInstance(Context context, int type, OnDialogListener
            onDialogListener) {
        // Shorthand that always requests full screen.
        return getInstance(context, type, true, onDialogListener);
    }

    public static OpenMiniProgramFrameDialog getInstance(Context context, int type, boolean fullScreen,
                                                         OnDialogListener onDialogListener) {
        OpenMiniProgramFrameDialog dialog = new OpenMiniProgramFrameDialog();
        dialog.mContext = context;
        dialog.type = type;
        dialog.isFullScreen = fullScreen;
        dialog.onDialogListener = onDialogListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_open_miniprogram_view,
                null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A touch outside, like the back key on this cancelable dialog, dismisses without setting
        // toNext and so reports toCancel.
        dialog.setCanceledOnTouchOutside(true);
        if (isFullScreen) {
            PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        }
        ButterKnife.bind(this, view);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        initView();
        return dialog;
    }

    private void initView() {
        // The same scaled padding goes on both sides; the top padding is scaled separately and the
        // bottom is zero.
        int horizontalPadding = resolutionUtil.px2dp2pxWidth(92.2f);
        int dimentionPx = resolutionUtil.px2sp2px(43.2f);
        logoutRootView.setPadding(horizontalPadding, resolutionUtil.px2dp2pxHeight(126.72f), horizontalPadding,
                0);
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) logoutRootView
                .getLayoutParams();
        rootLayoutParams.width = resolutionUtil.px2dp2pxWidth(870.0f);
        rootLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(175.68f);

        FrameLayout.LayoutParams topImgParams = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        topImgParams.width = rootLayoutParams.width;
        topImgParams.height = resolutionUtil.px2dp2pxHeight(259.2f);


        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams)
                btnParentView.getLayoutParams();
        btnLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(72.0f);
        btnLayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(72.0f);

        LinearLayout.LayoutParams cBtnLayoutParams = (LinearLayout.LayoutParams) cancelBtn
                .getLayoutParams();
        cBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(253.4f);
        cBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);

        LinearLayout.LayoutParams oBtnLayoutParams = (LinearLayout.LayoutParams) confirmBtn
                .getLayoutParams();
        oBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(345.6f);
        oBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        oBtnLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        logoutTipId.setTextSize(dimentionPx);
        cancelBtn.setTextSize(dimentionPx);
        confirmBtn.setTextSize(dimentionPx);

        // Both types give the cancel button the same label; only the tip text and the confirm
        // label differ.
        switch (type) {
            case TYPE_WX_LOGIN:
                logoutTipId.setText(ZalneNiaApplication.getInstance().getResources()
                        .getString(R.string.setting_open_miniprogram_login_itle));
                cancelBtn.setText("直接进入");
                confirmBtn.setText("微信登录进入");
                break;
            case TYPE_WX_BIND:
                logoutTipId.setText(ZalneNiaApplication.getInstance().getResources()
                        .getString(R.string.setting_open_miniprogram_bind_itle));
                cancelBtn.setText("直接进入");
                confirmBtn.setText("微信授权进入");
                break;
            // Any other type leaves the texts from the layout unchanged.
            default:
                break;

        }
    }

    /**
     * Set by either button so that onDismiss can tell a button choice apart from any other
     * dismissal.
     */
    private boolean toNext;

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        // Set before the callback and dismiss so that onDismiss, which runs after dismissal, skips
        // toCancel.
        toNext = true;
        if (onDialogListener != null) {
            onDialogListener.toEnter();
        }
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        toNext = true;
        if (onDialogListener != null) {
            // The else branch covers TYPE_WX_BIND and any other type value.
            if (type == TYPE_WX_LOGIN) {
                onDialogListener.toLogin();
            } else {
                onDialogListener.toBind();
            }
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires toCancel only when neither button led to this dismissal.
        if (!toNext && onDialogListener != null) {
            onDialogListener.toCancel();
        }
    }
}
