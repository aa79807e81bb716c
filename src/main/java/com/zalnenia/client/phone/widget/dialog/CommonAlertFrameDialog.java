/*
 * Shows a modal alert card with a message and cancel and confirm buttons, topped by a picture
 * chosen from the type, or with no picture for TYPE_TEXT. getInstance stores the texts, type,
 * full-screen flag and listener on a new instance. onCreateDialog inflates and binds the layout,
 * then initView sizes the card and buttons through resolutionUtil and fills in the texts and
 * image. The buttons call the listener and then dismiss. The back key dismisses first and then
 * calls onCancel, or, for TYPE_4G, calls onBack only when the listener implements
 * OnKeyCodeBackListener.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * Function:通用对话框
 */
@SuppressLint("ValidFragment")
public class CommonAlertFrameDialog extends BaseDialogFragment {

    private Context mContext;
    private OnDialogListener onDialogListener;
    /**
     * Defaults to true; when false, onCreateDialog leaves the system bars visible.
     */
    private boolean isFullScreen = true;

    /**
     * Shorthand for the overload below, with isFullScreen set to true.
     */
    public static CommonAlertFrameDialog getInstance(Context mContext, String message, String okString, String cancelString, int type, OnDialogListener onDialogListener) {
        return getInstance(mContext, message, okString, cancelString, type, true, onDialogListener);
    }

    /**
     * Values go straight into fields and are read only later, in onCreateDialog and initView.
     */
    public static CommonAlertFrameDialog getInstance(Context mContext, String message, String okString, String cancelString, int type,
                                                     boolean isFullScreen, OnDialogListener onDialogListener) {
        CommonAlertFrameDialog commonAlertFrameDialog = new CommonAlertFrameDialog();
        commonAlertFrameDialog.message = message;
        commonAlertFrameDialog.okString = okString;
        commonAlertFrameDialog.cancelString = cancelString;
        commonAlertFrameDialog.type = type;

        commonAlertFrameDialog.isFullScreen = isFullScreen;
        commonAlertFrameDialog.mContext = mContext;
        commonAlertFrameDialog.onDialogListener = onDialogListener;
        return commonAlertFrameDialog;
    }

    private String message;
    private String okString;
    private String cancelString;
    /**
     * One of the TYPE_ constants; it decides the top image, the card spacing and what the back key
     * does.
     */
    private int type;
    public static final int TYPE_NETWORK = 0;
    public static final int TYPE_WARN = 1;
    public static final int TYPE_CLEAR = 2;
    /**
     * The only type whose back key goes to onBack instead of onCancel.
     */
    public static final int TYPE_4G = 5;
    public static final int TYPE_COURSE = 6;
    /**
     * Hides the top image and uses tighter top spacing.
     */
    public static final int TYPE_TEXT = 7;
    //分辨率适配
    private ResolutionUtil resolutionUtil;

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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_common_alert_view, null);
        Dialog dialog = new Dialog(this.getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        // The system bars are hidden on the window's decor view only in full-screen mode.
        if (isFullScreen) PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Views must be bound, and resolutionUtil assigned, before initView reads them.
        ButterKnife.bind(this, rootView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        // Every key event returns true, so no key reaches the dialog's default handling, and only
        // a back-key press acts. Back is handled on ACTION_DOWN, so the matching ACTION_UP does
        // nothing. The ACTION_DOWN case has no break and falls into ACTION_UP's break.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                // Here dismiss runs before the listener call, the reverse of the
                                // button handlers. For TYPE_4G with a listener that only
                                // implements OnDialogListener, back closes the dialog with no
                                // callback at all.
                                if (type != TYPE_4G) {
                                    dismiss();
                                    if (onDialogListener != null) onDialogListener.onCancel();
                                } else {
                                    dismiss();
                                    if (onDialogListener instanceof OnKeyCodeBackListener) {
                                        ((OnKeyCodeBackListener) onDialogListener).onBack();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    case KeyEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        return dialog;
    }

    private void initView() {
        // Horizontal padding and text size shared by the card and its three text views.
        int leftRightMargin = resolutionUtil.px2dp2pxWidth(92.2f);
        int textSize = resolutionUtil.px2sp2px(43.2f);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) logoutRootView.getLayoutParams();
        // Card width; the top image reuses it below.
        lp.width = resolutionUtil.px2dp2pxWidth(870);
        // TYPE_TEXT hides the image and moves the card to the top with smaller padding. For the
        // other types, in the design values passed to resolutionUtil, the image is 259.2 tall, the
        // card starts 129.6 down and pads its content by 172.8, so the text begins at 302.4, past
        // the image's height.
        if (type == TYPE_TEXT) {
            logoutRootView.setPadding(leftRightMargin, resolutionUtil.px2dp2pxHeight(103.68f), leftRightMargin, 0);
            topTipImg.setVisibility(View.GONE);
            lp.topMargin = 0;
        } else {
            logoutRootView.setPadding(leftRightMargin, resolutionUtil.px2dp2pxHeight(172.8f), leftRightMargin, 0);
            lp.topMargin = resolutionUtil.px2dp2pxHeight(129.6f);
        }
        // Like the card's cast, this requires a FrameLayout parent.
        FrameLayout.LayoutParams lpImg = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        lpImg.width = lp.width;
        lpImg.height = resolutionUtil.px2dp2pxHeight(259.2f);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        lp2.topMargin = resolutionUtil.px2dp2pxHeight(64.8f);
        lp2.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        // Both buttons get the same size, and only confirm gets a left margin.
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        lp3.width = resolutionUtil.px2dp2pxHeight(288);
        lp3.height = resolutionUtil.px2dp2pxHeight(103.68f);
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        lp4.width = resolutionUtil.px2dp2pxHeight(288);
        lp4.height = resolutionUtil.px2dp2pxHeight(103.68f);
        lp4.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        logoutTipId.setTextSize(textSize);
        cancelBtn.setTextSize(textSize);
        confirmBtn.setTextSize(textSize);

        // A null string shows as empty text.
        logoutTipId.setText(message);
        confirmBtn.setText(okString);
        cancelBtn.setText(cancelString);
        Drawable drawable = null;
        // WARN, CLEAR and COURSE share one image. TYPE_TEXT and unknown values leave drawable
        // null, so the layout's own image stays (it is hidden anyway for TYPE_TEXT).
        switch (type) {
            case TYPE_NETWORK:
                drawable = getResources().getDrawable(R.drawable.dialog_top_tip_network_img);
                break;
            case TYPE_TEXT:
                break;
            case TYPE_WARN:
            case TYPE_CLEAR:
            case TYPE_COURSE:
                drawable = getResources().getDrawable(R.drawable.dialog_top_tip_clear_img);
                break;
            case TYPE_4G:
                drawable = getResources().getDrawable(R.drawable.dialog_top_tip_warn_img);
                break;
            default:
                break;
        }
        if (drawable != null) topTipImg.setImageDrawable(drawable);
    }

    /**
     * The listener is told before dismiss, the same order as confirm below.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        if (onDialogListener != null) onDialogListener.onCancel();
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        if (onDialogListener != null) onDialogListener.onConfirm();
        dismiss();
    }

    /**
     * onCancel comes from the cancel button and, for every type except TYPE_4G, from the back key.
     */
    public interface OnDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Implement this for TYPE_4G dialogs to learn of back presses; it also receives the usual
     * button callbacks.
     */
    public interface OnKeyCodeBackListener extends OnDialogListener {
        void onBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
