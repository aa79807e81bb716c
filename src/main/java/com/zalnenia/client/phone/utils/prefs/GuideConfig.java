/*
 * Persists the app's one-time guide, prompt and dialog flags, plus a launch counter, a history
 * guide counter, a version code and a notch length, in the private SharedPreferences file
 * GUIDE_CONFIG. Callers obtain the single instance through getInstance(context), which is the only
 * place the static preferences and editor are set, so it must run before any other method. Each
 * setter writes one key and commits it at once. Each getter reads one key with a fixed default:
 * true for every boolean flag, so every prompt counts as due until its setter stores false, and 0
 * for every int.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Function：引导页配置文件
 */
public class GuideConfig {

    /**
     * Name of the preferences file that holds every key below; renaming it or any key string
     * leaves old values unread, so each getter falls back to its default.
     */
    private static final String PREFS_NAME = "GUIDE_CONFIG";
    private static final String KEY_FIRST_RUN = "isFirstRun";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_SHOW_NEW_GUIDE = "isShowNewGuide";
    private static final String KEY_SHOW_LOGIN_DIALOG = "isShowLoginDialog";
    private static final String KEY_SHOW_BABY_DIALOG = "isShowBabyDialog";
    private static final String KEY_LAUNCH_NUM = "launchNum";
    private static final String KEY_HISTORY_GUIDE_NUM = "historyGuideNum";
    private static final String KEY_FIRST_PLAY = "isFirstPlay";
    private static final String KEY_FIRST_SHOW_SHARE = "isFirstShowShare";
    private static final String KEY_FIRST_SHOW_COLLECT = "isFirstShowCollect";
    private static final String KEY_SHOW_COLLECT_DIALOG = "isShowCollectDialog";
    private static final String KEY_SHOW_CACHE_DIALOG = "isShowCacheDialog";
    private static final String KEY_SHOW_SING_DIALOG = "isShowSingDialog";
    private static final String KEY_FIRST_SHOW_PHOTO = "isFirstShowPhoto";
    private static final String KEY_SHOW_PRIVACY_DIALOG = "isShowPrivacyDialog";
    private static final String KEY_SHOW_SING_VIDEO = "isShowSingVideo";
    private static final String KEY_SHOW_SING_AUDIO = "isShowSingAudio";
    private static final String KEY_SHOW_AUDIO_TIMING = "isShowAudioTiming";
    private static final String KEY_NOTCH_LENGTH = "notchLength";
    private static final String KEY_SHOW_VOLUME = "isShowVolume";
    private static final String KEY_SHOW_LOCK_DIALOG = "isShowLockDialog";
    private static final String KEY_SHOW_LAUNCH_LOCK_DIALOG = "isShowLaunchLockDialog";

    /**
     * Static and shared by all callers; both are replaced on every getInstance call, so methods
     * always act on the file opened by the latest call.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    /**
     * Created lazily on the first getInstance call and then reused, while the preferences it works
     * through are refreshed on each call.
     */
    private static GuideConfig instance;

    /**
     * Private so an instance can only come from getInstance, which also sets the preferences and
     * editor every method needs.
     */
    private GuideConfig() {
    }

    /**
     * Returns the same object on every call, but reopens the file with the given context and makes
     * a fresh editor each time, so any valid Context works.
     */
    public static GuideConfig getInstance(Context context) {
        if (instance == null) {
            instance = new GuideConfig();
        }
        // MODE_PRIVATE keeps the file readable and writable only by this app.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Removes every key in GUIDE_CONFIG, so afterwards all flags read true again and all
        // counters, the version code and the notch length read 0.
        editor.clear();
        editor.commit();
    }


    /**
     * 设置首次启动(true=首次启动，false=非首次启动)
     *
     * @param value
     */
    public void setFirstRun(boolean value) {
        // commit writes to disk synchronously on the calling thread before returning, so a value
        // set here can be read back right away, even from a new instance.
        editor.putBoolean(KEY_FIRST_RUN, value);
        editor.commit();
    }

    /**
     * 判断是否是第一次运行
     *
     * @return
     */
    public boolean isFirstRun() {
        // Reads true until setFirstRun(false) has been stored, so a fresh install or a cleared
        // file counts as a first run.
        return preferences.getBoolean(KEY_FIRST_RUN, true);
    }

    /**
     * 设置版本号code
     *
     * @param versionCode
     */
    public void setVersionCode(int versionCode) {
        // Stores an int version code that getVersionCode can later compare against.
        editor.putInt(KEY_VERSION_CODE, versionCode);
        editor.commit();
    }

    /**
     * 获得版本码
     *
     * @return
     */
    public int getVersionCode() {
        // Returns 0 when no version code has ever been stored.
        return preferences.getInt(KEY_VERSION_CODE, 0);
    }

