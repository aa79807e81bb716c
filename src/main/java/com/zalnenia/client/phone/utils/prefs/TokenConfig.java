/*
 * Keeps the login token, refresh token, utag, phone, coupon flag and a lock string in the private
 * TOKEN_CONFIG preferences file behind a singleton. getInstance rebinds the shared static
 * preferences and editor on every call. Setters commit immediately, and getters default to an
 * empty string or false.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.Token;

public class TokenConfig {

    private static final String PREFS_NAME = "TOKEN_CONFIG";
    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_REFRESH_TOKEN = "REFRESHTOKEN";
    private static final String KEY_UTAG = "UTAG";
    private static final String KEY_PHONE = "PHONE";
    private static final String KEY_COUPONS = "COUPONS";
    private static final String KEY_CUSTOM_HP_LOCK = "CUSTOM_HP_LOCK";


    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static TokenConfig instance;

    private TokenConfig() {
    }

    public static TokenConfig getInstance(Context context) {
        if (instance == null) {
            instance = new TokenConfig();
        }
        // Opens the file from the application singleton rather than from the passed context. The
        // context argument is unused, so every caller reaches the same file.
        preferences = ZalneNiaApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    public void clear() {
        // Removes every stored value at once. Each getter then returns its empty-string or false
        // default.
        editor.clear();
        editor.commit();
    }

    public void setCustomHpLock(String lock){
        editor.putString(KEY_CUSTOM_HP_LOCK,lock).commit();
    }

    public String getCustomHpLock(){
        return preferences.getString(KEY_CUSTOM_HP_LOCK,"");
    }

    public void setRefreshToken(String refresh_token) {
        editor.putString(KEY_REFRESH_TOKEN, refresh_token);
        editor.commit();
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }


    public void setUtag(String utag) {
        editor.putString(KEY_UTAG, utag);
        editor.commit();
    }

    public String getUtag() {
        return preferences.getString(KEY_UTAG, "");
    }

    public void saveToken(Token token) {
        // Writes three keys with three separate commits rather than one. A null Token throws on
        // this line before anything is written.
        setToken(token.getToken());
        setRefreshToken(token.getRefreshToken());
        setUtag(token.getUtag());
    }

    public void setPhone(String phone) {
        editor.putString(KEY_PHONE, phone);
        editor.commit();
    }

    public String getPhone() {
        return preferences.getString(KEY_PHONE, "");
    }

    public void setCoupons(boolean coupons) {
        editor.putBoolean(KEY_COUPONS, coupons);
        editor.commit();
    }

    public boolean getCoupons() {
        // The coupon flag reads as false until it is first saved.
        return preferences.getBoolean(KEY_COUPONS, false);
    }

}
