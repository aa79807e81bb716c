/*
 * Shows a dialog with one cover image and a close button. getInstance stores the context, URL and
 * listener on a new instance. onCreateDialog then builds the window, binds the views and calls
 * initView, which sizes them and loads the image. Tapping the image reports onConfirm and leaves
 * the dialog open; only the close button dismisses it, and onDismiss fires afterwards.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

public class ActiveFrameDialog extends BaseDialogFragment {

    @BindView(R.id.active_img)
    ImageLoadView activeImg;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    @BindView(R.id.dialog_dismiss_btn)
    ImageView dialogDismissBtn;

    private String coverUrl;
    private Context mContext;
    private ResolutionUtil resolutionUtil;

    public interface OnDialogListener {
        void onConfirm();

        void onDismiss();
    }

    private OnDialogListener onDialogListener;

    public static ActiveFrameDialog getInstance(Context mContext, String coverUrl, OnDialogListener onDialogListener) {
        ActiveFrameDialog fragemntDialog = new ActiveFrameDialog();
        fragemntDialog.mContext = mContext;
        fragemntDialog.coverUrl = coverUrl;
        fragemntDialog.onDialogListener = onDialogListener;
        return fragemntDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_active_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Outside taps do nothing, and with the back key swallowed below, the close button is the
        // only way out.
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The window width matches the image width set in initView; the height is the full value
        // from getHeight.
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1036.8f), resolutionUtil.getHeight());

        // Binding must come before initView, which reads the bound fields; resolutionUtil is also
        // assigned above for the same reason.
        ButterKnife.bind(this, dialogView);

        initView();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is swallowed so the dialog can only be closed by its button
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    private void initView() {

        RelativeLayout.LayoutParams activeImgParams = (RelativeLayout.LayoutParams) activeImg.getLayoutParams();
        // Both sides come from px2dp2pxWidth, which keeps the image at 1036.8 by 691.2, a 3:2
        // ratio, on every screen.
        int width = resolutionUtil.px2dp2pxWidth(1036.8f);

        int height = resolutionUtil.px2dp2pxWidth(691.2f);

        activeImgParams.width = width;
        activeImgParams.height = height;

        RelativeLayout.LayoutParams dismissBtnParams = (RelativeLayout.LayoutParams) dialogDismissBtn.getLayoutParams();
        dismissBtnParams.topMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        dismissBtnParams.width = resolutionUtil.px2dp2pxWidth(72);
        // The width uses px2dp2pxWidth but the height uses px2dp2pxHeight, so the button is square
        // only when both conversions agree.
        dismissBtnParams.height = resolutionUtil.px2dp2pxHeight(72);

        // The image load is skipped when there is no context or when the context is an activity
        // that has been destroyed. isDestroyed exists only from API 17, so older versions get only
        // the null check. The sizes above are applied either way.
        if (mContext == null || (mContext instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext).isDestroyed())) {
            return;
        }
        // 720 by 480 is the same 3:2 ratio as the view.
        activeImg.setFragmentImg(this, coverUrl, 720, 480);
    }

    @OnClick(R.id.active_img)
    public void onConfirmBtnClicked() {
        if (onDialogListener != null) {
            onDialogListener.onConfirm();
        }
    }

    @OnClick(R.id.dialog_dismiss_btn)
    public void onDialogDismissBtnClicked() {
        // Dismiss runs before the callback, so onDismiss sees the dialog already closing.
        dismiss();
        if (onDialogListener != null) {
            onDialogListener.onDismiss();
        }
    }
}
