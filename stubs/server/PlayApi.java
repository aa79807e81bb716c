package server;

import static server.Catalogue.i;
import static server.Catalogue.s;
import static server.ZalneniaServer.error;
import static server.ZalneniaServer.list;
import static server.ZalneniaServer.msg;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;

/**
 * Playing: the play addresses of episodes and songs (coreapp/play*V5, also asked by the player engine itself), which
 * members-only items refuse to non-members, and dcapp: play records, download records, today's play time and the
 * log-upload credentials.
 */
final class PlayApi {

    /** The error codes the player shows the "members only" view for. */
    static final int VIP_ONLY = 201001;

    private final ZalneniaServer s;
    private final Catalogue c;

    PlayApi(ZalneniaServer s) {
        this.s = s;
        this.c = s.catalogue;
        s.on("GET", "coreapp/playAuthV5", r -> video(r));
        s.on("GET", "coreapp/playDownV5", r -> video(r));
        s.on("GET", "coreapp/playScrV5", r -> video(r));
        s.on("GET", "coreapp/playAdV5", r -> audio(r));
        s.on("GET", "coreapp/playAdCacheV5", r -> audio(r));
        s.on("GET", "dcapp/getUprc", r -> s.signedIn(r, a -> {
            JsonArray list = new JsonArray();
            int entrance = r.intQuery("entrance", -1);
            for (JsonObject record : a.playRecords) {
                if (entrance < 0 || i(record, "entrance") == entrance) {
                    list.add(record);
                }
            }
            return list(list);
        }));
        s.on("POST", "dcapp/reportUprc", r -> s.signedIn(r, a -> {
            JsonElement records = r.obj().get("list");
            if (records == null || !records.isJsonArray()) {
                return error(100001, "没有播放记录");
            }
            for (JsonElement e : records.getAsJsonArray()) {
                JsonObject record = e.getAsJsonObject();
                a.playRecords.removeIf(old -> i(old, "dmId") == i(record, "dmId") && i(old, "entrance") == i(record, "entrance"));
                // the app sends and reads back playTime as milliseconds
                if (s(record, "playTime").isEmpty()) {
                    record.addProperty("playTime", String.valueOf(System.currentTimeMillis()));
                }
                a.playRecords.add(0, record);
            }
            // the app marks its records sent on this answer only
            return msg("success");
        }));
        s.on("POST", "dcapp/delUprc", r -> s.signedIn(r, a -> {
            JsonElement ids = r.obj().get("dmIds");
            int entrance = i(r.obj(), "entrance");
            if (ids != null && !ids.isJsonArray()) {
                return error(100001, "没有要删除的内容");
            }
            // no dmIds: the app's "clear all" of one entrance
            a.playRecords.removeIf(old -> i(old, "entrance") == entrance && (ids == null || Catalogue.has(ids.getAsJsonArray(), i(old, "dmId"))));
            return msg("Deleted");
        }));
        s.on("POST", "dcapp/reportUdrc", r -> s.signedIn(r, a -> {
            JsonElement records = r.obj().get("list");
            if (records != null && records.isJsonArray()) {
                for (JsonElement e : records.getAsJsonArray()) {
                    keepCache(a, e.getAsJsonObject());
                }
            }
            return msg("saved");
        }));
        s.on("POST", "dcapp/saveUdrc", r -> s.signedIn(r, a -> {
            keepCache(a, r.obj());
            return msg("saved");
        }));
        s.on("GET", "dcapp/playStats", r -> s.signedIn(r, a -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String today = day.format(new Date());
            long total = 0;
            for (JsonObject record : a.playRecords) {
                if (today.equals(day.format(new Date(record.get("playTime").getAsLong()))) && record.has("duration")) {
                    total += record.get("duration").getAsLong();
                }
            }
            return ok(obj("totalDur", total));
        }));
        // Where the app uploads its log files: a bucket on this server (see LogApi). The endpoint names the host, not
        // the IP: for an IP the OSS SDK sends a Host header the app never sets. The SDK then puts to /<objectKey>.
        s.on("GET", "dcapp/stsAuth", r -> ok(obj("accessKeyId", "local", "accessKeySecret", "local", "securityToken", "local",
                "endpoint", s.base.replace("127.0.0.1", "localhost"), "bucketName", "logs", "objectKey", "logs/app/" + s.state.nextId++ + ".zip")));
    }

    private static void keepCache(Account a, JsonObject record) {
        a.cacheRecords.removeIf(old -> i(old, "dmId") == i(record, "dmId") && i(old, "entrance") == i(record, "entrance"));
        a.cacheRecords.add(0, record);
    }

    private static String base64(String url) {
        return Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
    }

    /** PlayAuthEntity of an episode: its address (Base64, as the app decodes it), or VIP_ONLY for members-only ones. */
    private MockResponse video(Req r) {
        int asked = r.intQuery("id", 0);
        JsonObject ep = c.episodes.get(r.intQuery("type", 0) == 5 ? CourseApi.drama(c, asked) : asked);
        if (ep == null) {
            return error(200404, "没有找到这一集");
        }
        if (i(ep, "paid") == 1 && !vip(r)) {
            return refused(r, "这一集仅限会员观看");
        }
        int id = i(ep, "id");
        // A download's play-auth (playDownV5) is the address in Base64, which the app's VideoDownloader redeems.
        String url = base64(s.base + "media/video/" + id + ".mp4");
        return ok(obj("id", id, "cloudType", 1, "playType", 1, "playUrl", url,
                "videoId", ep.get("vid"), "playAuth", r.path.endsWith("playDownV5") ? url : "", "duration", String.valueOf(i(ep, "videoLength")), "size", Media.mp4().length,
                "dramaAttr", obj("credits", 0, "dramaId", id, "ipId", ep.get("ipId"), "lang", ep.get("lang"), "sId", ep.get("seasonId"),
                        "titles", 0)));
    }

    /** PlayAuthEntity of a song. */
    private MockResponse audio(Req r) {
        JsonObject song = c.songs.get(r.intQuery("id", 0));
        if (song == null) {
            return error(200404, "没有找到这首歌");
        }
        if (i(song, "paid") == 1 && !vip(r)) {
            return refused(r, "这首歌仅限会员收听");
        }
        int id = i(song, "id");
        return ok(obj("id", id, "cloudType", 1, "playType", 1, "playUrl", base64(s.base + "media/audio/" + id + ".mp3"),
                "videoId", song.get("audioVid"), "playAuth", "", "duration", String.valueOf(i(song, "songLength")),
                "size", Media.mp3().length, "dramaAttr", obj("dramaId", id, "sId", song.get("audioInfoId"), "lang", song.get("lang"))));
    }

    /** A members-only item for a non-member; a token that has expired is refused as such, so the app renews it. */
    private MockResponse refused(Req r, String msg) {
        boolean expired = r.token() != null && !r.token().isEmpty() && s.account(r) == null;
        return expired ? ZalneniaServer.denied(r) : error(VIP_ONLY, msg);
    }

    private boolean vip(Req r) {
        Account a = s.account(r);
        return a != null && a.isVip();
    }
}
