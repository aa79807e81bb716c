/*
 * Runs background audio playback as an Android service: it loads the current song of a shared play
 * list from a downloaded file when one exists, or streams it otherwise, and mirrors the play state
 * into a custom notification with previous, play/pause, next and close buttons. Clients bind
 * through LocalBinder, register up to two PlayerStateListener instances, and drive playback with
 * playAudio, start, pause, next, previous and retryPlay. Each load goes through playLocalOrNet and
 * setInfo, and the player's callbacks (onPrepared, onInfo, onCompletion, onError) then decide
 * whether to start, pause, advance or reload. Instance flags such as isPreparing, hasError,
 * errorPosition, isRetrying and isListCompletion carry state from a load request to those later
 * callbacks. A sleep timer stops playback after a count of songs or a number of minutes, and
 * onDestroy saves its progress in ListenConfig so the next onCreate can resume it.
 */
package com.zalnenia.client.phone.services.audio;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.request.target.NotificationTarget;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.music.MusicPlayerActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.AudioPlayerUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PlayRecorder;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.utils.notify.NotificationChannelConfig;
import com.zalnenia.client.phone.utils.notify.NotificationHelper;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;
import com.zalnenia.client.phone.utils.prefs.SysConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.http.OkHttpDns;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;
import com.zalnenia.playerkit.controller.VideoViewBuilder;
import com.zalnenia.playerkit.http.param.AuthRequestBuilder;
import com.zalnenia.playerkit.http.param.AuthRequestEntity;
import com.zalnenia.playerkit.view.IMusicPlayerCallBack;
import com.zalnenia.playerkit.view.ZalneniaMusicPlayer;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Implements NetworkUtil2.NetworkListener for connectivity changes and IMusicPlayerCallBack for
 * player events. The Handler field is built without an explicit Looper while the service is
 * constructed, so its delayed notification refreshes, stall checks and sleep-timer start run on
 * the thread that created the service.
 */
public class MusicService extends Service implements NetworkUtil2.NetworkListener, IMusicPlayerCallBack {
    private static final String TAG = "MusicService";
    /**
     * Equals the message code 1 that startStallTimer, cancelStallTimer and the handler callback
     * use as a literal.
     */
    private static final int STATE_DEFAULT = 1;
    /**
     * Chosen in setInfo from SysConfig, and forced to Music_Ali for local files. When the config
     * value is neither 1 nor 2, the choice from the previous call is kept, and it stays null if no
     * choice was ever made.
     */
    private VideoViewBuilder.Type playerType;
    public static final String BUTTON_INTENT_ACTION = "ZALNENIA_BUTTON_INTENT_ACTION";//按鈕監聽廣播標識
    public static final String VIDEO_PLAY_ACTION = "ZALNENIA_VIDEO_PLAY_ACTION";//影片與音乐状态冲突

    /**
     * Pauses playback and abandons audio focus while leaving the service and its notification
     * running, unlike VIDEO_PLAY_ACTION, which also stops the service.
     */
    public static final String AUDIO_PAUSE_ACTION = "ZALNENIA_AUDIO_PAUSE_ACTION";

    /**
     * Values 1 to 4 are sent as the "buttonId" extra and also serve as the initNotify state. A
     * caller passing a literal 1, as playSingleCycle and playSingleOnline do, therefore gets the
     * PRE_STATUS icon (pause).
     */
    public static final int PRE_STATUS = 1;
    public static final int PLAY_STATUS = 2;
    public static final int NEXT_STATUS = 3;
    public static final int CLOSE_STATUS = 4;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Id of the song currently loaded into the player. It starts at -1, so the first playAudio
     * call always loads, and later calls compare it with the current song's id to avoid reloading
     * the same song.
     */
    private int audioId = -1;
    /**
     * Both listeners may be null. Most events go to both of them, but onVipLimit and onPayLimit go
     * only to the first non-null one, and timing updates and onTimingFinish go only to
     * playerStateListener.
     */
    private PlayerStateListener playerStateListener;
    private PlayerStateListener playerListStateListener;
    private NotificationManager notificationManager;
    /**
     * The same id is used for startForeground and for every postNotification, so each rebuilt
     * notification replaces the foreground one instead of stacking.
     */
    private final int notificationId = 9529;
    /**
     * Limits the 20-second stall toast to at most one per loaded song. It is cleared when the
     * toast fires and set again by each load and by onPrepared.
     */
    private boolean stallWarnable = true;
    private ZalneniaMusicPlayer player;
    private ButtonBroadcastReceiver buttonReceiver;

    private ExitReceiver exitReceiver;
    private SleepTimer sleepTimer;
    /**
     * Controls the mobile-data toast in playOnline, which is shown once and then suppressed until
     * onWifiConnected or onNetworkLost sets this back to true.
     */
    boolean needNetAlert = true;
    private NotificationHelper notificationHelper;
    /**
     * True from a load request until onPrepared. Meanwhile the position, duration and buffer
     * getters return 0 and the stall toast is suppressed.
     */
    boolean isPreparing = false;
    /**
     * Non-zero only between a buffering-start event and the next buffering-end event, and the
     * stall check uses it as the "still buffering" flag.
     */
    private long bufferStartTime;
    /**
     * Playback position saved when a network error pauses the stream. start() seeks back to it
     * once and then clears it, and a new load clears it too unless isRetrying is set.
     */
    private long errorPosition = 0L;
    /**
     * Set by autoPause when the next song is blocked by a charge limit. replay() then reloads the
     * current song instead of resuming it.
     */
    private boolean isPausedForVip;
    /**
     * While true, start() reloads the current song through playSingleCycle instead of resuming the
     * player. Each load clears it, and onError and netError set it.
     */
    boolean hasError = false;
    /**
     * Set when the loaded song comes from a downloaded file. It suppresses network warnings and
     * selects the cache-fallback branch in onError.
     */
    boolean isLocalPlay = false;
    /**
     * Set when a completion cannot move on to another song. The reloaded current song is then
     * paused in onPrepared instead of being started.
     */
    private boolean isListCompletion = false;
    /**
     * Seconds left on the minute-based sleep timer, updated each tick. It is saved on destroy when
     * non-zero.
     */
    private long timingRemaining;
    /**
     * Set after the song-count timer stops playback, so the next replay() continues through
     * onCompletion. pause() clears it.
     */
    private boolean timingFinished;

    /**
     * Holds 0 after a load or at buffering end, 1 after onPrepared and 2 after a seek. The stall
     * toast only fires in states 0 or 1, so a seek silences it until buffering ends.
     */
    private int playStatus = 0;
    /**
     * Set by retryPlay so the next load keeps errorPosition. That load clears it straight away.
     */
    private boolean isRetrying;

    /**
     * 0 means no sleep timer, 1 means stop after timingTotal songs with timingPlayed as the
     * ordinal of the current song, and 2 means stop after a number of minutes run by SleepTimer.
     */
    private int timingMode;
    private int timingTotal;
    private int timingPlayed;
    /**
     * Sent to the auth request as its start type. It is 1 for the first request after creation or
     * after stop(), and setInfo switches it to 2 after that request.
     */
    private int startType = 1;

