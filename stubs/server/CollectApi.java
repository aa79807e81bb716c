package server;

import static server.Catalogue.i;
import static server.ZalneniaServer.error;
import static server.ZalneniaServer.msg;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;
import static server.ZalneniaServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * ucapp collections: episodes (collType 5), albums (6) and songs (7) the signed-in user keeps; added, asked about,
 * listed and deleted.
 */
final class CollectApi {

    private final ZalneniaServer s;
    private final Catalogue c;

    CollectApi(ZalneniaServer s) {
        this.s = s;
        this.c = s.catalogue;
        s.on("POST", "ucapp/addCollectionV2", r -> s.signedIn(r, a -> {
            int type = i(r.obj(), "collType");
            JsonElement reqs = r.obj().get("userCollectionReqs");
            if (reqs == null || !reqs.isJsonArray() || reqs.getAsJsonArray().size() == 0) {
                return error(100001, "没有可收藏的内容");
            }
            for (JsonElement e : reqs.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                MockResponse wrong = add(a, type, i(item, "ipId"), i(item, "vdId"), i(item, "dmId"));
                if (wrong != null) {
                    return wrong;
                }
            }
            return msg("Collected");
        }));
        s.on("POST", "ucapp/addCollectionById", r -> s.signedIn(r, a -> {
            int type = number(r.field("collType"));
            int id = number(r.field("id"));
            MockResponse wrong = type == 6 ? add(a, 6, id, id, 0) : add(a, type, 0, 0, id);
            return wrong != null ? wrong : msg("Collected");
        }));
        s.on("POST", "ucapp/delCollectionV2", r -> s.signedIn(r, a -> {
            int type = i(r.obj(), "collType");
            List<Integer> ids = new ArrayList<>();
            JsonElement reqs = r.obj().get("userCollectionReqs");
            if (reqs != null && reqs.isJsonArray()) {
                for (JsonElement e : reqs.getAsJsonArray()) {
                    ids.add(i(e.getAsJsonObject(), "dmId"));
                }
            }
            return remove(a, type, ids, false);
        }));
        // by id and in batches the app names whole seasons (5) and albums (6)
        s.on("POST", "ucapp/delCollectionById", r -> s.signedIn(r, a -> remove(a, number(r.field("collType")), ids(r.field("id")), true)));
        s.on("POST", "ucapp/batchDelCollection", r -> s.signedIn(r, a -> remove(a, number(r.field("collType")), ids(r.field("contentIds")), true)));
        // the player asks on opening, signed in or not: a device without a token has collected nothing
        s.on("GET", "ucapp/judgeCollection", r -> r.token() == null || r.token().isEmpty()
                ? ok(result(null, 0, r.intQuery("contentId", 0)))
                : s.signedIn(r, a -> ok(result(a, r.intQuery("collType", 0), r.intQuery("contentId", 0)))));
        s.on("GET", "ucapp/batchQueryCollection", r -> s.signedIn(r, a -> ok(results(a, r.intQuery("collType", 0), r.query("contentIds")))));
        s.on("POST", "ucapp/batchQueryCollectionAlbumOrVd", r -> s.signedIn(r, a ->
                ok(results(a, number(r.field("collType")), r.field("contentIds")))));
        s.on("GET", "ucapp/myVideoVdCollection", r -> s.signedIn(r, a -> page(seasons(a), r)));
        s.on("GET", "ucapp/myVideoDmCollection", r -> s.signedIn(r, a -> page(episodes(a, r.intQuery("vdId", 0)), r)));
        s.on("GET", "ucapp/myAudioAlbumCollection", r -> s.signedIn(r, a -> page(albums(a), r)));
        s.on("GET", "ucapp/myAudioSongCollection", r -> s.signedIn(r, a -> page(songs(a, 6, r.intQuery("albumId", 0)), r)));
        s.on("GET", "coreapp/myLikeAudioSong", r -> s.signedIn(r, a -> {
            JsonArray list = new JsonArray();
            for (Account.Collect k : a.collects) {
                JsonObject song = k.collType == 7 ? c.song(k.dmId) : null;
                if (song != null) {
                    song.addProperty("isCollect", true);
                    list.add(song);
                }
            }
            return page(list, r);
        }));
    }

