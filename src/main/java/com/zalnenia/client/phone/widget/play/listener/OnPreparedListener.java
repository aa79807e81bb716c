package com.zalnenia.client.phone.widget.play.listener;

import com.zalnenia.client.phone.widget.play.AbsMediaPlayer;

public interface OnPreparedListener {
	/**
	 * Called when the AbsMediaPlayer is prepared.
	 *
	 * @param mp the AbsMediaPlayer that is ready for playback
	 */
	void onPrepared(AbsMediaPlayer mp);
}
