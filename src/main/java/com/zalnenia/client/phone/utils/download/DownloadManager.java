/*
 * Coordinates offline video downloads between the stored episode records, the VideoDownloader task
 * queue and the play-auth service. Public calls such as start, stop, pause, resume and delete find
 * the queued DownloadTask by vid. When there is no task, or its auth is missing or expired, they
 * first fetch a new play auth asynchronously and then hand a VidAuth to the downloader. The
 * downloader reports lifecycle events back through the inner DownloadEventHandler, which writes
 * status and progress into the episode records, applies the cellular-download setting, starts the
 * next pending episode on completion and passes each event on to the registered DownloadObservers.
 * The code writes record status 1 for running, 3 for complete, 4 when paused by pauseAllDownloads
 * and 2 when an episode is held back. resumeDownloads does nothing until the downloader has an
 * access key id and a download directory, the directory being set by initDownloadConfig.
 */
package com.zalnenia.client.phone.utils.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.private_service.PrivateService;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.cache.model.CacheCallback;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenDownLoadSeason;
import com.zalnenia.client.phone.entity.GreenSettingEntity;
import com.zalnenia.client.phone.entity.SettingInfo;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.greendao.gen.GreenSettingEntityDao;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadManager {
    private static final String TAG = "f";
    /**
     * Volatile, so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DownloadManager instance;
    /**
     * Holds the context passed to the first getInstance call; contexts passed to later calls are
     * ignored because the instance already exists.
     */
    private final Context context;
    /**
     * 下载记录管理器：查询、保存、更新数据
     */
    private final DownloadRecordManager downloadRepository;
    /**
     * 视频下载器：对接阿里云SDK
     */
    public VideoDownloader downloader;
    /**
     * 下载事件处理器
     */
    private final DownloadEventHandler eventHandler;
    /**
     * 数据库会话:和GreenDAO数据库交互的一个会话，可以插入和查询数据
     */
    private final DaoSession daoSession;
    /**
     * 监听者
     */
    private ArrayList<DownloadObserver> listeners;

    //============================构造方法====================================================
    private DownloadManager(Context context) {
        // The event handler is registered with the downloader last, after listeners and
        // downloadRepository are assigned, because the events it handles read both fields.
        this.context = context;
        // 初始化列表
        listeners = new ArrayList<>();
        // 获取数据库会话
        daoSession = ZalneNiaApplication.getInstance().getDaoSession();
        //数据库管理对象
        downloadRepository = DownloadRecordManager.getInstance();
        // 下载器
        downloader = VideoDownloader.getInstance(context);
        // 事件处理器
        eventHandler = new DownloadEventHandler();
        // 下载器设置回调
        downloader.setCallback(eventHandler);
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    /***************************下载设置*********************************************************************************/

    /**
     * 1.初始化基础配置
     * 配置下载的目录,最大并发数等
     */
    public void initDownloadConfig(Context context) {
        // The downloader and PrivateService are given the same encrypted app directory. The
        // downloader is asked for a limit of 1 concurrent task, and the chaining in
        // startEligibleDownloads and onTaskCompleted likewise starts one episode at a time.
        logFeedback("配置下载参数");
        //设置下载路径
        downloader.setDownloadDir(StorageUtils.getEncryptedAppFile(context).toString());
        PrivateService.initService(getApplication(), StorageUtils.getEncryptedAppFile(context).toString());
        //设置普通vid下载地址
        downloader.setVodDir(StorageUtils.getVodDir(context).toString());
        //设置最大同时下载个数
        downloader.setMaxConcurrent(1);
    }

    /**
     * 断点续传恢复下载
     */
    public void resumeDownloads() {
        // Returns without touching any records when either value is empty.
        if (TextUtils.isEmpty(downloader.getAccessKeyId()) || TextUtils.isEmpty(downloader.getDownloadDir())) {
            return;
        }

        //1.查询所有季
        List<GreenDownLoadSeason> seasonDownLoads = downloadRepository.listSeasons();
        if (seasonDownLoads == null || seasonDownLoads.isEmpty())
            return;
        //2.查询所有任务
        ConcurrentLinkedQueue<DownloadTask> mediaInfoList = downloader.getMediaInfoList();
        LogUtil.LogI("BaseActivity", "downloadingMedias: " + mediaInfoList.size());
        // Becomes true when a record matches a queued task whose status is anything other than
        // Complete. Only a matched task in Start is also written back as status 1; other
        // non-complete states keep the record's status.
        boolean hasDownloading = false;

        // 3. 断点续传
        for (GreenDownLoadSeason season : seasonDownLoads) {
            List<GreenDownLoad> bean_episodes = downloadRepository.listEpisodesBySeason(season.getSeasonId());
            if (bean_episodes == null || bean_episodes.isEmpty())
                continue;

            //遍历每一个视频信息
            for (GreenDownLoad bean_episode : bean_episodes) {
                //同步信息
                //如果视频下载任务存在
                if (mediaInfoList.size() > 0) {
                    for (DownloadTask task : mediaInfoList) {
                        // Only the first queued task with the same vid is used. Its save path and
                        // progress are copied into the record, which is saved before the inner
                        // loop breaks.
                        if (TextUtils.equals(bean_episode.getVid(), task.getVid())) {//同步下载信息
                            bean_episode.setMSavePath(task.getSavePath());
                            bean_episode.setMProgress(task.getProgress());
                            DownloadTask.DownloadStatus status = task.getStatus();
                            if (status == DownloadTask.DownloadStatus.Complete) {
                                bean_episode.setMStatus(3);
                            } else {
                                if (status == DownloadTask.DownloadStatus.Start) {
                                    bean_episode.setMStatus(1);
                                }
                                hasDownloading = true;
                            }
                            downloadRepository.saveEpisode(bean_episode);
                            break;
                        }
                    }
                }
            }

        }
        LogUtil.LogI("BaseActivity", "hasDownloading: " + hasDownloading);

        //4.恢复下载判断
        if (!NetworkUtil2.isNetworkAvailable(getApplication())) // 检查网络
            return;
        // On a mobile network, resuming needs canLookAt4G in the user's stored settings; without
        // that setting nothing is restarted.
        if (NetworkUtil2.isMobileNetwork(getApplication()) && !isCellularDownloadAllowed()) // 移动网络但不允许下载
            return;
        // Returns when the queue has tasks and every matched task is complete. With an empty queue
        // it continues, so a record left with no queued task can still be restarted. Example: an
        // empty queue gives hasDownloading false, and the method still reaches getDownloading.
        if (!mediaInfoList.isEmpty() && !hasDownloading) // 队列中没有未完成的任务
            return;

        // 5.获取下载中的单集，恢复下载
        GreenDownLoad bean_episode = downloadRepository.getDownloading();
        if (bean_episode != null) {
            LogUtil.LogI("BaseActivity", "重新下载");
            // restartDownload requests a new play auth and calls startDownload only when that
            // request succeeds, so the actual restart happens asynchronously after this method
            // returns.
            restartDownload(TokenConfig.getInstance(context).getToken(), bean_episode);
        }
    }

    //----------------------------具体下载方法-----------------------------------------

    /**
     * 删除下载
     */
    public void deleteDownload(GreenDownLoad episode) {
        if (episode == null)
            return;
        // Removes the queued task first, then deletes the saved file if it exists and the
        // episode's video directory. The stored record itself is not deleted here.
        removeDownload(episode.getVid());

        String path = episode.getMSavePath();
        if (!TextUtils.isEmpty(path) && FileUtil.isFileExist(path))
            FileUtil.deleteFile(path);
        String dir = episode.getVideoDir();
        FileUtil.deleteFile(dir);
    }

    public void startNextDownload() {
        GreenDownLoad episode = downloadRepository.getNextPending();
        if (episode != null) {
            // restartDownload returns before the auth request resolves, so status 1 is saved
            // immediately rather than when the download actually starts.
            restartDownload(TokenConfig.getInstance(context).getToken(), episode);
            episode.setMStatus(1);
            downloadRepository.saveEpisode(episode);
        }
    }

    public void pauseAllDownloads() {
        List<GreenDownLoad> bean_episodes = downloadRepository.listUnfinishedEpisodes();
        if (bean_episodes != null && !bean_episodes.isEmpty()) {
            // Only records at status 1 get a stopDownload call. Every record not at 3 is then set
            // to 4, so records at 2 also end up as status 4.
            for (GreenDownLoad bean_episode : bean_episodes) {
                // 暂停下载
                if (bean_episode.getMStatus() == 1) {
                    stopDownload(bean_episode.getVid());
                }

                if (bean_episode.getMStatus() != 3) {
                    bean_episode.setMStatus(4);
                }

                downloadRepository.saveEpisode(bean_episode);
            }
        }

    }

    public void startEligibleDownloads() {
        List<GreenDownLoad> bean_episodes = downloadRepository.listUnfinishedEpisodes();

        if (bean_episodes != null && !bean_episodes.isEmpty()) {
            boolean hasDownload = false;

            // hasDownload lets only the first record that passes the VIP check start.
            // VIP-restricted records and every later record are saved with status 2. Example:
            // records A (restricted), B and C give A=2, B started and set to 1, and C=2.
            for (int i = 0; i < bean_episodes.size(); i++) {
                GreenDownLoad bean_episode = bean_episodes.get(i);
                // 1. 会员限制判断
                if (GreenVipManager.getInstance().isVipRestricted(bean_episode.getPaid())) {
                    bean_episode.setMStatus(2);
                    // 保存进度
                    downloadRepository.saveEpisode(bean_episode);
                    continue;
                }

                if (!hasDownload) {
                    //  正式下载
                    restartDownload(TokenConfig.getInstance(context).getToken(), bean_episode);

                    // 更新状态
                    bean_episode.setMStatus(1);
                    // 保存进度
                    downloadRepository.saveEpisode(bean_episode);
                    hasDownload = true;
                } else {
                    bean_episode.setMStatus(2);
                    // 保存进度
                    downloadRepository.saveEpisode(bean_episode);
                }
            }

        }
    }

    protected boolean isCellularDownloadAllowed() {
        // Returns true only when a settings row exists, its JSON is non-empty and parses, and
        // canLookAt4G is set. A missing row, empty JSON or a parse exception all yield false.
        SettingEntity entity = getSettingEntity();
        if (entity != null && !TextUtils.isEmpty(entity.getSettingInfo())) {
            try {
                SettingInfo settingInfo = GsonUtils.fromJson(entity.getSettingInfo(), SettingInfo.class);
                if (settingInfo != null && settingInfo.canLookAt4G) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public SettingEntity getSettingEntity() {
        String user_id = this.getToken();
        // Matches the Token column against getToken(), which returns the utag rather than the
        // TokenConfig token used for auth requests. unique() yields null when no row matches.
        GreenSettingEntity settingEntity = daoSession.getGreenSettingEntityDao().queryBuilder()
                .where(GreenSettingEntityDao.Properties.Token.eq(user_id))
                .limit(1)
                .build()
                .unique();

        if (settingEntity == null) {
            return null;
        } else {
            SettingEntity entity = new SettingEntity();
            entity.setSettingInfo(settingEntity.getSettingInfo());
            entity.setUserId(settingEntity.getUserId());
            return entity;
        }
    }

    public String getToken() {
        return TokenConfig.getInstance(getApplication()).getUtag();
    }

    private ZalneNiaApplication getApplication() {
        return ZalneNiaApplication.getInstance();
    }

    /***************************难点*******************************************/

    /**
     * 开始下载
     */
    public void startDownload(String vid, String auth) {
        // If a task for this vid is already queued, it goes through tryStartDownload and auth is
        // not used. Otherwise a new VidAuth at LD quality is added to the downloader, and an empty
        // auth means nothing is queued.
        logFeedback("startDownload, vid: " + vid);
        //1.查询队列
        ConcurrentLinkedQueue<DownloadTask> taskList = downloader.getMediaInfoList();
        //遍历队列
        for (DownloadTask taskInfo : taskList) {
            // 查询到指定任务
            if (TextUtils.equals(taskInfo.getVid(), vid)) {
                tryStartDownload(taskInfo);
                return;
            }
        }
        // step3: 若指定任务没找到则创建并添加到队列中
        if (TextUtils.isEmpty(auth)) {
            return;
        }
        // 更新auth,进行添加,准备下载
        VidAuth vidAuth = new VidAuth();
        vidAuth.setPlayAuth(auth);
        // 设置清晰度为LD
        vidAuth.setQuality("LD", false);
        // 设置vid
        vidAuth.setVid(vid);
        downloader.addAuth(vidAuth);
    }

    /*
     * 尝试开始新的下载任务
     * */
    private boolean tryStartDownload(DownloadTask taskInfo) {
        // A task in Start status, or one among the downloader's active tasks, is left alone.
        // Returns true only after startTask; the completed and missing-auth branches return false
        // even though they trigger completion handling or an asynchronous restart.
        if (taskInfo.getStatus() != DownloadTask.DownloadStatus.Start && !downloader.getActiveTasks().contains(taskInfo)) {
            // 1. 判断已下载完成
            if (isVideoDownloaded(taskInfo)) {
                logFeedback("videoIsExist");
                // Goes through the event handler, so the record is marked complete and the next
                // pending episode starts, just as for a completion reported by the downloader.
                eventHandler.onTaskCompleted(taskInfo);
                return false;
            }
            // 2. 判断auth是否为空，空则刷新
            if (taskInfo.getAuth() == null) {
                logFeedback("auth为空");
                // Once the new auth arrives, the task is restarted through restartTask with
                // percent 0.
                refreshPlayAuth(taskInfo, 0); // 刷新auth
                return false;
            }
            // 3. 开始下载
            downloader.startTask(taskInfo);
            return true;// 成功启动
        } else {
            logFeedback("已经在下载中了");
            LogUtil.LogI("BaseActivity", "已经在下载中了");
            return false;
        }
    }


    /**
     * 停止下载
     */
    public void stopDownload(String vid) {
        logFeedback("stopDownload, vid: " + vid);
        // Stops only the first queued task with this vid; a vid with no queued task does nothing.
        ConcurrentLinkedQueue<DownloadTask> mediaInfoList = downloader.getMediaInfoList();
        Log.d("Download", "mediaInfoList: " + mediaInfoList.size());
        for (DownloadTask downloadMediaInfo : mediaInfoList) {
            if (TextUtils.equals(downloadMediaInfo.getVid(), vid)) {
                downloader.stopTask(downloadMediaInfo);
                return;
            }
        }
    }

    /**
     * 移除下载
     */
    public void removeDownload(String vid) {
        logFeedback("removeDownload, vid: " + vid);
        // Removes only the first queued task with this vid; a vid with no queued task does
        // nothing.
        ConcurrentLinkedQueue<DownloadTask> mediaInfoList = downloader.getMediaInfoList();
        Log.d("Download", "mediaInfoList: " + mediaInfoList.size());
        for (DownloadTask downloadTask : mediaInfoList) {
            if (TextUtils.equals(downloadTask.getVid(), vid)) {
                downloader.removeTask(downloadTask);
                return;
            }
        }
    }

    /**
     * 重新授权,授权后正式下载
     */
    public void restartDownload(String token, GreenDownLoad episode) {
        if (episode != null) {
            logFeedback("restartDownload, vid: " + episode.getVid());
            PlayAuthFetcher.requestPlayAuth(token, episode.getEpisodeId(), 1, new CacheCallback() {
                @Override
                public void onPlayAuthLoaded(HttpResult<PlayAuthEntity> responseData) {
                    // PlayAuthFetcher calls onPlayAuthLoaded only with non-null data. The new auth
                    // is set on the episode object, not saved to the repository, and then passed
                    // to startDownload.
                    episode.setPlayAuth(responseData.getData().getPlayAuth());
                    logFeedback("restartDownload, 授权成功");
                    startDownload(episode.getVid(), episode.getPlayAuth());
                }

                @Override
                public void onPlayAuthError(Throwable throwable) {
                    // Failure is only logged; the episode's stored status is not changed here.
                    logFeedback("restartDownload, 授权失败");
                }

                @Override
                public void onEpisodesLoaded(List<EpisodeEntity> entities) {

                }

                @Override
                public void onEpisodesError(Throwable throwable) {

                }
            });
        }
    }


    /**
     * 刷新授权
     */
    private void refreshPlayAuth(DownloadTask taskInfo, int percent) {
        String vid = taskInfo.getVid();
        logFeedback("refreshPlayAuth刷新授权: vid: " + vid);
        GreenDownLoad greenDownLoad = downloadRepository.getByVid(vid);
        // Without a stored record there is no episode id to request an auth for, so the task stays
        // as it is.
        if (greenDownLoad == null) {
            return;
        }

        PlayAuthFetcher.requestPlayAuth(TokenConfig.getInstance(context).getToken(), greenDownLoad.getEpisodeId(), 1, new CacheCallback() {
            @Override
            public void onPlayAuthLoaded(HttpResult<PlayAuthEntity> playAuthResponse) {
                // 1. 设置新授权
                VidAuth vidAuth = new VidAuth();
                vidAuth.setPlayAuth(playAuthResponse.getData().getPlayAuth());
                vidAuth.setQuality("LD", false);
                vidAuth.setVid(vid);

                // 2. 设置新Auth
                taskInfo.setAuth(vidAuth);

                // 3. 重启任务
                logFeedback("refreshPlayAuth: 刷新成功");
                // The auth is set on the same task object before restartTask, so the downloader
                // restarts that task with the new auth at the given percent.
                downloader.restartTask(taskInfo, percent);
            }

            @Override
            public void onPlayAuthError(Throwable throwable) {
                logFeedback("refreshPlayAuth: 刷新失败");
            }

            @Override
            public void onEpisodesLoaded(List<EpisodeEntity> entities) {

            }

            @Override
            public void onEpisodesError(Throwable throwable) {

            }
        });
    }

    /**
     * 保存下载信息
     */
    private void saveProgress(DownloadTask taskInfo, int progress) {
        // 一定是下载中状态，否则不处理
        if (taskInfo.getStatus() == DownloadTask.DownloadStatus.Start) {
            // Reached only while the task reports Start, so a record is set to status 1 only for a
            // task the downloader shows as running. Repository exceptions are printed and
            // swallowed.
            try {
                String vid = taskInfo.getVid();
                // 1. 更新下载列表
                GreenDownLoad greenDownLoad = downloadRepository.getByVid(vid);
                if (null != greenDownLoad) {
                    // 更新状态和进度
                    greenDownLoad.setMStatus(1);
                    greenDownLoad.setMProgress(progress);
                    greenDownLoad.setMSavePath(taskInfo.getSavePath());
                    downloadRepository.saveEpisode(greenDownLoad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断视频是否已下载完成
     */
    public boolean isVideoDownloaded(DownloadTask downloadInfo) {
        // Requires a non-empty save path, Complete status and an existing file. A true result also
        // shows a toast as a side effect.
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getSavePath())) {
            return false;
        }
        File file = new File(downloadInfo.getSavePath());

        if (downloadInfo.getStatus() == DownloadTask.DownloadStatus.Complete && file.exists()) {
            //如果任务已完成,且文件存在,直接通知完成
            Log.d("Download", String.format("onPrepared: 视频 %s 已下载", downloadInfo.getTitle()));
            ToastUtil.showShortToast(context.getApplicationContext(), "下载已经完成！");
            return true;
        }
        return false;
    }

    /***************************观察者模式*********************************************************************************/
    public interface DownloadObserver {
        /**
         * 等待下载
         */
        void onWait(DownloadTask downloadInfo);

        /**
         * 更新进度
         */
        void onDownloadProgress(DownloadTask downloadInfo, int percent);

        /**
         * 任务停止
         */
        void onDownloadStop(DownloadTask downloadInfo);

        /**
         * 任务下载完成
         */
        void onDownloadComplete(DownloadTask downloadInfo);

        /**
         * 任务出错
         */
        void onDownloadError(DownloadTask downloadInfo, int withInfoCode, String withInfoMsg, String ExtraMsg);

        /**
         * 任务开始
         */
        void onDownloadStart(DownloadTask downloadInfo);

        void onProgressSaved(DownloadTask downloadInfo, int progress);
    }

    public void addListener(DownloadObserver listener) {
        // Null and already-registered listeners are ignored, so each observer is notified once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadObserver listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 事件处理器：监听下载任务的生命周期（准备、等待、开始、进度、停止、出错、完成）
     */
    private class DownloadEventHandler implements DownloadCallback {

        @Override
        public void onTasksRestored(List<DownloadTask> tasks) {
            Log.d("Download", "onPrepared: ");
            // 获取下载信息
            DownloadTask download = tasks.get(0);
            // 尝试开始下载
            tryStartDownload(download);
        }

        @Override
        public void onTaskAdded(DownloadTask task) {
            Log.d("Download", "onAdd: ");
            logFeedback("onAdd: vid: " + task.getVid());
        }

        @Override
        public void onTaskStarted(DownloadTask taskInfo) {
            logFeedback("onStart: vid: " + taskInfo.getVid());
            Log.d("Download", String.format("onStart: 视频 %s 正在下载：%d％", taskInfo.getTitle(), 0));

            // 判断启动时有移动网络允许下载
            if (isCellularDownloadAllowed() && NetworkUtil2.isMobileNetwork(getApplication())) {
                if (!getApplication().mobileDownloadTipShown) {
                    ToastUtil.showLongToast(getApplication(), getApplication().getResources().getString(R.string.cache_network_tip_mobile_down));
                    getApplication().mobileDownloadTipShown = true;
                }
                AnalyticsUtils.onEvent(getApplication(), "U6_4G_download");
            }

            //1. 保存进度
            saveProgress(taskInfo, taskInfo.getProgress());

            //2. 回调观察者
            for (DownloadObserver listener : listeners) {
                listener.onDownloadStart(taskInfo);
            }
        }

        @Override
        public void onTaskStopped(DownloadTask taskInfo) {
            logFeedback("onStop: vid: " + taskInfo.getVid());
            Log.d("Download", "onStop: ");
            for (DownloadObserver listener : listeners) {
                listener.onDownloadStop(taskInfo);
            }
        }

        @Override
        public void onTaskCompleted(DownloadTask taskInfo) {
            logFeedback("onCompletion: vid: " + taskInfo.getVid());
            Log.d("Download", "onCompletion: ");
            // 修改下载状态
            GreenDownLoad episode = downloadRepository.getByVid(taskInfo.getVid());
            if (episode != null) {
                episode.setMProgress(100);
                episode.setMSavePath(taskInfo.getSavePath());
                episode.setMStatus(3);
                downloadRepository.saveEpisode(episode);
            }

            startNextDownload();

            // 回调监听观察者
            for (DownloadObserver listener : listeners) {
                listener.onDownloadComplete(taskInfo);
            }
        }

        @Override
        public void onTaskError(DownloadTask taskInfo, ErrorCode code, String msg, String requestId) {
            logFeedback("onError: vid: " + taskInfo.getVid() + ", " + "onError: " + code.getValue() + ", " + msg + ", " + requestId);

            Log.d("Download", "onError: " + code.getValue() + ", " + msg + ", " + requestId);
            //1. 授权过期
            if (code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                logFeedback("onError: 授权过期, 需要刷新授权");
                refreshPlayAuth(taskInfo, 0);
            }
            //2. 回调观察者
            for (DownloadObserver listener : listeners) {
                listener.onDownloadError(taskInfo, code.getValue(), msg, requestId);
            }
        }

        @Override
        public void onAllDeleted() {
            Log.d("Download", "onDeleteAll: ");
            logFeedback("onDeleteAll ");
        }

        @Override
        public void onTaskWaiting(DownloadTask taskInfo) {
            Log.d("Download", "onWait: ");
            //监听观察者
            for (DownloadObserver listener : listeners) {
                listener.onWait(taskInfo);
            }
        }

        @Override
        public void onTaskDeleted(DownloadTask taskInfo) {
            Log.d("Download", "onDelete: ");
            logFeedback("onDelete: vid: " + taskInfo.getVid());
        }

        @Override
        public void onFileProgress(DownloadTask taskInfo) {
            Log.d("Download", "onFileProgress: ");
        }

        @Override
        public void onTaskProgress(DownloadTask taskInfo, int percent) {
            // 1. 记录下载百分数
            Log.d("Download", String.format("onProgress: 视频 %s 正在下载：%d％", taskInfo.getTitle(), percent));
            // step2: 获取网络，网络状态发生变化的时候，按照用户是否允许移动网络下载进行处理
            if (NetworkUtil2.isMobileNetwork(getApplication())) {
                if (!isCellularDownloadAllowed()) {
                    ToastUtil.showLongToast(getApplication(), getApplication().getResources().getString(R.string.cache_network_tip_mobile_pause));
                    // 流量切换设置，改为移动网络，并且下载设置中没有设置启动4G流量，自动停止已启动的任务
                    DownloadManager.getInstance(getApplication()).stopDownload(taskInfo.getVid());
                } else {
                    // 移动网络打开，则显示提示
                    if (!getApplication().mobileDownloadTipShown) {
                        ToastUtil.showShortToast(getApplication(), getApplication().getResources().getString(R.string.cache_network_tip_mobile_down));
                        getApplication().mobileDownloadTipShown = true;
                        AnalyticsUtils.onEvent(getApplication(), "U6_4G_download");
                    }
                }
            }
            //2. 保存进度
            saveProgress(taskInfo, percent);

            //3. 同时回调观察者
            for (DownloadObserver listener : listeners) {
                listener.onDownloadProgress(taskInfo, percent);
            }
        }
    }


    /*******************************Tool*********************************************************************************/
    private void logFeedback(String message) {
        // Every feedback entry from this class gets the same "DownloadUtils: " prefix.
        FeedBackUtil.getInstance(getApplication()).save("DownloadUtils: " + message);
    }

    public List<GreenDownLoad> buildDownloadList(List<EpisodeEntity> episodeList) {
        List<GreenDownLoad> bean_episodes = new ArrayList<>();
        // Always returns a new list, which is empty for null or empty input. Episodes whose
        // isDownload() is not true are skipped.
        if (episodeList == null || episodeList.isEmpty()) {
            return bean_episodes;
        }

        for (EpisodeEntity episode : episodeList) {

            // 不允许下载则跳过
            if (episode.isDownload() != true) {
                continue;
            }

            String vid = null;
            int seasonId = 0;
            String seasonName = null;
            String seasonCoverUrl = null;
            int id = 0;
            String title = null;

            // 判断中英文
            if (1 == episode.getLang()) { // 中文
                vid = episode.getVid();
                seasonId = episode.getSeasonId();
                seasonName = episode.getSeasonName();
                seasonCoverUrl = episode.getSeasonCoverUrl();
                id = episode.getId();
                title = episode.getTitle();
            } else {
                vid = episode.getEnVid();
                seasonId = episode.getEnSeasonId();
                seasonName = episode.getEnSeasonName();
                seasonCoverUrl = episode.getEnSeasonCoverUrl();
                id = episode.getEnId();
                title = episode.getEnTitle();
            }

            // 如果已经有缓存记录，那么直接加入
            GreenDownLoad cachedEpisode = this.downloadRepository.getByVid(vid);
            // An existing record keeps its saved status and progress. A new record is built with a
            // null id and is not saved here.
            if (cachedEpisode != null) {
                bean_episodes.add(cachedEpisode);
            } else {
                // 新建数据
                bean_episodes.add(
                        new GreenDownLoad(
                                null, episode.getIpId(), seasonId, vid,
                                seasonName, seasonCoverUrl, id, episode.getCoverUrl(), title,
                                0, 0, null, episode.getSortby(), episode.getTitles(),
                                episode.getCredits(), episode.getIpName(), episode.getSeasonSortby(),
                                "", episode.getVideoType(), episode.isBilingual(), episode.getLang(), episode.getPaid(), episode.getVipTag()
                        )
                );
            }
        }

        return bean_episodes;


    }
}
