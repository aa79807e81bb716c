package com.zalnenia.client.phone.utils.download2;

/**
 * Describes an item that can be downloaded by its URL, task id, save file name and save path.
 */
public interface Downloadable {

    String downloadUrl();

    String downloadTaskId();

    String downloadSaveFileName();

    String downloadSavePath();

}
