package server;

import static server.ZalneniaServer.error;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;

/**
 * Logs: the app's log batches (api, launch, pay, start-play, play, cast), the player engine's own logs, and log
 * files uploaded to the "logs" bucket (the address dcapp/stsAuth gives). Every entry is accepted and kept in
 * {@link State#logs} by the path it came on, every file in {@link State#logFiles}.
 */
final class LogApi {

    private final ZalneniaServer s;

    LogApi(ZalneniaServer s) {
        this.s = s;
        s.on("GET", "log/config", r -> ok(obj("num", 10)));
        s.on("GET", "log/logauth", r -> r.query("udid") == null || r.query("udid").isEmpty()
                ? error(100001, "缺少参数 udid") : ok(new JsonPrimitive("log-" + r.query("udid"))));
        for (String path : new String[]{"log/batchapilog", "log/batchplaylog", "log/batchscreenlog", "log/batchstartlog",
                "log/batchDurLog", "log/batchStartPlayLog", "log/buffLogV2", "log/batchBuffLogV2", "log/startPlayLog", "log/apilog"}) {
            s.on("POST", path, this::keep);
        }
    }

    private MockResponse keep(Req r) {
        JsonElement body = r.json();
        if (body.isJsonNull()) {
            return error(100001, "日志内容为空");
        }
        ArrayList<JsonElement> entries = new ArrayList<>();
        if (body.isJsonArray()) {
            body.getAsJsonArray().forEach(entries::add);
        } else {
            entries.add(body);
        }
        s.state.logs.computeIfAbsent(r.path, p -> new ArrayList<>()).addAll(entries);
        return ok(new JsonPrimitive("received " + entries.size()));
    }

    /**
     * A file put into the logs bucket: kept as sent, by its object key; answered as OSS answers a put (ETag: its MD5),
     * with the object key as the request id.
     */
    static MockResponse upload(ZalneniaServer s, Req r) {
        s.state.logFiles.put(r.path, r.bytes);
        try {
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.bytes)));
            return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + md5 + "\"")
                    .setHeader("x-oss-request-id", r.path);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
