/*
 * Shows a fixed-size promotional dialog whose title, subtitle and button labels come from an
 * AdvertConfigEntity.ConfigInfo, and reports the user's choice through OnDialogListener.
 * getInstance stores the config and listener. onCreateDialog then builds a title-less Dialog with
 * system UI hidden, binds views with ButterKnife, and calls initView to fill the texts and rescale
 * the dimensions through ResolutionUtil. Outside taps and the back key do not close it, so in the
 * shown code only the two buttons dismiss it, each after notifying the listener.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.utils.ResolutionUtil;

public class ReceiveVipTipFrameDialog extends BaseDialogFragment {
    private Context mContext;
    /**
     * May be null; both button handlers check it before calling it and dismiss regardless.
     */
    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;

    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.desc_view)
    TextView descView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.btn_parent_view)
    RelativeLayout btnParentView;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;


    /**
     * Source of the displayed texts. When it is null, initView leaves the layout's own texts and
     * sizes untouched.
     */
    private AdvertConfigEntity.ConfigInfo beginConfig;

    public interface OnDialogListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * The three values are assigned directly on the new instance, and none of them is checked for
     * null here.
     */
    public static ReceiveVipTipFrameDialog getInstance(Context mContext,
                                                       AdvertConfigEntity.ConfigInfo beginConfig,
                                                       OnDialogListener onDialogListener) {
        ReceiveVipTipFrameDialog fragment = new ReceiveVipTipFrameDialog();
        fragment.mContext = mContext;
        fragment.beginConfig = beginConfig;
        fragment.onDialogListener = onDialogListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_free_vip_view, null);
        Dialog mDialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(mDialog.getWindow().getDecorView());
        ButterKnife.bind(this, contentView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // This runs only after ButterKnife.bind and the resolutionUtil assignment, because
        // initView reads both the bound views and the scaler.
        initView();
        // Returning true for KEYCODE_BACK consumes the key, so back never cancels the dialog;
        // every other key falls through to default handling.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return mDialog;
    }

    private void initView() {
        // Without a config, all text setting and all resizing below are skipped, so the dialog
        // shows the layout's defaults.
        if (null == beginConfig) {
            return;
        }
        // The title has no fallback; TextView displays an empty string when given null.
        titleView.setText(beginConfig.getTitle());
        String descStr = beginConfig.getSubhead();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the
        // built-in text.
        descView.setText(TextUtils.isEmpty(descStr) ? "会员专享幼点棒全球优选启蒙内容" : descStr);
        String confirmStr = beginConfig.getMainButton();
        String cancelStr = beginConfig.getViceButton();
        confirmBtn.setText(TextUtils.isEmpty(confirmStr) ? "立即登录" : confirmStr);
        cancelBtn.setText(TextUtils.isEmpty(cancelStr) ? "不再提示" : cancelStr);

        // Sizes are given as design-pixel values and converted by ResolutionUtil's width, height
        // or text conversion. The params objects are changed in place before the dialog's first
        // layout, so that layout uses the new values.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        containerParams.width = resolutionUtil.px2dp2pxWidth(871.2f);
        containerParams.topMargin = resolutionUtil.px2dp2pxHeight(129.6f);
        layoutRootView.setPadding(0, 0, 0, resolutionUtil.px2dp2pxHeight(92.16f));
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        // Matching the header image width to the card width keeps the image spanning the full
        // card.
        topParams.width = containerParams.width;
        topParams.height = resolutionUtil.px2dp2pxHeight(259.2f);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.topMargin = resolutionUtil.px2dp2pxHeight(172.8f);
        titleView.setPadding(resolutionUtil.px2dp2pxWidth(86.4f), 0,
                resolutionUtil.px2dp2pxWidth(86.4f), 0);
        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        descParams.topMargin = resolutionUtil.px2dp2pxHeight(28f);
        descView.setPadding(resolutionUtil.px2dp2pxWidth(86.4f), 0,
                resolutionUtil.px2dp2pxWidth(86.4f), 0);
        RelativeLayout.LayoutParams btnRootParams = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        btnRootParams.topMargin = resolutionUtil.px2dp2pxHeight(80f);
        RelativeLayout.LayoutParams confirmBtnParams = (RelativeLayout.LayoutParams) confirmBtn.getLayoutParams();
        confirmBtnParams.width = resolutionUtil.px2dp2pxWidth(288f);
        // Height uses the width conversion, like the width does, so each button keeps its 288 by
        // 103.68 proportion as the screen width changes.
        confirmBtnParams.height = resolutionUtil.px2dp2pxWidth(103.68f);
        RelativeLayout.LayoutParams cancelBtnParams = (RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();
        cancelBtnParams.width = resolutionUtil.px2dp2pxWidth(288f);
        cancelBtnParams.height = resolutionUtil.px2dp2pxWidth(103.68f);
        // Only cancelBtn gets a side margin; confirmBtn keeps whatever margins the layout defines.
        cancelBtnParams.rightMargin = resolutionUtil.px2dp2pxWidth(38.88f);


        // TextView.setTextSize(float) interprets its argument in sp units.
        titleView.setTextSize(resolutionUtil.px2sp2px(51.84f));
        descView.setTextSize(resolutionUtil.px2sp2px(34.56f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }


    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        if (onDialogListener != null) {
            onDialogListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        if (onDialogListener != null) {
            onDialogListener.onConfirm();
        }
        dismiss();
    }
}
