/*
 * Operations of a lyric view: load lyrics from text or subtitle entities, clear paths, scale, seek
 * by progress with optional animation skipping, reset, init and show the timeline paint.
 */
package com.zalnenia.client.phone.widget.lrcview;

import com.zalnenia.library.bean.audioRecord.SubtitleEntity;

import java.util.List;

public interface ILrcView {
    public void setLrc(String lrcText);

    public void setLrc(List<SubtitleEntity> subtitleList);

    public void clearLrcPaths();

    public void setLrcScalingFactor(float factor);

    public void seekTo(int progress, boolean fromUser, boolean skipAnimation);

    public void reset();

    public void init();

    public void showPaintForTimeLine();
}
