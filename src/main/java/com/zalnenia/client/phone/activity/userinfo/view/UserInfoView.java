/*
 * Implemented by the user-info screen to display what UserInfoPresenter passes on: child, bound,
 * global and login user data, play records, save and upload results, and messages.
 */
package com.zalnenia.client.phone.activity.userinfo.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

public interface UserInfoView {

    void showChildInfo(ChildInfo childInfo);

    void showBindUserInfo(BindUserInfo bindUserInfo);

    void showGlobalUserInfo(GlobalUserInfo globalUserInfo);

    void showMessage(MsgInfo msgInfo);

    /**
     * Called before user-info loading, child updates, loginWithWechat and binding. hideLoading is
     * called from four display callbacks and on error.
     */
    void showLoading();

    void hideLoading();

    void showSaveSettingResult(MsgInfo msgInfo);

    void showUploadPlayRecordsResult(MsgInfo msgInfo);

    void showPlayRecords(List<PlayRecordEntity> playRecordEntityList);

    void showLoginUserInfo(LoginUserInfo loginUserInfo);

    void showBindThirdPartyResult(LoginUserInfo loginUserInfo);
}
