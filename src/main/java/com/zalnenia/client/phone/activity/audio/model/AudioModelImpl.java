/*
 * Performs the audio catalog network requests through the shared RetrofitManager and hands each
 * outcome to the AudioListener it was given. Each observer adds its Disposable to the inherited
 * disposables collection when subscribed, so clearDisposables can cancel every pending request at
 * once. Results go to the matching listener callback, and failures call listener.error(); album
 * and song failures also send a second callback. Play authorization differs: it passes the
 * inherited connectionType with the request and, on a network error while the device is online,
 * changes connectionType and calls itself again until no fallback step is left.
 */
package com.zalnenia.client.phone.activity.audio.model;

import com.zalnenia.client.phone.activity.audio.presenter.AudioListener;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class AudioModelImpl extends BaseController implements  AudioModel {

    /**
     * Used as the log tag and as the feedback key in loadPlayAuth.
     */
    private static final String TAG = "b";

    @Override
    public void loadAudioTypes(final AudioListener listener) {
        RetrofitManager.getInstance().getAudioType(new ZalneniaObserver<List<AudioTypeEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription is what lets cancel() dispose a request still in
                // flight; every method below repeats this step.
                disposables.add(d);
            }

            @Override
            public void onNext(List<AudioTypeEntity> entity) {
                super.onNext(entity);
                listener.onAudioTypesLoaded(entity) ;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only error() is called, so the listener receives no type list on failure.
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadAudioList(int pageIndex, int pageSize, String audioType, final AudioListener listener) {
        // The listener receives the paged season list unchanged, or error() on failure.
        RetrofitManager.getInstance().getAudioList(pageIndex , pageSize, audioType,new ZalneniaObserver<HttpListResult<AudioSeasonEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(HttpListResult<AudioSeasonEntity> entity) {
                super.onNext(entity);
                listener.onAudioSeasonsLoaded(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadAlbumList(int pageIndex, int pageSize, String audioType, String applyAge, final AudioListener listener) {
        RetrofitManager.getInstance().getAlbumList(pageIndex , pageSize, audioType, applyAge,new ZalneniaObserver<HttpListResult<AudioSeasonEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(HttpListResult<AudioSeasonEntity> entity) {
                super.onNext(entity);
                listener.onAlbumsLoaded(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onAlbumsLoaded is also called with null after error(), so any implementer of
                // onAlbumsLoaded must accept a null result.
                listener.error();
                listener.onAlbumsLoaded(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadAgeList(int age, final AudioListener listener) {
        // Fetches the age entries for the given age and passes them to onAgesLoaded.
        RetrofitManager.getInstance().getAgeEnum(age,new ZalneniaObserver<List<AgeEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(List<AgeEntity> entity) {
                super.onNext(entity);
                listener.onAgesLoaded(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadAudioPkgList(int id, final AudioListener listener) {
        // Fetches the seasons for the given id; the result goes to onPackagesLoaded.
        RetrofitManager.getInstance().getAudioPkgList(id,new ZalneniaObserver<HttpListResult<AudioSeasonEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(HttpListResult<AudioSeasonEntity> entity) {
                super.onNext(entity);
                listener.onPackagesLoaded(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadSongList(String seasonId, final AudioListener listener) {
        // seasonId is the id passed to getSongList; the interface calls this parameter albumId.
        RetrofitManager.getInstance().getSongList(seasonId,new ZalneniaObserver<List<AudioSongEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(List<AudioSongEntity> entity) {
                super.onNext(entity);
                listener.onSongsLoaded(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
                // Song failures are the only ones that also pass the Throwable on, through
                // onLoadFailed.
                listener.onLoadFailed(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadPlayAuth(final String videoId, final int videoKey, final int accessChannel, final String quality, final AudioListener listener) {
        // The inherited updateConnectionType runs before every attempt, including each recursive
        // retry. The connectionType it leaves is sent with the request and read again in onError.
        updateConnectionType();

        // The argument order differs from this method's own signature: quality comes before
        // videoKey and accessChannel here.
        RetrofitManager.getInstance().getPlayAdCacheV5(videoId,quality,videoKey,accessChannel, connectionType, new ZalneniaObserver<HttpResult<PlayAuthEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult<PlayAuthEntity> entity) {
                super.onNext(entity);
                // A delivered response can still fail. If it has an error object, its message is
                // shown as a long toast and control falls through to error(). A null response or
                // null data also ends in error().
                if(entity != null){
                    if(entity.getError() != null){
                        String errorMsg = entity.getError().getMsg();
                        ToastUtil.showLongToast(ZalneNiaApplication.getInstance(),errorMsg);
                    }else {
                        PlayAuthEntity playAuth = entity.getData();
                        if(playAuth != null){
                            // The returned auth gets the caller's videoKey as its id before being
                            // handed on. The return then skips the error() call below.
                            playAuth.setId(videoKey);
                            listener.onPlayAuthLoaded(playAuth);
                            return ;
                        }

                    }
                }
                // Reached for a null response, a server error object, or missing data.
                listener.error();
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike the other observers, this onError does not call super.onError. It
                // branches on whether a network connection is currently available.
                if(NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())){
                    LogUtil.LogI(TAG,"下载授权请求失败");
                    saveFeedback(TAG, "具体报错异常e：" + throwable.toString());
                    // Records in the feedback log the domain currently set for the playAdCacheV5
                    // key, next to the exception text.
                    String playUrlDoMain = RetrofitUrlManager.getInstance().fetchDomain("playAdCacheV5").toString();
                    saveFeedback(TAG, "当前报错doMain：" + playUrlDoMain);

                    // Retry with the next fallback connection type
                    if(connectionType.contains("1-fast")){
                        // The branches are tested in order on substrings of connectionType. A
                        // value containing 1-fast becomes 2-DNSIP, 1-DNSIP or 1-IP becomes
                        // 2-LocalIP, and 2-DNSIP becomes 3-LocalIP. Each branch then calls
                        // loadPlayAuth again with the same arguments and the same listener.
                        connectionType = "2-DNSIP";
                        loadPlayAuth(videoId,videoKey,accessChannel,quality,listener);
                    }else if(connectionType.contains("1-DNSIP") || connectionType.contains("1-IP")){
                        connectionType = "2-LocalIP";
                        loadPlayAuth(videoId,videoKey,accessChannel,quality,listener);
                    }else if(connectionType.contains("2-DNSIP")){
                        connectionType = "3-LocalIP";
                        loadPlayAuth(videoId,videoKey,accessChannel,quality,listener);
                    }else {
                        // Any other connectionType, for example 2-LocalIP or 3-LocalIP, ends the
                        // retries with a feedback record, a long toast and error().
                        saveFeedback(TAG, "===== 最后一次重试请求失败 ======== playUrlDoMain: " + connectionType);
                        ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "下载失败，请稍后再试！");
                        listener.error();
                    }
                }else{
                    // When offline, there is no retry; it writes a feedback record, shows a long
                    // toast and calls error().
                    saveFeedback(TAG, "下载授权请求失败, 网络连接已断开");
                    ToastUtil.showLongToast(ZalneNiaApplication.getInstance(),"网络连接已断开");
                    listener.error();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
