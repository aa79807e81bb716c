package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One user of the server stand-in and what it keeps for them (plain data). */
public class Account {

    public final int userId;
    public String mobile;
    /** VIP until this day (yyyy-MM-dd); null: never. No endpoint sets it: only a test may. */
    public String vipEnd;
    /** ChildInfo, SettingEntity as the app sent them; null until saved. */
    public JsonObject child;
    public JsonObject setting;
    /** User attributes (attrKey -> attrVal), e.g. LIKE_IPS, INITIATION_TYPE. */
    public final Map<String, String> attrs = new LinkedHashMap<>();
    /** Signed-in devices by udid: udName and last sign-in time. */
    public final Map<String, String[]> devices = new LinkedHashMap<>();
    /** PlayRecordEntity items, newest first. */
    public final List<JsonObject> playRecords = new ArrayList<>();
    /** CacheRecordEntity items (downloads). */
    public final List<JsonObject> cacheRecords = new ArrayList<>();
    public final List<Collect> collects = new ArrayList<>();
    /** The custom play sheet (CustomPlaySheetEntity) last saved. */
    public JsonObject playSheet;
    /** Stars earned in classes (GetStarBody items). */
    public final List<JsonObject> stars = new ArrayList<>();
    /** Days (yyyy-MM-dd) on which a class was learnt. */
    public final List<String> learnDays = new ArrayList<>();

    Account(int userId, String mobile) {
        this.userId = userId;
        this.mobile = mobile;
    }

    public boolean isVip() {
        return vipEnd != null && vipEnd.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    /** One collected item: collType 5 episode (ipId, vdId season, dmId episode), 6 song of a kept album, 7 liked song (vdId album, dmId song). */
    public static class Collect {
        public final int id;
        public final int collType;
        public final int ipId;
        public final int vdId;
        public final int dmId;

        Collect(int id, int collType, int ipId, int vdId, int dmId) {
            this.id = id;
            this.collType = collType;
            this.ipId = ipId;
            this.vdId = vdId;
            this.dmId = dmId;
        }

        /** The id the app asks about: the album for albums, else the episode or song. */
        int contentId() {
            return collType == 6 ? vdId : dmId;
        }
    }
}
