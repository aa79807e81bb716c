/*
 * Shows a modal prompt with a message, a confirm button, a secondary button and a close icon,
 * whose labels and visibility depend on a type value of TYPE_LOGIN_LIMIT or TYPE_LOGIN_QUIT.
 * getInstance stores the type, message and listener; onCreateDialog inflates and binds the views,
 * then initView sizes them and initData sets texts and visibility by type. The two buttons map to
 * listener calls differently per type, while the back key and the close icon both go through
 * toCancel, which calls onCancel and dismisses.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * @ClassName: LoginTipFrameDialog
 * @Description: 提示对话框
 */
public class LoginTipFrameDialog extends BaseDialogFragment {

    /**
     * 限制类型
     */
    public static final int TYPE_LOGIN_LIMIT = 1;

    /**
     * 退出类型
     */
    public static final int TYPE_LOGIN_QUIT = 2;

    /**
     * 标题
     */
    @BindView(R.id.title_view)
    TextView titleView;

    /**
     * 取消按钮
     */
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    /**
     * 确认按钮
     */
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;

    /**
     * 按钮父容器
     */
    @BindView(R.id.btn_parent_view)
    RelativeLayout btnParentView;

    /**
     * 主容器
     */
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;

    /**
     * 关闭按钮
     */
    @BindView(R.id.dialog_dismiss_btn)
    ImageView dialogDismissBtn;

    private Context mContext;
    //类型
    private int type;
    //信息
    private String message;
    private ResolutionUtil resolutionUtil;
    //流程监听
    private OnDialogListener onDialogListener;

    /**
     * The listener may be null; every click path checks it and still dismisses.
     */
    public static LoginTipFrameDialog getInstance(Context mContext, int type, String message, OnDialogListener onDialogListener) {
        LoginTipFrameDialog loginTipFrameDialog = new LoginTipFrameDialog();
        loginTipFrameDialog.mContext = mContext;
        loginTipFrameDialog.type = type;
        loginTipFrameDialog.message = message;
        loginTipFrameDialog.onDialogListener = onDialogListener;
        return loginTipFrameDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_login_tip_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        ButterKnife.bind(this, rootView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Installed on the Dialog itself, so back presses reach toCancel instead of the Dialog's
        // default cancel.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //按返回键取消并关闭
                    toCancel();
                    // Consuming the event stops the Dialog from cancelling itself, so the listener
                    // runs before dismiss.
                    return true;
                }
                return false;
            }
        });
        // initView sets sizes and initData sets texts and visibility; both read bound fields, so
        // they must follow ButterKnife.bind.
        initView();
        initData();
        return dialog;
    }

    private void initData() {
        titleView.setText(message);
        // LIMIT shows both buttons with their own labels and hides the close icon, so only the two
        // buttons and the back key close it.
        if (type == TYPE_LOGIN_LIMIT) {
            confirmBtn.setText("我知道了");
            cancelBtn.setText("我的设备管理");
            cancelBtn.setVisibility(View.VISIBLE);
            dialogDismissBtn.setVisibility(View.GONE);
        } else if (type == TYPE_LOGIN_QUIT) {
            confirmBtn.setText("去登录");
            cancelBtn.setVisibility(View.GONE);
        }
    }

    private void initView() {
        //根布局
        FrameLayout.LayoutParams rootParms = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        // The cast requires layoutRootView's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        rootParms.width = resolutionUtil.px2dp2pxWidth(871.2f);
        //标题
        RelativeLayout.LayoutParams titleParms = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParms.topMargin = resolutionUtil.px2dp2pxHeight(108f);
        titleView.setPadding(resolutionUtil.px2dp2pxWidth(86.40f), 0, resolutionUtil.px2dp2pxWidth(86.40f), 0);
        //按钮
        RelativeLayout.LayoutParams buttonParms = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        buttonParms.topMargin = resolutionUtil.px2dp2pxHeight(92.16f);
        buttonParms.bottomMargin = resolutionUtil.px2dp2pxHeight(92.16f);
        RelativeLayout.LayoutParams sureParms = (RelativeLayout.LayoutParams) confirmBtn.getLayoutParams();
        sureParms.width = resolutionUtil.px2dp2pxWidth(288.00f);
        sureParms.height = resolutionUtil.px2dp2pxWidth(103.68f);

        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();
        // The secondary button is wider than confirm (374.4 against 288 before scaling), while
        // both share the same height value.
        parms.width = resolutionUtil.px2dp2pxWidth(374.4f);
        parms.height = resolutionUtil.px2dp2pxWidth(103.68f);
        parms.rightMargin = resolutionUtil.px2dp2pxWidth(38.88f);
        //关闭
        RelativeLayout.LayoutParams dismissParms = (RelativeLayout.LayoutParams) dialogDismissBtn.getLayoutParams();
        // Square close icon; equal padding on all sides leaves about 95 − 2 × 34.5 = 26 design
        // units for the image.
        dismissParms.width = dismissParms.height = resolutionUtil.px2dp2pxWidth(95f);
        int dismissBtnPadding = resolutionUtil.px2dp2pxWidth(34.50f);
        dialogDismissBtn.setPadding(dismissBtnPadding, dismissBtnPadding, dismissBtnPadding, dismissBtnPadding);

        // Title and both buttons use the same text size.
        titleView.setTextSize(resolutionUtil.px2sp2px(43.20f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.20f));
        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.20f));
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        // For QUIT this button reports a cancel, but for LIMIT it calls onConfirm(type); with any
        // other type it only dismisses.
        if (type == TYPE_LOGIN_QUIT) {
            if (onDialogListener != null) {
                onDialogListener.onCancel();
            }
        } else if (type == TYPE_LOGIN_LIMIT) {
            if (onDialogListener != null) {
                onDialogListener.onConfirm(type);
            }

        }
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        // The reverse of the cancel button's mapping: QUIT reports onConfirm(type), LIMIT reports
        // onCancel, and any other type only dismisses.
        if (type == TYPE_LOGIN_QUIT) {
            if (onDialogListener != null) {
                onDialogListener.onConfirm(type);
            }

        } else if (type == TYPE_LOGIN_LIMIT) {
            if (onDialogListener != null) {
                onDialogListener.onCancel();
            }
        }
        dismiss();
    }

    /**
     * The close icon behaves exactly like the back key.
     */
    @OnClick(R.id.dialog_dismiss_btn)
    public void onViewClicked() {
        toCancel();
    }

    /**
     * Ignores type: it always reports onCancel (when a listener is set), then dismisses.
     */
    private void toCancel() {
        if (onDialogListener != null) {
            onDialogListener.onCancel();
        }
        dismiss();
    }

    /**
     * onConfirm receives the dialog's type so one listener can tell the cases apart; in LIMIT it
     * comes from the secondary button, in QUIT from confirm.
     */
    public interface OnDialogListener {
        /**
         * 确定执行
         */
        void onConfirm(int type);

        /**
         * 取消回调
         */
        void onCancel();
    }
}
