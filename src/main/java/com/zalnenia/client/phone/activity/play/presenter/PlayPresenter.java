/*
 * Connects a PlayView to a PlayDataRepository. Each load method forwards its arguments to the
 * repository with the presenter itself as the callback, and each callback method passes its result
 * to the view unchanged. findLatestSeasonId is the one piece of local logic: it reads stored play
 * records instead of calling the network. release clears the repository's subscription containers.
 */
package com.zalnenia.client.phone.activity.play.presenter;

import com.zalnenia.client.phone.activity.play.data.PlayDataCallback;
import com.zalnenia.client.phone.activity.play.data.PlayDataRepository;
import com.zalnenia.client.phone.activity.play.view.PlayView;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.library.bean.sing.SingBindEntity;
import com.zalnenia.library.bean.video.DramaInfoEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayPresenter implements PlayDataCallback {
    private PlayView view;

    /**
     * Created along with the presenter and kept for its whole life, so subscriptions from every
     * load share this repository's containers.
     */
    private PlayDataRepository repository = new PlayDataRepository();

    public PlayPresenter(PlayView view) {
        this.view = view;
    }

    public void loadSpanIps(int ipId) {
        repository.getSpanIpList(ipId, this);
    }

    public void loadBatchDramas(String seasonIds, int actionType) {
        repository.getBatchDramas(seasonIds, actionType, this);
    }

    public void loadDramaInfo(int dramaId) {
        repository.getDramaInfo(dramaId, this);
    }

    public void loadPlayStats(String param) {
        repository.getPlayStats(param, this);
    }

    public void judgeAccompany(int dramaId, int sourceId) {
        repository.judgeAccompany(dramaId, sourceId, this);
    }

    public void loadEpisodes(boolean isSeriesUpdate, int seasonId, int pagerIndex, int pagerCount) {
        repository.getEpisodeData(isSeriesUpdate, seasonId, pagerIndex, pagerCount, this);
    }

    public void loadEpisodesWithCount(boolean isSeriesUpdate, int seasonId, int pagerIndex, int pagerCount, int ageId) {
        repository.getEpisodeDataWithCount(isSeriesUpdate, seasonId, pagerIndex, pagerCount, ageId, this);
    }

    public void loadVideosByIp(boolean isSeriesUpdate, int pagerIndex, int pagerCount, int ageId, int ipId) {
        repository.getVideosByIp(isSeriesUpdate, pagerIndex, pagerCount, ageId, ipId, this);
    }

    public void loadIpContent(int ipId, int actionType) {
        repository.getIpContent(ipId, actionType, this);
    }

    public void notifyActive() {
        repository.notifyActive();
    }

    /**
     * 获取本地的最近播放的剧集
     * @return
     */
    public int findLatestSeasonId(int ipId,String dramaId) {
        PlayRecordUtils recordUtils = PlayRecordUtils.getInstance();

        // Records are narrowed by ip, drama and the repository's cache key, so records stored
        // under another key are not found.
        List<GreenPlayRecord> records = recordUtils.findRecordsBySeasons(ipId, dramaId, repository.getCacheKey());

        //本地不存在
        if (null == records || records.isEmpty()) {
            // Returns 0 when there is no local record, and a null list gives the same result as an
            // empty one.
            return 0;
        }

        //排序
        Collections.sort(records, new Comparator<GreenPlayRecord>() {
            @Override
            public int compare(GreenPlayRecord lhs, GreenPlayRecord rhs) {
                return compareRecords(lhs, rhs);
            }

            // Sorts by id, highest first. For ids 3, 7 and 5, comparing lhs 7 with rhs 3 gives -1,
            // so 7 sorts first. Comparing instead of subtracting gives a correct sign for any pair
            // of long ids.
            private int compareRecords(GreenPlayRecord lhs, GreenPlayRecord rhs) {
                long rhsId = rhs.getId();
                long lhsId = lhs.getId();
                if (rhsId < lhsId) {
                    return -1;
                } else {
                    return (rhsId == lhsId) ? 0 : 1;
                }
            }
        });


        //获取排序后的第一条记录
        GreenPlayRecord maxRecord = records.get(0);

        // The record with the largest id supplies the season. The list is sorted in place to find
        // that record.
        return maxRecord.getSeasonId();
    }

    /**
     * Empty, so a request that reports failure only through error(), such as getIpContent, leaves
     * the view unchanged.
     */
    @Override
    public void error() {

    }

    @Override
    public void onEpisodes(List<EpisodeEntity> episodes) {
        view.onEpisodes(episodes);
    }

    @Override
    public void onLoadFailed(Throwable t) {
        view.onLoadFailed(t);
    }

    @Override
    public void onDramaInfo(DramaInfoEntity dramaInfoEntity) {
        view.onDramaInfo(dramaInfoEntity);
    }

    @Override
    public void onAccompanyJudged(SingBindEntity singBindEntity) {
        view.onAccompanyJudged(singBindEntity);
    }

    @Override
    public void onIpContent(IpContentEntity ipContentEntity) {
        view.onIpContent(ipContentEntity);
    }

    @Override
    public void onTotalDuration(long totalDuration) {
        view.onTotalDuration(totalDuration);
    }

    /**
     * release disposables
     */
    public void release(){
        // Clears through the inherited clearDisposables first, then through clearAllDisposables,
        // which clears both of the repository's containers.
        repository.clearDisposables();
        repository.clearAllDisposables();
    }
}
