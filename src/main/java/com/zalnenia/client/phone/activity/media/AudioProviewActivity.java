/*
 * Previews a just-recorded audio file and lets the user replay it, discard it to re-record, upload
 * it as a save, or share it. Saving runs startSave, then requestUploadAuth asks
 * the presenter for upload credentials. onUploadInfoReady stores them and starts the VOD client,
 * whose callbacks post messages to handler so the progress dialog and onUploadComplete run on the
 * main thread. Each dialog or popup calls pausePlayback to pause playback and remember in
 * wasPlayingBeforePopup whether it was playing, and resumePlayback restarts it on
 * dismissal. hasSaved, set after a successful upload, changes the finish result, file cleanup and
 * layout.
 */
package com.zalnenia.client.phone.activity.media;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.media.presenter.MediaPresenter;
import com.zalnenia.client.phone.activity.media.view.MediaView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.dialog.AudioRecorderDialog;
import com.zalnenia.client.phone.widget.dialog.CollectTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.SingProgressDialog;
import com.zalnenia.client.phone.widget.play.PlayerView;
import com.zalnenia.client.phone.widget.popup.ShareEpisodePopupWindow;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.library.bean.media.AccompanyExt;
import com.zalnenia.library.bean.media.UploadEntity;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 录制声音预览页
 */

@Route(path = "/activity/audio_preview")

