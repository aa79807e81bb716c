/*
 * Checks PlayRecordUtils against the Robolectric Application's database and the accounts exposed
 * by Steps.server(), switching the network through a shadow ConnectivityManager. The first test
 * signs in online and saves a record offline. It checks that the record stays local and unsent,
 * then goes back online and calls uploadUnsentRecords. It waits until the same row is flagged sent
 * and reads its fields on the account. The second test checks that today's duration holds the
 * latest saved value and that the day before reads zero.
 */
package com.zalnenia.client.phone.utils;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.library.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import server.Account;

/** The play records and today's play time this device keeps, and the upload of the records played offline. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordUtilsTest {

    private ZalneNiaApplication app;
    private ConnectivityManager cm;

    @Before
    public void network() {
        app = ZalneNiaApplication.getInstance();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void recordsPlayedOfflineAreUploadedWhenBackOnline() throws Exception {
        wifi(true);
        Steps.signIn("13800140001");
        Account account = server().accounts.get("13800140001");
        // The network is turned off after sign-in, so the record saved next cannot be uploaded.
        wifi(false);
        long now = System.currentTimeMillis();
        // now - 5000 goes up as playStart, and the 3 and 2 near the end come back as dmSortby and
        // source.
        PlayRecordUtils.getInstance().savePlayRecord(1, 11, 1101, "vid1101", "Little Bear: Spring", "", 300, now, 0, now - 5000,
                1, "Little Bear", "", 0, 3, 2);
        assertFalse(local().get(0).getHasSend());
        assertTrue(account.playRecords.isEmpty());

        wifi(true);
        PlayRecordUtils.getInstance().uploadUnsentRecords();

        // The row is flagged sent in place rather than copied, so the table still holds a single
        // row.
        waitFor(() -> local().get(0).getHasSend());
        assertEquals(1, local().size());
        assertEquals(1101, account.playRecords.get(0).get("dmId").getAsInt());
        JsonObject sent = account.playRecords.get(0);
        assertEquals(now - 5000, sent.get("playStart").getAsLong());
        assertEquals(2, sent.get("source").getAsInt());
        assertEquals(3, sent.get("dmSortby").getAsInt());
    }

    @Test
    public void todaysPlayTimeIsOneTotalPerUser() {
        PlayRecordUtils records = PlayRecordUtils.getInstance();
        // Today is taken from DateUtils.getServerVerifyTimeMillis, and the same value is used for
        // the lookups below.
        long today = DateUtils.getServerVerifyTimeMillis();
        records.saveDuration(120);
        records.saveDuration(300);
        assertEquals(300, records.getDuration(today));
        // 24 * 3600 * 1000 ms is one day, so this looks up yesterday, which has no row.
        assertEquals(0, records.getDuration(today - 24 * 3600 * 1000L));

        records.clearDuration();
        assertEquals(0, records.getDuration(today));
    }

    private List<GreenPlayRecord> local() {
        return app.getDaoSession().getGreenPlayRecordDao().loadAll();
    }

    private void wifi(boolean on) {
        // A null active network reports the device as offline; otherwise a connected Wi-Fi network
        // is reported.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
