/*
 * Checked exception for failed player operations, with only the implicit no-argument constructor.
 */
package com.zalnenia.client.phone.services.player;

/**
 * 音视频播放器操作出错
 */
public class PlayerException extends Exception {
    private static final long serialVersionUID = 1L;
}
