package com.zalnenia.playerkit.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.bean.PlayInfoEntity;

import java.util.Map;

public abstract class AbsPlayerAgent {
    protected static final String TAG = "AbsPlayerAgent";
    protected Context mContext;

    /**
     * MediaPlayer: prepare 成功后调用.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(AgentObj mp);
    }

    /**
     * MediaPlayer: 播放完成后调用.
     */
    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(AgentObj mp);
    }

    public interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content that has been buffered or played
         *                thus far
         */
        void onBufferingUpdate(AgentObj mp, int percent);
    }

    /**
     * MediaPlayer: 完成播放定位后调用
     */
    public interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(AgentObj mp);
    }

    public interface OnErrorListener {

        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred:
         * @param extra an extra code, specific to the error. Typically implementation dependant.
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(AgentObj mp, int what, int extra);

        boolean onError(AgentObj mp, int what, String message);
    }


    public interface OnInfoListener {

        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependant.
         * @return True if the method handled the info, false if it didn't.
         */
        boolean onInfo(AgentObj mp, int what, int extra);

        void onInfo(AgentObj mp, int what, long extra);
    }


    public interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size
         *
         * @param mp    the MediaPlayer associated with this callback
         * @param width the width of the video
         * @param height the height of the video
         * @param sarNum the sar width of the video
         * @param sarDen the sar height of the video
         */
        void onVideoSizeChanged(AgentObj mp, int width, int height,
                                         int sarNum, int sarDen);
    }


    public interface OnLogUpdateListener {
        public void onLog(int type, String msg);//暂时用不到
    }

    /****************************AgentObj 参数回调**************************************/


    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    /*
     * 硬解回调
     */
    public static final int MEDIA_INFO_MEDIA_VIDEO_RENDERING_START = 703;
    /*
     * 软解回调
     */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;


    protected OnInfoListener mInfoListener = null;
    protected OnErrorListener mErrorLister = null;
    protected OnSeekCompleteListener mSeekCompleteListener = null;
    protected OnBufferingUpdateListener mBufferingListener = null;
    protected OnCompletionListener mCompletionListener = null;
    protected OnPreparedListener mPreparedListener = null;
    protected OnRenderingStartListener mRenderingStartListener = null;
    protected OnTrackChangedListener onTrackChangedListener = null;
    protected OnSnapShotListener onSnapShotListener = null;
    protected OnStateChangedListener onStateChangedListener = null;
    protected OnAudioFocusChangeListener onAudioFocusChangeListener = null;
    protected OnVideoSizeChangedListener onVideoSizeChangedListener = null;
    protected OnStutterListener onStutterListener = null;
    protected OnMediaEndListener onMediaEndListener = null;
    protected OnLogUpdateListener onLogUpdateListener = null;
    private VideoViewBuilder.Type type;
    protected String contentType;
    protected String uTag;
    protected String definition;//清晰度（默认/FD/SD/LD）
    protected String vId;//视频Id
    protected int authId;//鉴权Id
    protected int cloudType;//云用户类型
    protected int authType;//1 默认 11 升级 12 续费
    protected PlayInfoEntity.DramAttrEntity dramAttrEntity;//多IP属性
    public static final int DEFINITION_FD = 0;
    public static final int DEFINITION_LD = 1;
    public static final int DEFINITION_SD = 2;
    public static final int DEFINITION_HD = 3;
    public static final String QUALITY_ORIGINAL = "OD";
    public static final String QUALITY_FLUENT = "FD";
    public static final String QUALITY_LOW = "LD";
    public static final String QUALITY_STAND = "SD";
    private String[] Ips;

    public AbsPlayerAgent() {
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setDramAttrEntity(PlayInfoEntity.DramAttrEntity dramAttrEntity) {
        this.dramAttrEntity = dramAttrEntity;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setuTag(String uTag) {
        this.uTag = uTag;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    public void setType(VideoViewBuilder.Type type) {
        this.type = type;
    }

    public VideoViewBuilder.Type getType() {
        return type;
    }

    /**
     * 画面开始渲染
     *
     * @param mRenderingStartListener
     */
    public void setOnRenderingStartListener(OnRenderingStartListener mRenderingStartListener) {
        this.mRenderingStartListener = mRenderingStartListener;
    }

    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
        onTrackChangedListener = listener;
    }

    public void setOnSnapShotListener(OnSnapShotListener listener) {
        this.onSnapShotListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }


    /**
     * AgentObj异常、消息状态
     *
     * @param mInfoListener
     */
    public void setOnInfoListener(OnInfoListener mInfoListener) {
        this.mInfoListener = mInfoListener;
    }

    public void setOnErrorListener(OnErrorListener mErrorLister) {
        this.mErrorLister = mErrorLister;
    }

    void setOnSeekCompleteListener(OnSeekCompleteListener mSeekCompleteListener) {
        this.mSeekCompleteListener = mSeekCompleteListener;
    }

    void setOnBufferingUpdateListener(OnBufferingUpdateListener mBufferingListener) {
        this.mBufferingListener = mBufferingListener;
    }

    public void setOnCompletionListener(OnCompletionListener mCompletionListener) {
        this.mCompletionListener = mCompletionListener;
    }

    public void setOnPreparedListener(OnPreparedListener mPreparedListener) {
        this.mPreparedListener = mPreparedListener;
    }

    public void setOnLogUpdateListener(OnLogUpdateListener onLogUpdateListener) {
        this.onLogUpdateListener = onLogUpdateListener;
    }

    /**
     * 焦点改变监听
     *
     * @param onAudioFocusChangeListener
     */
    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        this.onAudioFocusChangeListener = onAudioFocusChangeListener;
    }

    /**
     * 视频播放完成监听
     *
     * @param onMediaEndListener
     */
    public void setOnMediaEndListener(OnMediaEndListener onMediaEndListener) {
        this.onMediaEndListener = onMediaEndListener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnStutterListener(OnStutterListener listener) {
        this.onStutterListener = listener;
    }


    /**
     * 清晰度变更回调
     */
    public interface OnTrackChangedListener {
        public void onChangedSuccess(int trackIndex);

        public void onChangedFail(int trackIndex, long errorCode);
    }

    /**
     * 截图
     */
    public interface OnSnapShotListener {
        public void onSnapShot(Bitmap bmp, int video_sar_num, int video_sar_den);
    }

    public interface OnStateChangedListener {
        public void onStateChanged(int state);
    }

    /**
     * 音频焦点改变监听
     */
    public interface OnAudioFocusChangeListener {
        public void onFocusPause();

        public void onReleaseFocusPause();

        public void onFocusStart();
    }

    /**
     * 播放完成
     */
    public interface OnMediaEndListener {
        public void onMediaEnd();
    }

    /**
     * 卡顿监听
     */
    public interface OnStutterListener {
        public void onAlertDefinitionDown();

        public void onStutterError();

        public void onStutterFeedBack(String message);

        public boolean onSwitchIP();
    }

    /**
     * 初始化所有数据
     */
    public void initPlayer() {

    }

    ;

    /**
     * 画面开始渲染
     */
    public interface OnRenderingStartListener {
        public void onRenderingStart();
    }

    /****************************AgentObj 参数**************************************/

    /**
     * set url-
     */
    public void setDataSource(Context context, String url) {
    }

    public void setDataSource(Context context, String url, Map<String, String> headers){}

    public abstract void prepareAsync();


    public int getPlayState(){return 0;}
    public abstract boolean isPrepared();
    public abstract boolean checkPlayer();

    public void setDefaultAudioStreamType() {
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder sh) {
    }

    public void setAutoPlay(boolean autoPlay) {

    }


    public void setAudioStreamType(int streamtype) {

    }

    /**
     * 设置画面大小比例
     */
    public abstract void setScaleMode(int scaleMode);

    /**
     * 自动 seek
     *
     * @param timeMsec
     */
    public abstract void autoSeekTo(long timeMsec);

    /**
     * 手动 seek
     *
     * @param msec
     */
    public abstract void seekTo(int msec);

    public abstract void seekTo(long msec);

    /**
     * 清晰度切换
     */
    public void setDataSource(String path, String key, String value) {
    }

    /**
     * 设置是否循环播放
     *
     * @param looping
     */
    public abstract void setLooping(boolean looping);

    /**
     * 获取是否循环播放模式
     *
     * @return
     */
    public boolean getLooping() {
        return false;
    }

    /**
     * agent相关到有效性判断
     *
     * @return
     */
    public abstract boolean isPlayerNULL();

    public abstract boolean isPlayerNoNull();

    public abstract void setPlayerNull();

    /**
     * 是否正在播放
     *
     * @return
     */
    public abstract boolean isPlaying();

    /**
     * 是否播放完成
     *
     * @return
     */
    public abstract boolean isCompleted();

    /**
     * 获取当前播放进度
     *
     * @return
     */
    public long getCurrentPosition() {
        return 0L;
    }

    /**
     * 获取总时长
     *
     * @return
     */
    public long getDuration() {
        return 0L;
    }

    public abstract long getBufferPosition();


    public abstract void setVolume(float leftVolume, float rightVolume);

    /**
     * 关闭agent
     */
    public abstract void reset();

    /**
     * 关闭agent
     */
    public abstract void stop();

    /**
     * 关闭agent、释放agent
     */
    public abstract void release();

    public abstract void stop(boolean clearlastframe);


    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
    }


    ;


    /********************************方 法******************************************/
    public void redraw() {
    }

    ;

    public int getCurrentPositionMusic() {
        return -1;
    }

    public void snapshot() {
    }

    ;

    public abstract void start();

    public abstract void pause();

    public void errorStop(int type, String message, long postion) {

    }

    public void selectTrack(String info) {
    }

    public String getCurrentDefinitionByIndex(int count) {
        return null;
    }

    public void setScreenOnWhilePlaying(boolean active) {

    }


}
