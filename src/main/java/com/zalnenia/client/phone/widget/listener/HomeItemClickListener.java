package com.zalnenia.client.phone.widget.listener;

import com.zalnenia.library.bean.home.HomeDataEntity;

public interface HomeItemClickListener {

    void onHistoryClick(int position,int historyType);

    void onMyLike();

    void onClassroomClick();

    void onIpClick(int position);

    void onMoreClick(HomeDataEntity homeDataEntity);

    void onBannerClick(HomeDataEntity homeDataEntity,HomeDataEntity.subject subject, int position);

    void onMoreHistory();
}
