/*
 * Asks the user to join or renew a membership, with the wording chosen by the type given to
 * getInstance. onCreateDialog inflates and binds the layout, initView scales the box, margins,
 * buttons and text, and initData fills in the texts. A click on either button goes to
 * onClickAction, which reports to the optional listener and then closes the dialog; touching
 * outside also closes it.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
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

/**
 * 非会员或会员过期时提示开通、续费会员的双按钮对话框
 */
public class TwoButtonFrameDialog extends BaseDialogFragment {

    /**
     * Any other type keeps whatever texts the layout defines, since initData matches neither
     * value.
     */
    public static final int TYPE_NOT_VIP=0x0001;     // 非会员
    public static final int TYPE_VIP_EXPIRED=0x0002;     // 会员过期
    @BindView(R.id.desc_view)
    TextView descView;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.btn_line)
    LinearLayout btnLine;

    private Context mContext;

    /**
     * May be null; onClickAction checks it before each call.
     */
    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;
    private int type;

    public static TwoButtonFrameDialog getInstance(Context context, int type, OnDialogListener onDialogListener) {

        TwoButtonFrameDialog twoButtonFrameDialog = new TwoButtonFrameDialog();
        twoButtonFrameDialog.mContext = context;
        twoButtonFrameDialog.type = type;
        twoButtonFrameDialog.onDialogListener = onDialogListener;
        return twoButtonFrameDialog;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_two_button_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Bind before initView and initData, which both dereference the bound views; initView also
        // needs resolutionUtil from the next line.
        ButterKnife.bind(this, dialogView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        initData();
        return dialog;
    }


    private void initData() {
        if (type==TYPE_NOT_VIP){
            descView.setText("抱歉，您还不是会员\n立即开通定制吧！");
            confirmBtn.setText("开通会员");
            cancelBtn.setText("取消");
        }else if (type==TYPE_VIP_EXPIRED){
            descView.setText("抱歉，您的会员已到期\n立即续费后定制吧！");
            confirmBtn.setText("立即续费");
            cancelBtn.setText("取消");
        }
    }


    /**
     * Values are fixed design sizes passed through resolutionUtil; the box width is set here, but
     * its height is left to the layout.
     */
    private void initView() {
        //设置框的宽度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(871.2f);
        // The bottom padding uses the same design value as the description's top margin, giving
        // equal space above the text and below the buttons.
        layoutRootView.setPadding(0,0,0,resolutionUtil.px2dp2pxHeight(103.68f));

        //设置描述文字和按钮栏的上边距
        RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        descLayoutParams.topMargin=resolutionUtil.px2dp2pxHeight(103.68f);
        RelativeLayout.LayoutParams lineLayoutParams= (RelativeLayout.LayoutParams) btnLine.getLayoutParams();
        lineLayoutParams.topMargin=resolutionUtil.px2dp2pxHeight(57.6f);

        LinearLayout.LayoutParams confirmBtnParams= (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        confirmBtnParams.width=resolutionUtil.px2dp2pxWidth(345.6f);
        confirmBtnParams.height=resolutionUtil.px2dp2pxWidth(103.68f);

        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));

        LinearLayout.LayoutParams cancelBtnParams= (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        cancelBtnParams.width=resolutionUtil.px2dp2pxWidth(345.6f);
        cancelBtnParams.height=resolutionUtil.px2dp2pxWidth(103.68f);
        cancelBtnParams.rightMargin=resolutionUtil.px2dp2pxWidth(57.6f);

        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));

        descView.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }

    @OnClick({R.id.confirm_btn, R.id.cancel_btn})
    void onClickAction(View view) {
        // The listener runs while the dialog is still showing, and both buttons dismiss whether or
        // not a listener was given.
        switch (view.getId()) {
            case R.id.cancel_btn:
                if (onDialogListener != null) {
                    onDialogListener.onCancel();
                }
                dismiss();
                break;
            case R.id.confirm_btn:
                if (onDialogListener != null) {
                    onDialogListener.onConfirm();
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Only onClickAction calls these, so closing the dialog by touching outside it reaches neither
     * method.
     */
    public interface OnDialogListener {

        void onCancel();

        void onConfirm();
    }
}
