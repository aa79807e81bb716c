/*
 * A serializable holder of three strings with getters only and no constructor or setters, so each
 * getter returns null until deserialization or reflection fills its field.
 */
package com.zalnenia.playerkit.bean;

import java.io.Serializable;

/**
 * The new token pair that ucapp/refreshToken returns
 */
public class TokenEntity implements Serializable {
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
