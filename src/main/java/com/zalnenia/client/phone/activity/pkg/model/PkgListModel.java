/*
 * Fetches the package list and reports the result to the given callback.
 */
package com.zalnenia.client.phone.activity.pkg.model;

import com.zalnenia.client.phone.activity.pkg.presenter.PkgListCallback;

public interface PkgListModel {

    void fetchPkgList(PkgListCallback callback);

}
