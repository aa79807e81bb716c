package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server stand-in remembers, as plain data. Endpoints read and change it; orders stay unpaid and
 * no endpoint grants VIP (only a test may set {@link Account#vipEnd}).
 */
public class State {

    /** Accounts by mobile number. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The last SMS code sent to each mobile number. */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Signed-in sessions by access token. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** Child info and settings saved before sign-in, by device (udid). */
    public final Map<String, JsonObject> anonChildren = new HashMap<>();
    public final Map<String, JsonObject> anonSettings = new HashMap<>();
    /** Devices that reported a start (ucapp/active). */
    public final List<String> activeDevices = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Every log entry accepted, by the path it came on (e.g. "log/batchapilog"). */
    public final Map<String, List<JsonElement>> logs = new LinkedHashMap<>();
    /** The files put into the "logs" bucket, by object key (e.g. "logs/app/1000.zip"), as sent. */
    public final Map<String, byte[]> logFiles = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** Recordings uploaded for sing-along (no -> record). */
    public final Map<String, JsonObject> singRecords = new LinkedHashMap<>();
    /** The files uploaded to the "vod" bucket, by object name (e.g. "sing/R1000.mp4"). */
    public final Map<String, byte[]> vodFiles = new HashMap<>();
    /** The newest release the update check announces (coreapp/getVersion); null: the catalogue's, this app's own version. */
    public JsonObject release;
    /** The update module's remote switch (back/api.php): no update and no web page unless is_update or is_wap is "1". */
    public final JsonObject moduleSwitch = ZalneniaServer.obj("code", 200, "msg", "ok", "is_update", "0", "update_url", "", "is_wap", "0", "wap_url", "");
    /** The update module's banner images (banner_url, down_url); with none its banner list answers 403. */
    public final JsonArray moduleBanners = new JsonArray();
    /** The version of the member centre and promotion pages the system config names (vipVer); null: the catalogue's. */
    public String vipVer;
    int nextId = 1000;

    public static class SmsCode {
        public final String code;
        public final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    public static class Order {
        public final String orderId;
        public final Account account;
        public final JsonObject request;
        public boolean cancelled;

        Order(String orderId, Account account, JsonObject request) {
            this.orderId = orderId;
            this.account = account;
            this.request = request;
        }
    }
}
