/*
 * Shared base screen that the app's activities build on: it sets up the window, registers the
 * activity as HTTP error listener, network listener and download observer, and adds or removes
 * overlay views inside the content frame. It also holds the greenDAO helpers that store settings,
 * child info, chosen hobbies and IPs, play records and search history, with per-user rows keyed by
 * the string from getLoginToken() and guest rows keyed by "". onCreate wires everything in a fixed
 * order and onDestroy undoes it. Token expiry goes through a main-looper handler, so logout,
 * dialog and re-login run once on the UI thread. App exit is a broadcast that every live instance
 * answers by finishing.
 */
package com.zalnenia.client.phone.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalnenia.client.phone.GlideRequestHelper;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.SecondView.PlaySettingActivity;
import com.zalnenia.client.phone.entity.GreenApiLogEntity;
import com.zalnenia.client.phone.entity.GreenChildInfo;
import com.zalnenia.client.phone.entity.GreenCustomHobby;
import com.zalnenia.client.phone.entity.GreenCustomIp;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenDownLoadSeason;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.entity.GreenSettingEntity;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.entity.SearchKeywordEntity;
import com.zalnenia.client.phone.entity.SettingInfo;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.greendao.gen.GreenChildInfoDao;
import com.zalnenia.client.phone.greendao.gen.GreenCustomHobbyDao;
import com.zalnenia.client.phone.greendao.gen.GreenCustomIpDao;
import com.zalnenia.client.phone.greendao.gen.GreenPlayRecordDao;
import com.zalnenia.client.phone.greendao.gen.GreenSettingEntityDao;
import com.zalnenia.client.phone.greendao.gen.SearchKeywordEntityDao;
import com.zalnenia.client.phone.services.DownLoadService;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.ApiLogUtils;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.AudioPlayerUtils;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.StatusBarUtil;
import com.zalnenia.client.phone.utils.download.DownloadManager;
import com.zalnenia.client.phone.utils.download.DownloadRecordManager;
import com.zalnenia.client.phone.utils.download.DownloadTask;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.utils.dlna.DlnaCastManager;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.AudioFloatWindowView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.TvFloatWindowView;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.dialog.LoginTipFrameDialog;
import com.zalnenia.client.phone.widget.imageloader.DownLoadHomeIpGifTask;
import com.zalnenia.library.bean.Token;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 基类,负责处理公共的操作,处理弹框,处理全局未登录状态等
 */
public class BaseActivity extends AppCompatActivity implements NetworkUtil2.NetworkListener, RetrofitManager.HttpErrorCallBack, DownloadManager.DownloadObserver {

    /**
     * Message code for the handler at the end of the class; refreshTokenExpired keeps at most one
     * such message queued at a time.
     */
    private static final int TOKEN_EXPIRED_MSG = 0x2711;
    /**
     * Every instance registers an ExitReceiver for this action in onCreate, so one broadcast from
     * finishAllActivities finishes all live screens, the sender included.
     */
    public static final String EXIT_ACTION = "com.zalnenia.client.phone.app.exit.broadcast";


    /**
     * The three overlay widgets are created lazily; a non-null field means the widget is attached
     * to the content frame, and each hide method nulls the field so the next show builds a new
     * one.
     */
    private NotContentWidget emptyDataWidget;
    private NotContentWidget networkErrorWidget;
    private NotContentWidget refreshWidget;
    /**
     * Seeded in onCreate from the current connection state before monitoring starts, then kept
     * current by the network callbacks; apiLogCallback reads it to skip logging while offline.
     */
    public boolean networkConnected;

    /**
     * Copy of the cached token; newTokenCallback overwrites it and clearToken nulls it. Database
     * rows are not keyed by this value but by getLoginToken().
     */
    public String token;
    public DaoSession daoSession;
    public ZalneNiaApplication app;
    protected DownloadManager downloadManager;
    private NetworkUtil2 networkMonitor;
    /**
     * Time of the previous isDoubleClick call in epoch millis; 0 makes the first call always count
     * as a normal click.
     */
    private long lastClickTime = 0;
    /**
     * Debounce window in milliseconds used by isDoubleClick; a gap equal to it still counts as a
     * double click.
     */
    private final int debounceInterval = 500;
    public CommonAlertFrameDialog netErrorDialog;
    /**
     * Set by HomeKeyReceiver and reset on every onResume; while it is true,
     * dismissNetworkErrorDialog leaves the dialog alone.
     */
    public boolean homeKeyPressed = false;

    protected com.zalnenia.client.phone.utils.download2.DownloadManager offlineCacheManager;
    protected LoginTipFrameDialog loginTipDialog;
    protected LoginManager loginHelper;
    private ExitReceiver exitReceiver;
    private HomeKeyReceiver homeKeyReceiver;
    /**
     * Created in onCreate only if still null, so a value a subclass assigns earlier is kept; the
     * floating-window layout needs it.
     */
    protected ResolutionUtil resolutionUtil = null;

    /**
     * errorCode and errorInfo are written by refreshTokenExpired and read later by the handler, so
     * the values of the last call before the message runs are the ones acted on.
     */
    protected int errorCode;
    protected String errorInfo;
    private String msgNetworkError;

    private AudioFloatWindowView audioFloatWindow;
    /**
     * Subclasses clear this to keep the audio floating window off their screen; it is read on
     * every onResume.
     */
    protected boolean audioFloatEnabled = true;

    private TvFloatWindowView tvFloatWindow;
    /**
     * Same role as audioFloatEnabled but for the cast floating window.
     */
    protected boolean tvFloatEnabled = true;

    /**
     * True from the moment showLoginTipDialog is entered until either dialog button is pressed.
     */
    protected boolean loginTipShowing;
    /**
     * Set when the login or phone-binding screen is launched and cleared when onActivityResult
     * sees request code 10012 or 10013.
     */
    protected boolean loginPending;

    /**
     * Read only in onCreate, so it has effect only when set before super.onCreate runs.
     */
    private boolean isFullScreen = true;

    /**
     * Has to be called before BaseActivity.onCreate; a later call changes nothing already applied
     * to the window.
     */
    public void setFullScreen(boolean enabled) {
        this.isFullScreen = enabled;
    }

    /**
     * The first network-available or Wi-Fi callback only clears this flag; later callbacks call
     * startDownloads.
     */
    private boolean firstResume = true;

