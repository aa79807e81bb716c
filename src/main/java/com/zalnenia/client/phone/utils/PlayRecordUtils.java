/*
 * Keeps the current user's play history in a local greenDAO table and syncs it with the server.
 * savePlayRecord always writes the row locally through saveRecord. When a token and a network are
 * present, it also posts that single record, and a "success" reply stores it again flagged as
 * sent. uploadUnsentRecords posts up to 20 unsent rows, flags them on success and then calls
 * itself again while the network is up. fetchPlayRecords stores server history flagged as sent.
 * saveRecord keeps one row per token, IP id and season, so replaying a season replaces its older
 * row. A separate Duration table holds one day's play time.
 */
package com.zalnenia.client.phone.utils;

import android.text.TextUtils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.Duration;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.greendao.gen.DurationDao;
import com.zalnenia.client.phone.greendao.gen.GreenPlayRecordDao;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FeedBackUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 播放纪录工具
 */
public class PlayRecordUtils {

    /**
     * Both DAO handles come from the application's shared DaoSession when the singleton is built,
     * so every method works on the same database.
     */
    private final GreenPlayRecordDao greenPlayRecordDao;
    private final DaoSession daoSession;
    private static PlayRecordUtils instance;

    private PlayRecordUtils() {
        daoSession = ZalneNiaApplication.getInstance().getDaoSession();
        greenPlayRecordDao = daoSession.getGreenPlayRecordDao();
    }

