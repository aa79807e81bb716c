package com.zalnenia.client.phone.activity.sing.model;

import com.zalnenia.client.phone.activity.sing.presenter.SingCallback;

public interface SingModel {

    void loadPkgList(SingCallback callback);

    void loadEpisodeList(String pkgId, int pos, SingCallback callback);

    void loadMyRecordList(String userId, SingCallback callback);

    void deleteAccompany2(String userId, String recordId, SingCallback callback);

    void loadEpisode(String episodeId, int page, SingCallback callback);
}
