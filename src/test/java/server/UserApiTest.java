package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Calls.call;
import static server.Calls.signIn;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.http.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ucapp through the app's RetrofitManager: SMS sign-in, token renewal, devices, child info, settings, attributes. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    @BeforeClass
    public static void startServer() {
        ZalneniaServer.start();
    }

    @Test
    public void signsInBySmsCodeAndRenewsAnExpiredToken() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String mobile = "13800000101";
        MsgInfo sent = call(o -> rm.getSmsCode(mobile, 1, o));
        String code = ZalneniaServer.get().state.smsCodes.get(mobile).code;
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        assertEquals(101003, Calls.<LoginUserInfo>errorCode(o -> rm.mobileLogin(mobile, wrong, o)));

        LoginUserInfo info = call(o -> rm.mobileLogin(mobile, code, o));
        assertTrue(info.isHasNew());
        assertEquals(101002, Calls.<LoginUserInfo>errorCode(o -> rm.mobileLogin(mobile, code, o)));
        String token = info.getToken().getToken();
        rm.setToken(token, info.getToken().getRefreshToken());
        BindUserInfo user = call(o -> rm.getUserInfo(token, o));
        assertEquals(mobile, user.getMobile());
        assertEquals(0, user.getVip());

        // An expired token: the app's interceptor renews it with the refresh token and repeats the request.
        ZalneniaServer.get().state.sessions.get(token).expires = 0;
        BindUserInfo again = call(o -> rm.getUserInfo(token, o));
        assertEquals(mobile, again.getMobile());
        assertFalse(signIn(mobile).isHasNew());
    }

    @Test
    public void aDeviceSignedOutLosesItsSession() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000102").getToken().getToken();
        UserDeviceEntity devices = call(o -> rm.queryUdInfo(token, o));
        assertEquals(1, devices.getList().size());
        assertTrue(devices.getList().get(0).isCurrent());

        MsgInfo out = call(o -> rm.udLogout(token, devices.getList().get(0).getUdid(), o));
        assertEquals(102004, Calls.<BindUserInfo>errorCode(o -> rm.getUserInfo(token, o)));
    }

    @Test
    public void keepsChildInfoSettingsAndAttributes() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000103").getToken().getToken();
        ChildInfo child = new ChildInfo();
        child.setNickName("Mia");
        child.setGender(2);
        child.setBirthday("2020-05-01");
        ChildInfo saved = call(o -> rm.saveChildInfo(token, child, o));
        SettingEntity setting = new SettingEntity();
        setting.setSettingInfo("{\"eyeTime\":20}");
        MsgInfo settingSaved = call(o -> rm.saveSetting(token, setting, o));
        Map<String, String> attr = new HashMap<>();
        attr.put("attrKey", "LIKE_IPS");
        attr.put("attrVal", "1,3");
        MsgInfo attrSaved = call(o -> rm.saveChildAttr(token, attr, o));

        GlobalUserInfo all = call(o -> rm.syncUserInfo(token, o));
        assertEquals("Mia", all.getChild().getNickName());
        assertEquals("Mia", all.getUser().getMine().getNickName());
        assertEquals("{\"eyeTime\":20}", all.getSetting().getSettingInfo());
        SettingEntity back = call(o -> rm.getSetting(token, o));
        assertEquals("{\"eyeTime\":20}", back.getSettingInfo());
        CustomAttrsEntity attrs = call(o -> rm.getCustomAttrs(token, o));
        assertEquals(2, attrs.getIps().size());
        assertEquals(3, attrs.getIps().get(1).getId());
    }
}