    /**
     * Creates the single instance on the first call, checking again inside the class lock so two
     * threads racing that first call do not each build one.
     */
    public static PlayRecordUtils getInstance() {
        if (instance == null) {
            synchronized (PlayRecordUtils.class) {
                if (instance == null) {
                    instance = new PlayRecordUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 上传获取到的未上传的历史记录
     *
     * @param list
     */
    public void uploadPlayRecords(List<PlayRecordEntity> list) {
        // Posts the given list with the current token. The observer only forwards to its base
        // class, so no local row is flagged as sent here, unlike postRecords.
        RetrofitManager.getInstance().postPlayRecord(getToken(), list, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                MsgInfo msgInfo = (MsgInfo) value;
                super.onNext(msgInfo);

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 保存播放记录一条集数对应一条记录，增量更新策略
     */
    public void savePlayRecord(int ipId, int seasonId, int episodeId, String vid, String seasonName, String coverUrl,
                               long duration, long date, long dateStart, long dateEnd, int languageType, String ipName, String headImg,
                               int entrance, int sort, int... origins) {
        String token = getToken();//token可用性
        // Only the first extra origin value counts; with none passed, the source stays 0.
        int origin = 0;
        if (origins != null && origins.length > 0) {
            origin = origins[0];
        }
        // Both a non-empty token and an available network are required to upload; if either is
        // missing, the record is only stored locally, still flagged unsent, for
        // uploadUnsentRecords to pick up later.
        if (!TextUtils.isEmpty(token) && NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {//是否有网络
            //有网络则上传到服务器
            PlayRecordEntity playRecordEntity = new PlayRecordEntity();
            playRecordEntity.setIpId(ipId);
            playRecordEntity.setDmId(episodeId);
            playRecordEntity.setVdId(seasonId);
            playRecordEntity.setVid(vid);
            playRecordEntity.setVdName(seasonName);
            playRecordEntity.setVdCvUrl(coverUrl);
            playRecordEntity.setDuration(duration);//播放时长
            // The play time travels as the decimal string of date, and saveSentRecord later parses
            // it back with Long.parseLong to build the yyyy-MM-dd day.
            playRecordEntity.setPlayTime(date + "");//播放时间
            playRecordEntity.setPointTime(dateStart);//播放起点
            // dateEnd is sent twice: as the string play id and as the numeric play start. For
            // example, 1500 becomes "1500" and 1500.
            playRecordEntity.setPlayId(dateEnd + "");//播放终点
            playRecordEntity.setPlayStart(dateEnd);
            playRecordEntity.setLang(languageType);
            playRecordEntity.setEntrance(entrance);
            playRecordEntity.setIpName(ipName);
            playRecordEntity.setHeadImg(headImg);
            playRecordEntity.setSource(origin);
            playRecordEntity.setDmSortby(sort);
            List<PlayRecordEntity> list = new ArrayList<>();
            list.add(playRecordEntity);
            //保存到本地
            GreenPlayRecord greenPlayRecord = new GreenPlayRecord(null, ipId, seasonId, vid, seasonName, coverUrl, episodeId, duration,
                    getUserId(), false, date + "",
                    DateUtils.longToString(date, "yyyy-MM-dd"), languageType, dateEnd, dateEnd + "", headImg, ipName, entrance, origin, sort);
            // The row is saved unsent before the request goes out, so it survives if the post
            // fails; on success, saveSentRecord writes a sent copy over it through the same season
            // match.
            saveRecord(greenPlayRecord);//保存到数据库中
            // single=true makes a successful reply rebuild the row from this one-element list
            // instead of flagging database rows.
            postRecords(list, null, true);
        } else {
            //否则仅保存在本地
            GreenPlayRecord greenPlayRecord = new GreenPlayRecord(null, ipId, seasonId, vid, seasonName, coverUrl, episodeId, duration,
                    getUserId(), false, date + "", DateUtils.longToString(date, "yyyy-MM-dd"),
                    languageType, dateEnd, dateEnd + "", headImg, ipName, entrance, origin, sort);
            saveRecord(greenPlayRecord);//保存到数据库中
        }
    }

    /**
     * 如有网络则上传未上传的历史记录
     */
    public void uploadUnsentRecords() {
        // queryRecords returns at most 20 unsent rows, so a backlog is sent in batches, with
        // markRecordsSent starting the next batch.
        List<GreenPlayRecord> list = queryRecords(getUserId(), false);
        if (list == null || list.size() == 0) {
            return;
        }
        List<PlayRecordEntity> entities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PlayRecordEntity playRecordEntity = new PlayRecordEntity();
            playRecordEntity.setIpId(list.get(i).getIpId());
            playRecordEntity.setDmId(list.get(i).getEpisodeId());
            playRecordEntity.setVdId(list.get(i).getSeasonId());
            playRecordEntity.setVid(list.get(i).getVid());
            playRecordEntity.setVdName(list.get(i).getSeasonName());
            playRecordEntity.setVdCvUrl(list.get(i).getCoverUrl());
            playRecordEntity.setDuration(list.get(i).getDuration());//播放时长
            playRecordEntity.setPlayTime(list.get(i).getDate());//播放时间
            playRecordEntity.setPlayId(list.get(i).getPlayId());
            playRecordEntity.setPlayStart(list.get(i).getPlayStart());
            playRecordEntity.setLang(list.get(i).getLang());
            playRecordEntity.setHeadImg(list.get(i).getHeadImg());
            playRecordEntity.setIpName(list.get(i).getIpName());
            playRecordEntity.setEntrance(list.get(i).getType());
            playRecordEntity.setSource(list.get(i).getSource());
            playRecordEntity.setDmSortby(list.get(i).getDmSortby());
            entities.add(playRecordEntity);
        }
        // The original database rows are passed along so that a successful reply can flag exactly
        // these rows as sent.
        postRecords(entities, list, false);
    }

    /**
     * 上传播放记录
     *
     * @param entities
     */
    private void postRecords(List<PlayRecordEntity> entities, List<GreenPlayRecord> list, boolean single) {
        saveFeedbackLog("postPlayRecord: isSingle: " + single);
        RetrofitManager.getInstance().postPlayRecord(getToken(), entities, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                MsgInfo msgInfo = (MsgInfo) value;
                super.onNext(msgInfo);
                // A single upload has no database rows to flag, so its entity is turned back into
                // a sent row. A batch flags the rows it was built from.
                if (single) {
                    saveSentRecord(msgInfo, entities);
                } else {
                    markRecordsSent(msgInfo, list);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                // A failed post is only logged; the rows keep their unsent flag and are retried by
                // the next uploadUnsentRecords.
                super.onError(e);
                saveFeedbackLog("postPlayRecord onError e: " + e.toString());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 本地标记上传成功的纪录
     *
     * @param list
     */
    private void markRecordsSent(MsgInfo msgInfo, List<GreenPlayRecord> list) {
        // With no reply, nothing is flagged, and the rows stay unsent.
        if (msgInfo == null) {
            return;
        }
        // Only a reply whose msg is exactly "success" flags the batch. Each row is then saved
        // again with hasSend true, and the next batch of up to 20 is sent while the network is
        // still available, so the loop ends when no unsent rows remain or the network drops.
        if (msgInfo.msg.equals("success")) {
            for (int i = 0; i < list.size(); i++) {
                GreenPlayRecord playRecordEntity = list.get(i);
                playRecordEntity.setHasSend(true);
                saveRecord(playRecordEntity);
            }
            if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
                uploadUnsentRecords();
            }
        }
    }

    /**
     * 保存服务器成功上传的播放记录
     *
     * @param msgInfo
     * @param entities
     */
    private void saveSentRecord(MsgInfo msgInfo, List<PlayRecordEntity> entities) {
        if (msgInfo == null) {
            return;
        }
        // On success, a fresh row with a null id and hasSend true is built from the uploaded
        // entity. Its day string comes from parsing the play time, so a non-numeric play time
        // would throw NumberFormatException here.
        if (msgInfo.msg.equals("success")) {
            //成功
            PlayRecordEntity playRecordEntity = entities.get(0);
            GreenPlayRecord greenPlayRecord = new GreenPlayRecord(null, playRecordEntity.getIpId(),
                    playRecordEntity.getVdId(), playRecordEntity.getVid(), playRecordEntity.getVdName(),
                    playRecordEntity.getVdCvUrl(), playRecordEntity.getDmId(), playRecordEntity.getDuration(),
                    getUserId(), true, playRecordEntity.getPlayTime(),
                    DateUtils.longToString(Long.parseLong(playRecordEntity.getPlayTime()), "yyyy-MM-dd"),
                    playRecordEntity.getLang(), playRecordEntity.getPlayStart(), playRecordEntity.getPlayId(), playRecordEntity.getHeadImg(),
                    playRecordEntity.getIpName(), playRecordEntity.getEntrance(), playRecordEntity.getSource(), playRecordEntity.getDmSortby());
            saveRecord(greenPlayRecord);//保存到数据库中

        }
    }

    /**
     * 获取历史记录
     */
    public void fetchPlayRecords() {
        // The result is cast to a list of PlayRecordEntity and stored locally; errors are only
        // logged, and the subscribe and complete callbacks do nothing.
        RetrofitManager.getInstance().getPlayRecord(getToken(), new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                List<PlayRecordEntity> list = (List<PlayRecordEntity>) o;
                //保存纪录到本地
                saveFetchedRecords(list);
            }

            @Override
            public void onError(Throwable e) {
                saveFeedbackLog("getPlayRecord onError e: " + e.toString());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * 保存历史记录到本地
     */
    private void saveFetchedRecords(List<PlayRecordEntity> list) {
        // A null or empty server list leaves the local table untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        GreenPlayRecord greenPlayRecord;
        // Walks the list from last to first. Because saveRecord leaves each saved row as the
        // newest by id, element 0 is saved last and ends with the highest id, the order
        // updateSortIds relies on.
        for (int i = list.size() - 1; i >= 0; i--) {
            PlayRecordEntity playRecordEntity = list.get(i);
            greenPlayRecord = new GreenPlayRecord(null, playRecordEntity.getIpId(),
                    playRecordEntity.getVdId(), playRecordEntity.getVid(), playRecordEntity.getVdName(),
                    playRecordEntity.getVdCvUrl(), playRecordEntity.getDmId(), playRecordEntity.getDuration(), getUserId(),
                    true, playRecordEntity.getPlayTime(),
                    DateUtils.longToString(Long.parseLong(playRecordEntity.getPlayTime()), "yyyy-MM-dd"),
                    playRecordEntity.getLang(), playRecordEntity.getPlayStart(), playRecordEntity.getPlayId(), playRecordEntity.getHeadImg(),
                    playRecordEntity.getIpName(), playRecordEntity.getEntrance(), playRecordEntity.getSource(), playRecordEntity.getDmSortby());
            saveRecord(greenPlayRecord);//保存到数据库中
        }
    }

    /**
     * getToken is the login token sent to the server, while getUserId returns the stored utag used
     * to key local rows and durations.
     */
    private String getToken() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
    }

    private String getUserId() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getUtag();
    }

    /**
     * 保存单集播放的时间
     * 方案：同一集播放的各个时段都在一条纪录中，后面的时间覆盖前面的
     */
    public synchronized void saveRecord(GreenPlayRecord entity) {
        //首先在数据库中找到相同单集的播放记录
        GreenPlayRecord record = greenPlayRecordDao.queryBuilder().
                where(GreenPlayRecordDao.Properties.Token.eq(entity.getToken()),
                        GreenPlayRecordDao.Properties.IpId.eq(entity.getIpId()),
                        GreenPlayRecordDao.Properties.SeasonId.eq(entity.getSeasonId())
                ).limit(1).build().unique();
        // With no row yet for this token, IP id and season, the entity's id is cleared so the
        // database assigns a new one.
        if (record == null) {
            //插入
            entity.setId(null);
            greenPlayRecordDao.insert(entity);
        } else {
            //查询倒数第一条
            List<GreenPlayRecord> list = greenPlayRecordDao.queryBuilder()
                    .where(GreenPlayRecordDao.Properties.Token.eq(entity.getToken()))
                    .orderDesc(GreenPlayRecordDao.Properties.Id).build().list();
            // If the matching row already has the highest id for this token, it is updated in
            // place. Otherwise it is deleted and the entity inserted, so a row built with a null
            // id gets a new id after the others. For example, with ids 3 (season A) and 5 (season
            // B), saving season A again deletes 3 and inserts the new row after 5. Exceptions in
            // update or in delete-and-insert are printed and swallowed, so a failed write is
            // silently lost.
            if (list != null && !list.isEmpty() && list.get(0).getId().equals(record.getId())) {
                //同一条，则更新
                entity.setId(record.getId());
                try {
                    greenPlayRecordDao.update(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    //删除旧的，插入新的
                    greenPlayRecordDao.deleteByKey(record.getId());
                    greenPlayRecordDao.insert(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新播放列表中的sortId
     */
    public synchronized List<HomeCustomEntity.ListBean> updateSortIds(List<HomeCustomEntity.ListBean> list, String token) {
        // For each bean, loads the local rows with that token and IP id, newest id first, and
        // raises the bean's sortId to the id of any row whose season is among the bean's vds. For
        // example, sortId 4 with matching rows 9 and 7 becomes 9, and 7 cannot lower it. The given
        // list is changed in place and also returned.
        GreenPlayRecord entity;
        List<GreenPlayRecord> localCacheList;
        //首先，遍历list中的记录
        for (HomeCustomEntity.ListBean bean : list) {
            localCacheList = greenPlayRecordDao.queryBuilder()
                    .where(GreenPlayRecordDao.Properties.Token.eq(token),
                            GreenPlayRecordDao.Properties.IpId.eq(bean.getId())
                    )
                    .orderDesc(GreenPlayRecordDao.Properties.Id).build().list();
            if (localCacheList != null && !localCacheList.isEmpty()) {
                for (int j = 0; j < localCacheList.size(); j++) {
                    entity = localCacheList.get(j);
                    for (HomeCustomEntity.ListBean.VdsBean vdsBean : bean.getVds()) {
                        if (vdsBean.getId() == entity.getSeasonId() && bean.getSortId() < entity.getId()) {
                            bean.setSortId(entity.getId());//仅当当前的sortid小于本地的即认为本地是最新的
                        }
                    }

                }
            }
        }
        return list;
    }

    /**
     * 查询指定各季的播放记录
     *
     * @param ipId
     * @param seasonId 以逗号分隔的季id
     * @param token
     */
    public synchronized List<GreenPlayRecord> findRecordsBySeasons(int ipId, String seasonId, String token) {
        // Entries that fail to parse or parse to 0 are skipped, so "12,abc,0,15" queries only
        // seasons 12 and 15. When nothing matches, the result is null rather than an empty list.
        List<String> vds = Arrays.asList(seasonId.split(","));
        List<GreenPlayRecord> list = null;
        if (!vds.isEmpty()) {
            for (String vd : vds) {
                int vdId = 0;
                try {
                    vdId = Integer.parseInt(vd);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (vdId == 0) {
                    continue;
                }
                GreenPlayRecord record = greenPlayRecordDao.queryBuilder()
                        .where(GreenPlayRecordDao.Properties.Token.eq(token),
                                GreenPlayRecordDao.Properties.IpId.eq(ipId),
                                GreenPlayRecordDao.Properties.SeasonId.eq(vdId)
                        )
                        .build().unique();
                if (record != null) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(record);
                }
            }

        }

        return list;
    }

    /**
     * 查询播放记录
     *
     * @param hasSend 是否已经上传
     */
    public List<GreenPlayRecord> queryRecords(String token, boolean hasSend) {
        // Returns at most 20 rows with no ordering, which is why uploads go out in batches.
        return greenPlayRecordDao.queryBuilder()
                .where(GreenPlayRecordDao.Properties.Token.eq(token),
                        GreenPlayRecordDao.Properties.HasSend.eq(hasSend)
                ).limit(20).build().list();
    }

    /**
     * 删除记录
     *
     * @param token
     */
    public void deleteRecords(String token) {
        // Deletes every row stored under this token, one key at a time.
        List<GreenPlayRecord> list = greenPlayRecordDao.queryBuilder()
                .where(GreenPlayRecordDao.Properties.Token.eq(token))
                .build().list();
        if (list != null && !list.isEmpty()) {
            for (GreenPlayRecord record : list) {
                greenPlayRecordDao.deleteByKey(record.getId());
            }
        }
    }


    public void saveDuration(long duration) {
        DurationDao durationDao = daoSession.getDurationDao();
        // The day key is the server-verified time formatted as yyyy-MM-dd.
        long time = DateUtils.getServerVerifyTimeMillis();
        String formatDate = DateUtils.longToString(time, "yyyy-MM-dd");
        Duration record = durationDao.queryBuilder().where(DurationDao.Properties.Token.eq(getUserId()),
                DurationDao.Properties.FormatDate.eq(formatDate)
        ).limit(1).build().unique();
        // The first save on a new day wipes the whole Duration table, for all tokens and days,
        // before inserting. Later saves that day overwrite the stored value instead of adding to
        // it, so callers pass the running total.
        if (record == null) {
            //插入
            durationDao.deleteAll();//删除所有
            durationDao.insert(new Duration(null, duration, getUserId(), time + "", formatDate));
        } else {
            record.setDuration(duration);
            durationDao.update(record);
        }

    }

    /**
     * 获取播放时长
     */
    public long getDuration(long time) {
        Duration record = daoSession.getDurationDao()
                .queryBuilder()
                .where(DurationDao.Properties.Token.eq(getUserId()),
                        DurationDao.Properties.FormatDate.eq(DateUtils.longToString(time, "yyyy-MM-dd"))
                ).limit(1).build().unique();
        // Returns 0 when there is no row for the current user on the day containing time.
        if (record == null) {
            return 0;
        }
        return record.getDuration();
    }

    /**
     * 删除当前用户的播放时长记录
     */
    public void clearDuration() {
        DurationDao durationDao = daoSession.getDurationDao();
        // Removes only the first matching row for the current user.
        Duration record = durationDao.queryBuilder().where(DurationDao.Properties.Token.eq(getUserId())).limit(1).build().unique();
        if (record != null) {
            durationDao.delete(record);
        }
    }

    /**
     * 播放记录收集日志存储
     *
     * @param str
     */
    private void saveFeedbackLog(String str) {
        // Every entry is prefixed with "PlayRecordUtils: " in the feedback log.
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save("PlayRecordUtils: " + str);
    }


}
