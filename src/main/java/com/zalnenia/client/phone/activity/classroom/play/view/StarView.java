package com.zalnenia.client.phone.activity.classroom.play.view;

import com.zalnenia.library.bean.classroom.StarEntity;

/**
 *
 测试页面显示问题的View接口
 */
public interface StarView {

    /** loadStar间接调用，显示星星头顶有多少个、获得的Toast
     * */
    void showStar(StarEntity starEntity);

}
