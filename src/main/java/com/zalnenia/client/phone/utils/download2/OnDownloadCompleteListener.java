/*
 * Callback that receives a DownloadEvent once its download has finished.
 */
package com.zalnenia.client.phone.utils.download2;

public interface OnDownloadCompleteListener {


	void onDownloadComplete(DownloadEvent event);


}
