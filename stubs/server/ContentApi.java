package server;

import static server.Catalogue.has;
import static server.Catalogue.i;
import static server.Catalogue.listed;
import static server.Catalogue.s;
import static server.ZalneniaServer.error;
import static server.ZalneniaServer.list;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;
import static server.ZalneniaServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * coreapp content from the catalogue: the home screens, IPs, seasons and episodes, custom lists, audio albums and
 * songs, initiation types, content packages, picture books, English classes, the week top, search and the
 * home play sheet.
 */
final class ContentApi {

    private final ZalneniaServer s;
    private final Catalogue c;

    ContentApi(ZalneniaServer s) {
        this.s = s;
        this.c = s.catalogue;
        s.on("GET", "coreapp/appHpV9", r -> list(c.get("home").getAsJsonArray()));
        s.on("GET", "coreapp/appHpSongs", r -> list(c.get("songHome").getAsJsonArray()));
        s.on("GET", "coreapp/ipList", r -> {
            JsonArray ips = new JsonArray();
            int age = r.intQuery("applyAge", 0);
            int initiation = r.intQuery("initiationId", 0);
            for (JsonObject ip : c.ips.values()) {
                if ((age <= 0 || has(ip.getAsJsonArray("ages"), age)) && (initiation <= 0 || has(ip.getAsJsonArray("initiations"), initiation))) {
                    ips.add(c.ipDrama(ip));
                }
            }
            return page(ips, r);
        });
        s.on("GET", "coreapp/ipDetail", r -> ip(r.intQuery("ipId", 0), c::ipDetail));
        s.on("GET", "coreapp/ipCustom", r -> ip(44, c::ipDetail));
        s.on("GET", "coreapp/ipInfo/", r -> ip(number(r.path.substring(r.path.lastIndexOf('/') + 1)), c::ipContent));
        s.on("GET", "coreapp/dramaList", r -> page(c.episodesOfIp(r.intQuery("ipId", 0)), r));
        s.on("GET", "coreapp/video", r -> {
            JsonObject custom = c.customs.get(r.intQuery("customId", -1));
            JsonObject season = c.seasons.get(r.intQuery("id", -1));
            if (custom != null) {
                return page(c.custom(custom).getAsJsonArray("dramaDTOS"), r);
            }
            return season == null ? error(200404, "没有找到这一季") : page(c.episodesOf(season), r);
        });
        s.on("GET", "coreapp/batchDramas", r -> {
            JsonArray list = new JsonArray();
            for (String id : String.valueOf(r.query("sIds")).split(",")) {
                JsonObject season = c.seasons.get(number(id));
                if (season != null) {
                    list.addAll(c.episodesOf(season));
                }
            }
            return list(list);
        });
        s.on("GET", "coreapp/dramaInfo", r -> {
            JsonObject ep = c.episode(r.intQuery("dramaId", 0));
            if (ep == null) {
                return error(200404, "没有找到这一集");
            }
            JsonObject ip = c.ips.get(i(ep, "ipId"));
            return ok(obj("id", ep.get("id"), "descp", ep.get("descp"), "ipDescp", ip.get("descp"), "shareTitle", ep.get("title"),
                    "shareDesc", ep.get("descp"), "shareCoverUrl", ep.get("coverUrl"), "shareIpName", ip.get("name")));
        });
        s.on("GET", "coreapp/spanIp", r -> {
            JsonArray list = new JsonArray();
            JsonObject pkg = c.packages.get(r.intQuery("contentPackageId", 0));
            if (pkg != null) {
                for (JsonElement ipId : pkg.getAsJsonArray("ips")) {
                    list.addAll(c.episodesOfIp(ipId.getAsInt()));
                }
            }
            return list(list);
        });
        s.on("GET", "coreapp/pastConPackage", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject pkg : c.packages.values()) {
                list.add(obj("id", pkg.get("id"), "name", pkg.get("name"), "mainImg", pkg.get("mainImg"), "newLabel", pkg.get("newLabel")));
            }
            return list(list);
        });
        s.on("GET", "coreapp/conPackageList", r -> {
            JsonArray list = new JsonArray();
            JsonObject pkg = c.packages.get(r.intQuery("contentPackageId", 0));
            if (pkg != null) {
                for (JsonElement ipId : pkg.getAsJsonArray("ips")) {
                    JsonObject ip = c.ipDrama(c.ips.get(ipId.getAsInt()));
                    ip.addProperty("conPackageType", 1);
                    list.add(ip);
                }
            }
            return list(list);
        });
        s.on("GET", "coreapp/audioConPcgList", r -> {
            JsonArray list = new JsonArray();
            JsonObject pkg = c.packages.get(r.intQuery("contentPackageId", 0));
            if (pkg != null) {
                for (JsonElement albumId : pkg.getAsJsonArray("albums")) {
                    list.add(c.album(c.albums.get(albumId.getAsInt())));
                }
            }
            return list(list);
        });
        s.on("GET", "coreapp/getPicBookById", r -> {
            JsonObject book = c.books.get(r.intQuery("id", 0));
            return book == null ? error(200404, "没有找到这本绘本") : ok(c.book(book));
        });
        s.on("GET", "coreapp/getPicBook", r -> page(c.booksOf(r.intQuery("ipId", 0)), r));
        s.on("GET", "coreapp/queryInitSts", r -> list(c.hobbyTypes("")));
        s.on("GET", "coreapp/initiationIpListById", r -> {
            int id = r.intQuery("initiationId", 0);
            for (JsonElement e : c.hobbyTypes("")) {
                JsonObject type = e.getAsJsonObject();
                if (i(type, "initiationNo") == id) {
                    JsonArray ips = new JsonArray();
                    for (JsonObject ip : c.ips.values()) {
                        if (has(ip.getAsJsonArray("initiations"), id)) {
                            ips.add(c.ipDrama(ip));
                        }
                    }
                    return ok(obj("initiationId", id, "initiationName", type.get("name"), "sortby", id, "ipDTOS", ips));
                }
            }
            return error(200404, "没有找到这个启蒙分类");
        });
        // audio
        s.on("GET", "coreapp/ageEnum", r -> list(c.get("ages").getAsJsonArray()));
        s.on("GET", "coreapp/audioTypeList", r -> list(c.get("audioTypes").getAsJsonArray()));
        s.on("GET", "coreapp/albumList", this::albums);
        s.on("GET", "coreapp/allAudio", this::albums);
        s.on("GET", "coreapp/songList", r -> {
            JsonObject album = c.albums.get(number(r.query("audioInfoId")));
            return album == null ? error(200404, "没有找到这个专辑") : list(c.songsOf(album));
        });
        s.on("GET", "coreapp/songsByTopic", r -> {
            JsonArray songs = new JsonArray();
            for (JsonObject album : c.albums.values()) {
                if (s(album, "audioType").equals(String.valueOf(r.intQuery("type", 0)))) {
                    songs.addAll(c.songsOf(album));
                }
            }
            return page(songs, r);
        });
        s.on("GET", "coreapp/weekTopPlay", r -> {
            JsonObject top = c.get("weekTop").getAsJsonObject();
            boolean audio = r.intQuery("type", 1) == 2;
            JsonArray list = new JsonArray();
            for (JsonElement e : top.getAsJsonArray(audio ? "albums" : "ips")) {
                int id = e.getAsJsonArray().get(0).getAsInt();
                JsonObject item = audio ? c.albums.get(id) : c.ips.get(id);
                list.add(obj("id", id, "name", item.get("name"), "headImgUrl", item.get(audio ? "coverUrl" : "headImg"),
                        "topUV", e.getAsJsonArray().get(1)));
            }
            return ok(obj("updateTime", top.get("updateTime"), "weekTops", list));
        });
        s.on("GET", "coreapp/englishClassify", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.get("english").getAsJsonArray()) {
                JsonObject cls = e.getAsJsonObject();
                cls.remove("subs");
                list.add(cls);
            }
            return list(list);
        });
        s.on("GET", "coreapp/englishCustom", this::englishCustom);
        // search
        s.on("GET", "coreapp/entryList", this::keywords);
        s.on("GET", "coreapp/searchCount", r -> ok(obj("seasonCount", search(r, 2).size(), "dramaCount", search(r, 1).size(),
                "albumCount", search(r, 4).size(), "songCount", search(r, 3).size())));
        s.on("GET", "coreapp/searchDrama", r -> page(search(r, 1), r));
        s.on("GET", "coreapp/searchSeason", r -> page(search(r, 2), r));
        s.on("GET", "coreapp/searchSong", r -> page(search(r, 3), r));
        s.on("GET", "coreapp/searchAlbum", r -> page(search(r, 4), r));
        // the home play sheet
        s.on("GET", "coreapp/ipForCustom", r -> s.signedIn(r, a -> list(ipsForCustom(a))));
        s.on("GET", "coreapp/appHpCustom", r -> s.signedIn(r, a -> ok(homeCustom(a))));
        s.on("POST", "ucapp/customPlaySheet", r -> s.signedIn(r, a -> {
            if (!r.obj().has("list") || !r.obj().get("list").isJsonArray()) {
                return error(100001, "播单里还没有内容");
            }
            a.playSheet = r.obj();
            return ZalneniaServer.msg("saved");
        }));
    }

    interface View {
        JsonObject of(JsonObject ip);
    }

    private MockResponse ip(int ipId, View view) {
        JsonObject ip = c.ips.get(ipId);
        return ip == null ? error(200404, "没有找到这部动画") : ok(view.of(ip));
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private MockResponse albums(Req r) {
        String type = r.query("audioType");
        int age = number(String.valueOf(r.query("applyAge")));
        JsonArray list = new JsonArray();
        for (JsonObject album : c.albums.values()) {
            if ((type == null || type.isEmpty() || type.equals("0") || type.equals(s(album, "audioType")))
                    && (age <= 0 || listed(s(album, "applyAge"), age))) {
                list.add(c.album(album));
            }
        }
        return page(list, r);
    }

    /** EnglishCustom of one English class: its items, named from what they open. */
    private MockResponse englishCustom(Req r) {
        for (JsonElement e : c.get("english").getAsJsonArray()) {
            JsonObject cls = e.getAsJsonObject();
            if (i(cls, "id") != r.intQuery("id", 0)) {
                continue;
            }
            JsonArray subs = new JsonArray();
            for (JsonElement sub : cls.getAsJsonArray("subs")) {
                JsonObject item = sub.getAsJsonObject();
                int type = i(item, "type");
                JsonObject target = type == 3 || type == 4 ? c.custom(c.customs.get(i(item, "contentId")))
                        : type == 2 ? c.seasons.get(i(item, "vdId")) : c.ips.get(i(item, "contentId"));
                item.addProperty("typeId", i(cls, "id"));
                item.add("name", target.get("name"));
                item.add("mainImg", target.has("mainImg") ? target.get("mainImg") : target.get("coverUrl"));
                item.addProperty("newType", 0);
                item.add("classificationName", cls.get("name"));
                subs.add(item);
            }
            return list(Catalogue.arrayOf(obj("subVOS", subs)));
        }
        return error(200404, "没有找到这节英语课");
    }

    /** KeywordEntity: catalogue words and titles that contain the typed text. */
    private MockResponse keywords(Req r) {
        String key = lower(r.query("key"));
        JsonArray list = new JsonArray();
        for (JsonElement word : c.get("keywords").getAsJsonArray()) {
            if (word.getAsString().contains(key)) {
                list.add(obj("title", word.getAsString(), "entryStr", word.getAsString()));
            }
        }
        for (JsonObject ip : c.ips.values()) {
            if (lower(s(ip, "name")).contains(key)) {
                list.add(obj("title", ip.get("name"), "entryStr", ip.get("name")));
            }
        }
        for (JsonObject album : c.albums.values()) {
            if (lower(s(album, "name")).contains(key)) {
                list.add(obj("title", album.get("name"), "entryStr", album.get("name")));
            }
        }
        return list(list);
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * SearchDramaEntity of what matches the search (the chosen entry, else the typed text) by type: 1 episodes,
     * 2 seasons, 3 songs, 4 albums.
     */
    JsonArray search(Req r, int type) {
        String key = lower(r.query("entryStr")).isEmpty() ? lower(r.query("key")) : lower(r.query("entryStr"));
        JsonArray list = new JsonArray();
        if (key.isEmpty()) {
            return list;
        }
        if (type == 1) {
            for (JsonObject ep : c.episodes.values()) {
                if (lower(s(ep, "title") + " " + s(ep, "ipName") + " " + s(ep, "descp")).contains(key)) {
                    list.add(obj("id", ep.get("id"), "type", 1, "title", ep.get("title"), "ipTitle", ep.get("ipName"),
                            "coverUrl", ep.get("coverUrl"), "lang", ep.get("lang"), "videoInfoId", ep.get("seasonId")));
                }
            }
        } else if (type == 2) {
            for (JsonObject season : c.seasons.values()) {
                JsonObject ip = c.ips.get(i(season, "ipId"));
                if (lower(s(season, "name") + " " + s(ip, "name")).contains(key)) {
                    list.add(obj("id", season.get("id"), "type", 2, "title", season.get("name"), "ipTitle", ip.get("name"),
                            "coverUrl", season.get("coverUrl"), "lang", season.get("lang"), "videoInfoId", season.get("id")));
                }
            }
        } else if (type == 3) {
            for (JsonObject song : c.songs.values()) {
                if (lower(s(song, "title") + " " + s(song, "audioTitle")).contains(key)) {
                    list.add(obj("id", song.get("id"), "type", 3, "title", song.get("title"), "coverUrl", song.get("audioCoverUrl"),
                            "lang", song.get("lang"), "albumId", song.get("audioInfoId"), "albumTitle", song.get("audioTitle")));
                }
            }
        } else {
            for (JsonObject album : c.albums.values()) {
                if (lower(s(album, "name") + " " + s(album, "notes")).contains(key)) {
                    list.add(obj("id", album.get("id"), "type", 4, "title", album.get("name"), "coverUrl", album.get("coverUrl"),
                            "lang", album.get("lang"), "albumId", album.get("id"), "albumTitle", album.get("name")));
                }
            }
        }
        return list;
    }

    /** The account's play sheet item for the IP (ListBean), or null; without a saved sheet every IP is chosen whole. */
    private JsonObject sheetItem(Account a, int ipId) {
        if (a.playSheet == null) {
            return obj("id", ipId, "checkedType", 1);
        }
        for (JsonElement e : a.playSheet.getAsJsonArray("list")) {
            if (i(e.getAsJsonObject(), "id") == ipId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean chosen(JsonObject item, int seasonId) {
        if (item == null || i(item, "checkedType") == 0) {
            return false;
        }
        if (i(item, "checkedType") == 1 || !item.has("vds") || !item.get("vds").isJsonArray()) {
            return i(item, "checkedType") == 1;
        }
        for (JsonElement vd : item.getAsJsonArray("vds")) {
            if (i(vd.getAsJsonObject(), "id") == seasonId) {
                return true;
            }
        }
        return false;
    }

    /** IPCustomEntity of every IP, marked by the account's play sheet. */
    private JsonArray ipsForCustom(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject ip : c.ips.values()) {
            JsonObject item = sheetItem(a, i(ip, "ipId"));
            JsonArray vds = new JsonArray();
            for (JsonElement e : ip.getAsJsonArray("seasons")) {
                JsonObject season = e.getAsJsonObject();
                vds.add(obj("id", season.get("id"), "name", season.get("name"), "lang", season.get("lang"),
                        "hasChecked", chosen(item, i(season, "id")) ? 1 : 0));
            }
            list.add(obj("id", ip.get("ipId"), "name", ip.get("name"), "headImg", ip.get("headImg"),
                    "checkedType", item == null ? 0 : i(item, "checkedType"), "seasonCount", vds.size(), "vds", vds));
        }
        return list;
    }

    /** HomeCustomEntity: the IPs of the account's play sheet with their chosen seasons. */
    private JsonObject homeCustom(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject ip : c.ips.values()) {
            JsonObject item = sheetItem(a, i(ip, "ipId"));
            JsonArray vds = new JsonArray();
            for (JsonElement e : ip.getAsJsonArray("seasons")) {
                if (chosen(item, i(e.getAsJsonObject(), "id"))) {
                    vds.add(obj("id", e.getAsJsonObject().get("id")));
                }
            }
            if (vds.size() > 0) {
                list.add(obj("id", ip.get("ipId"), "name", ip.get("name"), "mainImg", ip.get("mainImg"), "vdDesc", ip.get("descp"),
                        "sortId", list.size() + 1, "vds", vds));
            }
        }
        return obj("list", list);
    }
}