    /**
     * Shared singleton holding the play list and the current song. onDestroy clears both.
     */
    AudioPlayListUtils playListUtils;
    Intent activityIntent;
    @TargetApi(23)
    NotificationTarget notificationTarget;
    NotificationTarget bigNotificationTarget;
    AudioFocusHelper audioFocusHelper;
    NetworkUtil2 networkUtil;

    // Message STATE_DEFAULT fires when buffering has lasted 20s
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Code 1 is the stall message armed by startStallTimer 20 s after buffering starts. A
            // buffering-end event removes it before it fires.
            if (message.what == 1) {
                cancelStallTimer();
                // Warns only when buffering is still in progress, no new load is preparing, the
                // last event was not a seek, and no warning has been shown yet for this song.
                if ((playStatus == 0 || playStatus == 1) && !isPreparing
                        && bufferStartTime != 0L && stallWarnable) {
                    stallWarnable = false;
                    LogUtil.LogI(TAG, "onInfo \u5361\u987f20s\u663e\u793a\u64ad\u653e\u51fa\u9519");
                    saveFeedback("onInfo \u5361\u987f20s\u63d0\u793a\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73\uff0c\u8bf7\u68c0\u67e5\u5f53\u524d\u7f51\u7edc\u540e\u91cd\u8bd5");
                    ToastUtil.showLongToast(ZalneNiaApplication.getContext(),
                            "\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73\uff0c\u8bf7\u68c0\u67e5\u5f53\u524d\u7f51\u7edc\u540e\u91cd\u8bd5");
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, and that method
            // does nothing here.
            return false;
        }
    });

    /**
     * Builds fresh small and big RemoteViews on every call, so the button icon, click intents and
     * title are reset together. PRE_STATUS and NEXT_STATUS show the pause icon because a song is
     * about to play, PLAY_STATUS follows isPlaying(), and any other state (0 here) leaves the
     * layout's default icon.
     */
    private void initNotify(int state) {
        saveFeedback("initNotify \u901a\u77e5\u680f\u66f4\u65b0 state: " + state);
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_music_player);
        RemoteViews bigViews = new RemoteViews(getPackageName(), R.layout.notification_music_player_big);
        switch (state) {
            case PRE_STATUS:
                saveFeedback("initNotify PRE_STATUS");
                views.setImageViewResource(R.id.notification_play, R.drawable.notification_pause);
                bigViews.setImageViewResource(R.id.notification_play, R.drawable.notification_pause);
                break;
            case PLAY_STATUS:
                saveFeedback("initNotify getPlayerState: " + player.getPlayState());
                saveFeedback("initNotify PLAY_STATUS: isPlaying: " + isPlaying());
                if (isPlaying()) {
                    views.setImageViewResource(R.id.notification_play, R.drawable.notification_pause);
                    bigViews.setImageViewResource(R.id.notification_play, R.drawable.notification_pause);
                    break;
                }
                views.setImageViewResource(R.id.notification_play, R.drawable.notification_play);
                bigViews.setImageViewResource(R.id.notification_play, R.drawable.notification_play);
                break;
            case NEXT_STATUS:
                saveFeedback("initNotify NEXT_STATUS");
                views.setImageViewResource(R.id.notification_play, R.drawable.notification_pause);
                bigViews.setImageViewResource(R.id.notification_play, R.drawable.notification_pause);
                break;
            default:
                break;
        }
        views.setTextColor(R.id.notification_text_view, Color.BLACK);
        bigViews.setTextColor(R.id.notification_text_view, Color.BLACK);
        // A single Intent is reused with a different "buttonId" extra for each button. The
        // distinct request codes 1 to 4 matter, because PendingIntent matching ignores extras, so
        // with one shared code FLAG_UPDATE_CURRENT would make every button carry the last extra,
        // CLOSE_STATUS.
        Intent intent = new Intent(BUTTON_INTENT_ACTION);
        intent.putExtra("buttonId", PRE_STATUS);
        PendingIntent preIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.notification_pre, preIntent);
        bigViews.setOnClickPendingIntent(R.id.notification_pre, preIntent);
        intent.putExtra("buttonId", PLAY_STATUS);
        PendingIntent playIntent = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.notification_play, playIntent);
        bigViews.setOnClickPendingIntent(R.id.notification_play, playIntent);
        intent.putExtra("buttonId", NEXT_STATUS);
        PendingIntent nextIntent = PendingIntent.getBroadcast(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.notification_next, nextIntent);
        bigViews.setOnClickPendingIntent(R.id.notification_next, nextIntent);
        intent.putExtra("buttonId", CLOSE_STATUS);
        PendingIntent closeIntent = PendingIntent.getBroadcast(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.notification_close, closeIntent);
        bigViews.setOnClickPendingIntent(R.id.notification_close, closeIntent);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the player activity if it is already on top, instead of
        // stacking a new copy.
        activityIntent = new Intent(this, MusicPlayerActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing keeps the notification from being swiped away, and the {0} vibration pattern
        // plus a null sound keep the frequent rebuilds silent.
        Notification notification = notificationBuilder.setContent(views).setCustomBigContentView(bigViews)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis()).setTicker("\u6b63\u5728\u64ad\u653e").setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true).setSmallIcon(R.mipmap.ic_launcher).setVibrate(new long[]{0L})
                .setSound(null).build();
        notificationTarget = new NotificationTarget(getApplicationContext(), R.id.notification_image_view,
                views, notification, 1);
        bigNotificationTarget = new NotificationTarget(getApplicationContext(), R.id.notification_image_view,
                bigViews, notification, 1);
        // The title is set only when there is a current song, so the notification built in
        // onCreate may have no text.
        if (playListUtils.getCurrentSong() != null) {
            views.setTextViewText(R.id.notification_text_view, playListUtils.getCurrentSong().getTitle());
            bigViews.setTextViewText(R.id.notification_text_view, playListUtils.getCurrentSong().getTitle());
        }
        notificationHelper.postNotification(notificationId, notification);
    }

    /**
     * Routes all three actions to one receiver, which onDestroy unregisters.
     */
    public void registerButtonReceiver() {
        buttonReceiver = new ButtonBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BUTTON_INTENT_ACTION);
        filter.addAction(VIDEO_PLAY_ACTION);
        filter.addAction(AUDIO_PAUSE_ACTION);
        registerReceiver(buttonReceiver, filter);
    }

    /**
     * Counts finished songs first when the song-count timer is active. For example, with total 3
     * and played 1: songs one and two raise played to 2 and then 3, and when song three ends
     * played 3 >= 3 stops playback, so exactly three songs play. List-loop and shuffle modes then
     * share the same steps: pause if the next song is charge-limited, advance if it can be
     * reached, and otherwise reload the current song paused.
     */
    @Override
    public void onCompletion(AgentObj obj) {
        saveFeedback("onCompletion");
        LogUtil.LogI(TAG, "onCompletion");
        if (timingMode == 1 && timingTotal != 0) {
            if (timingPlayed >= timingTotal) {
                // timingFinished must be set after this call, because the pause() inside
                // stopPlayForTiming clears it.
                stopPlayForTiming();
                timingFinished = true;
                return;
            }
            timingPlayed++;
            updateTiming();
        }
        int playMode = ListenConfig.getInstance(getApplicationContext()).getAudioPlayMode();
        if (playMode != ListenConfig.PLAY_MODE_SHUFFLE) {
            switch (playMode) {
                case ListenConfig.PLAY_MODE_SINGLE_LOOP:
                    LogUtil.LogI(TAG, "\u5355\u66f2\u5faa\u73af");
                    saveFeedback("onCompletion \u5355\u66f2\u5faa\u73af");
                    // Single loop reloads the same song through the normal local-or-online path
                    // rather than seeking to 0.
                    playSingleCycle();
                    break;
                case ListenConfig.PLAY_MODE_LIST_LOOP:
                    LogUtil.LogI(TAG, "\u5217\u8868\u5faa\u73af");
                    saveFeedback("onCompletion \u5217\u8868\u5faa\u73af");
                    if (limitForCharge(playListUtils.getNext())) {
                        autoPause();
                        return;
                    }
                    if (isCanChange(playListUtils.getNext())) {
                        next();
                        break;
                    }
                    // No next song can be reached, because it has no download and there is no
                    // network, so the current song is reloaded and onPrepared pauses it.
                    isListCompletion = true;
                    playSingleCycle();
                    break;
                default:
                    break;
            }
        } else {
            LogUtil.LogI(TAG, "\u968f\u673a\u64ad\u653e");
            saveFeedback("onCompletion \u968f\u673a\u64ad\u653e");
            if (limitForCharge(playListUtils.getNext())) {
                autoPause();
                return;
            }
            if (isCanChange(playListUtils.getNext())) {
                next();
            } else {
                isListCompletion = true;
                playSingleCycle();
            }
        }
    }

    @Override
    public void onFeedBack(String message) {
        saveFeedback(message);
    }

    /**
     * Both focus callbacks only pause the player, without telling the listeners or refreshing the
     * notification.
     */
    @Override
    public void onReleaseFocusPause() {
        LogUtil.LogI(TAG, "=== onReleaseFocusPause === ");
        pausePlay();
    }

    @Override
    public void onFocusPause() {
        LogUtil.LogI(TAG, "=== onFocusPause === ");
        pausePlay();
    }

    /**
     * Player-exit errors share onError's handling, with code -1 and a null AgentObj.
     */
    @Override
    public void onPlayerErrorExit() {
        reportError(-1, "\u64ad\u653e\u5668\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
    }

    /**
     * Rendering-start and code 703 fall through to the progress log, and every other code returns
     * false at once. A buffering start while offline and streaming pauses and reports a network
     * error, but the buffer time is still recorded and the stall timer still armed.
     */
    @Override
    public boolean onInfo(AgentObj obj, int what, int extra) {
        LogUtil.LogI(TAG, "onInfo i = " + what + ", i1 = " + extra);
        if (what != ZalneniaMusicPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            switch (what) {
                case ZalneniaMusicPlayer.MEDIA_INFO_BUFFERING_START:
                    if (!NetworkUtil2.isNetworkAvailable(this) && !isLocalPlay) {
                        pausePlay();
                        netError();
                        LogUtil.LogI(TAG, "info\u4e2d\u627e\u5230\u9519\u8bef\u4e86");
                        saveFeedback("info\u4e2d\u627e\u5230\u9519\u8bef\u4e86, \u6ca1\u7f51\u4e86");
                    }
                    bufferStartTime = DateUtils.getServerVerifyTimeMillis();
                    saveFeedback("onInfo buffer_start: " + bufferStartTime);
                    startStallTimer();
                    return false;
                case ZalneniaMusicPlayer.MEDIA_INFO_BUFFERING_END:
                    saveFeedback("onInfo \u5361\u987f\u7ed3\u675f");
                    // Buffering end puts playStatus back to 0, which re-enables the stall check
                    // that a seek turned off.
                    playStatus = 0;
                    bufferStartTime = 0L;
                    cancelStallTimer();
                    return false;
                case 703:
                    break;
                default:
                    return false;
            }
        }
        LogUtil.LogI(TAG, "onInfo progress--" + extra);
        return false;
    }

    /**
     * Clears hasError once the player accepts the request. It resolves the play URL's host through
     * OkHttpDns and hands the IPs to the player, and a malformed URL only logs and skips this
     * step.
     */
    @Override
    public void onInitSuccess(PlayInfoEntity entity) {
        hasError = false;
        String playUrl = entity.getPlayUrl();
        if (!TextUtils.isEmpty(playUrl)) {
            try {
                URL url = new URL(playUrl);
                String[] ips = OkHttpDns.getInstance(ZalneNiaApplication.getContext()).getIps(url.getHost());
                player.setIps(ips);
            } catch (MalformedURLException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        saveFeedback("onInitSuccess --> playType:" + entity.getPlayType() + " ,cloudType:" + entity.getCloudType()
                + " ,videoSize:" + entity.getSize());
    }

    /**
     * Code 201001 goes to onVipLimit with the list's next song, and 201002 goes to onPayLimit,
     * each to the first non-null listener only. Any other code goes through reportError into the
     * shared onError handling.
     */
    @Override
    public void onInitFailure(int errorCode, String errorMsg) {
        saveFeedback("onInitFailure --> errorCode = " + errorCode + " , errorMsg = " + errorMsg);
        if (errorCode == 201001) {
            AudioSongEntity entity = playListUtils.getNext();
            if (playerStateListener != null) {
                playerStateListener.onVipLimit(entity);
            } else if (playerListStateListener != null) {
                playerListStateListener.onVipLimit(entity);
            }
        } else if (errorCode == 201002) {
            if (playerStateListener != null) {
                playerStateListener.onPayLimit();
            } else if (playerListStateListener != null) {
                playerListStateListener.onPayLimit();
            }
        } else {
            reportError(errorCode, errorMsg);
        }
    }

    /**
     * Ends the preparing phase, re-arms the stall warning and pushes the song-count progress. It
     * then either pauses a song reloaded at list end or starts it and records the play.
     */
    @Override
    public void onPrepared(AgentObj obj) {
        isPreparing = false;
        playStatus = 1;
        stallWarnable = true;
        cancelStallTimer();
        LogUtil.LogI(TAG, "onPrepared getPlayerState: " + player.getPlayState());
        saveFeedback("onPrepared getPlayerState: " + player.getPlayState() + ", isListPlayCompletion: "
                + isListCompletion);
        updateTiming();
        // The flag is used only once, so the next prepared song starts normally.
        if (isListCompletion) {
            pause();
            isListCompletion = false;
        } else {
            if (playListUtils.getCurrentSong() != null) {
                saveFeedback("onPrepared \u6b4c\u66f2\u540d: " + playListUtils.getCurrentSong().getTitle());
            }
            start();
            PlayRecorder.getInstance().record(playListUtils.getCurrentSong());
        }
    }

    /**
     * These wrappers guard only against a null player. They neither notify listeners nor refresh
     * the notification, so callers that need that do it themselves.
     */
    public void startPlayer() {
        if (player != null) {
            player.start();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    public void pausePlay() {
        if (player != null) {
            player.pause(true);
        }
    }

    /**
     * Both entry points do nothing without a player. The local one passes the file path on, while
     * the online one passes a null URL so the auth request resolves the stream.
     */
    public void playLocalVideo(int id, String url) {
        saveFeedback("onPlayLocalVideo id: " + id + ", url: " + url);
        if (player != null) {
            setInfo(VideoViewBuilder.ResourceType.local, id, url);
        }
    }

    public void playOnlineVideo(int id) {
        saveFeedback("onPlayOnlineVideo id: " + id);
        if (player != null) {
            setInfo(VideoViewBuilder.ResourceType.online, id, null);
        }
    }

    /**
     * Shows the mobile-data toast only while a stream is playing. Clearing needNetAlert stops
     * playOnline from repeating the toast on the next load.
     */
    @Override
    public void onNetworkAvailable() {
        saveFeedback("onWifiTo4G isPlay---" + isPlaying() + "---" + isLocalPlay);
        LogUtil.LogI(TAG, "onWifiTo4G");
        LogUtil.LogI(TAG, "isPlay---" + isPlaying() + "---" + isLocalPlay);
        if (isPlaying() && !isLocalPlay) {
            needNetAlert = false;
            ToastUtil.showLongToast(ZalneNiaApplication.getContext(),
                    "\u5df2\u5207\u6362\u52304G\u7f51\u7edc\uff0c\u6ce8\u610f\u6d41\u91cf\u6d88\u8017\u54e6");
        }
    }

    @Override
    public void onWifiConnected() {
        LogUtil.LogI(TAG, "on4GToWifi");
        needNetAlert = true;
        saveFeedback("on4GToWifi isNeedAlert: " + needNetAlert);
    }

    @Override
    public void onNetworkLost() {
        LogUtil.LogI(TAG, "onNetDisconnected");
        needNetAlert = true;
        ToastUtil.showLongToast(ZalneNiaApplication.getContext(), "\u7f51\u7edc\u8fde\u63a5\u5df2\u65ad\u5f00");
        saveFeedback("onNetDisconnected \u7f51\u7edc\u8fde\u63a5\u5df2\u65ad\u5f00");
    }

    /**
     * Funnels failures found outside the player into onError with a null AgentObj.
     */
    private void reportError(int code, String message) {
        onError(null, code, message);
    }

    /**
     * A local song whose file still exists falls back to streaming when the network is up, or
     * pauses and asks the listeners to offer deleting the file when it is not. Every other case,
     * including a local flag without a file, saves the position, pauses and reports a play error.
     * The notification refresh is delayed 150 ms, so isPlaying() is read after the pause rather
     * than immediately.
     */
    @Override
    public boolean onError(AgentObj obj, int code, String message) {
        LogUtil.LogI(TAG, "onError \u64ad\u653e\u51fa\u9519" + code + "---" + message);
        saveFeedback("onError \u64ad\u653e\u51fa\u9519" + code + "---" + message);
        if (isLocalPlay && DownloadMusicRepository.getInstance().hasLocalFile(audioId)) {
            if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getContext())) {
                saveFeedback("onError \u7f13\u5b58\u62a5\u9519\u5904\u7406, \u6709\u7f51\u65f6\u76f4\u63a5\u5220\u9664\u7f13\u5b58\u6587\u4ef6,\u64ad\u653e\u7f51\u7edc\u7684");
                playSingleOnline();
                if (playerStateListener != null) {
                    playerStateListener.onCacheFallback(audioId);
                }
                if (playerListStateListener != null) {
                    playerListStateListener.onCacheFallback(audioId);
                }
            } else {
                saveFeedback("onError \u7f13\u5b58\u62a5\u9519\u5904\u7406, \u65e0\u7f51\u65f6\u5f39\u7a97\u63d0\u793a\u5220\u9664");
                pausePlay();
                hasError = true;
                if (playerStateListener != null) {
                    playerStateListener.onPlayPause();
                    playerStateListener.showDeleteCacheTip(audioId);
                }
                if (playerListStateListener != null) {
                    playerListStateListener.onPlayPause();
                    playerListStateListener.showDeleteCacheTip(audioId);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initNotify(PLAY_STATUS);
                    }
                }, 150L);
            }
        } else {
            saveFeedback("onError \u7f51\u7edc\u97f3\u9891\u62a5\u9519\u5904\u7406");
            if (player != null) {
                // Returns 0 while preparing, and 0 means start() will not seek.
                errorPosition = getCurrentPosition();
                saveFeedback("\u5f53\u524d\u64ad\u653e\u4f4d\u7f6eerrorPosition: " + errorPosition);
                pausePlay();
            }
            hasError = true;
            if (playerStateListener != null) {
                playerStateListener.onPlayPause();
                playerStateListener.onPlayError(code, "\u5f53\u524d\u7f51\u7edc\u8f83\u6162\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
            if (playerListStateListener != null) {
                playerListStateListener.onPlayPause();
                playerListStateListener.onPlayError(code, "\u5f53\u524d\u7f51\u7edc\u8f83\u6162\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initNotify(PLAY_STATUS);
                }
            }, 150L);
        }
        return false;
    }

    /**
     * This overload with integer extras only logs. Recovery is handled by the overload that takes
     * a message.
     */
    @Override
    public boolean onError(AgentObj obj, int what, int extra) {
        saveFeedback("MediaPlayerAgent onError: what: " + what + ", extra: " + extra);
        return false;
    }

    /**
     * Cancelling first keeps at most one stall message pending, so each buffering start restarts
     * the 20 s window.
     */
    private void startStallTimer() {
        cancelStallTimer();
        handler.sendEmptyMessageDelayed(1, 20000L);
    }

    private void cancelStallTimer() {
        handler.removeMessages(1);
    }

    private void deleteCache(int id) {
        saveFeedback("id: " + id);
        DownloadMusicRepository.getInstance().deleteByDownloadId(String.valueOf(id));
    }

    /**
     * The order matters. The player and playListUtils must exist before initNotify reads the
     * current song, and the builder must exist before initNotify fills it. On Android O and later,
     * startForeground is called with a notification built from that same builder, which still
     * holds the custom views. Finally the persisted timing type is restored, which may resume a
     * saved count or remaining time.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        saveFeedback("onCreate");
        LogUtil.LogI(TAG, "onCreate");
        networkUtil = new NetworkUtil2(this);
        networkUtil.setNetworkListener(this);
        networkUtil.startMonitoring();
        registerExitApp();
        audioFocusHelper = new AudioFocusHelper(this);
        initPlayer(true);
        playListUtils = AudioPlayListUtils.getInstance(ZalneNiaApplication.getContext());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationHelper = new NotificationHelper(this);
        NotificationChannelConfig channelConfig = new NotificationChannelConfig("10010",
                "\u542c\u542c", NotificationManager.IMPORTANCE_DEFAULT);
        channelConfig.setDescription("\u542c\u542c\u529f\u80fd");
        notificationHelper.createChannelInGroup("20010", "\u5e38\u89c4\u901a\u77e5", channelConfig);
        notificationBuilder = notificationHelper.createBuilder("10010");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotify(0);
            startForeground(notificationId, notificationBuilder.build());
        }
        registerButtonReceiver();
        setTimingType(ListenConfig.getInstance(ZalneNiaApplication.getContext()).getAudioTimingType());
    }

    public void initPlayer(boolean isChangeAudio) {
        // Gets the player from the AudioPlayerUtils singleton and registers this service for its
        // callbacks. isChangeAudio is passed through unchanged.
        player = AudioPlayerUtils.getInstance(getApplicationContext()).initPlayer(isChangeAudio);
        player.setiMusicPlayerCallBack(this);
    }

    /**
     * Checks the charge limit first, then, after an error, reloads instead of resuming. On a
     * normal start it seeks once to any saved error position before starting.
     */
    public void start() {
        saveFeedback("start \u64ad\u653e");
        if (player == null) {
            return;
        }
        if (limitForCharge(playListUtils.getCurrentSong())) {
            pause();
            return;
        }
        if (hasError) {
            LogUtil.LogI(TAG, "start \u91cd\u65b0\u8bf7\u6c42");
            saveFeedback("start errorState \u91cd\u65b0\u8bf7\u6c42");
            playSingleCycle();
            return;
        }
        LogUtil.LogI(TAG, "\u6b63\u5e38start");
        LogUtil.LogI(TAG, "getPlayerState: " + player.getPlayState());
        saveFeedback("\u6b63\u5e38start getPlayerState: " + player.getPlayState());
        LogUtil.LogI(TAG, "errorPosition: " + errorPosition);
        saveFeedback("errorPosition: " + errorPosition);
        if (errorPosition != 0L) {
            // For example, after a network error at 95000 ms, the retried song is prepared,
            // start() seeks to 95000 and clears the value so later starts do not seek again.
            player.seekTo((int) errorPosition);
            errorPosition = 0L;
        }
        startPlayer();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNotify(PLAY_STATUS);
            }
        }, 150L);
        if (playerStateListener != null) {
            playerStateListener.onPlayStart();
        }
        if (playerListStateListener != null) {
            playerListStateListener.onPlayStart();
        }
        AnimationUtil.resumeRotation();
    }

    /**
     * Only reached from onCompletion, where the song has already ended, so the player is not
     * paused here. The method only marks the VIP pause and updates the notification, the listeners
     * and the rotation.
     */
    public void autoPause() {
        saveFeedback("autoPause");
        if (player == null) {
            return;
        }
        LogUtil.LogI(TAG, "autoPause getPlayerState: " + player.getPlayState());
        saveFeedback("autoPause getPlayerState: " + player.getPlayState());
        isPausedForVip = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNotify(PLAY_STATUS);
            }
        }, 150L);
        if (playerStateListener != null) {
            playerStateListener.onPlayPause();
        }
        if (playerListStateListener != null) {
            playerListStateListener.onPlayPause();
        }
        AnimationUtil.pauseRotation();
    }

    /**
     * Returns true only when it reloads the current song after a VIP pause. After the song-count
     * timer has stopped playback, it calls onCompletion(null) to carry on as if the last song had
     * just ended. stopPlayForTiming has already reset timingMode, so no counting happens there.
     */
    public boolean replay() {
        saveFeedback("replay");
        errorPosition = 0L;
        if (player == null) {
            return false;
        }
        saveFeedback("replay--playState: " + player.getPlayState());
        saveFeedback("replay--isPauseForVip: " + isPausedForVip);
        if (isPausedForVip) {
            playSingleCycle();
            if (playerStateListener != null) {
                playerStateListener.onPlayStart();
            }
            if (playerListStateListener != null) {
                playerListStateListener.onPlayStart();
            }
            AnimationUtil.resumeRotation();
            return true;
        }
        if (timingFinished) {
            onCompletion(null);
        }
        timingFinished = false;
        return false;
    }

    private boolean isPlayCompleted() {
        return player.getCurrentPosition() != 0L && player.getCurrentPosition() == player.getDuration();
    }

    /**
     * Clears isPausedForVip and timingFinished, so a later replay() resumes plainly instead of
     * reloading or advancing.
     */
    public void pause() {
        saveFeedback("pause");
        if (player == null) {
            return;
        }
        isPausedForVip = false;
        timingFinished = false;
        LogUtil.LogI(TAG, "pause getPlayerState: " + player.getPlayState());
        saveFeedback("pause getPlayerState: " + player.getPlayState());
        LogUtil.LogI(TAG, "1");
        pausePlay();
        LogUtil.LogI(TAG, "2");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNotify(PLAY_STATUS);
            }
        }, 150L);
        LogUtil.LogI(TAG, "3");
        if (playerStateListener != null) {
            LogUtil.LogI(TAG, "4");
            playerStateListener.onPlayPause();
        }
        if (playerListStateListener != null) {
            LogUtil.LogI(TAG, "5");
            playerListStateListener.onPlayPause();
        }
        AnimationUtil.pauseRotation();
    }

    /**
     * Releases through the AudioPlayerUtils singleton and resets startType, so the next auth
     * request is again marked as the first.
     */
    public void stop() {
        saveFeedback("stop");
        startType = 1;
        AudioPlayerUtils.getInstance(ZalneNiaApplication.getContext()).release();
        AnimationUtil.stopRotation();
    }

    /**
     * Needs a non-null current song, because its id is read without a check. The same id only
     * refreshes the notification, with state 0 keeping the default icon. A new id is loaded unless
     * it is charge-limited, and only that case returns false.
     */
    public boolean playAudio() {
        AudioSongEntity entity = playListUtils.getCurrentSong();
        LogUtil.LogI(TAG, "playAudio audioId: " + audioId);
        LogUtil.LogI(TAG, "playAudio thisId: " + entity.getId());
        saveFeedback("playAudio audioId: " + audioId + ",thisId: " + entity.getId());
        if (audioId != entity.getId()) {
            if (limitForCharge(entity)) {
                pause();
                return false;
            }
            audioId = entity.getId();
            playLocalOrNet(audioId);
        }
        initNotify(0);
        return true;
    }

    /**
     * Reloads only when the current song is the one already loaded. isRetrying keeps errorPosition
     * through playLocalOrNet, so the retried song resumes where the error happened.
     */
    public void retryPlay() {
        AudioSongEntity entity = playListUtils.getCurrentSong();
        saveFeedback("retryPlay \u91cd\u8bd5\u64ad\u653e audioId: " + audioId + ",thisId: " + entity.getId());
        if (audioId == entity.getId()) {
            initNotify(0);
            isRetrying = true;
            playLocalOrNet(audioId);
        }
        LogUtil.LogI(TAG, "retryPlay MusicService----retryPlay");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        saveFeedback("onStartCommand");
        LogUtil.LogI(TAG, "onStartCommand");
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Clears the shared play list, releases the player and cancels the timer. Removing all handler
     * callbacks also drops pending notification refreshes, the stall message and a delayed
     * sleep-timer start.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveFeedback("onDestroy");
        playListUtils.setCurrentSong(null);
        playListUtils.setPlayList(null);
        stop();
        stopTiming();
        handler.removeCallbacksAndMessages(null);
        // Persisted values let the next onCreate resume the timer. For example, with a 3-song
        // limit stopped during song 2, index 2 is saved, and startCountTiming(3) later reads it
        // because 0 < 2 <= 3.
        if (timingRemaining != 0L) {
            ListenConfig.getInstance(ZalneNiaApplication.getContext()).setAudioTimingSecond(timingRemaining);
        }
        if (timingMode == 1 && timingTotal != 0 && timingPlayed != 0) {
            ListenConfig.getInstance(ZalneNiaApplication.getContext()).setAudioTimingIndex(timingPlayed);
        }
        if (buttonReceiver != null) {
            unregisterReceiver(buttonReceiver);
        }
        LogUtil.LogI(TAG, "onServiceDestory");
        audioFocusHelper.abandonFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                stopForeground(true);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        notificationHelper.cancelAllNotifications();
        networkUtil.stopMonitoring();
        unRegisterExitApp();
    }

    public void releaseMusicFocus() {
        saveFeedback("releaseMusicFocus");
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
        }
    }

    /**
     * Each bind returns a new LocalBinder, and all of them expose this same service instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * A downloaded song can always be switched to. Otherwise a network is needed, and without one
     * this shows a toast and returns false. A null entity skips the download check.
     */
    public boolean isCanChange(AudioSongEntity entity) {
        if (entity != null && DownloadMusicRepository.getInstance().hasLocalFile(entity.getId())) {
            LogUtil.LogI(TAG, "isCanChange \u672c\u5730\u6570\u636e");
            saveFeedback("isCanChange \u672c\u5730\u6570\u636e");
            return true;
        }
        if (NetworkUtil2.isNetworkAvailable(this)) {
            LogUtil.LogI(TAG, "isCanChange \u6709\u7f51\u7edc");
            saveFeedback("isCanChange \u6709\u7f51\u7edc");
            return true;
        }
        LogUtil.LogI(TAG, "isCanChange \u65e0\u7f51\u7edc");
        ToastUtil.showLongToast(this, getString(R.string.net_error_toast_tip_text));
        saveFeedback("isCanChange \u65e0\u7f51\u7edc");
        return false;
    }

    /**
     * A null song counts as limited. Either listener's isPlayLimited can veto before the VIP and
     * pay checks, which use the song's paid value through GreenVipManager and notify only the
     * first non-null listener.
     */
    private boolean limitForCharge(AudioSongEntity entity) {
        saveFeedback("limitForCharge");
        if (entity == null) {
            saveFeedback("songEntity == null");
            return true;
        }
        if (playerStateListener != null && playerStateListener.isPlayLimited(entity)) {
            return true;
        }
        if (playerListStateListener != null && playerListStateListener.isPlayLimited(entity)) {
            return true;
        }
        if (needVip(entity.getPaid())) {
            if (playerStateListener != null) {
                playerStateListener.onVipLimit(entity);
            } else if (playerListStateListener != null) {
                playerListStateListener.onVipLimit(entity);
            }
            return true;
        }
        if (needPay(entity.getPaid())) {
            if (playerStateListener != null) {
                playerStateListener.onPayLimit();
            } else if (playerListStateListener != null) {
                playerListStateListener.onPayLimit();
            }
            return true;
        }
        saveFeedback("limitForCharge");
        return false;
    }

    private boolean needVip(int paid) {
        return GreenVipManager.getInstance().isExpiredRestricted(paid);
    }

    private boolean needPay(int paid) {
        return GreenVipManager.getInstance().isFreeRestricted(paid);
    }

    /**
     * Repeats the reset steps of playLocalOrNet but skips the download lookup, so a failing local
     * file is not picked up again. playOnline clears isLocalPlay when it goes ahead.
     */
    private void playSingleOnline() {
        saveFeedback("playSingleOnline \u5f3a\u5236\u64ad\u653e\u5728\u7ebf");
        AudioSongEntity entity = playListUtils.getCurrentSong();
        if (entity != null) {
            audioId = entity.getId();
            initNotify(1);
            playStatus = 0;
            isPreparing = true;
            stallWarnable = true;
            cancelStallTimer();
            timingFinished = false;
            if (!isRetrying) {
                errorPosition = 0L;
            }
            isRetrying = false;
            pausePlay();
            hasError = false;
            playOnline(audioId);
        }
        LogUtil.LogI(TAG, "playSingleOnline MusicService----\u5f3a\u5236\u64ad\u653e\u5728\u7ebf");
        saveFeedback("MusicService----\u5f3a\u5236\u64ad\u653e\u5728\u7ebf");
    }

    /**
     * Reloads the current song through the normal path. It serves single loop, list end, restarts
     * after errors and resuming after a VIP pause.
     */
    private void playSingleCycle() {
        saveFeedback("playSingleCycle \u64ad\u653e\u5f53\u524d");
        AudioSongEntity entity = playListUtils.getCurrentSong();
        if (entity != null) {
            audioId = entity.getId();
            initNotify(1);
            playLocalOrNet(audioId);
        }
        LogUtil.LogI(TAG, "playSingleCycle MusicService----\u5355\u66f2\u5faa\u73af");
        saveFeedback("MusicService----\u5355\u66f2\u5faa\u73af");
    }

    /**
     * Returns false only when the previous song is charge-limited or cannot be reached. A null
     * previous song changes nothing but still returns true. The listeners and the notification are
     * updated before the load starts.
     */
    public boolean previous() {
        saveFeedback("pervious \u4e0a\u4e00\u9996");
        AudioSongEntity entity = playListUtils.getPrevious();
        if (entity != null) {
            if (limitForCharge(entity)) {
                return false;
            }
            if (!isCanChange(entity)) {
                return false;
            }
            playListUtils.setCurrentSong(entity);
            audioId = entity.getId();
            saveFeedback("audioId: " + audioId);
            if (playerStateListener != null) {
                playerStateListener.onPrevious();
            }
            if (playerListStateListener != null) {
                playerListStateListener.onPrevious();
            }
            initNotify(PRE_STATUS);
            playLocalOrNet(audioId);
        }
        LogUtil.LogI(TAG, "pervious MusicService----\u4e0a\u4e00\u9996");
        saveFeedback("MusicService----\u4e0a\u4e00\u9996");
        return true;
    }

    /**
     * Mirrors previous() using the list's next song, and the same false and true rules apply.
     */
    public boolean next() {
        saveFeedback("next \u4e0b\u4e00\u9996");
        AudioSongEntity entity = playListUtils.getNext();
        if (entity != null) {
            if (limitForCharge(entity)) {
                return false;
            }
            if (!isCanChange(entity)) {
                return false;
            }
            playListUtils.setCurrentSong(entity);
            audioId = entity.getId();
            saveFeedback("audioId: " + audioId);
            if (playerStateListener != null) {
                playerStateListener.onNext();
            }
            if (playerListStateListener != null) {
                playerListStateListener.onNext();
            }
            initNotify(NEXT_STATUS);
            playLocalOrNet(audioId);
        }
        LogUtil.LogI(TAG, "next MusicService----\u4e0b\u4e00\u9996");
        saveFeedback("MusicService----\u4e0b\u4e00\u9996");
        return true;
    }

    /**
     * These getters return 0 while preparing or without a player, so the UI shows 0 during a load.
     * The player's long values in ms are cast to int.
     */
    public int getBufferPosition() {
        if (isPreparing) {
            return 0;
        }
        if (player != null) {
            return (int) player.getBufferPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (isPreparing) {
            return 0;
        }
        if (player != null) {
            return (int) player.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (isPreparing) {
            return 0;
        }
        if (player != null) {
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Setting playStatus to 2 turns off the stall warning until the next buffering-end event
     * resets it to 0.
     */
    public void setSeekBarState(int position) {
        saveFeedback("setSeekBarState \u5feb\u8fdb\u5feb\u9000 state: " + position);
        playStatus = 2;
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Also logs every call, including the calls made while building each notification.
     */
    public boolean isPlaying() {
        if (player != null) {
            saveFeedback("isPlaying \u662f\u5426\u6b63\u5728\u64ad\u653e: " + player.isPlaying());
            return player.isPlaying();
        }
        saveFeedback("isPlaying \u662f\u5426\u6b63\u5728\u64ad\u653e: false");
        return false;
    }

    /**
     * Always clears the current timer first. Types 1 to 3 stop after 1, 3 or 5 songs, types 4 to 7
     * stop after 15, 30, 45 or 60 minutes, and 0 or any other value leaves no timer.
     */
    public void setTimingType(int type) {
        saveFeedback("\u8bbe\u7f6e\u5b9a\u65f6\u4efb\u52a1setTimingType, type: " + type);
        stopTiming();
        timingTotal = 0;
        timingPlayed = 0;
        timingMode = 0;
        timingRemaining = 0L;
        if (type != 0) {
            if (type == 1) {
                startCountTiming(1);
            } else if (type == 2) {
                startCountTiming(3);
            } else if (type == 3) {
                startCountTiming(5);
            } else if (type == 4) {
                startTimeTiming(15);
            } else if (type == 5) {
                startTimeTiming(30);
            } else if (type == 6) {
                startTimeTiming(45);
            } else if (type == 7) {
                startTimeTiming(60);
            }
        }
    }

    /**
     * Resumes a persisted index when it lies in 1..total, and otherwise starts at 1, because the
     * song now playing counts as the first.
     */
    private void startCountTiming(int total) {
        saveFeedback("\u64ad\u653e\u51e0\u9996\u7684\u5b9a\u65f6, total: " + total);
        timingTotal = total;
        int played = ListenConfig.getInstance(ZalneNiaApplication.getContext()).getAudioTimingIndex();
        if (played > 0 && played <= total) {
            timingPlayed = played;
        } else {
            timingPlayed = 1;
        }
        timingMode = 1;
        updateTiming();
    }

    /**
     * Sends the count only to playerStateListener and only in song-count mode.
     */
    public void updateTiming() {
        if (timingMode == 1 && timingTotal != 0 && playerStateListener != null) {
            saveFeedback("\u66f4\u65b0\u5b9a\u65f6: " + timingPlayed + "/" + timingTotal);
            playerStateListener.onTimingCountUpdate(timingTotal, timingPlayed);
        }
    }

    /**
     * A persisted remaining time takes precedence over the chosen minutes. For example, 600 saved
     * seconds report 10 minutes and run a 600000 ms timer. The 300 ms delayed start goes through
     * the handler, so onDestroy can still cancel it.
     */
    private void startTimeTiming(int minute) {
        saveFeedback("\u64ad\u653e\u65f6\u957f\u7684\u5b9a\u65f6, minute: " + minute);
        timingMode = 2;
        long remaining = ListenConfig.getInstance(ZalneNiaApplication.getContext()).getAudioTimingSecond();
        if (remaining != 0L) {
            if (playerStateListener != null) {
                playerStateListener.onTimingMinutesUpdate((int) (remaining / 60L));
            }
            sleepTimer = new SleepTimer(remaining * 1000L, 1000L);
        } else {
            if (playerStateListener != null) {
                playerStateListener.onTimingMinutesUpdate(minute);
            }
            // 60 minutes gives 3600000 ms, well within int range before widening to long.
            sleepTimer = new SleepTimer(minute * 60 * 1000, 1000L);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sleepTimer.start();
            }
        }, 300L);
    }

    /**
     * Cancels the countdown but keeps the reference, so a later cancel is harmless.
     */
    private void stopTiming() {
        saveFeedback("\u5b9a\u65f6\u7ed3\u675f, stopTiming");
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
    }

    /**
     * Clears all timing state, pauses, abandons focus and resets the persisted timing so the next
     * service start does not resume it. Only playerStateListener hears onTimingFinish.
     */
    private void stopPlayForTiming() {
        saveFeedback("\u5b9a\u65f6\u7ed3\u675f,\u505c\u6b62\u64ad\u653estopPlayForTiming");
        timingTotal = 0;
        timingPlayed = 0;
        timingMode = 0;
        timingRemaining = 0L;
        pause();
        audioFocusHelper.abandonFocus();
        ListenConfig.getInstance(ZalneNiaApplication.getContext()).resetAudioTiming();
        if (playerStateListener != null) {
            playerStateListener.onTimingFinish();
        }
    }

    public void setOnPlayerStateListener(PlayerStateListener listener) {
        playerStateListener = listener;
    }

    public void setOnPlayerListStateListener(PlayerStateListener listener) {
        playerListStateListener = listener;
    }

    /**
     * Resets the per-load state before switching source, so stale stall warnings, errors and seek
     * positions from the previous song do not carry over. A non-empty download path plays locally,
     * and anything else streams.
     */
    public void playLocalOrNet(int id) {
        saveFeedback("playLocalOrNet id: " + id);
        playStatus = 0;
        isPreparing = true;
        stallWarnable = true;
        cancelStallTimer();
        timingFinished = false;
        if (!isRetrying) {
            errorPosition = 0L;
        }
        isRetrying = false;
        pausePlay();
        hasError = false;
        String savePath = DownloadMusicRepository.getInstance().getLocalFilePath(id);
        if (!TextUtils.isEmpty(savePath)) {
            isLocalPlay = true;
            LogUtil.LogI("playLocalOrNet", "\u6b4c\u66f2\u5df2\u4e0b\u8f7d");
            LogUtil.LogI("playLocalOrNet", "songSavePath: " + savePath);
            saveFeedback("playLocalOrNet \u6b4c\u66f2\u5df2\u4e0b\u8f7d, songSavePath: " + savePath);
            playLocalVideo(id, savePath);
        } else {
            playOnline(id);
        }
    }

    /**
     * Offline, no load is issued, and netError marks the error so the next start() reloads. On
     * mobile data, the warning toast is shown once until needNetAlert is set again.
     */
    private void playOnline(int id) {
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            ToastUtil.showLongToast(this, getString(R.string.net_error_toast_tip_text));
            saveFeedback("playOnline \u65e0\u7f51\u7edc");
            netError();
            return;
        }
        if (NetworkUtil2.isMobileNetwork(this) && needNetAlert) {
            needNetAlert = false;
            Toast.makeText(this,
                    "\u6b63\u5728\u4f7f\u75284G\u7f51\u7edc\uff0c\u6ce8\u610f\u6d41\u91cf\u6d88\u8017\u54e6", Toast.LENGTH_LONG).show();
            saveFeedback("playOnline \u6b63\u5728\u4f7f\u75284G\u7f51\u7edc\uff0c\u6ce8\u610f\u6d41\u91cf\u6d88\u8017\u54e6");
        }
        isLocalPlay = false;
        LogUtil.LogI("playOnline", "\u6b4c\u66f2\u672a\u4e0b\u8f7d");
        saveFeedback("playOnline \u6b4c\u66f2\u672a\u4e0b\u8f7d");
        playOnlineVideo(id);
    }

    /**
     * A SysConfig value of 1 or 2 selects the player type, and local files always use Music_Ali.
     * The auth request carries the stored tokens, the content id, type 4 and startType, which
     * becomes 2 after the first request.
     */
    public void setInfo(VideoViewBuilder.ResourceType type, int id, String localUrl) {
        saveFeedback("setInfo \u7ed9\u64ad\u653e\u5668\u8bbe\u7f6e\u53c2\u6570");
        prepareInfo();
        int playerTypeParams = SysConfig.getInstance(ZalneNiaApplication.getContext()).getSysAudioPlayer();
        LogUtil.LogI(TAG, "setInfo playerTypeParams = " + playerTypeParams);
        LogUtil.LogI(TAG, "setInfo quality = " + "OD");
        switch (playerTypeParams) {
            case 1:
                playerType = VideoViewBuilder.Type.Music_Ali;
                break;
            case 2:
                playerType = VideoViewBuilder.Type.Music_SYS;
                break;
            default:
                break;
        }
        if (type == VideoViewBuilder.ResourceType.local) {
            playerType = VideoViewBuilder.Type.Music_Ali;
        }
        saveFeedback("\u64ad\u653e\u5668\u7c7b\u578b\uff1a" + playerType);
        AuthRequestEntity entity = new AuthRequestBuilder()
                .setToken(TokenConfig.getInstance(ZalneNiaApplication.getContext()).getToken())
                .setRefreshToken(TokenConfig.getInstance(ZalneNiaApplication.getContext()).getRefreshToken())
                .setUTag(TokenConfig.getInstance(ZalneNiaApplication.getContext()).getUtag()).setContentId(id)
                .setContext(ZalneNiaApplication.getContext()).setType(4).setStartType(String.valueOf(startType))
                .setVipState(String.valueOf(GreenVipManager.getInstance().getVipStatus())).setResourceType(type)
                .setPlayerType(playerType).setLocalUrl(localUrl).build();
        player.setAuthRequestEntity(entity);
        if (startType == 1) {
            startType = 2;
        }
    }

    /**
     * Does not pause the player itself. Callers either paused it already or never started a load,
     * so this only marks the error and updates the listeners and the notification.
     */
    private void netError() {
        saveFeedback("netError \u65e0\u7f51\u7edc");
        hasError = true;
        if (playerStateListener != null) {
            playerStateListener.onPlayPause();
        }
        if (playerListStateListener != null) {
            playerListStateListener.onPlayPause();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNotify(PLAY_STATUS);
            }
        }, 150L);
    }

    private void registerExitApp() {
        saveFeedback("registerExitApp");
        exitReceiver = new ExitReceiver();
        // stopSelf ends the service on this broadcast, though Android keeps a service alive while
        // clients are still bound.
        IntentFilter filter = new IntentFilter("com.zalnenia.client.phone.app.exit.broadcast");
        registerReceiver(exitReceiver, filter);
    }

    private void unRegisterExitApp() {
        saveFeedback("unRegisterExitApp");
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }
    }

    // Tags each feedback line with whether the app is in the foreground
    private void saveFeedback(String message) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getContext())
                .save((SysUtil.isAppOnForeground(ZalneNiaApplication.getContext()) ? "(\u524d\u53f0)" : "(\u540e\u53f0)")
                        + message);
    }

    /**
     * Player logs are saved without the foreground or background tag that saveFeedback adds, and
     * the level is ignored.
     */
    @Override
    public void onLog(int level, String message) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getContext()).save(message);
    }

    private void prepareInfo() {}

    private void onMessage(String message) {}

    @Override
    public void onAlertDefinitionDown() {}

    @Override
    public void onBufferingUpdate(AgentObj obj, int percent) {}

    @Override
    public void onFocusStart() {}

    @Override
    public void onInfo(AgentObj obj, int what, long extra) {}

    @Override
    public void onProgressStop() {}

    @Override
    public void onProgressUpdate(long currentTimeSec, long playLoadTimeSec, long durationTimeSec, int playHeartBeat, long playRemainTimeSec) {}

    @Override
    public void onSeekComplete(AgentObj obj) {}

    @Override
    public void onSwitchIP() {}

    @Override
    public void onTokenRefreshed(TokenEntity entity) {}

    private class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.LogI(TAG, "onReceive end");
            stopSelf();
        }
    }

    /**
     * isPlayLimited is the only method that returns a value, and limitForCharge uses it as a veto
     * before its own VIP and pay checks.
     */
    public interface PlayerStateListener {
        void onTimingCountUpdate(int total, int played);

        void onPlayError(int code, String message);

        void onVipLimit(AudioSongEntity entity);

        boolean isPlayLimited(AudioSongEntity entity);

        void showDeleteCacheTip(int audioId);

        void onCacheFallback(int audioId);

        void onTimingMinutesUpdate(int minutes);

        void onPlayStart();

        void onPlayPause();

        void onNext();

        void onPrevious();

        void onPayLimit();

        void onTimingFinish();
    }

    /**
     * Ticks every 1000 ms.
     */
    private class SleepTimer extends CountDownTimer {
        SleepTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 125000 ms left gives 125 s, which is reported as 2 minutes with 5
            // seconds logged.
            timingRemaining = millisUntilFinished / 1000L;
            int minutes = (int) (timingRemaining / 60L);
            LogUtil.LogI("onTick", "minutes: " + minutes + ": remainingSeconds: " + (int) (timingRemaining % 60L));
            if (playerStateListener != null) {
                playerStateListener.onTimingMinutesUpdate(minutes);
            }
        }

        @Override
        public void onFinish() {
            // Cancelling an already finished timer has no effect, and stopPlayForTiming then
            // pauses and clears the persisted timing.
            stopTiming();
            stopPlayForTiming();
        }
    }

    /**
     * In-process clients get the service object directly, so every call runs on the caller's
     * thread.
     */
    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    // Handles notification buttons and conflicts with video playback
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            saveFeedback("\u901a\u77e5\u680f\u6309\u94ae\u70b9\u51fb action: " + action);
            if (BUTTON_INTENT_ACTION.equals(action)) {
                switch (intent.getIntExtra("buttonId", 0)) {
                    case PRE_STATUS:
                        previous();
                        break;
                    case PLAY_STATUS:
                        // The play button toggles. When playing, it pauses and abandons focus.
                        // Otherwise replay() first handles a VIP or timer stop, and start() then
                        // applies the charge, error and seek rules.
                        if (isPlaying()) {
                            pause();
                            audioFocusHelper.abandonFocus();
                            break;
                        }
                        replay();
                        start();
                        break;
                    case NEXT_STATUS:
                        next();
                        break;
                    // Close pauses, abandons focus and cancels the notification before asking the
                    // service to stop.
                    case CLOSE_STATUS:
                        pause();
                        audioFocusHelper.abandonFocus();
                        notificationHelper.cancelAllNotifications();
                        stopSelf();
                        break;
                    default:
                        break;
                }
            } else if (VIDEO_PLAY_ACTION.equals(action)) {
                // A video-play broadcast ends audio the same way the close button does.
                pause();
                audioFocusHelper.abandonFocus();
                notificationHelper.cancelAllNotifications();
                stopSelf();
            } else if (AUDIO_PAUSE_ACTION.equals(action)) {
                pause();
                audioFocusHelper.abandonFocus();
            }
        }
    }
}
