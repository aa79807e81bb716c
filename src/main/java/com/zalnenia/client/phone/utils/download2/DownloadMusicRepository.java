/*
 * Wraps greenDAO access to download records and to the user's setting row as a lazily created
 * singleton, and converts between download records and AudioSongEntity objects for song lists.
 * Records are found by their downloadId string: save, delete and the status helpers all look a row
 * up through queryByDownloadId and then work with that row's primary key. Status filters rely on
 * DownloadEvent's constants, where STATUS_FINISH rows feed song lists and local-file lookups and
 * every other status counts as unfinished. getLocalFilePath also deletes a finished record whose
 * file has gone from disk.
 */
package com.zalnenia.client.phone.utils.download2;

import android.text.TextUtils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.entity.GreenSettingEntity;
import com.zalnenia.client.phone.entity.SettingInfo;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.greendao.gen.GreenDownloadMusicEntityDao;
import com.zalnenia.client.phone.greendao.gen.GreenSettingEntityDao;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源映射层，负责数据访问，其他业务组装.
 */
public class DownloadMusicRepository {

	private static volatile DownloadMusicRepository instance = null;
	private final DaoSession daoSession;

	/**
	 * 获取下载任务持久层操作类
	 */
	private final GreenDownloadMusicEntityDao downloadMusicDao;

	private DownloadMusicRepository() {
		daoSession = ZalneNiaApplication.getInstance().getDaoSession();
		downloadMusicDao = daoSession.getGreenDownloadMusicEntityDao();
	}

	public static DownloadMusicRepository getInstance() {
		if (instance == null) {
			synchronized (DownloadMusicRepository.class) {
				if (instance == null) {
					instance = new DownloadMusicRepository();
				}
			}
		}
		return instance;
	}

	//获取音乐列表
	public List<AudioSongEntity> listSongsByAudioId(int audioId) {
		List<AudioSongEntity> songEntityList = new ArrayList<>();
		// Only finished records for this audioId become songs, each marked as downloaded.
		List<GreenDownloadMusicEntity> downloadEntityList = loadCompletedByAudioId(audioId);
		if (downloadEntityList != null) {
			for (GreenDownloadMusicEntity greenDownloadMusicEntity : downloadEntityList) {
				songEntityList.add(toAudioSongEntity(greenDownloadMusicEntity));
			}
		}
		return songEntityList;
	}

	private AudioSongEntity toAudioSongEntity(GreenDownloadMusicEntity greenDownloadMusicEntity) {
		AudioSongEntity songEntity = new AudioSongEntity();
		songEntity.setId(Integer.parseInt(greenDownloadMusicEntity.getDownloadId()));
		songEntity.setTitle(greenDownloadMusicEntity.getSongName());
		songEntity.setAudioInfoId(greenDownloadMusicEntity.getAudioId());
        songEntity.setDescp(greenDownloadMusicEntity.getSongDescp());
        songEntity.setLyricsUrl(greenDownloadMusicEntity.getLyricsUrl());
        songEntity.setSortby(greenDownloadMusicEntity.getSortby());
        songEntity.setLang(greenDownloadMusicEntity.getLang());
        songEntity.setRights(greenDownloadMusicEntity.getRights());
        songEntity.setPaid(greenDownloadMusicEntity.getPaid());
        // Callers pass only finished records here, so every converted song is flagged as
        // downloaded.
        songEntity.setIsDownload(1);
        songEntity.setAudioTitle(greenDownloadMusicEntity.getAudioName());
        songEntity.setAudioDescp(greenDownloadMusicEntity.getAudioDescp());
        songEntity.setAudioCoverUrl(greenDownloadMusicEntity.getAudioCoverUrl());
        songEntity.setRoundCoverUrl(greenDownloadMusicEntity.getRoundCoverUrl());
        songEntity.setSongType(greenDownloadMusicEntity.getSongType());
        songEntity.setAudioType(greenDownloadMusicEntity.getAudioType());
        songEntity.setVipTag(greenDownloadMusicEntity.getVipTag());
		return songEntity;
	}

