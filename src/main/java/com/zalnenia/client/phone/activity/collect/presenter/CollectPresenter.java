/*
 * Sits between a collection screen and CollectModelImpl. Each public request method passes its
 * arguments to the model, with the presenter itself as the CollectCallback, and each callback
 * hands the result on to the CollectView. Four requests show the view's loading indicator first:
 * the collect list, episodes, audio list and songs. Their four matching callbacks and error() hide
 * it again. All other requests and results leave the indicator alone.
 */
package com.zalnenia.client.phone.activity.collect.presenter;

import com.zalnenia.client.phone.activity.collect.model.CollectModelImpl;
import com.zalnenia.client.phone.activity.collect.view.CollectView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;

import java.util.ArrayList;
import java.util.List;

public class CollectPresenter implements CollectCallback {
    /**
     * Built once in the constructor, so every request from this presenter, and cancel(), go
     * through the same model instance.
     */
    private final CollectModelImpl model;


    /**
     * Receives every result forwarded below, as well as the showLoading2/hideLoading2 calls.
     */
    private CollectView view;

    public CollectPresenter(CollectView view) {
        this.view = view;
        model = new CollectModelImpl();
    }

    /**
     * The batch methods take contentIds as a single String and pass it through unchanged. They
     * show no loading indicator.
     */
    public void batchQueryCollectionById(String token, int collType, String contentIds){
        model.batchQueryCollectionById(token, collType, contentIds, this);
    }

    public void batchQueryCollection(String token, int collType, String contentIds){
        model.batchQueryCollection(token, collType, contentIds, this);
    }

    /**
     * Shows the indicator before the request. hideLoading2 is called only from the four list and
     * songs callbacks and from error(), so a request that ends in neither leaves the indicator
     * showing.
     */
    public void getAudioCollectList(String token, int pageIndex, int pageSize){
        view.showLoading2();
        model.getAudioCollectList(token,pageIndex,pageSize,this);
    }

    public void getCollectSongs(String token, int albumId){
        view.showLoading2();
        model.getCollectSongs(token, albumId, this);
    }

    /**
     * A null dramaInfo returns before any request is made, so no callback fires and nothing
     * reaches the view.
     */
    public void addCollection(String token, int collType, AddCollectEntity.DramaInfo dramaInfo){
        if (dramaInfo == null) return;
        model.addCollection(token,collType,dramaInfo,this);
    }

    public void addCollectionById(String token, int collType, int contentId){
        model.addCollectionById(token,collType,contentId,this);
    }

    public void judgeCollection(String token, int collType, int contentId){
        model.judgeCollection(token,collType, contentId,this);
    }

    /**
     * A null list returns silently. An empty list is still passed to the model.
     */
    public void delCollection(String token, int collType, List<AddCollectEntity.DramaInfo> dramaInfos){
        if (dramaInfos == null) return;
        model.delCollection(token, collType, dramaInfos, this);
    }

    /**
     * Wraps the item in a one-element list and reuses delCollection, so deleting drama X sends the
     * list [X], the same shape as a multi-delete.
     */
    public void delSingleCollection(String token, int collType, AddCollectEntity.DramaInfo dramaInfo) {
        if (dramaInfo == null) return;
        List<AddCollectEntity.DramaInfo> dramaInfoList = new ArrayList<>();
        dramaInfoList.add(dramaInfo);
        delCollection(token, collType, dramaInfoList);
    }

    public void delCollectionById(String token, int collType, int contentId){
        model.delCollectionById(token,collType, contentId,this);
    }

    public void batchDelCollection(String token, int collType, String contentIds){
        model.batchDelCollection(token, collType, contentIds, this);
    }

    /**
     * Uses the same indicator pairing as getAudioCollectList. pageIndex and pageSize reach the
     * model without any check.
     */
    public void getCollectList(String token, int pageIndex, int pageSize){
        view.showLoading2();
        model.getCollectList(token,pageIndex,pageSize,this);
    }

    public void getCollectEpisodes(String token, int vdId){
        view.showLoading2();
        model.getCollectEpisodes(token, vdId, this);
    }

    @Override
    public void onAddResult(MsgInfo result) {
        view.onAddResult(result);
    }

    @Override
    public void onAddCollectionByIdResult(MsgInfo result) {
        view.onAddCollectionByIdResult(result);
    }

    @Override
    public void onCollectLoaded(CollectResult result) {
        view.onCollectLoaded(result);
    }

    @Override
    public void onDelCollectionResult(MsgInfo result) {
        view.onDelCollectionResult(result);
    }

    @Override
    public void onCancelResult(MsgInfo result) {
        view.onCancelResult(result);
    }

    @Override
    public void onBatchDelCollectionResult(MsgInfo result) {
        view.onBatchDelCollectionResult(result);
    }

    /**
     * One of the four callbacks that hide the indicator. hideLoading2 runs before the view handles
     * the result.
     */
    @Override
    public void onCollectListLoaded(HttpListResult<CollectEntity> result) {
        view.hideLoading2();
        view.onCollectListLoaded(result);
    }

    @Override
    public void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> videoDmVOSList) {
        view.hideLoading2();
        view.onVideoListLoaded(videoDmVOSList);
    }

    /**
     * Like the add, judge and delete results, this one leaves the loading indicator untouched.
     */
    @Override
    public void onAudioCollectLoaded(AudioCollectResult result) {
        view.onAudioCollectLoaded(result);
    }

    @Override
    public void onBatchQueryCollectionByIdResult(AudioCollectResult result) {
        view.onBatchQueryCollectionByIdResult(result);
    }

    @Override
    public void onAudioListLoaded(HttpListResult<AudioCollectEntity> result) {
        view.hideLoading2();
        view.onAudioListLoaded(result);
    }

    @Override
    public void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> audioSongVOSList) {
        view.hideLoading2();
        view.onAudioSongsLoaded(audioSongVOSList);
    }

    /**
     * Does not call the view, so an indicator shown by a pending list request stays visible after
     * cancelling.
     */
    @Override
    public void cancel() {
        model.clearDisposables();
    }

    /**
     * Only hides the indicator, and no error detail reaches the view. It also runs after requests
     * that never showed the indicator.
     */
    @Override
    public void error() {
        view.hideLoading2();
    }
}
