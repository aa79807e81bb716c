/*
 * Single-method callback invoked when a download has finished.
 */
package com.dratara.mxupdateandroidmodule.utils;

public interface OnFileChangeListenertwo {
    //下载完成
    public void fileFinish();
}
