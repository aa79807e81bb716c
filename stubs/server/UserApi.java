package server;

import static server.ZalneniaServer.error;
import static server.ZalneniaServer.msg;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/** ucapp: SMS sign-in, tokens, the user, child info, attributes, settings, devices, feedback, start-up config. */
final class UserApi {

    /** How many devices one account may be signed in on before the app is told so. */
    static final int DEVICE_LIMIT = 3;
    private static final long SMS_LIFE = 5 * 60 * 1000L;

    private final ZalneniaServer s;
    private final State st;
    private final Random random = new Random();

    UserApi(ZalneniaServer s) {
        this.s = s;
        this.st = s.state;
        s.on("POST", "ucapp/sms", this::sms);
        s.on("POST", "ucapp/mobileLogin", this::mobileLogin);
        s.on("POST", "ucapp/refreshToken", this::refreshToken);
        s.on("POST", "ucapp/udLogout", this::udLogout);
        s.on("GET", "ucapp/queryUdInfo", r -> s.signedIn(r, a -> ok(devices(a, r.udid()))));
        s.on("GET", "ucapp/getUser", r -> s.signedIn(r, a -> ok(bindUser(a))));
        s.on("GET", "ucapp/sync", r -> s.signedIn(r, a -> ok(obj("setting", a.setting, "user", bindUser(a), "child", a.child,
                "attrs", a.attrs, "couponsStats", obj("couponsNum", 0, "giftCardNum", 0, "giftPackNum", 0)))));
        s.on("POST", "ucapp/verifyOldMobile", this::verifyOldMobile);
        s.on("POST", "ucapp/mobileModify", this::mobileModify);
        s.on("POST", "ucapp/bindMobile", this::bindMobile);
        // Third-party sign-in (WeChat, Huawei, Xiaomi) is not available here.
        for (String path : new String[]{"ucapp/wxappLogin", "ucapp/huaweiLogin", "ucapp/xiaomiLogin", "ucapp/bindThird",
                "ucapp/huaweiBindMobile", "ucapp/xiaomiBindMobile"}) {
            s.on("POST", path, r -> error(103001, "暂不支持这种登录方式，请用手机号登录"));
        }
        s.on("GET", "ucapp/getChild", r -> s.signedIn(r, a -> a.child == null ? error(104001, "还没有宝宝信息") : ok(a.child)));
        s.on("POST", "ucapp/saveChild", r -> s.signedIn(r, a -> ok(a.child = child(r))));
        s.on("POST", "ucapp/saveAnonChild", r -> {
            st.anonChildren.put(r.udid(), child(r));
            return msg("saved");
        });
        s.on("GET", "ucapp/setting", r -> s.signedIn(r, a -> ok(a.setting != null ? a.setting
                : obj("udid", r.udid(), "settingInfo", "", "userId", String.valueOf(a.userId)))));
        s.on("POST", "ucapp/setting", r -> s.signedIn(r, a -> {
            a.setting = r.obj();
            a.setting.addProperty("userId", String.valueOf(a.userId));
            return msg("saved");
        }));
        s.on("POST", "ucapp/saveAnonSetting", r -> {
            st.anonSettings.put(r.udid(), r.obj());
            return msg("saved");
        });
        s.on("POST", "ucapp/saveAttr", r -> s.signedIn(r, a -> {
            String key = r.field("attrKey");
            if (key == null) {
                return error(100001, "缺少参数 attrKey");
            }
            a.attrs.put(key, r.field("attrVal") == null ? "" : r.field("attrVal"));
            return msg("saved");
        }));
        s.on("GET", "ucapp/getAttrsExtend", r -> s.signedIn(r, a -> ok(obj(
                "ips", s.catalogue.childIps(a.attrs.get("LIKE_IPS")),
                "initSts", s.catalogue.hobbyTypes(a.attrs.get("INITIATION_TYPE"))))));
        s.on("GET", "ucapp/obtainRestTime", r -> s.signedIn(r, a -> ok(obj("restTime", restTime(a)))));
        s.on("POST", "ucapp/feedback", r -> {
            JsonObject f = r.obj();
            f.addProperty("udid", r.udid());
            Account a = s.account(r);
            if (a != null) {
                f.addProperty("userId", a.userId);
            }
            st.feedback.add(f);
            System.out.println("[server] feedback: " + f);
            return msg("Thank you for your feedback");
        });
        s.on("POST", "ucapp/active", r -> {
            if (!st.activeDevices.contains(r.udid())) {
                st.activeDevices.add(r.udid());
            }
            return msg("ok");
        });
        s.on("GET", "ucapp/sysConfV2", r -> {
            JsonObject conf = s.catalogue.get("sysConf").getAsJsonObject().deepCopy();
            if (st.vipVer != null) {
                conf.addProperty("vipVer", st.vipVer);
            }
            return ok(obj("curtime", String.valueOf(System.currentTimeMillis()), "confMap", conf));
        });
        s.on("GET", "ucapp/adList", r -> ok(s.catalogue.get("ads")));
        // Free VIP is never given here.
        s.on("POST", "ucapp/giveVip", r -> s.signedIn(r, a -> ok(obj("type", 0, "result", "暂无可领取的免费会员",
                "vipEnd", a.vipEnd == null ? "" : a.vipEnd))));
        s.on("POST", "ucapp/sendFirstVip", r -> s.signedIn(r, a -> error(105001, "暂无可领取的免费会员")));
    }

