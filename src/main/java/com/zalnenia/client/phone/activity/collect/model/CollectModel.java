/*
 * Declares the collection operations a screen can request. These cover adding, checking, deleting
 * and batch-querying collected items, paged collection lists, and the episodes or songs under one
 * video or album id. Every method takes the token first and a CollectCallback last. A single item
 * is named either by a DramaInfo entity or by an int contentId, while the batch operations pack
 * several ids into one String.
 */
package com.zalnenia.client.phone.activity.collect.model;

import com.zalnenia.client.phone.activity.collect.presenter.CollectCallback;
import com.zalnenia.library.bean.collect.AddCollectEntity;

import java.util.List;

public interface CollectModel {
    void addCollection(String token, int collType, AddCollectEntity.DramaInfo entity, CollectCallback callback);
    void addCollectionById(String token, int collType, int contentId, CollectCallback callback);
    void judgeCollection(String token, int collType, int contentId, CollectCallback callback);
    void delCollection(String token, int collType, List<AddCollectEntity.DramaInfo> list, CollectCallback callback);
    void delCollectionById(String token, int collType, int contentId, CollectCallback callback);
    void batchDelCollection(String token, int collType, String contentIds, CollectCallback callback);
    void getCollectList(String token, int pageIndex, int pageSize, CollectCallback callback);
    void getCollectEpisodes(String token, int vdId, CollectCallback callback);
    void batchQueryCollection(String token, int collType, String contentIds, CollectCallback callback);
    void batchQueryCollectionById(String token, int collType, String contentIds, CollectCallback callback);
    void getAudioCollectList(String token, int pageIndex, int pageSize, CollectCallback callback);
    void getCollectSongs(String token, int albumId, CollectCallback callback);
}
