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
    private final CollectModelImpl model;


    private CollectView view;

    public CollectPresenter(CollectView view) {
        this.view = view;
        model = new CollectModelImpl();
    }

    public void addCollect(String token, int type, String param){
        model.batchQueryCollectionById(token, type, param, this);
    }

    public void deleteCollect(String token, int type, String param){
        model.batchQueryCollection(token, type, param, this);
    }

    public void loadVideoCollects(String token, int type, int collectId){
        view.showLoading2();
        model.getAudioCollectList(token,type,collectId,this);
    }

    public void loadCollects(String token, int type){
        view.showLoading2();
        model.getCollectSongs(token, type, this);
    }

    public void addDrama(String token, int type, AddCollectEntity.DramaInfo dramaInfo){
        if (dramaInfo == null) return;
        model.addCollection(token,type,dramaInfo,this);
    }

    public void removeCollect(String token, int type, int collectId){
        model.addCollectionById(token,type,collectId,this);
    }

    public void removeVideoCollect(String token, int type, int collectId){
        model.judgeCollection(token,type, collectId,this);
    }

    public void addDramaList(String token, int type, List<AddCollectEntity.DramaInfo> dramaInfos){
        if (dramaInfos == null) return;
        model.delCollection(token, type, dramaInfos, this);
    }

    public void addSingleDrama(String token, int type, AddCollectEntity.DramaInfo dramaInfo) {
        if (dramaInfo == null) return;
        List<AddCollectEntity.DramaInfo> dramaInfoList = new ArrayList<>();
        dramaInfoList.add(dramaInfo);
        addDramaList(token, type, dramaInfoList);
    }

    public void cancelVideoCollect(String token, int type, int collectId){
        model.delCollectionById(token,type, collectId,this);
    }

    public void removeAudioCollect(String token, int type, String audioId){
        model.batchDelCollection(token, type, audioId, this);
    }

    public void updateCollect(String token, int type, int collectId){
        view.showLoading2();
        model.getCollectList(token,type,collectId,this);
    }

    public void loadAudioCollects(String token, int type){
        view.showLoading2();
        model.getCollectEpisodes(token, type, this);
    }

    @Override
    public void onAddResult(MsgInfo result) {
        view.onAddResult(result);
    }

    @Override
    public void onDeleteResult(MsgInfo result) {
        view.onDeleteResult(result);
    }

    @Override
    public void onCollectLoaded(CollectResult result) {
        view.onCollectLoaded(result);
    }

    @Override
    public void onUpdateResult(MsgInfo result) {
        view.onUpdateResult(result);
    }

    @Override
    public void onCancelResult(MsgInfo result) {
        view.onCancelResult(result);
    }

    @Override
    public void onSubmitResult(MsgInfo result) {
        view.onSubmitResult(result);
    }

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

    @Override
    public void onAudioCollectLoaded(AudioCollectResult result) {
        view.onAudioCollectLoaded(result);
    }

    @Override
    public void onAudioCollectUpdated(AudioCollectResult result) {
        view.onAudioCollectUpdated(result);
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

    @Override
    public void cancel() {
        model.clearDisposables();
    }

    @Override
    public void error() {
        view.hideLoading2();
    }
}
