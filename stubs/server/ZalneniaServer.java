package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's own server, which can't be had: the ApiService endpoints (ucapp, coreapp, dcapp,
 * saleapp, log), playerkit's own auth and token calls, the log uploads, the update check, the update module's
 * remote switch and banner list, and the media files the catalogue points at. It runs on OkHttp's MockWebServer
 * on loopback, keeps its state in memory (State) and serves the catalogue in server/catalogue.json.
 * It never grants VIP: orders are created unpaid and nothing here marks one paid.
 * <p>
 * In-process: {@link #start()} (also sets the API-host setting, the system property zalnenia.server).
 * Alone: {@code main [port]} prints its address.
 */
public class ZalneniaServer extends Dispatcher {

    public static final String PROPERTY = "zalnenia.server";

    /** An endpoint: answers one request. */
    interface Route {
        MockResponse handle(Req r);
    }

    /** An endpoint for a signed-in account. */
    interface Signed {
        MockResponse handle(Account a);
    }

    private static ZalneniaServer running;
    /** MockWebServer's log of every request, kept to warnings (held here so the setting stays). */
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    static final Gson GSON = new Gson();

    public final State state = new State();
    final Catalogue catalogue;
    final String base;
    private final Map<String, Route> routes = new HashMap<>();

    private ZalneniaServer(MockWebServer web) {
        this.base = "http://127.0.0.1:" + web.getPort() + "/";
        this.catalogue = new Catalogue(base);
        new UserApi(this);
        new CollectApi(this);
        new ContentApi(this);
        new CourseApi(this);
        new PlayApi(this);
        new SaleApi(this);
        new LogApi(this);
        new AppApi(this);
        web.setDispatcher(this);
    }

    /** Starts the server once per process on loopback, points the app at it and returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            running = create(0);
        }
        System.setProperty(PROPERTY, running.base);
        return running.base;
    }

    /** The running server (its state), or null before start(). */
    public static ZalneniaServer get() {
        return running;
    }

    private static ZalneniaServer create(int port) {
        try {
            MOCK_LOG.setLevel(Level.WARNING);
            MockWebServer web = new MockWebServer();
            web.start(InetAddress.getByName("127.0.0.1"), port);
            return new ZalneniaServer(web);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    public static void main(String[] args) {
        running = create(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in on " + running.base + " (run the app with -D" + PROPERTY + "=" + running.base + ")");
    }

    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        Req r = new Req(request);
        Route route = routes.get(r.method + " " + r.path.replaceFirst("/$", ""));
        if (route == null && r.path.startsWith("coreapp/ipInfo/")) {
            route = routes.get(r.method + " coreapp/ipInfo/");
        }
        try {
            if (route != null) {
                return route.handle(r);
            }
            if (r.path.startsWith("logs/") && !r.method.equals("GET")) {
                return LogApi.upload(this, r);
            }
            if (r.path.startsWith("vod/")) {
                return CourseApi.vod(this, r);
            }
            MockResponse file = Media.file(this, r);
            return file != null ? file : new MockResponse().setResponseCode(404);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500000, "服务器出错：" + e);
        }
    }

    // ---- answers, in the shape of HttpResult / HttpListResult ----

    static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(body.toString());
    }

    private static JsonObject result() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("curtime", String.valueOf(System.currentTimeMillis()));
        return o;
    }

    /** HttpResult with data. */
    static MockResponse ok(Object data) {
        JsonObject o = result();
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    /** HttpResult whose data is a MsgInfo. */
    static MockResponse msg(String msg) {
        return ok(obj("msg", msg));
    }

    /** HttpListResult with the whole list. */
    static MockResponse list(JsonArray items) {
        return list(items, false);
    }

    static MockResponse list(JsonArray items, boolean hasMore) {
        JsonObject o = result();
        o.add("data", items);
        o.add("page", obj("hasMore", hasMore));
        return json(o);
    }

    /** HttpListResult with one page of items, by the request's offset/limit parameters (page.* or plain); the app's offset is the page number from 1. */
    static MockResponse page(JsonArray items, Req r) {
        int limit = r.intQuery("page.limit", r.intQuery("limit", 0));
        if (limit <= 0) {
            limit = items.size();
        }
        int offset = (Math.max(r.intQuery("page.offset", r.intQuery("offset", 0)), 1) - 1) * limit;
        JsonArray part = new JsonArray();
        for (int i = offset; i < items.size() && i < offset + limit; i++) {
            part.add(items.get(i));
        }
        return list(part, offset + limit < items.size());
    }

    static MockResponse error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("curtime", String.valueOf(System.currentTimeMillis()));
        o.add("error", obj("code", code, "msg", msg));
        return json(o);
    }

    /** The signed-in account of the request (by its token), or null. */
    Account account(Req r) {
        Session s = state.sessions.get(r.token());
        return s != null && s.expires > System.currentTimeMillis() ? s.account : null;
    }

    /** Runs the endpoint for the signed-in account, or answers that the request is not signed in. */
    MockResponse signedIn(Req r, Signed endpoint) {
        Account a = account(r);
        return a == null ? denied(r) : endpoint.handle(a);
    }

    /** No token: a business error; a token that is unknown or expired: HTTP 401, which makes the app refresh it. */
    static MockResponse denied(Req r) {
        if (r.token() == null || r.token().isEmpty()) {
            return error(102001, "请先登录");
        }
        return error(102003, "登录已过期").setResponseCode(401);
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }
}
