/*
 * Drives video casting from the phone to a TV through ServiceHelper and the Lelink SDK. It scans
 * for devices under a ten-second countdown, connects to the chosen device, fetches a
 * Base64-encoded cast URL from the server and plays it. When an item ends it replays it or moves
 * to the next episode. Callers supply page context through setPlayParams, drive scanning and
 * connecting, then start an episode with playEpisode. SDK events arrive through updateListener and
 * connectListener, which update the shared state fields and notify DeviceCallback. Many of the
 * fields are gathered for reportLog, which sends a DlnaLogEntity snapshot on a search failure, a
 * connect failure and each new play.
 */
package com.zalnenia.client.phone.utils.dlna;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LogReporter;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.GlobalConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.DlnaLogEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.http.OkHttpDns;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.Base64Utils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Manager for casting videos to different devices using Lelink SDK.
 */
public class DlnaCastManager {
    /**
     * Used as the sender tag of the EventPlayMessage events posted to EventBus when playback
     * starts and when a paid episode is reached.
     */
    public static final String TAG = "e";
    public static final int PHASE_ONE = 1;
    public static final int PHASE_TWO = 2;
    public static final int PHASE_THREE = 3;
    /**
     * Starting value of connectExtra until the SDK's onConnect supplies a real extra.
     */
    public static final int PHASE_DEFAULT = 1;
    public static final int PHASE_FOUR = 4;
    public static final int PHASE_FIVE = 5;
    public static final int PHASE_SIX = 1;
    /**
     * Prefix written at the start of every saveLog entry.
     */
    private static final String LOG_TAG = "e";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DlnaCastManager instance;
    /**
     * The application context, taken from ZalneNiaApplication, so holding it in a singleton does
     * not pin any activity.
     */
    private final Context context;

    //需要上报的属性---------------------------------
    private int playVariant;
    public int seasonId;
    public String seasonName;
    /**
     * The last URL handed to the SDK by startPlay; reported as A5.
     */
    private String playUrl;
    /**
     * Set true by the SDK's search-success state and false on an auth error or a countdown
     * timeout; reported as A6.
     */
    private boolean searchSuccess;
    //搜索状态：2：Auth错误，3：未发现设备
    private int searchState;
    public String coverUrl;
    /**
     * toString of the last selected device whose name and IP were both present; clearing the
     * selection keeps the previous value.
     */
    private String deviceInfo;
    /**
     * Result of the most recent connect attempt, reported as A8.
     */
    private boolean connectSucceeded;
    public int viewSourceType;
    //云播链接失效重新请求的Domain
    private String playUrlDomain;

    private int pkgId;
    private int ipId;

    private String pageId;
    private String seasonIds;

    private String viewSource;
    // -------------------------------------------------
    private boolean repeatPlay;
    /**
     * Length in seconds taken from the server's play-auth response, truncated to a whole number;
     * requestDlnaPath resets it to 0, and the near-end check uses it rather than the length the
     * SDK reports.
     */
    private long dlnaDuration;
    //串联的视频
    private List<EpisodeEntity> episodes;
    /**
     * Taken from setPlayParams' seasonField; openPlayer uses it to choose a season-based player
     * route.
     */
    private boolean seasonMode;
    /**
     * Position in episodes of the item now cast; it is posted with playback events.
     */
    private int currentIndex;
    /**
     * The episode id picked by language in playEpisode; stopCasting sets it to 0, which makes
     * openPlayer do nothing.
     */
    public int videoId;
    private int language;
    /**
     * Set true on the SDK's connect-success state and false by stopCasting; onPlayCompleted
     * advances to the next episode only while this is true.
     */
    public boolean connected = false;
    private List<Integer> collectIds;
    /**
     * Device the user picked; disconnectDevices(false) keeps this one and drops the rest.
     */
    private LelinkServiceInfo selectedService;
    //连接回调返回的 extra
    private int connectExtra = DlnaCastManager.PHASE_DEFAULT;
    //倒计时
    private int searchCountdown = 10;
    //Lelink投屏 sdk
    private ServiceHelper castManager;
    /**
     * Single UI listener; a null device list passed to it signals a failed search.
     */
    private DeviceCallback callback;
    private String sourceId;
    /**
     * Latest playback position reported by the SDK, in the same units as dlnaDuration.
     */
    private long dlnaPosition;

