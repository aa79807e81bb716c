/*
 * Drives a sing-along dubbing screen. It asks MediaPresenter for the song's metadata, downloads
 * and unzips a material package of videos, audio and an .srt file, then lets the user record
 * either line by line in a pager of AudioFragmentSingle pages or the whole song against a playing
 * video. The download and unzip threads and the editor callbacks post Message codes to uiHandler,
 * which updates dialogs and flags on the main thread. Recordings pass through chained EpEditor calls
 * that end in compoundMp4Path, which is opened on the preview screen with request code 1. The
 * static path fields built in onCreate and the mode flags isWholeMode, singleMode,
 * isRecordingSingle, isRecordingWhole and hasRecorded are shared by every click, callback and
 * lifecycle method.
 */
package com.zalnenia.client.phone.activity.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.czt.mp3recorder.MP3Recorder;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.media.presenter.MediaPresenter;
import com.zalnenia.client.phone.activity.media.view.MediaView;
import com.zalnenia.client.phone.adapter.AudioPagerAdapter;
import com.zalnenia.client.phone.adapter.AudioRecordAdpter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventMediaMessage;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.GuidePageUtils;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PermissionUtils;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.audio.SubtitleParser;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.SysConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.AudioRecorderDialog;
import com.zalnenia.client.phone.widget.dialog.SingProgressDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.lrcview.LrcView;
import com.zalnenia.client.phone.widget.media.ZalneniaViewPager;
import android.support.v4.view.ViewPager;
import com.zalnenia.client.phone.widget.play.PlayerView;
import com.zalnenia.library.bean.audioRecord.SubtitleEntity;
import com.zalnenia.library.bean.media.AccompanyExt;
import com.zalnenia.library.bean.media.UploadEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.AudioRetrofitManager;
import com.zalnenia.library.http.BookRetrofitManager;
import com.zalnenia.library.utils.FileDownLoadObserver;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SPDownloadUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

/**
 * The activity is its own listener for MediaPlayer completion, presenter results, PlayerView
 * playback and screen events, and EasyPermissions results. Every callback therefore reads and
 * writes the same mode flags and path fields.
 */
