package com.zalnenia.client.phone.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnenia.client.phone.utils.prefs.GlobalConfig;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import io.reactivex.Maybe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the models and repositories. Each request they start puts its subscription into
 * disposables, and the presenter's clearDisposables ends the ones still running when its screen
 * goes away. It also hands them the stored login and settings (preferenceHelper, userPrefs), the
 * disk cache of the last lists and user info shown (settingsHelper, UserInfoCache), the line of
 * the play-auth requests and the feedback log.
 */
public class BaseController {

    protected CompositeDisposable disposables = new CompositeDisposable();
    protected final PreferenceHelper preferenceHelper = new PreferenceHelper();
    protected final UserPrefs userPrefs = new UserPrefs();
    protected final SettingsHelper settingsHelper = new SettingsHelper();
    /**
     * The line a play-auth request goes to: "1-fast", "1-DNSIP" or "1-IP" from domain 1, and the
     * fallbacks ("2-DNSIP", "2-LocalIP", "3-LocalIP") the models step through after a failure.
     */
    protected String connectionType;

    public void clearDisposables() {
        disposables.clear();
    }

    protected void updateConnectionType() {
        String domain = GlobalConfig.getInstance(ZalneNiaApplication.getInstance()).getDomain1();
        if (domain.contains("fast")) {
            connectionType = "1-fast";
        } else if (domain.contains("prod")) {
            connectionType = "1-DNSIP";
        } else {
            connectionType = "1-IP";
        }
    }

    protected void saveFeedback(String tag, String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(tag + ": " + msg);
    }

    /**
     * The login of the current user and the chosen language. The token is what the server
     * checks; the utag keys the rows and caches of one user ("" for a guest).
     */
    protected static class PreferenceHelper {

        Context context() {
            return ZalneNiaApplication.getInstance();
        }

        public String getToken() {
            return TokenConfig.getInstance(context()).getToken();
        }

        public String getVid() {
            return getToken();
        }

        public String getActiveConfigParam() {
            return getToken();
        }

        public String getCacheKey() {
            return TokenConfig.getInstance(context()).getUtag();
        }

        public String getCacheSuffix() {
            return getCacheKey();
        }

        public String getCacheKeySuffix() {
            return getCacheKey();
        }

        public String getChannel() {
            return ZalneNiaApplication.channel;
        }

        public int getLanguageType() {
            return LanguageConfig.getInstance(context()).getLanguageType();
        }

        public void setCustomHpLock(String lock) {
            TokenConfig.getInstance(context()).setCustomHpLock(lock);
        }
    }

    /**
     * The custom home page of the current user: its lock attribute ("1" locked) as the server keeps
     * it, whether a user is signed in (the play sheet is kept per account), and the one-time tip
     * of the lock (true while it is still due; cleared by setLocked/setAlertShown(false)).
     */
    protected static class UserPrefs extends PreferenceHelper {

        private SharedPreferences preferences() {
            return context().getSharedPreferences("CUSTOM_HOME_CONFIG", Context.MODE_PRIVATE);
        }

        public String getUserId() {
            return getCacheKey();
        }

        public String getLockAttr() {
            return TokenConfig.getInstance(context()).getCustomHpLock();
        }

        public void setLockAttr(String lock) {
            setCustomHpLock(lock);
        }

        public int getHomeCustomParam() {
            return getLanguageType();
        }

        public boolean isLocked() {
            return !TextUtils.isEmpty(getToken());
        }

        public void setLocked(boolean locked) {
            setAlertShown(locked);
        }

        public boolean isAlertShown() {
            return preferences().getBoolean("lockTip", true);
        }

        public void setAlertShown(boolean shown) {
            preferences().edit().putBoolean("lockTip", shown).apply();
        }

        public boolean isTopTipShown() {
            return isAlertShown();
        }
    }

    /**
     * Serializable objects kept in files of the cache folder, read and written off the main
     * thread. A key not stored completes without a value; a failure goes to onError.
     */
    protected static class UserInfoCache {

        private static File file(String key) {
            File dir = new File(ZalneNiaApplication.getInstance().getCacheDir(), "object_cache");
            dir.mkdirs();
            return new File(dir, MD5Util.encodeByMD5(key));
        }

        public static void getCache(final String key, Observer<Object> observer) {
            Maybe.fromCallable(() -> {
                File file = file(key);
                if (!file.exists()) {
                    return null;
                }
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    return in.readObject();
                }
            }).toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        public static void putCache(final String key, final Object value, Observer<Object> observer) {
            Maybe.fromCallable(() -> {
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                    out.writeObject(value);
                }
                return value;
            }).toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * The cache of the home and song lists, in the same store as UserInfoCache.
     */
    protected static class SettingsHelper extends UserInfoCache {

        public void getHomeDataCache(String key, Observer<Object> observer) {
            getCache(key, observer);
        }

        public void putHomeDataCache(String key, Object value, Observer<Object> observer) {
            putCache(key, value, observer);
        }
    }
}
