/*
 * Fetches splash-screen data through RetrofitManager and forwards each result or failure to a
 * SplashCallback, adding every request's Disposable to the inherited disposables collection. The
 * system-config request reports to no callback. It writes its fields into preference singletons
 * (SysConfig, SetConfig, UserConfig, GlobalConfig, StutterSP, AppConfig) and then points
 * RetrofitManager at the stored domains. On failure it re-requests once against the backup
 * endpoint, guarded by the retried field. Numeric fields pass through parseInt, which maps bad
 * text to -1 so the range checks drop it, and domain fields must pass isAllowedDomain.
 */
package com.zalnenia.client.phone.activity.splash.model;

import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.prefs.GlobalConfig;
import com.zalnenia.client.phone.utils.prefs.SetConfig;
import com.zalnenia.client.phone.utils.prefs.SysConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.utils.prefs.UserConfig;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.config.SysConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.MD5Util;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.playerkit.utils.sp.StutterSP;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Inherits the disposables and preferenceHelper members used below from BaseController.
 */
public class SplashModelImpl extends BaseController implements SplashModel {

    // 配置接口是否已使用备用 ip 重新请求过
    private boolean retried = false;

	@Override
    public void loadHomeData(boolean isFirst, int page, final SplashCallback callback) {
        // isFirst and page go straight to RetrofitManager, and the list comes back to the callback
        // unchanged.
        RetrofitManager.getInstance().getHomeData(isFirst, page, new ZalneniaObserver<List<HomeDataEntity>>(){

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription joins the inherited disposables collection like every other
                // request in this class.
                disposables.add(d);
            }

            @Override
            public void onNext(List<HomeDataEntity> dataEntities) {
                callback.onHomeData(dataEntities);
            }

            @Override
            public void onError(Throwable t) {
                // error() runs first and then onRequestFailed gets the throwable; of the loaders
                // here, only this one calls onRequestFailed.
                callback.error();
                callback.onRequestFailed(t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadPlayRecord(String token, final SplashCallback callback) {
        // Records fetched for the given token go to onPlayRecord. On failure only error() is
        // called, and the throwable is not passed on.
        RetrofitManager.getInstance().getPlayRecord(token, new ZalneniaObserver<List<PlayRecordEntity>>(){

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<PlayRecordEntity> dataEntities) {
                callback.onPlayRecord(dataEntities);
            }

            @Override
            public void onError(Throwable t) {
                callback.error();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void postPlayRecord(String token, List<PlayRecordEntity> records, final SplashCallback callback) {
        // Uploads the records under the token and hands the server's MsgInfo reply to
        // onMsgReceived.
        RetrofitManager.getInstance().postPlayRecord(token, records, new ZalneniaObserver<MsgInfo>(){

            @Override
            public void onSubscribe(Disposable d) {
                // Unlike the two loaders above, these handlers call ZalneniaObserver's own
                // implementation before acting.
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(MsgInfo msgInfo) {
                super.onNext(msgInfo);
                callback.onMsgReceived(msgInfo);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadLaunchConfig(final SplashCallback callback) {
        // The launch config result goes to onLaunchConfig. A failure only calls error().
        RetrofitManager.getInstance().getLoadConfig(new ZalneniaObserver<LaunchConfigEntity>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(LaunchConfigEntity launchConfigEntity) {
                super.onNext(launchConfigEntity);
                callback.onLaunchConfig(launchConfigEntity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }

    @Override
    public void loadActiveConfig(final SplashCallback callback) {

        // The request carries the stored active-config parameter from preferenceHelper and the app
        // version read from the application context.
        RetrofitManager.getInstance().getActiveConfig(preferenceHelper.getActiveConfigParam(), SysUtil.getVersion(ZalneNiaApplication.getInstance()), new ZalneniaObserver<AdvertConfigEntity>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(AdvertConfigEntity advertConfigEntity) {
                super.onNext(advertConfigEntity);
                callback.onAdvertConfig(advertConfigEntity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // onActiveConfigFailed receives the throwable before the generic error() call, so
                // the callback sees the specific failure first.
                callback.onActiveConfigFailed(t);
                callback.error();
            }


            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadSysConfig(boolean isBackupApi) {
        // The token is read from TokenConfig on every call, so the backup retry picks up any token
        // stored in between.
        final String token = TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();

        // Concatenates "Android", the OS release, the app version, the manufacturer, a space and
        // the model. For example, release 13, version 2.1, maker Acme and model X1 give
        // "Android132.1Acme X1". The value is sent only as lowercase MD5 hex.
        String versionVal = "Android" + android.os.Build.VERSION.RELEASE + SysUtil.getVersion
                (ZalneNiaApplication.getInstance()) + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        String deviceVer = "Android" + android.os.Build.VERSION.RELEASE;
        String s = android.os.Build.MANUFACTURER;
        // Upper-casing before hashing makes "acme" and "Acme" produce the same hash.
        s = s.toUpperCase();
        Log.i("MYM", "s = " + versionVal);
        Log.i("MYM", "manufacturer = " + s);

        logMessage("请求配置接口");

        // isBackupApi selects which endpoint RetrofitManager uses; the retry in onError passes
        // true.
        RetrofitManager.getInstance().sysConf(isBackupApi, token, MD5Util.encodeByMD5(versionVal).toLowerCase()
                , deviceVer, MD5Util.encodeByMD5(s).toLowerCase(), new ZalneniaObserver<SysConfigEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(SysConfigEntity entity) {
                super.onNext(entity);
                // A null entity stores nothing, and the RetrofitManager domain update at the end
                // of this method is skipped too.
                if (entity == null) {
                    return;
                }
                // 更新服务器时间
                if (!TextUtils.isEmpty(entity.getCurtime())) {
                    // The server's curtime is first checked through DateUtils and then kept in
                    // SysConfig.
                    DateUtils.verifyServerTime(entity.getCurtime());
                    SysConfig.getInstance(ZalneNiaApplication.getInstance()).setServerTime(entity.getCurtime());
                }

                // Each field below is applied on its own, and a missing or empty value keeps what
                // was stored before; vipVer and firstScreen are exceptions that always write. When
                // confMap is null, the final domain update still runs with the stored domains,
                // passing Domain2 first and Domain1 second.
                SysConfigEntity.ConfMap confMap = entity.getConfMap();
				if (confMap != null) {
                    if (confMap.getSample() != null) {
                        logMessage("sysConf: sample: " + confMap.getSample());
                        if (!TextUtils.isEmpty(confMap.getSample())) {
                            // parseInt returns -1 for non-numeric text, so the >= 0 check drops
                            // both bad text and negatives. For example, "8" stores 8, while "abc"
                            // and "-2" store nothing. Source and feedback work the same way.
                            int sample = parseInt(confMap.getSample());
                            if (sample >= 0) {
                                SysConfig.getInstance(ZalneNiaApplication.getInstance()).setDefaultSamplingRate(sample);
                            }
                        }
                    }
                    if (confMap.getSource() != null) {
                        logMessage("sysConf: source: " + confMap.getSource());
                        if (!TextUtils.isEmpty(confMap.getSource())) {
                            int source = parseInt(confMap.getSource());
                            if (source >= 0) {
                                SysConfig.getInstance(ZalneNiaApplication.getInstance()).setDefaultAudioSource(source);
                            }
                        }
                    }
                    if (confMap.getAdPlayer() != null) {
                        logMessage("sysConf: 音频播放器类型: " + confMap.getAdPlayer());
                        if (!TextUtils.isEmpty(confMap.getAdPlayer())) {
                            // There is no range check here, so non-numeric text is stored as -1.
                            SysConfig.getInstance(ZalneNiaApplication.getInstance()).setSysAudioPlayer(parseInt(confMap.getAdPlayer()));
                        }
                    }
                    if (confMap.getVdPlayer() != null) {
                        logMessage("sysConf: 视频播放器类型: " + confMap.getVdPlayer());
                        if (!TextUtils.isEmpty(confMap.getVdPlayer())) {
                            // The video player type goes to SetConfig, not SysConfig, and
                            // non-numeric text is likewise stored as -1.
                            SetConfig.getInstance(ZalneNiaApplication.getInstance()).setPlayerType(parseInt(confMap.getVdPlayer()));
                        }
                    }
                    if (confMap.getFeedback() != null) {
                        logMessage("sysConf: feedback: " + confMap.getFeedback());
                        if (!TextUtils.isEmpty(confMap.getFeedback())) {
                            int feedback = parseInt(confMap.getFeedback());
                            if (feedback >= 0) {
                                UserConfig.getInstance(ZalneNiaApplication.getInstance()).setFeedBack(feedback);
                            }
                        }
                    }
                    if (confMap.getDomain1() != null) {
                        logMessage("sysConf: Domain1: " + confMap.getDomain1());
                        if (!TextUtils.isEmpty(confMap.getDomain1())) {
                            // Domain1 is saved only when isAllowedDomain finds it inside one of
                            // AppConfig.apiPrefixes; otherwise the previous Domain1 stays and
                            // feeds the final setHttpServer call.
                            if ( isAllowedDomain(confMap.getDomain1()) ) {
                                GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setDomain1(confMap.getDomain1());
                            }
                        }
                    }
                    if (confMap.getDomain2() != null) {
                        logMessage("sysConf: Domain2: " + confMap.getDomain2());
                        if (!TextUtils.isEmpty(confMap.getDomain2())) {
                            // Uses the same allow-list test as Domain1, and a rejected value
                            // leaves the stored Domain2 in place.
                            if (isAllowedDomain(confMap.getDomain2())) {
                                GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setDomain2(confMap.getDomain2());
                            }
                        }
                    }
                    if (confMap.getVipCenter() != null) {
                        logMessage("sysConf: VipCenter: " + confMap.getVipCenter());
                        if (!TextUtils.isEmpty(confMap.getVipCenter())) {
                            // Any value starting with "http" is accepted, which includes "https"
                            // URLs.
                            if ( confMap.getVipCenter().startsWith("http") ) {
                                AppConfig.setVipPhoneUrlWithVersion(confMap.getVipCenter());
                            }
                        }
                    }
                    String vipVer = confMap.getVipVer();
                    // A null or empty vipVer falls back to "1.0", so the activity path version is
                    // always written whenever confMap exists.
                    if (TextUtils.isEmpty(vipVer)) {
                        vipVer = "1.0";
                    }
                    logMessage("sysConf: 会员中心/活动页面版本: " + vipVer);
                    AppConfig.setActivityPathVersion(vipVer);
                    if ( confMap.getPolicyLimit() != null ) {
                        if ( !TextUtils.isEmpty(confMap.getPolicyLimit()) ) {
                            logMessage("sysConf: PolicyLimit: " + confMap.getPolicyLimit());
                            // Only the exact string "1" sets enableFlag. Any other value leaves it
                            // as it was, and nothing in this class sets it back to false.
                            if ( "1".equals(confMap.getPolicyLimit()) ) {
                                AppConfig.enableFlag = true;
                            }
                        }
                    }
                    if (confMap.getFirstScreen() != null && !TextUtils.isEmpty(confMap.getFirstScreen())) {
                        // If the server value equals GlobalConfig's user first screen, the stored
                        // first screen is cleared; otherwise the server value is stored. A null or
                        // empty server value also clears it, through the else branch.
                        if ( TextUtils.equals(confMap.getFirstScreen(), GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getUserFirstScreen())) {
                            logMessage("用户本次节日视频播放失败了, 不记录本次节日名称");
                            GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setFirstScreen("");
                        } else {
                            logMessage("记录节日名称");
                            GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setFirstScreen(confMap.getFirstScreen());
                        }
                    } else {
                        GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setFirstScreen("");
                    }
                    if (confMap.getScreenType() != null) {
                        if ( !TextUtils.isEmpty(confMap.getScreenType()) ) {
                            // Stored as the raw string with no further validation; the same holds
                            // for screenUrlType below.
                            GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setScreenType(confMap.getScreenType());
                        }
                    }
                    if (confMap.getScreenUrlType() != null) {
                        if ( !TextUtils.isEmpty(confMap.getScreenUrlType()) ) {
                            GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setScreenUrlType(confMap.getScreenUrlType());
                        }
                    }

                    String helpUrl = confMap.getHelpUrl();
                    if (!TextUtils.isEmpty(helpUrl)) {
                        // A help URL is kept only when it contains "videohub.example"; any other
                        // value is ignored and the old one stays.
                        if (helpUrl.contains("videohub.example")) {
                            GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).setQaUrl(helpUrl);
                        }
                    }

                    // Buffer thresholds are applied last inside confMap, after all the string
                    // fields.
                    applyBuffConfig(confMap);
				}
				
				// 更新请求接口域名
                RetrofitManager.setHttpServer(
                        GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getDomain2(),
                        GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getDomain1());
			}
			
			@Override
            public void onError(Throwable t) {
				super.onError(t);
                logMessage("sysConf onError: " + t.toString());
                // retried is an instance field that is never reset, so each SplashModelImpl
                // retries at most once. The first failure calls loadSysConfig(true); a second
                // failure, or any failure of a later call, only logs.
                if (retried) {
                    return;
                }
                logMessage("使用配置接口备用ip重新请求");
                retried = true;
				// The recursive call builds a fresh request and observer, recomputing the token
				// and device hashes.
				loadSysConfig(true);
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}

		});
	}

    /**
     * Copies seven low-buffer values under "FD" and seven high-buffer values under "HD" into
     * StutterSP. Each value is written only when it is greater than 0, so 0 or a negative keeps
     * the stored value. For example, a low-buffer step of 500 calls setY("FD", 500), while a
     * high-buffer step of 0 leaves "HD" untouched.
     */
    private void applyBuffConfig(SysConfigEntity.ConfMap confMap) {
        int val = confMap.getLowBuffDur0();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setZ0("FD",val);
        }
        val = confMap.getLowBuffStep();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setY("FD", val);
        }
        val = confMap.getLowBuffNum1();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setN1("FD", val);
        }
        val = confMap.getLowBuffNum2();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setN2("FD", val);
        }
        val = confMap.getLowBuffDur1();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setZ1("FD", val);
        }
        val = confMap.getLowBuffDur2();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setZ2("FD", val);
        }
        val = confMap.getLowBuffTip();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setM("FD", val);
        }
        val = confMap.getHighBuffDur0();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setZ0("HD", val);
        }
        val = confMap.getHighBuffStep();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setY("HD", val);
        }
        val = confMap.getHighBuffNum1();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setN1("HD", val);
        }
        val = confMap.getHighBuffNum2();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setN2("HD", val);
        }
        val = confMap.getHighBuffDur1();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setZ1("HD", val);
        }
        val = confMap.getHighBuffDur2();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setZ2("HD", val);
        }
        val = confMap.getHighBuffTip();
        if (val > 0) {
            StutterSP.getInstance(ZalneNiaApplication.getInstance()).setM("HD", val);
        }
    }

	@Override
    public void notifyActive() {
        // The response and any error reach only ZalneniaObserver's own handlers; no callback is
        // told.
        RetrofitManager.getInstance().notifyActive(new ZalneniaObserver<MsgInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(MsgInfo msgInfo) {
                super.onNext(msgInfo);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Integer.valueOf throws on null, empty, non-digit or out-of-range text, and any such
     * exception maps to -1. For example, "3000000000" gives -1, so callers cannot tell it from a
     * real -1.
     */
    private int parseInt(String str) {
        int ret;
        try {
            ret = Integer.valueOf(str);
        } catch(Exception e) {
            Log.d("String2Int", "int 转换错误");
            ret = -1;
        }
        return ret;
    }

    private boolean isAllowedDomain(String domain) {
        for (int i = 0; i < AppConfig.apiPrefixes.length; i++) {
            if ( AppConfig.apiPrefixes[i].indexOf(domain) != -1 ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each message gets the class name as a prefix and is saved through FeedBackUtil rather than
     * written to logcat.
     */
    private void logMessage(String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save("SplashModelImpl: " + msg);
    }
}
