/*
 * Shows a warning dialog with a message, a title and two buttons, where confirming requires
 * holding the confirm button for two seconds. getInstance stores the texts and listener.
 * onCreateDialog inflates and binds the layout, then calls initView to size the views and fill in
 * the texts. Pressing the confirm button starts a one-second Handler countdown that rewrites the
 * title on each tick, and when it reaches zero it dismisses the dialog and calls onConfirm;
 * releasing the button early stops it and shows a toast. The cancel button and the back key call
 * onCancel and then dismiss, and every dismissal calls the listener's onDismiss.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import butterknife.OnTouch;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

@SuppressLint("ValidFragment")
public class NetFrameDialog extends BaseDialogFragment {

    public static final int TYPE_NETWORK = 0;
    public static final int TYPE_WARN = 1;
    public static final int TYPE_CLEAR = 2;
    public static final int TYPE_GAME = 3;

    /**
     * Set only by getInstance and read once by initView to fill the tip text and the two button
     * labels.
     */
    private String message;
    private String okString;
    private String cancelString;

    /**
     * May be null; every call site checks it before calling.
     */
    private OnDialogListener onDialogListener;

    @BindView(R.id.logout_tip_id)
    TextView logoutTipId;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.logout_root_view)
    RelativeLayout logoutRootView;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    private ResolutionUtil resolutionUtil;

    /**
     * Timestamp from DateUtils.getServerVerifyTimeMillis taken at ACTION_DOWN; on release it is
     * compared with the current value to tell whether the hold lasted 2000 ms.
     */
    private long downTime;

    /**
     * Seconds left in the countdown; each press resets it to 2 and each tick lowers it by one, so
     * confirmation happens on the second tick.
     */
    private int Time = 2;
    public static final int MSG_WHAT_COUNT_DOWN = 1;
    private static final int TIME_OUT = 2;

    // Counts down once per second while the confirm button is held; confirms when it reaches zero
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg_p) {
            if(msg_p.what == MSG_WHAT_COUNT_DOWN){
                Time--;
                // Clearing any queued tick first keeps at most one tick pending, because the next
                // one is queued only by sendTimeUpdate below.
                handler.removeMessages(MSG_WHAT_COUNT_DOWN);
                // Trace from a fresh press: the first tick sets Time to 1 and shows it in the
                // title, then queues another tick; the second tick sets Time to 0, shows 0,
                // dismisses and confirms.
                setTipText("长按"+Time+"s继续播放");
                if(Time==0) {
                    dismiss();
                    if(onDialogListener!=null) {
                        onDialogListener.onConfirm();
                    }
                    return true;
                }else{
                    sendTimeUpdate();
                }
            }
            // Any other what value falls through with false, so the Handler's own handleMessage
            // runs, which does nothing by default.
            return false;
        }
    });


    public NetFrameDialog(){

    }

    /**
     * The texts and listener are kept in plain fields for onCreateDialog to read; no arguments
     * bundle is set.
     */
    public static NetFrameDialog getInstance(Context context, String message, String okString, String cancelString, OnDialogListener onDialogListener) {
        NetFrameDialog dialog = new NetFrameDialog();
        dialog.message = message;
        dialog.okString = okString;
        dialog.cancelString = cancelString;
        dialog.onDialogListener = onDialogListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_net_alert_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Neither a touch outside nor the default back handling closes the dialog; the key
        // listener below handles back itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Binding must come before initView, which reads the bound views; resolutionUtil is
        // assigned after it but still before initView, which returns without changes when it is
        // null.
        ButterKnife.bind(this, view);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        initView();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back reports onCancel before dismissing, just as the cancel button does.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(onDialogListener!=null) {
                        onDialogListener.onCancel();
                    }
                    dismiss();
                }
                // Returns true for every key, so no key event reaches the dialog's default
                // handling.
                return true;
            }
        });
        return dialog;
    }

    private void initView() {
        // With no ResolutionUtil the layout keeps its default sizes and none of the texts are set.
        if (resolutionUtil == null) {
            return;
        }

        // One scaled text size is shared by the tip, both buttons and the title.
        int dimentionPx = resolutionUtil.px2sp2px(40.0f);

        // Each size is a design-pixel value converted by resolutionUtil; the casts require the
        // root to sit in a FrameLayout, the tip and button row in a RelativeLayout, and the
        // buttons in a LinearLayout.
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) logoutRootView.getLayoutParams();
        rootLayoutParams.width = resolutionUtil.px2dp2pxWidth(870.0f);
        rootLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(129.6f);

        FrameLayout.LayoutParams topImgParams = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        // The top image spans the same width as the root panel.
        topImgParams.width = rootLayoutParams.width;
        topImgParams.height = resolutionUtil.px2dp2pxHeight(259.2f);


        RelativeLayout.LayoutParams logoutTipParams = (RelativeLayout.LayoutParams) logoutTipId.getLayoutParams();
        logoutTipParams.topMargin = resolutionUtil.px2dp2pxHeight(172.8f);

        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        btnLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(72.0f);
        btnLayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);

        LinearLayout.LayoutParams cBtnLayoutParams = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        cBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(288.0f);
        cBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);

        LinearLayout.LayoutParams oBtnLayoutParams = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        oBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(320.0f);
        oBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        oBtnLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(45.0f);
        logoutTipId.setTextSize(dimentionPx);
        cancelBtn.setTextSize(dimentionPx);
        confirmBtn.setTextSize(dimentionPx);
        tipTitle.setTextSize(dimentionPx);

        logoutTipId.setText(message);
        confirmBtn.setText(okString);
        cancelBtn.setText(cancelString);
        // This resource title is the resting text, and it is restored whenever the button is
        // released too early.
        setTipText(ZalneNiaApplication.getInstance().getString(R.string.net_change_to_4g_title));

        topTipImg.setImageDrawable(getResources().getDrawable(R.drawable.dialog_top_tip_warn_img));
    }

    private void setTipText(String text_p)
    {
        // The red bold span covers character indices 2 and 3; in the countdown text "长按1s继续播放"
        // that is the digit and the s. Any text passed here needs at least four characters, or
        // setSpan throws.
        ColorStateList textColor = ColorStateList.valueOf(0xFFFF0000);
        SpannableStringBuilder ssb=new SpannableStringBuilder(text_p);
        ssb.setSpan(new TextAppearanceSpan(null, Typeface.BOLD ,0,textColor,null) ,2, 4,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tipTitle.setText(ssb);
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        if(onDialogListener!=null) {
            onDialogListener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDialogListener!=null) {
            onDialogListener.onDismiss();
        }
    }

    /**
     * onCancel comes from the cancel button or back key, onConfirm only from the finished
     * countdown, and onDismiss from any dismissal.
     */
    public interface OnDialogListener {
        void onCancel();
        void onConfirm();
        void onDismiss();
    }

    @OnTouch(R.id.confirm_btn)
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((GradientDrawable)confirmBtn.getBackground()).setColor(Color.parseColor("#444963"));
                downTime = DateUtils.getServerVerifyTimeMillis();
                // Resetting to 2 before queuing the first tick makes every press start a full
                // two-second countdown.
                Time = 2;
                sendTimeUpdate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((GradientDrawable)confirmBtn.getBackground()).setColor(Color.parseColor("#5A5F82"));
                // Example: releasing after 1500 ms restores the title, drops the pending tick and
                // shows the long-press toast, so nothing is confirmed.
                if(DateUtils.getServerVerifyTimeMillis() - downTime < 2 * 1000)
                {
                    setTipText(ZalneNiaApplication.getInstance().getString(R.string.net_change_to_4g_title));
                    handler.removeMessages(MSG_WHAT_COUNT_DOWN);
                    ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), ZalneNiaApplication.getInstance().getString(R.string.long_click_to_play));
                }
                break;
        }
        // Always consumes the touch, so the confirm button never produces a click; confirmation
        // comes only from the countdown.
        return true;
    }

    private void sendTimeUpdate()
    {
        // Queues one tick 1000 ms ahead; handleMessage calls this again until Time reaches zero.
        handler.sendEmptyMessageDelayed(MSG_WHAT_COUNT_DOWN ,1000);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the pending tick once the view is gone keeps a queued tick from writing to the
        // torn-down title or confirming after the dialog has closed.
        handler.removeMessages(MSG_WHAT_COUNT_DOWN);
    }

}
