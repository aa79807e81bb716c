package com.zalnenia.client.phone.activity.customedit.view;

import com.zalnenia.library.bean.playsheet.IPCustomEntity;

import java.util.List;

/**
 * What CustomEditPresenter asks of the play-sheet editor: loading and error states, the full or
 * English-only list of shows, the selected count and the end of a save.
 */
public interface CustomEditView {
    void showLoading();

    void hideLoading();

    void showErrorView();

    void hideErrorView();

    void showAllItems(List<IPCustomEntity> list);

    void showFilteredItems(List<IPCustomEntity> list);

    void showCheckedCount(int select, int total);

    void showSaveSuccess();

    void showToast(String text);
}
