/*
 * Calls LoginManager.onLoginSuccess from a ChildInfoV2Activity that ARouter opens, and checks the
 * result against the accounts exposed by Steps.server(). signIn returns the LoginUserInfo the
 * manager receives. Between two sign-ins a test shapes the account (child, extra devices) to
 * choose between the returning and over-limit paths. Uploads, downloads and dialogs finish after
 * onLoginSuccess returns, so the checks go through waitFor or idle. setUp first resets the
 * database helper singletons so they bind to this test's Application.
 */
package com.zalnenia.client.phone.utils;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.childinfo.ChildInfoV2Activity;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.user.LoginUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import server.Account;

/**
 * What the login helper of every screen does after a sign-in: a new account takes what the device kept before
 * (child, setting, plays, stars), a returning one brings its child to the device, and an account on too many devices
 * may sign another one out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    /**
     * The screen whose child, setting, play-record and token methods the tests call directly, and
     * whose FragmentManager holds the login dialogs.
     */
    private BaseActivity screen;

    @Before
    public void setUp() throws Exception {
        // The helpers are singletons holding the database of the Application that made them.
        for (Class<?> helper : Arrays.asList(GreenDaoHelper.class, PlayRecordUtils.class, GreenVipManager.class)) {
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            // Static field, so a null target clears it; the next getInstance call builds a helper
            // on this test's database.
            instance.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Navigation only records an Intent on the shadow Application. getNextStartedActivity
        // hands that Intent to buildActivity so the screen gets ARouter's extras.
        ARouter.getInstance().build("/activity/child/v2").navigation(app);
        // setup() drives the Activity through create, start and resume, so its views exist before
        // any login step.
        screen = Robolectric.buildActivity(ChildInfoV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewAccountTakesTheChildSettingAndPlaysKeptBeforeSignIn() throws Exception {
        // The child, the default setting, the play record and the star are all saved before any
        // sign-in. The play record carries an empty user tag.
        screen.saveChildInfo(child("Kim841"));
        screen.saveDefaultSetting();
        PlayRecordUtils.getInstance().saveRecord(new GreenPlayRecord(null, 3, 30, "vid301", "season 30", "cover", 301,
                60000L, "", false, "1700000000000", "2023-11-14", 1, 0L, "0", "head", "ip", 0, 0, 1));
        GetStarBody star = new GetStarBody();
        star.setOriginId("841");
        star.setOriginScene("1");
        star.setClassBegin("1700000000000");
        star.setClassEnd("1700000600000");
        GreenDaoHelper.getInstance().saveGetStar(star);
        // This first sign-in reports isHasNew, the path that uploads what the device kept.
        LoginUserInfo info = signIn("13700000841");
        assertTrue(info.isHasNew());
        Account account = server().accounts.get("13700000841");

        new LoginManager(screen).onLoginSuccess(info);
        // All four uploads have to reach the account before their contents are read.
        waitFor(() -> account.child != null && account.setting != null && !account.playRecords.isEmpty() && !account.stars.isEmpty());
        assertEquals("Kim841", account.child.get("nickName").getAsString());
        // The play record goes up with its episode id, 301, as dmId.
        assertEquals(301, account.playRecords.get(0).get("dmId").getAsInt());
        assertEquals(1, account.playRecords.get(0).get("dmSortby").getAsInt());
        assertEquals("841", account.stars.get(0).get("originId").getAsString());
        // On the device the child and the plays now belong to the account.
        waitFor(() -> screen.getChildInfoByToken("") == null);
        assertEquals("Kim841", screen.getChildInfo().getNickName());
        // The empty-tag record has moved under the login token and is flagged sent, so no
        // empty-tag record is left unsent.
        waitFor(() -> screen.getUnsentPlayRecords(screen.getLoginToken(), true).size() == 1);
        assertTrue(screen.getUnsentPlayRecords("", false).isEmpty());
    }

    @Test
    public void aReturningAccountBringsItsChildToTheDevice() throws Exception {
        // The first sign-in only creates the account, so a child can be attached to it before the
        // second sign-in.
        signIn("13700000842");
        Account account = server().accounts.get("13700000842");
        JsonObject child = new JsonObject();
        child.addProperty("nickName", "Zoe842");
        child.addProperty("birthday", "2020-02-02");
        child.addProperty("gender", 2);
        account.child = child;
        // Signing in again with the same number is no longer new, so the manager takes the
        // returning path.
        LoginUserInfo info = signIn("13700000842");
        assertFalse(info.isHasNew());

        new LoginManager(screen).onLoginSuccess(info);
        assertEquals(screen.getString(R.string.login_success_tip), toast());
        // The child comes down from the account after the toast, so the test waits for it.
        waitFor(() -> screen.getChildInfo() != null);
        assertEquals("Zoe842", screen.getChildInfo().getNickName());
        assertEquals(2, screen.getChildInfo().getGender());
    }

    @Test
    public void overTheDeviceLimitAnotherDeviceCanBeSignedOut() throws Exception {
        signIn("13700000843");
        Account account = server().accounts.get("13700000843");
        // Three other devices are added, each with an id and a sign-in time, so the next sign-in
        // reports isTopLimit.
        for (String pad : new String[]{"pad-a", "pad-b", "pad-c"}) {
            account.devices.put(pad, new String[]{pad, "2026-01-01 10:00:00"});
        }
        LoginUserInfo info = signIn("13700000843");
        assertTrue(info.getUdInfo().isTopLimit());

        new LoginManager(screen).onLoginSuccess(info);
        idle();
        // The tip dialog is found by its fragment tag. Its title must show the limit message from
        // the sign-in reply.
        DialogFragment tip = (DialogFragment) screen.getFragmentManager().findFragmentByTag("loginTipFrameDialog");
        assertEquals(info.getUdInfo().getMsg(), ((TextView) tip.getDialog().findViewById(R.id.title_view)).getText().toString());
        // "My devices"
        click(tip.getDialog().findViewById(R.id.cancel_btn));
        idle();
        DialogFragment devices = (DialogFragment) screen.getFragmentManager().findFragmentByTag("deviceFrameDialog");
        RecyclerView list = devices.getDialog().findViewById(R.id.device_list);
        // Four rows appear: the three pads plus this device.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // A further idle lays out the rows, so the view holder at position 0 is not null when it
        // is clicked.
        idle();
        // The devices come in sign-in order: pad-a first, this device last.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exit_btn));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The exit reached the account: pad-a is gone from its devices and the list is down to
        // three rows.
        assertFalse(account.devices.containsKey("pad-a"));
        assertEquals("退出成功", toast());
    }

    @Test
    public void aSavedTokenSignsInAndTheAccountNameIsThePhone() {
        // The phone is stored before the token, and getAccountName returns that phone.
        TokenConfig.getInstance(screen).setPhone("13700000844");
        UserManager.getInstance().saveToken("token-844");
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("token-844", UserManager.getInstance().getToken());
        assertEquals("13700000844", UserManager.getInstance().getAccountName());
    }

    /**
     * Builds a child with a fixed birthday and gender 1; only the nickname varies.
     */
    private static ChildInfo child(String nickName) {
        ChildInfo child = new ChildInfo();
        child.setNickName(nickName);
        child.setBirthday("2021-05-06");
        child.setGender(1);
        return child;
    }
}
