/*
 * Shows a full-screen, title-less modal that confirms an item was added to one of three sections,
 * or that a child mode was turned on, with an animated GIF, a title and a hint chosen from the
 * type passed to getInstance. getInstance stores the type and a listener on a new instance.
 * onCreateDialog inflates the layout and binds the views, then initView sizes each view through
 * resolutionUtil and calls showImg to fill in the image and texts. The confirm button and the back
 * key both end in the overridden dismiss, which recycles the GIF and then notifies the listener,
 * so onConfirm fires on either path.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Function:收藏、缓存对话框
 */

public class CollectTipFrameDialog extends BaseDialogFragment {
    @BindView(R.id.image_parent)
    FrameLayout imageParent;
    @BindView(R.id.collect_image)
    GifImageView collectImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.msg_name)
    TextView msgName;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    private Context mContext;
    private OnDialogListener onDialogListener;
    /**
     * One of the TYPE_ constants, read only in showImg to pick the GIF and texts; any other value
     * leaves the layout's own image and texts in place.
     */
    private int type;
    /**
     * 收藏
     */
    public static final int TYPE_COLLECT = 1;
    /**
     * 缓存
     */
    public static final int TYPE_CACHE = 2;
    /**
     * 配音
     */
    public static final int TYPE_SING_SAVE = 3;
    /**
     * 设置宝宝锁
     */
    public static final int TYPE_CUSTOM_LOCK = 4;
    //分辨率适配
    private ResolutionUtil resolutionUtil;
    /**
     * Kept so dismiss can free the animation; it is null until showImg loads a GIF and null again
     * after dismiss.
     */
    private GifDrawable backGifDrawable;

    /**
     * Values are written straight into fields and are not read until onCreateDialog runs initView
     * and showImg, so the type must be set here before the dialog is shown.
     */
    public static CollectTipFrameDialog getInstance(Context mContext, int type, OnDialogListener onDialogListener) {
        CollectTipFrameDialog collectTipFrameDialog = new CollectTipFrameDialog();
        collectTipFrameDialog.mContext = mContext;
        collectTipFrameDialog.type = type;
        collectTipFrameDialog.onDialogListener = onDialogListener;
        return collectTipFrameDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_collect_tip_view, null);
        Dialog dialog = new Dialog(this.getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Binding must come after setContentView and before initView, which reads every bound
        // field; resolutionUtil must likewise be assigned before initView uses it.
        ButterKnife.bind(this, rootView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        // Only a back-key release closes the dialog and consumes the event; the press
        // (ACTION_DOWN) and every other key return false and go to default handling. Closing here
        // runs the overridden dismiss, so the listener's onConfirm also fires on back.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        break;
                    case KeyEvent.ACTION_UP:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                CollectTipFrameDialog.this.dismiss();
                                return true;
                        }
                    // ACTION_UP events for keys other than back fall through to here and end in
                    // return false.
                    default:
                        break;
                }
                return false;
            }
        });
        return dialog;
    }

    private void initView() {
        // The cast requires the root view to sit in a FrameLayout, otherwise it throws
        // ClassCastException. Each size below is a fixed design value passed through
        // resolutionUtil: horizontal values through the width helper, vertical ones through the
        // height helper.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        lp.width = resolutionUtil.px2dp2pxWidth(1031.04f);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) imageParent.getLayoutParams();
        lp2.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        lp2.width = resolutionUtil.px2dp2pxWidth(970.56f);
        lp2.height = resolutionUtil.px2dp2pxHeight(443.52f);

        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        lp3.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) msgName.getLayoutParams();
        lp4.topMargin = resolutionUtil.px2dp2pxHeight(20.16f);
        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) confirmBtn.getLayoutParams();
        lp5.topMargin = resolutionUtil.px2dp2pxHeight(54.72f);
        lp5.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        lp5.width = resolutionUtil.px2dp2pxWidth(313.92f);
        lp5.height = resolutionUtil.px2dp2pxHeight(103.68f);


        // setTextSize(float) treats its argument as sp, so the value returned by px2sp2px is
        // applied in that unit.
        titleName.setTextSize(resolutionUtil.px2sp2px(51.84f));
        msgName.setTextSize(resolutionUtil.px2sp2px(34.56f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));

        // Runs last, after all sizes are set, to put in the image and texts for the current type.
        showImg();
    }

    private void showImg() {
        // Stays 0 for an unknown type, which skips the GIF load and leaves the texts as the layout
        // defines them.
        int resId = 0;
        switch (type) {
            case TYPE_COLLECT:
                resId = R.drawable.guide_collect_img;
                titleName.setText("已添加至“收藏”");
                msgName.setText("点击“设置”-“收藏”查看");
                break;
            case TYPE_CACHE:
                resId = R.drawable.guide_cache_img;
                titleName.setText("已添加至“缓存”");
                msgName.setText("点击“设置”-“缓存”查看");
                break;
            case TYPE_SING_SAVE:
                resId = R.drawable.guide_sing_img;
                titleName.setText("已添加至“配音”");
                msgName.setText("点击“设置”-“配音”查看");
                break;
            case TYPE_CUSTOM_LOCK:
                resId = R.drawable.guide_custom_home_dialog;
                titleName.setText("宝宝模式已开启");
                msgName.setText("解锁切换家长模式哦");
                break;
            default:
                break;
        }
        if (resId == 0) {
            return;
        }
        try {
            // Loaded from the application's resources. On IOException the stack trace is printed,
            // the image view keeps what the layout gives it, and the texts already set remain.
            backGifDrawable = new GifDrawable(ZalneNiaApplication.getInstance().getResources(), resId);
            backGifDrawable.start();
            // The loop count is set after start, then the drawable is handed to the GifImageView.
            backGifDrawable.setLoopCount(65535);
            collectImage.setImageDrawable(backGifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reached through the binding class's debouncing click listener.
     */
    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * super.dismiss runs first. The GIF is then recycled to release its memory and the field is
     * cleared, so a second call skips the recycle. The listener is still called on every call,
     * including the one made from the back key.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (backGifDrawable != null) {
            backGifDrawable.recycle();
            backGifDrawable = null;
        }
        if (onDialogListener != null) onDialogListener.onConfirm();
    }

    /**
     * Receives one callback after each dismiss of this dialog.
     */
    public interface OnDialogListener {
        void onConfirm();
    }
}
