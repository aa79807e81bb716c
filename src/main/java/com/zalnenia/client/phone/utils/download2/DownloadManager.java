/*
 * Coordinates music downloads as a process-wide singleton: each task is a DownloadEvent handed a
 * shared OkHttpClient and submitted to a one-thread executor, tracked in memory by id in tasks and
 * futures, and mirrored by a record that DownloadMusicRepository stores. Every start goes through
 * startTask, which first rebuilds the executor, client, maps and dispatcher via init when pauseAll
 * has shut the pool down, keeping any completion listener set earlier. Pausing and cancelling drop
 * the in-memory entries, and cancelling also deletes the record. Resume paths read unfinished
 * records back from the repository and restart them, and the default completion listener turns the
 * finished temporary file into an mp3 or drops the record.
 */
package com.zalnenia.client.phone.utils.download2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 自己的下载引擎-管理类
 */
public class DownloadManager {

	private static final String TAG = "DownloadManager";
	/**
	 * Static, yet replaced with a new instance on every init call, so callers should fetch it
	 * through getTaskDispatcher rather than keep a reference.
	 */
	private static DownloadDispatcher taskDispatcher;

	/**
	 * 单例
	 */
	private static volatile DownloadManager instance;
	/**
	 * Fixed pool of maxConcurrent threads, which is one, so downloads run one at a time in the
	 * order they were submitted and the rest wait in the executor's queue.
	 */
	private ExecutorService executor;
	/**
	 * Future of each submitted event, keyed by event id; entries are removed on pause and cancel.
	 */
	private Map<String, Future> futures;
	private Context context;
	private final int maxConcurrent = 1;

	//同步请求
	private OkHttpClient httpClient;
	private DownloadMusicRepository musicRepository;

	//存储路径已经确定，直接使用成员变量比较好一点
	private String saveDir;

	/**
	 * Events started in this process, keyed by id; startTask refuses a second event for an id
	 * found here unless that event's status is -1.
	 */
	private Map<String, DownloadEvent> tasks = new HashMap<>();
	/**
	 * 是否是暂停所有的任务-避免调度
	 */
	private boolean paused;
	/**
	 * Default listener built in init; startTask carries a replacement set through
	 * setCompleteListener across re-initialisation.
	 */
	private OnDownloadCompleteListener completeListener;

	private DownloadManager() {
		super();
		// Uses the application object rather than a caller's context, so the singleton never holds
		// an activity.
		init(ZalneNiaApplication.getInstance());
	}

