/*
 * Home screen callbacks: history clicks carrying ipId and lang, ip clicks by id, more-sections and
 * banner subjects with their position, plus parameterless like, classroom and more-history
 * actions.
 */
package com.zalnenia.client.phone.widget.listener;

import com.zalnenia.library.bean.home.HomeDataEntity;

public interface HomeItemClickListener {

    void onHistoryClick(int ipId,int lang);

    void onMyLike();

    void onClassroomClick();

    void onIpClick(int ipId);

    void onMoreClick(HomeDataEntity homeDataEntity);

    void onBannerClick(HomeDataEntity homeDataEntity,HomeDataEntity.subject subject, int position);

    void onMoreHistory();
}