	/**
	 * 根据服务端拉取到的音乐列表数据，展示相关数据
	 *
	 * @param songEntities 音乐列表
	 * @return 综合数据，返回展示的数据类型
	 */
	public List<AudioSongEntity> listSongsReusing(int audioId, List<AudioSongEntity> songEntities) {
		List<AudioSongEntity> songEntityList = new ArrayList<>();
		// The result follows the order of the finished records: for each one, the server song with
		// the same id is used as is, and a record without a matching server song is converted
		// locally; server songs with no finished record are left out.
		List<GreenDownloadMusicEntity> downloadEntityList = loadCompletedByAudioId(audioId);
		if (downloadEntityList != null) {
			for (GreenDownloadMusicEntity greenDownloadMusicEntity : downloadEntityList) {
				boolean isExist = false;
				for (AudioSongEntity songEntity : songEntities) {
					// Compares ids as strings, so record "42" matches a server song whose id is
					// 42.
					if (TextUtils.equals(greenDownloadMusicEntity.getDownloadId(), String.valueOf(songEntity.getId()) )) {
						isExist = true;
						songEntityList.add(songEntity);
						break;
					}
				}
				//数据库存在，接口数据不存在
				if(!isExist) {
					songEntityList.add(toAudioSongEntity(greenDownloadMusicEntity));
				}
			}
		}

		return songEntityList;
	}

	/**
	 * 将接口数据转换为持久层类型实体
	 * 将上级封装为下级
	 */
	public GreenDownloadMusicEntity toDownloadEntity(AudioSongEntity entity) {

		// Arguments follow the GreenDownloadMusicEntity constructor's positional order; the empty
		// strings, -1 and zeros fill fields that AudioSongEntity has no value for.
		return new GreenDownloadMusicEntity(
				null
				, String.valueOf(entity.getId())
				, entity.getAudioInfoId()
				, entity.getAudioTitle()
				, entity.getSongType()
				, entity.getAudioCoverUrl()
				, entity.getTitle()
				, entity.getDescp()
				, entity.getAudioDescp()
				, ""
				, entity.getLyricsUrl()
				, ""
				, entity.getSortby()
				, entity.getLang()
				, entity.getPaid()
				, entity.getVipTag()
				, entity.getRights()
				, entity.getAudioType()
				, entity.getRoundCoverUrl()
				, Integer.valueOf(-1)
				, Long.valueOf(0)
				, Long.valueOf(0)
				, 0
				, ""
				, ""
		);
	}

	/**
	 * @return 是否存在本地音乐
	 */
	public boolean hasLocalFile(int audioId) {
		// Goes through getLocalFilePath, so checking can delete a finished record whose file is
		// missing.
		return !TextUtils.isEmpty(getLocalFilePath(audioId));
	}

	/**
	 * 查询数据库是否存在对应的下载记录
	 *
	 * @return true表示存在记录，false表示没有记录
	 */
	public boolean isDownloadRecorded(int audioId) {
		// The int is turned into the downloadId string, so 7 looks up downloadId "7" with any
		// status.
		return null != queryByDownloadId(String.valueOf(audioId));
	}

	/**
	 * 查询数据库音频实体，判断是否下载完成
	 * 判断是否在数据库和下载目录存在对应的文件
	 * 如果不存在，删除对应的数据库记录
	 * 数据同一性，要用数据库和文件系统的，共同性消除差异
	 *
	 * @return 对应的下载完成的专辑音乐文件地址
	 */
	public String getLocalFilePath(int audioId) {
		String fullPath = null;
		GreenDownloadMusicEntity downloadMusicEntity = queryByDownloadId(String.valueOf(audioId));
		// Only finished records are checked against the disk; unfinished ones return null and are
		// kept.
		if (downloadMusicEntity != null && DownloadEvent.STATUS_FINISH == downloadMusicEntity.getDownloadStatus()) {
			File localFile = new File(downloadMusicEntity.getSaveDirPath(), downloadMusicEntity.getFileName());
			if (localFile.exists()) {
				fullPath = localFile.getAbsolutePath();
			} else {
				// Deleting the record keeps the database in line with the file system, so later
				// lookups see no record instead of a dead path.
				deleteByDownloadId(String.valueOf(audioId));
			}
		}
		return fullPath;
	}

