/*
 * Data-access contract for the sing screen: each method starts one request and reports its outcome
 * asynchronously to the given SingCallback instead of returning a value.
 */
package com.zalnenia.client.phone.activity.sing.model;

import com.zalnenia.client.phone.activity.sing.presenter.SingCallback;

public interface SingModel {

    void loadPkgList(SingCallback callback);

    void loadEpisodeList(String token, int ipId, SingCallback callback);

    void loadMyRecordList(String token, SingCallback callback);

    void deleteAccompany(String token, String recordId, SingCallback callback);

    void loadEpisode(String token, int dmId, SingCallback callback);
}
