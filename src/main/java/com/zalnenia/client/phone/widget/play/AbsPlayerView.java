/*
 * Abstract RelativeLayout base for a player view that keeps the state a playback screen needs: a
 * ResolutionUtil taken from the application instance in every constructor, a PlayAuthEntity stored
 * by setPlaySource, and five public playback-config fields that setPlayConfig assigns together.
 * Subclasses must implement six lifecycle hooks for pause, resume, start, stop, release and reset,
 * and may override the four play-entry methods, which do nothing here. The source and config are
 * only stored in this class; nothing here reads them.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 播放器视图
 */

public abstract class AbsPlayerView extends RelativeLayout {

    protected static final String TAG = "AbsPlayerView";

    public ResolutionUtil resolutionUtil;
    public PlayAuthEntity mPlayAuthEntity;

    //播放配置
    public int id;
    public int lang;
    public int type;
    public String startType;
    public boolean isSkip;

    public AbsPlayerView(@NonNull Context context) {
        super(context);
        // Every constructor fetches the same application-scoped ResolutionUtil, so subclasses can
        // rely on resolutionUtil being set whichever constructor ran.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public AbsPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public AbsPlayerView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    //设置播放源
    public void setPlaySource(PlayAuthEntity entity) {
        this.mPlayAuthEntity = entity;
    }

    public abstract void onPauseMedia();

    public abstract void onResumeMedia();

    public abstract void onStartMedia();

    public abstract void onStopMedia();

    public abstract void onReleaseMedia();

    public abstract void onResetMedia();

    /**
     * The four play-entry methods are empty defaults, so calling one on a subclass that does not
     * override it has no effect.
     */
    public void onPlayOnlineVideo(String url) {}

    public void onPlayLocalVideo(String configId) {}

    public void onPlayVideoByUrl(String url) {}

    public void onPlayVideoByVid() {}

    /**
     * Overwrites all five config fields in one call, so a caller must pass every value again even
     * when changing only one.
     */
    public void setPlayConfig(int id, int lang, int type, String startType, boolean isSkip) {
        this.id = id;
        this.lang = lang;
        this.type = type;
        this.startType = startType;
        this.isSkip = isSkip;
    }
}
