/*
 * Holds the token, refresh token and utag strings, with getters and no setters.
 */
package com.zalnenia.library.bean;

public class Token {
    private String token;
    private String refreshToken;
    private String utag;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUtag() {
        return utag;
    }
}
