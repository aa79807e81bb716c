package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.Token;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import java.util.function.Consumer;

/** Runs requests of the app's own RetrofitManager against the server stand-in and waits for their answers. */
final class Calls {

    private Calls() {
    }

    /** The request's result; a failure ends the test. */
    static <T> T call(Consumer<ZalneniaObserver<T>> request) {
        Object[] outcome = run(request);
        if (outcome[1] instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) outcome[1]);
        }
        @SuppressWarnings("unchecked") T result = (T) outcome[0];
        return result;
    }

    /** The error code the answer carried (as the app's HttpErrorCallBack hears it); the request must fail. */
    static <T> int errorCode(Consumer<ZalneniaObserver<T>> request) {
        int[] code = {0};
        RetrofitManager.getInstance().setListener(new RetrofitManager.HttpErrorCallBack() {
            @Override
            public void errorCallback(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void refreshTokenExpired(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void newTokenCallback(Token token) {
            }

            @Override
            public void httpLog(String msg) {
            }

            @Override
            public void retryGetData(String url, Exception e) {
            }

            @Override
            public void exceptionCallback(String postUrl, String requestId, Exception e) {
            }

            @Override
            public void apiLogCallback(String url, String method, String requestId, String requestTime, String responseTime,
                                       String status, String httpCode, String msg) {
            }
        });
        try {
            Object[] outcome = run(request);
            if (!(outcome[1] instanceof Throwable)) {
                throw new AssertionError("the request did not fail: " + outcome[0]);
            }
            return code[0];
        } finally {
            RetrofitManager.getInstance().setListener(null);
        }
    }

    private static <T> Object[] run(Consumer<ZalneniaObserver<T>> request) {
        Object[] outcome = new Object[2];
        request.accept(new ZalneniaObserver<T>() {
            @Override
            public void onNext(T t) {
                outcome[0] = t;
                outcome[1] = Boolean.TRUE;
            }

            @Override
            public void onError(Throwable e) {
                outcome[1] = e;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (outcome[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (outcome[1] == null) {
            throw new AssertionError("no answer in 15 s");
        }
        return outcome;
    }

    /** Signs a phone number in by SMS (the code read where the server logs it); RetrofitManager then holds its tokens. */
    static LoginUserInfo signIn(String mobile) {
        RetrofitManager rm = RetrofitManager.getInstance();
        MsgInfo sent = call(o -> rm.getSmsCode(mobile, 1, o));
        String code = ZalneniaServer.get().state.smsCodes.get(mobile).code;
        LoginUserInfo info = call(o -> rm.mobileLogin(mobile, code, o));
        rm.setToken(info.getToken().getToken(), info.getToken().getRefreshToken());
        return info;
    }
}