    /**
     * 设置是否展示登录弹框
     *
     * @param value
     */
    public void setShowLoginDialog(boolean value) {
        editor.putBoolean(KEY_SHOW_LOGIN_DIALOG, value);
        editor.commit();
    }

    /**
     * 是否展示登录弹框
     */
    public boolean isShowLoginDialog() {
        // Defaults to true, so the login dialog is due until setShowLoginDialog(false) is
        // committed.
        return preferences.getBoolean(KEY_SHOW_LOGIN_DIALOG, true);
    }


    /**
     * 设置是否展示宝宝信息弹框
     *
     * @param value
     */
    public void setShowBabyDialog(boolean value) {
        editor.putBoolean(KEY_SHOW_BABY_DIALOG, value);
        editor.commit();
    }

    /**
     * 是否展示宝宝信息弹框
     */
    public boolean isShowBabyDialog() {
        // Like the other dialog flags, true until a false value has been stored.
        return preferences.getBoolean(KEY_SHOW_BABY_DIALOG, true);
    }


    /**
     * 设置是否展示新用户引导图
     *
     * @param value
     */
    public void setShowNewGuide(boolean value) {
        editor.putBoolean(KEY_SHOW_NEW_GUIDE, value);
        editor.commit();
    }

    /**
     * 是否展示新用户引导图
     */
    public boolean isShowNewGuide() {
        return preferences.getBoolean(KEY_SHOW_NEW_GUIDE, true);
    }

    /**
     * APP启动次数自增
     */
    public void incrementLaunchNum() {
        // Reads the current count and writes it back plus one; on a fresh file 0 becomes 1, and a
        // second call gives 2.
        int launchNum = getLaunchNum();
        editor.putInt(KEY_LAUNCH_NUM, launchNum + 1);
        editor.commit();
    }


    /**
     * 获得app启动次数
     */
    public int getLaunchNum() {
        // Returns 0 before the first incrementLaunchNum call or after clear.
        return preferences.getInt(KEY_LAUNCH_NUM, 0);
    }


    /**
     * 设置历史引导次数
     */
    public void setHistoryGuideNum(int historyGuideNum) {
        // Overwrites the stored count with the given value; there is no increment helper for this
        // key.
        editor.putInt(KEY_HISTORY_GUIDE_NUM, historyGuideNum);
        editor.commit();
    }


    /**
     * 获得历史引导次数
     */
    public int getHistoryGuideNum() {
        // Returns 0 when no count has been stored.
        return preferences.getInt(KEY_HISTORY_GUIDE_NUM, 0);
    }

    /**
     * 设置是否第一次播放
     *
     * @param value
     */
    public void setFirstPlay(boolean value) {
        editor.putBoolean(KEY_FIRST_PLAY, value);
        editor.commit();
    }

    /**
     * 是否第一次播放
     */
    public boolean isFirstPlay() {
        // True until setFirstPlay(false) has been committed.
        return preferences.getBoolean(KEY_FIRST_PLAY, true);
    }

    /**
     * 设置是否第一次展示分享
     *
     * @param value
     */
    public void setFirstShowShare(boolean value) {
        editor.putBoolean(KEY_FIRST_SHOW_SHARE, value);
        editor.commit();
    }

    /**
     * 是否第一次展示分享
     */
    public boolean isFirstShowShare() {
        // True until setFirstShowShare(false) has been committed.
        return preferences.getBoolean(KEY_FIRST_SHOW_SHARE, true);
    }

    /**
     * 设置是否第一次展示收藏
     *
     * @param value
     */
    public void setFirstShowCollect(boolean value) {
        editor.putBoolean(KEY_FIRST_SHOW_COLLECT, value);
        editor.commit();
    }

    /**
     * 是否第一次展示收藏
     */
    public boolean isFirstShowCollect() {
        // True until setFirstShowCollect(false) has been committed.
        return preferences.getBoolean(KEY_FIRST_SHOW_COLLECT, true);
    }

    /**
     * 设置是否展示收藏弹框提示
     *
     * @param value
     */
    public void setShowCollectDialog(boolean value) {
        editor.putBoolean(KEY_SHOW_COLLECT_DIALOG, value);
        editor.commit();
    }

    /**
     * 是否展示收藏弹框提示
     */
    public boolean isShowCollectDialog() {
        // True until setShowCollectDialog(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_COLLECT_DIALOG, true);
    }

    /**
     * 设置是否展示缓存弹框提示
     *
     * @param value
     */
    public void setShowCacheDialog(boolean value) {
        editor.putBoolean(KEY_SHOW_CACHE_DIALOG, value);
        editor.commit();
    }

