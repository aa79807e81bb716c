package server;

import static server.ZalneniaServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content the server stand-in serves, read from server/catalogue.json: IPs with seasons and episodes, custom
 * lists, audio albums with songs, picture books, sing-along packages, classes, medals, content packages, English
 * classes, the week top, the home modules, ads and start-up config. "{base}" in it stands for the server's address,
 * so every media URL points back at the server. Episodes and songs are given the fields of their season/IP or
 * album once, at load, so each is served in the shape of EpisodeEntity / AudioSongEntity as it is.
 */
final class Catalogue {

    private final JsonObject root;
    final Map<Integer, JsonObject> ips = new LinkedHashMap<>();
    final Map<Integer, JsonObject> seasons = new LinkedHashMap<>();
    final Map<Integer, JsonObject> episodes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> albums = new LinkedHashMap<>();
    final Map<Integer, JsonObject> songs = new LinkedHashMap<>();
    final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    final Map<Integer, JsonObject> singPackages = new LinkedHashMap<>();
    final Map<Integer, JsonObject> singEpisodes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> classes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> packages = new LinkedHashMap<>();
    final Map<Integer, JsonObject> customs = new LinkedHashMap<>();
    private final String base;

    Catalogue(String base) {
        this.base = base;
        try (InputStream in = Catalogue.class.getClassLoader().getResourceAsStream("server/catalogue.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            root = new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("server/catalogue.json is not on the class path", e);
        }
        for (JsonElement i : root.getAsJsonArray("ips")) {
            JsonObject ip = i.getAsJsonObject();
            ips.put(ip.get("ipId").getAsInt(), ip);
            int seasonSort = 0;
            for (JsonElement s : ip.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject();
                season.addProperty("ipId", ip.get("ipId").getAsInt());
                season.addProperty("sortby", ++seasonSort);
                seasons.put(season.get("id").getAsInt(), season);
                int sort = 0;
                for (JsonElement e : season.getAsJsonArray("episodes")) {
                    JsonObject ep = e.getAsJsonObject();
                    int id = ep.get("id").getAsInt();
                    ep.addProperty("vid", "vid" + id);
                    ep.addProperty("coverUrl", base + "img/episode" + id + ".png");
                    ep.addProperty("sortby", ++sort);
                    ep.addProperty("seasonSortby", seasonSort);
                    ep.add("ipId", ip.get("ipId"));
                    ep.add("ipName", ip.get("name"));
                    ep.add("headImg", ip.get("headImg"));
                    ep.add("seasonId", season.get("id"));
                    ep.add("seasonName", season.get("name"));
                    ep.add("seasonCoverUrl", season.get("coverUrl"));
                    ep.add("lang", season.get("lang"));
                    if (season.get("lang").getAsInt() == 2) { // English episodes: the app reads the en* fields for lang 2
                        ep.addProperty("enId", id);
                        ep.add("enVid", ep.get("vid"));
                        ep.add("enTitle", ep.get("title"));
                        ep.add("enSeasonId", season.get("id"));
                        ep.add("enSeasonName", season.get("name"));
                        ep.add("enSeasonCoverUrl", season.get("coverUrl"));
                    }
                    ep.addProperty("videoType", 1);
                    ep.addProperty("bilingual", false);
                    ep.addProperty("download", true);
                    ep.addProperty("vipTag", ep.get("paid").getAsInt() == 1 ? "VIP" : "");
                    ep.add("size", obj("sd", 1024 * 1024, "ld", 512 * 1024, "hd", 2048 * 1024, "fd", 4096 * 1024));
                    ep.addProperty("playCount", 100 + id % 97);
                    episodes.put(id, ep);
                }
            }
        }
        for (JsonElement a : root.getAsJsonArray("albums")) {
            JsonObject album = a.getAsJsonObject();
            int albumId = album.get("id").getAsInt();
            album.addProperty("status", 1);
            album.addProperty("rights", 1);
            album.addProperty("isDownload", 1);
            album.addProperty("sortby", albums.size() + 1);
            albums.put(albumId, album);
            int sort = 0;
            for (JsonElement s : album.getAsJsonArray("songs")) {
                JsonObject song = s.getAsJsonObject();
                int id = song.get("id").getAsInt();
                song.addProperty("audioInfoId", albumId);
                song.add("audioTitle", album.get("name"));
                song.add("audioCoverUrl", album.get("coverUrl"));
                song.add("roundCoverUrl", album.get("coverUrl"));
                song.add("audioType", album.get("audioType"));
                song.add("applyAge", album.get("applyAge"));
                song.add("audioDescp", album.get("notes"));
                song.add("lang", album.get("lang"));
                song.add("songType", album.get("songType"));
                song.addProperty("audioVid", "aud" + id);
                song.addProperty("mediaId", id);
                song.addProperty("lyricsUrl", base + "media/lrc/" + id + ".lrc");
                song.addProperty("sortby", ++sort);
                song.addProperty("enable", true);
                song.addProperty("status", 1);
                song.addProperty("rights", 1);
                song.addProperty("isDownload", 1);
                song.addProperty("playCount", 50 + id % 89);
                song.addProperty("vipTag", song.get("paid").getAsInt() == 1 ? "VIP" : "");
                songs.put(id, song);
            }
        }
        index("books", "id", books);
        index("classes", "id", classes);
        index("packages", "id", packages);
        index("customs", "customId", customs);
        index("singPackages", "id", singPackages);
        for (JsonObject pkg : singPackages.values()) {
            for (JsonElement e : pkg.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                ep.add("pid", pkg.get("id"));
                ep.add("ipId", pkg.get("ipId"));
                ep.add("coverUrl", pkg.get("coverUrl"));
                singEpisodes.put(ep.get("id").getAsInt(), ep);
            }
        }
    }

    private void index(String name, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : root.getAsJsonArray(name)) {
            into.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject());
        }
    }

    /** A copy of a top-level entry of the catalogue. */
    JsonElement get(String name) {
        return root.get(name).deepCopy();
    }

    static int i(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Whether the comma list holds the number. */
    static boolean listed(String list, int n) {
        if (list == null) {
            return false;
        }
        for (String part : list.split(",")) {
            if (part.trim().equals(String.valueOf(n))) {
                return true;
            }
        }
        return false;
    }

    static boolean has(JsonArray numbers, int n) {
        for (JsonElement e : numbers) {
            if (e.getAsInt() == n) {
                return true;
            }
        }
        return false;
    }

    // ---- video ----

    JsonObject episode(int id) {
        JsonObject ep = episodes.get(id);
        return ep == null ? null : ep.deepCopy();
    }

    JsonArray episodesOf(JsonObject season) {
        JsonArray list = new JsonArray();
        for (JsonElement e : season.getAsJsonArray("episodes")) {
            list.add(episode(e.getAsJsonObject().get("id").getAsInt()));
        }
        return list;
    }

    JsonArray episodesOfIp(int ipId) {
        JsonArray list = new JsonArray();
        for (JsonObject season : seasons.values()) {
            if (i(season, "ipId") == ipId) {
                list.addAll(episodesOf(season));
            }
        }
        return list;
    }

    /** SeasonEntity. */
    JsonObject season(JsonObject season) {
        return obj("id", season.get("id"), "name", season.get("name"), "notes", season.get("notes"), "coverUrl", season.get("coverUrl"),
                "lang", season.get("lang"), "sortby", season.get("sortby"), "ipInfoId", season.get("ipId"), "newType", 0, "videoType", 1,
                "dramaDTOS", episodesOf(season));
    }

    /** LevelListBean / TopicListBean: a custom list of episodes. */
    JsonObject custom(JsonObject custom) {
        JsonArray list = new JsonArray();
        for (JsonElement e : custom.getAsJsonArray("episodes")) {
            JsonObject ep = episode(e.getAsInt());
            ep.add("cuntomId", custom.get("customId"));
            ep.add("LevelName", custom.get("name"));
            ep.add("topName", custom.get("name"));
            list.add(ep);
        }
        int id = i(custom, "customId");
        return obj("id", id, "customId", id, "name", custom.get("name"), "coverUrl", base + "img/custom" + id + ".png", "ipInfoId", 44,
                "lang", 2, "type", custom.get("type"), "sortby", id, "notes", custom.get("name"), "newType", 0, "videoType", 1,
                "videoNo", "c" + id, "dramaDTOS", list);
    }

    private JsonObject ipImages(JsonObject ip) {
        int id = i(ip, "ipId");
        return obj("ipId", id, "name", ip.get("name"), "descp", ip.get("descp"), "headImg", ip.get("headImg"), "logoImg", ip.get("logoImg"),
                "mainImg", ip.get("mainImg"), "bColor", ip.get("bColor"), "buttonColor", ip.get("buttonColor"), "sortby", ip.get("sortby"),
                "newType", 0, "descpImg", base + "img/ip" + id + "_descp.png", "descpTipImg", base + "img/ip" + id + "_tip.png",
                "ipBgImg", base + "img/ip" + id + "_bg.png");
    }

    /** IpDramaEntity: the IP with its first season's episodes and its books. */
    JsonObject ipDrama(JsonObject ip) {
        JsonObject o = ipImages(ip);
        o.addProperty("ipSortby", i(ip, "sortby"));
        o.addProperty("conPackageType", 0);
        o.addProperty("newImgUrl", "");
        o.add("appDramaDTOS", episodesOf(ip.getAsJsonArray("seasons").get(0).getAsJsonObject()));
        o.add("appConPicBookVOS", booksOf(i(ip, "ipId")));
        return o;
    }

    /** IpDetailEntity: the IP with its seasons, all episodes and (for the custom IP) its level and topic lists. */
    JsonObject ipDetail(JsonObject ip) {
        JsonObject o = ipImages(ip);
        JsonArray seasonList = new JsonArray();
        for (JsonElement s : ip.getAsJsonArray("seasons")) {
            seasonList.add(season(s.getAsJsonObject()));
        }
        JsonArray levels = new JsonArray();
        JsonArray topics = new JsonArray();
        for (JsonObject custom : customs.values()) {
            (i(custom, "type") == 1 ? levels : topics).add(custom(custom));
        }
        int id = i(ip, "ipId");
        o.add("seasonDTOS", seasonList);
        o.add("appDramaDTOS", episodesOfIp(id));
        o.add("levelList", id == 44 ? levels : new JsonArray());
        o.add("topicList", id == 44 ? topics : new JsonArray());
        o.addProperty("notes", s(ip, "descp"));
        o.addProperty("initImg1", base + "img/ip" + id + "_init1.png");
        o.addProperty("initImg2", base + "img/ip" + id + "_init2.png");
        o.addProperty("initbgColor1", "#FFFFFF");
        o.addProperty("initbgColor2", "#FFFFFF");
        o.addProperty("bottomImg", base + "img/ip" + id + "_bottom.png");
        o.addProperty("ageImg", base + "img/ip" + id + "_age.png");
        return o;
    }

    /** IpContentEntity: the IP's seasons as one video type. */
    JsonObject ipContent(JsonObject ip) {
        JsonArray videos = new JsonArray();
        for (JsonElement s : ip.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject();
            videos.add(obj("id", season.get("id"), "videoNo", "s" + i(season, "id"), "name", season.get("name"), "ipInfoId", ip.get("ipId"),
                    "coverUrl", season.get("coverUrl"), "isDownload", 1, "docuType", 0, "bilingual", false, "videoType", 1, "acousticUrl", ""));
        }
        return obj("id", ip.get("ipId"), "name", ip.get("name"), "mainImg", ip.get("mainImg"), "logoImg", ip.get("logoImg"),
                "bColor", ip.get("bColor"), "buttonColor", ip.get("buttonColor"), "picBook", booksOf(i(ip, "ipId")).size() > 0,
                "acoustic", false, "videoTypes", arrayOf(obj("videoType", 1, "videoTypeName", "Episodes", "mainImg", ip.get("mainImg"),
                        "appVideoVOS", videos)));
    }

    /** IpDramaEntity of every IP whose ages include the age (0: any). */
    JsonArray ipsForAge(int age) {
        JsonArray list = new JsonArray();
        for (JsonObject ip : ips.values()) {
            if (age <= 0 || has(ip.getAsJsonArray("ages"), age)) {
                list.add(ipDrama(ip));
            }
        }
        return list;
    }

    /** ChildIpEntity of the IPs in the comma list. */
    JsonArray childIps(String ipIds) {
        JsonArray list = new JsonArray();
        for (JsonObject ip : ips.values()) {
            if (listed(ipIds, i(ip, "ipId"))) {
                list.add(obj("id", ip.get("ipId"), "name", ip.get("name"), "mainImg", ip.get("mainImg"), "headImg", ip.get("headImg"),
                        "grayHeadImg", ip.get("headImg"), "newType", 0));
            }
        }
        return list;
    }

    /** HobbyTypeEntity of every initiation type, those in the comma list selected. */
    JsonArray hobbyTypes(String selected) {
        JsonArray list = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("initiations")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            type.addProperty("select", listed(selected, i(type, "initiationNo")));
            list.add(type);
        }
        return list;
    }

    // ---- audio ----

    JsonObject song(int id) {
        JsonObject song = songs.get(id);
        return song == null ? null : song.deepCopy();
    }

    /** AudioSeasonEntity. */
    JsonObject album(JsonObject album) {
        JsonObject o = album.deepCopy();
        o.remove("songs");
        o.addProperty("songCount", album.getAsJsonArray("songs").size());
        return o;
    }

    JsonArray songsOf(JsonObject album) {
        JsonArray list = new JsonArray();
        for (JsonElement e : album.getAsJsonArray("songs")) {
            list.add(song(e.getAsJsonObject().get("id").getAsInt()));
        }
        return list;
    }

    // ---- books ----

    /** BookListEntity of the IP's books. */
    JsonArray booksOf(int ipId) {
        JsonArray list = new JsonArray();
        for (JsonObject book : books.values()) {
            if (i(book, "ipId") == ipId) {
                list.add(book(book));
            }
        }
        return list;
    }

    /** BookListEntity: where to download the book and how big the download is. */
    JsonObject book(JsonObject book) {
        int id = i(book, "id");
        return obj("id", id, "ipId", book.get("ipId"), "pNo", id, "name", book.get("name"), "coverUrl", book.get("coverUrl"),
                "fileUrl", base + "media/book/" + id + "/picbook.zip", "fileSize", String.valueOf(Media.bookZip(book).length));
    }

    static JsonArray arrayOf(JsonElement... items) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            list.add(item);
        }
        return list;
    }
}
