package com.zalnenia.client.phone.activity.account.model;

import com.zalnenia.client.phone.activity.userinfo.presenter.UserInfoListener;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;
import java.util.Map;

/**
 * 账户中心 业务类
 */

public interface AccountModel {

    /**
     * 获取 用户信息
     *
     * @param userId
     */
    void loadUserInfo(String userId, UserInfoListener callback);

    /**
     * 同步 用户信息
     *
     * @param userId
     */
    void syncUserInfo(String userId, UserInfoListener callback);

    /**
     * 保存 自定义扩展属性
     *
     * @param userId
     * @param extendAttr
     */
    void saveChildAttrs(String userId, Map<String, String> extendAttr, UserInfoListener callback);

    /**
     * 保存 孩子信息
     *
     * @param userId
     * @param childInfo
     */
    void saveChildInfo(String userId, ChildInfo childInfo, UserInfoListener callback);

    /**
     * 保存 设置
     *
     * @param userId
     * @param settingInfo
     */
    void saveSetting(String userId, SettingEntity settingInfo, UserInfoListener callback);

    /**
     * 绑定第三方信息
     *
     * @param userId
     * @param openId
     */
    void bindThirdParty(String userId, String openId, UserInfoListener callback);

    /**
     * 上传 播放记录
     *
     * @param userId
     * @param playRecords
     */
    void uploadPlayRecords(String userId, List<PlayRecordEntity> playRecords, UserInfoListener callback);

    /**
     * 获取 播放记录
     *
     * @param userId
     */
    void fetchPlayRecords(String userId, UserInfoListener callback);

    void loginWithWechat(String openId, UserInfoListener callback);
}
