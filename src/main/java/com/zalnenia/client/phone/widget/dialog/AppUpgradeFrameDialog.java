/*
 * Shows an app upgrade prompt and drives a download from it. getInstance stores type, message, url
 * and md5 both in fields and in the arguments bundle, and onCreateDialog reads them back from the
 * bundle before building the view. Pressing confirm starts DownLoadService. Its callbacks post
 * messages to a Handler, and the Handler moves progress and state changes onto the views on its
 * own thread. Type 1 removes the cancel and close buttons, and the back key then asks the listener
 * to exit instead of closing. Every listener call is null-checked, since the listener lives only
 * in a field.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.services.DownLoadService;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

@SuppressLint("ValidFragment")
public class AppUpgradeFrameDialog extends BaseDialogFragment {
    private Context mContext;
    private OnDialogListener onDialogListener;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.logout_root_view)
    RelativeLayout logoutRootView;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    @BindView(R.id.title_text_id)
    TextView titleTextId;
    @BindView(R.id.message_text_id)
    TextView messageTextId;
    @BindView(R.id.dialog_dismiss_btn)
    ImageView dialogDismissBtn;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.progress_info_title)
    TextView progressInfoTitle;
    @BindView(R.id.progress_info_num_text)
    TextView progressInfoNumText;
    @BindView(R.id.progress_info_view)
    RelativeLayout progressInfoView;
    @BindView(R.id.download_info_view)
    LinearLayout downloadInfoView;
    private ResolutionUtil resolutionUtil;
    private String message;
    private String url;
    private String md5;
    private int type;//强制升级不显示，取消按钮，取消升级退出程序

    /**
     * Message codes for the Handler below; each download callback posts exactly one of these.
     */
    private static final int MSG_DOWNLOAD_START = 1;
    private static final int MSG_DOWNLOAD_PROGRESS = 2;
    private static final int MSG_DOWNLOAD_SUCCESS = 3;
    private static final int MSG_DOWNLOAD_REQUEST_PERMISSION = 4;

    /**
     * Built with no Looper, so it runs on the looper of the thread that constructs the dialog;
     * download callbacks post here rather than touching views, and views change only inside
     * handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_START:
                    // Drops any further start messages still queued, so repeated starts switch the
                    // panels only once.
                    handler.removeMessages(MSG_DOWNLOAD_START);
                    // Shows the progress panel and hides the buttons; INVISIBLE keeps the buttons'
                    // space in the layout while they are hidden.
                    downloadInfoView.setVisibility(View.VISIBLE);
                    btnParentView.setVisibility(View.INVISIBLE);
                    break;
                case MSG_DOWNLOAD_PROGRESS:
                    // Removes progress messages already queued behind this one, so a burst of
                    // updates collapses into this single redraw; values posted later still arrive.
                    handler.removeMessages(MSG_DOWNLOAD_PROGRESS);
                    // The callback boxed an int into obj; for 42 the bar is set to 42 and the
                    // label reads "42%".
                    int progress = (int) msg.obj;
                    progressBar.setProgress(progress);
                    progressInfoNumText.setText(progress + "%");
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    handler.removeMessages(MSG_DOWNLOAD_SUCCESS);
                    // On success the progress panel is removed (GONE) and the buttons come back,
                    // so confirm can be pressed again.
                    downloadInfoView.setVisibility(View.GONE);
                    btnParentView.setVisibility(View.VISIBLE);
                    break;
                // Forwarded on the Handler's thread, so the listener may show UI for the
                // permission request.
                case MSG_DOWNLOAD_REQUEST_PERMISSION:
                    if (onDialogListener != null) {
                        onDialogListener.needPermission();
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; a plain Handler does nothing
            // there.
            return false;
        }
    });

    /**
     * Context and listener are kept only in fields; the four plain values also go into the
     * arguments so the fragment can read them back in onCreateDialog.
     */
    public static AppUpgradeFrameDialog getInstance(Context context, int type, String message, String url, String md5, OnDialogListener onDialogListener) {
        AppUpgradeFrameDialog dialog = new AppUpgradeFrameDialog();
        dialog.message = message;
        dialog.mContext = context;
        dialog.type = type;
        dialog.url = url;
        dialog.md5 = md5;
        dialog.onDialogListener = onDialogListener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("message", message);
        args.putString("url", url);
        args.putString("md5", md5);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take precedence over the fields set by getInstance; a missing "type" reads as
        // 0, which is treated like any type other than 1.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            message = args.getString("message");
            url = args.getString("url");
            md5 = args.getString("md5");
        }
        View parent = getActivity().getLayoutInflater().inflate(R.layout.dialog_app_upgrade_alert_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parent);
        // Taps outside do not close it; closing goes through the buttons or, for types other than
        // 1, the back key.
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // For type 1 the back key is consumed and exit() is requested, so the dialog
                // stays; for other types returning false lets the default back handling cancel the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (type == 1) {
                        if (onDialogListener != null) {
                            onDialogListener.exit();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Binding must come before initView, which reads every bound view; resolutionUtil is also
        // needed there, hence its assignment before the call.
        ButterKnife.bind(this, parent);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        return dialog;
    }

    private void initView() {
        // Every size below passes through resolutionUtil before use; margin is shared by the
        // message and download panels and is later reused for the close button's padding.
        int margin = resolutionUtil.px2dp2pxWidth(92.2f);
        int textSize = resolutionUtil.px2sp2px(43.2f);

        // Layout params are edited in place without setLayoutParams; this takes effect because the
        // dialog has not been laid out yet.
        FrameLayout.LayoutParams rootLayoutLp = (FrameLayout.LayoutParams) logoutRootView.getLayoutParams();
        rootLayoutLp.width = resolutionUtil.px2dp2pxWidth(880f);
        rootLayoutLp.topMargin = resolutionUtil.px2dp2pxHeight(129.6f);

        FrameLayout.LayoutParams topImgLp = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        // The top image is as wide as the card it sits on.
        topImgLp.width = rootLayoutLp.width;
        topImgLp.height = resolutionUtil.px2dp2pxHeight(259.2f);

        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) titleTextId.getLayoutParams();
        titleLp.topMargin = resolutionUtil.px2dp2pxHeight(172.8f);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messageTextId.getLayoutParams();
        lp.topMargin = resolutionUtil.px2dp2pxHeight(40f);
        lp.rightMargin = margin;
        lp.leftMargin = margin;

        RelativeLayout.LayoutParams infoLp = (RelativeLayout.LayoutParams) downloadInfoView.getLayoutParams();
        infoLp.topMargin = resolutionUtil.px2dp2pxHeight(77.76f);
        infoLp.rightMargin = margin;
        infoLp.leftMargin = margin;

        LinearLayout.LayoutParams progressBarLp = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        progressBarLp.topMargin = resolutionUtil.px2dp2pxHeight(14.4f);

        lp = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        lp.topMargin = resolutionUtil.px2dp2pxHeight(83.52f);
        lp.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        LinearLayout.LayoutParams buttonTipLp = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        // Both buttons use the height-based conversion for width and height, so their shape
        // follows one axis.
        buttonTipLp.width = resolutionUtil.px2dp2pxHeight(288f);
        buttonTipLp.height = resolutionUtil.px2dp2pxHeight(103.68f);

        buttonTipLp = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        buttonTipLp.width = resolutionUtil.px2dp2pxHeight(288f);
        buttonTipLp.height = resolutionUtil.px2dp2pxHeight(103.68f);
        buttonTipLp.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        RelativeLayout.LayoutParams dialogDismissLp = (RelativeLayout.LayoutParams) dialogDismissBtn.getLayoutParams();
        dialogDismissLp.width = resolutionUtil.px2dp2pxWidth(95f);
        // Square close button; the padding shrinks its image inside the same bounds.
        dialogDismissLp.height = dialogDismissLp.width;
        margin = resolutionUtil.px2dp2pxWidth(34.5f);
        dialogDismissBtn.setPadding(margin, margin, margin, margin);

        titleTextId.setTextSize(resolutionUtil.px2sp2px(51.84f));
        int progressTextSize = resolutionUtil.px2sp2px(28.8f);
        messageTextId.setTextSize(resolutionUtil.px2sp2px(40.32f));
        cancelBtn.setTextSize(textSize);
        confirmBtn.setTextSize(textSize);
        progressInfoTitle.setTextSize(progressTextSize);
        progressInfoNumText.setTextSize(progressTextSize);

        // Type 1 hides cancel and the close icon, leaving confirm as the only button.
        if (type == 1) {
            cancelBtn.setVisibility(View.GONE);
            dialogDismissBtn.setVisibility(View.GONE);
        }
        messageTextId.setText(message);
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        // Each callback only posts a message, so the service may invoke them on any thread.
        DownLoadService.startDownload(ZalneNiaApplication.getInstance(), url, md5, new DownLoadService.DownLoadCallback() {
            @Override
            public void onStart() {
                handler.sendEmptyMessage(MSG_DOWNLOAD_START);
            }

            @Override
            public void onProgress(int progress) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_DOWNLOAD_PROGRESS;
                msg.obj = progress;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinished() {
                handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
            }

            @Override
            public void needPermission() {
                handler.sendEmptyMessage(MSG_DOWNLOAD_REQUEST_PERMISSION);
            }
        });
        // onConfirm fires right after the download is requested, not when it finishes.
        if (onDialogListener != null) {
            onDialogListener.onConfirm();
        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        if (onDialogListener != null) {
            onDialogListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.dialog_dismiss_btn)
    public void onViewClicked() {
        if (onDialogListener != null) {
            onDialogListener.onCancel();
        }
        dismiss();
    }

    /**
     * Callbacks to the host: onCancel from cancel or the close icon, onConfirm after a download is
     * requested, exit from the back key when type is 1, and needPermission when the download
     * service reports it.
     */
    public interface OnDialogListener {
        void onCancel();

        void onConfirm();

        void exit();

        void needPermission();
    }
}
