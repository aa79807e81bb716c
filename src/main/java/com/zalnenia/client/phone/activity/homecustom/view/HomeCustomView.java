package com.zalnenia.client.phone.activity.homecustom.view;

import com.zalnenia.library.bean.playsheet.HomeCustomEntity;

import java.util.List;

/**
 * What HomeCustomPresenter2 asks of the play-sheet home: the list and its loading, empty, error
 * and login states, the baby-mode lock and its tips, and the membership prompts.
 */
public interface HomeCustomView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideContent();

    void renderRecords(List<HomeCustomEntity.ListBean> list);

    void showNetError();

    void hideNetError();

    void enableRetry();

    void showRefreshSuccess();

    void showLoginRequired();

    void showFreeUserHint();

    void showVipExpiredHint();

    /** Opens the play-sheet editor; isEmptyData when the sheet has nothing yet. */
    void openCustomEdit(boolean isEmptyData);

    void showLockedState();

    void showUnlockedState();

    void showTopTip();

    void showAlertTip();

    void confirmUnlock();

    void showLoading2();

    void hideLoading2();

    void showToast(String msg);
}
