/*
 * Callbacks reporting success with a status code, or failure with message and code.
 */
package com.dratara.mxupdateandroidmodule.InterFace;

public interface OnUpdateListener {
    //成功
    public void success(int statusCode);
    //失败
    public void fail(String error, int statusCode);
}