	/**
	 * 删除下载任务
	 *
	 * @param downloadId 下载任务标识，音频表音频标识
	 */
	public void deleteByDownloadId(String downloadId) {
		GreenDownloadMusicEntity greenDownloadMusicEntity = queryByDownloadId(downloadId);
		if (greenDownloadMusicEntity != null) {
			// Deletes by primary key, so the row is found by downloadId first; an unknown id
			// deletes nothing.
			downloadMusicDao.deleteByKey(greenDownloadMusicEntity.getId());
		}
	}

	//查找第一条数据
	public GreenDownloadMusicEntity queryByDownloadId(String downloadId) {
		// limit(1) means at most one row comes back, so unique() returns that row or null even if
		// several rows share the downloadId.
		return downloadMusicDao.queryBuilder()
				.where(GreenDownloadMusicEntityDao.Properties.DownloadId.eq(downloadId))
				.limit(1)
				.build()
				.unique();
	}

	//插入或者更新
	public void save(GreenDownloadMusicEntity downloadEntity) {
		if (downloadEntity == null) {
			return;
		}
		GreenDownloadMusicEntity temp = queryByDownloadId(downloadEntity.getDownloadId());
		if (temp == null) {
			downloadMusicDao.insert(downloadEntity);
		} else {
			// Copying the stored primary key onto the given entity makes update overwrite that row
			// with all of the caller's fields.
			downloadEntity.setId(temp.getId());
			downloadMusicDao.update(downloadEntity);
		}
	}

	public List<GreenDownloadMusicEntity> loadAll() {
		return downloadMusicDao.loadAll();
	}

	public void deleteEntity(GreenDownloadMusicEntity downloadMusicEntity) {
		deleteByDownloadId(downloadMusicEntity.getDownloadId());
	}

	/**
	 * 所有已经下载完成的任务实体
	 *
	 * @return 已经完成下载的任务实体集合
	 */
	public List<GreenDownloadMusicEntity> loadCompletedEntities() {
		return downloadMusicDao.queryBuilder()
				.where(GreenDownloadMusicEntityDao.Properties.DownloadStatus.eq(DownloadEvent.STATUS_FINISH)).build().list();
	}

	/**
	 * 以音频标识为专辑标识，去除下载完成的重复专辑标识的唯一音频
	 *
	 * @return 唯一音频集合
	 */
	public List<GreenDownloadMusicEntity> loadUniqueCompleted() {
		List<GreenDownloadMusicEntity> uniqueCompletedEntities = new ArrayList<>();
		List<GreenDownloadMusicEntity> completedEntities = loadCompletedEntities();
		if (completedEntities != null && !completedEntities.isEmpty()) {
			// Keeps the first record seen for each audioId in query order; for audioIds 5, 5, 7
			// the result holds the first 5 and the 7.
			uniqueCompletedEntities.add(completedEntities.get(0));
			if (completedEntities.size() > 1) {
				for (int i = 1; i < completedEntities.size(); i++) {
					GreenDownloadMusicEntity temp = completedEntities.get(i);
					boolean isContain = false;
					for (GreenDownloadMusicEntity uniqueCompletedEntity : uniqueCompletedEntities) {
						// A later record is skipped when any kept record's getAudioId() == its
						// own.
						if (uniqueCompletedEntity.getAudioId() == temp.getAudioId()) {
							isContain = true;
							break;
						}
					}
					if (!isContain) {
						uniqueCompletedEntities.add(temp);
					}
				}
			}
		}
		return uniqueCompletedEntities;
	}

	/**
	 * 以音频标识为专辑标识，同时已经完成，则返回对应的音频实体集合
	 *
	 * @param audioId 音频标识
	 * @return 已经下载完成的音频实体集合
	 */
	public List<GreenDownloadMusicEntity> loadCompletedByAudioId(int audioId) {

		return downloadMusicDao.queryBuilder()
				.where(GreenDownloadMusicEntityDao.Properties.AudioId.eq(audioId),
						GreenDownloadMusicEntityDao.Properties.DownloadStatus.eq(DownloadEvent.STATUS_FINISH))
				.build()
				.list();

	}

