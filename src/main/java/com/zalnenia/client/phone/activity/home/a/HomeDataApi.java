/*
 * Home-screen operations: update check, per-phone cache load and save, and the feed fetch, each
 * taking a HomeDataCallback.
 */
package com.zalnenia.client.phone.activity.home.a;

import com.zalnenia.library.bean.home.HomeDataEntity;

import java.util.ArrayList;

public interface HomeDataApi {
    void checkAppUpdate(HomeDataCallback callback);

    void loadHomeCache(String phone, HomeDataCallback callback);

    void saveHomeCache(String phone, ArrayList<HomeDataEntity> entities, HomeDataCallback callback);

    void loadHomeData(boolean isNet, int isShow, HomeDataCallback callback);
}
