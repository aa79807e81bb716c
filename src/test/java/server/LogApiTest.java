package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Calls.call;

import com.google.gson.JsonElement;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.ApiLogEntity;
import com.zalnenia.library.bean.log.LogConfigEntity;
import com.zalnenia.library.bean.log.PayLogEntity;
import com.zalnenia.library.http.LogRetrofitManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** log/* through the app's LogRetrofitManager: the log token and config, and batches that the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class LogApiTest {

    @BeforeClass
    public static void startServer() {
        ZalneniaServer.start();
    }

    @Test
    public void logBatchesAreAcceptedAndKept() {
        LogRetrofitManager logs = LogRetrofitManager.getInstance();
        String logToken = call(o -> logs.getLaunchToken("device-1", o));
        assertEquals("log-device-1", logToken);
        LogConfigEntity config = call(o -> logs.getLogConfig(logToken, o));
        assertTrue(config.getNum() > 0);

        ApiLogEntity first = new ApiLogEntity("api", "request-1", "", "", "", "", "", "", "", "", "", "", "", "");
        ApiLogEntity second = new ApiLogEntity("api", "request-2", "", "", "", "", "", "", "", "", "", "", "", "");
        HttpResult<String> sent = call(o -> logs.sendApiLog(Arrays.asList(first, second), o));
        assertTrue(sent.isSuccess());
        PayLogEntity pay = new PayLogEntity();
        HttpResult<String> paySent = call(o -> logs.sendPayLog(Collections.singletonList(pay), o));
        assertTrue(paySent.isSuccess());

        List<JsonElement> apiLogs = ZalneniaServer.get().state.logs.get("log/batchapilog");
        assertEquals("request-1", apiLogs.get(apiLogs.size() - 2).getAsJsonObject().get("A2").getAsString());
        assertEquals("request-2", apiLogs.get(apiLogs.size() - 1).getAsJsonObject().get("A2").getAsString());
        assertTrue(ZalneniaServer.get().state.logs.containsKey("log/batchDurLog"));
    }
}
