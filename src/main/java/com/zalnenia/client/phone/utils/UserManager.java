/*
 * Wraps the app's preference stores behind one object. The token, utag and phone come from
 * TokenConfig, the push and sound switches from GuideConfig, and the speed level from
 * LanguageConfig. Each call fetches its store through the application instance, so nothing is
 * cached here and a change made elsewhere shows up on the next read. Being logged in means only
 * that the stored token is non-empty.
 */
package com.zalnenia.client.phone.utils;

import android.text.TextUtils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;

/**
 * 用户信息配置管理
 */
public class UserManager {

    private static UserManager instance;

    private UserManager() {
    }

    /**
     * Creates the instance lazily on the first call.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                instance = new UserManager();
            }
        }
        return instance;
    }

    public String getToken() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
    }

    public String getUid() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getUtag();
    }

    /**
     * 保存token
     *
     * @param token
     */
    public void saveToken(String token) {
        TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setToken(token);
    }


    /**
     * 获取账号名
     */
    public String getAccountName() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getPhone();
    }

    /**
     * 判断是否登录
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 是否开启消息推送 true：开启 false：关闭
     */
    public boolean isPushEnabled() {
        // The push switch is read from the same GuideConfig lock-dialog flag that setPushEnabled
        // writes.
        return GuideConfig.getInstance(ZalneNiaApplication.getInstance()).isShowLockDialog();
    }

    /**
     * 设置消息推送
     */
    public void setPushEnabled(boolean isPush) {
        GuideConfig.getInstance(ZalneNiaApplication.getInstance()).setShowLockDialog(isPush);
    }

    /**
     * 设置声音
     */
    public void setSoundEnabled(boolean isSound) {
        // The sound switch is stored in GuideConfig's launch-lock-dialog flag, which
        // isSoundEnabled reads back.
        GuideConfig.getInstance(ZalneNiaApplication.getInstance()).setShowLaunchLockDialog(isSound);
    }

    /**
     * 是否开启声音
     */
    public boolean isSoundEnabled() {
        return GuideConfig.getInstance(ZalneNiaApplication.getInstance()).isShowLaunchLockDialog();
    }

    /**
     * 获取语速等级
     */
    public int getSpeedLevel() {
        // Returns LanguageConfig's language type value as the speed level.
        return LanguageConfig.getInstance(ZalneNiaApplication.getInstance()).getLanguageType();
    }

}
