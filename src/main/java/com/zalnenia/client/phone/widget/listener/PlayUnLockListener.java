/*
 * A single callback fired when playback unlocking succeeds.
 */
package com.zalnenia.client.phone.widget.listener;

public interface PlayUnLockListener {
    void unlockSuccess();
}
