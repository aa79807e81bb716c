/*
 * Shows a tip dialog with a fixed message and cancel/confirm buttons, and passes each button press
 * to an optional listener before closing. getInstance puts the context and listener on a new
 * fragment. onCreateDialog inflates the layout, binds the views and then runs initView, which
 * needs those bound fields. initView sets each size, margin and text size from a fixed design
 * value through ResolutionUtil's width-, height- and text-based helpers. Both click handlers call
 * the listener when one exists, then dismiss.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class AudioCacheErrorTipDialog extends BaseDialogFragment {

    private Context mContext;
    @BindView(R.id.logout_tip_id)
    TextView logoutTipId;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.logout_root_view)
    RelativeLayout logoutRootView;
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;

    private ResolutionUtil resolutionUtil;
    /**
     * The listener lives only in this field and is not in the fragment arguments, so a fragment
     * the system recreates has it null; both click handlers allow for that.
     */
    private OnDialogListener onDialogListener;

    public interface OnDialogListener{
        void onCancel();
        void onConfirm();
    }

    /**
     * The listener may be null. In that case both buttons only close the dialog.
     */
    public static AudioCacheErrorTipDialog getInstance(Context context, OnDialogListener listener){
        AudioCacheErrorTipDialog fragment = new AudioCacheErrorTipDialog();
        fragment.mContext = context;
        fragment.onDialogListener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_audio_cache_error_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        // The title feature has to be requested before setContentView, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Taps outside the card are ignored, so the two buttons are the touch path for closing it.
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Binding must come before initView, which dereferences every bound field.
        ButterKnife.bind(this, view);
        initView();
        return dialog;
    }

    private void initView(){
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // These casts depend on the parent types in the layout file: FrameLayout for the root card
        // and image, RelativeLayout for the text and button row, and LinearLayout for the buttons.
        // If a parent changes in XML, the matching cast throws ClassCastException.
        FrameLayout.LayoutParams logoutRootViewLayoutParams = (FrameLayout.LayoutParams) logoutRootView.getLayoutParams();
        logoutRootViewLayoutParams.width = resolutionUtil.px2dp2pxWidth(871.2f);
        logoutRootViewLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(129.6f);
        FrameLayout.LayoutParams topTipImgLayoutParams = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        // The header image copies the card's computed width so that it spans the card exactly.
        topTipImgLayoutParams.width = logoutRootViewLayoutParams.width;
        topTipImgLayoutParams.height = resolutionUtil.px2dp2pxHeight(259.2f);
        RelativeLayout.LayoutParams logoutTipIdLayoutParams = (RelativeLayout.LayoutParams) logoutTipId.getLayoutParams();
        logoutTipIdLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(172.8f);
        RelativeLayout.LayoutParams btnParentViewLayoutParams = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        btnParentViewLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        btnParentViewLayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(72f);
        LinearLayout.LayoutParams cancelBtnLayoutParams = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        LinearLayout.LayoutParams confirmBtnLayoutParams = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        // Button width and height both use the height-based conversion, so the buttons keep a
        // fixed aspect ratio. Only the gap between them uses the width-based one.
        cancelBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(288f);
        cancelBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        confirmBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(288f);
        confirmBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        confirmBtnLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        // TextView.setTextSize(float) reads its argument in sp, so px2sp2px's result is applied as
        // sp.
        logoutTipId.setTextSize(resolutionUtil.px2sp2px(43.2f));
        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        // Setting the text in code replaces any text from the layout. The embedded newline breaks
        // the message into two lines.
        logoutTipId.setText("当前播放的缓存文件损坏，\n请您删除后重新下载");
    }

    /**
     * The listener runs before dismiss, so its callback sees the dialog still showing.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        if (onDialogListener != null) {
            onDialogListener.onCancel();
        }
        dismiss();
    }

    /**
     * Same order as cancel: notify, then dismiss. Dismiss still happens when there is no listener.
     */
    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        if (onDialogListener != null) {
            onDialogListener.onConfirm();
        }
        dismiss();
    }

}