public class AudioProviewActivity extends BaseActivity implements MediaView, PlayerView.onScreenChangeListener {
    private static final String TAG = "AudioProviewActivity";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.play_view)
    PlayerView playView;
    @BindView(R.id.play_center_layout)
    RelativeLayout playCenterLayout;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.rl_replay)
    RelativeLayout rlReplay;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    @BindView(R.id.iv_share_save)
    ImageView ivShareSave;
    @BindView(R.id.rl_share_save)
    RelativeLayout rlShareSave;
    @BindView(R.id.play_right_view)
    LinearLayout playRightView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.play_alpha_bg_view)
    View playAlphaBgView;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    /**
     * The generated ARouter injector fills these from the launch Intent extra named in each
     * annotation; path is the local recording that is played, uploaded and, after a save, deleted
     * in onDestroy.
     */
    @Autowired(name = "mPath")
    String path;
    @Autowired(name = "mName")
    String name;
    @Autowired(name = "dmId")
    int dmId;
    @Autowired(name = "coverUrl")
    String coverUrl;
    /**
     * Only the exact string "true" or a missing extra counts as complete in startSave;
     * any other value makes saving ask for confirmation first.
     */
    @Autowired(name = "isComplete")
    String isComplete;
    private SingProgressDialog progressDialog;
    private AudioRecorderDialog recorderDialog;
    private RelativeLayout.LayoutParams playCenterParams;
    private MediaPresenter presenter;
    /**
     * Comes from the upload info and feeds the success report, the save page and sharing, so it
     * holds a value only once onUploadInfoReady has run.
     */
    private String accompanyNo;
    private boolean saveInProgress;
    private ResolutionUtil resolutionUtil10;
    /**
     * Mirrors the activity lifecycle (true between onPause and onResume); the player's pause
     * listener and the mobile data warning both read it.
     */
    private boolean isPaused;
    private long duration;
    private VODUploadClient uploadClient;
    /**
     * Stored by onUploadInfoReady; onUploadStarted hands uploadAuth and uploadAddress to the
     * client, and videoId is sent again when the upload token expires.
     */
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;
    private String requestId;
    /**
     * Becomes true only in onUploadComplete and false again only in finishForReRecord; it
     * decides the finish result, whether the recording is deleted, and the non-full-screen player
     * size.
     */
    private boolean hasSaved;
    /**
     * Set by pausePlayback (or by the pause listener while the share popup shows) and cleared by
     * resumePlayback, which uses it to restart playback only if it had been running.
     */
    private boolean wasPlayingBeforePopup;
    /**
     * Null until the share button is first tapped; showSharePopup builds a new popup on every tap.
     */
    private ShareEpisodePopupWindow sharePopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_preview_activity);
        // Injection must run before name, path and coverUrl are read below, and binding before
        // setupView, which resizes the bound views.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        resolutionUtil10 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setupView();
        audioFloatEnabled = false;
        titleName.setText(name);
        // When AppConfig.enableFlag is set the share button is hidden.
        if (AppConfig.enableFlag) {
            shareBtn.setVisibility(View.GONE);
        }
        initProgressDialog();
        presenter = new MediaPresenter(this);
        // The client is created here but only initialised with its callback at the end of
        // onCreate, after the callback object exists.
        uploadClient = new VODUploadClientImpl(this);
        //创建上传对象
        uploadClient.setRegion("cn-shanghai");
        //播放录制的完成音频
        if (!TextUtils.isEmpty(path)) {
            // With an empty path nothing is loaded, but the player is still started and configured
            // below.
            playView.onPlayLocalVideo(path);
        }
        playView.setOperationAble(true);
        playView.onStartMedia();
        playView.setListener(this);
        // The player asks isPause to learn whether it must stay paused, which keeps playback
        // stopped while the activity is paused or the share popup is open.
        playView.setPlayStateListener(new PlayerView.OnPlayStateListener() {
            @Override
            public boolean isPause() {
                if (isPaused) {
                    return true;
                }
                // While the popup shows, the flag is set so that dismissing the popup restarts
                // playback through resumePlayback.
                if (sharePopup != null) {
                    if (sharePopup.isShowing()) {
                        wasPlayingBeforePopup = true;
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            }

            @Override
            public void onPrepare() {
                // Records the length once the media is prepared.
                duration = playView.getDuration();
            }

            @Override
            public void onComplete() {
            }
        });
        playView.setDefaultImg(coverUrl);
        // Every callback only logs or posts a message to handler; UI work and navigation happen in
        // handleMessage on the main looper.
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
                LogUtil.LogI(TAG, "onUploadSucceed");
                saveLog(TAG + "onUploadSucceed");
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
                LogUtil.LogI(TAG, "onUploadFailed: " + "code: " + code + ", message: " + message);
                saveLog(TAG + "onUploadFailed: " + "code: " + code + ", message: " + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // Float division keeps the fraction before scaling, e.g. 512 of 2048 bytes gives
                // 0.25 * 100 = 25; integer division would yield 0 until the end.
                int progress = (int) (((float) uploadedSize / totalSize) * 100);
                LogUtil.LogI(TAG, "progress: " + progress);
                Message message = Message.obtain();
                message.what = MSG_UPLOAD_PROGRESS;
                message.obj = progress;
                handler.sendMessage(message);
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                // Asks the presenter for new credentials for the same videoId; onUploadResume then
                // resumes the client with the new auth.
                presenter.requestReflashAuth(TokenConfig.getInstance(getApplicationContext()).getToken(), videoId);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
                LogUtil.LogI(TAG, "onUploadRetry: " + "code: " + code + ", message: " + message);
                saveLog(TAG + "onUploadRetry: " + "code: " + code + ", message: " + message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                LogUtil.LogI(TAG, "onUploadStarted");
                saveLog(TAG + "onUploadStarted");
                // The credentials stored in onUploadInfoReady are attached to the file here, which
                // is why they must be set before uploadClient.start() is called.
                uploadClient.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                handler.sendEmptyMessage(MSG_UPLOAD_STARTED);
            }
        };
        uploadClient.init(callback);
        // Files are sent in parts of 1048576 bytes, i.e. 1 MiB.
        uploadClient.setPartSize(1048576L);
        uploadClient.setTemplateGroupId("xxx"); // 设置上传环节截图的模板组Id
        uploadClient.setStorageLocation("xxx"); // 设置存储地域
    }

    private void initProgressDialog() {
        progressDialog = SingProgressDialog.getInstance(this, 3);
    }

    /**
     * Reports the saved recording with its current length, marks it saved and opens the save page.
     * The first time (guide flag set) the flag is cleared so the tip dialog appears only once,
     * playback is paused behind it, and navigation waits for its confirm button; otherwise
     * navigation and finish happen at once.
     */
    private void onUploadComplete() {
        if (presenter != null) {
            presenter.requestRemindSuccess(accompanyNo, playView.getDuration());
        }
        hasSaved = true;
        if (GuideConfig.getInstance(app).isShowSingDialog()) {
            GuideConfig.getInstance(app).setShowSingDialog(false);
            CollectTipFrameDialog.getInstance(this, 3, new CollectTipFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    resumePlayback();
                    ARouter.getInstance().build("/activity/sing/save")
                            .withString("mName", name)
                            .withString("accompanyNo", accompanyNo)
                            .withString("coverUrl", coverUrl)
                            .navigation();
                    finish();
                }
            }).show(getFragmentManager(), "CollectTipFrameDialog");
            pausePlayback();
        } else {
            ARouter.getInstance().build("/activity/sing/save")
                    .withString("mName", name)
                    .withString("accompanyNo", accompanyNo)
                    .withString("coverUrl", coverUrl)
                    .navigation();
            finish();
        }
    }

    public static final int MSG_UPLOAD_PROGRESS = 1;
    public static final int MSG_UPLOAD_SUCCESS = 2;
    public static final int MSG_UPLOAD_FAILED = 3;
    public static final int MSG_UPLOAD_STARTED = 4;
    /**
     * Created on the activity's thread, so it delivers the upload messages on the main looper;
     * returning false lets Handler.handleMessage also run, which does nothing by default.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_UPLOAD_PROGRESS:
                    // Progress is ignored unless the dialog is on screen, i.e. after
                    // MSG_UPLOAD_STARTED has shown it.
                    if (progressDialog.isShowing()) {
                        progressDialog.setProgress((int) message.obj);
                    }
                    break;
                case MSG_UPLOAD_SUCCESS:
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Dismiss first so the dialog is gone before the activity navigates away and
                    // finishes.
                    onUploadComplete();
                    break;
                case MSG_UPLOAD_FAILED:
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A failure only closes the dialog; a message is shown just when the network
                    // is down, and the user may tap save again to retry.
                    if (!NetworkUtil2.isNetworkAvailable(app)) {
                        ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    }
                    break;
                case MSG_UPLOAD_STARTED:
                    // The isShowing check keeps a repeated start callback from showing a second
                    // dialog or pausing playback twice.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show(getFragmentManager(), "loadingDialog");
                        pausePlayback();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Scales design-pixel sizes to the screen via ResolutionUtil, so it must run after
     * resolutionUtil10 is obtained in onCreate; screenChange reuses the same values to restore the
     * normal layout.
     */
    private void setupView() {
        titleName.setTextSize(resolutionUtil10.px2sp2px(48.96f));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        layoutParams.topMargin = resolutionUtil10.px2dp2pxHeight(72);
        layoutParams.leftMargin = resolutionUtil10.px2dp2pxWidth(43.2f);
        RelativeLayout.LayoutParams layouParamsBackBtn = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        layouParamsBackBtn.width = layouParamsBackBtn.height = resolutionUtil10.px2dp2pxWidth(86.4f);
        RelativeLayout.LayoutParams layoutParamsTitleName = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        layoutParamsTitleName.width = resolutionUtil10.px2dp2pxWidth(1100);
        layoutParamsTitleName.leftMargin = resolutionUtil10.px2dp2pxWidth(12.96f);
        playCenterParams = (RelativeLayout.LayoutParams) playCenterLayout.getLayoutParams();
        playCenterParams.topMargin = resolutionUtil10.px2dp2pxHeight(24);
        RelativeLayout.LayoutParams layoutParamsPlayView = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        layoutParamsPlayView.width = resolutionUtil10.px2dp2pxWidth(1345);
        layoutParamsPlayView.height = resolutionUtil10.px2dp2pxHeight(793.44f);
        playView.setHideControlView(true);
        playView.isPreviewPage(true);
        RelativeLayout.LayoutParams layoutParamsRightView = (RelativeLayout.LayoutParams) playRightView.getLayoutParams();
        layoutParamsRightView.leftMargin = resolutionUtil10.px2dp2pxWidth(86.4f);
        RelativeLayout.LayoutParams layoutParamsReplay = (RelativeLayout.LayoutParams) ivReplay.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsSave = (RelativeLayout.LayoutParams) ivSave.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsShareSave = (RelativeLayout.LayoutParams) ivShareSave.getLayoutParams();
        int width = resolutionUtil10.px2dp2pxWidth(126.72f);
        layoutParamsShareSave.width = layoutParamsShareSave.height = width;
        layoutParamsSave.width = layoutParamsSave.height = width;
        layoutParamsReplay.width = layoutParamsReplay.height = width;
        int bottomMargin = resolutionUtil10.px2dp2pxHeight(8.64f);
        layoutParamsShareSave.bottomMargin = bottomMargin;
        layoutParamsSave.bottomMargin = bottomMargin;
        layoutParamsReplay.bottomMargin = bottomMargin;
        LinearLayout.LayoutParams layoutParamsShare = (LinearLayout.LayoutParams) rlShareSave.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsSaveRl = (LinearLayout.LayoutParams) rlSave.getLayoutParams();
        layoutParamsSaveRl.topMargin = layoutParamsShare.topMargin = resolutionUtil10.px2dp2pxHeight(97.92f);
        RelativeLayout.LayoutParams layoutParamsShareBtn = (RelativeLayout.LayoutParams) shareBtn.getLayoutParams();
        layoutParamsShareBtn.width = resolutionUtil10.px2dp2pxWidth(267.84f);
        layoutParamsShareBtn.height = resolutionUtil10.px2dp2pxHeight(86.4f);
        layoutParamsShareBtn.topMargin = resolutionUtil10.px2dp2pxHeight(72);
        GradientDrawable drawable = (GradientDrawable) shareBtn.getBackground();
        // A corner radius of half the height gives the share button round ends, e.g. a height of
        // 86 px gives a radius of 43.
        drawable.setCornerRadius(layoutParamsShareBtn.height / 2f);
        shareBtn.setTextSize(resolutionUtil10.px2sp2px(43.2f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before restarting so the player's isPause check lets playback resume.
        isPaused = false;
        if (playView != null) {
            playView.onStartMedia();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        if (playView != null) {
            playView.onPauseMedia();
        }

    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // The toast is suppressed while the activity is in the background.
        if (!isPaused) {
            ToastUtil.showShortToast(app, getResources().getString(R.string.audio_play_4g_net_tip));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        // The recording is deleted only after a successful upload; backing out or re-recording
        // keeps it on disk.
        if (hasSaved) {
            new File(path).delete();//保存之后删除录音文件
        }
        if (playView != null) {
            playView.onStopMedia();
            playView.onReleaseMedia();
        }

    }

    @OnClick({R.id.back_btn, R.id.rl_replay, R.id.rl_save, R.id.rl_share_save,R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The activity closes only after the bounce animation ends.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.share_btn:
                AnalyticsUtils.onEvent(app, "U26_share");
                showSharePopup();
                break;
            case R.id.rl_replay:
                // Shows the re-record confirmation.
                showReRecordDialog();
                break;
            case R.id.rl_save:
                AnalyticsUtils.onEvent(this, "U26_tab");
                AnalyticsUtils.onEvent(app, "U26_save");
                saveInProgress = false;
                // Starts the save flow with its network and completeness checks.
                startSave();
                break;
        }
    }

    /**
     * Asks for confirmation before the unsaved recording is discarded; playback pauses while the
     * dialog is open.
     */
    private void showReRecordDialog() {
        recorderDialog = new AudioRecorderDialog(this, "当前配音没有保存，\n确定重录吗？", new AudioRecorderDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_sure:
                        recorderDialog.dismiss();
                        AnalyticsUtils.onEvent(app, "U26_reset");
                        // Confirming closes the preview with RESULT_OK and no isSave extra.
                        finishForReRecord();
                        break;
                    case R.id.btn_cancle:
                        recorderDialog.dismiss();
                        break;
                }
            }
        });
        // Both buttons dismiss the dialog, so this listener always restarts playback if it had
        // been running.
        recorderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resumePlayback();
            }
        });
        recorderDialog.show();
        pausePlayback();
    }

    /**
     * hasSaved is cleared first so the finish override does not replace this empty result with the
     * isSave one.
     */
    private void finishForReRecord() {
        hasSaved = false;
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Refuses to start without a network; otherwise uploads directly for a complete recording or
     * asks first when isComplete holds another value.
     */
    private void  startSave() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        if (isComplete == null || isComplete.equals("true")) {
            requestUploadAuth();
        } else {
            recorderDialog = new AudioRecorderDialog(this, "当前配音没完成，\n确定保存吗？", new AudioRecorderDialog.DialogListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.btn_sure:
                            recorderDialog.dismiss();
                            // Dismissal runs first and may restart playback; once the upload
                            // starts, MSG_UPLOAD_STARTED pauses it again.
                            requestUploadAuth();
                            break;
                        case R.id.btn_cancle:
                            recorderDialog.dismiss();
                            break;
                    }
                }
            });
            recorderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumePlayback();
                }
            });

            recorderDialog.show();
            pausePlayback();
        }

    }


    /**
     * Requests upload credentials for the recording; an empty path does nothing, so no upload or
     * progress dialog follows.
     */
    private void requestUploadAuth() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Sends the file size as a string, the name as title, the name plus ".mp4" as file name,
        // and dmId.
        presenter.requestUploadAuth(TokenConfig.getInstance(getApplicationContext()).getToken(), String.valueOf(FileUtil.getFileOrFilesSize(path)), name, name + ".mp4", dmId);
    }

    @Override
    public void onAccompanyInfo(AccompanyExt accompanyExt) {

    }

    /**
     * A null info ends the save silently; otherwise the credentials are stored before start(),
     * because onUploadStarted reads them.
     */
    @Override
    public void onUploadInfoReady(UploadEntity info) {
        if (info == null) {
            return;
        }
        uploadAddress = info.getUploadAddress();
        uploadAuth = info.getUploadAuth();
        videoId = info.getVideoId();
        requestId = info.getRequestId();
        accompanyNo = info.getAccompanyNo();
        uploadClient.addFile(path, new VodInfo());
        uploadClient.start();
    }

    /**
     * Continues the paused upload with the refreshed auth.
     */
    @Override
    public void onUploadResume(UploadEntity info) {
        uploadClient.resumeWithAuth(info.getUploadAuth());
        uploadClient.resume();
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    /**
     * Opens the share popup over a dimmed player, or only shows a toast when there is no network.
     */
    public void showSharePopup() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        sharePopup = new ShareEpisodePopupWindow(this, "分享配音至", new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(SHARE_MEDIA share_media) {
                // Shares using accompanyNo, which is set only after a save has received its upload
                // info.
                new ShareUtils().shareDubbing(AudioProviewActivity.this, name, accompanyNo, coverUrl, share_media);
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });

        // Closing the popup by any route removes the dim overlay and restarts playback if it had
        // been running.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideDimOverlay();
                resumePlayback();
            }
        });

        // The overlay is shown before the popup opens and playback is paused after it is on
        // screen.
        showDimOverlay();
        sharePopup.show(rootLayout);
        pausePlayback();
    }


    /**
     * Undoes pausePlayback: only when the flag is set does it clear it and start the player, and
     * only if it is not already playing.
     */
    private void resumePlayback() {
        if (!wasPlayingBeforePopup) {
            return;
        }
        wasPlayingBeforePopup = false;
        if (!playView.isPlaying()) {
            playView.onStartMedia();
        }
    }

    /**
     * Clears the flag first, so it ends up true only when this call actually paused playback.
     */
    private void pausePlayback() {
        wasPlayingBeforePopup = false;
        if (playView.isPlaying()) {
            wasPlayingBeforePopup = true;
            playView.onPauseMedia();
        }
    }

    /**
     * Shows the dim overlay used behind the share popup.
     */
    private void showDimOverlay() {
        playAlphaBgView.setVisibility(View.VISIBLE);
    }

    private void hideDimOverlay() {
        playAlphaBgView.setVisibility(View.GONE);
    }

    /**
     * Forwards results so the share library can finish a share returned from another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every exit after a successful save reports RESULT_OK with isSave true, whichever path
     * triggered finish.
     */
    @Override
    public void finish() {
        if (hasSaved) {
            Intent intent = new Intent();
            intent.putExtra("isSave", true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Full screen hides the top bar and side buttons and sizes the player and its container to the
     * whole screen; returning restores wrap-content and the design sizes.
     */
    @Override
    public void screenChange(PlayerView.SCREEN_STATE screen_state) {
        RelativeLayout.LayoutParams layoutParamsPlayView = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        if (screen_state == PlayerView.SCREEN_STATE.FULL) {
            topControllerView.setVisibility(View.GONE);
            playRightView.setVisibility(View.GONE);
            playCenterParams.topMargin = 0;
            playCenterParams.width = layoutParamsPlayView.width = resolutionUtil10.getWidth();
            playCenterParams.height = layoutParamsPlayView.height = resolutionUtil10.getHeight();
        } else {
            topControllerView.setVisibility(View.VISIBLE);
            playCenterParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            playCenterParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // After a save the side buttons stay hidden and the player gets the larger 1414 x 847
            // design size instead of 1345 x 793.44.
            if (!hasSaved) {
                playRightView.setVisibility(View.VISIBLE);
                playCenterParams.topMargin = resolutionUtil10.px2dp2pxHeight(24);
                layoutParamsPlayView.width = resolutionUtil10.px2dp2pxWidth(1345);
                layoutParamsPlayView.height = resolutionUtil10.px2dp2pxHeight(793.44f);
            } else {
                playCenterParams.topMargin = resolutionUtil10.px2dp2pxHeight(24);
                layoutParamsPlayView.width = resolutionUtil10.px2dp2pxWidth(1414);
                layoutParamsPlayView.height = resolutionUtil10.px2dp2pxHeight(847f);
            }
        }
    }
}