	/**
	 * 返回所有未完成的任务集合
	 *
	 * @return 未完成的列表
	 */
	public List<GreenDownloadMusicEntity> loadUnfinished() {
		return downloadMusicDao.queryBuilder()
				.where(GreenDownloadMusicEntityDao.Properties.DownloadStatus.notEq(DownloadEvent.STATUS_FINISH))
				.build()
				.list();
	}

	/**
	 * 是否存在活动的任务
	 *
	 * @return 需要下载的任务集合，表示存在
	 */
	public boolean hasActiveTasks() {
		List<GreenDownloadMusicEntity> greenDownloadMusicEntities = downloadMusicDao.queryBuilder()
				.whereOr(GreenDownloadMusicEntityDao.Properties.DownloadStatus.eq(DownloadEvent.STATUS_DOWNLOADING),
						GreenDownloadMusicEntityDao.Properties.DownloadStatus.eq(0),
						GreenDownloadMusicEntityDao.Properties.DownloadStatus.eq(DownloadEvent.STATUS_WAIT))
				.build()
				.list();

		return greenDownloadMusicEntities != null && !greenDownloadMusicEntities.isEmpty();

	}

	public List<GreenDownloadMusicEntity> loadAllEntities() {
		return downloadMusicDao.queryBuilder().build().list();
	}

	/**
	 * 返回该专辑所有未完成的任务集合
	 *
	 * @return 未完成的列表
	 */
	public List<GreenDownloadMusicEntity> loadNotCompleted(int audioId) {
		return downloadMusicDao.queryBuilder()
				.where(GreenDownloadMusicEntityDao.Properties.AudioId.eq(audioId),
						GreenDownloadMusicEntityDao.Properties.DownloadStatus.notEq(DownloadEvent.STATUS_FINISH))
				.build()
				.list();
	}

	public int getDownloadStatus(String downloadId) {
		GreenDownloadMusicEntity entity = queryByDownloadId(downloadId);
		// -1 is returned when no record exists for the id.
		int status = -1;
		if (entity != null) {
			status = entity.getDownloadStatus();
		}
		return status;
	}

	/**
	 * 是否允许移动网络下载
	 *
	 * @return true：允许4G下载，false：禁止
	 */
	public boolean canDownloadOn4G() {

		SettingEntity settingEntity = getSettingEntity();
		// A missing setting row or an empty settingInfo means mobile download is not allowed.
		if (settingEntity != null && !TextUtils.isEmpty(settingEntity.getSettingInfo())) {
			try {
				// The settingInfo text is parsed as JSON into SettingInfo; any parse exception is
				// caught and the method returns false.
				SettingInfo settingInfo = GsonUtils.fromJson(settingEntity.getSettingInfo(), SettingInfo.class);
				if (settingInfo != null && settingInfo.canLookAt4G) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}


	/**
	 * 获取用户配置信息
	 *
	 * @return 用户配置
	 */
	public SettingEntity getSettingEntity() {
		GreenSettingEntityDao greendaoSettingEntityDao = daoSession.getGreenSettingEntityDao();
		// The setting row is the one stored for the current token, so a missing token row yields
		// null.
		GreenSettingEntity unique = greendaoSettingEntityDao.queryBuilder().where(GreenSettingEntityDao.Properties.Token.eq(getToken())).limit(1).build().unique();
		if (unique == null) {
			return null;
		} else {
			SettingEntity temp = new SettingEntity();
			// Only settingInfo and userId are copied onto the returned entity.
			temp.setSettingInfo(unique.getSettingInfo());
			temp.setUserId(unique.getUserId());
			return temp;
		}
	}

	/**
	 * 获取utag
	 *
	 * @return 设置utag
	 */
	public String getToken() {
		return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getUtag();
	}


}
