/*
 * Shows a modal progress box for one of three jobs chosen by the type given to getInstance:
 * loading, building a preview or saving. onCreateDialog inflates and binds the layout, and
 * initView sizes the views and then calls showInfo to set the title and start the looping GIF. The
 * caller then updates the box through setProgress, setTitle and isShowProgress. The back key is
 * swallowed and outside touches do nothing, so only a dismiss call ends it, and onDismiss stops
 * the animation.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 配音加载、预览生成、保存时显示的进度对话框
 */
public class SingProgressDialog extends BaseDialogFragment {

    /**
     * These are the values for type; any other value keeps the layout's own texts and shows no
     * animation, because showInfo returns early.
     */
    public static final int TYPE_DOWNLOAD=0x0001;
    public static final int TYPE_PREVIEW=0x0002;
    public static final int TYPE_SAVE=0x0003;



    /**
     * These views are null until onCreateDialog binds them, so the public setters must not run
     * before the dialog is created.
     */
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    @BindView(R.id.loading_img)
    GifImageView loadingImg;
    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.progress_title)
    TextView progressTitle;


    private ResolutionUtil resolutionUtil;
    private Context mContext;

    /**
     * Set only by getInstance and read once in showInfo, so changing it afterwards does not alter
     * a dialog already built.
     */
    private int type;

    public static SingProgressDialog getInstance(Context context,int type) {

        SingProgressDialog singProgressDialog = new SingProgressDialog();
        singProgressDialog.mContext = context;
        singProgressDialog.type=type;
        return singProgressDialog;

    }

    /**
     * Created in showInfo and handled in onDismiss; it stays null when the type is unknown or the
     * GIF fails to load.
     */
    private GifDrawable loadingGif;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_sing_progress_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Binding must come before initView, which reads the bound views and also needs
        // resolutionUtil set on the next line.
        ButterKnife.bind(this, dialogView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        //屏蔽返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key, together with setCanceledOnTouchOutside(false), keeps
                // the box up until code dismisses it; other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }


    private void initView() {
        //设置外层布局的大小
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        // Sizes are fixed design values run through resolutionUtil; the GIF gets the full box
        // width and about half its height, 221.76 of 423.36.
        layoutParams.width=resolutionUtil.px2dp2pxWidth(512.64f);
        layoutParams.height=resolutionUtil.px2dp2pxHeight(423.36f);

        //设置动画的大小
        RelativeLayout.LayoutParams loadingLayoutParams= (RelativeLayout.LayoutParams) loadingImg.getLayoutParams();
        loadingLayoutParams.width=resolutionUtil.px2dp2pxWidth(512.64f);
        loadingLayoutParams.height=resolutionUtil.px2dp2pxHeight(221.76f);
        loadingLayoutParams.topMargin=resolutionUtil.px2dp2pxHeight(27.36f);

        //设置加载提示文字，外边框
        RelativeLayout.LayoutParams tipLayoutParams= (RelativeLayout.LayoutParams) tipTitle.getLayoutParams();
        tipLayoutParams.topMargin=resolutionUtil.px2dp2pxHeight(7.0f);
        tipLayoutParams.bottomMargin=resolutionUtil.px2dp2pxHeight(14.4f);
        //设置字体大小
        tipTitle.setTextSize(resolutionUtil.px2sp2px(51.84f));
        progressTitle.setTextSize(resolutionUtil.px2sp2px(34.56f));

        showInfo();
    }

    private void showInfo() {
        // Zero means no match: type 4 hits no case, gifImg stays 0 and the method returns before
        // any GIF is created.
        int gifImg=0;
        switch (type){
            case TYPE_DOWNLOAD:
                gifImg= R.drawable.sing_downloading_img;
                tipTitle.setText("配音加载中");
                progressTitle.setText("0%");
                break;
            case TYPE_PREVIEW:
                gifImg= R.drawable.sing_loading_img;
                tipTitle.setText("预览生成中");
                progressTitle.setText("0%");
                break;
            case TYPE_SAVE:
                gifImg= R.drawable.sing_loading_img;
                tipTitle.setText("保存中");
                progressTitle.setText("0%");
                break;
        }
        if(gifImg==0){
            return;
        }
        try {
            loadingGif = new GifDrawable(ZalneNiaApplication.getInstance().getResources(), gifImg);
            loadingGif.start();
            loadingGif.setLoopCount(65535);
            loadingImg.setImageDrawable(loadingGif);

        } catch (IOException e) {
            // A failed load is only logged; the view gets no animation and loadingGif stays null,
            // which onDismiss checks.
            e.printStackTrace();
        }
    }

    public void setProgress(int progress){
        // Out-of-range values are ignored, not clamped: setProgress(42) shows "42%", while
        // setProgress(101) leaves the previous text.
        if(progress>=0 && progress<=100){
            progressTitle.setText(progress+"%");
        }
    }

    public void setTitle(String title){
        tipTitle.setText(title);
    }

    public void isShowProgress(boolean isShow){
        progressTitle.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public boolean isShowing(){
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only a GIF created in showInfo is stopped and has recycle() called on it before the base
        // dismissal runs.
        if(loadingGif!=null){
            loadingGif.stop();
            loadingGif.recycle();
        }
        super.onDismiss(dialog);
    }
}
