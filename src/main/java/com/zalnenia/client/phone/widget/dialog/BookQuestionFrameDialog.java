/*
 * Shows a modal feedback dialog for a book question. It holds a message, an optional picture
 * loaded from a file path, and one button whose label depends on the boolean result. The caller
 * supplies the path, message, result and an OnDialogListener in the constructor. onCreateDialog
 * builds the window, binds the views, lays them out in initView and installs the key handler.
 * Pressing the button hands result back unchanged through onConfirm and then dismisses; the back
 * key also dismisses, but without calling the listener.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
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
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

import java.io.File;

@SuppressLint("ValidFragment")
public class BookQuestionFrameDialog extends BaseDialogFragment {
    @BindView(R.id.left_tip_img)
    ImageView leftTipImg;
    @BindView(R.id.tip_content_text)
    TextView tipContentText;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.bg_layout)
    ImageView bgLayout;
    private Context mContext;
    /**
     * May be null, or may point to a missing or undecodable file; in those cases the picture is
     * skipped.
     */
    private String logoPath;
    private String message;
    /**
     * Chooses which of the two button labels is shown, and is returned as-is through onConfirm.
     */
    private boolean result;
    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;

    public BookQuestionFrameDialog() {
    }

    public BookQuestionFrameDialog(Context context, String logoPath, String message, boolean result, OnDialogListener onDialogListener) {
        this.mContext = context;
        this.logoPath = logoPath;
        this.message = message;
        this.result = result;
        this.onDialogListener = onDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_book_question_alert_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Binding and resolutionUtil must both be ready before initView uses them.
        ButterKnife.bind(this, view);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return true;//这里返回ture，KeyEvent.KEYCODE_BACK事件将被屏蔽
            }
        });
        return dialog;
    }


    private void initView() {

        int textSize24 = resolutionUtil.px2sp2px(45f);

        // In input values the background's left margin plus its width, 80 + 870, equals the root
        // width of 950 set below, with both heights at 500.
        RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) bgLayout.getLayoutParams();
        backgroundParams.width = resolutionUtil.px2dp2pxWidth(870f);
        backgroundParams.leftMargin = resolutionUtil.px2dp2pxWidth(80f);
        backgroundParams.height = resolutionUtil.px2dp2pxWidth(500f);

        FrameLayout.LayoutParams rootViewParam = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        rootViewParam.width = resolutionUtil.px2dp2pxWidth(950f);
        rootViewParam.height = resolutionUtil.px2dp2pxWidth(500f);

        RelativeLayout.LayoutParams contentLayoutParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLayoutParam.width = resolutionUtil.px2dp2pxWidth(600f);
        contentLayoutParam.leftMargin = resolutionUtil.px2dp2pxWidth(30f);
        contentLayoutParam.rightMargin = resolutionUtil.px2dp2pxWidth(30f);
        contentLayoutParam.topMargin = resolutionUtil.px2dp2pxWidth(30f);
        contentLayoutParam.bottomMargin = resolutionUtil.px2dp2pxWidth(30f);

        // Fetched now but only changed below when a picture is decoded. Otherwise the size from
        // the layout stays.
        RelativeLayout.LayoutParams leftTipImgParam = (RelativeLayout.LayoutParams) leftTipImg.getLayoutParams();

        LinearLayout.LayoutParams tipContentTextParam = (LinearLayout.LayoutParams) tipContentText.getLayoutParams();
        tipContentTextParam.height = resolutionUtil.px2dp2pxWidth(350f);
        tipContentText.setGravity(Gravity.CENTER_VERTICAL);

        confirmBtn.setPadding(resolutionUtil.px2dp2pxWidth(25f), resolutionUtil.px2dp2pxWidth(5f), resolutionUtil.px2dp2pxWidth(25f), resolutionUtil.px2dp2pxWidth(5f));

        LinearLayout.LayoutParams confirmBtnParam = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        confirmBtnParam.gravity = Gravity.BOTTOM;
        confirmBtnParam.gravity = Gravity.CENTER_HORIZONTAL;

        tipContentText.setTextSize(textSize24);
        confirmBtn.setTextSize(textSize24);
        tipContentText.setText(message);
        // A true result and a false result give two different fixed labels. The same flag goes
        // back to the listener on click.
        if (result) {
            confirmBtn.setText("下一题");
        } else {
            confirmBtn.setText("重新选择");
        }

        // A null path skips the file check. This avoids new File(null), which throws a
        // NullPointerException.
        File file = logoPath != null ? new File(logoPath) : null;

        if (file != null && file.exists()) {
            // decodeFile returns null for data it cannot decode, so the size and image change only
            // for a real bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
            if (bitmap != null) {
            // Both sides get the same factor before scaling. For example, a 200 by 100 pixel
            // bitmap passes 288 and 144 to px2dp2pxWidth, keeping its aspect ratio up to rounding.
            float scaleTime = 1.44f;
            leftTipImgParam.height = resolutionUtil.px2dp2pxWidth(bitmap.getHeight() * scaleTime);
            leftTipImgParam.width = resolutionUtil.px2dp2pxWidth(bitmap.getWidth() * scaleTime);
            leftTipImg.setImageBitmap(bitmap);
            }
        }


    }

    /**
     * Runs on a confirm_btn click. The listener is optional, and the dialog dismisses in either
     * case.
     */
    @OnClick(R.id.confirm_btn)
    public void onCancelBtnClicked() {
        if (onDialogListener != null) {
            onDialogListener.onConfirm(result);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface OnDialogListener {


        void onConfirm(boolean result);

    }
}
