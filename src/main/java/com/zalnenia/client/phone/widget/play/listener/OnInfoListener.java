package com.zalnenia.client.phone.widget.play.listener;

import com.zalnenia.client.phone.widget.play.AbsMediaPlayer;

public interface OnInfoListener {
	/**
	 * Called to indicate an info or a warning.
	 *
	 * @param mp      the AbsMediaPlayer the info pertains to.
	 * @param what    the type of info or warning.
	 * @param extra   an extra code, specific to the info. Typically
	 *                implementation dependent.
	 * @return True if the method handled the info, false if it didn't.
	 */
	boolean onInfo(AbsMediaPlayer mp, int what, int extra);
}
