package server;

import static server.ZalneniaServer.error;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;

/**
 * Logs: the app's log batches (api, launch, pay, start-play, play, cast), the player engine's own logs, and log
 * files uploaded to the "logs" bucket (the address dcapp/stsAuth gives). Every entry is accepted and kept in
 * {@link State#logs} by the path it came on.
 */
final class LogApi {

    private final ZalneniaServer s;

    LogApi(ZalneniaServer s) {
        this.s = s;
        s.on("GET", "log/config", r -> ok(obj("num", 10)));
        s.on("GET", "log/logauth", r -> r.query("udid") == null || r.query("udid").isEmpty()
                ? error(100001, "udid is missing") : ok(new JsonPrimitive("log-" + r.query("udid"))));
        for (String path : new String[]{"log/batchapilog", "log/batchplaylog", "log/batchscreenlog", "log/batchstartlog",
                "log/batchDurLog", "log/batchStartPlayLog", "log/buffLogV2", "log/batchBuffLogV2", "log/startPlayLog", "log/apilog"}) {
            s.on("POST", path, this::keep);
        }
    }

    private MockResponse keep(Req r) {
        JsonElement body = r.json();
        if (body.isJsonNull()) {
            return error(100001, "The log is empty");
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

    /** A file put into the logs bucket: its name and size are kept under "logs". */
    static MockResponse upload(ZalneniaServer s, Req r) {
        s.state.logs.computeIfAbsent("logs", p -> new ArrayList<>()).add(obj("object", r.path, "size", r.size));
        return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + Integer.toHexString(r.body.hashCode()) + "\"");
    }
}
