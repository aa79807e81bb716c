/*
 * Stores the floating entry of an activity in a separate preferences file: its id, its link and
 * whether the float should be shown. save clears everything when a different activity id arrives,
 * so a float the user hid appears again for a new activity. getInstance must be called first to
 * bind the static preferences and editor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.library.bean.active.AdvertConfigEntity;

public class ActiveFloatConfig {
    /**
     * 首页运营入口
     */

    private static final String PREF_NAME = "ACTIVE_FLOAT_CONFIG";

    private static final String KEY_ACTIVE_ID = "activeId";

    private static final String KEY_SHOW_FLOAT = "showFloat";

    private static final String KEY_LINK = "activeLink";//活动链接

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static ActiveFloatConfig instance;

    public static ActiveFloatConfig getInstance(Context context) {
        if (null == instance) {
            instance = new ActiveFloatConfig();
        }

        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }


    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 设置悬浮显示状态
     *
     * @param show
     */
    public void setShowFloat(boolean show) {
        editor.putBoolean(KEY_SHOW_FLOAT, show);
        editor.commit();
    }

    /**
     * 是否显示悬浮
     *
     * @return
     */
    public boolean isShowFloat() {
        // Defaults to true, so the float shows until setShowFloat(false) is saved, and shows again
        // after clear removes the key.
        return preferences.getBoolean(KEY_SHOW_FLOAT, true);
    }

    /**
     * 设置跳转链接
     *
     * @param url
     */
    private void setLink(String url) {
        editor.putString(KEY_LINK, url);
        editor.commit();
    }

    /**
     * 获取跳转链接
     *
     * @return
     */
    public String getLink() {
        return preferences.getString(KEY_LINK, "");
    }

    /**
     * 获取活动id
     *
     * @return
     */
    private int getActiveId() {
        return preferences.getInt(KEY_ACTIVE_ID, 0);
    }

    /**
     * 设置活动id
     *
     * @param activeId
     */
    public void setActiveId(int activeId) {
        editor.putInt(KEY_ACTIVE_ID, activeId);
        editor.commit();
    }

    /**
     * 保存广告信息
     *
     * @param resourcesBean
     */
    public void save(AdvertConfigEntity.ConfigInfo resourcesBean) {
        // Example: stored id 7 with showFloat false; saving id 8 clears the file, so isShowFloat
        // returns true again, while saving id 7 again keeps it false.
        if (resourcesBean.getId() != getActiveId()) {
            clear();
        }
        setActiveId(resourcesBean.getId());
        setLink(resourcesBean.getLink());
    }

}