    /**
     * Shared by the refresh and no-network widgets so a tap on either goes to onDataRefresh.
     */
    NotContentWidget.OnRefreshListener refreshListener = new NotContentWidget.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onDataRefresh();
        }
    };
    /**
     * Asked whether music cache tasks are active when deciding to pause or resume the offline
     * cache on network changes; nulled in onDestroy.
     */
    private DownloadMusicRepository musicRepository;

    /**
     * The steps run in a fixed order: window features first, then the network listener, the
     * application, the DAO session, the token and the helper singletons, and last the receivers
     * and the download observer. onDestroy reverses them. Subclasses should call this before
     * setContentView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before content is added, which is why subclasses
        // must call super.onCreate before setting their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //让屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Full screen hides the system bars. Otherwise the status bar is made transparent and
        // switched to light mode so the screen's own layout shows under it.
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            PhoneUiHelper.hideSystemUi(getWindow().getDecorView());
        } else {
            // 设置透明状态栏
            StatusBarUtil.setTransparentStatusBar(this);
            // 设置状态栏模式
            StatusBarUtil.setStatusBarLightMode(this);
        }

        // Set again in onResume and set to null in onPause, so the HTTP callbacks below are tied
        // to the resumed screen.
        RetrofitManager.getInstance().setListener(this);
        // The cast requires the application class to be ZalneNiaApplication; any other class throws
        // here.
        app = (ZalneNiaApplication) getApplicationContext();

        if (resolutionUtil == null) {
            resolutionUtil = new ResolutionUtil(app);
        }

        // Every greenDAO helper below reads this session, so none of them may be called before
        // onCreate.
        daoSession = app.getDaoSession();

        // Must run after app is assigned, because initPushAgent passes app to
        // PushAgent.getInstance.
        initPushAgent();
        token = this.getCachedToken();
        loginHelper = new LoginManager(this);

        musicRepository = DownloadMusicRepository.getInstance();
        offlineCacheManager = com.zalnenia.client.phone.utils.download2.DownloadManager.getInstance();
        // 初始化网络监听器
        networkMonitor = new NetworkUtil2(this);
        networkMonitor.setNetworkListener(this);
        // Read before startMonitoring so networkConnected already holds a value when the first
        // callback or apiLogCallback reads it.
        networkConnected = NetworkUtil2.isNetworkAvailable(this);
        networkMonitor.startMonitoring();

        registerExitReceiver();
        registerHomeKeyReceiver();
        // Kept last; initDownloadManager registers this activity as a download observer, and
        // releaseDownloadManager in onDestroy removes it.
        downloadManager = initDownloadManager();
    }


    /**
     * Gets the push agent for the application context and reports an app start to it; it runs on
     * every screen creation, not once per process.
     */
    private void initPushAgent() {
        PushAgent mPushAgent = PushAgent.getInstance(app);
        mPushAgent.onAppStart();
    }


    /**
     * Clears the home-key flag left over from the last time the screen went to the background,
     * registers again for HTTP callbacks, starts page analytics and re-checks both floating
     * windows, since casting or audio may have changed while the screen was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        homeKeyPressed = false;
        RetrofitManager.getInstance().setListener(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        updateTvFloatWindow();
        updateAudioFloatWindow();
    }

    /**
     * The cast window is shown only while DlnaCastManager reports a connection and the subclass
     * has not turned tvFloatEnabled off; in every other case it is removed.
     */
    private void updateTvFloatWindow() {
        if (DlnaCastManager.getInstance().connected && tvFloatEnabled) {
            showTvFloatWindow();
        } else {
            hideTvFloatWindow();
        }
    }

    /**
     * The null check makes repeated hides harmless, and nulling the field lets showTvFloatWindow
     * build a new view next time.
     */
    private void hideTvFloatWindow() {
        if (tvFloatWindow != null) {
            getContentView(this).removeView(tvFloatWindow);
            tvFloatWindow = null;
        }
    }

    /**
     * Builds the view once and pins it to the bottom-end corner of the content frame, with margins
     * scaled from 10 and 130 design units by resolutionUtil. Later calls do nothing while the view
     * exists.
     */
    private void showTvFloatWindow() {
        if (tvFloatWindow == null) {
            tvFloatWindow = new TvFloatWindowView(getApplicationContext());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            int margin = resolutionUtil.px2dp2pxWidth(10.0F);
            params.rightMargin = margin;
            params.bottomMargin = resolutionUtil.px2dp2pxHeight(130.0F);
            getContentView(this).addView(tvFloatWindow, params);

            tvFloatWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLog("点击悬浮窗");

                    // The window can outlive the cast session between resumes, so the click checks
                    // the connection again and removes the window instead of opening a player for
                    // a dead session.
                    if (!DlnaCastManager.getInstance().connected) {
                        saveLog("已退出投屏, 隐藏悬浮窗");
                        hideTvFloatWindow();

                        return;
                    }

                    DlnaCastManager.getInstance().openPlayer();
                }
            });
        }
    }

    /**
     * All four conditions must hold: a player exists, a current song exists, it is playing and the
     * subclass allows the window. The song check comes before showAudioFloatWindow, which reads
     * the song's cover without a null check.
     */
    private void updateAudioFloatWindow() {
        if (AudioPlayerUtils.getInstance(ZalneNiaApplication.getInstance()).getPlayer() != null
                && AudioPlayListUtils.getInstance(app).getCurrentSong() != null
                && AudioPlayerUtils.getInstance(ZalneNiaApplication.getInstance()).isPlaying()
                && audioFloatEnabled) {
            showAudioFloatWindow();
        } else {
            removeAudioFloatWindow();
        }
    }

    /**
     * The view is created once, moved down on PlaySettingActivity and added with default layout
     * parameters. The cover URL is set on every call, so an attached window follows a change of
     * song. The caller must ensure a current song exists.
     */
    private void showAudioFloatWindow() {
        if (audioFloatWindow == null) {
            audioFloatWindow = new AudioFloatWindowView(getApplicationContext());
            if (this instanceof PlaySettingActivity) {
                audioFloatWindow.moveDown();
            }

            getContentView(this).addView(audioFloatWindow);
        }

        audioFloatWindow.setUrl(AudioPlayListUtils.getInstance(app).getCurrentSong().getAudioCoverUrl());
    }

    /**
     * Removes the audio window from the content frame and forgets it; a no-op when none is shown.
     */
    private void removeAudioFloatWindow() {
        if (audioFloatWindow != null) {
            getContentView(this).removeView(audioFloatWindow);
            audioFloatWindow = null;
        }
    }

    /**
     * Stops HTTP callbacks for this screen and ends page analytics; the listener is set again in
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RetrofitManager.getInstance().setListener(null);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    /**
     * The value returned here keys every per-user row in the DAO helpers below; guest rows use ""
     * instead.
     */
    public String getLoginToken() {
        return TokenConfig.getInstance(getApplicationContext()).getUtag();
    }


    /**
     * The access token kept by TokenConfig; it is separate from the key returned by getLoginToken.
     */
    public String getCachedToken() {
        return TokenConfig.getInstance(getApplicationContext()).getToken();
    }


    /**
     * 是否有token
     *
     * @return
     */
    public boolean hasToken() {
        // True only when a non-empty cached token exists; null and "" both count as no token.
        return !TextUtils.isEmpty(getCachedToken());
    }


    /**
     * Clears the stored tokens and the in-memory copy; it does not touch rows in the database.
     */
    public void clearToken() {
        TokenConfig.getInstance(this).clear();
        this.token = null;
    }


    /**
     * Compares the analytics channel with the fixed literal; equals on the literal also gives
     * false for a null channel.
     */
    public boolean isAnpChannel() {
        return "anp48".equals(AnalyticsConfig.getChannel(app));
    }


    /**
     * 是否点击过快
     *
     * @return
     */
    public boolean isDoubleClick() {
        // Returns true when this call comes within debounceInterval ms of the previous one.
        // Example: calls at 1000 and 1400 give 400 <= 500, so true. lastClickTime is updated on
        // every call, so taps 300 ms apart keep reporting true until a gap longer than 500 ms.
        long time = System.currentTimeMillis();
        boolean isDoubleClick;
        if (time - lastClickTime <= debounceInterval) {
            isDoubleClick = true;
        } else {
            isDoubleClick = false;
        }
        lastClickTime = time;
        return isDoubleClick;
    }


    /**
     * 更新刷新view
     */
    protected void showRefreshView() {
        // Idempotent; the widget is centered in the content frame and brought to the front so it
        // covers views the subclass added earlier. Its refresh button calls onDataRefresh.
        if (refreshWidget == null) {
            refreshWidget = new NotContentWidget(this);
            refreshWidget.showRefreshStyle();
            refreshWidget.setRefreshListener(refreshListener);

            ViewGroup parent = getContentView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            parent.addView(refreshWidget, params);
            refreshWidget.bringToFront();
        }
    }

    /**
     * Pairs with showRefreshView; nulling the field lets the next show create a new widget.
     */
    protected void hideRefreshView() {
        if (refreshWidget != null) {
            getContentView(this).removeView(refreshWidget);
            refreshWidget = null;
        }
    }


    /**
     * 更新空数据view
     */
    protected void showEmptyView() {
        // Same pattern as the refresh view but with the widget's default look and no refresh
        // listener, so it offers no retry.
        if (emptyDataWidget == null) {
            emptyDataWidget = new NotContentWidget(this);

            ViewGroup parent = getContentView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            parent.addView(emptyDataWidget, params);
            emptyDataWidget.bringToFront();
        }
    }


    /**
     * 隐藏空数据view
     */
    protected void hideEmptyView() {
        // A no-op when the empty view is not shown.
        if (emptyDataWidget != null) {
            getContentView(this).removeView(emptyDataWidget);
            emptyDataWidget = null;
        }
    }


    /**
     * 更新没有网络view
     */
    protected void showNoNetworkView() {
        // The log entry is written on every call, even when the widget is already up; the widget
        // itself is created only once. It uses the network-error image and text and routes retry
        // to onDataRefresh.
        saveLog("无网络view");
        if (networkErrorWidget == null) {
            networkErrorWidget = new NotContentWidget(this);
            networkErrorWidget.setImg(getResources().getDrawable(R.drawable.network_error_not_data_image));
            networkErrorWidget.setDescText(getString(R.string.net_error_not_data_tip));
            networkErrorWidget.setRefreshListener(refreshListener);

            ViewGroup parent = getContentView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            parent.addView(networkErrorWidget, params);
            networkErrorWidget.bringToFront();
        }
    }


    /**
     * Logs only when a widget is actually removed.
     */
    protected void hideNoNetworkView() {
        if (networkErrorWidget != null) {
            saveLog("移除无网络view");
            getContentView(this).removeView(networkErrorWidget);
            networkErrorWidget = null;
        }
    }

    /**
     * 是否正在展示没有网络View
     */
    protected boolean isNoNetworkViewShowing() {
        // True exactly while the no-network widget is attached, because showNoNetworkView and
        // hideNoNetworkView are the only code that sets or clears the field.
        return networkErrorWidget != null;
    }

    /**
     * 数据刷新
     */
    protected void onDataRefresh() {

    }


    /**
     * 退出登录
     */
    public void logoutUser() {
        // All per-user rows are removed with getLoginToken() before clearToken runs, while
        // TokenConfig still holds this user's key. Vip and user info are then cleared, Retrofit
        // gets empty credentials, and default settings are written if no setting row exists for
        // the key in effect afterwards.
        this.token = getCachedToken();
        deleteChildInfoByToken(getLoginToken());
        deleteSettingByToken(getLoginToken());
        PlayRecordUtils.getInstance().deleteRecords(getLoginToken());
        PlayRecordUtils.getInstance().clearDuration();
        deleteHobbiesByToken(getLoginToken());
        deleteIpsByToken(getLoginToken());
        //清除会员信息
        GreenVipManager.getInstance().clearVipInfo();
        //清除所有用户相关
        GreenDaoHelper.getInstance().clearUserInfo();
        clearToken();
        //清空Retrofit的token和uid
        RetrofitManager.getInstance().setToken("", "");//Retrofit设置token
        // This lookup runs after clearToken, so it uses whatever key getLoginToken returns now;
        // writing defaults when none exist means the next screen always finds a setting row.
        if (getCurrentSetting() == null) {
            saveDefaultSetting();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(1));
    }

    //---------------------------------------搜索历史存储----------------------------------------
    public void clearSearchHistory() {
        // Removes every saved keyword; history is not split by user.
        SearchKeywordEntityDao keywordEntityDao = daoSession.getSearchKeywordEntityDao();
        keywordEntityDao.deleteAll();
    }

    /**
     * Newest first, because saveSearchKeyword reinserts the list in order on each save, so a
     * higher id means a more recent keyword.
     */
    public List<SearchKeywordEntity> getSearchHistory() {
        SearchKeywordEntityDao keywordEntityDao = daoSession.getSearchKeywordEntityDao();
        return keywordEntityDao.queryBuilder().orderDesc(SearchKeywordEntityDao.Properties.Id).build()
                .list();
    }

    /**
     * Reads all keywords, drops an existing equal entry, appends the new one at the end, trims the
     * oldest past ten, then rewrites the table. Example: with ten stored and a new keyword, the
     * list reaches eleven and index 0 is dropped; saving one already stored moves it to the newest
     * place without growing the list. Empty or null keywords are ignored.
     */
    public void saveSearchKeyword(String keyword, int lang) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SearchKeywordEntityDao keywordEntityDao = daoSession.getSearchKeywordEntityDao();
        List<SearchKeywordEntity> keywordEntities = keywordEntityDao.queryBuilder().build().list();
        if (keywordEntities == null) {
            keywordEntities = new ArrayList<>();
        }
        //避免重复记录
        if (!keywordEntities.isEmpty()) {
            for (int i = 0; i < keywordEntities.size(); i++) {
                // Only the first match is removed; the table never holds duplicates because every
                // save goes through this step.
                if (keyword.equals(keywordEntities.get(i).getKeyword())) {
                    keywordEntities.remove(i);
                    break;
                }
            }
        }
        keywordEntities.add(new SearchKeywordEntity(null, keyword, lang));
        // The list holds at most eleven items here, so removing one item keeps the cap at ten.
        if (keywordEntities.size() > 10) {
            keywordEntities.remove(0);
        }
        // Deleting and reinserting gives the rows new ids in list order, which is what
        // getSearchHistory sorts on.
        keywordEntityDao.deleteAll();//全部删除,再存储
        for (SearchKeywordEntity item : keywordEntities
                ) {
            keywordEntityDao.insert(new SearchKeywordEntity(null, item.getKeyword(), item.getType()));
        }
    }

    //---------------------------------------兴趣自选、Ip自选----------------------------------------
    public void migrateGuestData() {
        //同步Ip
        List<GreenCustomIp> guestIps = getIpsByToken("");
        // Guest hobby and IP rows stored under "" are moved to the login key: they are read,
        // deleted, re-keyed, then saved. Because the "" rows are already gone, saveIp and
        // saveHobby find no match under "" and always insert.
        if (guestIps != null && !guestIps.isEmpty()) {
            deleteIpsByToken("");
            for (GreenCustomIp ip : guestIps) {
                ip.setToken(getLoginToken());
                saveIp(ip, "");
            }
        }
        //同步兴趣
        List<GreenCustomHobby> guestHobbies = getHobbiesByToken("");
        if (guestHobbies != null && !guestHobbies.isEmpty()) {
            deleteHobbiesByToken("");
            for (GreenCustomHobby hobby : guestHobbies) {
                hobby.setToken(getLoginToken());
                saveHobby(hobby, "");
            }
        }
    }

    /**
     * Deletes each matching row by primary key; empty or null results return early.
     */
    public void deleteHobbiesByToken(String token) {
        GreenCustomHobbyDao customHobbyDao = daoSession.getGreenCustomHobbyDao();
        List<GreenCustomHobby> hobbies = customHobbyDao.queryBuilder()
                .where(GreenCustomHobbyDao.Properties.Token.eq(token)).build()
                .list();
        if (hobbies == null || hobbies.isEmpty()) {
            return;
        }
        for (GreenCustomHobby hobby : hobbies) {
            customHobbyDao.deleteByKey(hobby.getId());
        }
    }

    /**
     * Joins the hobbies' initiation numbers with commas and trims the trailing one. Example: 3, 7
     * and 12 give "3,7,12,", returned as "3,7,12". No hobbies give "".
     */
    public String getHobbyNosByToken(String token) {
        String hobbyNos;
        List<GreenCustomHobby> hobbies = getHobbiesByToken(token);
        if (hobbies == null || hobbies.isEmpty()) {
            hobbyNos = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (GreenCustomHobby hobby : hobbies) {
                sb.append(hobby.getInitiationNo());
                sb.append(",");
            }
            hobbyNos = sb.toString();
            if (!TextUtils.isEmpty(hobbyNos)) {
                if (hobbyNos.endsWith(",")) {
                    hobbyNos = hobbyNos.substring(0, hobbyNos.length() - 1);
                }
            }
        }
        return hobbyNos;
    }

    /**
     * No ordering is requested, so the order is whatever the database returns; getHobbyNosByToken
     * keeps that order.
     */
    public List<GreenCustomHobby> getHobbiesByToken(String token) {
        return daoSession.getGreenCustomHobbyDao().queryBuilder()
                .where(GreenCustomHobbyDao.Properties.Token.eq(token)).build()
                .list();
    }

    /**
     * Upsert keyed by initiation number plus the login key. A match keeps its primary key and has
     * every other field overwritten; no match inserts a new row. A null list is ignored.
     */
    public void saveHobbyTypes(List<HobbyTypeEntity> hobbyTypes) {
        if (hobbyTypes == null) {
            return;
        }
        GreenCustomHobbyDao customHobbyDao = daoSession.getGreenCustomHobbyDao();
        for (HobbyTypeEntity hobbyType : hobbyTypes) {
            GreenCustomHobby oldHobby = customHobbyDao.queryBuilder()
                    .where(GreenCustomHobbyDao.Properties.InitiationNo.eq(hobbyType.getInitiationNo()), GreenCustomHobbyDao.Properties.Token.eq(getLoginToken()))
                    .limit(1).build().unique();

            GreenCustomHobby customHobby = new GreenCustomHobby(null, hobbyType.getAppMapping(), hobbyType.getAppMappingChecked(), hobbyType.getInitiationNo()
                    , hobbyType.getName(), hobbyType.getOttMapping(), getLoginToken());

            if (oldHobby == null) {
                customHobbyDao.insert(customHobby);
            } else {
                customHobby.setId(oldHobby.getId());
                customHobbyDao.update(customHobby);
            }
        }
    }

    /**
     * The lookup uses the token argument, but the stored row keeps the hobby's own token field;
     * migrateGuestData relies on this by setting the new key on the object and looking up with "".
     */
    public void saveHobby(GreenCustomHobby hobby, String token) {
        GreenCustomHobbyDao customHobbyDao = daoSession.getGreenCustomHobbyDao();
        GreenCustomHobby oldHobby = customHobbyDao.queryBuilder().where(GreenCustomHobbyDao.Properties.InitiationNo.eq(hobby.getInitiationNo()), GreenCustomHobbyDao.Properties.Token.eq(token)).limit(1).build().unique();

        if (oldHobby == null) {
            customHobbyDao.insert(hobby);
        } else {
            hobby.setId(oldHobby.getId());
            customHobbyDao.update(hobby);
        }
    }

    /**
     * Same per-row delete as deleteHobbiesByToken, for IP rows.
     */
    public void deleteIpsByToken(String token) {
        GreenCustomIpDao customIpDao = daoSession.getGreenCustomIpDao();
        List<GreenCustomIp> ips = customIpDao.queryBuilder()
                .where(GreenCustomIpDao.Properties.Token.eq(token)).build()
                .list();
        if (ips == null || ips.isEmpty()) {
            return;
        }
        for (GreenCustomIp ip : ips) {
            customIpDao.deleteByKey(ip.getId());
        }
    }

    /**
     * Unordered list of IP rows for the given key; "" returns the guest selection.
     */
    public List<GreenCustomIp> getIpsByToken(String token) {
        return daoSession.getGreenCustomIpDao().queryBuilder()
                .where(GreenCustomIpDao.Properties.Token.eq(token)).build()
                .list();
    }

    /**
     * Upsert keyed by IP id plus the login key, copying name, images and type from each entity; a
     * null list is ignored.
     */
    public void saveChildIps(List<ChildIpEntity> childIps) {
        if (childIps == null) {
            return;
        }
        GreenCustomIpDao customIpDao = daoSession.getGreenCustomIpDao();
        for (ChildIpEntity ipEntity : childIps) {
            GreenCustomIp oldIp = customIpDao.queryBuilder()
                    .where(GreenCustomIpDao.Properties.IpId.eq(ipEntity.getId()), GreenCustomIpDao.Properties.Token.eq(getLoginToken())).limit(1)
                    .build().unique();

            GreenCustomIp customIp = new GreenCustomIp(null, ipEntity.getId(), ipEntity.getName(), ipEntity.getMainImg(), ipEntity.getGrayHeadImg(), ipEntity.getHeadImg()
                    , getLoginToken(), ipEntity.getNewType());

            if (oldIp == null) {
                customIpDao.insert(customIp);
            } else {
                customIp.setId(oldIp.getId());
                customIpDao.update(customIp);
            }
        }
    }

    //加一个参数,token存的token,直接写进去就行了
    public void saveIp(GreenCustomIp ip, String token) {
        // Same pattern as saveHobby: the lookup key comes from the argument and the stored key
        // from the object.
        GreenCustomIpDao customIpDao = daoSession.getGreenCustomIpDao();
        GreenCustomIp oldIp = customIpDao.queryBuilder().where(GreenCustomIpDao.Properties.IpId.eq(ip.getIpId()), GreenCustomIpDao.Properties.Token.eq(token)).limit(1).build().unique();

        if (oldIp == null) {
            customIpDao.insert(ip);
        } else {
            ip.setId(oldIp.getId());
            customIpDao.update(ip);
        }
    }


    //---------------------------------------应用设置----------------------------------------
    public void deleteSettingByToken(String token) {
        // Setting rows are one per key, so removing the first match clears that key's setting.
        GreenSettingEntityDao settingEntityDao = daoSession.getGreenSettingEntityDao();
        GreenSettingEntity settingEntity = settingEntityDao.queryBuilder().where(GreenSettingEntityDao.Properties.Token.eq(token))
                .limit(1).build().unique();
        if (settingEntity == null) {
            return;
        }
        settingEntityDao.deleteByKey(settingEntity.getId());
    }

    /**
     * One setting row per login key: an existing row keeps its id and has its JSON and user id
     * replaced. Every save also pushes the English-priority flag into LanguageConfig, so language
     * follows whatever setting was last saved.
     */
    public void saveSetting(SettingEntity settingEntity) {
        GreenSettingEntityDao settingEntityDao = daoSession.getGreenSettingEntityDao();
        GreenSettingEntity settingInfo = settingEntityDao.queryBuilder().where(GreenSettingEntityDao.Properties.Token.eq(getLoginToken()))
                .limit(1).build().unique();
        GreenSettingEntity greenSettingEntity = new GreenSettingEntity(null, settingEntity.getSettingInfo(), settingEntity.getUserId(), getLoginToken());
        if (settingInfo == null) {
            settingEntityDao.insert(greenSettingEntity);
        } else {
            greenSettingEntity.setId(settingInfo.getId());
            settingEntityDao.update(greenSettingEntity);
        }
        applyPriorityLanguage(settingEntity);
    }

    /**
     * Maps isPriorityEnglish to language type 2, otherwise 1. Empty or unparseable JSON leaves the
     * current language unchanged, because the exception is caught and only logged.
     */
    private void applyPriorityLanguage(SettingEntity settingEntity) {
        SettingInfo settingInfo = null;
        if (!TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    LanguageConfig.getInstance(this).setLanguageType(settingInfo.isPriorityEnglish ? LanguageConfig.TYPE_ENGLISH : LanguageConfig.TYPE_CHINESE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored courseApplyAge when the setting parses and holds a non-zero value;
     * otherwise it falls back to getAgeGroup, giving 1 or 2. Example: a stored 0 with a
     * two-year-old child returns 1.
     */
    public int getCourseApplyAge() {
        SettingEntity settingEntity = getCurrentSetting();
        SettingInfo settingInfo = null;
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (settingInfo != null && settingInfo.courseApplyAge != 0) {
            return settingInfo.courseApplyAge;
        }
        return getAgeGroup();
    }

    //------------------------------查询播放设置-------------------------------------------
    public SettingEntity getCurrentSetting() {
        // The setting of the current login key, or null when none is saved.
        return getSettingByToken(getLoginToken());
    }

    /**
     * Copies the JSON and user id into a new SettingEntity, so changes to the result reach storage
     * only through saveSetting.
     */
    public SettingEntity getSettingByToken(String token) {
        SettingEntity settingEntity = null;
        GreenSettingEntityDao settingEntityDao = daoSession.getGreenSettingEntityDao();
        GreenSettingEntity settingInfo = settingEntityDao.queryBuilder().where(GreenSettingEntityDao.Properties.Token.eq(token))
                .limit(1).build().unique();
        if (settingInfo == null) {
            return null;
        }
        settingEntity = new SettingEntity();
        settingEntity.setSettingInfo(settingInfo.getSettingInfo());
        settingEntity.setUserId(settingInfo.getUserId());
        return settingEntity;
    }

    /**
     * Saved under the current login key; saveSetting also sets the language to type 1, since
     * isPriorityEnglish is false by default.
     */
    public void saveDefaultSetting() {
        //创建,默认值
        SettingEntity settingEntity = createDefaultSetting();
        saveSetting(settingEntity);
    }

    /**
     * Both time windows cross midnight (22:00 to 6:00 on workdays, 23:00 to 6:00 at weekends), the
     * "H:mm" format in isOutOfPlayTime accepts both "6:00" and "22:00", and witchDuration is in
     * minutes, since getPlayDurationMillis multiplies it by 60000. The user id is left unset.
     */
    protected SettingEntity createDefaultSetting() {
        SettingEntity settingEntity = new SettingEntity();
        SettingInfo settingInfo = new SettingInfo();
        settingInfo.canSettingPlay = true;
        settingInfo.workdayStartTime = "22:00";
        settingInfo.workdayEndTime = "6:00";
        settingInfo.sundayStartTime = "23:00";
        settingInfo.sundayEndTime = "6:00";
        settingInfo.canSettingPlayTime = true;
        settingInfo.witchDuration = 30;
        settingInfo.isSkipFilmHead = false;
        settingInfo.canLookAt4G = false;
        settingInfo.canPlayAt4G = false;
        settingInfo.isPriorityEnglish = false;
        settingEntity.setSettingInfo(GsonUtils.toJson(settingInfo));
        return settingEntity;
    }
    //---------------------------------------孩子信息----------------------------------------

    public void deleteChildInfoByToken(String token) {
        // Child info is one row per key, so only the first match is deleted.
        GreenChildInfoDao childInfoDao = daoSession.getGreenChildInfoDao();
        GreenChildInfo childInfo = childInfoDao.queryBuilder()
                .where(GreenChildInfoDao.Properties.Token.eq(token)).limit(1)
                .build().unique();
        if (childInfo == null) {
            return;
        }
        childInfoDao.deleteByKey(childInfo.getId());
    }

    /**
     * Keeps a single child row per login key: an update reuses the old id, so saving again never
     * adds a second child.
     */
    public void saveChildInfo(ChildInfo childInfo) {
        GreenChildInfoDao greenChildInfoDao = daoSession.getGreenChildInfoDao();
        GreenChildInfo oldChildInfo = greenChildInfoDao.queryBuilder()
                .where(GreenChildInfoDao.Properties.Token.eq(getLoginToken()))
                .limit(1)
                .build().unique();
        GreenChildInfo greenChildInfo = new GreenChildInfo(null, childInfo.getBirthday(), childInfo.getGender(), childInfo.getNickName(), getLoginToken());

        if (oldChildInfo == null) {
            greenChildInfoDao.insert(greenChildInfo);
        } else {
            greenChildInfo.setId(oldChildInfo.getId());
            greenChildInfoDao.update(greenChildInfo);
        }
    }

    /**
     * Child info for the current login key, or null when none is saved.
     */
    public ChildInfo getChildInfo() {
        return getChildInfoByToken(getLoginToken());
    }

    /**
     * Any failure, including a DAO error, returns null rather than throwing, so callers treat "no
     * child" and "read failed" alike.
     */
    public ChildInfo getChildInfoByToken(String token) {
        ChildInfo childInfo = null;
        GreenChildInfo oldChildInfo = null;
        try {
            GreenChildInfoDao greenChildInfoDao = daoSession.getGreenChildInfoDao();
            oldChildInfo = greenChildInfoDao.queryBuilder()
                    .where(GreenChildInfoDao.Properties.Token.eq(token))
                    .limit(1)
                    .build().unique();

            if (oldChildInfo == null) {
                return null;
            }
            childInfo = new ChildInfo();
            childInfo.setBirthday(oldChildInfo.getBirthday());
            childInfo.setGender(oldChildInfo.getGender());
            childInfo.setNickName(oldChildInfo.getNickName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return childInfo;
    }

    /**
     * Returns "" when no row exists or the query fails, never null from this method's own code.
     */
    public String getBirthday() {
        String birthdayString = "";
        try {
            GreenChildInfoDao greenChildInfoDao = daoSession.getGreenChildInfoDao();
            QueryBuilder childInfoQueryBuilder = greenChildInfoDao.queryBuilder()
                    .where(GreenChildInfoDao.Properties.Token.eq(getLoginToken()))
                    .limit(1);
            GreenChildInfo oldChildInfo = (GreenChildInfo) (childInfoQueryBuilder.build().unique());
            if (oldChildInfo != null) {
                birthdayString = oldChildInfo.getBirthday();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return birthdayString;
    }


    /**
     * Parses the birthday as yyyy-MM-dd and returns the age from DateUtils. It returns -1 when
     * there is no row, the birthday is empty or parsing fails.
     */
    public int getChildAge() {
        GreenChildInfoDao greenChildInfoDao = daoSession.getGreenChildInfoDao();
        GreenChildInfo oldChildInfo = greenChildInfoDao.queryBuilder()
                .where(GreenChildInfoDao.Properties.Token.eq(getLoginToken()))
                .limit(1).build().unique();
        if (oldChildInfo != null) {
            String birthdayStr = oldChildInfo.getBirthday();
            if (!TextUtils.isEmpty(birthdayStr)) {
                try {
                    Date birthday = DateUtils.stringToDate(birthdayStr, "yyyy-MM-dd");
                    return DateUtils.getAgeFromBirthTime(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * Defaults to group 2 and gives group 1 only for a parsed age below 3. Example: age 2 gives 1
     * and age 3 gives 2. A missing row, empty birthday or parse error keeps 2.
     */
    public int getAgeGroup() {
        GreenChildInfoDao greenChildInfoDao = daoSession.getGreenChildInfoDao();
        GreenChildInfo oldChildInfo = greenChildInfoDao.queryBuilder()
                .where(GreenChildInfoDao.Properties.Token.eq(getLoginToken()))
                .limit(1)
                .build().unique();
        int ageGroup = 2;
        if (oldChildInfo != null) {
            String birthdayStr = oldChildInfo.getBirthday();
            if (TextUtils.isEmpty(birthdayStr)) {
                ageGroup = 2;
            } else {
                try {
                    Date birthday = DateUtils.stringToDate(birthdayStr, "yyyy-MM-dd");
                    int age = DateUtils.getAgeFromBirthTime(birthday);
                    ageGroup = age < 3 ? 1 : 2;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return ageGroup;
    }

    //-------------------------------------------------播放记录------------------------------
    public int getLastSeasonId(int ipId, int lang) {
        // Takes the record with the highest id for this IP and language whatever its type, so the
        // result is the most recently written season; -1 when there is none.
        List<GreenPlayRecord> list = daoSession.getGreenPlayRecordDao().queryBuilder().where(GreenPlayRecordDao.Properties.Token.eq(getLoginToken())
                , GreenPlayRecordDao.Properties.IpId.eq(ipId), GreenPlayRecordDao.Properties.Lang.eq(lang)).orderDesc(GreenPlayRecordDao.Properties.Id).build()
                .list();
        if (list == null || list.size() == 0) {
            return -1;
        }
        return list.get(0).getSeasonId();
    }


    /**
     * Like getLastSeasonId but limited to type 0 and returns the whole record;
     * getRecentPlayRecords uses it to pick one record per IP.
     */
    public GreenPlayRecord getLastPlayRecord(int ipId, int lang) {
        List<GreenPlayRecord> list = daoSession.getGreenPlayRecordDao().queryBuilder().where(GreenPlayRecordDao.Properties.Token.eq(getLoginToken())
                , GreenPlayRecordDao.Properties.IpId.eq(ipId), GreenPlayRecordDao.Properties.Lang.eq(lang)
                , GreenPlayRecordDao.Properties.Type.eq(0))
                .orderDesc(GreenPlayRecordDao.Properties.Id).build()
                .list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Removes every record of one type for the given key, one primary key at a time.
     */
    public void deletePlayRecordsByType(String token, int type) {
        GreenPlayRecordDao playRecordDao = daoSession.getGreenPlayRecordDao();
        List<GreenPlayRecord> playRecords = playRecordDao.queryBuilder()
                .where(GreenPlayRecordDao.Properties.Token.eq(token), GreenPlayRecordDao.Properties.Type.eq(type))
                .build().list();
        if (playRecords == null || playRecords.isEmpty()) {
            return;
        }
        for (GreenPlayRecord record : playRecords) {
            playRecordDao.deleteByKey(record.getId());
        }
    }

    /**
     * Deletes only the first row matching user, IP, season and type.
     */
    public void deletePlayRecord(int ipId, int seasonId, int type) {
        GreenPlayRecordDao playRecordDao = daoSession.getGreenPlayRecordDao();
        GreenPlayRecord playRecords = playRecordDao.queryBuilder()
                .where(GreenPlayRecordDao.Properties.Token.eq(getLoginToken()),
                        GreenPlayRecordDao.Properties.IpId.eq(ipId),
                        GreenPlayRecordDao.Properties.SeasonId.eq(seasonId),
                        GreenPlayRecordDao.Properties.Type.eq(type))
                .limit(1).build()
                .unique();
        if (playRecords == null) {
            return;
        }
        playRecordDao.deleteByKey(playRecords.getId());
    }

    /**
     * No order is set, so limit(1) returns the first row the database yields for this IP and
     * season, not necessarily the one with the highest id; null when there is none.
     */
    public String getLastVid(int ipId, int seasonId) {
        GreenPlayRecordDao playRecordDao = daoSession.getGreenPlayRecordDao();
        GreenPlayRecord lastRecords = playRecordDao.queryBuilder().where(GreenPlayRecordDao.Properties.Token.eq(getLoginToken())
                , GreenPlayRecordDao.Properties.IpId.eq(ipId), GreenPlayRecordDao.Properties.SeasonId.eq(seasonId)
                , GreenPlayRecordDao.Properties.Type.eq(0))
                .limit(1)
                .build().unique();

        if (lastRecords == null) {
            return null;
        }
        return lastRecords.getVid();
    }

    /**
     * Returns 0 rather than -1 when no type-0 record exists, so callers must read 0 as "no
     * history".
     */
    public int getLastEpisodeId(int ipId, int seasonId) {
        GreenPlayRecordDao playRecordDao = daoSession.getGreenPlayRecordDao();
        GreenPlayRecord lastRecords = playRecordDao.queryBuilder().where(GreenPlayRecordDao.Properties.Token.eq(getLoginToken())
                , GreenPlayRecordDao.Properties.IpId.eq(ipId), GreenPlayRecordDao.Properties.SeasonId.eq(seasonId), GreenPlayRecordDao.Properties.Type.eq(0))
                .limit(1)
                .build().unique();

        if (lastRecords != null) {
            return lastRecords.getEpisodeId();
        } else {
            return 0;
        }
    }

    /**
     * Matches on season alone, across IPs; 0 means no record.
     */
    public int getEpisodeIdBySeason(int seasonId) {
        GreenPlayRecordDao playRecordDao = daoSession.getGreenPlayRecordDao();
        GreenPlayRecord lastRecords = playRecordDao.queryBuilder().where(GreenPlayRecordDao.Properties.Token.eq(getLoginToken()), GreenPlayRecordDao.Properties.SeasonId.eq(seasonId)
                , GreenPlayRecordDao.Properties.Type.eq(0))
                .limit(1)
                .build()
                .unique();

        if (lastRecords != null) {
            return lastRecords.getEpisodeId();
        } else {
            return 0;
        }
    }

    /**
     * Type 0 records only, newest first.
     */
    public List<GreenPlayRecord> getPlayRecords(String token) {
        return getPlayRecordsByType(token, 0);
    }

    /**
     * Newest first by id; an empty list, not null, when nothing matches.
     */
    public List<GreenPlayRecord> getPlayRecordsByType(String token, int type) {
        return daoSession.
                getGreenPlayRecordDao()
                .queryBuilder()
                .where(GreenPlayRecordDao.Properties.Token.eq(token), GreenPlayRecordDao.Properties.Type.eq(type))
                .orderDesc(GreenPlayRecordDao.Properties.Id)
                .build().list();
    }

    /**
     * Returns at most two records: the newest type-0 record, then the latest record of the first
     * other IP met while scanning newest first. Example: IPs in id order 5, 5, 8, 3 give the
     * newest IP 5 record and getLastPlayRecord for IP 8 in that record's language. Returns null
     * when there are no records.
     */
    public List<GreenPlayRecord> getRecentPlayRecords(String token) {
        List<GreenPlayRecord> records = null;
        List<GreenPlayRecord> recentList = new ArrayList<>();
        GreenPlayRecordDao playRecordDao = daoSession.getGreenPlayRecordDao();
        records = playRecordDao.queryBuilder().where(GreenPlayRecordDao.Properties.Token.eq(token)
                , GreenPlayRecordDao.Properties.Type.eq(0))
                .orderDesc(GreenPlayRecordDao.Properties.Id).build()
                .list();

        if (records == null || records.size() == 0) {
            return null;
        }
        int count = records.size();
        recentList.add(records.get(0));
        if (records.size() > 1) {
            for (int i = 1; i < count; i++) {
                // Records of the first IP are skipped; the loop stops at the first other IP whose
                // lookup returns a record.
                if (records.get(0).getIpId() != records.get(i).getIpId()) {
                    GreenPlayRecord record = getLastPlayRecord(records.get(i).getIpId(), records.get(i).getLang());
                    if (record != null) {
                        recentList.add(record);
                        break;
                    }
                }
            }
        }


        return recentList;
    }

    /**
     * Filters on the HasSend flag as passed, so true and false each select their own group.
     */
    public List<GreenPlayRecord> getUnsentPlayRecords(String token, boolean hasSend) {
        return daoSession.getGreenPlayRecordDao().queryBuilder()
                .where(GreenPlayRecordDao.Properties.Token.eq(token), GreenPlayRecordDao.Properties.HasSend.eq(hasSend))
                .build().list();
    }
    //---------------------------------------------------下载记录-----------------------------------------------

    public boolean isEpisodeDownloaded(int episodeId) {
        // This group of download record methods hands each result from the DownloadRecordManager
        // singleton back unchanged; the manager method called is the one to read before changing
        // what any of them returns.
        return DownloadRecordManager.getInstance().isEpisodeDownloaded(episodeId);
    }

    public boolean hasDownloadedEpisodes(int seasonId) {
        return DownloadRecordManager.getInstance().hasDownloadedEpisodes(seasonId);
    }

    public GreenDownLoad getDownloadByVid(String vid) {
        return DownloadRecordManager.getInstance().getByVid(vid);
    }

    public GreenDownLoad getDownloadByEpisodeId(int episodeId) {
        return DownloadRecordManager.getInstance().getByEpisodeId(episodeId);
    }

    public boolean isVidDownloaded(String vid) {
        return DownloadRecordManager.getInstance().isVidDownloaded(vid);
    }

    protected boolean isFileDownloaded(GreenDownLoad downloadRecord) {
        return DownloadRecordManager.getInstance().isFileDownloaded(downloadRecord);
    }

    public void addDownloadTask(GreenDownLoad greenDownLoad) {
        DownloadRecordManager.getInstance().saveEpisode(greenDownLoad);
    }

    public List<GreenDownLoadSeason> getAllSeasons() {
        return DownloadRecordManager.getInstance().listSeasons();
    }

    public List<GreenDownLoadSeason> getActiveSeasons() {
        return DownloadRecordManager.getInstance().listActiveSeasons();
    }

    public List<GreenDownLoad> getUnfinishedDownloads() {
        return DownloadRecordManager.getInstance().listUnfinishedEpisodes();
    }

    public List<GreenDownLoad> getAllDownloadsBySeason(int seasonId) {
        return DownloadRecordManager.getInstance().listEpisodesBySeason(seasonId);
    }

    public List<GreenDownLoad> getFinishedDownloadsBySeason(int seasonId) {
        return DownloadRecordManager.getInstance().listCompletedEpisodes(seasonId);
    }

    public List<GreenDownLoad> getDownloadsBySeason(int seasonId) {
        return DownloadRecordManager.getInstance().listActiveEpisodesBySeason(seasonId);
    }

    public GreenDownLoad getFirstWaitingDownload() {
        return DownloadRecordManager.getInstance().getNextPending();
    }

    public GreenDownLoad getCurrentDownload() {
        return DownloadRecordManager.getInstance().getDownloading();
    }

    public void removeDownload(GreenDownLoad greenDownLoad) {
        DownloadRecordManager.getInstance().deleteEpisode(greenDownLoad);
    }

    /**
     * Protected so a subclass can replace it; the default adds this activity as a listener on the
     * shared manager, and the result is stored in downloadManager by onCreate.
     */
    protected DownloadManager initDownloadManager() {
        DownloadManager downloadManager = DownloadManager.getInstance(app);
        downloadManager.addListener(this);

        return downloadManager;
    }

    /**
     * Removes the listener added in initDownloadManager; onDestroy calls it so the shared manager
     * no longer holds this activity.
     */
    protected void releaseDownloadManager() {
        DownloadManager downloadManager = DownloadManager.getInstance(app);
        downloadManager.removeListener(this);
    }
    //--------------------------------------------播放设置-----------------------------------------------------

    protected boolean isSkipFilmHead() {
        // False when no setting exists, the JSON is empty or it fails to parse.
        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    return settingInfo.isSkipFilmHead;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns false only when the timestamp lies strictly inside the start-end window set for its
     * day type. It returns true when canSettingPlay is off, no usable times exist or parsing
     * fails. A window whose end is before its start crosses midnight. Example with 22:00-6:00:
     * 23:30 is after the start and gives false; 12:00 gives true.
     */
    protected boolean isOutOfPlayTime(long timestamp) {
        Calendar nowCalendar = DateUtils.dateToCalendar(new Date(timestamp));
        int dayOfWeek = nowCalendar.get(Calendar.DAY_OF_WEEK);

        boolean isWeekend = false;
        String startTime = "";
        String endTime = "";

        // Saturday and Sunday both use the sunday* fields; every other day uses the workday*
        // fields.
        isWeekend = (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY);

        // start and end begin as copies of the timestamp's date, and only the hour and minute are
        // replaced, so the window is compared on the same calendar day.
        Calendar start = DateUtils.dateToCalendar(new Date(timestamp));
        Calendar end = DateUtils.dateToCalendar(new Date(timestamp));
        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    if (settingInfo.canSettingPlay) {
                        if (isWeekend) {
                            startTime = settingInfo.sundayStartTime;
                            endTime = settingInfo.sundayEndTime;
                        } else {
                            startTime = settingInfo.workdayStartTime;
                            endTime = settingInfo.workdayEndTime;
                        }
                    } else {
                        // With canSettingPlay off the method returns true at once, without reading
                        // any times.
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Empty times, from a missing setting, bad JSON or unset fields, lead to the final true.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                Calendar startTimeCalendar = DateUtils.stringToCalendar(startTime, "H:mm");
                Calendar endTimeCalendar = DateUtils.stringToCalendar(endTime, "H:mm");
                start.set(Calendar.HOUR_OF_DAY, startTimeCalendar.get(Calendar.HOUR_OF_DAY));
                start.set(Calendar.MINUTE, startTimeCalendar.get(Calendar.MINUTE));
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                end.set(Calendar.HOUR_OF_DAY, endTimeCalendar.get(Calendar.HOUR_OF_DAY));
                end.set(Calendar.MINUTE, endTimeCalendar.get(Calendar.MINUTE));
                end.set(Calendar.SECOND, 0);
                end.set(Calendar.MILLISECOND, 0);
                // Equal start and end return false for every moment.
                if (end.equals(start)) {
                    return false;
                }
                if (end.before(start)) {
                    // Window across midnight: a time after today's start or before today's end is
                    // inside. Example 22:00-6:00 at 5:00: 5:00 is before 6:00, so false.
                    if (nowCalendar.after(start) || nowCalendar.before(end)) {
                        return false;
                    }
                } else {
                    // Plain window: both bounds are exclusive, so exactly the start time gives
                    // true.
                    if (nowCalendar.after(start) && nowCalendar.before(end)) {
                        return false;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return true;
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Uses the same weekend choice as isOutOfPlayTime and returns the raw start string. It gives
     * "" when canSettingPlay is off or no setting is readable.
     */
    public String getPlayStartTime(long timestamp) {
        Calendar nowCalendar = DateUtils.dateToCalendar(new Date(timestamp));
        int dayOfWeek = nowCalendar.get(Calendar.DAY_OF_WEEK);

        boolean isWeekend = false;
        String startTime = "";

        isWeekend = (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY);

        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    if (settingInfo.canSettingPlay) {
                        if (isWeekend) {
                            startTime = settingInfo.sundayStartTime;
                        } else {
                            startTime = settingInfo.workdayStartTime;
                        }
                    } else {
                        return "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return startTime;
    }

    /**
     * Converts witchDuration minutes to milliseconds, e.g. 30 gives 1,800,000. The product is
     * computed in int before widening, so it is exact up to 35791 minutes. It returns -1 when the
     * limit is off or the setting is unreadable.
     */
    protected long getPlayDurationMillis() {
        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null && settingInfo.canSettingPlayTime) {
                    return settingInfo.witchDuration * 60 * 1000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Writes only when the flag is currently on, so repeated calls make no extra saves;
     * saveSetting also re-applies the language flag from the same JSON.
     */
    protected void disableSettingPlay() {
        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    if (settingInfo.canSettingPlay) {
                        settingInfo.canSettingPlay = false;
                        settingEntity.setSettingInfo(GsonUtils.toJson(settingInfo));
                        saveSetting(settingEntity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns off the duration limit the same way and always clears the recorded play duration, even
     * when no setting exists.
     */
    protected void disablePlayTimeLimit() {
        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    if (settingInfo.canSettingPlayTime) {
                        settingInfo.canSettingPlayTime = false;
                        settingEntity.setSettingInfo(GsonUtils.toJson(settingInfo));
                        saveSetting(settingEntity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PlayRecordUtils.getInstance().clearDuration();
    }

    /**
     * Defaults to false when the setting is missing or unreadable.
     */
    protected boolean canPlayOn4G() {
        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    return settingInfo.canPlayAt4G;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same default of false; checkNetworkForCache uses this flag to decide whether caching may
     * continue on the current network.
     */
    protected boolean canWatchOn4G() {
        SettingEntity settingEntity = getCurrentSetting();
        if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null) {
                    return settingInfo.canLookAt4G;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    //--------------------------------------------网络数据相关-----------------------------------------------------
    //错误回调
    @Override
    public void errorCallback(final int errorCode, final String message) {
        // Posts to the UI thread, so the log and long toast run there whatever thread delivered
        // the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveLog("errorCallback, errorCode: " + errorCode + ",errorInfo: " + message);
                ToastUtil.showLongToast(app, message);
            }
        });

    }

    //错误回调
    @Override
    public void exceptionCallback(String url, String content, Exception e) {
    }


    /**
     * Empty hook; subclasses override it to retry a request.
     */
    @Override
    public void retryGetData(String token, Exception e) {

    }

    //刷新新的token
    @Override
    public void newTokenCallback(final Token newToken) {
        // Saves the new token through TokenConfig and updates the in-memory copy on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //保存SharedPreferences
                TokenConfig.getInstance(app).saveToken(newToken);
                BaseActivity.this.token = newToken.getToken();
            }
        });
    }

    //刷新token失败
    @Override
    public void refreshTokenExpired(int errorCode, String errorInfo) {
        // Stores the error first, then queues one handler message; further calls before it is
        // handled only overwrite errorCode and errorInfo, so the handler acts on the latest pair.
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;

        LogUtil.LogI("refreshTokenExpired", "errorCode: " + errorCode);
        //已有待处理的过期消息时不再重复发送
        if (handler.hasMessages(TOKEN_EXPIRED_MSG)) {
            return;
        }

        handler.sendEmptyMessage(TOKEN_EXPIRED_MSG);
    }

    //api信息打印
    @Override
    public void httpLog(final String message) {
        // Moves the log write onto the UI thread like errorCallback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveLog(message);
            }
        });
    }

    /**
     * Offline calls are dropped. Otherwise the call is stored as an api log entity tagged with
     * version, device id and login key, passed to ApiLogUtils with false as the second argument,
     * and written to the feedback log.
     */
    @Override
    public void apiLogCallback(String fullUrl, String params, String method, String startTime, String endTime, String statusCode, String responseTime, String response) {
        // 无网络时不记录
        if (!networkConnected) {
            return;
        }

        GreenApiLogEntity logEntity = new GreenApiLogEntity(null, "1", method, fullUrl, params, statusCode, responseTime, response, startTime, endTime, "", 0, "1"
                , ZalneNiaApplication.getInstance().versionName, ZalneNiaApplication.getInstance().udid, getLoginToken());

        ApiLogUtils.getInstance().cacheLog(logEntity, false);
        saveLog("apiLogCallback: "
                + fullUrl + ","
                + params + ","
                + startTime + ","
                + endTime + ","
                + responseTime + ","
                + response + ","
                + statusCode);
    }


    /**
     * Hook run by the handler after logoutUser and only while the activity is alive; the base
     * version only logs.
     */
    protected void onTokenExpired() {
        //子页面处理token过期
        saveLog("子页面处理token过期");
    }

    /**
     * Replaces any earlier login listener with an empty one before opening the login screen, so no
     * earlier callback reacts to this login.
     */
    protected void reLogin() {
        saveLog("toReLogin");
        loginHelper.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {

            }
        });
        startLoginActivity();
    }

    //登录失效, 弹出框
    protected void showLoginTipDialog(String msg) {
        // The flag is set before the showing check, so it is true even when an existing dialog is
        // reused; either button clears it. A destroyed activity returns first, since a dialog
        // cannot be attached to it.
        if (isDestroyed()) {
            return;
        }
        loginTipShowing = true;
        //弹框已在显示时不再弹框
        if (loginTipDialog != null && loginTipDialog.getDialog() != null && loginTipDialog.getDialog().isShowing()) {
            return;
        }
        saveLog("loginTipFrameDialog显示出来");
        LogUtil.LogI("refreshTokenExpired", "loginTipFrameDialog显示出来");
        loginTipDialog = LoginTipFrameDialog.getInstance(BaseActivity.this, 2, msg,
                new LoginTipFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm(int type) {
                        //点击确定,执行登录操作
                        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U24_login");
                        loginTipShowing = false;

                        reLogin();
                    }

                    @Override
                    public void onCancel() {
                        loginTipShowing = false;
                    }
                });

        // Uses the framework fragment manager, so the tag names the dialog in that manager and not
        // the support one.
        loginTipDialog.show(getFragmentManager(), "loginTipFrameDialog");
    }


    //网络监听
    @Override
    public void onNetworkAvailable() {
        //网络可用
        networkConnected = true;
        // Sets the online flag; only callbacks after the first resume downloads, then the offline
        // cache is checked against the mobile-data setting.
        if (!firstResume) {
            startDownloads();
        } else {
            firstResume = false;
        }

        checkNetworkForCache();
    }

    /**
     * Same download logic as onNetworkAvailable, but it resumes a network-paused cache directly,
     * without the mobile-data check.
     */
    @Override
    public void onWifiConnected() {
        //wifi连接
        networkConnected = true;
        if (!firstResume) {
            startDownloads();
        } else {
            firstResume = false;
        }

        resumeCacheIfPaused();
    }

    /**
     * Clears the mobile-tip flag so the next mobile connection shows the toast again. The cache is
     * paused only when music tasks are active, and the flag on the application lets any screen
     * resume it later.
     */
    @Override
    public void onNetworkLost() {
        //网络断开
        networkConnected = false;
        app.mobileCacheTipShown = false;

        if (musicRepository.hasActiveTasks()) {
            app.cachePausedByNetwork = true;
            offlineCacheManager.pauseForNetwork();
        }
    }

    /**
     * If mobile caching is not allowed and music tasks are active, the cache is paused with a long
     * toast. Otherwise a network pause is undone and a short toast shows, once until the next
     * disconnect.
     */
    protected void checkNetworkForCache() {
        if (!canWatchOn4G()) {
            if (musicRepository.hasActiveTasks()) {
                ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_mobile_pause));
                offlineCacheManager.pauseForNetwork();
                app.cachePausedByNetwork = true;
            }
        } else {
            resumeCacheIfPaused();
            if (musicRepository.hasActiveTasks()) {
                if (!app.mobileCacheTipShown) {
                    ToastUtil.showShortToast(app, getString(R.string.cache_network_tip_mobile_down));
                    app.mobileCacheTipShown = true;
                }
            }
        }
    }


    /**
     * Resumes only what was paused for network reasons and clears the flag, so it runs at most
     * once per pause.
     */
    private void resumeCacheIfPaused() {
        if (app.cachePausedByNetwork) {
            offlineCacheManager.resumeForNetwork();
            app.cachePausedByNetwork = false;
        }
    }

    /**
     * fromCache picks both the message and the confirm action: true leads to the cached-season
     * screen, false to Wi-Fi settings. Each call builds and shows a new dialog and keeps the last
     * one in netErrorDialog.
     */
    public void showNetworkErrorDialog(final boolean fromCache) {
        if (isDestroyed()) {
            return;
        }
        saveLog("cache: " + fromCache);
        if (fromCache) {
            msgNetworkError = getString(R.string.net_error_cache);
        } else {
            msgNetworkError = getString(R.string.net_error_set);
        }

        netErrorDialog = CommonAlertFrameDialog.getInstance(BaseActivity.this, getString(R.string.net_error), msgNetworkError, getString(R.string.common_alert_btn_cancel), 0,
                new CommonAlertFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        if (!fromCache) {
                            saveLog("进设置");
                            AnalyticsUtils.onEvent(app, "U2_net_set");
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        } else {
                            saveLog("看缓存");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/cache/season").navigation();
                        }
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsUtils.onEvent(app, "U2_net_cancel");
                    }
                });

        netErrorDialog.show(getFragmentManager(), "BaseActivity");
    }

    /**
     * Skips destroyed screens and screens sent home since the last resume; dismisses only a dialog
     * that is actually showing.
     */
    protected void dismissNetworkErrorDialog() {
        if (isDestroyed() || homeKeyPressed) {
            return;
        }
        if (netErrorDialog != null && netErrorDialog.getDialog() != null && netErrorDialog.getDialog().isShowing()) {
            netErrorDialog.dismiss();
        }
    }

    // 检测下载情况,及时修改
    protected void startDownloads() {
        // Called on reconnection after the first network callback; it has no null check, unlike
        // the methods below.
        downloadManager.resumeDownloads();
    }

    protected void deleteDownload(GreenDownLoad greenDownLoad) {
        // downloadManager is null after onDestroy, hence the guard.
        if (downloadManager != null) {
            downloadManager.deleteDownload(greenDownLoad);
        }
    }

    /**
     * The observer callbacks here are empty so subclasses override only the events they need.
     */
    @Override
    public void onDownloadStart(DownloadTask task) {

    }

    @Override
    public void onDownloadProgress(DownloadTask task, int progress) {

    }

    @Override
    public void onDownloadError(DownloadTask task, int error_code, String error_info, String error_raw) {

    }

    @Override
    public void onDownloadStop(DownloadTask task) {

    }

    @Override
    public void onProgressSaved(DownloadTask task, int progress) {

    }

    @Override
    public void onDownloadComplete(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }

    /**
     * Empty hook for subclasses.
     */
    public void updateView() {

    }

    protected void startNextDownload() {
        // Same null guard as deleteDownload, since onDestroy nulls the manager.
        if (downloadManager != null) {
            downloadManager.startNextDownload();
        }
    }

    protected void pauseAllDownloads() {

        if (downloadManager != null) {
            downloadManager.pauseAllDownloads();
        }
    }

    protected void startEligibleDownloads() {
        if (downloadManager != null) {
            downloadManager.startEligibleDownloads();
        }
    }


    /**
     * android.R.id.content is the frame that holds the activity's layout, which is why every
     * overlay here uses FrameLayout.LayoutParams.
     */
    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }


    /**
     * Returns the root view the subclass set as content; the cast requires that root to be a
     * ViewGroup, and the result is null when no content is set yet.
     */
    public ViewGroup getFirstChildOfContent(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and marks a home press only when the reason extra is
     * "homekey"; other reasons such as the recent-apps key leave the flag alone.
     */
    private class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                //表示按了home键,程序到了后台
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    homeKeyPressed = true;
                }
            }
        }
    }

    /**
     * Registered once per onCreate and unregistered in onDestroy, so the receiver lives as long as
     * the activity.
     */
    private void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, intentFilter);
    }


    /**
     * Guards against onDestroy running when registration never happened.
     */
    private void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            return;
        }
        unregisterReceiver(homeKeyReceiver);
    }

    /**
     * For each URL, the name after the last "/" is mapped to a path in the gif folder and queued
     * if that path is not listed locally. Missing files each start a task told the total and a
     * 1-based index. If none are missing, success is called with the full count. Listed .gif files
     * not mapped are deleted. Example: URLs for a.gif and b.gif with a.gif and old.gif listed
     * download b.gif and delete old.gif.
     */
    public void downloadHomeGifs(List<String> ipLogoGifs, DownLoadHomeIpGifTask.loadAllGifSuccessListener loadAllGifSuccessListener) {
        if (ipLogoGifs == null || ipLogoGifs.size() == 0) {
            return;
        }
        List<String> localFileNames = FileUtil.getFilesAllName(FileUtil.getDownLoadFileDir(this, "zalnenia/zalnenia_gif"));
        List<String> remoteFileNames = new ArrayList<>();
        List<String> fileDownloads = new ArrayList<>();

        if (localFileNames != null) {
            for (int i = 0; i < ipLogoGifs.size(); i++) {
                String[] remoteNames = ipLogoGifs.get(i).split("/");
                String fileName = remoteNames[remoteNames.length - 1];
                String localName = FileUtil.getDownLoadFileDir(this, "zalnenia/zalnenia_gif") + fileName;
                remoteFileNames.add(localName);
                if (!localFileNames.contains(localName)) {
                    fileDownloads.add(ipLogoGifs.get(i));
                }
            }

            if (fileDownloads.size() != 0) {
                for (int i = 0; i < fileDownloads.size(); i++) {
                    DownLoadHomeIpGifTask downLoadHomeIpGifTask = new DownLoadHomeIpGifTask(this, loadAllGifSuccessListener, fileDownloads.size(), i + 1);
                    downLoadHomeIpGifTask.execute(fileDownloads.get(i));
                }
            } else {
                loadAllGifSuccessListener.success(ipLogoGifs.size());
            }

            // The folder is listed again after the tasks are started, and only entries containing
            // ".gif" are candidates for deletion.
            List<String> existFileNames = FileUtil.getFilesAllName(FileUtil.getDownLoadFileDir(this, "zalnenia/zalnenia_gif"));
            if (existFileNames != null) {
                for (int i = 0; i < existFileNames.size(); i++) {
                    if (existFileNames.get(i).contains(".gif")) {
                        //接口中没有的本地gif删除
                        if (!remoteFileNames.contains(existFileNames.get(i))) {
                            FileUtil.deleteFile(existFileNames.get(i));
                        }
                    }
                }
            }

        } else {
            // A null listing downloads every URL and skips the cleanup pass.
            for (int i = 0; i < ipLogoGifs.size(); i++) {
                DownLoadHomeIpGifTask downLoadHomeIpGifTask = new DownLoadHomeIpGifTask(this, loadAllGifSuccessListener, ipLogoGifs.size(), i + 1);
                downLoadHomeIpGifTask.execute(ipLogoGifs.get(i));
            }
        }
    }

    /**
     * Sends the current audio id and album id as an analytics event; the current song must be
     * non-null.
     */
    private void reportAudioPlay() {
        HashMap<String, String> audioPlayMap = new HashMap<>();
        AudioSongEntity audioSongEntity = AudioPlayListUtils.getInstance(app).getCurrentSong();
        audioPlayMap.put("audio_id", String.valueOf(audioSongEntity.getId()));
        audioPlayMap.put("album_id", String.valueOf(audioSongEntity.getAudioInfoId()));
        AnalyticsUtils.onEventWithMap(app, "U2_U_audio_on", audioPlayMap);
    }

    /**
     * With the current song null, updateAudioFloatWindow's show condition fails on the next
     * resume.
     */
    public void clearAudioState() {
        AudioPlayListUtils.getInstance(app).setPlayList(null);
        AudioPlayListUtils.getInstance(app).setCurrentSong(null);
        removeAudioFloatWindow();
    }

    protected void requestInstallPermission() {
        // Only Android 8.0 (API 26) and up have a per-app install-unknown-sources screen; older
        // versions do nothing here. Request code 10011 is not handled in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            Uri packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            startActivityForResult(intent, 10011);
        }
    }

    protected void installApk() {
        saveLog("installApk");
        // The APK path is fixed; a missing file makes the method do nothing.
        String saveFileName = FileUtil.getDownLoadFileDir(app, "zalnenia/apk") + File.separator + "zalnenia.apk";
        if (FileUtil.isFileExist(saveFileName)) {
            File apkFile = new File(saveFileName);

            Intent i = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(app, "com.zalnenia.client.phone.provider", apkFile);
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(i);
        }
    }


    /**
     * Marks a login as pending; onActivityResult clears the mark for request code 10012 whatever
     * the result code.
     */
    protected void startLoginActivity() {
        saveLog("loginAction");
        loginPending = true;
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/login").navigation(this, 10012);
    }

    /**
     * Same as startLoginActivity but with type 3 and request code 10013.
     */
    public void startWxBindPhone() {
        saveLog("wxBindPhone");
        loginPending = true;
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/login/phone").withInt("type", 3).navigation(this, 10013);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either login request code clears loginPending, including cancelled results.
        if (requestCode == 10012 || requestCode == 10013) {
            loginPending = false;
        }
    }

    /**
     * The exit broadcast is sent and the logs are flushed and written to file before the process
     * ends; the home screen is started so the user does not see screens closing. Exit comes 800 ms
     * later, leaving time for the steps above.
     */
    protected void exitApp() {
        saveLog("ExitApp");
        finishAllActivities();
        ApiLogUtils.getInstance().flushCache();
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).writeToTxt();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        MobclickAgent.onKillProcess(app);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 800);
    }

    /**
     * A new receiver is created on every onCreate; unregisterExitReceiver releases it in
     * onDestroy.
     */
    private void registerExitReceiver() {
        exitReceiver = new ExitReceiver();
        IntentFilter intentFilter = new IntentFilter(EXIT_ACTION);
        registerReceiver(exitReceiver, intentFilter);
    }

    private void unregisterExitReceiver() {
        if (exitReceiver == null) {
            return;
        }
        unregisterReceiver(exitReceiver);
    }

    /**
     * The download service is stopped only when ZalneNiaApplication.isUpdateDownloading is set. Every instance,
     * including the caller, receives the broadcast and finishes.
     */
    protected void finishAllActivities() {
        saveLog("allFinish");
        if (ZalneNiaApplication.isUpdateDownloading) {
            DownLoadService.stopDownload();
        }
        Intent intent = new Intent();
        intent.setAction(EXIT_ACTION);
        sendBroadcast(intent);
    }

    private class ExitReceiver extends BroadcastReceiver {

        /**
         * Finishes only this instance; each live activity has its own receiver.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }


    /**
     * Undoes onCreate: clears Glide memory, drops queued token-expiry messages so none run on a
     * dead screen, detaches from the download manager and network monitor, and unregisters both
     * receivers. networkMonitor has no null check, so it relies on onCreate having completed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理Glide内存缓存
        GlideRequestHelper.get(this).clearMemory();

        if (loginHelper != null) {
            loginHelper.release();
            loginHelper = null;
        }

        // A null token removes every callback and message for this handler, including a pending
        // TOKEN_EXPIRED_MSG.
        handler.removeCallbacksAndMessages(null);

        releaseDownloadManager();
        downloadManager = null;

        musicRepository = null;
        offlineCacheManager = null;
        // 释放网络监听器
        networkMonitor.stopMonitoring();
        networkMonitor.setNetworkListener(null);
        networkMonitor = null;
        unregisterExitReceiver();
        unregisterHomeKeyReceiver();
    }


    /**
     * All log lines in this class go to the feedback log through this one method.
     */
    protected void saveLog(String message) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(message);
    }


    /**
     * Copies a raw resource into the download folder when the file is missing, its size differs
     * from the stream's available() count, or the size check throws. The returned path is the
     * folder string and fileName joined with no separator added, so it must match where
     * copyFilesFromRaw writes.
     */
    public String getRawResourcePath(int resId, String fileDir, String fileName) {
        InputStream in = getResources().openRawResource(resId);
        String filePath = FileUtil.getDownLoadFileDir(ZalneNiaApplication.getInstance(), fileDir) + fileName;
        if (FileUtil.isFileExist(filePath)) {
            try {
                long size = FileUtil.getFileOrFilesSize(filePath);
                long available = in.available();
                if (size != available) {
                    FileUtil.deleteFile(filePath);
                    FileUtil.copyFilesFromRaw(ZalneNiaApplication.getInstance(), resId, fileName, FileUtil.getDownLoadFileDir(ZalneNiaApplication.getInstance(), fileDir));
                }
            } catch (IOException e) {
                e.printStackTrace();
                FileUtil.deleteFile(filePath);
                FileUtil.copyFilesFromRaw(ZalneNiaApplication.getInstance(), resId, fileName, FileUtil.getDownLoadFileDir(ZalneNiaApplication.getInstance(), fileDir));
            }
        } else {
            //复制
            FileUtil.copyFilesFromRaw(ZalneNiaApplication.getInstance(), resId, fileName, FileUtil.getDownLoadFileDir(ZalneNiaApplication.getInstance(), fileDir));
        }
        return filePath;
    }


    /**
     * Reads the default display's initial density through reflection on WindowManagerGlobal's
     * window manager service. invoke receives the Class object as target, which is ignored for a
     * static method. Any failure returns -1.
     */
    public static int getInitialDisplayDensity() {
        int density = -1;
        try {
            Class windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            Method getWmServiceMethod = windowManagerGlobal.getMethod("getWindowManagerService");
            getWmServiceMethod.setAccessible(true);
            Object iWindowManager = getWmServiceMethod.invoke(windowManagerGlobal);

            Method getInitialDisplayDensityMethod = iWindowManager.getClass().getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensityMethod.setAccessible(true);
            density = (Integer) getInitialDisplayDensityMethod.invoke(iWindowManager, Display.DEFAULT_DISPLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return density;
    }

    /**
     * Only above Android 6.0 (API 23): sets densityDpi to the value from getInitialDisplayDensity,
     * unless its lookup failed, and applies it to this context's resources.
     */
    public static void applyDisplayDensity(Context context) {
        int targetDensity;
        Resources resources;
        DisplayMetrics displayMetrics;
        Configuration configuration;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            resources = context.getResources();
            configuration = resources.getConfiguration();
            targetDensity = getInitialDisplayDensity();
            if (targetDensity != -1) {
                configuration.densityDpi = targetDensity;
            }
            displayMetrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, displayMetrics);
        }

    }

    /**
     * Runs on the main looper, so token-expiry handling always runs on the UI thread whatever
     * thread reported it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TOKEN_EXPIRED_MSG:
                    LogUtil.LogI("refreshTokenExpired", "处理token过期");

                    // Logout runs even when the activity is already destroyed; only the UI steps
                    // after the check are skipped.
                    logoutUser();
                    if (BaseActivity.this.isDestroyed()) {
                        return;
                    }

                    onTokenExpired();
                    // Error code 102005 shows the login dialog with errorInfo. Any other code
                    // shows errorInfo as a toast and opens the login screen directly.
                    if (102005 == errorCode) {
                        showLoginTipDialog(errorInfo);
                    } else {
                        ToastUtil.showLongToast(app, errorInfo);
                        reLogin();
                    }

                    //检测到过期了,不再重新传递
                    handler.removeMessages(TOKEN_EXPIRED_MSG);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Below API 17 this always returns false, so the isDestroyed guards in this class never stop
     * anything there.
     */
    @Override
    public boolean isDestroyed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? super.isDestroyed()
                : false;
    }
}
