/*
 * Receives the results of loading the IP list and saving a play sheet, with one success and one
 * error method for each.
 */
package com.zalnenia.client.phone.activity.customedit.presenter;

import com.zalnenia.library.bean.playsheet.IPCustomEntity;

import java.util.List;

public interface CustomEditCallback {
    void onLoadSuccess(List<IPCustomEntity> itemDatas);

    void onLoadError();

    void onSaveSuccess();

    void onSaveError();
}
