/*
 * Shows a prompt when playback reaches paid content, an expired membership or content that members
 * may only play offline, with a confirm button and, for signed-out users, a login button.
 * getInstance sets the fields and also stores the type in the arguments, so onCreateDialog can
 * recover it after the fragment is recreated. onCreateDialog inflates the layout, binds the views,
 * sizes them in initView and then fills in text and images in initData. That order is required,
 * because initView computes the badge size that initData passes to the image loader. Each button
 * dismisses the dialog first and then notifies the listener.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.LoginMarkConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 提示播放付费内容 或者 会员到期
 */
public class PlayChargeFrameDialog extends BaseDialogFragment {
    /**
     * Prompt kinds; each one selects the text, button label and top image in initData, and confirm
     * passes it back to the listener.
     */
    public static final int TYPE_NOT_VIP = 1; //非会员
    public static final int TYPE_VIP_EXPIRED = 2; //会员已过期
    public static final int TYPE_NEED_LOGIN = 3;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    @BindView(R.id.desc_view)
    TextView descView;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_vip_img)
    ImageLoadView loginVipImg;

    /**
     * Set by the factory and restored from the arguments in onCreateDialog; any other value leaves
     * the text and images at their layout defaults.
     */
    private int type;
    private Context mContext;
    /**
     * The listener is not saved in the arguments, so a recreated instance has it null; the null
     * checks in the click handlers then let the buttons only dismiss.
     */
    private OnDialogListener onDialogListener;

    private ResolutionUtil resolutionUtil;
    /**
     * Set in initView as a side effect and then read in initData for the badge image request; they
     * are 0 if initData runs first.
     */
    private int imgWidth;
    private int imgHeight;

    public static PlayChargeFrameDialog getInstance(Context context, int type, OnDialogListener onDialogListener) {
        PlayChargeFrameDialog fragment = new PlayChargeFrameDialog();
        fragment.mContext = context;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.onDialogListener = onDialogListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The argument wins over the field; the field is used only as the fallback default when
        // the key is absent.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_play_charge_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog's window runs without system bars, so the dialog does not bring back the
        // status bar over a full-screen player.
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());

        // Binding must come before initView and initData, because both read the annotated view
        // fields.
        ButterKnife.bind(this, view);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        initView();
        initData();

        return dialog;
    }

    private void initData() {
        // The user counts as signed in when a non-empty token is stored; this decides the login
        // button and the badge below.
        boolean hasLogin = !TextUtils.isEmpty(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken());
        if (type == TYPE_NOT_VIP) {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U21_pay_show");
            descView.setText("您收听的是付费内容，开通会员\n可继续收听！");
            confirmBtn.setText(ZalneNiaApplication.getInstance().getResources().getString(R.string.vip_open_btn_title));
            topTipImg.setImageResource(R.drawable.dialog_top_tip_not_vip_img);
        } else if (type == 2) {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U21_expired_show");
            descView.setText("您的会员已过期，续费可继续播放！");
            confirmBtn.setText(ZalneNiaApplication.getInstance().getResources().getString(R.string.vip_renew_btn_title));
            topTipImg.setImageResource(R.drawable.dialog_top_tip_vip_expired_img);
        } else if (type == TYPE_NEED_LOGIN) {
            descView.setText("当前内容仅限会员离线播放！");
            if (!GreenVipManager.getInstance().isFreeUser()) {
                confirmBtn.setText(getString(R.string.vip_renew_btn_title));
                topTipImg.setImageResource(R.drawable.dialog_top_tip_vip_expired_img);
            } else {
                confirmBtn.setText(getString(R.string.vip_open_btn_title));
                topTipImg.setImageResource(R.drawable.dialog_top_tip_not_vip_img);
            }
        }

        // The badge is shown only to signed-out users while the stored login mark is effective;
        // otherwise it keeps the visibility set in the layout.
        if (!hasLogin && LoginMarkConfig.getInstance(ZalneNiaApplication.getInstance()).isEffective()) {
            loginVipImg.setVisibility(View.VISIBLE);
            loginVipImg.setCommonImg(ZalneNiaApplication.getInstance(), LoginMarkConfig.getInstance(ZalneNiaApplication
                            .getInstance()).getMark(),
                    imgWidth
                    , imgHeight);
        }

        loginBtn.setVisibility(hasLogin ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        // Every size is scaled from a fixed design pixel value through ResolutionUtil. The casts
        // assume the parents are a FrameLayout and RelativeLayouts, and a change to the layout
        // would throw ClassCastException here.
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        rootParams.width = resolutionUtil.px2dp2pxWidth(871.2f);
        rootParams.topMargin = resolutionUtil.px2dp2pxHeight(175.68f);
        layoutRootView.setPadding(0, 0, 0, resolutionUtil.px2dp2pxHeight(103.68f));

        FrameLayout.LayoutParams topTipParams = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        // The top image is stretched to the card's scaled width so the two stay aligned on every
        // screen size.
        topTipParams.width = rootParams.width;
        topTipParams.height = resolutionUtil.px2dp2pxHeight(259.2f);

        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        descParams.topMargin = resolutionUtil.px2dp2pxHeight(126.72f);

        RelativeLayout.LayoutParams confirmParams = (RelativeLayout.LayoutParams) confirmBtn.getLayoutParams();
        confirmParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        confirmParams.width = resolutionUtil.px2dp2pxWidth(345.6f);
        confirmParams.height = resolutionUtil.px2dp2pxWidth(103.68f);

        RelativeLayout.LayoutParams vipLoginMarkParams = (RelativeLayout.LayoutParams) loginVipImg.getLayoutParams();
        vipLoginMarkParams.topMargin = resolutionUtil.px2dp2pxHeight(31.68f);
        // The negative right margin lets the badge hang past the right edge of its anchor.
        vipLoginMarkParams.rightMargin = -resolutionUtil.px2dp2pxWidth(20.16f);
        // The chained assignments also store the scaled size for initData to request the badge
        // image at.
        vipLoginMarkParams.width = imgWidth = resolutionUtil.px2dp2pxWidth(172.8f);
        vipLoginMarkParams.height = imgHeight = resolutionUtil.px2dp2pxHeight(50.88f);

        RelativeLayout.LayoutParams loginBtnParams = (RelativeLayout.LayoutParams) loginBtn.getLayoutParams();
        loginBtnParams.topMargin = resolutionUtil.px2dp2pxHeight(43.2f);

        // Text sizes go through the same scaler, so text and layout keep their proportions.
        descView.setTextSize(resolutionUtil.px2sp2px(43.2f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        loginBtn.setTextSize(resolutionUtil.px2sp2px(34.56f));
    }

    /**
     * Click events are logged only for the not-VIP and expired types. The dialog is dismissed
     * before the listener gets the type, so the listener can open the next screen.
     */
    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        if (type == TYPE_NOT_VIP) {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U21_pay_click");
        } else if (type == TYPE_VIP_EXPIRED) {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U21_expired_click");
        }

        dismiss();
        if (onDialogListener != null) onDialogListener.onConfirm(type);
    }

    /**
     * The login button is visible only when no token is stored, so this runs only for signed-out
     * users.
     */
    @OnClick(R.id.login_btn)
    public void onLogin() {
        dismiss();
        if (onDialogListener != null) onDialogListener.onLogin();
    }

    /**
     * The override adds nothing to the base dismiss handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * Callbacks to the caller; onConfirm receives the dialog's type so one listener can tell the
     * prompt kinds apart.
     */
    public interface OnDialogListener {
        void onConfirm(int code);

        void onLogin();
    }
}