    private MockResponse sms(Req r) {
        String mobile = r.field("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return error(101001, "请输入正确的手机号");
        }
        String code = String.format("%04d", random.nextInt(10000));
        st.smsCodes.put(mobile, new State.SmsCode(code, System.currentTimeMillis() + SMS_LIFE));
        // Unlike a real SMS service, no message is ever sent: the four-digit code (random 0 to
        // 9999, zero-padded, so 42 becomes "0042") is only kept for five minutes and printed to
        // standard output, where whoever signs in must read it.
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return msg("The code has been sent");
    }

    /** Checks and uses up the code sent to the mobile number; null when it is right, else the error answer. */
    private MockResponse useCode(String mobile, String code) {
        State.SmsCode sent = mobile == null ? null : st.smsCodes.get(mobile);
        if (sent == null || sent.expires < System.currentTimeMillis()) {
            return error(101002, "验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code)) {
            return error(101003, "验证码错误");
        }
        st.smsCodes.remove(mobile);
        return null;
    }

    private MockResponse mobileLogin(Req r) {
        String mobile = r.field("mobile");
        MockResponse wrong = useCode(mobile, r.field("verifyCode"));
        if (wrong != null) {
            return wrong;
        }
        Account a = st.accounts.get(mobile);
        boolean isNew = a == null;
        if (isNew) {
            a = new Account(st.nextId++, mobile);
            st.accounts.put(mobile, a);
        }
        return ok(signIn(a, r, isNew));
    }

    /** A new session on the request's device: LoginUserInfo. */
    private JsonObject signIn(Account a, Req r, boolean isNew) {
        Session session = new Session(a, r.udid(), UUID.randomUUID().toString(), UUID.randomUUID().toString());
        st.sessions.put(session.token, session);
        String udName = r.header("udName");
        a.devices.remove(r.udid());
        a.devices.put(r.udid(), new String[]{udName == null ? "" : udName, now()});
        return obj("token", token(session), "hasNew", isNew, "user", bindUser(a), "udInfo", devices(a, r.udid()));
    }

    private static JsonObject token(Session session) {
        return obj("token", session.token, "refreshToken", session.refreshToken, "utag", String.valueOf(session.account.userId));
    }

    private MockResponse refreshToken(Req r) {
        String refresh = r.field("refreshToken");
        Session old = null;
        for (Session session : st.sessions.values()) {
            if (session.refreshToken.equals(refresh)) {
                old = session;
            }
        }
        if (old == null) {
            return error(102004, "登录已过期，请重新登录");
        }
        st.sessions.remove(old.token);
        Session fresh = new Session(old.account, old.udid, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        st.sessions.put(fresh.token, fresh);
        return ok(token(fresh));
    }

    /** Signs the account out on one of its devices: its sessions there end. */
    private MockResponse udLogout(Req r) {
        return s.signedIn(r, a -> {
            String udid = r.field("udid");
            if (udid == null || a.devices.remove(udid) == null) {
                return error(106001, "该设备未登录");
            }
            Iterator<Map.Entry<String, Session>> it = st.sessions.entrySet().iterator();
            while (it.hasNext()) {
                Session session = it.next().getValue();
                if (session.account == a && session.udid.equals(udid)) {
                    it.remove();
                }
            }
            return msg("The device has been signed out");
        });
    }

    private MockResponse verifyOldMobile(Req r) {
        return s.signedIn(r, a -> {
            if (!a.mobile.equals(r.field("mobile"))) {
                return error(101004, "不是当前绑定的手机号");
            }
            MockResponse wrong = useCode(a.mobile, r.field("verifyCode"));
            return wrong != null ? wrong : msg("verified");
        });
    }

    private MockResponse mobileModify(Req r) {
        return s.signedIn(r, a -> {
            MockResponse wrong = moveMobile(a, r);
            return wrong != null ? wrong : msg("The mobile number has been changed");
        });
    }

    private MockResponse bindMobile(Req r) {
        return s.signedIn(r, a -> {
            MockResponse wrong = moveMobile(a, r);
            return wrong != null ? wrong : ok(obj("token", token(st.sessions.get(r.token())), "hasNew", false,
                    "user", bindUser(a), "udInfo", devices(a, r.udid())));
        });
    }

    /** Gives the account the mobile number of the request after checking its code; null when done. */
    private MockResponse moveMobile(Account a, Req r) {
        String mobile = r.field("mobile");
        Account other = mobile == null ? null : st.accounts.get(mobile);
        if (other != null && other != a) {
            return error(101005, "该手机号已绑定其他账号");
        }
        MockResponse wrong = useCode(mobile, r.field("verifyCode"));
        if (wrong != null) {
            return wrong;
        }
        st.accounts.remove(a.mobile);
        a.mobile = mobile;
        st.accounts.put(mobile, a);
        return null;
    }

    /** BindUserInfo. */
    static JsonObject bindUser(Account a) {
        JsonObject child = a.child == null ? new JsonObject() : a.child;
        JsonObject mine = obj("nickName", child.has("nickName") ? child.get("nickName") : a.mobile,
                "avatarUrl", child.has("avatarUrl") ? child.get("avatarUrl") : "", "gender", child.has("gender") ? child.get("gender") : 0);
        return obj("mobile", a.mobile, "vip", a.isVip() ? 1 : 0, "type", 1, "vipEnd", a.vipEnd == null ? "" : a.vipEnd,
                "mine", mine, "binds", new JsonArray());
    }

    /** UserDeviceEntity: the account's devices, the asking one marked current. */
    static JsonObject devices(Account a, String udid) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> d : a.devices.entrySet()) {
            list.add(obj("udid", d.getKey(), "udName", d.getValue()[0], "lastLogin", d.getValue()[1], "current", d.getKey().equals(udid)));
        }
        boolean top = a.devices.size() > DEVICE_LIMIT;
        return obj("topLimit", top, "msg", top ? "该账号登录的设备已超过" + DEVICE_LIMIT
                + "台，请先退出部分设备" : "", "list", list);
    }

    /** ChildInfo from the request body, with the device it came from. */
    private static JsonObject child(Req r) {
        JsonObject child = r.obj();
        child.addProperty("udid", r.udid());
        return child;
    }

    /** Milliseconds of membership left. */
    private static long restTime(Account a) {
        if (!a.isVip()) {
            return 0;
        }
        try {
            return Math.max(0, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(a.vipEnd + " 23:59:59").getTime()
                    - System.currentTimeMillis());
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
