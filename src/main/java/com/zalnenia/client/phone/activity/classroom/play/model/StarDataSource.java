package com.zalnenia.client.phone.activity.classroom.play.model;

import com.zalnenia.client.phone.activity.classroom.play.presenter.StarPresenter;
import com.zalnenia.library.bean.classroom.GetStarBody;

/**
 * 描述：拿星星IDataSource
 * <p>
 */
public interface StarDataSource {

    //获取星星
    void fetchStar(String token, String homeworkId, GetStarBody getStarBody,StarPresenter callback);

}
