/*
 * Keeps download records in a greenDAO session: one GreenDownLoad row per episode, matched by vid,
 * and one GreenDownLoadSeason row per season, matched by ipId and seasonId. Writes go through
 * saveEpisode or deleteEpisode. These then either recompute the season row from all episodes of
 * that season (updateSeasonFromEpisodes, then saveSeason) or remove it when none are left.
 * Statuses are plain ints: active lists select 1 or 2, unfinished lists exclude 3, and the season
 * total treats 4 separately. Completed checks go through isFileDownloaded, which deletes a status
 * 3 row whose file is gone, so query-style methods can change the database.
 */
package com.zalnenia.client.phone.utils.download;

import android.text.TextUtils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenDownLoadSeason;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.greendao.gen.GreenDownLoadDao;
import com.zalnenia.client.phone.greendao.gen.GreenDownLoadSeasonDao;
import com.zalnenia.client.phone.utils.GreenVipManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadRecordManager {
    private static DownloadRecordManager instance = null;

    private DownloadRecordManager() {
    }


    /**
     * Creates the instance on the first call. Construction reads the application's DaoSession, so
     * the application must be initialised first.
     */
    public static DownloadRecordManager getInstance() {
        if (instance == null) {
            synchronized (DownloadRecordManager.class) {
                instance = new DownloadRecordManager();
            }
        }
        return instance;
    }

    private final DaoSession daoSession = ZalneNiaApplication.getInstance().getDaoSession();

    /**
     * A null or empty vid returns null without querying. Otherwise limit(1) makes unique() return
     * the first match or null.
     */
    public GreenDownLoad getByVid(String vid) {
        if (TextUtils.isEmpty(vid)) return null;

        return daoSession.getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.Vid.eq(vid)).limit(1).build().unique();
    }

    public GreenDownLoad getByEpisodeId(int episodeId) {
        return daoSession.getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.EpisodeId.eq(episodeId)).limit(1).build().unique();
    }

    public List<GreenDownLoadSeason> listSeasons() {
        // Newest row id first.
        return daoSession.getGreenDownLoadSeasonDao().queryBuilder().orderDesc(GreenDownLoadSeasonDao.Properties.Id).build().list();
    }

    public List<GreenDownLoadSeason> listActiveSeasons() {
        // Seasons at status 1 or 2, oldest row id first.
        return daoSession.getGreenDownLoadSeasonDao().queryBuilder()
                .whereOr(GreenDownLoadSeasonDao.Properties.MStatus.eq(1), GreenDownLoadSeasonDao.Properties.MStatus.eq(2))
                .orderAsc(GreenDownLoadSeasonDao.Properties.Id)
                .build().list();
    }

    public List<GreenDownLoad> listUnfinishedEpisodes() {
        // Every episode not at status 3, including status 4 rows, oldest row id first.
        return daoSession.getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.MStatus.notEq(3)).orderAsc(GreenDownLoadDao.Properties.Id).build().list();
    }

    /**
     * Upsert keyed by vid. When a row exists, the caller's object is changed in place to take that
     * row's id and identity fields (ip, season, episode, covers, title, vid). Only the fields not
     * copied, such as status, progress and save path, take new values. In both cases the season
     * row is recomputed afterwards.
     */
    public void saveEpisode(GreenDownLoad episode) {
        GreenDownLoadDao dao = daoSession.getGreenDownLoadDao();
        GreenDownLoad greenDownLoad = dao.queryBuilder().where(GreenDownLoadDao.Properties.Vid.eq(episode.getVid())).limit(1).build().unique();
        if (greenDownLoad == null) {
            dao.insert(episode);
        } else {
            episode.setId(greenDownLoad.getId());
            episode.setIpId(greenDownLoad.getIpId());
            episode.setSeasonId(greenDownLoad.getSeasonId());
            episode.setSeasonName(greenDownLoad.getSeasonName());
            episode.setSeasonCoverUrl(greenDownLoad.getSeasonCoverUrl());
            episode.setEpisodeId(greenDownLoad.getEpisodeId());
            episode.setEpisodeCoverUrl(greenDownLoad.getEpisodeCoverUrl());
            episode.setEpisodeTitle(greenDownLoad.getEpisodeTitle());
            episode.setVid(greenDownLoad.getVid());
            dao.update(episode);
        }
        updateSeasonFromEpisodes(episode);
    }

    /**
     * Builds a fresh season record from the episodes stored under this season id and hands it to
     * saveSeason, which matches it by ipId and seasonId.
     */
    private void updateSeasonFromEpisodes(GreenDownLoad episode) {
        List<GreenDownLoad> episodes = listEpisodesBySeason(episode.getSeasonId());
        GreenDownLoadSeason seasonRecord = new GreenDownLoadSeason();
        // With no episodes, the season gets status 2 and progress 0, with its details taken from
        // the given episode.
        if (episodes == null || episodes.size() == 0) {
            seasonRecord.setMStatus(2);
            seasonRecord.setMProgress(0);
            //以上为初始默认值
            seasonRecord.setIpId(episode.getIpId());
            seasonRecord.setIpName(episode.getIpName());
            seasonRecord.setSeasonId(episode.getSeasonId());
            seasonRecord.setSeasonCoverUrl(episode.getSeasonCoverUrl());
            seasonRecord.setSeasonName(episode.getSeasonName());
            seasonRecord.setMSavePath(episode.getMSavePath());
        } else {

            //并发和等待，并发优先级高于等待状态 如果有等待，状态为等待
            int status = 2;
            //等待数量，等比较出的总状态相同，以它判断是否有等待状态
            int waitingCount = 0;
            //状态为4的集数量，无等待时以它判断季是否为状态4
            int errorCount = 0;
            int totalProgress = 0;
            // Any status 1 episode makes the season status 1. Statuses 1 and 2 both count as
            // waiting and 4 counts as error; any other status adds only its progress.
            for (int i = 0; i < episodes.size(); i++) {
                GreenDownLoad item = episodes.get(i);
                if (item.getMStatus() == 1) {
                    status = 1;
                    waitingCount += 1;
                } else if (item.getMStatus() == 2) {
                    waitingCount += 1;
                } else if (item.getMStatus() == 4) {
                    errorCount += 1;
                }
                totalProgress += item.getMProgress();
            }
            // Example: statuses 3, 2, 4 with progress 100, 40, 0 give waiting 1 and error 1, so
            // status stays 2 and progress is 140 / 3 = 46 by integer division. Statuses 3 and 4
            // with 100 and 0 give status 4 and progress 50. All status 3 gives status 3 with
            // progress forced to 100.
            if (waitingCount == 0 && errorCount == 0) {
                status = 3;
                totalProgress = 100;
            } else {
                status = waitingCount == 0 ? 4 : status;
                totalProgress = totalProgress / episodes.size();

            }
            // The list is sorted by Sortby ascending, so index 0 is the lowest-sorted episode, and
            // it supplies the season's descriptive fields.
            GreenDownLoad lastEpisode = episodes.get(0);
            //如果该季有任意下载列表，可以取出一个剧集用于对季赋值很多值
            seasonRecord.setMStatus(status);
            seasonRecord.setMProgress(totalProgress);
            //以上为初始默认值
            seasonRecord.setIpId(lastEpisode.getIpId());
            seasonRecord.setIpName(lastEpisode.getIpName());
            seasonRecord.setSeasonId(lastEpisode.getSeasonId());
            seasonRecord.setSeasonCoverUrl(lastEpisode.getSeasonCoverUrl());
            seasonRecord.setSeasonName(lastEpisode.getSeasonName());
            seasonRecord.setMSavePath(lastEpisode.getMSavePath());
        }
        saveSeason(seasonRecord);
    }

    public List<GreenDownLoad> listEpisodesBySeason(int seasonId) {
        return daoSession.getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.SeasonId.eq(seasonId)).orderAsc(GreenDownLoadDao.Properties.Sortby).build().list();
    }

    /**
     * Returns completed rows of the season in Sortby order, keeping only those whose file still
     * exists. Rows with a missing file are deleted by isFileDownloaded during the loop.
     */
    public List<GreenDownLoad> listCompletedEpisodes(int seasonId) {
        List<GreenDownLoad> list = daoSession.getGreenDownLoadDao().queryBuilder()
                .where(GreenDownLoadDao.Properties.SeasonId.eq(seasonId), GreenDownLoadDao.Properties.MStatus.eq(3))
                .orderAsc(GreenDownLoadDao.Properties.Sortby).build().list();
        List<GreenDownLoad> completedEpisodes = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (GreenDownLoad episode : list) {
                if (isFileDownloaded(episode)) {
                    completedEpisodes.add(episode);
                }
            }
        }
        return completedEpisodes;
    }

    //记录季的数据 初始化季时也用,有数据做更新，无数据则插入。
    public void saveSeason(GreenDownLoadSeason seasonRecord) {
        // When a row with the same ipId and seasonId exists, its id and descriptive fields
        // overwrite the incoming ones. So name, cover and save path stay as first inserted, and
        // only status and progress change.
        GreenDownLoadSeasonDao dao = daoSession.getGreenDownLoadSeasonDao();
        GreenDownLoadSeason seasonData = dao.queryBuilder().where(GreenDownLoadSeasonDao.Properties.IpId.eq(seasonRecord.getIpId()), GreenDownLoadSeasonDao.Properties.SeasonId.eq(seasonRecord.getSeasonId())).limit(1).build().unique();
        if (seasonData == null) {
            dao.insert(seasonRecord);
        } else {
            seasonRecord.setId(seasonData.getId());
            seasonRecord.setIpId(seasonData.getIpId());
            seasonRecord.setIpName(seasonData.getIpName());
            seasonRecord.setSeasonId(seasonData.getSeasonId());
            seasonRecord.setSeasonCoverUrl(seasonData.getSeasonCoverUrl());
            seasonRecord.setSeasonName(seasonData.getSeasonName());
            seasonRecord.setMSavePath(seasonData.getMSavePath());
            //以上为初始默认值
            seasonRecord.setMProgress(seasonRecord.getMProgress());
            seasonRecord.setMStatus(seasonRecord.getMStatus());
            dao.update(seasonRecord);
        }
    }

    /**
     * With several status 1 rows, limit(1) returns just one of them.
     */
    public GreenDownLoad getDownloading() {
        return daoSession.getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.MStatus.eq(1)).limit(1).build().unique();
    }

    /**
     * Returns the oldest status 2 episode whose paid value GreenVipManager does not restrict, or
     * null when none qualifies. Restricted rows are skipped, not changed.
     */
    public GreenDownLoad getNextPending() {
        List<GreenDownLoad> list = daoSession.getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.MStatus.eq(2)).orderAsc(GreenDownLoadDao.Properties.Id).build().list();
        if (list != null && !list.isEmpty()) {
            for (GreenDownLoad item : list) {
                if (!GreenVipManager.getInstance().isVipRestricted(item.getPaid())) {
                    return item;
                }
            }
        }
        return null;
    }

    public List<GreenDownLoad> listActiveEpisodesBySeason(int seasonId) {
        // The where and whereOr conditions combine with AND: the season id must match and the
        // status must be 1 or 2.
        return daoSession.getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.SeasonId.eq(seasonId)).whereOr(GreenDownLoadDao.Properties.MStatus.eq(1), GreenDownLoadDao.Properties.MStatus.eq(2)).orderAsc(GreenDownLoadDao.Properties.Id).build().list();
    }

    /**
     * Deletes the row by vid, then removes the season when no episodes remain or recomputes it
     * otherwise. The season lookup uses the passed object's ids even when no row was found.
     */
    public void deleteEpisode(GreenDownLoad episode) {
        GreenDownLoadDao dao = daoSession.getGreenDownLoadDao();
        GreenDownLoad greenDownLoad = dao.queryBuilder().where(GreenDownLoadDao.Properties.Vid.eq(episode.getVid())).limit(1).build().unique();
        if (greenDownLoad != null) {
            dao.deleteByKey(greenDownLoad.getId());
        }
        List<GreenDownLoad> episodes = listEpisodesBySeason(episode.getSeasonId());
        if (episodes == null || episodes.isEmpty()) {
            GreenDownLoadSeason seasonRecord = new GreenDownLoadSeason();
            seasonRecord.setIpId(episode.getIpId());
            seasonRecord.setSeasonId(episode.getSeasonId());
            deleteSeason(seasonRecord);
        } else {
            updateSeasonFromEpisodes(episode);
        }
    }

    /**
     * Removes the season row matched by ipId and seasonId, then every episode with that season id
     * whatever its ipId. Each episode is re-queried by vid before deletion.
     */
    public void deleteSeason(GreenDownLoadSeason seasonRecord) {
        GreenDownLoadSeasonDao dao = daoSession.getGreenDownLoadSeasonDao();
        GreenDownLoadSeason seasonData = dao.queryBuilder().where(GreenDownLoadSeasonDao.Properties.IpId.eq(seasonRecord.getIpId()), GreenDownLoadSeasonDao.Properties.SeasonId.eq(seasonRecord.getSeasonId())).limit(1).build().unique();
        if (seasonData != null) {
            dao.deleteByKey(seasonData.getId());
        }
        List<GreenDownLoad> episodes = listEpisodesBySeason(seasonRecord.getSeasonId());
        if (episodes != null && !episodes.isEmpty()) {
            GreenDownLoadDao episodeDao = daoSession.getGreenDownLoadDao();
            for (GreenDownLoad episode : episodes) {
                GreenDownLoad greenDownLoad = episodeDao.queryBuilder().where(GreenDownLoadDao.Properties.Vid.eq(episode.getVid())).limit(1).build().unique();
                if (greenDownLoad != null) {
                    episodeDao.deleteByKey(greenDownLoad.getId());
                }
            }
        }
    }

    /**
     * Any exception during the query gives false. No matching row gives null, which
     * isFileDownloaded also turns into false.
     */
    public boolean isEpisodeDownloaded(int episodeId) {
        try {
            GreenDownLoad item = daoSession.getGreenDownLoadDao().queryBuilder()
                    .where(GreenDownLoadDao.Properties.EpisodeId.eq(episodeId), GreenDownLoadDao.Properties.MStatus.eq(3))
                    .limit(1).build().unique();
            return isFileDownloaded(item);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isVidDownloaded(String vid) {
        // A row that exists but is not at status 3 gives false and is left in place.
        return isFileDownloaded(getByVid(vid));
    }

    /**
     * Every completed row is checked before answering, so all stale rows of the season are
     * deleted, not just the first.
     */
    public boolean hasDownloadedEpisodes(int seasonId) {
        List<GreenDownLoad> list = daoSession.getGreenDownLoadDao().queryBuilder()
                .where(GreenDownLoadDao.Properties.SeasonId.eq(seasonId), GreenDownLoadDao.Properties.MStatus.eq(3))
                .build().list();
        if (list != null && !list.isEmpty()) {
            List<GreenDownLoad> validList = new ArrayList<>();
            for (GreenDownLoad item : list) {
                if (isFileDownloaded(item)) {
                    validList.add(item);
                }
            }
            return !validList.isEmpty();
        }
        return false;
    }

    /**
     * True only for a status 3 record whose non-empty save path exists on disk. A status 3 record
     * failing either test is removed through deleteEpisode, which also updates or removes its
     * season. Null and other statuses return false with no change.
     */
    public boolean isFileDownloaded(GreenDownLoad record) {
        if (record != null && record.getMStatus() == 3) {
            if (!TextUtils.isEmpty(record.getMSavePath())) {
                File file = new File(record.getMSavePath());
                if (file.exists()) {
                    return true;
                }
            }
            // 已完成但文件不存在时删除该记录
            deleteEpisode(record);
        }
        return false;
    }

    /**
     * Matches on seasonId alone, without ipId, unlike saveSeason and deleteSeason.
     */
    public boolean hasSeason(String seasonId) {
        GreenDownLoadSeason season = daoSession.getGreenDownLoadSeasonDao().queryBuilder()
                .where(GreenDownLoadSeasonDao.Properties.SeasonId.eq(seasonId)).limit(1).build().unique();
        return season != null;
    }
}
