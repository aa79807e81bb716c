/*
 * Shows a modal prompt with a header image, a title, a description and one or two buttons, and
 * logs analytics events when it is shown and when confirm is tapped. getInstance stores the
 * caller's texts, the single-button flag and the listener on a new fragment. onCreateDialog then
 * inflates the layout, binds the view fields, and calls initView, which sizes each view through
 * ResolutionUtil, fills in the texts and applies the flag. Button clicks notify the listener and
 * dismiss the fragment; the back key and outside taps do not close it.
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
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * @ClassName: FreeVipFrameDialog
 * @Description: 免费会员提示对话框
 */
public class FreeVipFrameDialog extends BaseDialogFragment {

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

    private Context mContext;
    /**
     * Assigned in onCreateDialog just before initView, which reads it for every size, so it must
     * be set before initView runs.
     */
    private ResolutionUtil resolutionUtil;
    //流程监听
    private OnDialogListener onDialogListener;
    /**
     * 顶部提示图片
     */
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    /**
     * 标题
     */
    @BindView(R.id.title_view)
    TextView titleView;
    /**
     * 描述
     */
    @BindView(R.id.desc_view)
    TextView descView;
    private String title;
    private String message;
    /**
     * When true, the cancel button is hidden, confirm reads "好的", and a confirm click dismisses
     * without calling the listener.
     */
    private boolean isOnlyOk;

    /**
     * Fields are filled directly on the new instance and read later by initView and the click
     * handlers; a null listener is allowed, and the buttons then only dismiss.
     */
    public static FreeVipFrameDialog getInstance(Context mContext, String title, String message, boolean isOk, OnDialogListener onDialogListener) {
        FreeVipFrameDialog freeVipFrameDialog = new FreeVipFrameDialog();
        freeVipFrameDialog.mContext = mContext;
        freeVipFrameDialog.title = title;
        freeVipFrameDialog.message = message;
        freeVipFrameDialog.isOnlyOk = isOk;
        freeVipFrameDialog.onDialogListener = onDialogListener;
        return freeVipFrameDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_free_vip_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Together with the back-key handler below, this leaves the two buttons as the way the
        // user closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Binding must happen before initView, which reads the bound fields; binding fails if any
        // required id is missing from the layout.
        ButterKnife.bind(this, rootView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // initView runs before the dialog is shown, so the layout params it edits in place are
        // applied on the first layout pass without a requestLayout call.
        initView();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key event, so the Dialog never cancels itself;
                // other keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //屏蔽返回键
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    private void initView() {
        titleView.setText(title);
        descView.setText(message);
        // This cast works only if layoutRootView's parent in the layout is a FrameLayout; any
        // other parent throws ClassCastException.
        FrameLayout.LayoutParams rootParms = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        rootParms.width = resolutionUtil.px2dp2pxWidth(871.2f);
        rootParms.topMargin = resolutionUtil.px2dp2pxHeight(129.6f);
        layoutRootView.setPadding(0,0,0,resolutionUtil.px2dp2pxHeight(92.16f));
        //顶部图片
        FrameLayout.LayoutParams tipImgParms = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        // Copies the root's computed width so the header image spans the same width as the card.
        tipImgParms.width = rootParms.width;
        tipImgParms.height = resolutionUtil.px2dp2pxHeight(259.20f);
        //标题
        RelativeLayout.LayoutParams titleParms = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParms.topMargin = resolutionUtil.px2dp2pxHeight(172.80f);
        titleView.setPadding(resolutionUtil.px2dp2pxWidth(86.40f),0,resolutionUtil.px2dp2pxWidth(86.40f),0);
        //描述
        RelativeLayout.LayoutParams descParms = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        descParms.topMargin = resolutionUtil.px2dp2pxHeight(28.00f);
        descView.setPadding(resolutionUtil.px2dp2pxWidth(86.40f),0,resolutionUtil.px2dp2pxWidth(86.40f),0);
        //按钮
        RelativeLayout.LayoutParams buttonParms = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        buttonParms.topMargin = resolutionUtil.px2dp2pxHeight(80.00f);
        RelativeLayout.LayoutParams sureParms = (RelativeLayout.LayoutParams) confirmBtn.getLayoutParams();
        sureParms.width = resolutionUtil.px2dp2pxWidth(288.00f);
        // Both buttons take their width and height from the same width-based values, so confirm
        // and cancel come out the same size.
        sureParms.height = resolutionUtil.px2dp2pxWidth(103.68f);

        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();
        parms.width = resolutionUtil.px2dp2pxWidth(288.00f);
        parms.height = resolutionUtil.px2dp2pxWidth(103.68f);
        parms.rightMargin = resolutionUtil.px2dp2pxWidth(38.88f);

        // setTextSize(float) treats its argument as sp, so each px2sp2px result is applied in sp
        // units.
        titleView.setTextSize(resolutionUtil.px2sp2px(51.84f));
        descView.setTextSize(resolutionUtil.px2sp2px(34.56f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.20f));
        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.20f));

        // Single-button mode: confirm stays visible and cancel is removed from layout entirely
        // (GONE, not INVISIBLE).
        if(isOnlyOk){
            cancelBtn.setVisibility(View.GONE);
            confirmBtn.setText("好的");
        }

        // Logged each time the dialog view is created, not once per getInstance call.
        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U2_gift_show");
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        if(onDialogListener != null){
            onDialogListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U2_gift_click");
        // The click event is logged in both modes, but onConfirm is skipped in single-button mode,
        // so that listener only ever sees onCancel from the cancel button.
        if(onDialogListener != null && !isOnlyOk){
            onDialogListener.onConfirm();
        }
        dismiss();
    }

    /**
     * onConfirm comes only from the confirm button in two-button mode; onCancel comes only from
     * the cancel button.
     */
    public interface OnDialogListener {
        void onConfirm();
        void onCancel();
    }
}
