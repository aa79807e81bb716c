/*
 * Shows a customer-service dialog: a scaled layout with a contact title and number, a QR code
 * image, and buttons to copy the number, save the QR code and, for some users, open a network test
 * page. onCreateDialog inflates and binds the layout, and initView scales every size through
 * ResolutionUtil. initData then creates a SettingPresenter whose loadServiceInfo result arrives in
 * getServiceInfoCallBack. That callback fills the contact text, stores the QR code string in
 * wechatQrCode and loads the image at the qrCodeSize computed by initView, so initView has to run
 * before initData. Dismissing the dialog cancels the presenter's requests.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.BitmapSaver;
import com.zalnenia.client.phone.utils.FeedbackLogUploader;
import com.zalnenia.client.phone.utils.LogUploader;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.prefs.UserConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.File;

public class SettingServiceFrameDialog extends BaseDialogFragment implements SettingView {
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.desc_view)
    TextView descView;
    @BindView(R.id.contact_title)
    TextView contactTitle;
    @BindView(R.id.contact_number)
    TextView contactNumber;
    @BindView(R.id.contact_view)
    LinearLayout contactView;
    @BindView(R.id.copy_contact_btn)
    TextView copyContactBtn;
    @BindView(R.id.send_log)
    TextView sendLogBtn;
    @BindView(R.id.net_test_text)
    TextView netTestText;
    @BindView(R.id.qr_code_img)
    ImageLoadView qrCodeImg;
    @BindView(R.id.save_qr_btn)
    TextView saveQrBtn;
    @BindView(R.id.qr_code_view)
    LinearLayout qrCodeView;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    private ResolutionUtil resolutionUtil;
    /**
     * Pixel edge length of the square QR image. It is set in initView and reused when the image is
     * loaded in getServiceInfoCallBack.
     */
    private int qrCodeSize;
    /**
     * Stays null until getServiceInfoCallBack runs with a non-null info; the save button reads it.
     */
    private String wechatQrCode;
    /**
     * Set only by getInstance. getServiceInfoCallBack refuses to update the views when it is null,
     * or when it is an Activity that is already destroyed.
     */
    private Context mContext;
    /**
     * When true, the system UI is hidden on the dialog window as it is created.
     */
    private boolean isFullScreen = true;
    private SettingPresenter settingPresenter;

    /**
     * Defaults to full-screen mode.
     */
    public static SettingServiceFrameDialog getInstance(Context context) {
        return getInstance(context, true);
    }

    /**
     * Stores the context and the full-screen flag on the new instance for later use by
     * onCreateDialog and the service-info callback.
     */
    public static SettingServiceFrameDialog getInstance(Context context, boolean isFullScreen) {
        SettingServiceFrameDialog dialog = new SettingServiceFrameDialog();
        dialog.mContext = context;
        dialog.isFullScreen = isFullScreen;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the Dialog's setContentView attaches it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_setting_service_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        // The title feature has to be requested before setContentView, because Android rejects
        // requestWindowFeature once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        if (isFullScreen) {
            // Applied to the dialog window's own decor view, which is separate from the hosting
            // activity's window.
            PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        }

        // Binding must come before initView and initData, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);

        // Assigned before initView, which uses it for every size.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        initView();
        initData();

        return dialog;
    }

    private void initData() {
        settingPresenter = new SettingPresenter(this);
        settingPresenter.loadServiceInfo();

        LogUploader.getInstance().sendFeedback();
        FeedbackLogUploader.getInstance().uploadFeedbackLog();

        if (UserConfig.getInstance(ZalneNiaApplication.getInstance()).getFeedBack() == 1) {
            netTestText.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Each block casts the view's layout params to the type of the parent declared in the
        // layout. Moving a view under a different parent type in XML would make that cast throw
        // ClassCastException.
        FrameLayout.LayoutParams layoutRootParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        // Sizes are fixed numbers passed through resolutionUtil so they follow the screen. The
        // root gets its width and its side and bottom padding from one value, with a separate top
        // value.
        layoutRootParams.width = resolutionUtil.px2dp2pxWidth(922f);
        int rootPaddingTarget = resolutionUtil.px2dp2pxWidth(115f);
        layoutRootView.setPadding(rootPaddingTarget, resolutionUtil.px2dp2pxHeight(103.68f), rootPaddingTarget, rootPaddingTarget);

        RelativeLayout.LayoutParams qrCodeViewParams = (RelativeLayout.LayoutParams) qrCodeView.getLayoutParams();
        qrCodeViewParams.topMargin = resolutionUtil.px2dp2pxHeight(72f);
        qrCodeViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(28.8f);

        LinearLayout.LayoutParams qrCodeImgParams = (LinearLayout.LayoutParams) qrCodeImg.getLayoutParams();
        // One value serves as both width and height, so the QR image is square. It is kept in
        // qrCodeSize so the image is later loaded at the same size.
        qrCodeSize = resolutionUtil.px2dp2pxWidth(270.72f);
        qrCodeImgParams.width = qrCodeSize;
        qrCodeImgParams.height = qrCodeSize;
        qrCodeImgParams.bottomMargin = resolutionUtil.px2dp2pxHeight(17.28f);

        LinearLayout.LayoutParams descViewParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
        descViewParams.topMargin = resolutionUtil.px2dp2pxHeight(75f);

        LinearLayout.LayoutParams contactViewParams = (LinearLayout.LayoutParams) contactView.getLayoutParams();
        contactViewParams.topMargin = resolutionUtil.px2dp2pxHeight(28f);

        LinearLayout.LayoutParams copyBtnParams = (LinearLayout.LayoutParams) copyContactBtn.getLayoutParams();
        copyBtnParams.topMargin = resolutionUtil.px2dp2pxHeight(43.2f);
        copyBtnParams.width = resolutionUtil.px2dp2pxWidth(288f);
        copyBtnParams.height = resolutionUtil.px2dp2pxHeight(86.4f);
        // The background is cast to GradientDrawable. Using half the height as the corner radius
        // fully rounds the ends; for example, a height of 86 px gives a radius of 43.
        GradientDrawable btnBg = (GradientDrawable) copyContactBtn.getBackground();
        btnBg.setCornerRadius((float) (copyBtnParams.height / 2.0));

        LinearLayout.LayoutParams sendLogBtnParams = (LinearLayout.LayoutParams) sendLogBtn.getLayoutParams();
        sendLogBtnParams.topMargin = resolutionUtil.px2dp2pxHeight(43.2f);
        sendLogBtnParams.width = resolutionUtil.px2dp2pxWidth(288f);
        sendLogBtnParams.height = resolutionUtil.px2dp2pxHeight(86.4f);
        GradientDrawable sendLogBtnBg = (GradientDrawable) sendLogBtn.getBackground();
        sendLogBtnBg.setCornerRadius((float) (sendLogBtnParams.height / 2.0));

        // Text sizes go through px2sp2px. TextView.setTextSize with a single argument treats the
        // value as sp.
        titleView.setTextSize(resolutionUtil.px2sp2px(50.4f));
        descView.setTextSize(resolutionUtil.px2sp2px(37.44f));
        contactTitle.setTextSize(resolutionUtil.px2sp2px(40f));
        contactNumber.setTextSize(resolutionUtil.px2sp2px(40f));
        copyContactBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        sendLogBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        saveQrBtn.setTextSize(resolutionUtil.px2sp2px(34.56f));

        FrameLayout.LayoutParams netTextParams = (FrameLayout.LayoutParams) netTestText.getLayoutParams();
        netTextParams.rightMargin = resolutionUtil.px2dp2pxWidth(25f);
        netTextParams.bottomMargin = resolutionUtil.px2dp2pxHeight(25f);
        netTestText.setTextSize(resolutionUtil.px2sp2px(26f));
        // setFlags replaces all paint flags with the underline flag, which also clears
        // antialiasing, so antialiasing is turned back on right after.
        netTestText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        netTestText.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.copy_contact_btn})
    public void onCopyContactBtnClicked() {
        // An empty number shows a toast and copies nothing.
        String contentStr = contactNumber.getText().toString();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), "号码为空");
            return;
        }
        PhoneUiHelper.copyToClipboard(ZalneNiaApplication.getInstance(), contentStr);
        ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), "已复制");
    }

    @OnClick(R.id.send_log)
    public void onSendLogBtnClicked() {

    }

    @OnClick(R.id.net_test_text)
    public void onNetTestBtnClicked() {
        // With no network, a network-error toast is shown and nothing opens. Otherwise ARouter
        // navigates to the /activity/game route with AppConfig.speedTestUrl as the gameUrl extra.
        if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
            ARouter.getInstance().build("/activity/game")
                    .withString("gameUrl", AppConfig.speedTestUrl)
                    .navigation();
        } else {
            ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), getString(R.string.net_error_toast_tip_text));
        }
    }

    @OnClick(R.id.save_qr_btn)
    public void onSaveQrBtnClicked() {
        // If the file already exists, it is not written again and only the saved toast appears.
        // Otherwise the image referenced by wechatQrCode is written to that file, and the toast
        // appears in the success callback.
        File qrCodeFile = StorageUtils.getWechatCodeFile(ZalneNiaApplication.getInstance());
        if (!qrCodeFile.exists()) {
            BitmapSaver.saveCachedImage(ZalneNiaApplication.getInstance(), wechatQrCode, qrCodeFile, new BitmapSaver.SaveCallback() {
                @Override
                public void onSavedSuccess() {
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), ZalneNiaApplication.getInstance().getResources().getString(R.string.setting_service_qr_code_saved_tip));
                }

                @Override
                public void onSavedFailed() {

                }
            });
        } else {
            ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), ZalneNiaApplication.getInstance().getResources().getString(R.string.setting_service_qr_code_saved_tip));
        }
    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo info) {
        // A null result leaves the views unchanged.
        if (info == null) {
            return;
        }
        // The update is skipped when no context was given or when the Activity is destroyed. The
        // destroyed check only runs from API 17 (JELLY_BEAN_MR1), so older devices proceed without
        // it, and a non-Activity context proceeds as well.
        if (mContext != null && mContext instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) mContext).isDestroyed()) {
                    return;
                }
            }
        } else if (mContext == null) {
            return;
        }
        contactTitle.setText(info.getTitle());
        contactNumber.setText(info.getWechatNumber());
        wechatQrCode = info.getWechatQrCode();
        qrCodeImg.setFragmentImg(this, wechatQrCode, qrCodeSize, qrCodeSize);
        // The copy and save buttons are made visible here, once service data has arrived.
        copyContactBtn.setVisibility(View.VISIBLE);
        saveQrBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The presenter's requests are cancelled after the normal dismissal. The null check covers
        // a dismiss before initData has created the presenter.
        super.onDismiss(dialog);
        if (settingPresenter != null) {
            settingPresenter.cancelRequests();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getSettingCallBack(SettingEntity settingEntity) {

    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity userDeviceEntity) {

    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity logOssEntity) {

    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String name) {

    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity customAttrsEntity) {

    }
}
