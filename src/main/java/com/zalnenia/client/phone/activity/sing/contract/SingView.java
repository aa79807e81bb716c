/*
 * Screen-side contract the presenter drives: it toggles a loading indicator around each request
 * and hands each result (packages, episodes, records, a single episode or a deletion message) to
 * the matching show method.
 */
package com.zalnenia.client.phone.activity.sing.contract;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;

import java.util.List;

public interface SingView {

    void showAccompanyDeleted(MsgInfo msgInfo);

    void showEpisode(SingEpisodeEntity singEpisodeEntity);

    void showPkgList(List<SingPkgEntity> singPkgEntityList);

    void showEpisodeList(List<SingEpisodeEntity> singEpisodeEntityList);

    void showRecordList(List<SingRecordEntity> singRecordEntityList);

    void showLoading2();

    void hideLoading2();
}
