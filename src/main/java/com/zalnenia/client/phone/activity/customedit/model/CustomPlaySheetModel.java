/*
 * Contract for fetching the IP list used to build a custom play sheet and for saving a play sheet,
 * with results reported through CustomEditCallback.
 */
package com.zalnenia.client.phone.activity.customedit.model;

import com.zalnenia.client.phone.activity.customedit.presenter.CustomEditCallback;
import com.zalnenia.library.bean.playsheet.CustomPlaySheetEntity;

public interface CustomPlaySheetModel {
    void loadIpList(CustomEditCallback listener);
    void savePlaySheet(CustomPlaySheetEntity playSheet, CustomEditCallback listener);

}
