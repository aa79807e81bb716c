/*
 * Shows a modal, untitled dialog with a message and two buttons, one to read the book again and
 * one to finish. The caller passes the message and an OnDialogListener through the constructor.
 * onCreateDialog inflates the layout, binds the views, sizes them in initView and installs a key
 * handler. A click on either button reports to the listener, if there is one, and then dismisses
 * the dialog. Outside touches and the built-in cancel are turned off, so the buttons and the back
 * key are the only ways to close it.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

@SuppressLint("ValidFragment")
public class BookQuestionCompleteFrameDialog extends BaseDialogFragment {
    @BindView(R.id.tip_content_text)
    TextView tipContentText;
    @BindView(R.id.read_again_btn)
    TextView readAgainBtn;
    @BindView(R.id.complete_btn)
    TextView completeBtn;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    private Context mContext;
    private String message;
    /**
     * May be null. Each callback is guarded, so the dialog still closes without reporting
     * anything.
     */
    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;

    public BookQuestionCompleteFrameDialog() {
    }

    /**
     * The values set here live only in this instance. The empty constructor leaves message and
     * listener null; then the message text is set to null and clicks only dismiss.
     */
    public BookQuestionCompleteFrameDialog(Context context, String message, OnDialogListener onDialogListener) {
        this.mContext = context;
        this.message = message;
        this.onDialogListener = onDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_book_question_complete_alert_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Both the binding and resolutionUtil must be in place before initView, which reads the
        // bound views and scales every size with resolutionUtil.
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


    /**
     * Casts each view's layout params to the type of its parent in the layout, so moving a view
     * under a different parent type causes a ClassCastException here. Every size, heights
     * included, goes through px2dp2pxWidth.
     */
    private void initView() {

        // One computed text size is shared by the message and both buttons.
        int textSize24 = resolutionUtil.px2sp2px(45f);
        FrameLayout.LayoutParams rootViewParam = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        rootViewParam.width = resolutionUtil.px2dp2pxWidth(870f);
        rootViewParam.height = resolutionUtil.px2dp2pxWidth(500f);

        LinearLayout.LayoutParams tipContentTextParam = (LinearLayout.LayoutParams) tipContentText.getLayoutParams();
        tipContentTextParam.height = resolutionUtil.px2dp2pxWidth(300f);
        tipContentTextParam.leftMargin = resolutionUtil.px2dp2pxWidth(30f);
        tipContentTextParam.rightMargin = resolutionUtil.px2dp2pxWidth(30f);
        tipContentTextParam.bottomMargin = resolutionUtil.px2dp2pxWidth(30f);
        tipContentText.setGravity(Gravity.CENTER);

        readAgainBtn.setPadding(resolutionUtil.px2dp2pxWidth(25f), resolutionUtil.px2dp2pxWidth(5f), resolutionUtil.px2dp2pxWidth(25f), resolutionUtil.px2dp2pxWidth(5f));
        completeBtn.setPadding(resolutionUtil.px2dp2pxWidth(25f), resolutionUtil.px2dp2pxWidth(5f), resolutionUtil.px2dp2pxWidth(25f), resolutionUtil.px2dp2pxWidth(5f));

        LinearLayout.LayoutParams completeBtnParam = (LinearLayout.LayoutParams) completeBtn.getLayoutParams();
        completeBtnParam.leftMargin = resolutionUtil.px2dp2pxWidth(80f);

        // Uses the value returned by px2sp2px as the text size for all three views.
        tipContentText.setTextSize(textSize24);
        readAgainBtn.setTextSize(textSize24);
        completeBtn.setTextSize(textSize24);

        // Button labels come from string resources through the application instance, so they do
        // not depend on mContext.
        readAgainBtn.setText(ZalneNiaApplication.getInstance().getString(R.string.read_book_again_text));
        completeBtn.setText(ZalneNiaApplication.getInstance().getString(R.string.read_book_complete_text));
        tipContentText.setText(message);
    }

    @OnClick({R.id.read_again_btn, R.id.complete_btn})
    public void onBtnClicked(View view) {
        // Only the two bound ids reach this method. Either way the listener call comes first and
        // the dismiss follows after the switch.
        switch (view.getId()) {
            case R.id.read_again_btn:

                if (onDialogListener != null) {
                    onDialogListener.onReadAgain();
                }
                break;
            case R.id.complete_btn:

                if (onDialogListener != null) {
                    onDialogListener.onComplete();
                }

                break;
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface OnDialogListener {


        void onReadAgain();

        void onComplete();

    }
}