	/**
	 * 获取单例
	 *
	 * @return 返回
	 */
	public static DownloadManager getInstance() {
		// Double-checked locking; the volatile field makes the fully built instance visible to
		// other threads once the inner check has assigned it.
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 重新创建线程池、请求客户端等资源
	 */
	private void init(Context context) {
		// Also called from startTask after pauseAll, so every field set here is rebuilt from
		// scratch; tasks and futures lose their old entries and a new dispatcher and listener
		// replace the old ones.
		this.context = context;
		//初始化调度类
		taskDispatcher = new DownloadDispatcher();
		executor = Executors.newFixedThreadPool(maxConcurrent);
		futures = new HashMap<>();
		httpClient = new OkHttpClient();
		musicRepository = DownloadMusicRepository.getInstance();
		tasks = new HashMap<>();
		// Every event created by addDownloadTask is saved into this directory, and the completion
		// listener looks for the finished file here.
		saveDir = StorageUtils
				.getSongsDir(ZalneNiaApplication.getInstance())
				.getAbsolutePath();

		completeListener = new OnDownloadCompleteListener() {
			@Override
			public void onDownloadComplete(DownloadEvent event) {
				recordFeedback("下载完成: " + event.getId());
				//下载完成后将临时文件重命名为mp3，否则删除下载记录
				GreenDownloadMusicEntity downloadEntity = musicRepository.queryByDownloadId(event.getId());
				if (downloadEntity != null) {
					String saveFileName = downloadEntity.downloadSaveFileName();
					File file = new File(saveDir, saveFileName);
					// Only an existing file whose name ends in .temp is renamed; any other case,
					// such as a missing file, an empty name or a name without that suffix, deletes
					// the record instead.
					if (file.exists() && !TextUtils.isEmpty(saveFileName) && saveFileName.endsWith(".temp")) {
						// Cuts at the last dot only, so song.temp becomes song.mp3 and a.b.temp
						// becomes a.b.mp3.
						saveFileName = saveFileName.substring(0, saveFileName.lastIndexOf(".")) + ".mp3";
						File targetFile = new File(saveDir, saveFileName);
						// If the rename fails the record keeps its .temp name and is left as it
						// is.
						if (file.renameTo(targetFile)) {
							downloadEntity.setFileName(saveFileName);
							musicRepository.save(downloadEntity);
						}
					} else {
						musicRepository.deleteByDownloadId(downloadEntity.getDownloadId());
					}
				}
			}
		};
	}

	public Map<String, DownloadEvent> getTasks() {
		return tasks;
	}

	public OnDownloadCompleteListener getCompleteListener() {
		return completeListener;
	}

	public void setCompleteListener(OnDownloadCompleteListener downloadCompleteListener) {
		this.completeListener = downloadCompleteListener;
	}

	public static DownloadDispatcher getTaskDispatcher() {
		return taskDispatcher;
	}

	/**
	 * 启动所有的任务，包括恢复所有的线程
	 */
	public void resumeAll() {

		recordFeedback("重启全部任务");

		// Every record whose status is not STATUS_FINISH, paused ones included.
		List<GreenDownloadMusicEntity> downloadEntities = musicRepository.loadUnfinished();
		for (GreenDownloadMusicEntity downloadEntity : downloadEntities) {
			DownloadEvent event = DownloadEvent.parse(downloadEntity);

			// A task still held in memory is restarted through restoreTask, which forces the
			// restart with status -1; otherwise startTask runs the fresh event directly.
			if (getRunningTask(event.getId()) != null) {
				restoreTask(event.getId());
			} else {
				startTask(event);
			}

		}

	}

	//将未完成且未暂停的任务，进行启动操作
	public void startPendingTasks() {

		List<GreenDownloadMusicEntity> downloadEntities = musicRepository.loadUnfinished();
		for (GreenDownloadMusicEntity downloadEntity : downloadEntities) {
			DownloadEvent event = DownloadEvent.parse(downloadEntity);
			// Paused records are left alone here, unlike resumeAll, which restarts them too.
			if (downloadEntity.getDownloadStatus() != DownloadEvent.STATUS_PAUSE) {
				startTask(event);
			}
		}

	}

	/**
	 * 将下载记录存库的进行暂停
	 */
	public void pauseAllPersisted() {
		//暂停所有没完成的任务
		List<GreenDownloadMusicEntity> downloadEntities = musicRepository.loadUnfinished();
		for (GreenDownloadMusicEntity downloadEntity : downloadEntities) {
			// Goes through pauseTask(String), which takes the in-memory event when there is one
			// and otherwise an event parsed from the record.
			pauseTask(downloadEntity.getDownloadId());
		}
	}

	/**
	 * 是否已经存在下载记录
	 *
	 * @param downloadable 下载任务实体
	 */
	public boolean containsTask(Downloadable downloadable) {
		GreenDownloadMusicEntity downloadEntity = musicRepository.queryByDownloadId(downloadable.downloadTaskId());
		return downloadEntity != null;
	}


	/**
	 * 添加下载任务
	 *
	 * @param downloadable 下载任务
	 */
	public boolean addDownloadTask(Downloadable downloadable) {


		recordFeedback("添加一个下载任务: " + downloadable.downloadTaskId());


		GreenDownloadMusicEntity downloadEntity = musicRepository.queryByDownloadId(downloadable.downloadTaskId());
		// Any existing record blocks the add, whether finished or not, and the caller gets false.
		if (downloadEntity != null) {
			Log.i(TAG, "addDownloadTask: 任务已存在" + downloadable.downloadTaskId());
			recordFeedback("任务已存在: " + downloadable.downloadTaskId());
			return false;
		}

		DownloadEvent event = new DownloadEvent();
		event.setId(downloadable.downloadTaskId());
		event.setSaveDirPath(saveDir);
		event.setFileName(downloadable.downloadSaveFileName());
		event.setUrl(downloadable.downloadUrl());
		event.setDownloadableEntity(downloadable);

		// startTask stores the event in the database, so the record appears only after this call.
		startTask(event);

		return true;
	}

	private void startTask(DownloadEvent event) {

		//线程池已关闭或处于全部暂停状态时，重新初始化
		if (executor.isShutdown() || paused) {
			OnDownloadCompleteListener listener = completeListener;
			init(ZalneNiaApplication.getInstance());
			completeListener = listener;
		}
		paused = false;

		// An event with status -1 passes even when its id is already present, which is how
		// restoreTask restarts a task that is in the map.
		if (tasks.get(event.getId()) != null && event.getDownloadStatus() != -1) {
			Log.d(TAG, "task already exist");
			recordFeedback("task already exist");
			return;
		}

		// The event enters the map before it is submitted, so a second start for the same id is
		// blocked as soon as this line runs.
		tasks.put(event.getId(), event);
		// The event gets the shared client before it is submitted, since it runs on the executor
		// thread.
		event.setHttpClient(httpClient);
		event.insertDb();
		Future future = executor.submit(event);
		futures.put(event.getId(), future);
	}

	/**
	 * 是否已经下载完成
	 *
	 * @param downloadable 可下载实体
	 * @return true 已经下载，false表示没有下载，或者下载处于未完成的状态
	 */
	public boolean isDownloaded(Downloadable downloadable) {

		GreenDownloadMusicEntity downloadEntity = musicRepository.queryByDownloadId(downloadable.downloadTaskId());
		if (downloadEntity == null) {
			return false;
		}
		// Together with isIncomplete this splits existing records by status; with no record both
		// return false.
		return downloadEntity.getDownloadStatus() == DownloadEvent.STATUS_FINISH;

	}

	/**
	 * 是否已经下载未完成
	 *
	 * @param downloadable 可下载实体
	 * @return true 存在下载记录但尚未完成，false表示没有下载记录，或者已经下载完成
	 */
	public boolean isIncomplete(Downloadable downloadable) {

		GreenDownloadMusicEntity downloadEntity = musicRepository.queryByDownloadId(downloadable.downloadTaskId());
		if (downloadEntity == null) {
			return false;
		}
		return downloadEntity.getDownloadStatus() != DownloadEvent.STATUS_FINISH;

	}

	/**
	 * 恢复并返回对应的下载任务
	 *
	 * @param downloadable 任务实体
	 * @return 恢复后的下载事件实体
	 */
	public DownloadEvent getTask(Downloadable downloadable) {

		return restoreTask(downloadable.downloadTaskId());
	}

	/**
	 * 恢复一个任务
	 *
	 * @param downloadId 任务ID
	 * @return 返回下载事件实体
	 */
	public DownloadEvent restoreTask(String downloadId) {

		recordFeedback("恢复任务: " + downloadId);

		//内存里已有这个任务时先移除，再重新启动
		DownloadEvent event = DownloadEvent.parse(musicRepository.queryByDownloadId(downloadId));
		// Dropping the in-memory entry first, together with status -1, lets startTask submit the
		// event again.
		if (getRunningTask(event.getId()) != null) {
			tasks.remove(event.getId());
		}

		event.setDownloadStatus(-1);
		startTask(event);

		return event;
	}

	/**
	 * 删除下载的任务
	 * 存在任务时取消任务并删除下载记录，否则删除文件和下载记录
	 *
	 * @param downloadId 任务ID
	 */
	public void deleteDownload(String downloadId) {

		recordFeedback("删除下载: " + downloadId);
		GreenDownloadMusicEntity downloadEntity = musicRepository.queryByDownloadId(downloadId);
		if (downloadEntity != null) {

			// For an existing record, getTaskOrRecord returns the running event or one parsed from
			// the record; this method deletes the file and record itself only when it gets no
			// event back.
			DownloadEvent event = instance.getTaskOrRecord(downloadId);
			if (event == null) {
				File file = new File(downloadEntity.getSaveDirPath(), downloadEntity.getFileName());
				if (file.exists()) {
					file.delete();
				}
				musicRepository.deleteByDownloadId(downloadId);
			} else {
				instance.cancelTask(event);
			}
		}

	}

	/**
	 * 取消任务，删除下载记录
	 *
	 * @param event 下载事件实体
	 */
	public void cancelTask(DownloadEvent event) {
		recordFeedback("取消任务: " + event.getId());
		// The event is cancelled before its map entries and record are removed, so it is still
		// reachable while it stops.
		event.cancel();
		tasks.remove(event.getId());
		futures.remove(event.getId());
		musicRepository.deleteByDownloadId(event.getId());
	}

	/**
	 * 取消任务，删除下载记录
	 *
	 * @param downloadId 任务ID
	 */
	public void cancelTask(String downloadId) {
		recordFeedback("取消任务: " + downloadId);
		DownloadEvent event = getTaskOrRecord(downloadId);
		if (event != null) {
			cancelTask(event);
		}
	}

	/**
	 * 根据ID查找对应的可下载实体
	 *
	 * @param downloadId 任务ID
	 * @return 下载事件实体，或者为空表示没有
	 */
	public DownloadEvent findTaskById(String downloadId) {
		return getTaskOrRecord(downloadId);
	}

	/**
	 * 暂停一个任务
	 *
	 * @param event 下载事件实体
	 */
	public void pauseTask(DownloadEvent event) {
		recordFeedback("暂停: " + event.getId());
		// Only the in-memory status changes here; the record is not written by this method.
		event.setDownloadStatus(DownloadEvent.STATUS_PAUSE);
		tasks.remove(event.getId());
		futures.remove(event.getId());
	}

	/**
	 * 暂停所有任务，设置业务暂停标记，线程池关闭，只有启动任务的时候，才能真正启动
	 * 所有处于下载中的，和加入队列，等待下载中的，全部暂停下载。
	 */
	public void pauseAll() {
		recordFeedback("暂停所有");

		//设置暂停为true，开始任务的时候，判断是否需要重新启动服务，暂停的时候，不启动服务。
		paused = true;
		// shutdown refuses new submissions; awaitTermination with zero time returns at once, and
		// unless the pool has already terminated, shutdownNow interrupts the running download and
		// discards the queued ones.
		executor.shutdown();
		try {
			if (!executor.awaitTermination(0, TimeUnit.SECONDS)) {
				executor.shutdownNow();
			}
		} catch (InterruptedException e) {
			executor.shutdownNow();
		}
		//暂停所有没完成的任务
		List<GreenDownloadMusicEntity> downloadEntities = musicRepository.loadUnfinished();
		// Marks every unfinished record paused in memory so no event from the old pool stays in
		// tasks or futures.
		for (GreenDownloadMusicEntity downloadEntity : downloadEntities) {
			pauseTask(downloadEntity.getDownloadId());
		}

	}

	/**
	 * 根据任务ID，暂停对应的任务
	 *
	 * @param downloadId 任务ID
	 */
	public void pauseTask(String downloadId) {

		recordFeedback("暂停: " + downloadId);
		DownloadEvent event = getTaskOrRecord(downloadId);
		if (event != null) {
			pauseTask(event);
		}
	}

	public List<GreenDownloadMusicEntity> loadPersistedEntities() {
		return musicRepository.loadAll();
	}

	/**
	 * 加载所有的任务，包括已经完成，和未完成的任务
	 *
	 * @return 任务集合，没有记录时返回null
	 */
	public List<DownloadEvent> loadAllTasks() {

		List<GreenDownloadMusicEntity> greenDownloadMusicEntities = loadPersistedEntities();
		// Stays null when the repository returns null or an empty list, so callers must check for
		// null rather than for an empty list.
		List<DownloadEvent> downloadEvents = null;
		if (greenDownloadMusicEntities != null && !greenDownloadMusicEntities.isEmpty()) {
			downloadEvents = new ArrayList<>();
			for (GreenDownloadMusicEntity greenDownloadMusicEntity : greenDownloadMusicEntities) {
				downloadEvents.add(DownloadEvent.parse(greenDownloadMusicEntity));
			}
		}

		return downloadEvents;

	}

	/**
	 * 获取当前正在执行的任务-运行属性
	 *
	 * @param downloadId 任务ID
	 * @return 运行中的事件实体
	 */
	public DownloadEvent getRunningTask(String downloadId) {
		return tasks.get(downloadId);
	}

	public DownloadEvent getTaskOrRecord(String downloadId) {
		DownloadEvent event = getRunningTask(downloadId);
		if (event != null) {
			return event;
		}
		return loadTaskFromDb(downloadId);
	}

	public DownloadEvent loadTaskFromDb(String downloadId) {
		GreenDownloadMusicEntity downloadEntity = musicRepository.queryByDownloadId(downloadId);
		if (downloadEntity != null) {
			return DownloadEvent.parse(downloadEntity);
		}
		return null;
	}


	/**
	 * 添加监听者到调度器
	 *
	 * @param listener 监听者
	 * @return 监听者加入的成功与否
	 */
	public boolean queueJob(DownloadListener listener) {
		return taskDispatcher.addListener(listener);
	}

	/**
	 * 从调度器中移除对应的监听者对象
	 *
	 * @param listener 监听者
	 * @return 移除状态，成功还是失败
	 */
	public boolean removeQueuedJob(DownloadListener listener) {
		return taskDispatcher.removeListener(listener);
	}

	/**
	 * 查询当前下载状态
	 *
	 * @param downloadId 任务ID
	 * @return 下载状态，如果没有，就返回-1
	 */
	public int getDownloadStatusOf(String downloadId) {
		// -1 when no record exists for the id.
		return musicRepository.getDownloadStatus(downloadId);
	}

	/**
	 * 网络断开时暂停下载
	 */
	public void pauseForNetwork() {
		LogUtil.LogI(TAG, "pauseForNet ..... ");
		recordFeedback("pauseForNet");
		//暂停所有的任务
		pauseAll();
		//通知所有监听者
		taskDispatcher.onPause(null);
	}

	/**
	 * 网络恢复后，允许移动网络下载时恢复全部任务
	 */
	public void resumeForNetwork() {
		recordFeedback("resumeForNet");
		LogUtil.LogI(TAG, "resumeForNet ..... ");
		//恢复全部的任务
		if (musicRepository.canDownloadOn4G()) {
			resumeAll();
		}

	}


	private void recordFeedback(String message) {
		// Each action is logged through FeedBackUtil with a common prefix so its entries can be
		// told apart.
		FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save("DownloadManager: " + message);
	}

}
