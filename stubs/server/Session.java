package server;

/** A sign-in of one account on one device: its access token, refresh token and when the access token expires. */
public class Session {

    /** How long an access token lives. */
    static final long TOKEN_LIFE = 2 * 60 * 60 * 1000L;

    public final Account account;
    public final String udid;
    public final String token;
    public final String refreshToken;
    public long expires;

    Session(Account account, String udid, String token, String refreshToken) {
        this.account = account;
        this.udid = udid;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expires = System.currentTimeMillis() + TOKEN_LIFE;
    }
}
