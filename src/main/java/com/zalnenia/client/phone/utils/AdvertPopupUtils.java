/*
 * Decides whether each kind of splash or home advert popup should be shown, saves each advert's
 * configuration into its own preference store, and routes advert links to pages. Every popup check
 * first tests the config's begin and end window against the server-verified time from DateUtils.
 * Inside the window it saves the config to the matching store and then applies the open-type rule,
 * using the show count, first day and opened-today state held in that store. On null or
 * out-of-window input it clears the store instead. The stores are obtained through getInstance
 * with the application instance, so each result depends on what earlier calls wrote there.
 * routeByQuery parses a key=value query and navigates through ARouter.
 */
package com.zalnenia.client.phone.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.ActiveConfig;
import com.zalnenia.client.phone.utils.prefs.ActiveFloatConfig;
import com.zalnenia.client.phone.utils.prefs.BeginDialogConfig;
import com.zalnenia.client.phone.utils.prefs.HomeCouponConfig;
import com.zalnenia.client.phone.utils.prefs.HomeGiftConfig;
import com.zalnenia.client.phone.utils.prefs.LoginMarkConfig;
import com.zalnenia.client.phone.utils.prefs.NewContentConfig;
import com.zalnenia.client.phone.utils.prefs.TvBannerConfig;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.LogUtil;

import java.text.ParseException;
import java.util.Date;

/**
 * <p>
 * 弹窗工具类
 */

public class AdvertPopupUtils {
    /**
     * Log tag shared by every popup check in this class.
     */
    private static final String TAG = "b";

    /**
     * 保存banner广告的展示配置和内容
     */
    public static void saveBannerAdConfig(AdvertConfigEntity advertConfigs) {
        // A null entity clears the stored banner config rather than leaving the previous one in
        // place; a non-null entity stores its banner map as returned.
        if (advertConfigs != null) {
            AdvertConfigEntity.BannerAdBean bannerAd = advertConfigs.getBannerAdMap();
            TvBannerConfig.getInstance(ZalneNiaApplication.getInstance()).save(bannerAd);
        } else {
            TvBannerConfig.getInstance(ZalneNiaApplication.getInstance()).clear();
        }
    }

    /**
     * 保存角标广告的展示配置和内容
     */
    public static void saveSubscriptAdConfig(AdvertConfigEntity advertConfigs) {
        // Same save-or-clear rule as the banner, applied to the corner-mark advert kept in
        // LoginMarkConfig.
        if (advertConfigs != null) {
            AdvertConfigEntity.SubscriptAdBean subscriptAdBean = advertConfigs.getSubscriptAdMap();
            LoginMarkConfig.getInstance(ZalneNiaApplication.getInstance())
                    .save(subscriptAdBean);
        } else {
            LoginMarkConfig.getInstance(ZalneNiaApplication.getInstance()).clear();
        }
    }

    /**
     * 获取有效封面图地址，没有返回null
     */
    public static String getEffectiveCoverUrl(AdvertConfigEntity.ConfigInfo configInfo) {
        // Stays null unless both the window check and the float flag pass.
        String url = null;
        // The window is judged against DateUtils.getServerVerifyTimeMillis() rather than the
        // device clock; the save happens before the float check, so an in-window config is stored
        // even when this method returns null.
        if (configInfo != null && DateUtils.isEffectiveDate(configInfo.getBegin(), configInfo.getEnd(),
                new Date(DateUtils.getServerVerifyTimeMillis()))) {
            // 在当前时间段内，保存相关信息
            ActiveFloatConfig.getInstance(ZalneNiaApplication.getInstance())
                    .save(configInfo);
            // 是否需要显示悬浮窗
            if (ActiveFloatConfig.getInstance(ZalneNiaApplication.getInstance())
                    .isShowFloat()) {
                // isShowFloat is asked of the store that was just written, so its answer can
                // depend on the config saved above.
                return configInfo.getCoverUrl();
            }
        } else {
            // Null or out-of-window input wipes the stored float config.
            ActiveFloatConfig.getInstance(ZalneNiaApplication.getInstance()).clear();
        }
        return url;
    }

