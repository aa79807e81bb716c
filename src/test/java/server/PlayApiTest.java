package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static server.Calls.call;
import static server.Calls.signIn;

import android.util.Base64;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.pay.PlayStatsInfo;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing through the app's RetrofitManager: play records and today's play time, and members-only play addresses. */
@RunWith(RobolectricTestRunner.class)
public class PlayApiTest {

    @BeforeClass
    public static void startServer() {
        ZalneniaServer.start();
    }

    private static List<PlayRecordEntity> record(int dmId, long duration) {
        PlayRecordEntity record = new PlayRecordEntity();
        record.setIpId(1);
        record.setVdId(11);
        record.setDmId(dmId);
        record.setEntrance(0);
        record.setDuration(duration);
        record.setPlayTime(String.valueOf(System.currentTimeMillis()));
        return Collections.singletonList(record);
    }

    @Test
    public void keepsTheLatestRecordOfEachEpisode() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000301").getToken().getToken();
        MsgInfo first = call(o -> rm.postPlayRecord(token, record(1101, 60), o));
        MsgInfo second = call(o -> rm.postPlayRecord(token, record(1102, 30), o));
        MsgInfo again = call(o -> rm.postPlayRecord(token, record(1101, 90), o));

        List<PlayRecordEntity> records = call(o -> rm.getPlayRecord(token, o));
        assertEquals(2, records.size());
        assertEquals(1101, records.get(0).getDmId());
        PlayStatsInfo today = call(o -> rm.getPlayStats(token, o));
        assertEquals(120, today.getTotalDur());

        MsgInfo deleted = call(o -> rm.deletePlayRecord(token, Collections.singletonList(1101), 0, o));
        List<PlayRecordEntity> left = call(o -> rm.getPlayRecord(token, o));
        assertEquals(1102, left.get(0).getDmId());
        assertEquals(1, left.size());
    }

    @Test
    public void membersOnlyEpisodesPlayForMembersOnly() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String mobile = "13800000302";
        String token = signIn(mobile).getToken().getToken();
        HttpResult<PlayAuthEntity> free = call(o -> rm.getDownAuthV5(token, 1101, 1, "-DNSIP", o));
        String url = new String(Base64.decode(free.getData().getPlayUrl(), Base64.DEFAULT));
        assertEquals(ZalneniaServer.get().base + "media/video/1101.mp4", url);

        HttpResult<PlayAuthEntity> refused = call(o -> rm.getDownAuthV5(token, 1103, 1, "-DNSIP", o));
        assertNull(refused.getData());
        assertEquals(201001, refused.getError().getCode());

        // Only a test makes a member: the server itself never does.
        ZalneniaServer.get().state.accounts.get(mobile).vipEnd = "2099-12-31";
        BindUserInfo member = call(o -> rm.getUserInfo(token, o));
        assertEquals(1, member.getVip());
        HttpResult<PlayAuthEntity> played = call(o -> rm.getDownAuthV5(token, 1103, 1, "-DNSIP", o));
        assertEquals(1103, played.getData().getId());
    }
}
