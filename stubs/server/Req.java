package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request as the server stand-in's endpoints read it. */
final class Req {

    final String method;
    /** The path without its leading slashes, e.g. "ucapp/getUser". */
    final String path;
    final String body;
    final byte[] bytes;
    private final RecordedRequest raw;
    private final HttpUrl url;

    Req(RecordedRequest raw) {
        this.raw = raw;
        this.method = raw.getMethod();
        this.url = raw.getRequestUrl();
        this.path = url.encodedPath().replaceFirst("^/+", "").replace("//", "/");
        this.bytes = raw.getBody().readByteArray();
        this.body = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    String query(String name) {
        return url.queryParameter(name);
    }

    int intQuery(String name, int otherwise) {
        try {
            return Integer.parseInt(query(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    String header(String name) {
        return raw.getHeader(name);
    }

    String token() {
        return header("token");
    }

    /** The device the app names in its headers. */
    String udid() {
        String udid = header("udid");
        return udid == null ? "" : udid;
    }

    /** The JSON body (object or list); JsonNull when there is none. */
    JsonElement json() {
        try {
            JsonElement e = new JsonParser().parse(body);
            return e == null ? com.google.gson.JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return com.google.gson.JsonNull.INSTANCE;
        }
    }

    /** The JSON body as an object (empty when it is none). */
    JsonObject obj() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A string member of the body object, or null. */
    String field(String name) {
        JsonElement e = obj().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
