/*
 * A callback that receives the AbsMediaPlayer whose playback completed.
 */
package com.zalnenia.client.phone.widget.play.listener;

import com.zalnenia.client.phone.widget.play.AbsMediaPlayer;

public interface OnCompleteListener {

	void onCompletion(AbsMediaPlayer mp);
}