@Route(path = "/activity/audio_record")
public class AudioRecordActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaView,
        PlayerView.OnPlayStateListener, PlayerView.onScreenChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private static final String TAG = "AudioRecordActivity";

    /**
     * These are the Message.what codes used with uiHandler. Only the codes that uiHandler has a case
     * for change anything there.
     */
    public static final int MSG_CODE_ZERO = 0;
    public static final int MSG_CODE_ONE = 1;
    private static final int DEFAULT_ONE = 1;
    public static final int MSG_CODE_MINUS_ONE = -1;
    /**
     * Codes 2, 3 and 4 follow the material package: download progress in arg1, unzip finished, and
     * download failure with an optional error text in obj.
     */
    public static final int MSG_UNZIP_DONE = 3;
    public static final int MSG_DOWNLOAD_PROGRESS = 2;
    public static final int MSG_DOWNLOAD_FAIL = 4;
    public static final int MSG_CODE_FIVE = 5;
    public static final int MSG_CODE_SIX = 6;
    /**
     * Codes 10 to 13 follow the preview build: progress percent in obj, done, failed, and the
     * restart of the bar by mergeMp4. Code 14 hides one countdown dot, whose child index is in
     * arg1.
     */
    public static final int MSG_PREVIEW_PROGRESS = 10;
    public static final int MSG_PREVIEW_DONE = 11;
    public static final int MSG_PREVIEW_FAIL = 12;
    
    public static final int MSG_PREVIEW_START = 13;
    public static final int MSG_RED_POINT = 14;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.vp_single)
    ZalneniaViewPager vpSingle;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.iv_isself)
    ImageLoadView ivIsself;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_songname)
    TextView tvSongname;
    @BindView(R.id.play_view)
    PlayerView playView;
    @BindView(R.id.red_point)
    View redPoint;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.pg_record)
    ProgressBar pgRecord;
    @BindView(R.id.ll_togo)
    LinearLayout llTogo;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.album_lrcView)
    LrcView albumLrcView;
    @BindView(R.id.tv_series_learning)
    TextView tvSeriesLearning;
    @BindView(R.id.tv_single_learning)
    TextView tvSingleLearning;
    @BindView(R.id.rl_song_text_whole)
    View rlSongtextwhole;
    @BindView(R.id.rl_song_text_single)
    View rlSongtextsingle;
    @BindView(R.id.tv_isself)
    TextView tvIsself;
    @BindView(R.id.rl_upcontent)
    RelativeLayout rlUpcontent;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.rl_number)
    RecyclerView rlNumber;
    @BindView(R.id.rl_replay)
    RelativeLayout rlReplay;
    @BindView(R.id.rl_startRop)
    RelativeLayout rlStartRop;
    @BindView(R.id.ll_red_points)
    LinearLayout llRedPoints;
    @BindView(R.id.redpointsone)
    View onepoints;
    @BindView(R.id.redpointstwo)
    View twopoints;
    @BindView(R.id.redpointsthree)
    View threepoins;
    /**
     * This is the vocal track choice for whole-song mode. At 1, originalPlayer is audible and
     * accompanyPlayer is muted; at 2 it is the other way round. Starting, replaying and returning
     * from preview all put it back to 1.
     */
    private int vocalMode = DEFAULT_ONE;
    /**
     * Stays true until switchTextMode(false) is called. While it is true, onProgressChanged
     * ignores player progress, so the timer, progress bar and lyric view only move in whole-song
     * mode.
     */
    private boolean singleMode = true;
    private AudioManager audioManager;
    /**
     * The music-stream volume at launch and the stream maximum set the gain for setVolume. For
     * example, 9 of 15 gives both channels 0.6.
     */
    private int originalVolume;
    private int maxVolume;
    private int originalCallVolume;
    /**
     * -1 means no page has been selected yet. The first onPageSelected then skips stopping the
     * previous page's playback and gifs.
     */
    private int currentPage = -1;
    private MediaPlayer originalPlayer;
    private MediaPlayer accompanyPlayer;
    /**
     * Created in the activity constructor on the main thread, so messages posted from the
     * download, unzip and editor callback threads are handled on the UI thread. onDestroy removes
     * every pending message.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_DOWNLOAD_PROGRESS:
                    // Drops any other queued progress messages, so a burst of updates collapses to
                    // the value now being applied.
                    uiHandler.removeMessages(MSG_DOWNLOAD_PROGRESS);
                    int downloadProgress = msg.arg1;
                    saveLog("物料包下载进度: " + downloadProgress);

                    // The dialog may already have been dismissed, for example after unzip
                    // completed, so late progress updates are ignored.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.setProgress(downloadProgress);
                    }
                    break;
                case MSG_UNZIP_DONE:
                    uiHandler.removeMessages(MSG_UNZIP_DONE);

                    saveLog("物料包解压完成");
                    // The unzip runs off the main thread and may finish after the activity has
                    // been destroyed. In that case the views are no longer touched.
                    if (isDestroyed()) {
                        return false;
                    }
                    // Lets onResume dismiss a loading dialog that was still shown when unzip
                    // finished while the activity was paused.
                    materialReady = true;

                    rlUpcontent.setVisibility(View.INVISIBLE);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Builds the line indicator, the guide and the pager from the subtitles parsed
                    // during unzip.
                    unzipFinish();
                    break;

                case MSG_DOWNLOAD_FAIL:
                    if (isDestroyed()) {
                        return false;
                    }
                    uiHandler.removeMessages(MSG_DOWNLOAD_FAIL);
                    String downloadFailedMessage = (String) msg.obj;
                    saveLog("物料包下载失败: " + downloadFailedMessage);
                    // With no network, the screen gives up at once. Otherwise it retries only when
                    // obj carries an error text, which only startDownload's onError supplies. The
                    // empty failure messages from unzipMaterial and downloadMaterial never retry.
                    if (!NetworkUtil2.isNetworkAvailable(app)) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        rlUpcontent.setVisibility(View.INVISIBLE);
                        saveLog("物料包下载时网络断开");
                        ToastUtil.showLongToast(app, getResources().getString(R.string.net_error));
                        finish();
                    } else if (msg.obj != null) {
                        // retryCount goes 0→1→2→3 across three retries. A fourth failure while it
                        // is 3 shows the failure toast and closes the screen, so the download is
                        // tried four times at most.
                        if (retryCount >= 3) {
                            saveLog("重试超过3次, 退出页面");
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtil.showLongToast(app, "配音加载失败，请稍后再试");
                            finish();
                            return false;
                        }
                        retryCount++;
                        saveLog("物料包重试下载，重试次数：" + retryCount);
                        startDownload();
                    }
                    break;


                case MSG_PREVIEW_PROGRESS:
                    uiHandler.removeMessages(MSG_PREVIEW_PROGRESS);
                    if (previewDialog.isShowing()) {
                        // obj is the boxed Integer percent built by mergeMp3 or mergeMp4.
                        previewDialog.setProgress((int) msg.obj);
                    }
                    saveLog("预览进度: " + msg.obj);
                    break;

                case MSG_PREVIEW_DONE:
                    uiHandler.removeMessages(MSG_PREVIEW_DONE);
                    // Marks the preview as finished so onResume closes the preview dialog if the
                    // result arrived while the activity was paused. Then it opens the preview
                    // screen.
                    previewReady = true;
                    saveLog("生成预览完成");
                    hidePreviewDialog();
                    toPreview();
                    break;


                case MSG_PREVIEW_FAIL:
                    uiHandler.removeMessages(MSG_PREVIEW_FAIL);
                    // A failure also sets previewReady and closes the dialog, but it does not open
                    // the preview screen, so the user stays on this page.
                    previewReady = true;
                    saveLog("生成预览失败");
                    hidePreviewDialog();
                    break;

                case MSG_PREVIEW_START:
                    uiHandler.removeMessages(MSG_PREVIEW_START);
                    // mergeMp4 sends this when it starts. The bar drops back to 0 after mergeMp3
                    // has shown up to 5, then mergeMp4's own progress climbs from 5 to 100.
                    previewReady = false;
                    saveLog("生成预览开始");
                    if (previewDialog != null && previewDialog.isShowing()) {
                        previewDialog.setProgress(0);
                    }
                    break;
                case MSG_RED_POINT:
                    // showRedPoints schedules arg1 = 2, 1, 0 in that order. Each message hides
                    // that child, and showRedOrder hides any dots after a hidden one. The last
                    // message, 0, hides the whole row.
                    int which = msg.arg1;

                    llRedPoints.getChildAt(which).setVisibility(View.INVISIBLE);
                    showRedOrder();
                    if (which == 0) {

                        llRedPoints.setVisibility(View.INVISIBLE);

                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Holds one page per subtitle in subtitle order, so page i shows line i+1. It stays null until
     * showViewPager runs after unzip, which is why many users check it for null.
     */
    private List<AudioFragmentSingle> fragments;
    /**
     * This 1-based line number is substituted into every %s file pattern, for example "%s_b.mp4"
     * becomes "3_b.mp4" for the third line. It is refreshed from the pager position plus one
     * before each line is played or handled.
     */
    private int currentIndex;

    private MediaPresenter presenter;

    private boolean paused;

    /**
     * True only in continuous whole-song mode. singleMode is kept in step with it by
     * switchTextMode, but the two are read in different places.
     */
    private boolean isWholeMode;

    /**
     * Parsed from the package's .srt file during unzip. Each entry also carries the per-line
     * recorded flag and recorded file path, which set preview completeness and the confirmation
     * dialogs.
     */
    private List<SubtitleEntity> subtitles;
    private String coverUrl;
    /**
     * A new instance is made for each single-line or whole-song take. stopRecord and
     * onProgressChanged set it to null after calling stop().
     */
    private MP3Recorder recorder;
    private boolean isRecordingSingle;
    private boolean isRecordingWhole;

    /**
     * Set by any start of recording and cleared by mode switches and by leaving for preview. It
     * decides whether back, mode-switch and preview clicks ask for confirmation.
     */
    private boolean hasRecorded;
    private AlphaAnimation blinkAnimation;

    private String songName;
    private String downloadUrl;
    private int retryCount;
    private boolean materialReady;
    /**
     * False while a preview is being built and true once it succeeds or fails. onResume uses it to
     * close a preview dialog left showing while the activity was paused.
     */
    private boolean previewReady;
    //外部传参过来
    @Autowired(name = "dmId")
    int dmId;
    private String materialFileName;
    private String originalVideoPath;
    private String accompanyVideoPath;
    private String subtitlePath;
    /**
     * The end time of the last subtitle. Comparing it with the player's current time decides
     * whether a whole-song take has finished, which changes the preview, replay and vocal-switch
     * behaviour.
     */
    private long lastEndTime;
    private AudioRecorderDialog dialog;
    private SingProgressDialog loadingDialog;
    private SingProgressDialog previewDialog;
    private ResolutionUtil resolutionUtil11;
    /**
     * Remembers which recording was waiting for permission: 1 for whole song and 2 for single
     * line. resumeAfterPermission replays it once permission arrives.
     */
    private int permissionRequestCode;
    private boolean isInitializing = false;
    private LoginUserInfo loginUserInfo;
    private AudioRecordAdpter numberAdapter;
    /**
     * Collects the ordered clip paths for a single-mode preview. mergeMp3's success callback
     * clears it through the shared list reference.
     */
    private List<String> mergeFiles = new ArrayList<>();
    private boolean guideShowing;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.module_audio_record);

        EventBus.getDefault().register(this);
        // The injection must run before dmId is read by the request below and by the path setup
        // later in onCreate.
        ARouter.getInstance().inject(this);
        // Views must be bound before initView and the pager setup touch them.
        ButterKnife.bind(this);

        resolutionUtil11 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        presenter = new MediaPresenter(this);
        // The answer arrives through onAccompanyExtLoaded, which starts the package download.
        // reLogin repeats this same request after a successful login.
        presenter.requestAccompanyExt(dmId, String.valueOf(1), TokenConfig.getInstance(getApplication()).getToken(), DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
        saveLog("配音页面onCreate; dmId: " + dmId);
        // Sizes the views and creates loadingDialog. It has to run before any download message
        // reaches uiHandler, which uses that dialog.
        initView();
        audioFloatEnabled = false;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Read once here, so later volume changes by the user do not change the gain used when
        // switching vocal tracks.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        originalCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        try {
            // Reflection sets private paging thresholds on the ViewPager class: a fling distance
            // of 5 and a minimum fling velocity of 7000. If a field is missing, the exception is
            // printed and the pager keeps its defaults.
            final Field mFlingDistance = ViewPager.class.getDeclaredField("mFlingDistance");
            mFlingDistance.setAccessible(true);
            mFlingDistance.set(vpSingle, 5);// 设置翻页所需的滑动距离
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final Field mMinimumVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
            mMinimumVelocity.setAccessible(true);
            mMinimumVelocity.set(vpSingle, 7000);// 设置翻页所需的最小速度
        } catch (Exception e) {
            e.printStackTrace();
        }

        vpSingle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("OnPageChangeListener", "aaa  position = " + position + "   positionOffset = " + positionOffset + "  positionOffset = " + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                saveLog("onPageSelected; position: " + position);
                // Before moving to a new line, the previous page's gif and original-line playback
                // are ended and all three players are stopped, so audio from the old line cannot
                // overlap the new one.
                if (currentPage >= 0) {
                    fragments.get(currentPage).onPlayGifComplete();
                    fragments.get(currentPage).onOriginalSingComplete();
                    playView.onPauseMedia();
                    if (originalPlayer != null) {
                        originalPlayer.stop();
                    }
                    if (accompanyPlayer != null) {
                        accompanyPlayer.stop();
                    }
                }
                currentPage = position;
                Log.d("OnPageChangeListener", "bbb  position = " + position);

                // The indicator has at most five dots, so the selected dot is chosen by position.
                // For 10 subtitles, positions 0 and 1 map to dots 0 and 1, position 8 to dot 3,
                // position 9 to dot 4, and positions 2–7 to the middle dot 2.
                if (subtitles.size() > 4) {
                    if (position < 2) {

                        numberAdapter.setSelection(position, subtitles.size());
                    } else if (position == subtitles.size() - 2) {

                        numberAdapter.setSelection(3, subtitles.size());
                    } else if (position == subtitles.size() - 1) {

                        numberAdapter.setSelection(4, subtitles.size());
                    } else {

                        numberAdapter.setSelection(2, subtitles.size());
                    }
                } else {

                    // With four or fewer lines, the position is always below 4, so position % 4 is
                    // the position itself.
                    numberAdapter.setSelection(position % 4, subtitles.size());
                }
                numberAdapter.notifyDataSetChanged();
                // Plays the newly selected line's original video.
                playOriginalSingle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("OnPageChangeListener", "ccc  state = " + state);
            }

        });

        // Both MediaPlayers must exist before the first whole-song playback or vocal switch sets
        // their volumes.
        initMediaPlayer();

        // From Android 10, files go to the app's download folder; on older versions they go to the
        // shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rootDir = FileUtil.getDownLoadFileDir(ZalneNiaApplication.getInstance(), "zalnenia/sing");
        } else {
            rootDir = Environment.getExternalStorageDirectory().getPath() + "/zalnenia/";

        }
        // Material is unzipped under zalneniaDir/dmId and the package zip is kept in zipDir. The
        // session's recordings live under workDir. For dmId 42 and currentIndex 3,
        // singleMp3Pattern becomes rootDir + "42/record/single/3.mp3".
        zalneniaDir = rootDir + "A_Zalnenia/";
        zipDir = rootDir + "A_Ukidzip/";
        workDir = rootDir + dmId;
        recordDir = workDir + "/record/";
        compoundDir = workDir + "/compound/";
        originMp3Path = zalneniaDir + dmId + "/origin.mp3";
        originMp4Path = zalneniaDir + dmId + "/origin.mp4";
        resourceMp3Pattern = zalneniaDir + dmId + "/%s_b.mp3";
        singleVideoPattern = zalneniaDir + dmId + "/%s_b.mp4";
        originalVideoPattern = zalneniaDir + dmId + "/%s.mp4";
        compoundMp3Path = compoundDir + "compound.mp3";
        compoundMp4Path = compoundDir + "compound.mp4";
        singleRecordDir = recordDir + "single";
        wholeRecordDir = recordDir + "whole";
        singleTempPattern = singleRecordDir + "/%s_tem.mp3";
        singleTempHalfPattern = singleRecordDir + "/%s_tem_h.mp3";
        singleMp3Pattern = singleRecordDir + "/%s.mp3";
        wholeMp3Path = wholeRecordDir + "/whole.mp3";
        wholeTempMp3Path = wholeRecordDir + "/tem_whole.mp3";
        startAudioPath = zalneniaDir + dmId + "/start.mp3";
        endAudioPath = zalneniaDir + dmId + "/end.mp3";

        // Recordings left from an earlier session for the same song are removed. The unzipped
        // material and downloaded zips are kept, so startDownload can reuse them.
        if (FileUtil.isFileExist(workDir)) {
            FileUtil.deleteFile(workDir);
        }
        FileUtil.mkDirs(zalneniaDir);
        FileUtil.mkDirs(zipDir);
        FileUtil.mkDirs(recordDir);
        FileUtil.mkDirs(wholeRecordDir);
        FileUtil.mkDirs(singleRecordDir);
        FileUtil.mkDirs(compoundDir);
        // The preview button starts in its dimmed style and only the start-recording control is
        // visible, until recording turns the button red.
        if (tvGoto != null) {
            tvGoto.setBackgroundResource(R.drawable.learn_sing_play_details_ddd);
            tvGoto.setTextColor(Color.parseColor("#4FFF4344"));

            rlStartRop.setVisibility(View.VISIBLE);
            rlPlay.setVisibility(View.INVISIBLE);
            rlReplay.setVisibility(View.INVISIBLE);

        }
    }

    private void initMediaPlayer() {
        // Both players share the activity's onCompletion handler. Each starts itself from
        // onPrepared, because playAudio prepares asynchronously.
        saveLog("initMediaPlayer");
        originalPlayer = new MediaPlayer();
        originalPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        originalPlayer.setOnCompletionListener(this);
        originalPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                originalPlayer.start();
            }
        });
        accompanyPlayer = new MediaPlayer();
        accompanyPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        accompanyPlayer.setOnCompletionListener(this);
        accompanyPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                accompanyPlayer.start();
            }
        });
    }

    private void playAudio(String path, MediaPlayer currMediaPlayer) {
        saveLog("playAudio; path: " + path);
        // A null player or empty path is skipped silently, which happens when a video path was not
        // found in the package.
        if (currMediaPlayer == null || TextUtils.isEmpty(path)) {
            return;
        }
        try {
            if (currMediaPlayer.isPlaying()) {
                currMediaPlayer.stop();
            }
            // reset() is called even when the player was already stopped, so the data source can
            // be replaced from any state. If setDataSource throws, prepareAsync may fail too, and
            // that exception is caught separately.
            currMediaPlayer.reset();
            currMediaPlayer.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            currMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压完成
     */
    private void unzipFinish() {
        // Runs on the main thread from uiHandler after unzip. The order matters: the indicator uses
        // subtitles, and the guide result decides whether the first line plays now or after the
        // guide is removed.
        saveLog("unzipFinish");
        if (isDestroyed()) {
            return;
        }
        initNumberList();
        albumLrcView.setVisibility(View.VISIBLE);
        // While the guide is up, guideShowing makes playOriginalSingle do nothing. onRemoved
        // clears it, plays the current line and, only the first time ever (preference default
        // true), runs the slide-in animation.
        guideShowing = GuidePageUtils.showGuide(this, 3, new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
                LogUtil.LogI(TAG, "Guide_onShowed");
                saveLog("Guide_onShowed");
            }

            @Override
            public void onRemoved(Controller controller) {
                LogUtil.LogI(TAG, "Guide_onRemoved");
                saveLog("Guide_onRemoved");
                guideShowing = false;
                playOriginalSingle();
                SharedPreferences preferences = getSharedPreferences("audio", Context.MODE_PRIVATE);
                boolean isShowAnmi = preferences.getBoolean("isShowAnmi", true);
                if (isShowAnmi) {
                    showAnmi();
                }
            }
        });
        LogUtil.LogI(TAG, "isGuideShow: " + guideShowing);
        saveLog("显示引导isGuideShow: " + guideShowing);
        showViewPager();
        playOriginalSingle();
    }

    private void showViewPager() {
        // Nothing is built without parsed subtitles, so fragments stays null and the many null
        // checks on it skip their work.
        saveLog("showViewPager");
        if (subtitles == null || subtitles.size() == 0) {
            return;
        }
        fragments = new ArrayList<>();
        int size = subtitles.size();
        albumLrcView.setLrc(subtitles);
        for (int i = 0; i < size; i++) {
            SubtitleEntity entity = subtitles.get(i);
            if (entity != null) {
                // Each page gets the line count, its 1-based number, both subtitle texts and the
                // line duration truncated to an int.
                AudioFragmentSingle fragmentSingle = AudioFragmentSingle.newInstance(size, i + 1, entity.getEnSubtitle(), entity.getCnSubtitle(), (int) entity.getTotalTime());
                fragments.add(fragmentSingle);
                if (i == size - 1) {
                    lastEndTime = entity.getEndTime();
                }
            }
        }
        vpSingle.setAdapter(new AudioPagerAdapter(getSupportFragmentManager(), fragments));
        vpSingle.setPageMargin(15);
        // Asks the pager to retain every other page, so fragments.get(i) for any page refers to a
        // page the adapter has created.
        vpSingle.setOffscreenPageLimit(fragments.size() - 1);

    }

    private void showAnmi() {
        saveLog("showAnmi");
        // Storing false means the slide-in runs once per install. unzipFinish's guide callback
        // reads the same "audio" preference key.
        SharedPreferences.Editor editor = getSharedPreferences("audio", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isShowAnmi", false);
        editor.apply();
        vpSingle.setVisibility(View.INVISIBLE);
        // The pager slides up from 30% of its own height below its place to rest over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF,
                0.0f);
        translateAnimation.setDuration(300);
        vpSingle.setAnimation(translateAnimation);
        vpSingle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        saveLog("onResume");
        paused = false;
        // Covers the case where unzip finished while the activity was in the background and the
        // loading dialog could not be closed then.
        if (materialReady && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (previewReady) {
            hidePreviewDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveLog("onPause");
        paused = true;
        // Pause is sent with operation briefly enabled and then disabled, leaving the player
        // locked when the activity comes back.
        if (playView != null) {
            playView.setOperationAble(true);
            playView.onPauseMedia();
            playView.setOperationAble(false);

        }
        // Any take in progress is ended before the mode-specific cleanup below.
        stopRecord();

        if (!isWholeMode) {

            vpSingle.setNoScroll(false);

            // An interrupted single-line take is dropped from the UI: the page's record, gif,
            // radio and original-sing states are reset, and the pager can be swiped again.
            if (isRecordingSingle) {
                isRecordingSingle = false;
                playView.setIsRecord(false);
                int currentItem = vpSingle.getCurrentItem();
                if (fragments != null && fragments.size() > currentItem - 1) {

                    fragments.get(currentItem).resetRecordUi();
                    fragments.get(currentItem).onPlayGifComplete();
                    fragments.get(currentItem).onRadioComplete();
                    fragments.get(currentItem).onOriginalSingComplete();

                }
            }

            if (originalPlayer != null && originalPlayer.isPlaying()) {
                originalPlayer.stop();
                int currentItem = vpSingle.getCurrentItem();
                if (fragments != null && fragments.size() > currentItem - 1) {

                    fragments.get(currentItem).onPlayGifComplete();
                }

            }
        } else {
            // In whole-song mode both audio players are stopped. The lyric and recording UI are
            // left for stopRecord to hide.
            if (originalPlayer != null && originalPlayer.isPlaying()) {
                originalPlayer.stop();
            }
            if (accompanyPlayer != null && accompanyPlayer.isPlaying()) {
                accompanyPlayer.stop();
            }
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        saveLog("onWifiTo4G");
        // The 4G warning toast is shown only while the activity is in the foreground.
        if (!paused) {
            ToastUtil.showShortToast(app, getResources().getString(R.string.audio_play_4g_net_tip));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveLog("onDestroy");

        if (presenter != null) {
            presenter.release();
        }

        // Pending download, preview and countdown messages are dropped, so none of them runs
        // against released players or dismissed dialogs.
        uiHandler.removeCallbacksAndMessages(null);

        if (playView != null) {

            playView.onStopMedia();
            playView.onReleaseMedia();
        }

        if (originalPlayer != null) {
            originalPlayer.release();
            originalPlayer = null;
        }

        if (accompanyPlayer != null) {
            accompanyPlayer.release();
            accompanyPlayer = null;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        hidePreviewDialog();
        // Only this session's recordings and compound output are deleted. Downloaded and unzipped
        // material stays for the next visit.
        FileUtil.deleteFile(recordDir);
        FileUtil.deleteFile(compoundDir);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 按屏幕分辨率调整各控件尺寸
    private void initView() {
        // Each constant goes through resolutionUtil11's width or height conversion, so widths and
        // horizontal margins scale with the screen width and heights and vertical margins with the
        // screen height.
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backParams.width = backParams.height = resolutionUtil11.px2dp2pxWidth(86.4f);
        backParams.leftMargin = resolutionUtil11.px2dp2pxWidth(50.4f);
        backParams.topMargin = resolutionUtil11.px2dp2pxHeight(72.0f);
        backParams.bottomMargin = resolutionUtil11.px2dp2pxHeight(119.0f);
        ((RelativeLayout.LayoutParams) rlContent.getLayoutParams()).width = resolutionUtil11.px2dp2pxWidth(1800.0f);
        RelativeLayout.LayoutParams songNameParams = (RelativeLayout.LayoutParams) tvSongname.getLayoutParams();
        songNameParams.width = resolutionUtil11.px2dp2pxWidth(853.92f);
        songNameParams.leftMargin = resolutionUtil11.px2dp2pxWidth(28.8f);
        songNameParams.topMargin = resolutionUtil11.px2dp2pxHeight(158.4f);
        RelativeLayout.LayoutParams playViewParams = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        playViewParams.width = resolutionUtil11.px2dp2pxWidth(853.92f);
        playViewParams.height = resolutionUtil11.px2dp2pxHeight(479.52f);
        playViewParams.leftMargin = resolutionUtil11.px2dp2pxWidth(28.8f);
        playViewParams.topMargin = resolutionUtil11.px2dp2pxHeight(314.0f);
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) pgRecord.getLayoutParams();
        progressParams.width = resolutionUtil11.px2dp2pxWidth(833.92f);
        progressParams.leftMargin = resolutionUtil11.px2dp2pxWidth(38.8f);
        progressParams.topMargin = resolutionUtil11.px2dp2pxHeight(783.52f);
        RelativeLayout.LayoutParams togoParams = (RelativeLayout.LayoutParams) llTogo.getLayoutParams();
        togoParams.width = resolutionUtil11.px2dp2pxWidth(853.92f);
        togoParams.topMargin = resolutionUtil11.px2dp2pxHeight(86.4f);
        togoParams.height = resolutionUtil11.px2dp2pxHeight(123.84f);
        LinearLayout.LayoutParams gotoParams = (LinearLayout.LayoutParams) tvGoto.getLayoutParams();
        gotoParams.width = resolutionUtil11.px2dp2pxWidth(432.0f);
        gotoParams.height = resolutionUtil11.px2dp2pxHeight(123.84f);
        RelativeLayout.LayoutParams singleTextParams = (RelativeLayout.LayoutParams) rlSongtextsingle.getLayoutParams();
        singleTextParams.width = resolutionUtil11.px2dp2pxWidth(940.24f);
        singleTextParams.height = resolutionUtil11.px2dp2pxHeight(842.4f);
        singleTextParams.leftMargin = resolutionUtil11.px2dp2pxWidth(100.8f);
        singleTextParams.rightMargin = resolutionUtil11.px2dp2pxWidth(28.8f);
        RelativeLayout.LayoutParams wholeTextParams = (RelativeLayout.LayoutParams) rlSongtextwhole.getLayoutParams();
        wholeTextParams.width = resolutionUtil11.px2dp2pxWidth(940.24f);
        wholeTextParams.height = resolutionUtil11.px2dp2pxHeight(842.4f);
        wholeTextParams.leftMargin = resolutionUtil11.px2dp2pxWidth(100.8f);
        wholeTextParams.rightMargin = resolutionUtil11.px2dp2pxWidth(28.8f);
        RelativeLayout.LayoutParams startParams = (RelativeLayout.LayoutParams) ivStart.getLayoutParams();
        RelativeLayout.LayoutParams isSelfParams = (RelativeLayout.LayoutParams) ivIsself.getLayoutParams();
        RelativeLayout.LayoutParams replayParams = (RelativeLayout.LayoutParams) ivReplay.getLayoutParams();
        // The red recording dot fades from invisible to opaque once per second, restarting until
        // setRecordingUi(false) cancels it.
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.RESTART);
        LoadingView loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        playView.setListener(this);
        playView.setPlayStateListener(this);
        // The player is locked until a mode is chosen, and the vocal and replay controls stay
        // hidden until a whole-song take starts.
        playView.setOperationAble(false, 1);
        rlPlay.setVisibility(View.INVISIBLE);
        rlReplay.setVisibility(View.INVISIBLE);
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        // Type 1 is the package-loading dialog. The preview dialog is made separately with type 2
        // in showPreviewDialog.
        loadingDialog = SingProgressDialog.getInstance(this, 1);
    }

    @Override
    public void onAccompanyInfo(AccompanyExt accompanyExt) {
        saveLog("getAccompanyExtCalllback");

        // The presenter reply may arrive after the activity has closed.
        if (isDestroyed()) {
            return;
        }

        tvSongname.setText(accompanyExt.getName());
        songName = accompanyExt.getName();
        // Without a material package URL, only the song name is shown. No download starts, so the
        // pager never appears.
        if (TextUtils.isEmpty(accompanyExt.getMaterialBag())) {
            return;
        }


        coverUrl = accompanyExt.getCoverUrl();

        // Label choice: with a token and an unexpired VIP, only labels == 2 shows label 6. With a
        // token but no VIP, or without a token, paid == 2 shows label 5 first. For example, a
        // logged-in non-VIP user with paid 2 and labels 2 gets label 5.
        if (!TextUtils.isEmpty(TokenConfig.getInstance(getApplicationContext()).getToken())) {
            if (GreenVipManager.getInstance().isVipNotExpired()) {
                if (accompanyExt.getLabels() == 2) {
                    playView.setLabelEnable(true, 6);
                } else {
                    playView.setLabelEnable(false, 0);
                }
            } else {
                if (accompanyExt.getPaid() == 2) {
                    playView.setLabelEnable(true, 5);
                } else if (accompanyExt.getLabels() == 2) {
                    playView.setLabelEnable(true, 6);
                } else {
                    playView.setLabelEnable(false, 0);
                }

            }
        } else {
            if (accompanyExt.getPaid() == 2) {
                playView.setLabelEnable(true, 5);
            } else {
                playView.setLabelEnable(false, 0);
            }
        }


        playView.setDefaultImg(coverUrl);
        // The local zip name is the text after the last slash, so "a/b/song.zip" gives "song.zip".
        // startDownload uses it to find a partial or complete earlier download.
        materialFileName = accompanyExt.getMaterialBag().substring(accompanyExt.getMaterialBag().lastIndexOf("/") + 1);
        downloadUrl = accompanyExt.getMaterialBag();
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            showNetworkErrorDialog(false);
            return;
        }
        // An already added dialog is dismissed first, so the same dialog fragment is not shown
        // twice.
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show(getFragmentManager(), "loadingDialog");
        rlUpcontent.setVisibility(View.VISIBLE);
        saveLog("mDownloadUrl: " + downloadUrl);

        startDownload();
    }

    private void unzipMaterial(String zipName) {
        // Runs on a background thread. Results therefore only reach the UI through
        // uiHandler.
        saveLog("unZip: zipName: " + zipName);

        if (isDestroyed()) {
            return;
        }

        if (FileUtil.extract(zipDir, zipName, zalneniaDir + dmId)) {
            // The extra folder is removed from zalneniaDir itself, not from the dmId folder the zip
            // was extracted into.
            FileUtil.deleteFile(zalneniaDir + "__MACOSX");
            int i = 0;
            List<String> folders = FileUtil.getFilesAllName(zalneniaDir + dmId);
            if (folders == null) {
                return;
            }
            // With more than two entries, the media files are taken to sit directly in the dmId
            // folder. An .mp4 name containing 伴奏 is the accompaniment video, one containing 原唱 is
            // the original, and the .srt is parsed into subtitles.
            if (folders != null && folders.size() > 2) {
                for (i = 0; i < folders.size(); i++) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (folders.get(i).contains("伴奏") && folders.get(i).endsWith(".mp4")) {
                        accompanyVideoPath = folders.get(i);
                    } else if (folders.get(i).contains("原唱") && folders.get(i).endsWith(".mp4")) {
                        originalVideoPath = folders.get(i);
                    } else {
                        if (folders.get(i).endsWith(".srt")) {
                            subtitlePath = folders.get(i);
                            subtitles = SubtitleParser.parseSubtitles(folders.get(i));
                        }
                    }
                }
            } else {
                // Otherwise the first entry is treated as a folder holding the files. Here any
                // .mp4 without the 伴奏 marker becomes the original video.
                File file = FileUtil.getFileByPath(folders.get(0));
                assert file != null;
                List<String> children = FileUtil.getFilesAllName(file.getPath());
                assert children != null;
                for (i = 0; i < children.size(); i++) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (children.get(i).contains("伴奏") && children.get(i).endsWith(".mp4")) {
                        accompanyVideoPath = children.get(i);
                    } else if (!children.get(i).contains("伴奏") && children.get(i).endsWith(".mp4")) {
                        originalVideoPath = children.get(i);
                    } else {
                        if (children.get(i).endsWith(".srt")) {
                            subtitlePath = children.get(i);
                            subtitles = SubtitleParser.parseSubtitles(children.get(i));

                        }
                    }
                }
            }
            Message message = new Message();
            // This needs the package to contain an .srt file, since subtitles is read here. The
            // count is attached, but uiHandler does not read arg1.
            message.arg1 = subtitles.size();
            message.what = MSG_UNZIP_DONE;
            uiHandler.sendMessage(message);
        } else {
            // An extraction failure posts a failure with no obj, so uiHandler closes the page if
            // the network is down but does not retry.
            uiHandler.sendEmptyMessage(MSG_DOWNLOAD_FAIL);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        saveLog("onProgressChanged: progress: " + progress);
        if (singleMode) {
            return;
        }
        if (redPoint.getVisibility() == View.VISIBLE && (int) playView.getDuration() != 0) {


            // The recording bar is a percentage of the video length, for example 45000 of 180000
            // ms gives 25. It only moves while the red dot is visible, and a zero duration is
            // skipped to avoid dividing by zero.
            pgRecord.setProgress(100 * progress / (int) playView.getDuration());
        }
        if (progress != 0) {
            tvTime.setText((formatTime(progress / 1000)));
        } else {
            tvTime.setText("");
        }
        albumLrcView.seekTo(progress, true, false);

        // The take counts as finished once playback passes the last subtitle's end or comes within
        // 2000 ms of the video's end while the vocal toggle is visible. The toggle icon then turns
        // grey, the player is set to finish without restarting, and the recorder is stopped.
        if ((playView.getCurrentTime() > lastEndTime || playView.getCurrentTime() > playView.getDuration() - 2000L) && rlPlay.getVisibility() == View.VISIBLE) {
            if (tvIsself.getText().equals("原声")) {


                ivIsself.setImageResource(R.drawable.audio_self_gray);
            } else {

                ivIsself.setImageResource(R.drawable.audio_no_self_gray);
            }
            playView.setCompleteNoStart(true);
            if (recorder != null && recorder.isRecording()) {
                recorder.stop();
                recorder = null;
            }
        }
    }

    /**
     * Whole seconds are formatted as minutes and seconds only above 60: 125 gives "2m5s" and 61
     * gives "1m1s", but 60 stays "60s".
     */
    private String formatTime(int currentProgress) {
        String s = "";
        if (currentProgress > 60) {
            s = (currentProgress / 60) + "m" + (currentProgress % 60) + "s";
        } else {
            s = currentProgress + "s";
        }
        return s;
    }

    private void loadGif(final ImageLoadView imageView, int id) {


        imageView.setGif(this, id, new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return onGifReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                return false;
            }

            public boolean onGifReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                if(imageView ==null){
                    return false;
                }
                if (isFinishing() || isDestroyed()) {
                    return false;
                }
                // The transition gif plays once. The drawable is also stored as the view's tag
                // under the iv_isself id, and returning false lets Glide apply its normal target
                // handling as well.
                gifDrawable.setLoopCount(1);
                imageView.setTag(R.id.iv_isself, gifDrawable);

                imageView.setImageDrawable(gifDrawable);

                gifDrawable.start();
                return false;
            }


        });
    }

    @OnClick({R.id.back_btn, R.id.tv_series_learning, R.id.tv_single_learning, R.id.tv_goto
            , R.id.rl_startRop, R.id.rl_replay, R.id.rl_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Leaving is refused during a single-line take. Without any take, the back button
                // bounces and then closes.
                if (isRecordingSingle) {
                    saveLog("当前正在录制中");
                    ToastUtil.showShortToast(app, "当前正在录制中");
                } else {
                    if (!hasRecorded) {
                        finishWithBounce();
                    } else {

                        // hasRecorded is already true here, so this reduces to "single mode and no
                        // line marked recorded". Whole-song mode therefore always asks before
                        // discarding.
                        if (!anyRecorded(subtitles) && (!isWholeMode || !hasRecorded)) {
                            finish();
                        } else {
                            dialog = new AudioRecorderDialog(this, "当前配音没有保存，\n确定返回吗？", new AudioRecorderDialog.DialogListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_cancle:
                                            dialog.dismiss();
                                            break;
                                        case R.id.btn_sure:
                                            finish();
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            dialog.show();

                        }
                    }
                }


                break;


            case R.id.tv_goto://预览
                saveLog("预览mIsSingle: " + singleMode);
                AnalyticsUtils.onEvent(app, "U26_preview");
                // Preview does nothing until a take has been started since the last reset.
                if (hasRecorded) {
                    if (isWholeMode) {

                        assert playView != null;
                        Log.d(TAG, "playView.getCurrentTime():" + playView.getCurrentTime());
                        Log.d(TAG, "lastEndTime:" + lastEndTime);
                        // A whole-song take that has not reached the last subtitle's end asks
                        // first. Either way, hasRecorded is cleared once the preview build starts.
                        if (playView.getCurrentTime() < lastEndTime) {

                            dialog = new AudioRecorderDialog(this, "当前配音还在录制中，\n确定提前预览吗？", new AudioRecorderDialog.DialogListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_cancle:
                                            dialog.dismiss();
                                            break;
                                        case R.id.btn_sure:
                                            goPreviewWhole();
                                            hasRecorded = false;
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            goPreviewWhole();
                            hasRecorded = false;
                        }


                    } else {
                        // In single mode the preview waits until no line is being recorded. Fewer
                        // than all lines recorded needs confirmation; unrecorded lines fall back
                        // to the package audio in goPreviewSingle.
                        if (!isRecordingSingle) {
                            if (!allRecorded(subtitles)) {
                                dialog = new AudioRecorderDialog(this, "未完成所有单句配音，\n确定提前预览吗？", new AudioRecorderDialog.DialogListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.btn_cancle:
                                                dialog.dismiss();
                                                if (playView != null) {
                                                    // On cancel, the current line's original video is
                                                    // played again, since its playback was stopped when
                                                    // the dialog opened.
                                                    playOriginalSingle();
                                                }
                                                break;
                                            case R.id.btn_sure:
                                                int currentItem = vpSingle.getCurrentItem();
                                                if (fragments != null && fragments.size() > currentItem - 1) {

                                                    fragments.get(currentItem).onPlayGifComplete();
                                                }
                                                showPreviewDialog();
                                                goPreviewSingle();
                                                hasRecorded = false;
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                                dialog.show();

                                // Playback is stopped while the confirmation dialog is open, so
                                // audio does not continue behind it.
                                if (originalPlayer != null) {
                                    originalPlayer.stop();
                                }
                                int currentItem = vpSingle.getCurrentItem();
                                if (fragments != null && fragments.size() > currentItem - 1) {

                                    fragments.get(currentItem).onPlayGifComplete();
                                }
                                if (playView.isPlaying()) {
                                    playView.onPauseMedia();
                                }
                            } else {
                                int currentItem = vpSingle.getCurrentItem();
                                if (fragments != null && fragments.size() > currentItem - 1) {

                                    fragments.get(currentItem).onPlayGifComplete();
                                }
                                showPreviewDialog();
                                goPreviewSingle();
                                hasRecorded = false;
                            }

                        } else {

                            ToastUtil.showShortToast(app, "当前正在录制中");
                        }
                        break;
                    }
                }
                break;
            case R.id.tv_series_learning://系列学模式 == 连续学模式

                if (isRecordingSingle) {
                    saveLog("当前正在录制中");
                    ToastUtil.showShortToast(app, "当前正在录制中");

                } else {
                    // Switching to whole-song mode after recording single lines asks first,
                    // because switchTextMode deletes the single recordings. If whole mode is
                    // already active, the click does nothing.
                    if (hasRecorded && singleMode) {
                        saveLog("切换为连续录模式吗");
                        dialog = new AudioRecorderDialog(this, "当前配音还没有结束，确定\n切换为连续录模式吗？", new AudioRecorderDialog.DialogListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_cancle:
                                        dialog.dismiss();
                                        break;
                                    case R.id.btn_sure:
                                        switchTextMode(false);
                                        AnalyticsUtils.onEvent(app, "U26_start");
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                        dialog.show();
                    } else {

                        if (!isWholeMode) {
                            switchTextMode(false);
                            AnalyticsUtils.onEvent(app, "U26_start");
                        }
                    }
                }


                break;
            case R.id.tv_single_learning://单句学
                // Switching back to single mode after a whole-song take asks first. Confirming
                // also ends the take with stopRecord, after switchTextMode has deleted the
                // whole-song folder.
                if (hasRecorded && isWholeMode) {
                    saveLog("切换为单句学模式吗");
                    dialog = new AudioRecorderDialog(this, "当前配音还没有结束，确定\n切换为单句学模式吗？", new AudioRecorderDialog.DialogListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_cancle:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_sure:
                                    switchTextMode(true);
                                    AnalyticsUtils.onEvent(app, "U26_more");
                                    stopRecord();
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    dialog.show();
                } else {
                    if (isWholeMode) {
                        switchTextMode(true);
                        AnalyticsUtils.onEvent(app, "U26_more");
                    }
                }

                break;
            case R.id.rl_play://切换原声---伴唱

                // Rapid taps are ignored, and so are taps after the take has passed the last
                // subtitle's end.
                if (PhoneUiHelper.isFastClick()) {
                    return;
                }
                saveLog("原唱伴唱切换");
                if (playView.getCurrentTime() > lastEndTime) {
                    return;
                }
                // The toggle swaps which player is audible at the launch volume ratio, plays the
                // matching transition gif once, and relabels the control.
                if (vocalMode == 1) {
                    vocalMode = 2;
                    loadGif(ivIsself, R.drawable.y2b);
                    tvIsself.setText("伴唱");
                    accompanyPlayer.setVolume((float) originalVolume / maxVolume, (float) originalVolume / maxVolume);
                    originalPlayer.setVolume(0, 0);

                } else {
                    vocalMode = 1;
                    loadGif(ivIsself, R.drawable.b2y);
                    tvIsself.setText("原声");
                    accompanyPlayer.setVolume(0, 0);
                    originalPlayer.setVolume((float) originalVolume / maxVolume, (float) originalVolume / maxVolume);
                }
                break;
            case R.id.rl_startRop://开始录
                saveLog("原声");
                // A new whole-song take always starts on vocal mode 1 with the static icon.
                // Recording begins only once the audio permission is confirmed.
                ivIsself.setImageResource(R.drawable.radio_self);
                tvIsself.setText("原声");
                vocalMode = 1;
                checkPermissionForWhole();

                break;
            case R.id.rl_replay://重录
                // The prompt text depends on whether the take is idle or finished (time 0 or at
                // least lastEndTime) or still running. Both paths reset to vocal mode 1 and call
                // startRecordWhole, which replaces the recorder and restarts playback.
                if (playView == null || playView.getCurrentTime() == 0 || playView.getCurrentTime() >= lastEndTime) {
                    dialog = new AudioRecorderDialog(this, "当前配音没有保存，\n确定重录吗？", new AudioRecorderDialog.DialogListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_cancle:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_sure:
                                    ivIsself.setImageResource(R.drawable.radio_self);

                                    if (vocalMode != 1) {
                                        loadGif(ivIsself, R.drawable.b2y);
                                        tvIsself.setText("原声");
                                        vocalMode = 1;
                                    }

                                    startRecordWhole();
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    dialog.show();

                } else {

                    saveLog("确定重录吗");
                    dialog = new AudioRecorderDialog(this, "当前配音还在录制中，\n确定重录吗？", new AudioRecorderDialog.DialogListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_cancle:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_sure:
                                    ivIsself.setImageResource(R.drawable.radio_self);

                                    if (vocalMode != 1) {

                                        loadGif(ivIsself, R.drawable.b2y);
                                        tvIsself.setText("原声");
                                        vocalMode = 1;
                                    }

                                    startRecordWhole();
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    private void finishWithBounce() {
        // The back button bounces once, and the activity finishes when the animation stops.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    private void showPreviewDialog() {

        saveLog("showPreviewDialog");
        previewDialog = SingProgressDialog.getInstance(this, 2);
        previewDialog.show(getFragmentManager(), "previewDialog");
    }

    private void hidePreviewDialog() {
        saveLog("hidePreviewDialog");
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
        }

    }

    private void setRecordingUi(boolean isRecoding) {
        // Showing starts the blinking dot, resets the timer to "0s" and reveals the bar. The
        // player is then locked with its control view shown. Hiding cancels the blink, and in
        // whole-song mode it unlocks the player and hides its controls.
        saveLog("initIsRecording, isRecoding: " + isRecoding);

        if (isRecoding) {

            redPoint.setAnimation(blinkAnimation);
            blinkAnimation.start();

            redPoint.setVisibility(View.VISIBLE);
            tvRecording.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("0s");
            pgRecord.setVisibility(View.VISIBLE);
        } else {
            blinkAnimation.cancel();

            redPoint.setVisibility(View.INVISIBLE);
            tvRecording.setVisibility(View.INVISIBLE);
            tvTime.setVisibility(View.INVISIBLE);
            pgRecord.setVisibility(View.INVISIBLE);
        }
        if (redPoint.getVisibility() == View.VISIBLE) {
            playView.setOperationAble(false, 1);

            playView.setHideControlView(false);

        } else {

            if (isWholeMode) {
                playView.setHideControlView(true);
                playView.setOperationAble(true, 1);
            }
        }
    }

    private void downloadMaterial(String url, final String name) {
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            showNetworkErrorDialog(false);
            return;
        }
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show(getFragmentManager(), "loadingDialog");
        rlUpcontent.setVisibility(View.VISIBLE);
        // The URL is split at its last slash: "a/b/song.zip" gives down "/song.zip", baseUrl
        // "a/b/" and downLoadUrl "song.zip".
        String down = url.substring(url.lastIndexOf("/"));
        final String baseUrl = url.split(down)[0] + "/";
        final String downLoadUrl = down.substring(1, down.length());


        BookRetrofitManager manager = BookRetrofitManager.getInstance(ZalneNiaApplication.getInstance(), baseUrl, downLoadUrl);
        manager.downLoadBook(zipDir, name, new FileDownLoadObserver() {
            @Override
            public void onDownLoadSuccess(Object file) {
                handleDownloaded((File) file);
            }

            public void handleDownloaded(File t) {
                Log.i("AudioRecord", "success");

                // A fresh download replaces any earlier unzip for this song. Unzipping runs on a
                // new thread through startUnzip.
                FileUtil.deleteFile(zalneniaDir + dmId);//清空dmId中的资源
                FileUtil.mkDirs(zalneniaDir + dmId);
                startUnzip(name);


            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                Log.i("AudioRecord", "fail");

                // The partial zip is deleted, and the failure is posted without obj, so uiHandler
                // does not retry it.
                File zipFile = new File(zipDir + name);
                zipFile.delete();

                uiHandler.sendEmptyMessage(MSG_DOWNLOAD_FAIL);

                if (!NetworkUtil2.isNetworkAvailable(AudioRecordActivity.this)) {

                    finish();
                }
            }

            @Override
            public void onProgress(int progress, long current) {
                Log.i("AudioRecord", "onprogress");
                Message msg = uiHandler.obtainMessage();
                msg.arg1 = progress;
                msg.what = MSG_DOWNLOAD_PROGRESS;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void hadDownLoad(String message) {
                Log.i("AudioRecord", "hadDownLoad");
                startUnzip(name);

            }
        });
    }

    private void startUnzip(final String fileName) {
        // Extraction and subtitle parsing happen off the main thread. Results come back through
        // uiHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                unzipMaterial(fileName);
            }
        }).start();
    }


    private void mergeMp3(final List<String> paths, final String path) {
        saveLog("mergeMp3, path: " + path);
        if (paths == null || paths.size() < 0) {
            return;
        }
        // Each path in the ordered list is wrapped in an EpVideo, and the result is written
        // to the given path.
        ArrayList<EpVideo> input = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            input.add(new EpVideo(paths.get(i)));
        }
        EpEditor.mergeByLc(this, input, new EpEditor.OutputOption(path)
                , new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "======= mergeMp3 onSuccess =====");
                        // On success the combined audio and originMp4Path are passed to mergeMp4. The
                        // input list, which is mergeFiles, is then cleared so the next preview
                        // starts from an empty list.
                        mergeMp4(path, originMp4Path);
                        paths.clear();
                    }

                    @Override
                    public void onFailure() {
                        Log.i(TAG, "======= mergeMp3 onFailure =====");
                        paths.clear();
                        uiHandler.sendEmptyMessage(MSG_PREVIEW_FAIL);
                    }

                    @Override
                    public void onProgress(float progress) {
                        Message msg = Message.obtain();
                        msg.what = MSG_PREVIEW_PROGRESS;
                        // This stage fills only the first 5% of the bar: a progress of 0.6 shows
                        // 3.
                        msg.obj = (int) (progress * 100 * 0.05);
                        uiHandler.sendMessage(msg);
                    }
                });


    }

    private void mergeMp4(final String mp3Path, String mp4Path) {
        saveLog("merge, mp3Path: " + mp3Path + ", mp4Path: " +  mp4Path);
        // Resets the dialog to 0 before this stage reports.
        uiHandler.sendEmptyMessage(MSG_PREVIEW_START);
        EpEditor.mergeAudioVideo(mp3Path, mp4Path, compoundMp4Path, new OnEditorListener() {
            @Override
            public void onSuccess() {
                Log.i("FFmpeg", "======= mergewhole onSuccess =====");
                // On success the mp3 input is deleted and MSG_PREVIEW_DONE is posted, which leads to
                // toPreview opening compoundMp4Path.
                FileUtil.deleteFile(mp3Path);
                uiHandler.sendEmptyMessage(MSG_PREVIEW_DONE);
            }

            @Override
            public void onFailure() {
                Log.i("FFmpeg", "======= mergewhole onFailure =====");
                uiHandler.sendEmptyMessage(MSG_PREVIEW_FAIL);
            }

            @Override
            public void onProgress(float progress) {
                LogUtil.LogI(TAG, "progress: " + progress);
                Message msg = Message.obtain();
                msg.what = MSG_PREVIEW_PROGRESS;
                // This stage fills 5% to 100%: a progress of 0.5 gives (int)47.5 + 5 = 52.
                msg.obj = (int) (progress * 100 * 0.95) + 5;


                uiHandler.sendMessage(msg);
            }
        });
    }

    private void audioMixture(String mp3Path1, String mp3Path2) {
        saveLog("audioMixture, input1: " + mp3Path1 + ", input2: " + mp3Path2);
        // The combined output always goes to wholeTempMp3Path. On success it moves on to mergeMp4 with
        // the song's original video. Failure posts MSG_PREVIEW_FAIL.
        EpEditor.audioMix(mp3Path1, mp3Path2, wholeTempMp3Path, new OnEditorListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "======= audioMixture onSuccess =====");
                mergeMp4(wholeTempMp3Path, originMp4Path);
            }

            @Override
            public void onFailure() {
                Log.i(TAG, "======= audioMixture onFailure =====");
                uiHandler.sendEmptyMessage(MSG_PREVIEW_FAIL);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    private void volumeEnhance(final String mp3Path, final String temMp3Path) {
        saveLog("volumeEnhance, input: " +mp3Path + ", out: " + temMp3Path);
        // The next step runs either way: success passes the new temMp3Path to audioMixture, and failure
        // passes the untouched recording mp3Path instead.
        EpEditor.audioVolumeEnhance(mp3Path, temMp3Path, new OnEditorListener() {
            @Override
            public void onSuccess() {
                audioMixture(originMp3Path, temMp3Path);
            }

            @Override
            public void onFailure() {
                audioMixture(originMp3Path, mp3Path);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }
    private void singleVolumeEnhance(final String mp3Path, final String temMp3Path) {
        saveLog("singleVolumeEnhance, input: " +mp3Path + ", out: " + temMp3Path);
        // No playback or processing happens when the line's raw take is missing, for example after
        // a re-record deleted it.
        if (!FileUtil.isFileExist(mp3Path)) return;
        EpEditor.audioVolumeEnhance(mp3Path, temMp3Path, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // On success the processed take plays with the line's accompaniment video, and the
                // line is combined with its resource audio into singleMp3Pattern, the file
                // goPreviewSingle looks for.
                playAudio(temMp3Path, originalPlayer);
                playView.onPlayLocalVideo(String.format(singleVideoPattern, currentIndex));
                singleAudioMixture(String.format(resourceMp3Pattern, currentIndex), temMp3Path, String.format(singleMp3Pattern, currentIndex));
            }

            @Override
            public void onFailure() {
                // On failure the raw take plays instead, and is combined into singleMp3Pattern as it is.
                playAudio(String.format(singleTempPattern, currentIndex), originalPlayer);
                playView.onPlayLocalVideo(String.format(singleVideoPattern, currentIndex));
                singleAudioMixture(String.format(resourceMp3Pattern, currentIndex), String.format(singleTempPattern, currentIndex), String.format(singleMp3Pattern, currentIndex));
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    private void singleAudioMixture(String currMp3Path1, String currMp3Path2, final String outPath) {
        saveLog("singleAudioMixture, input1: " + currMp3Path1 + ", input2: " + currMp3Path2 + ", out: " + outPath);
        // currentIndex is read when the call is made, not when the callback runs. Success records the
        // output path on that line and marks it recorded; failure leaves the line unrecorded.
        final int lineIndex = currentIndex;
        EpEditor.audioMixLine(currMp3Path1, currMp3Path2, outPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "======= singleAudioMixture onSuccess =====");
                (subtitles.get(lineIndex - 1)).setRecord(true);
                (subtitles.get(lineIndex - 1)).setRecordFilePath(outPath);
            }

            @Override
            public void onFailure() {
                Log.i(TAG, "======= singleAudioMixture onFailure =====");
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    private void toPreview() {
        saveLog("toPreview");
        boolean isComplete = false;
        if (isWholeMode) {
            // In whole-song mode, completeness means playback reached the last subtitle's end. In
            // single mode it means every line is marked recorded. Either value is sent as the text
            // "true" or "false".
            isComplete = !(playView.getCurrentTime() < lastEndTime);
            ARouter.getInstance().build("/activity/audio_preview")
                    .withString("mPath", compoundMp4Path)
                    .withString("mName", songName)
                    .withInt("dmId", dmId)
                    .withString("coverUrl", coverUrl)
                    .withString("isComplete", "" + isComplete)
                    .navigation(this, 1);
        } else {
            ARouter.getInstance().build("/activity/audio_preview")
                    .withString("mPath", compoundMp4Path)
                    .withString("mName", songName)
                    .withInt("dmId", dmId)
                    .withString("coverUrl", coverUrl)
                    .withString("isComplete", "" + allRecorded(subtitles))
                    .navigation(this, 1);
        }
    }

    @Override
    public boolean isPause() {
        return false;
    }

    @Override
    public void screenChange(PlayerView.SCREEN_STATE state) {

    }

    /**
     * These paths are static, so they are shared by all instances and overwritten by each onCreate
     * from rootDir and dmId.
     */
    public static String rootDir;
    public static String workDir;
    public static String zalneniaDir;// 物料包解压目录
    /**
     * originMp3Path and originMp4Path point inside the unzipped package. originMp4Path is the
     * video combined with every preview.
     */
    public static String originMp3Path;
    public static String originMp4Path;
    /**
     * The %s in each pattern takes the 1-based line number currentIndex: "%s_b.mp3" is the line's
     * resource audio, "%s_b.mp4" its accompaniment video and "%s.mp4" its original video.
     */
    public static String resourceMp3Pattern;
    public static String singleVideoPattern;
    public static String originalVideoPattern;
    public static String zipDir;// 物料包下载目录
    public static String recordDir;
    public static String wholeRecordDir;
    public static String wholeMp3Path;// 连续录的录音文件
    /**
     * The combined whole-song audio that mergeMp4 consumes and then deletes.
     */
    public static String wholeTempMp3Path;
    public static String singleRecordDir;
    public static String singleTempPattern;// 单句录制时生成的录音文件
    /**
     * The processed single-line take. onGetMessage plays it directly if it already exists,
     * otherwise it is generated first.
     */
    public static String singleTempHalfPattern;
    public static String singleMp3Pattern;// 单句录音与伴奏混合后的文件
    public static String compoundDir;
    public static String compoundMp3Path;
    public static String compoundMp4Path;// 用于预览的mp4
    public static String startAudioPath;
    public static String endAudioPath;

    private boolean allRecorded(List<SubtitleEntity> list) {
        // An empty list counts as fully recorded.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isRecord()) {
                return false;
            }
        }
        return true;
    }

    private boolean anyRecorded(List<SubtitleEntity> list) {
        // An empty list counts as nothing recorded.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isRecord()) {
                return true;
            }
        }
        return false;
    }

    private void switchTextMode(boolean isSingle) {
        saveLog("showTextType: isSingle: " + isSingle);
        // Any mode switch clears hasRecorded and dims the preview button, so preview needs a new
        // take in the new mode.
        singleMode = isSingle;
        hasRecorded = false;
        tvGoto.setBackgroundResource(R.drawable.learn_sing_play_details_ddd);
        tvGoto.setTextColor(Color.parseColor("#4FFF4344"));
        TranslateAnimation inAnim;
        TranslateAnimation outAnim;
        if (isSingle) {

            inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    -0.3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            inAnim.setDuration(300);
        } else {
            outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.0f
                    , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            outAnim.setDuration(300);

        }
        if (isSingle) {

            // Entering a mode recreates its recording folder and deletes the other mode's
            // recordings.
            FileUtil.mkDirs(singleRecordDir);
            FileUtil.deleteFile(wholeRecordDir);

            findViewById(R.id.rl_song_text_single).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_song_text_whole).setVisibility(View.INVISIBLE);
            tvSeriesLearning.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvSingleLearning.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSeriesLearning.setTextSize(15);
            tvSingleLearning.setTextSize(18);
            // isWholeMode is cleared before setRecordingUi(false), so that call leaves the
            // player's lock and control view as set here.
            isWholeMode = false;
            playView.setOperationAble(false, 1);
            playView.setHideControlView(false);
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).resetRecordUi();
                    fragments.get(i).onRadioComplete();
                }
            }
            setRecordingUi(false);
            rlNumber.setVisibility(View.VISIBLE);
        } else {
            FileUtil.mkDirs(wholeRecordDir);
            FileUtil.deleteFile(singleRecordDir);

            findViewById(R.id.rl_song_text_single).setVisibility(View.INVISIBLE);
            findViewById(R.id.rl_song_text_whole).setVisibility(View.VISIBLE);
            tvSeriesLearning.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSingleLearning.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvSeriesLearning.setTextSize(18);
            tvSingleLearning.setTextSize(15);

            playView.setOperationAble(true, 1);
            playView.setHideControlView(true);
            playView.setHideControlViewSmall(true);
            isWholeMode = true;

            // The whole-song UI is reset: lyrics rewound, countdown dots hidden, only the start
            // button visible, and the line indicator hidden.
            albumLrcView.reset();
            llRedPoints.setVisibility(View.INVISIBLE);
            rlPlay.setVisibility(View.INVISIBLE);
            rlReplay.setVisibility(View.INVISIBLE);
            rlStartRop.setVisibility(View.VISIBLE);
            rlNumber.setVisibility(View.INVISIBLE);

        }
        if (originalPlayer != null && originalPlayer.isPlaying()) {
            originalPlayer.stop();
        }
        // Single mode resumes playing the current line. Whole mode plays the song's original video
        // once its path is known.
        if (isSingle) {
            playOriginalSingle();
        } else {
            if (originalVideoPath == null) {
                return;
            }
            playView.setIsSingle(false);
            playView.onPlayLocalVideo(originalVideoPath);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.LogI(TAG, "播放完成");
        saveLog("播放完成");
        int currentItem = vpSingle.getCurrentItem();
        if (fragments != null && fragments.size() > currentItem - 1) {

            fragments.get(currentItem).onPlayGifComplete();
        }


    }

    @Override
    public void onComplete() {
        // The end of PlayerView playback ends any take.
        saveLog("onComplete");
        stopRecord();
    }

    @Override
    public void onPrepare() {
        saveLog("onPrepare");
        if (isRecordingSingle) {
            int currentItem = vpSingle.getCurrentItem();
            fragments.get(currentItem).setRecordDuration(playView.getDuration());
            fragments.get(currentItem).startRecording();
            recordSingle();
        }
        if (isRecordingWhole) {

            recordWhole();
        }
    }

    private void checkPermissionForSingle() {

        saveLog("checkPermissionForSingle");
        // Runtime permissions apply from API 23. If permission is still pending, code 2 is stored
        // and startRecordSingle runs later from resumeAfterPermission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            permissionRequestCode = 2;
            if (PermissionUtils.requestRecordAudioPermission(this)) {
                startRecordSingle();
            }
        } else {
            startRecordSingle();
        }
    }

    private void startRecordSingle() {
        saveLog("startRecordSingle");

        // The pager is locked for the take. Recording itself waits for onPrepare, which sees
        // isRecordingSingle.
        isRecordingSingle = true;
        vpSingle.setNoScroll(true);
        hasRecorded = true;
        playView.onPlayLocalVideo(String.format(singleVideoPattern, currentIndex));
        playView.setIsRecord(true);

    }


    private void stopRecord() {
        saveLog("stopRecord");
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, originalCallVolume, 0);
        // Calls stop() only when the recorder exists and is recording, then drops the reference.
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();

            recorder = null;
        }
        if (playView != null) {

            playView.setIsRecord(false);
        }
        if (fragments != null && fragments.size() > 0) {
            fragments.get(vpSingle.getCurrentItem()).onOriginalSingComplete();
        }
        // A single-line take unlocks the pager and resets its page. A whole-song take hides the
        // recording UI and stops both audio players. Each branch also clears the other mode's
        // flag.
        if (isRecordingSingle) {
            int currentItem = vpSingle.getCurrentItem();
            if (fragments != null && fragments.size() > 0) {
                fragments.get(currentItem).stopRecording();
            }

            vpSingle.setNoScroll(false);
            if (fragments != null && fragments.size() > currentItem - 1) {


                fragments.get(currentItem).onRadioComplete();
            }

            isRecordingWhole = false;
        }
        if (isRecordingWhole) {
            if (redPoint.getVisibility() == View.VISIBLE) {

                setRecordingUi(false);
            }
            if (originalPlayer != null) {
                originalPlayer.stop();
            }
            if (accompanyPlayer != null) {
                accompanyPlayer.stop();
            }
            isRecordingSingle = false;
            isRecordingWhole = false;
        }
    }

    private void recordWhole() {
        saveLog("recordWhole");
        LogUtil.LogI(TAG, "recordWhole...");
        // Before recording, the speakerphone is turned off, the voice-call stream is muted and
        // in-call mode is set.
        audioManager.setSpeakerphoneOn(false);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        albumLrcView.reset();
        try {

            // recorder is built in startRecordWhole, which must run before onPrepare calls this
            // method. The recording UI appears only when it is not recording before start().
            if (!recorder.isRecording()) {

                recorder.start();
                setRecordingUi(true);
            }
            // The preview button turns red as soon as a whole-song take begins.
            tvGoto.setBackgroundResource(R.drawable.learn_sing_redbtn);
            tvGoto.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    private void recordSingle() {
        saveLog("recordSingle");
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
        audioManager.setMode(AudioManager.MODE_IN_CALL);

        recorder = new MP3Recorder(SysConfig.getInstance(this).getDefaultAudioSource(),
                SysConfig.getInstance(this).getDefaultSamplingRate(),
                new File(String.format(singleTempPattern, currentIndex)));
        try {
            if (!recorder.isRecording()) {
                recorder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermissionForWhole() {
        saveLog("checkPermissionForWhole");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Code 1 makes resumeAfterPermission start a whole-song take if permission is granted
            // later.
            permissionRequestCode = 1;
            if (PermissionUtils.requestRecordAudioPermission(this)) {
                startRecordWhole();
            }
        } else {
            startRecordWhole();
        }
    }

    private void startRecordWhole() {
        saveLog("startRecordWhole");
        isRecordingWhole = true;
        hasRecorded = true;
        // Any running recorder is sent stop() before being replaced, so two recorders never write at
        // once. The new one targets wholeMp3Path, overwriting the last take.
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();


        }
        recorder = new MP3Recorder(SysConfig.getInstance(this).getDefaultAudioSource(),
                SysConfig.getInstance(this).getDefaultSamplingRate(),
                new File(wholeMp3Path));
        rlStartRop.setVisibility(View.INVISIBLE);
        rlReplay.setVisibility(View.VISIBLE);
        rlPlay.setVisibility(View.VISIBLE);
        // Playback is started first, and showRedPoints then schedules the countdown against the
        // first subtitle's start.
        playWhole();
        showRedPoints();
    }

    private void showRedPoints() {
        saveLog("showRedPoints");
        llRedPoints.setVisibility(View.VISIBLE);
        // The three dots are shown, then hidden one by one at the first subtitle's begin time
        // minus 3000, 2000 and 1000 ms. For example, with a begin time of 5000, dot 2 hides at
        // 2000, dot 1 at 3000, and dot 0 and the row at 4000. A begin time under 3000 gives a
        // negative delay, which Handler treats as immediate.
        for (int i = 0; i < 3; i++) {
            llRedPoints.getChildAt(i).setVisibility(View.VISIBLE);
        }
        if (subtitles != null && subtitles.size() > 0 && llRedPoints.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < 3; i++) {
                Message message = uiHandler.obtainMessage();
                message.what = MSG_RED_POINT;
                message.arg1 = 2 - i;
                uiHandler.sendMessageDelayed(message, subtitles.get(0).getBeginTime() - (3 - i) * 1000);
            }
        }
    }

    private void showRedOrder() {
        saveLog("showRedorder");
        // A hidden first dot also hides the second and third, and a hidden second dot hides the
        // third.
        if (onepoints.getVisibility() == View.INVISIBLE) {
            twopoints.setVisibility(View.INVISIBLE);
            threepoins.setVisibility(View.INVISIBLE);
        } else if (twopoints.getVisibility() == View.INVISIBLE) {
            threepoins.setVisibility(View.INVISIBLE);
        }
    }

    private void playWhole() {
        saveLog("playWhole");
        // The video plays locked in recording state. The two players are loaded with swapped
        // paths, and vocal mode 1 leaves originalPlayer audible. The take starts when PlayerView's
        // onPrepare calls recordWhole.
        playView.onPlayLocalVideo(originMp4Path);
        playView.setOperationAble(false);
        playView.setIsRecord(true);
        playAudio(accompanyVideoPath, originalPlayer);
        playAudio(originalVideoPath, accompanyPlayer);
        accompanyPlayer.setVolume(0, 0);
        originalPlayer.setVolume((float) originalVolume / maxVolume, (float) originalVolume / maxVolume);

    }

    private void playOriginalSingle() {
        saveLog("playOriginalSingle");
        // Playback waits until the guide is removed and the subtitles are parsed. currentIndex is
        // then refreshed from the pager.
        if (guideShowing) {
            return;
        }
        if (subtitles == null) {
            return;
        }
        currentIndex = vpSingle.getCurrentItem() + 1;

        playView.setIsSingle(true);
        playView.onPlayLocalVideo(String.format(originalVideoPattern, currentIndex));
    }

    private void goPreviewSingle() {
        saveLog("goPreview_single");

        if (FileUtil.isFileExist(startAudioPath)) {
            mergeFiles.add(startAudioPath);
        }
        for (int i = 0; i < subtitles.size(); i += 1) {
            int index = i + 1;
            String record_mp3_path = String.format(singleMp3Pattern, index);
            String resource_mp3_path = String.format(resourceMp3Pattern, index);
            String end_mp3_path = zalneniaDir + dmId + "/" + index + "_b_end.mp3";
            Log.i("MYM", "record_mp3_path = " + record_mp3_path);
            Log.i("MYM", "resource_mp3_path = " + resource_mp3_path);
            if (FileUtil.isFileExist(record_mp3_path)) {
                mergeFiles.add(record_mp3_path);
            } else {
                if (FileUtil.isFileExist(resource_mp3_path)) {
                    mergeFiles.add(resource_mp3_path);
                }
            }
            if (FileUtil.isFileExist(end_mp3_path)) {
                mergeFiles.add(end_mp3_path);
            }
        }
        if (FileUtil.isFileExist(endAudioPath)) {
            mergeFiles.add(endAudioPath);
        }
        mergeMp3(mergeFiles, singleRecordDir + "/single.mp3");

    }

    private void goPreviewWhole() {
        saveLog("goPreview_whole");
        // Playback is paused and the dialog shown before the take is stopped. The chain
        // volumeEnhance → audioMixture → mergeMp4 then ends in MSG_PREVIEW_DONE.
        playView.onPauseMedia();
        showPreviewDialog();
        stopRecord();
        volumeEnhance(wholeMp3Path, wholeRecordDir + "/whole_tem.mp3");

    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.LogI(TAG, "onPermissionsGranted: " + requestCode);
        resumeAfterPermission();
    }

    private void resumeAfterPermission() {

        saveLog("mRequestPermission: " + permissionRequestCode);
        LogUtil.LogI(TAG, "mRequestPermission: " + permissionRequestCode);
        // Replays whichever recording start was waiting for permission. Any other stored code does
        // nothing.
        if (permissionRequestCode == 1) {
            startRecordWhole();
        } else if (permissionRequestCode == 2) {
            startRecordSingle();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial for request code 2 opens the app-settings dialog. Any other denial
        // asks for the storage and phone permissions again.
        if (requestCode == 2 && EasyPermissions.somePermissionPermanentlyDenied(AudioRecordActivity.this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getString(R.string.use_permissions))
                    .setTitle(getString(R.string.setting_permissions))
                    .build()
                    .show();
        } else {
            PermissionUtils.requestStorageAndPhonePermissions(this);
        }

    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtil.LogI(TAG, "onRationaleAccepted: " + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtil.LogI(TAG, "onRationaleAccepted: " + requestCode);

        // Refusing the rationale closes the screen.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        saveLog("requestCode: " + requestCode);
        // For this request code the permission check is run again: if granted, the pending
        // recording resumes, otherwise the screen closes.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (PermissionUtils.requestStorageAndPhonePermissions(this)) {
                resumeAfterPermission();
            } else {
                finish();
            }
        } else if (requestCode == 1) {
            // Coming back from preview. If the preview saved the work, RESULT_OK with isSave is
            // passed up and this screen closes.
            hasRecorded = true;

            if (data != null) {
                boolean isSave = data.getBooleanExtra("isSave", false);
                if (isSave) {
                    Intent intent = new Intent();
                    intent.putExtra("isSave", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {

                    if (isWholeMode) {
                        // Not saved in whole-song mode: vocal mode, dots, controls, lyrics and
                        // preview button are reset, and the original video plays again unlocked.
                        if (vocalMode != 1) {

                            loadGif(ivIsself, R.drawable.b2y);
                            tvIsself.setText("原声");
                            vocalMode = 1;
                        }

                        llRedPoints.setVisibility(View.INVISIBLE);
                        rlStartRop.setVisibility(View.VISIBLE);
                        rlPlay.setVisibility(View.INVISIBLE);
                        rlReplay.setVisibility(View.INVISIBLE);
                        hasRecorded = false;
                        albumLrcView.reset();
                        tvGoto.setBackgroundResource(R.drawable.learn_sing_play_details_ddd);
                        tvGoto.setTextColor(Color.parseColor("#4FFF4344"));
                        if (originalVideoPath == null) {
                            return;
                        }
                        playView.setOperationAble(true, 1);
                        playView.setIsSingle(false);
                        playView.onPlayLocalVideo(originalVideoPath);

                    } else {
                        // Not saved in single mode: line recordings are deleted, every page and
                        // subtitle record flag is cleared, and the first line is selected and
                        // played.
                        FileUtil.deleteFile(singleRecordDir);
                        for (int i = 0; i < fragments.size(); i++) {
                            fragments.get(i).resetRecordUi();
                        }

                        vpSingle.setCurrentItem(0);
                        hasRecorded = false;
                        tvGoto.setBackgroundResource(R.drawable.learn_sing_play_details_ddd);
                        tvGoto.setTextColor(Color.parseColor("#4FFF4344"));
                        if (subtitles != null) {
                            for (SubtitleEntity subtitleEntity : subtitles) {
                                subtitleEntity.setRecordFilePath("");
                                subtitleEntity.setRecord(false);
                            }

                        }
                        playOriginalSingle();
                    }
                }
            }
        } else if (requestCode == 10012 && data != null) {

            // Passes on the user stored by onLoginEvent, so the listener set in reLogin can
            // re-request the song metadata.
            if (loginUserInfo != null) {
                loginHelper.onLoginSuccess(loginUserInfo);
            }
        }
    }

    private void initNumberList() {
        List<Integer> temporaryList = new ArrayList<>();
        // At most five dot indices: 3 subtitles give [0, 1, 2] and 10 give [0 to 4].
        // onPageSelected maps pager positions onto these slots.
        int dotCount = subtitles.size() > 4 ? 5 : subtitles.size();
        for (int i = 0; i < dotCount; i++) {
            temporaryList.add(i);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(AudioRecordActivity.this, 1);
        rlNumber.setLayoutManager(layoutManager);
        numberAdapter = new AudioRecordAdpter(R.layout.item_bluepoint, temporaryList);
        rlNumber.setAdapter(numberAdapter);
    }

    private void startDownload() {
        saveLog("downLoad, mDownloadUrl: " + downloadUrl);
        final String down = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        // The URL is split at its last slash as in downloadMaterial. baseUrl plus the file name is
        // also the key for the saved download progress.
        final String baseUrl = downloadUrl.substring(0, downloadUrl.lastIndexOf("/")) + "/";
        final String downFileName = down.substring(1, down.length());

        long currentProgress = 0L;
        File file = new File(zipDir + materialFileName);
        // A zip left from earlier is resumed. If the saved byte count equals the file length, it
        // is unzipped at once on a new thread. Otherwise the partial percent is shown, for
        // example 300 of 1200 bytes gives 25.
        if (file.exists()) {
            currentProgress = SPDownloadUtil.getInstance(ZalneNiaApplication.getInstance()).get(baseUrl + downFileName, 0L);
            if (currentProgress == file.length()) {
                startUnzip(materialFileName);
                return;
            }

            int progress = (int) (currentProgress * 100 / file.length());
            Message msg = uiHandler.obtainMessage();
            msg.arg1 = progress;
            msg.what = MSG_DOWNLOAD_PROGRESS;
            uiHandler.sendMessage(msg);
        }
        final long finalCurrentProgress = currentProgress;
        // The download restarts from the saved byte offset on a new thread. Completion unzips on
        // the callback's thread, and errors post the message text that enables uiHandler's retry.
        new Thread(new Runnable() {
            @Override
            public void run() {

                AudioRetrofitManager audioRetrofitManager = AudioRetrofitManager.getInstance(ZalneNiaApplication.getInstance(), baseUrl);
                audioRetrofitManager.downloadFile(finalCurrentProgress, baseUrl + downFileName, zipDir, materialFileName, new AudioRetrofitManager.DownloadCallBack() {
                    @Override
                    public void onProgress(int progress) {
                        Message msg = uiHandler.obtainMessage();
                        msg.arg1 = progress;
                        msg.what = MSG_DOWNLOAD_PROGRESS;
                        uiHandler.sendMessage(msg);
                    }

                    @Override
                    public void onCompleted() {
                        unzipMaterial(materialFileName);
                    }

                    @Override
                    public void onError(String message) {
                        Message msg = uiHandler.obtainMessage();
                        msg.obj = message;
                        msg.what = MSG_DOWNLOAD_FAIL;
                        uiHandler.sendMessage(msg);
                    }
                });
            }
        }).start();
    }


    @Override
    protected void reLogin() {
        saveLog("toReLogin");
        // After a successful login the same metadata request as onCreate is sent again.
        loginHelper.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                presenter.requestAccompanyExt(dmId, String.valueOf(1), TokenConfig.getInstance(getApplication()).getToken(), DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
            }
        });

        startLoginActivity();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo userInfo) {
        // Login events are ignored unless this activity is waiting for a login. The stored user is
        // used when the login screen returns with request code 10012.
        if (!loginPending) {
            return;
        }
        saveLog("接收登录成功结果");

        loginPending = false;

        loginUserInfo = userInfo;


    }
    @Override
    public void onUploadInfoReady(UploadEntity entity) {

    }

    @Override
    public void onUploadResume(UploadEntity uploadEntity) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMediaMessage message) {

        // Each page event first refreshes currentIndex and reads that line's recorded path, so
        // subtitles must already be parsed.
        currentIndex = vpSingle.getCurrentItem() + 1;
        String currentAudioName = subtitles.get(currentIndex - 1).getRecordFilePath();
        LogUtil.LogI(TAG, "currentItem: " + currentIndex);
        LogUtil.LogI(TAG, "currentAudioName: " + currentAudioName);
        saveLog("onGetMessage, currentItem: " + currentIndex + ", currentAudioName: " + currentAudioName);


        switch (message.getFlags()) {
            case 0://原唱
                saveLog("原唱");
                // Flag 0 replays the line's original video and stops the audio player, unless a
                // take is in progress.
                if (isRecordingSingle) {
                    ToastUtil.showShortToast(app, "当前正在录制中");
                } else {

                    playOriginalSingle();
                    if (originalPlayer != null) {
                        originalPlayer.stop();
                    }

                }
                break;
            case 1://播放
                saveLog("播放");
                vpSingle.setNoScroll(false);
                LogUtil.LogI(TAG, " === 播放 === ");
                // Flag 1 plays back the take. The processed file is reused if present, otherwise
                // singleVolumeEnhance makes it and then plays it.
                if (FileUtil.isFileExist(String.format(singleTempHalfPattern, currentIndex))) {
                    playAudio(String.format(singleTempHalfPattern, currentIndex), originalPlayer);
                    playView.onPlayLocalVideo(String.format(singleVideoPattern, currentIndex));

                } else {
                    singleVolumeEnhance(String.format(singleTempPattern, currentIndex), String.format(singleTempHalfPattern, currentIndex));
                }
                break;
            case 2://重录
                saveLog("重录");
                LogUtil.LogI(TAG, " === 重录 ===");
                // Flag 2 deletes the raw, processed and combined files for this line and unmarks
                // it, so preview falls back to the resource audio.
                if (FileUtil.isFileExist(String.format(singleTempHalfPattern, currentIndex))) {
                    FileUtil.deleteFile(String.format(singleTempHalfPattern, currentIndex));
                }
                if (FileUtil.isFileExist(String.format(singleTempPattern, currentIndex))) {
                    FileUtil.deleteFile(String.format(singleTempPattern, currentIndex));
                }
                if (FileUtil.isFileExist(String.format(singleMp3Pattern, currentIndex))) {
                    FileUtil.deleteFile(String.format(singleMp3Pattern, currentIndex));
                }
                subtitles.get(currentIndex - 1).setRecordFilePath("");
                subtitles.get(currentIndex - 1).setRecord(false);
                break;
            case 3://开始录音
                saveLog("开始录音");
                // Flag 3 starts a take once audio permission is confirmed, unless initialisation
                // is flagged as still running.
                if (isInitializing) {
                    ToastUtil.showShortToast(app, "请稍候，音视频初始化中...");
                    return;
                }
                Log.i("MYM", " === startRecording === ");
                checkPermissionForSingle();
                break;
            case 4://停止录音
                saveLog("停止录音");
                // Flag 4 clears isRecordingSingle before stopRecord, so stopRecord runs only its
                // common steps, not its single-line branch. The preview button then turns active.
                isRecordingSingle = false;
                stopRecord();
                tvGoto.setBackgroundResource(R.drawable.learn_sing_redbtn);
                tvGoto.setTextColor(Color.parseColor("#FFFFFF"));
                LogUtil.LogI(TAG, "保存录音...");
                break;
            default:
                break;
        }

    }

}
