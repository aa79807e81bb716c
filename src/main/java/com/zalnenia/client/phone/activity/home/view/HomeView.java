/*
 * Callbacks through which a presenter pushes the home list, errors, update results and a secondary
 * loading indicator's visibility to the screen.
 */
package com.zalnenia.client.phone.activity.home.view;

import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.update.UpdateEntity;

import java.util.List;

public interface HomeView {
    void showHomeData(List<HomeDataEntity> datas);

    void showError(Throwable throwable);

    void showUpdate(UpdateEntity entity);

    void showLoading2();

    void hideLoading2();
}