    /**
     * 开屏广告弹窗大图，是否需要展示
     */
    public static boolean shouldShowSplashPopup(AdvertConfigEntity.ConfigInfo configInfo) {
        // Only the two open-type branches can set this; any open type other than 1 or 2 returns
        // false.
        boolean result = false;
        if (configInfo != null && DateUtils.isEffectiveDate(configInfo.getBegin(), configInfo.getEnd(),
                new Date(DateUtils.getServerVerifyTimeMillis()))) {
            // 保存基本信息
            BeginDialogConfig.getInstance(ZalneNiaApplication.getInstance())
                    .save(configInfo);
            // showMax caps daily shows for open type 2, while firstCount and day drive the
            // repeating cycle for open type 1.
            int showMax = configInfo.getEveryMaxCount();
            int firstCount = configInfo.getTodayFirstCount();
            int day = configInfo.getTodayFirstStep();
            // Open type 2: the first check on a new day resets the stored count to 0 and shows;
            // later that day it shows while the stored count is below showMax. This method only
            // reads and resets the count and never increments it or marks the day opened. Example:
            // showMax 3, already opened today, stored count 2 gives true; count 3 gives false.
            if (configInfo.getOpenType() == 2) {
                // 每天固定次数弹出
                if (!BeginDialogConfig.getInstance(ZalneNiaApplication.getInstance())
                        .isOpenedToday()) {
                    BeginDialogConfig.getInstance(ZalneNiaApplication.getInstance())
                            .setShowNum(0);
                    // 已到新的一天，重置展示次数
                    result = true;
                } else if (BeginDialogConfig.getInstance(ZalneNiaApplication.getInstance())
                        .getShowNum() < showMax) {
                    // 小于每天最大弹窗数，满足进入条件
                    result = true;
                }
            } else if (configInfo.getOpenType() == 1) {
                // 循环周期+开始展示天数 弹出
                try {
                    // Both dates go through the yyyy-MM-dd pattern, so only whole days count; a
                    // stored first day that fails to parse throws ParseException, which is caught
                    // below.
                    long dayInterval = DateUtils.getDayInterval(DateUtils.stringToDate(DateUtils.getToday(),
                            "yyyy-MM-dd"), DateUtils.stringToDate(BeginDialogConfig.getInstance(ZalneNiaApplication.getInstance())
                            .getFirstDay(), "yyyy-MM-dd"));
                    LogUtil.LogI(TAG, "dayInterval: " + dayInterval);
                    // Shows on every (day + 1)-th day from the first day, for at most firstCount
                    // cycles, and only if not yet opened today; a negative interval never shows.
                    // Example: day 2, firstCount 3: intervals 0, 3 and 6 give remainder 0 and
                    // cycle numbers 1, 2 and 3, all within 3, so they show; interval 4 fails the
                    // remainder test; interval 9 is cycle 4 and does not show.
                    if (dayInterval >= 0 && (dayInterval % (day + 1)) == 0
                            && ((int) (dayInterval / (day + 1)) + 1) <= firstCount) {
                        if (!BeginDialogConfig.getInstance(ZalneNiaApplication.getInstance())
                                .isOpenedToday()) {
                            result = true;
                        }
                    }
                } catch (ParseException e) {
                    // A parse failure is only printed, and the result stays false.
                    e.printStackTrace();
                }
            }
            LogUtil.LogI(TAG, "是否显示开屏弹窗: " + result);
        } else {
            // Null or out-of-window input clears the splash popup store.
            BeginDialogConfig.getInstance(ZalneNiaApplication.getInstance())
                    .clear();
        }
        return result;
    }

