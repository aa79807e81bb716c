/*
 * Keeps one membership row per account in the local database and answers access questions from it.
 * Every read goes through getLocalVipInfo, which looks up the row whose Token column equals the
 * current getToken value, so each check reflects whichever account that value names at call time.
 * saveVipInfo inserts a new row or overwrites the matching one by reusing its id. clearVipInfo
 * deletes the rows of all accounts. The restriction checks combine three things: the sign-in test,
 * the stored vip flag, and the end date compared with server-verified time. The single instance
 * reads the application's DAO session in its constructor, so it must be created after that session
 * exists.
 */
package com.zalnenia.client.phone.utils;

import android.text.TextUtils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenVipInfo;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.greendao.gen.GreenVipInfoDao;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class GreenVipManager {

    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static GreenVipManager instance;
    private final DaoSession daoSession;
    private final GreenVipInfoDao greenVipInfoDao;

    private GreenVipManager() {
        daoSession = ZalneNiaApplication.getInstance().getDaoSession();
        greenVipInfoDao = daoSession.getGreenVipInfoDao();
    }

    public static GreenVipManager getInstance() {
        if (instance == null) {
            synchronized (GreenVipManager.class) {
                instance = new GreenVipManager();
            }
        }
        return instance;
    }

    /**
     * @Description: 清空VIP相关数据
     */
    public void clearVipInfo() {
        daoSession.getGreenVipInfoDao().deleteAll();
    }
    /**
     * @Description: 保存用户vip相关信息
     */
    public void saveVipInfo(BindUserInfo bindUserInfo) {
        if (null != bindUserInfo) {
            // The id is passed as null so an insert lets the database assign one, and the token
            // from getToken ties the row to the current account.
            GreenVipInfo greenVipInfo = new GreenVipInfo(null, getToken(), bindUserInfo.getMobile(), bindUserInfo.getVip(), bindUserInfo.getType(),
                    bindUserInfo.getVipEnd());
            GreenVipInfoDao greenVipInfoDao1 = daoSession.getGreenVipInfoDao();
            // The lookup uses the same token the new row carries, so repeated saves for one token
            // update the same row instead of adding more.
            GreenVipInfo oldInfo = getLocalVipInfo();
            if (null == oldInfo) {
                //保存
                greenVipInfoDao1.insert(greenVipInfo);
            } else {
                //更新
                greenVipInfo.setId(oldInfo.getId());
                // The update matches on the id copied from the stored row; a failure is only
                // printed and is not passed to the caller.
                try {
                    greenVipInfoDao1.update(greenVipInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    public GreenVipInfo getLocalVipInfo() {
        // limit(1) keeps unique() from throwing when several rows share the token; it returns null
        // when none match.
        return daoSession.getGreenVipInfoDao().queryBuilder().where(GreenVipInfoDao.Properties.Token.eq(getToken())).limit(1).build().unique();
    }


    /**
     * @Description: 判断是否是vip (2019-5月之后的)
     */
    public boolean isVipSince2019May(){
        // True only when the flag is 1 and the end date, read as yyyy-MM-dd at midnight, is on or
        // after the fixed cutoff day parsed below; an empty or unparsable end date gives false.
        GreenVipInfo greenVipInfo = getLocalVipInfo();
        if (null != greenVipInfo) {
            if (greenVipInfo.getVip() == 1) {
                String vipEnd = greenVipInfo.getVipEnd();
                if (!TextUtils.isEmpty(vipEnd)) {
                    Date edate = null;
                    try {
                        edate = DateUtils.stringToDate(vipEnd, "yyyy-MM-dd");
                        Date cdate = DateUtils.stringToDate("2019-05-01","yyyy-MM-dd");
                        // The comparison is in milliseconds and inclusive, so an end day equal to
                        // the cutoff day counts.
                        if (edate.getTime()>= cdate.getTime()) {
                            //过期时间不早于2019-05-01
                            return true;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * @Description: 判断vip是否未过期
     */
    public boolean isVipNotExpired() {
        GreenVipInfo greenVipInfo = getLocalVipInfo();
        if (null != greenVipInfo) {
            if (greenVipInfo.getVip() == 1) {
                String vipEnd = greenVipInfo.getVipEnd();
                if (!TextUtils.isEmpty(vipEnd)) {
                    //过期时间23:59:59
                    vipEnd = vipEnd + " " + "23:59:59";
                    Date edate = null;
                    try {
                        edate = DateUtils.stringToDate(vipEnd, "yyyy-MM-dd HH:mm:ss");
                        // The end time is compared with DateUtils.getServerVerifyTimeMillis rather
                        // than with the device clock.
                        long serverTimeMillis = DateUtils.getServerVerifyTimeMillis();
                        if (edate.getTime() >= serverTimeMillis) {
                            //过期时间>=当前时间,vip可用
                            return true;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return false;
    }

    public String getToken(){
       // Stored rows are keyed by the value from getUtag, while hasMobileBound reads getToken
       // instead.
       return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getUtag();
    }
    /**
     * Any non-empty token from the config counts as signed in.
     */
    private boolean hasMobileBound() {
        String mToken = TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
        if (TextUtils.isEmpty(mToken)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * @Description: 获取vip是否可用, 0不可用，1可用
     */
    public int getVipStatus() {
        GreenVipInfo greenVipInfo = getLocalVipInfo();
        if (greenVipInfo != null){
            // Returns the stored flag as it is, with no end-date check, so an expired member can
            // still read 1.
            return greenVipInfo.getVip();
        }
        return 0;
    }

    /**
     * @Description: 是否免费用户
     */
    public boolean isFreeUser() {
        // A signed-out user counts as free. A signed-in user with no stored row counts as not
        // free. Only a stored flag of 0 marks a signed-in user as free.
        if (!hasMobileBound()) {
            return true;//未登录
        }
        GreenVipInfo bindUserInfo = getLocalVipInfo();
        if (bindUserInfo == null) {
            return false;
        }
        if (bindUserInfo.getVip() == 0) { //Vip未激活
           return true;
        }
        return false;
    }

    /**
     * @Description: 是否因免费用户受限
     */
    public boolean isFreeRestricted(int productType) {
        // Only product type 1 is ever restricted; every other type returns false before any
        // lookup.
        if (productType != 1) return false;
        if (isFreeUser()) return true;
        return false;
    }

    /**
     * @Description: 是否因VIP过期受限
     */
    public boolean isExpiredRestricted(int productType) {
        if (productType != 1) return false;
        // Any other state, including having no stored row, returns true.
        if (isVipNotExpired()) return false;
        return true;
    }

    /**
     * @Description: 是否vip受限(免费用户 或 vip过期)
     */
    public boolean isVipRestricted(int productType) {
        if (productType != 1) return false;
        // For example, a signed-in user with a stored flag of 1 but an end day already past gets
        // isFreeUser false and isVipNotExpired false, so the method returns true.
        if (isFreeUser()||!isVipNotExpired()){
            //未登录用户、免费用户、vip已过期不可用
            return true;
        }
        return false;

    }
}