    private static int number(String text) {
        return ContentApi.number(String.valueOf(text));
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String part : String.valueOf(list).split(",")) {
            if (number(part) > 0) {
                ids.add(number(part));
            }
        }
        return ids;
    }

    private Account.Collect find(Account a, int type, int contentId) {
        for (Account.Collect k : a.collects) {
            if (k.collType == type && k.contentId() == contentId) {
                return k;
            }
        }
        return null;
    }

    /** Keeps a new collection after checking the catalogue has it; null when done. */
    private MockResponse add(Account a, int type, int ipId, int vdId, int dmId) {
        if (type == 5) {
            JsonObject ep = c.episodes.get(dmId);
            if (ep == null) {
                return error(200404, "没有找到这一集");
            }
            ipId = i(ep, "ipId");
            vdId = i(ep, "seasonId");
        } else if (type == 6) {
            if (!c.albums.containsKey(vdId)) {
                return error(200404, "没有找到这个专辑");
            }
            // an album is kept as its songs, so that the app can take single songs out of it again
            int album = vdId;
            List<Account.Collect> kept = new ArrayList<>();
            for (JsonElement song : c.albums.get(album).getAsJsonArray("songs")) {
                kept.add(new Account.Collect(s.state.nextId++, 6, album, album, i(song.getAsJsonObject(), "id")));
            }
            a.collects.removeIf(k -> k.collType == 6 && k.vdId == album);
            a.collects.addAll(0, kept);
            return null;
        } else if (type == 7) {
            JsonObject song = c.songs.get(dmId);
            if (song == null) {
                return error(200404, "没有找到这首歌");
            }
            ipId = vdId = i(song, "audioInfoId");
        } else {
            return error(100001, "不支持的收藏类型");
        }
        Account.Collect k = new Account.Collect(s.state.nextId++, type, ipId, vdId, dmId);
        if (find(a, type, k.contentId()) == null) {
            a.collects.add(0, k);
        }
        return null;
    }

    /** whole: the ids name seasons (5) and albums (6), else episodes and songs. */
    private static MockResponse remove(Account a, int type, List<Integer> contentIds, boolean whole) {
        if (contentIds.isEmpty()) {
            return error(100001, "没有要删除的内容");
        }
        a.collects.removeIf(k -> k.collType == type && contentIds.contains(whole && type != 7 ? k.vdId : k.dmId));
        return msg("Deleted");
    }

    /** CollectResult. */
    private JsonObject result(Account a, int type, int contentId) {
        Account.Collect k = a == null ? null : find(a, type, contentId);
        return obj("collectionId", k == null ? 0 : k.id, "contentId", contentId, "collection", k != null,
                "id", k == null ? "" : String.valueOf(k.id));
    }

    /** AudioCollectResult of the comma list of content ids. */
    private JsonObject results(Account a, int type, String contentIds) {
        JsonArray list = new JsonArray();
        boolean any = false;
        for (int id : ids(contentIds)) {
            JsonObject one = result(a, type, id);
            any |= one.get("collection").getAsBoolean();
            list.add(one);
        }
        return obj("isCollection", any ? 1 : 0, "collections", list);
    }

    /** VideoDmVOSBean of the collected episodes of a season (0: all). */
    private JsonArray episodes(Account a, int seasonId) {
        JsonArray list = new JsonArray();
        for (Account.Collect k : a.collects) {
            JsonObject ep = k.collType == 5 ? c.episodes.get(k.dmId) : null;
            if (ep != null && (seasonId == 0 || k.vdId == seasonId)) {
                list.add(obj("collectionId", k.id, "dmCoverUrl", ep.get("coverUrl"), "dmId", k.dmId, "dmName", ep.get("title"),
                        "ipId", k.ipId, "sortby", ep.get("sortby"), "vdId", k.vdId, "totalDur", ep.get("videoLength"), "lang", ep.get("lang")));
            }
        }
        return list;
    }

    /** CollectEntity: the seasons that hold collected episodes, each with those episodes. */
    private JsonArray seasons(Account a) {
        JsonArray list = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (Account.Collect k : a.collects) {
            if (k.collType != 5 || seen.contains(k.vdId)) {
                continue;
            }
            seen.add(k.vdId);
            JsonObject season = c.seasons.get(k.vdId);
            JsonArray eps = episodes(a, k.vdId);
            list.add(obj("ipId", k.ipId, "ipName", c.ips.get(k.ipId).get("name"), "vdCvUrl", season.get("coverUrl"), "vdId", k.vdId,
                    "vdName", season.get("name"), "videoCount", eps.size(), "videoDmVOS", eps));
        }
        return list;
    }

    /** AudioSongVOSBean of the liked (7) or kept album (6) songs of an album (0: all). */
    private JsonArray songs(Account a, int type, int albumId) {
        JsonArray list = new JsonArray();
        for (Account.Collect k : a.collects) {
            JsonObject song = k.collType == type ? c.songs.get(k.dmId) : null;
            if (song != null && (albumId == 0 || k.vdId == albumId)) {
                list.add(obj("asId", k.vdId, "asName", song.get("audioTitle"), "siId", k.dmId, "siName", song.get("title"),
                        "siCoverUrl", song.get("audioCoverUrl"), "siSortby", song.get("sortby"), "songType", song.get("songType"),
                        "paid", song.get("paid")));
            }
        }
        return list;
    }

    /** AudioCollectEntity: first the liked songs, then the collected albums. */
    private JsonArray albums(Account a) {
        JsonArray liked = songs(a, 7, 0);
        JsonArray list = new JsonArray();
        list.add(obj("asId", 0, "asName", "Liked songs", "asCoverUrl", liked.size() > 0 ? liked.get(0).getAsJsonObject().get("siCoverUrl") : null,
                "likeAudio", true, "songCount", liked.size(), "audioSongVOS", liked, "songType", 1));
        List<Integer> seen = new ArrayList<>();
        for (Account.Collect k : a.collects) {
            JsonObject album = k.collType == 6 && !seen.contains(k.vdId) ? c.albums.get(k.vdId) : null;
            if (album != null) {
                seen.add(k.vdId);
                list.add(obj("asId", album.get("id"), "asName", album.get("name"), "asCoverUrl", album.get("coverUrl"), "likeAudio", false,
                        "songCount", songs(a, 6, k.vdId).size(), "notes", album.get("notes"), "songType", album.get("songType"),
                        "sortby", album.get("sortby"), "audioSongVOS", new JsonArray()));
            }
        }
        return list;
    }
}