    private boolean manualStop;
    /**
     * True after the SDK reports a pause, so the next startPlay resumes the current item instead
     * of starting the URL again.
     */
    private boolean paused = false;


    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Timeout reached without a search-success event: restore the counter for the
                    // next scan and report state 3 (no device found).
                    if (searchCountdown == 0) {
                        searchCountdown = 10;
                        searchSuccess = false;
                        searchState = PHASE_THREE;
                        reportLog();
                        if (callback != null) {
                            // A null list, rather than an empty one, tells the UI that the search
                            // failed.
                            callback.onGetDevices(null);
                        }

                    } else if (searchCountdown > 0) {
                        searchCountdown--;
                        //不断发送当前消息，进行倒计时。
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);

                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Makes onPlayCompleted run once per item even though both the near-end check and the SDK's
     * completion state can fire; the start-playing state clears it.
     */
    private boolean playCompleted;
    /**
     * Receives SDK state codes; the meaning of each handled case is given by the comment beside
     * it. Cases that only log leave all state untouched.
     */
    private IUpdateListener updateListener = new IUpdateListener() {

        @Override
        public void onUpdateText(String text) {
            saveLog("onUpdateText : " + text + "\n\n");
        }

        @Override
        public void onStateChanged(int state, Object extra) {
            saveLog("IUIUpdateListener state:" + state + " text:" + extra);
            switch (state) {
                // 搜索成功
                case 1:
                    saveLog("搜索成功");
                    // Clearing pending messages before re-posting debounces repeated
                    // search-success events, so notifyDevices runs once, one second after the last
                    // of them.
                    if (deviceHandler != null) {
                        deviceHandler.removeCallbacksAndMessages(null);
                        deviceHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
                    }
                    searchSuccess = true;
                    // Cancels the countdown so the timeout branch cannot report a failure after
                    // devices were found.
                    if (countdownHandler.hasMessages(1)) {
                        countdownHandler.removeMessages(1);
                    }
                    searchCountdown = 10;
                    break;
                // Auth错误
                case 2:
                    saveLog("Auth错误");
                    searchSuccess = false;
                    searchState = PHASE_TWO;
                    reportLog();
                    if (callback != null) {
                        callback.onGetDevices(null);
                    }
                    break;
                case 3:
                    break;


                // 连接成功反馈
                case 10:
                    saveLog("STATE_CONNECT_SUCCESS:" + extra);
                    logConnectedDevices();
                    connected = true;
                    if (callback != null) {
                        callback.onConnect();
                    }
                    connectSucceeded = true;
                    break;

                // 连接失败
                case 12:
                    saveLog("STATE_CONNECT_FAILURE:" + extra);
                    // The failure extra is shown to the user directly as toast text.
                    ToastUtil.showShortToast(context, (String) extra);
                    logConnectedDevices();
                    connectSucceeded = false;
                    reportLog();
                    // A failed connect tears everything down, including the selection and the
                    // current ids.
                    stopCasting();
                    break;
                // 断开连接
                case 11:
                    saveLog("STATE_DISCONNECT:" + extra);
                    logConnectedDevices();
                    stopCasting();
                    break;
                // 进度更新
                case 25:
                    saveLog("STATE_POSITION_UPDATE:" + extra);
                    // For this state the extra holds two values: the total length first, then the
                    // current position.
                    long[] result = (long[]) extra;
                    //总长度
                    long dlnaDuration = result[0];
                    //当前进度
                    long position = result[1];
                    dlnaPosition = position;
                    saveLog("总长度：" + dlnaDuration + " 当前进度:" + position + ",isCompleted = " + playCompleted);
                    saveLog("dlnaPosition：" + dlnaPosition);
                    //当获取的时长大于0 并且 剩余时长不超过 endTime 的时候 播放完成
                    //长度小于40秒的，自动结束前2秒; 长度为40-50秒的，自动结束前3秒; 长度为50-60 秒的，自动结束前4秒; 长度>60 秒的，自动结束前5秒;
                    if (!playCompleted) {
                        boolean isEnd = false;
                        // Margin in seconds before the end at which the item counts as finished.
                        // Worked example: with a server length of 55 the margin becomes 4, so
                        // position 51 gives 55 - 51 = 4 ≤ 4 and completes. Lengths under 40 keep
                        // the margin at 2.
                        int endTime = 2;
                        // The early finish applies only when the connection extra was PHASE_THREE;
                        // on other connections only the SDK's completion state ends an item.
                        if (connectExtra == PHASE_THREE) {
                            if (DlnaCastManager.this.dlnaDuration >= 40) {
                                if (DlnaCastManager.this.dlnaDuration < 50) {
                                    endTime = 3;
                                } else if (DlnaCastManager.this.dlnaDuration < 60) {
                                    endTime = 4;
                                } else {
                                    endTime = 5;
                                }
                            }
                            // A length of 0, meaning the server gave no duration, never triggers
                            // the early finish.
                            if (DlnaCastManager.this.dlnaDuration > 0 && DlnaCastManager.this.dlnaDuration - dlnaPosition <= endTime) {
                                isEnd = true;
                            }
                            saveLog("isEnd: " + isEnd);
                            if (isEnd) {
                                saveLog("投屏剩余" + endTime + "s自动跳结束");
                                playCompleted = true;
                                onPlayCompleted();
                            }
                        }

                    }
                    break;
                case 26:
                    saveLog("STATE_PLAY_ERROR:" + extra);
                    break;
                case 28:
                    saveLog("STATE_INPUT_SCREENCODE");
                    onScreenCodeInput();
                    break;
                case 29:
                    saveLog("RELEVANCE_DATA_UNSUPPORT");
                    break;
                case 30:
                    saveLog("STATE_SCREENSHOT");
                    break;

                // 播放完成
                case 22:
                    saveLog("=== 播放完成 === isRepeatPlay: " + repeatPlay + ",isCompleted = " + playCompleted);
                    // Skipped when the near-end check already completed this item, so the next
                    // episode is not requested twice.
                    if (!playCompleted) {
                        playCompleted = true;
                        onPlayCompleted();
                    }
                    break;
                // 播放结束
                case 23:
                    saveLog("STATE_STOP: 播放结束" + extra);
                    break;
                // 开始播放
                case 20:
                    saveLog(" === 投屏开始播放 ===");
                    paused = false;
                    // Re-arms completion detection for the item that has just started.
                    playCompleted = false;
                    // Code 1 with currentIndex tells subscribers which episode has begun playing
                    // on the TV.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventPlayMessage(TAG, 1, currentIndex));
                    break;
                //暂停
                case 21:
                    saveLog(" === 投屏暂停播放 ===");
                    paused = true;
                    break;
                //正在拖动
                case 24:
                    saveLog(" === 投屏拖动 ===");
                    break;
                //开始加载
                case 27:
                    saveLog(" === 投屏开始加载 ===");
                    paused = false;
                    break;

                default:
                    break;
            }
        }


    };
    /**
     * Handles SDK connect events. It stores the extra for later checks and reporting, then
     * disconnects every device except the selected one. A device with an empty name returns early
     * and leaves other connections in place.
     */
    private IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(final LelinkServiceInfo serviceInfo, int extra) {
            saveLog("serviceInfo : " + serviceInfo.getName() + "; extra: " + extra);
            connectExtra = extra;
            if (TextUtils.isEmpty(serviceInfo.getName())) {
                return;
            }
            // The disconnect is posted to deviceHandler so it runs on that handler's thread rather
            // than inside the SDK callback.
            deviceHandler.post(new Runnable() {
                @Override
                public void run() {
                    disconnectDevices(false);
                }
            });
        }