    /**
     * 是否展示缓存弹框提示
     */
    public boolean isShowCacheDialog() {
        // True until setShowCacheDialog(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_CACHE_DIALOG, true);
    }

    /**
     * 设置是否展示锁屏弹框
     */
    public void setShowLockDialog(boolean value) {
        // Chains putBoolean and commit in one expression, which has the same effect as the
        // two-statement form used by the other setters.
        editor.putBoolean(KEY_SHOW_LOCK_DIALOG, value).commit();
    }

    /**
     * 设置是否展示开机锁屏弹框
     */
    public void setShowLaunchLockDialog(boolean value) {
        // Writes to a key separate from the one used by setShowLockDialog, so the two lock dialogs
        // are tracked independently.
        editor.putBoolean(KEY_SHOW_LAUNCH_LOCK_DIALOG, value).commit();
    }

    /**
     * 是否展示开机锁屏弹框
     */
    public boolean isShowLaunchLockDialog() {
        // True until setShowLaunchLockDialog(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_LAUNCH_LOCK_DIALOG, true);
    }

    /**
     * 是否展示锁屏弹框
     */
    public boolean isShowLockDialog() {
        // Reads the key written by setShowLockDialog, and is true by default.
        return preferences.getBoolean(KEY_SHOW_LOCK_DIALOG, true);
    }

    /**
     * 设置是否展示唱歌弹框提示
     *
     * @param value
     */
    public void setShowSingDialog(boolean value) {
        editor.putBoolean(KEY_SHOW_SING_DIALOG, value);
        editor.commit();
    }

    /**
     * 是否展示唱歌弹框提示
     */
    public boolean isShowSingDialog() {
        // True until setShowSingDialog(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_SING_DIALOG, true);
    }

    /**
     * 设置是否第一次展示照片引导页
     *
     * @param value
     */
    public void setFirstShowPhoto(boolean value) {
        editor.putBoolean(KEY_FIRST_SHOW_PHOTO, value);
        editor.commit();
    }

    /**
     * 是否第一次展示照片引导页
     */
    public boolean isFirstShowPhoto() {
        // True until setFirstShowPhoto(false) has been committed.
        return preferences.getBoolean(KEY_FIRST_SHOW_PHOTO, true);
    }

    /**
     * 设置是否展示隐私弹框提示
     *
     * @param value
     */
    public void setShowPrivacyDialog(boolean value) {
        editor.putBoolean(KEY_SHOW_PRIVACY_DIALOG, value);
        editor.commit();
    }

    /**
     * 是否展示隐私弹框提示
     */
    public boolean isShowPrivacyDialog() {
        // True until setShowPrivacyDialog(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_PRIVACY_DIALOG, true);
    }

    /**
     * 设置是否展示唱歌视频提示
     *
     * @param value
     */
    public void setShowSingVideo(boolean value) {
        editor.putBoolean(KEY_SHOW_SING_VIDEO, value);
        editor.commit();
    }

    /**
     * 是否展示唱歌视频提示
     */
    public boolean isShowSingVideo() {
        // True until setShowSingVideo(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_SING_VIDEO, true);
    }

    /**
     * 设置是否展示唱歌音频提示
     *
     * @param value
     */
    public void setShowSingAudio(boolean value) {
        editor.putBoolean(KEY_SHOW_SING_AUDIO, value);
        editor.commit();
    }

    /**
     * 是否展示唱歌音频提示
     */
    public boolean isShowSingAudio() {
        // True until setShowSingAudio(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_SING_AUDIO, true);
    }

    /**
     * 设置是否展示音频定时提示
     *
     * @param value
     */
    public void setShowAudioTiming(boolean value) {
        editor.putBoolean(KEY_SHOW_AUDIO_TIMING, value);
        editor.commit();
    }

    /**
     * 是否展示音频定时提示
     */
    public boolean isShowAudioTiming() {
        // True until setShowAudioTiming(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_AUDIO_TIMING, true);
    }

    /**
     * 设置刘海屏长度
     *
     * @param notchLength
     */
    public void setNotchLength(int notchLength) {
        // Stores whatever int the caller passes, with no range check.
        editor.putInt(KEY_NOTCH_LENGTH, notchLength);
        editor.commit();
    }

    /**
     * 获得刘海屏长度
     *
     * @return
     */
    public int getNotchLength() {
        // Returns 0 when no notch length has been stored.
        return preferences.getInt(KEY_NOTCH_LENGTH, 0);
    }

    /**
     * 设置是否展示调节音量
     *
     * @param value
     */
    public void setShowVolume(boolean value) {
        editor.putBoolean(KEY_SHOW_VOLUME, value);
        editor.commit();
    }

    /**
     * 是否展示调节音量
     */
    public boolean isShowVolume() {
        // True until setShowVolume(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_VOLUME, true);
    }
}
