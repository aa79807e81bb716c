/*
 * Signs in to the test server and expires the new session at once by setting its expiry to 0. It
 * then asks for the user info with the stale token. The observer's result shows that the request
 * was repeated and answered. The server's session map shows that the old token was dropped and a
 * new session was made for the same account.
 */
package com.zalnenia.library.http;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnenia.library.bean.user.BindUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Account;

/** The app's HTTP client: a request whose token has expired gets a new token with the refresh token and is repeated. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestRepeated() throws Exception {
        String mobile = "13800000101";
        String token = signIn(mobile).getToken().getToken();
        Account account = server().sessions.get(token).account;
        // An expiry of 0 makes the server treat the token as expired on its next use, which
        // triggers the refresh path.
        server().sessions.get(token).expires = 0;

        // A one-element array lets the anonymous observer store its result where the test thread
        // can poll it.
        BindUserInfo[] user = {null};
        RetrofitManager.getInstance().getUserInfo(token, new ZalneniaObserver<BindUserInfo>() {
            @Override
            public void onNext(BindUserInfo result) {
                user[0] = result;
            }
        });
        waitFor(() -> user[0] != null);
        assertEquals(mobile, user[0].getMobile());
        assertFalse(server().sessions.containsKey(token));
        // Sessions are compared by account identity, so the renewed session must belong to the
        // same account object.
        assertTrue(server().sessions.values().stream().anyMatch(session -> session.account == account));
    }
}
