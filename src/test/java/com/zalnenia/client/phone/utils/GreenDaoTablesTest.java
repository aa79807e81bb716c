/*
 * Runs the app's greenDAO helpers (GreenDaoHelper, PlayRecordUtils, GreenVipManager,
 * StartPlayLogger) against the database of the Robolectric Application and reads every result back
 * through the same helpers. setUp clears each helper's static instance field by reflection and
 * stores a user tag in TokenConfig before any helper is used. Each test writes rows, queries them
 * and checks how a repeated key is handled: one play record per season, one duration per day, one
 * star per origin and scene, one medal per id, and a single user row and VIP row.
 */
package com.zalnenia.client.phone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.entity.GreenUserInfo;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.user.BindUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The greenDAO tables through the app's own helpers, on the database the Application opens with
 * DaoMaster: rows are written, found by their key columns, updated in place and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoTablesTest {

    /**
     * User tag stored in TokenConfig by setUp and put on every record built by record();
     * queryRecords and deleteRecords are called with it.
     */
    private static final String UTAG = "u-1";

    @Before
    public void setUp() throws Exception {
        // The helpers are singletons holding the session of the Application that made them; each
        // test has a fresh Application and database.
        for (Class<?> helper : Arrays.asList(GreenDaoHelper.class, PlayRecordUtils.class, GreenVipManager.class, StartPlayLogger.class)) {
            // Each listed class must declare a field named instance, or getDeclaredField throws
            // NoSuchFieldException and setUp fails.
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            // A null target is allowed because the field is static; clearing it keeps getInstance
            // from returning a helper bound to an earlier test's session.
            instance.set(null, null);
        }
        TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setUtag(UTAG);
    }

    @Test
    public void playRecordsKeepOneRowPerSeasonWithTheNewestLast() {
        PlayRecordUtils records = PlayRecordUtils.getInstance();
        // Season 10 is saved first and then season 20, so season 20 is the newest row when season
        // 10 comes back.
        records.saveRecord(record(1, 10, 100));
        records.saveRecord(record(1, 20, 200));
        // Season 10 again while season 20 is the newest: the old row goes, a new one is appended.
        records.saveRecord(record(1, 10, 101));

        // false selects rows whose hasSend flag is false. All three saves were unsent, yet only
        // two rows exist, one per season.
        List<GreenPlayRecord> unsent = records.queryRecords(UTAG, false);
        assertEquals(2, unsent.size());
        GreenPlayRecord season10 = find(unsent, 10);
        assertEquals(101, season10.getEpisodeId());
        // The re-saved season 10 row has a larger id than season 20, which shows it was inserted
        // again rather than updated.
        assertTrue(season10.getId() > find(unsent, 20).getId());

        // Now season 10 is the newest row: it is updated in place.
        GreenPlayRecord sent = record(1, 10, 102);
        // Flagged as sent, this record is the only row that queryRecords(UTAG, true) can return.
        sent.setHasSend(true);
        records.saveRecord(sent);
        List<GreenPlayRecord> sentRows = records.queryRecords(UTAG, true);
        assertEquals(1, sentRows.size());
        // The id is unchanged because season 10 was now the newest row, so the update also moved
        // its hasSend flag and left only season 20 unsent.
        assertEquals(season10.getId(), sentRows.get(0).getId());
        assertEquals(102, sentRows.get(0).getEpisodeId());
        assertEquals(1, records.queryRecords(UTAG, false).size());

        // The tag's rows go whatever their hasSend state, so both queries below come back empty.
        records.deleteRecords(UTAG);
        assertTrue(records.queryRecords(UTAG, false).isEmpty());
        assertTrue(records.queryRecords(UTAG, true).isEmpty());
    }

    @Test
    public void startPlayLogsGoOutWithTheirPlayerTimeDomainVpnAndImei() {
        StartPlayLogger logger = StartPlayLogger.getInstance();
        logger.saveEntity(logger.buildEntity("1", "100", "200", "", "1", "vid1", "150", "WIFI", "0", "", "cdn.local"));
        // The stored entity is loaded, converted and serialized with Gson, so its fields are read
        // under their serialized names.
        JsonObject sent = new Gson().toJsonTree(logger.convertToLogEntries(logger.loadEntities()).get(0)).getAsJsonObject();
        // The seventh buildEntity argument (150) comes out as A20, and the last one (cdn.local) as
        // A24.
        assertEquals("150", sent.get("A20").getAsString());
        assertEquals("cdn.local", sent.get("A24").getAsString());
        assertTrue(sent.has("A13") && sent.has("A15"));
    }

    @Test
    public void playDurationIsOneRowPerUserAndDay() {
        PlayRecordUtils records = PlayRecordUtils.getInstance();
        // The time is taken before the saves, so getDuration(now) looks up the same day the saves
        // used.
        long now = System.currentTimeMillis();
        records.saveDuration(5000);
        // The second save replaces the first rather than adding to it: 9000 is read back, not
        // 14000.
        records.saveDuration(9000);
        assertEquals(9000, records.getDuration(now));
        // 86400000 ms is one day, so yesterday has no row and reads 0.
        assertEquals(0, records.getDuration(now - 86400000L));

        // After clearing, today also reads 0, the same value as a day with no row.
        records.clearDuration();
        assertEquals(0, records.getDuration(now));
    }

    @Test
    public void starsMedalsAndUserInfoAreStoredOncePerKey() {
        GreenDaoHelper helper = GreenDaoHelper.getInstance();
        helper.saveGetStar(star("c1", "onePF", "09:00"));
        // The second onePF save for origin c1 replaces the first. twoPF is another scene, so two
        // rows remain after the three saves.
        helper.saveGetStar(star("c1", "onePF", "09:30"));
        helper.saveGetStar(star("c1", "twoPF", "09:40"));
        assertEquals(2, helper.loadGetStarEntities().size());
        // The c1 row read first carries 09:30, the begin time of the replacing save.
        assertEquals("09:30", helper.queryGetStarByOrigin("c1").get(0).getClassBegin());
        // The twoPF row is left out of this count, so only the onePF row is counted.
        assertEquals(1, helper.countNonTwoPFStars());
        helper.clearGetStar();
        assertTrue(helper.loadGetStarEntities().isEmpty());

        helper.saveMedals(Arrays.asList(medal(7, "first"), medal(8, "second")));
        // Id 7 saved again with a new name still leaves two medals, so medals are keyed by id.
        helper.saveMedals(Arrays.asList(medal(7, "first again")));
        List<MedalEntity> medals = helper.loadMedals();
        assertEquals(2, medals.size());
        // Deleting by id removes medal 7 and leaves medal 8 as the only row.
        helper.deleteMedal(7);
        medals = helper.loadMedals();
        assertEquals(1, medals.size());
        assertEquals(8, medals.get(0).getId());

        helper.saveUserInfo(bindUser("13800000000", 1, "2099-12-31", "Mia"));
        // A different mobile still replaces the first user row; loadUserInfo returns the later
        // save.
        helper.saveUserInfo(bindUser("13800000001", 1, "2099-12-31", "Mia B"));
        GreenUserInfo user = helper.loadUserInfo();
        assertEquals("13800000001", user.getMobile());
        assertEquals("Mia B", user.getNickName());
        // Gender comes from the nested mine object of the JSON built by bindUser, where it is 2.
        assertEquals(2, user.getGender());
        helper.clearUserInfo();
        // With the row cleared, loadUserInfo returns null rather than an empty object.
        assertNull(helper.loadUserInfo());
    }

    @Test
    public void vipStateComesFromTheStoredVipRow() {
        // A token is stored first. With no VIP row saved yet, isVipNotExpired is false.
        TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setToken("t-1");
        GreenVipManager vip = GreenVipManager.getInstance();
        assertFalse(vip.isVipNotExpired());

        // The vip flag is 1 but the end date is already past, so the user is neither active nor
        // unrestricted.
        vip.saveVipInfo(bindUser("13800000000", 1, "2000-01-01", "Mia"));
        assertFalse(vip.isVipNotExpired());
        assertTrue(vip.isVipRestricted(1));

        // Only a test marks a user paid: the same row is updated with a later end.
        vip.saveVipInfo(bindUser("13800000000", 1, "2099-12-31", "Mia"));
        assertTrue(vip.isVipNotExpired());
        assertFalse(vip.isVipRestricted(1));
        assertEquals(1, vip.getVipStatus());
        DaoSession session = ZalneNiaApplication.getInstance().getDaoSession();
        // A count of 1 shows the second saveVipInfo overwrote the first row instead of adding one.
        assertEquals(1, session.getGreenVipInfoDao().count());

        vip.clearVipInfo();
        // Once the row is cleared, getVipStatus falls from 1 to 0.
        assertEquals(0, vip.getVipStatus());
    }

    /**
     * Builds an unsent record for UTAG whose vid and season name follow the given ids. The id is
     * null, so greenDAO assigns one on insert.
     */
    private static GreenPlayRecord record(int ipId, int seasonId, int episodeId) {
        return new GreenPlayRecord(null, ipId, seasonId, "vid" + episodeId, "season " + seasonId, "cover", episodeId,
                60000L, UTAG, false, "1700000000000", "2023-11-14", 1, 0L, "0", "head", "ip", 0, 0, 1);
    }

    /**
     * Returns the first record of the season. A missing season fails the test with an
     * AssertionError rather than returning null.
     */
    private static GreenPlayRecord find(List<GreenPlayRecord> records, int seasonId) {
        for (GreenPlayRecord record : records) {
            if (record.getSeasonId() == seasonId) {
                return record;
            }
        }
        throw new AssertionError("no record of season " + seasonId);
    }

    /**
     * Every star built here ends at 10:00; only the origin, scene and begin time vary.
     */
    private static GetStarBody star(String originId, String scene, String begin) {
        GetStarBody body = new GetStarBody();
        body.setOriginId(originId);
        body.setOriginScene(scene);
        body.setClassBegin(begin);
        body.setClassEnd("10:00");
        return body;
    }

    private static MedalEntity medal(int id, String name) {
        return new MedalEntity("2024-01-01", "descp", id, name, "2024-01-02", "no", 3, 1, "12:00", "yes", 1);
    }

    /**
     * The JSON is built by string concatenation without escaping, so the values passed in must not
     * contain quotes. Gson fills the nested mine object from it.
     */
    private static BindUserInfo bindUser(String mobile, int vip, String vipEnd, String nickName) {
        return new Gson().fromJson("{\"mobile\":\"" + mobile + "\",\"vip\":" + vip + ",\"type\":2,\"vipEnd\":\"" + vipEnd
                + "\",\"mine\":{\"nickName\":\"" + nickName + "\",\"avatarUrl\":\"a.png\",\"gender\":2}}", BindUserInfo.class);
    }
}
