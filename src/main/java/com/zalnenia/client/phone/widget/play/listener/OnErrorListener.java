package com.zalnenia.client.phone.widget.play.listener;

import com.zalnenia.client.phone.widget.play.AbsMediaPlayer;

public interface OnErrorListener {
	/**
	 * Called to indicate an error.
	 *
	 * @param mp      the AbsMediaPlayer the error pertains to
	 * @param what    the type of error that has occurred
	 * @param extra   an extra code, specific to the error. Typically
	 *                implementation dependent.
	 * @return True if the method handled the error, false if it didn't.
	 */
	boolean onError(AbsMediaPlayer mp, int what, int extra);
}
