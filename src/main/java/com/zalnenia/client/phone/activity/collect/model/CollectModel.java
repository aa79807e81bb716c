package com.zalnenia.client.phone.activity.collect.model;

import com.zalnenia.client.phone.activity.collect.presenter.CollectCallback;
import com.zalnenia.library.bean.collect.AddCollectEntity;

import java.util.List;

public interface CollectModel {
    void addCollection2(String token, int id, AddCollectEntity.DramaInfo entity, CollectCallback callback);
    void addCollectionById2(String token, int id, int itemId, CollectCallback callback);
    void judgeCollection2(String token, int id, int itemId, CollectCallback callback);
    void delCollection2(String token, int id, List<AddCollectEntity.DramaInfo> list, CollectCallback callback);
    void delCollectionById2(String token, int id, int itemId, CollectCallback callback);
    void batchDelCollection2(String token, int id, String collectionIds, CollectCallback callback);
    void getCollectList2(String token, int id, int currNo, CollectCallback callback);
    void getCollectEpisodes2(String token, int id, CollectCallback callback);
    void batchQueryCollection2(String token, int id, String songIds, CollectCallback callback);
    void batchQueryCollectionById2(String token, int id, String songIds, CollectCallback callback);
    void getAudioCollectList2(String token, int id, int currNo, CollectCallback callback);
    void getCollectSongs2(String token, int id, CollectCallback callback);
}
