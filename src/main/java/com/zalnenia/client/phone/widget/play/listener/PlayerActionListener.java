/*
 * Player UI callbacks for back, recommendation, subtitle, loading, error, play-state and surface
 * events.
 */
package com.zalnenia.client.phone.widget.play.listener;

public interface PlayerActionListener {
    /**
     * The status values passed to loadingAction.
     */
    int LOADING_START = 1;
    int LOADING_END = 2;
    void onBack();
    void playerRecommendClickAction();
    void onActionBack();              // 普通模式下退出播放
    void endSubtitlesAction();
    void compleSubtitlesAction();
    void loadingAction(int status);
    void onError(int errorCode);
    void pauseOrStart(int status);
    void onSurfaceCreated();
}