    /**
     * 礼包活动弹窗大图，是否需要展示
     */
    public static boolean shouldShowGiftPopup(AdvertConfigEntity.ConfigInfo configInfo) {
        // Same rules as shouldShowSplashPopup, but the state lives in HomeGiftConfig, which is
        // written through updateConfig and tracks the day through isToday.
        boolean result = false;
        if (configInfo != null && DateUtils.isEffectiveDate(configInfo.getBegin(), configInfo.getEnd(),
                new Date(DateUtils.getServerVerifyTimeMillis()))) {
            // 保存基本信息
            HomeGiftConfig.getInstance(ZalneNiaApplication.getInstance())
                    .updateConfig(configInfo);
            int showMax = configInfo.getEveryMaxCount();
            int firstCount = configInfo.getTodayFirstCount();
            int day = configInfo.getTodayFirstStep();
            if (configInfo.getOpenType() == 2) {
                // 每天固定次数弹出
                if (!HomeGiftConfig.getInstance(ZalneNiaApplication.getInstance())
                        .isToday()) {
                    // A new day resets the gift show count to 0 before showing; the count is
                    // otherwise only compared against showMax.
                    HomeGiftConfig.getInstance(ZalneNiaApplication.getInstance())
                            .setShowNum(0);
                    // 已到新的一天，重置展示次数
                    result = true;
                } else if (HomeGiftConfig.getInstance(ZalneNiaApplication.getInstance())
                        .getShowNum() < showMax) {
                    // 小于每天最大弹窗数，满足进入条件
                    result = true;
                }
            } else if (configInfo.getOpenType() == 1) {
                // 循环周期+开始展示天数 弹出
                try {
                    long dayInterval = DateUtils.getDayInterval(DateUtils.stringToDate(DateUtils.getToday(),
                            "yyyy-MM-dd"), DateUtils.stringToDate(HomeGiftConfig.getInstance(ZalneNiaApplication.getInstance())
                            .getFirstDay(), "yyyy-MM-dd"));
                    LogUtil.LogI(TAG, "dayInterval: " + dayInterval);
                    // Example: day 1, firstCount 2: intervals 0 and 2 show as cycles 1 and 2;
                    // interval 1 fails the remainder test; interval 4 is cycle 3 and is rejected.
                    if (dayInterval >= 0 && (dayInterval % (day + 1)) == 0
                            && ((int) (dayInterval / (day + 1)) + 1) <= firstCount) {
                        if (!HomeGiftConfig.getInstance(ZalneNiaApplication.getInstance())
                                .isToday()) {
                            result = true;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.LogI(TAG, "是否显示礼包弹窗: " + result);
        } else {
            // Null or out-of-window input clears the gift popup store.
            HomeGiftConfig.getInstance(ZalneNiaApplication.getInstance())
                    .clear();
        }
        return result;
    }

    /**
     * 优惠券弹窗，是否需要展示
     */
    public static boolean shouldShowCouponPopup(AdvertConfigEntity.ConfigInfo configInfo) {
        // Same rules as the gift check, with the state held in HomeCouponConfig.
        boolean result = false;
        if (configInfo != null && DateUtils.isEffectiveDate(configInfo.getBegin(), configInfo.getEnd(),
                new Date(DateUtils.getServerVerifyTimeMillis()))) {
            // 保存基本信息
            HomeCouponConfig.getInstance(ZalneNiaApplication.getInstance())
                    .updateConfig(configInfo);
            int showMax = configInfo.getEveryMaxCount();
            int firstCount = configInfo.getTodayFirstCount();
            int day = configInfo.getTodayFirstStep();
            if (configInfo.getOpenType() == 2) {
                // 每天固定次数弹出
                if (!HomeCouponConfig.getInstance(ZalneNiaApplication.getInstance())
                        .isToday()) {
                    // A new day resets the coupon count to 0 and shows at once, even when showMax
                    // is 0.
                    HomeCouponConfig.getInstance(ZalneNiaApplication.getInstance())
                            .setShowNum(0);
                    // 已到新的一天，重置展示次数
                    result = true;
                } else if (HomeCouponConfig.getInstance(ZalneNiaApplication.getInstance())
                        .getShowNum() < showMax) {
                    // 小于每天最大弹窗数，满足进入条件
                    result = true;
                }
            } else if (configInfo.getOpenType() == 1) {
                // 循环周期+开始展示天数 弹出
                try {
                    long dayInterval = DateUtils.getDayInterval(DateUtils.stringToDate(DateUtils.getToday(),
                            "yyyy-MM-dd"), DateUtils.stringToDate(HomeCouponConfig.getInstance(ZalneNiaApplication.getInstance())
                            .getFirstDay(), "yyyy-MM-dd"));
                    LogUtil.LogI(TAG, "dayInterval: " + dayInterval);
                    // With day 0 every day is a cycle day, so interval n shows while n + 1 does
                    // not exceed firstCount; for example, firstCount 2 shows only on intervals 0
                    // and 1.
                    if (dayInterval >= 0 && (dayInterval % (day + 1)) == 0
                            && ((int) (dayInterval / (day + 1)) + 1) <= firstCount) {
                        if (!HomeCouponConfig.getInstance(ZalneNiaApplication.getInstance())
                                .isToday()) {
                            result = true;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.LogI(TAG, "是否显示优惠券弹窗: " + result);
        } else {
            // Null or out-of-window input clears the coupon popup store.
            HomeCouponConfig.getInstance(ZalneNiaApplication.getInstance())
                    .clear();
        }
        return result;
    }

    /**
     * 上新弹窗大图，是否需要展示
     */
    public static boolean shouldShowNewPopup(AdvertConfigEntity.ConfigInfo configInfo) {
        // Same rules as the gift check, with the state held in NewContentConfig.
        boolean result = false;
        if (configInfo != null && DateUtils.isEffectiveDate(configInfo.getBegin(), configInfo.getEnd(),
                new Date(DateUtils.getServerVerifyTimeMillis()))) {
            // 保存基本信息
            NewContentConfig.getInstance(ZalneNiaApplication.getInstance())
                    .updateConfig(configInfo);
            int showMax = configInfo.getEveryMaxCount();
            int firstCount = configInfo.getTodayFirstCount();
            int day = configInfo.getTodayFirstStep();
            if (configInfo.getOpenType() == 2) {
                // 每天固定次数弹出
                if (!NewContentConfig.getInstance(ZalneNiaApplication.getInstance())
                        .isToday()) {
                    NewContentConfig.getInstance(ZalneNiaApplication.getInstance())
                            .setShowNum(0);
                    // 已到新的一天，重置展示次数
                    result = true;
                } else if (NewContentConfig.getInstance(ZalneNiaApplication.getInstance())
                        .getShowNum() < showMax) {
                    // 小于每天最大弹窗数，满足进入条件
                    result = true;
                }
            } else if (configInfo.getOpenType() == 1) {
                // 循环周期+开始展示天数 弹出
                try {
                    long dayInterval = DateUtils.getDayInterval(DateUtils.stringToDate(DateUtils.getToday(),
                            "yyyy-MM-dd"), DateUtils.stringToDate(NewContentConfig.getInstance(ZalneNiaApplication.getInstance())
                            .getFirstDay(), "yyyy-MM-dd"));
                    LogUtil.LogI(TAG, "dayInterval: " + dayInterval);
                    // The cycle number is the interval divided by (day + 1), plus one, so
                    // firstCount bounds how many cycles can show, not how many days have passed.
                    if (dayInterval >= 0 && (dayInterval % (day + 1)) == 0
                            && ((int) (dayInterval / (day + 1)) + 1) <= firstCount) {
                        if (!NewContentConfig.getInstance(ZalneNiaApplication.getInstance())
                                .isToday()) {
                            result = true;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.LogI(TAG, "是否显示上新弹窗: " + result);
        } else {
            // Null or out-of-window input clears the new-content popup store.
            NewContentConfig.getInstance(ZalneNiaApplication.getInstance())
                    .clear();
        }
        return result;
    }

    /**
     * 活动弹窗，是否需要展示
     */
    public static boolean shouldShowActivityPopup(AdvertConfigEntity.ConfigInfo configInfo) {
        // Same rules as shouldShowSplashPopup, with the state held in ActiveConfig and checked
        // through save and isOpenedToday.
        boolean result = false;
        if (configInfo != null && DateUtils.isEffectiveDate(configInfo.getBegin(), configInfo.getEnd(),
                new Date(DateUtils.getServerVerifyTimeMillis()))) {
            // 保存基本信息
            ActiveConfig.getInstance(ZalneNiaApplication.getInstance()).save(configInfo);
            int showMax = configInfo.getEveryMaxCount();
            int firstCount = configInfo.getTodayFirstCount();
            int day = configInfo.getTodayFirstStep();
            if (configInfo.getOpenType() == 2) {
                // 每天固定次数弹出
                if (!ActiveConfig.getInstance(ZalneNiaApplication.getInstance()).isOpenedToday()) {
                    ActiveConfig.getInstance(ZalneNiaApplication.getInstance()).setShowNum(0);
                    // 已到新的一天，重置展示次数
                    result = true;
                } else if (ActiveConfig.getInstance(ZalneNiaApplication.getInstance()).getShowNum() < showMax) {
                    // 小于每天最大弹窗数，满足进入条件
                    result = true;
                }
            } else if (configInfo.getOpenType() == 1) {
                // 循环周期+开始展示天数 弹出
                try {
                    long dayInterval = DateUtils.getDayInterval(DateUtils.stringToDate(DateUtils.getToday(),
                            "yyyy-MM-dd"),
                            DateUtils.stringToDate(ActiveConfig.getInstance(ZalneNiaApplication.getInstance())
                                    .getFirstDay(), "yyyy-MM-dd"));
                    LogUtil.LogI(TAG, "dayInterval: " + dayInterval);
                    // The cycle rule still requires that the popup has not been opened today, so
                    // it shows at most once per qualifying day.
                    if (dayInterval >= 0 && (dayInterval % (day + 1)) == 0
                            && ((int) (dayInterval / (day + 1)) + 1) <= firstCount) {
                        if ((!ActiveConfig.getInstance(ZalneNiaApplication.getInstance()).isOpenedToday())) {
                            result = true;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.LogI(TAG, "是否显示活动弹窗: " + result);
        } else {
            // Null or out-of-window input clears the activity popup store.
            ActiveConfig.getInstance(ZalneNiaApplication.getInstance()).clear();
        }
        return result;
    }

    /**
     * 根据链接进行跳转 season  ip
     */
    public static void routeByQuery(String query) {
        // A null or empty query does nothing.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Expects pairs such as season=12&epicode=3; when a key repeats, the later valid value
        // overwrites the earlier one.
        String[] params = query.split("&");
        int seasonId = 0;
        int epiCode = 0;
        int ipId = 0;
        for (String s : params) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            String[] param = s.split("=");
            // Pieces with no '=' or with more than one, such as a=b=c, are skipped; "a=" also
            // splits to one element, because String.split drops trailing empty strings, so it is
            // skipped too.
            if (param.length != 2) {
                continue;
            }
            String idStr = param[1];
            // ip
            if ("ip".equals(param[0]) && !TextUtils.isEmpty(idStr) && TextUtils.isDigitsOnly(idStr)) {
                ipId = Integer.parseInt(idStr);
                // season
            } else if ("season".equals(param[0]) && !TextUtils.isEmpty(idStr)
                    && TextUtils.isDigitsOnly(idStr)) {
                seasonId = Integer.parseInt(idStr);
                // epicode
            } else if ("epicode".equals(param[0]) && !TextUtils.isEmpty(idStr)
                    && TextUtils.isDigitsOnly(idStr)) {
                epiCode = Integer.parseInt(idStr);
            }
        }
        // season，跳转到对应的season页面
        if (seasonId != 0) {
            // A value of 0 counts as absent. A non-zero season wins over any ip, and epicode goes
            // along as dramaId, staying 0 when missing. Example: season=12&epicode=3&ip=5 opens
            // the player with seasonId 12 and dramaId 3 and ignores the ip.
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("dramaId", epiCode)
                    .withString("pageId", "")
                    .withInt("viewSourceType", 1)
                    .navigation();
        } else {
            // ip,跳转到对应的ip页面
            if (ipId != 0) {
                // ipId 44 alone takes the normalv2 detail route; every other non-zero ip takes the
                // normal detail route.
                if (ipId == 44) {
                    ARouter.getInstance().build("/activity/subject/normalv2/detail")
                            .withInt("ipId", ipId).navigation();
                } else {
                    ARouter.getInstance().build("/activity/subject/normal/detail")
                            .withInt("ipId", ipId).navigation();
                }
            }
        }
    }
}
