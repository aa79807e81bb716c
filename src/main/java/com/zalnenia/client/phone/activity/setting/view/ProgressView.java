package com.zalnenia.client.phone.activity.setting.view;

/**
 * 有进度条的View
 */
public interface ProgressView {
    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();
}
