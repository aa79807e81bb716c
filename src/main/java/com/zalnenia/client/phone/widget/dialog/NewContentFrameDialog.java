/*
 * Shows a picture loaded from a URL together with a close button. Tapping the picture dismisses
 * the dialog and calls onConfirm, and tapping the close button dismisses it and calls onDismiss.
 * getInstance stores the context, URL and listener. onCreateDialog builds a full-height window of
 * scaled width, binds the views and calls initView, which sizes the picture and close button and
 * starts the image load. The back key is swallowed, so it does not close the dialog.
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
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

public class NewContentFrameDialog extends BaseDialogFragment {

    /**
     * Used only to decide whether starting the image load is still worthwhile.
     */
    private Context mContext;
    private String coverUrl;

    /**
     * onConfirm follows a tap on the picture and onDismiss a tap on the close button; other
     * dismissals call neither.
     */
    public interface OnDialogListener {

        public void onConfirm();

        public void onDismiss();
    }

    @BindView(R.id.active_img)
    ImageLoadView activeImg;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    @BindView(R.id.dialog_dismiss_btn)
    ImageView dialogDismissBtn;

    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;


    public static NewContentFrameDialog getInstance(Context context, String coverUrl, OnDialogListener onDialogListener) {
        NewContentFrameDialog dialog = new NewContentFrameDialog();
        dialog.mContext = context;
        dialog.coverUrl = coverUrl;
        dialog.onDialogListener = onDialogListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_content_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The window width matches the picture's scaled width of 1152, and its height is
        // resolutionUtil's full height.
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1152f) , resolutionUtil.getHeight());
        // Binding must come before initView, which reads activeImg and dialogDismissBtn.
        ButterKnife.bind(this, view);

        initView();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Other keys return false below, so their default handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 取消自动消失
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    private void initView() {
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) activeImg.getLayoutParams();
        // Both dimensions use the width conversion, so the 1152 : 777.6 ratio (about 1.48) holds
        // on every screen.
        int width = resolutionUtil.px2dp2pxWidth(1152f);
        int height = resolutionUtil.px2dp2pxWidth(777.6f);
        bgParams.width = width;
        bgParams.height = height;

        RelativeLayout.LayoutParams cancelbtnParams = (RelativeLayout.LayoutParams) dialogDismissBtn.getLayoutParams();
        cancelbtnParams.width = resolutionUtil.px2dp2pxWidth(115.2f);
        cancelbtnParams.height = resolutionUtil.px2dp2pxHeight( 115.2f);

        // The image loads unless the context is null or is an Activity already destroyed;
        // isDestroyed exists only from API 17, so on older versions a non-null Activity always
        // loads.
        if(mContext != null && !(mContext instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity)mContext).isDestroyed()))
        {
            // 600 by 405 keeps the same width-to-height ratio as the 1152 by 777.6 image view.
            activeImg.setFragmentImg(NewContentFrameDialog.this ,coverUrl , 600 ,405);
        }
    }

    @OnClick(R.id.active_img)
    public void onConfirmBtnClicked() {
        // Dismisses before notifying, so the listener runs while the dialog is already closing.
        dismiss();
        if(onDialogListener!=null) {
            onDialogListener.onConfirm();
        }
    }

    @OnClick(R.id.dialog_dismiss_btn)
    public void onDialogDismissBtnClicked() {
        dismiss();
        if(onDialogListener!=null) {
            onDialogListener.onDismiss();
        }
    }
}
