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

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import okio.Buffer;

/**
 * Daily classes and sing-along. Classes run Monday to Friday from the catalogue's class list, in cycles (months) of
 * four weeks counted from {@link #FIRST_DAY}; a day's class id is its date (yyyyMMdd). Stars earned in classes give
 * medals. Sing-along: packages, their songs with material to download, and the recordings users upload.
 */
final class CourseApi {

    static final LocalDate FIRST_DAY = LocalDate.of(2024, 1, 1);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter ID = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final ZalneniaServer s;
    private final Catalogue c;

    CourseApi(ZalneniaServer s) {
        this.s = s;
        this.c = s.catalogue;
        s.on("GET", "coreapp/classByWeek", r -> open(r, a -> {
            LocalDate monday = parse(r.query("classBegin"));
            if (monday == null) {
                monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(Math.max(0, r.intQuery("weekNum", 0)));
            }
            return ok(week(a, monday.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), r.intQuery("applyAge", 0)));
        }));
        s.on("GET", "coreapp/classByCycle", r -> open(r, a -> {
            int cycle = ContentApi.number(String.valueOf(r.query("cycleNum")));
            return list(cycle(a, cycle > 0 ? cycle : cycleOf(LocalDate.now()), r.intQuery("applyAge", 0)));
        }));
        s.on("GET", "coreapp/classByMonth", r -> open(r, a -> {
            JsonArray months = new JsonArray();
            int year = r.intQuery("year", LocalDate.now().getYear());
            for (int cycle = 1; cycle <= cycleOf(LocalDate.now()); cycle++) {
                LocalDate start = FIRST_DAY.plusWeeks(4L * (cycle - 1));
                LocalDate end = start.plusWeeks(4).minusDays(1);
                if (start.getYear() == year || end.getYear() == year) {
                    months.add(obj("cycle", cycle, "cycleName", "Month " + cycle, "month", start.getMonthValue(), "initReport",
                            end.isBefore(LocalDate.now()) ? 1 : 0, "rptDate", end.format(DAY), "rptUrl", s.base + "h5/report/index.html?cycle=" + cycle,
                            "weekClass", cycle(a, cycle, r.intQuery("applyAge", 0))));
                }
            }
            return list(months);
        }));
        s.on("GET", "coreapp/classByDay", r -> open(r, a -> {
            LocalDate day = day(r.intQuery("id", 0));
            return day == null ? error(200404, "没有找到这节课") : ok(question(a, day, 0));
        }));
        s.on("POST", "coreapp/classRewards", r -> s.signedIn(r, a -> {
            JsonObject star = r.obj();
            if (s(star, "originId").isEmpty()) {
                return error(100001, "缺少参数 originId");
            }
            List<Integer> before = reached(a);
            boolean known = false;
            for (JsonObject old : a.stars) {
                known |= s(old, "originId").equals(s(star, "originId")) && s(old, "originScene").equals(s(star, "originScene"));
            }
            if (!known) {
                a.stars.add(star);
            }
            String today = LocalDate.now().format(DAY);
            if (!a.learnDays.contains(today)) {
                a.learnDays.add(today);
            }
            JsonArray fresh = new JsonArray();
            for (JsonElement m : medals(a)) {
                if (!before.contains(i(m.getAsJsonObject(), "id")) && i(m.getAsJsonObject(), "reachStatus") == 1) {
                    fresh.add(m);
                }
            }
            return ok(obj("newMedals", fresh));
        }));
        s.on("GET", "ucapp/myMedals", r -> s.signedIn(r, a -> {
            // the first tab holds the star medals (type 1), the second the others (types 2 and 3)
            JsonArray list = new JsonArray();
            for (JsonElement m : medals(a)) {
                if ((i(m.getAsJsonObject(), "type") == 1) == (r.intQuery("type", 1) == 1)) {
                    list.add(m);
                }
            }
            return list(list);
        }));
        s.on("GET", "coreapp/learnDayNum", r -> open(r, a -> ok(obj("learnDayNum", a.learnDays.size()))));
        // sing-along
        s.on("GET", "coreapp/allAccompany", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject pkg : c.singPackages.values()) {
                list.add(obj("id", pkg.get("id"), "name", pkg.get("name"), "coverUrl", pkg.get("coverUrl"), "dynamicImg", pkg.get("coverUrl"),
                        "topicGif", pkg.get("coverUrl"), "labels", pkg.get("labels")));
            }
            return list(list);
        });
        s.on("GET", "coreapp/getAccompanyExtByPid", r -> {
            JsonObject pkg = c.singPackages.get(r.intQuery("id", 0));
            if (pkg == null) {
                return error(200404, "没有找到这个配音包");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : pkg.getAsJsonArray("episodes")) {
                list.add(sing(e.getAsJsonObject()));
            }
            return list(list);
        });
        s.on("GET", "coreapp/getAccompanyExt", r -> {
            JsonObject ep = c.singEpisodes.get(r.intQuery("id", 0));
            return ep == null ? error(200404, "没有找到这个配音") : ok(sing(ep));
        });
        s.on("GET", "coreapp/accompanyPlayUrl", r -> {
            JsonObject ep = c.singEpisodes.get(r.intQuery("id", 0));
            return ep == null ? error(200404, "没有找到这个配音") : ok(obj("playURL", s.base + "media/sing/" + i(ep, "id") + ".mp4"));
        });
        s.on("GET", "coreapp/judgeAccompany", r -> {
            int id = r.intQuery("id", 0);
            String key = r.intQuery("type", 1) == 2 ? "songId" : "dmId";
            for (JsonObject ep : c.singEpisodes.values()) {
                if (id > 0 && i(ep, key) == id) {
                    return ok(obj("accompanId", ep.get("id"), "bind", true));
                }
            }
            return ok(obj("accompanId", 0, "bind", false));
        });
        s.on("GET", "coreapp/uploadAuth", r -> s.signedIn(r, a -> {
            String videoId = r.query("videoId");
            JsonObject record = null;
            if (videoId != null) {
                for (JsonObject old : s.state.singRecords.values()) {
                    record = s(old, "videoId").equals(videoId) ? old : record;
                }
                if (record == null) {
                    return error(200404, "没有找到这次上传");
                }
            } else {
                JsonObject ep = c.singEpisodes.get(r.intQuery("accompanyId", 0));
                if (ep == null) {
                    return error(200404, "没有找到这个配音");
                }
                String no = "R" + s.state.nextId++;
                record = obj("accompanyNo", no, "accompanyName", ep.get("name"), "coverUrl", ep.get("coverUrl"), "duration", "0",
                        "auditStatus", 0, "status", 0, "userId", a.userId, "videoId", "video" + no, "title", r.query("Title"),
                        "fileName", r.query("FileName"), "fileSize", r.query("FileSize"), "object", "sing/" + no + ".mp4",
                        "uploadToken", UUID.randomUUID().toString());
                s.state.singRecords.put(no, record);
            }
            return ok(upload(record));
        }));
        s.on("POST", "coreapp/userVideoCallback", r -> {
            JsonObject record = s.state.singRecords.get(r.query("no"));
            if (record == null) {
                return error(200404, "没有找到这次上传");
            }
            if (!s.state.vodFiles.containsKey(s(record, "object"))) {
                return error(200405, "配音作品还没有上传完成");
            }
            record.addProperty("status", 1);
            record.addProperty("auditStatus", 1);
            record.addProperty("duration", String.valueOf(r.intQuery("duration", 0)));
            return ok(upload(record));
        });
        s.on("GET", "coreapp/myAccompanyList", r -> s.signedIn(r, a -> {
            JsonArray list = new JsonArray();
            for (JsonObject record : s.state.singRecords.values()) {
                if (i(record, "userId") == a.userId && i(record, "status") == 1) {
                    list.add(record);
                }
            }
            return list(list);
        }));
        s.on("POST", "coreapp/deleteAccompany", r -> s.signedIn(r, a -> {
            // one number or several, each followed by a comma
            List<String> nos = new ArrayList<>();
            for (String no : String.valueOf(r.field("no")).split(",")) {
                JsonObject record = s.state.singRecords.get(no.trim());
                if (record == null || i(record, "userId") != a.userId) {
                    return error(200404, "没有找到这个配音作品");
                }
                nos.add(no.trim());
            }
            for (String no : nos) {
                s.state.vodFiles.remove(s(s.state.singRecords.remove(no), "object"));
            }
            return msg("Deleted");
        }));
        s.on("GET", "coreapp/accompanyUserPlayUrl", r -> s.signedIn(r, a -> {
            JsonObject record = s.state.singRecords.get(r.query("no"));
            return record == null || i(record, "userId") != a.userId ? error(200404, "没有找到这个配音作品")
                    : ok(obj("playURL", s.base + "vod/" + s(record, "object")));
        }));
    }

    /** Classes are open to everyone: without a token they come without stars; a token given must be valid. */
    private MockResponse open(Req r, ZalneniaServer.Signed endpoint) {
        return r.token() == null || r.token().isEmpty() ? endpoint.handle(new Account(0, null)) : s.signedIn(r, endpoint);
    }

    private static LocalDate parse(String date) {
        try {
            return date == null || date.isEmpty() ? null : LocalDate.parse(date.substring(0, 10), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The day a class id stands for, or null. */
    private static LocalDate day(int id) {
        try {
            return LocalDate.parse(String.valueOf(id), ID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int cycleOf(LocalDate date) {
        return (int) Math.max(0, ChronoUnit.WEEKS.between(FIRST_DAY, date)) / 4 + 1;
    }

    /** The catalogue class given on a day. */
    private JsonObject template(LocalDate day, int age) {
        return template(c, day, age);
    }

    private static JsonObject template(Catalogue c, LocalDate day, int age) {
        List<JsonObject> all = new ArrayList<>(c.classes.values());
        return all.get((int) Math.floorMod(ChronoUnit.DAYS.between(FIRST_DAY, day) + age, (long) all.size()));
    }

    /** The episode of a class day's cartoon: the player asks for it by the day's id (play type 5); 0: no such day. */
    static int drama(Catalogue c, int dayId) {
        LocalDate day = day(dayId);
        return day == null ? 0 : i(template(c, day, 0), "dramaId");
    }

    /** Stars earned in a class (all classes: null); "twoPF" marks a wrong answer, no star. */
    private static int stars(Account a, String originId) {
        int n = 0;
        for (JsonObject star : a.stars) {
            n += (originId == null || s(star, "originId").equals(originId)) && !s(star, "originScene").equals("twoPF") ? 1 : 0;
        }
        return n;
    }

    /** DayClassEntity. */
    private JsonObject dayClass(Account a, LocalDate day, int age) {
        JsonObject cls = template(day, age);
        String id = day.format(ID);
        JsonObject ep = c.episodes.get(i(cls, "dramaId"));
        JsonArray starVOS = new JsonArray();
        for (JsonObject star : a.stars) {
            if (s(star, "originId").equals(id)) {
                starVOS.add(obj("num", 1, "originScene", star.get("originScene")));
            }
        }
        return obj("id", Integer.parseInt(id), "classDate", day.format(DAY), "classTitle", cls.get("classTitle"), "subjectName",
                cls.get("subjectName"), "classCoverImg", ep.get("coverUrl"), "paid", ep.get("paid"), "curLearnCount", 120 + day.getDayOfYear(),
                "starCount", stars(a, id), "starVOS", starVOS, "trialClass", false,
                "dayStr", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
    }

    /** WeekClassEntity of the week starting on the Monday. */
    private JsonObject week(Account a, LocalDate monday, int age) {
        int cycle = cycleOf(monday);
        JsonArray days = new JsonArray();
        int stars = 0;
        for (int d = 0; d < 5; d++) {
            JsonObject day = dayClass(a, monday.plusDays(d), age);
            stars += i(day, "starCount");
            days.add(day);
        }
        LocalDate today = LocalDate.now();
        int weekInCycle = (int) (ChronoUnit.WEEKS.between(FIRST_DAY, monday) % 4) + 1;
        return obj("classBegin", monday.format(DAY), "classEnd", monday.plusDays(6).format(DAY), "weekNum", weekInCycle,
                "cycleWeekNum", weekInCycle, "cycleNum", cycle, "cycleCount", cycleOf(today), "weekCount", 4, "cycleName", "Month " + cycle,
                "monthNum", monday.getMonthValue(), "subject", "Week " + weekInCycle, "subjectImg", s.base + "img/week" + weekInCycle + ".png",
                "starCount", stars, "curLearnCount", 300 + monday.getDayOfYear(), "curWeek", !today.isBefore(monday) && today.isBefore(monday.plusWeeks(1)),
                "curDate", today.format(DAY), "currentTime", System.currentTimeMillis(), "initReport", 0,
                "rptUrl", s.base + "h5/report/index.html?cycle=" + cycle, "dayClassVOS", days);
    }

    /** The four weeks of a cycle. */
    private JsonArray cycle(Account a, int cycle, int age) {
        JsonArray weeks = new JsonArray();
        LocalDate start = FIRST_DAY.plusWeeks(4L * (cycle - 1));
        for (int w = 0; w < 4; w++) {
            weeks.add(week(a, start.plusWeeks(w), age));
        }
        return weeks;
    }

    /** QuestionEntity of a day's class. */
    private JsonObject question(Account a, LocalDate day, int age) {
        JsonObject cls = template(day, age);
        JsonObject ep = c.episodes.get(i(cls, "dramaId"));
        JsonObject ip = c.ips.get(i(ep, "ipId"));
        String id = day.format(ID);
        // three answers or more: text choices (answerType 2); fewer: picture choices (answerType 1), the answer's picture
        JsonArray answers = new JsonArray();
        boolean text = cls.getAsJsonArray("answers").size() > 2;
        for (JsonElement e : cls.getAsJsonArray("answers")) {
            answers.add(obj("answerStr", text ? e.getAsJsonArray().get(0) : s.base + "img/answer_" + id + "_" + answers.size() + ".png",
                    "right", e.getAsJsonArray().get(1)));
        }
        return obj("id", Integer.parseInt(id), "name", cls.get("classTitle"), "title", cls.get("classTitle"), "question", cls.get("question"),
                "descp", cls.get("knowPoint"), "knowPoint", cls.get("knowPoint"), "subject", 1, "tags", cls.get("subjectName"), "answerType", text ? 2 : 1,
                "answerVOS", answers, "questionAudio", s.base + "media/question/" + id + "_q.mp3", "questionAudioMd5", "",
                "answerAudio", s.base + "media/question/" + id + "_a.mp3", "answerAudioMd5", "", "questionVideo", "",
                "dramaId", ep.get("id"), "dramaName", ep.get("title"), "dramaSortby", ep.get("sortby"), "seasonId", ep.get("seasonId"),
                "seasonName", ep.get("seasonName"), "seasonCoverImg", ep.get("seasonCoverUrl"), "ipId", ip.get("ipId"), "ipName", ip.get("name"),
                "ipHeadImg", ip.get("headImg"), "paid", ep.get("paid"), "playCount", ep.get("playCount"), "status", 1,
                "shareImg", s.base + "img/share_" + id + ".png", "starCount", stars(a, id), "starVOS", dayClass(a, day, age).get("starVOS"));
    }

    /** MedalEntity of every medal, reached by stars (type 1) or learning days (type 2). */
    private JsonArray medals(Account a) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.get("medals").getAsJsonArray()) {
            JsonObject medal = e.getAsJsonObject();
            int have = i(medal, "type") == 2 ? a.learnDays.size() : stars(a, null);
            boolean reached = have >= i(medal, "reachNum");
            medal.addProperty("reachStatus", reached ? 1 : 0);
            // the medal's pictures: lit when reached, grey before
            medal.addProperty("reachYes", s.base + "img/medal_" + i(medal, "id") + ".png");
            medal.addProperty("reachNo", s.base + "img/medal_" + i(medal, "id") + "_grey.png");
            medal.addProperty("reachDate", reached ? LocalDate.now().format(DAY) : "");
            medal.addProperty("reachTime", reached ? LocalDate.now().format(DAY) + " 00:00:00" : "");
            medal.addProperty("created", FIRST_DAY.format(DAY));
            list.add(medal);
        }
        return list;
    }

    private List<Integer> reached(Account a) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement m : medals(a)) {
            if (i(m.getAsJsonObject(), "reachStatus") == 1) {
                ids.add(i(m.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /** SingEpisodeEntity together with AccompanyExt (one path answers both). */
    private JsonObject sing(JsonObject ep) {
        int id = i(ep, "id");
        JsonObject video = c.episodes.get(i(ep, "dmId"));
        JsonObject song = c.songs.get(i(ep, "songId"));
        JsonObject ip = c.ips.get(i(ep, "ipId"));
        return obj("id", id, "pid", ep.get("pid"), "name", ep.get("name"), "dmName", ep.get("name"), "dmId", ep.get("dmId"),
                "songId", ep.get("songId"), "audioId", ep.get("songId"), "ipId", ep.get("ipId"), "ipName", ip == null ? "" : ip.get("name"),
                "coverUrl", ep.get("coverUrl"), "descp", "Sing " + s(ep, "name") + " line by line", "mainPoints", "Listen, then sing",
                "difficulty", ep.get("difficulty"), "duration", String.valueOf(3 * ep.getAsJsonArray("lines").size()), "labels", 1,
                "backgroundMusic", 1, "sortby", id % 10, "rssId", id, "lang", 2,
                "paid", video != null ? video.get("paid") : song != null ? song.get("paid") : 0,
                "materialBag", s.base + "media/sing/" + id + ".zip");
    }

    /**
     * UploadEntity: where the VOD upload client puts the recording (Base64 JSON: this server as endpoint, bucket
     * "vod", the object's name), the token it must show (Base64 JSON), and the recording's number here.
     */
    private JsonObject upload(JsonObject record) {
        return obj("uploadAddress", base64(obj("Endpoint", s.base, "Bucket", "vod", "FileName", record.get("object"))),
                "uploadAuth", base64(obj("SecurityToken", record.get("uploadToken"))), "videoId", record.get("videoId"),
                "requestId", "req" + s(record, "accompanyNo"), "accompanyNo", record.get("accompanyNo"));
    }

    private static String base64(JsonObject o) {
        return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The "vod" bucket: a PUT of a recording's object with the token its upload auth carries keeps the file; a GET
     * serves it.
     */
    static MockResponse vod(ZalneniaServer s, Req r) {
        String object = r.path.substring("vod/".length());
        if (r.method.equals("GET")) {
            byte[] file = s.state.vodFiles.get(object);
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(file));
        }
        for (JsonObject record : s.state.singRecords.values()) {
            if (object.equals(s(record, "object"))) {
                if (!s(record, "uploadToken").equals(r.header("x-oss-security-token"))) {
                    return new MockResponse().setResponseCode(403).setBody("InvalidSecurityToken");
                }
                s.state.vodFiles.put(object, r.bytes);
                record.addProperty("fileSize", String.valueOf(r.bytes.length));
                return new MockResponse().setResponseCode(200);
            }
        }
        return new MockResponse().setResponseCode(404).setBody("NoSuchUpload");
    }
}
