/*
 * Callbacks for the end of a download: finished or failed.
 */
package com.dratara.mxupdateandroidmodule.InterFace;

public interface OnFileChangeListener {
    //下载完成
    public void fileFinish();
    //下载失败
    public void fileFail();
}
