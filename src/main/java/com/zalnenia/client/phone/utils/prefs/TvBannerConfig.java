/*
 * Keeps the TV casting banner advert in its own preferences file: one image, one link and a time
 * window. save takes the banner section of the server config and clears the file when that section
 * is absent. Otherwise it keeps only the first entry of the banner list, storing empty strings
 * when the list is null or empty. Readers combine isEffective with getBannerImg and getLink, and
 * getInstance must run first to bind the static preferences and editor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class TvBannerConfig {
    /**
     * TV广告栏
     */

    private static final String PREF_NAME = "ACTIVE_TV_BANNER_CONFIG";

    private static final String KEY_LINK = "activeLink";//活动链接2

    private static final String KEY_BANNER_IMG = "bannerImg";//广告栏图片

    private static final String KEY_START_TIME = "startTime";//广告开始时间
    private static final String KEY_END_TIME = "endTime";//广告结束时间

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static TvBannerConfig instance;

    public static TvBannerConfig getInstance(Context context) {
        if (null == instance) {
            instance = new TvBannerConfig();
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
     * 设置广告栏图片
     *
     * @param img
     */
    private void setBannerImg(String img) {
        editor.putString(KEY_BANNER_IMG, img);
        editor.commit();
    }

    /**
     * 获取广告栏图片
     *
     * @return
     */
    public String getBannerImg() {
        return preferences.getString(KEY_BANNER_IMG, "");
    }

    /**
     * 设置跳转链接2
     *
     * @param url
     */
    private void setLink(String url) {
        editor.putString(KEY_LINK, url);
        editor.commit();
    }

    /**
     * 获取跳转链接2
     *
     * @return
     */
    public String getLink() {
        return preferences.getString(KEY_LINK, "");
    }

    /**
     * 设置广告开始时间
     *
     * @param startTime
     */
    private void setStartTime(String startTime) {
        editor.putString(KEY_START_TIME, startTime);
        editor.commit();
    }

    /**
     * 获取广告开始时间
     *
     * @return
     */
    private String getStartTime() {
        return preferences.getString(KEY_START_TIME, "");
    }

    /**
     * 设置广告结束时间
     *
     * @param endTime
     */
    private void setEndTime(String endTime) {
        editor.putString(KEY_END_TIME, endTime);
        editor.commit();
    }

    /**
     * 获取广告结束时间
     *
     * @return
     */
    private String getEndTime() {
        return preferences.getString(KEY_END_TIME, "");
    }

    /**
     * 检验时间是否在广告期
     *
     * @return true 在广告期内，false 不在
     */
    public boolean isEffective() {

        // Compares the stored window with a Date from DateUtils.getServerVerifyTimeMillis through
        // DateUtils.isEffectiveDate.
        return DateUtils.isEffectiveDate(getStartTime(), getEndTime(), new Date(DateUtils.getServerVerifyTimeMillis()));
    }

    /**
     * 保存活动信息
     *
     * @param bannerAdBean
     */
    public void save(AdvertConfigEntity.BannerAdBean bannerAdBean) {
        // A null bean or a null getAdBannerThrowingScreen result removes every key, so the getters
        // fall back to empty strings.
        if (bannerAdBean == null || bannerAdBean.getAdBannerThrowingScreen() == null) {
            clear();
        } else {
            AdvertConfigEntity.ConfigInfo resourcesBean = bannerAdBean.getAdBannerThrowingScreen();
            List<AdvertConfigEntity.BannerImgBean> bannerImgBeans = resourcesBean.getBannerVOS();
            // Only index 0 is used: a list of three banners stores just the first banner's link
            // and image.
            if (bannerImgBeans != null && !bannerImgBeans.isEmpty()) {
                setLink(bannerImgBeans.get(0).getLink());
                setBannerImg(bannerImgBeans.get(0).getImg());
            } else {
                // Empty strings overwrite the previous banner, so an old image does not outlive a
                // config that has none.
                setLink("");
                setBannerImg("");
            }
            // The window is saved whether or not a banner image exists, so isEffective can be true
            // while getBannerImg is empty.
            setStartTime(resourcesBean.getBegin());
            setEndTime(resourcesBean.getEnd());
        }
    }

}