        @Override
        public void onDisconnect(LelinkServiceInfo serviceInfo, int extra, int errorCode) {
            if (serviceInfo != null) {
                saveLog("serviceInfo : " + serviceInfo.getName());
            }
        }
    };
    /**
     * Delivers the scanned device list (message 1) on its looper; it is fed by the debounced
     * search-success event.
     */
    private Handler deviceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                notifyDevices();
            }
            return false;
        }
    });

    /**
     * Private so getInstance is the only way in; it also registers both SDK listeners once.
     */
    private DlnaCastManager() {
        context = ZalneNiaApplication.getInstance().getApplicationContext();
        initCastManager();
    }


    /**
     * Returns the shared manager, building it and wiring the SDK listeners on first use.
     */
    public static DlnaCastManager getInstance() {
        if (instance == null) {
            synchronized (DlnaCastManager.class) {
                instance = new DlnaCastManager();
            }
        }
        return instance;
    }


    /**
     * Stores the page and route context that openPlayer and reportLog read later; nothing is sent
     * or started here.
     */
    public void setPlayParams(List<Integer> collectIds, String pageId, int pkgId, int ipId, int seasonId, String seasonName, String coverUrl, int viewSourceType, String viewSource, boolean repeatPlay, boolean seasonField, String mSeasonIds) {
        this.collectIds = collectIds;
        this.pageId = pageId;
        this.pkgId = pkgId;
        this.ipId = ipId;
        seasonIds = mSeasonIds;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.coverUrl = coverUrl;
        this.viewSourceType = viewSourceType;
        this.viewSource = viewSource;
        this.repeatPlay = repeatPlay;
        this.seasonMode = seasonField;
    }

    /**
     * 播放串联的视频
     */
    public void playEpisode(List<EpisodeEntity> episodes, int index, int language, String variant) {
        // The variant must be a numeric string; a non-numeric one throws before any other checks
        // run.
        playVariant = Integer.parseInt(variant);
        // An empty list or an out-of-range index returns and leaves the previous episode state as
        // it was.
        if (episodes == null || episodes.isEmpty() || index > episodes.size() - 1) {
            return;
        }
        this.episodes = episodes;
        this.language = language;
        this.currentIndex = index;
        EpisodeEntity episodeEntity = episodes.get(index);
        // Language 1 selects getId; any other value selects getEnId.
        this.videoId = language == 1 ? episodeEntity.getId() : episodeEntity.getEnId();

        saveLog("index = " + index + ", language = " + language + ",var = " + variant + ",dmId = " + videoId);
        manualStop = false;
        // Resets the retry chain so each new episode starts from its first domain label.
        initPlayUrlDomain();
        requestDlnaPath();
    }

    /**
     * Sets replay of the current item on completion and marks the play variant as 1 for reporting.
     */
    public void setRepeatPlay(boolean repeatPlay) {
        saveLog("isRepeatPlay: " + repeatPlay);
        this.repeatPlay = repeatPlay;
        this.playVariant = 1;
    }

    /**
     * 初始化 Lelink 投屏
     */
    private void initCastManager() {
        // Both listeners must be registered before scanning or connecting, or SDK events would be
        // lost.
        castManager = ServiceHelper.getInstance(ZalneNiaApplication.getInstance());
        castManager.setUpdateListener(updateListener);
        castManager.setConnectListener(connectListener);
    }

    /**
     * 开始播放
     */
    public void startPlay(final String pUrl, String title) {
        saveLog("开始播放url: " + pUrl);
        // 获取已连接的设备
        List<LelinkServiceInfo> totalList = castManager.getConnectedDevices();
        if (totalList == null || totalList.isEmpty()) {
            saveLog("请先连接设备");
            ToastUtil.showShortToast(context, "请先连接设备");
            return;
        }
        if (paused) {
            saveLog("resume click");
            paused = false;
            castManager.resume();
            return;
        }
        playUrl = pUrl;
        castManager.play(pUrl, title, 102, sourceId);
        reportLog();
    }

    /**
     * 停止投屏
     */
    public void stopCasting() {
        saveLog("停止投屏");
        onDeviceSelected(null);
        disconnectDevices(true);
        connected = false;
        videoId = 0;
        seasonId = 0;
        dlnaDuration = 0;
        dlnaPosition = 0;
    }

    /**
     * 手动停止播放
     */
    public void stopPlayback() {
        saveLog("手动停止播放");
        manualStop = true;
        List<LelinkServiceInfo> totalList = castManager.getConnectedDevices();
        if (totalList == null || totalList.isEmpty()) {
            return;
        }
        castManager.stopPlay();
    }

    /**
     * 展示已连接设备信息
     */
    private void logConnectedDevices() {
        List<LelinkServiceInfo> connectList = castManager.getConnectedDevices();
        if (connectList != null && connectList.size() > 0) {
            for (LelinkServiceInfo service : connectList) {
                if (service == null) {
                    continue;
                }
                saveLog("已连接设备信息: " + service.toString());
            }
        }
    }

    /**
     * 更新扫描到的设备
     */
    private void notifyDevices() {
        if (castManager != null) {
            List<LelinkServiceInfo> scanList = castManager.getBrowseDevices();
            if (callback != null) {
                callback.onGetDevices(scanList);
            }
        }
    }

    /**
     * 当选择设备时 - 回调
     */
    public void onDeviceSelected(LelinkServiceInfo service) {
        if (service != null) {
            saveLog("点击连接设备名称: " + service.getName());
        }
        selectedService = service;
        if (callback != null) {
            callback.onSelected(service);
        }
        if (service != null && service.getName() != null) {
            if (service.getIp() != null) {
                deviceInfo = service.toString();
            }
        }
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        if (castManager != null) {
            //启动倒计时
            countdownHandler.sendEmptyMessage(1);
            saveLog("=== 开始扫描 ===");
            castManager.startBrowse(0);
        } else {
            saveLog("权限不够");
            ToastUtil.showShortToast(context, "权限不够");
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (castManager != null) {
            saveLog("=== 停止扫描 ===");
            new Thread(new Runnable() {

                @Override
                public void run() {
                    castManager.stopBrowse();
                }
            }).start();
        } else {
            saveLog("未初始化");
            ToastUtil.showShortToast(context, "未初始化");
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice(LelinkServiceInfo service) {
        if (castManager != null) {
            //连接前 先断掉所有已经连接的设备
            disconnectDevices(true);
            saveLog("开始连接设备:" + service.getName());
            castManager.connect(service);
        } else {
            saveLog("未初始化或未选择设备");
            ToastUtil.showShortToast(context, "未初始化或未选择设备");
        }
    }

    /**
     * 断开设备连接
     *
     * @param all true:断开所有设备
     */
    public void disconnectDevices(boolean all) {
        List<LelinkServiceInfo> tvList = castManager.getConnectedDevices();
        if (castManager != null && tvList != null) {
            if (all) {
                saveLog("断开所有连接设备");
                for (LelinkServiceInfo service : tvList) {
                    castManager.disconnect(service);
                }
            } else {
                saveLog("断开除了当前选择连接以外的所有设备");
                for (LelinkServiceInfo service : tvList) {
                    if (!DeviceUtil.isSameDevice(selectedService, service)) {
                        if (service != null) {
                            saveLog("disConnect: " + service.getName());
                        }
                        castManager.disconnect(service);
                    }
                }
            }
            logConnectedDevices();
        } else {
            if (all) {
                saveLog("未初始化或未选择设备");
                ToastUtil.showShortToast(context, "未初始化或未选择设备");
            }
        }
    }


    /**
     * 投屏播放结束回调
     */
    private void onPlayCompleted() {
        saveLog("isRepeatPlay: " + repeatPlay);
        if (repeatPlay) {
            requestDlnaPath();
        } else {
            //播放列表是否还有剩余的节目 如果有 播放下一个
            if (episodes != null && currentIndex < episodes.size() - 1) {
                currentIndex++;
                if (NetworkUtil2.isNetworkAvailable(context) && connected) {
                    saveLog("播放下一集currentPlayVideoIndex: " + currentIndex);
                    if (GreenVipManager.getInstance().isVipRestricted(episodes.get(currentIndex).getPaid()) ){
                        saveLog("=== 投屏需要付费的剧集 ===");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventPlayMessage(TAG, 2, currentIndex));
                    } else {
                        playEpisode(episodes, currentIndex, language, "3");
                    }
                }
            }
        }
    }

    /**
     * 请求当前节目的投屏地址
     */
    private void requestDlnaPath() {
        dlnaDuration = 0;
        dlnaPosition = 0;
        saveLog("getDlnaPath: dmId: " + videoId);
        RetrofitManager.getInstance()
                .getDlnaPath(getDeviceToken(), videoId, 1, "LD", playUrlDomain, new ZalneniaObserver() {
                    @Override
                    public void onNext(Object t) {
                        handleResult((HttpResult<PlayAuthEntity>) t);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    // super.onNext runs first so the base observer does its own handling before
                    // the result is processed.
                    public void handleResult(HttpResult<PlayAuthEntity> t) {
                        super.onNext(t);
                        handleDlnaResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleRequestError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * A server error object is shown as its message, and missing data as the generic cast error.
     * Otherwise the URL is Base64-decoded and a text duration such as "125.8" is truncated to 125.
     * An https scheme is rewritten to http. When the screen URL type is "1", the host is replaced
     * by the first address OkHttpDns resolves for it.
     */
    private void handleDlnaResult(HttpResult<PlayAuthEntity> data) {
        saveLog("getDlnaUrlCallBack");
        if (data != null && data.getError() != null) {
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), data.getError().getMsg());
            saveLog("播放地址请求报错, code: " + data.getError().getCode() + ", msg: " + data.getError().getMsg());
            return;
        }
        if (data == null || data.getData() == null) {
            ToastUtil.showLongToast(context, context.getString(R.string.dlna_error));
            saveLog(context.getString(R.string.dlna_error));
            return;
        }

        PlayAuthEntity playAuthEntity = data.getData();
        String url = Base64Utils.decodeStr(playAuthEntity.getPlayUrl());
        if (!TextUtils.isEmpty(playAuthEntity.getDuration())) {
            dlnaDuration = (int) Double.parseDouble(playAuthEntity.getDuration());
        }
        saveLog("url: " + url + ", dlnaDuration: " + dlnaDuration);
        if (!TextUtils.isEmpty(url)) {
            String domain = null;
            if (url.startsWith("https")) {
                url = url.replaceFirst("https", "http");
            }
            if (GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getScreenUrlType().equals("1")) {
                try {
                    URL mURL = new URL(url);
                    domain = mURL.getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                String[] ips = OkHttpDns.getInstance(ZalneNiaApplication.getInstance()).getIps(domain);
                if (ips != null && ips.length > 0) {
                    url = url.replace(domain, ips[0]);
                }
            }
            // The host name, or null when no host lookup was done, is passed as the title
            // argument.
            startPlay(url, domain);
        } else {
            ToastUtil.showLongToast(context, context.getString(R.string.dlna_error));
            saveLog(context.getString(R.string.dlna_error));
        }
    }

    /**
     * Retries only while the network is up, following the retry labels in a fixed order: 1-fast
     * moves to 2-DNSIP and then 3-LocalIP; 1-DNSIP and 1-IP move to 2-LocalIP. Any other label
     * ends retrying with an error toast, so a request is tried at most three times.
     */
    private void handleRequestError(Throwable e) {
        if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {//重试
            // The current domain is read only to log it.
            String doMain = RetrofitUrlManager.getInstance().fetchDomain("playScrV5").toString();
            saveLog("当前doMain：" + doMain);
            saveLog("获取投屏地址具体报错异常e：" + e.toString());
            if (playUrlDomain.contains("1-fast")) {//1-fast失败，尝试2-DNSIP
                playUrlDomain = "2-DNSIP";
                requestDlnaPath();
            } else if (playUrlDomain.contains("1-DNSIP") || playUrlDomain.contains("1-IP")) {//1-DNSIP或1-IP失败，尝试2-LocalIP
                playUrlDomain = "2-LocalIP";
                requestDlnaPath();
            } else if (playUrlDomain.contains("2-DNSIP")) {//2-DNSIP失败，尝试3-LocalIP
                playUrlDomain = "3-LocalIP";
                requestDlnaPath();
            } else {//提示用户
                saveLog("===== 最后一次重试请求失败 ========" + "playUrlDoMain = " + playUrlDomain);
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), context.getString(R.string.dlna_error));
            }
        } else {//提示用户
            saveLog("网络连接已断开");
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "网络连接已断开");
        }
    }

    private String getDeviceToken() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
    }

    /**
     * Picks the first retry label from domain1: "fast" is checked before "prod", and anything else
     * falls back to 1-IP.
     */
    private void initPlayUrlDomain() {
        if (GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getDomain1().contains("fast")) {
            playUrlDomain = "1-fast";
        } else if (GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getDomain1().contains("prod")) {
            playUrlDomain = "1-DNSIP";
        } else {
            playUrlDomain = "1-IP";
        }
        saveLog("初始默认playUrlDoMain = " + playUrlDomain);
    }

    /**
     * 电视需要输入屏显码连接时调用
     */
    public void onScreenCodeInput() {
    }

    /**
     * 打开播放页
     */
    public void openPlayer() {
        saveLog("dmId: " + videoId + ", ipId: " + ipId + ",viewSourceType: " + viewSourceType + ",seasonId: " + seasonId);
        if (videoId == 0) {
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (viewSourceType == 1 || viewSourceType == 4 || viewSourceType == 3) {
            viewSourceType = 4;
            if (seasonMode) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/player1")
                        .withInt("seasonId", seasonId)
                        .withString("seasonName", seasonName)
                        .withString("coverUrl", coverUrl)
                        .withString("pageId", pageId)
                        .withInt("viewSourceType", viewSourceType)
                        .withString("viewSource", viewSource)
                        .withBoolean("fromTv", true)
                        .navigation();
            } else {
                if (pkgId != 0 && pkgId != -1) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/activity/player1")
                            .withInt("pkgId", pkgId)
                            .withString("pageId", pageId)
                            .withInt("viewSourceType", viewSourceType)
                            .withString("viewSource", viewSource)
                            .withBoolean("fromTv", true)
                            .navigation();
                } else if (ipId != 0 && ipId != -1) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/activity/player1")
                            .withInt("ipId", ipId)
                            .withString("pageId", pageId)
                            .withInt("viewSourceType", viewSourceType)
                            .withString("viewSource", viewSource)
                            .withBoolean("fromTv", true)
                            .navigation();
                }
            }
        } else if (viewSourceType == 5) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withString("pageId", pageId)
                    .withInt("viewSourceType", 5)
                    .withString("viewSource", viewSource)
                    .withBoolean("fromTv", true)
                    .navigation();
        } else if (viewSourceType == 6) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withObject("collectIds", collectIds)
                    .withString("pageId", pageId)
                    .withInt("viewSourceType", 6)
                    .withString("viewSource", viewSource)
                    .withBoolean("fromTv", true)
                    .navigation();
        } else if (viewSourceType == 7) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/activity/player1")
                    .withInt("ipId", ipId)
                    .withString("seasonIds", seasonIds)
                    .withString("pageId", pageId)
                    .withInt("viewSourceType", 7)
                    .withString("viewSource", viewSource)
                    .withBoolean("fromTv", true)
                    .navigation();
        }
    }


    /**
     * 设置设备回调
     *
     * @param callback 回调
     */
    public void setDeviceCallback(DeviceCallback callback) {
        this.callback = callback;
    }

    /**
     * Each entry is tagged with LOG_TAG and a foreground or background marker, then stored through
     * FeedBackUtil.
     */
    private void saveLog(String info) {
        StringBuffer logSb = new StringBuffer();
        logSb.append(LOG_TAG);
        logSb.append(SysUtil.isAppOnForeground(ZalneNiaApplication.getInstance()) ? "(前台)" : "(后台)");
        logSb.append(info);
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(logSb.toString());
    }

    /**
     * Sends a snapshot of the current fields, so values left over from an earlier scan, connect or
     * episode are included when they have not been updated since.
     */
    private void reportLog() {
        DlnaLogEntity entity = new DlnaLogEntity();
        entity.A1 = ipId;
        entity.A2 = seasonId;
        entity.A3 = videoId;
        entity.A4 = seasonName;
        entity.A5 = playUrl;
        //是否搜索到设备
        entity.A6 = searchSuccess;
        // 2：Auth错误 3：未发现设备
        entity.A7 = searchState;
        entity.A8 = connectSucceeded;
        entity.A9 = deviceInfo;
        entity.A10 = playVariant;
        //前台 1，后台 2
        entity.A11 = SysUtil.isAppOnForeground(ZalneNiaApplication.getInstance()) ? PHASE_ONE : PHASE_TWO;
        entity.A12 = TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getUtag();
        entity.A13 = GreenVipManager.getInstance().getVipStatus();
        entity.A14 = "LD";
        entity.A15 = PHASE_SIX;
        //app 版本号
        entity.A16 = SysUtil.getVersion(ZalneNiaApplication.getInstance());
        //设备型号
        entity.A17 = Build.MANUFACTURER + " " + Build.MODEL;
        //设备 平台版本号
        entity.A18 = "Android" + Build.VERSION.RELEASE;
        //连接回调返回的 extra
        entity.A19 = connectExtra;
        LogReporter.getInstance().report(entity);
    }

    /**
     * onGetDevices receives the browse list on success and null after an auth error or a scan
     * timeout.
     */
    public interface DeviceCallback {
        /**
         * 找到投屏设备 - 回调
         *
         * @param services 投屏设备
         */
        void onGetDevices(List<LelinkServiceInfo> services);

        /**
         * 选择投屏设备 - 回调
         *
         * @param service 投屏设备
         */
        void onSelected(LelinkServiceInfo service);

        /**
         * 连接设备 - 回调
         */
        void onConnect();
    }

}
