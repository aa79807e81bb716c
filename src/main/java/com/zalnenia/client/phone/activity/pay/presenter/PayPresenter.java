/*
 * Connects a PayView to PayApiImpl: order, user-info and cancel requests go to the model with this
 * presenter as callback, and results come back to the view, with user and VIP data stored locally
 * on the way. It also builds and parses JSON strings, turns base64 image text into a Bitmap, and
 * collects user and device fields. release should be called when the view goes away so the model's
 * pending subscriptions are cleared.
 */
package com.zalnenia.client.phone.activity.pay.presenter;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.zalnenia.client.phone.activity.pay.model.PayApiImpl;
import com.zalnenia.client.phone.activity.pay.view.PayView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenUserInfo;
import com.zalnenia.client.phone.entity.GreenVipInfo;
import com.zalnenia.client.phone.entity.pay.JsRouteEntity;
import com.zalnenia.client.phone.entity.pay.PayResultInfo;
import com.zalnenia.client.phone.entity.pay.PayUserInfo;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.BitmapUtils;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.RequestOrderBody;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.SysUtil;

public class PayPresenter implements PayCallback {
    private PayView view;
    private final PayApiImpl model;

    public PayPresenter(PayView view) {
        this.view = view;
        model = new PayApiImpl();
    }

    /**
     * Code 0 gives status 1, and every other code, such as -1 or 3, gives status 2. The orderId is
     * copied unchanged before the result is serialized.
     */
    public String buildPayResult(int code, String orderId) {
        PayResultInfo resultInfo = new PayResultInfo();
        if (code == 0) {
            resultInfo.status = 1;
        } else {
            resultInfo.status = 2;
        }
        resultInfo.orderId = orderId;
        return GsonUtils.toJson(resultInfo);
    }


    /**
     * Returns the url of the parsed JSON object, or "" when data is empty, cannot be parsed, or
     * parses to null.
     */
    public String parseRouteUrl(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JsRouteEntity entity = GsonUtils.fromJson(data, JsRouteEntity.class);
                if (entity != null) {
                    return entity.url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public Bitmap decodeBitmap(String data) {
     // Empty or null input gives null. The string is cut after its first comma, so
     // "data:image/png;base64,AAAA" becomes "AAAA". With no comma, indexOf gives -1 and
     // substring(0) keeps the whole string.
     if (TextUtils.isEmpty(data))return null;
        // keep only the part after the first comma
        data = data.substring(data.indexOf(",") + 1);
        Bitmap bitmap = null;
        // Any failure in decoding the base64 text or the image bytes is caught and gives a null
        // Bitmap.
        try {
            bitmap = BitmapUtils.bytesToBitmap(BitmapUtils.base64ToBytes(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public String buildUserInfoJson(String token){
        PayUserInfo userInfo = buildPayUserInfo(token);
        return GsonUtils.toJson(userInfo);
    }


    public PayUserInfo buildPayUserInfo(String token) {
        PayUserInfo info = new PayUserInfo();
        PayUserInfo.User user = new PayUserInfo.User();
        //set user info
        user.token = token;
        // Mobile and profile fields are set only when a stored user exists; otherwise the user
        // carries just the token.
        GreenUserInfo greenUserInfo = GreenDaoHelper.getInstance().loadUserInfo();
        if (greenUserInfo != null) {
            user.mobile = greenUserInfo.getMobile();

            PayUserInfo.WxInfo wxInfo = new PayUserInfo.WxInfo();
            wxInfo.avatarUrl = greenUserInfo.getAvatarUrl();
            wxInfo.nickName = greenUserInfo.getNickName();
            user.mine = wxInfo;
        }

        // VIP fields stay unset when no local VIP info exists.
        GreenVipInfo vipInfo = GreenVipManager.getInstance().getLocalVipInfo();
        if (vipInfo != null) {
            user.vip = vipInfo.getVip();
            user.vipType = vipInfo.getVipType();
            user.vipEnd = vipInfo.getVipEnd();
        }

        info.user = user;
        //set device info
        PayUserInfo.DeviceInfo deviceInfo = new PayUserInfo.DeviceInfo();
        // xfrom is always the text "1".
        deviceInfo.xfrom = String.valueOf(1);
        deviceInfo.ver = SysUtil.getVersion(ZalneNiaApplication.getInstance());
        deviceInfo.verCode = String.valueOf(SysUtil.getVersionCode(ZalneNiaApplication.getInstance()));
        deviceInfo.udid = DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId();
        deviceInfo.udName = Build.MANUFACTURER + " " + Build.MODEL;
        // No space is added, so release "9" gives "Android9".
        deviceInfo.os = "Android" + Build.VERSION.RELEASE;
        // The numeric network type is stored as text.
        deviceInfo.net = String.valueOf(NetworkUtil2.getNetworkType(ZalneNiaApplication.getInstance()));
        deviceInfo.channel = ZalneNiaApplication.channel;
        info.ud = deviceInfo;
        return info;
    }


    public void requestOrder(String token, String xfrom, RequestOrderBody requestOrderBody) {
        // Passing this makes onOrderLoaded or error() the result path.
        model.requestOrder(token, xfrom, requestOrderBody, this);
    }

    public void loadUserInfo(String token) {
        model.loadUserInfo(token, this);
    }

    public void cancelOrder(String token, String xfrom, OrderIdEntity orderId) {
        // No callback is passed, so the outcome of cancelling never reaches the view.
        model.cancelOrder(token, xfrom, orderId);
    }


    @Override
    public void onOrderLoaded(OrderEntity orderEntity) {
        view.onOrderLoaded(orderEntity);
    }

    @Override
    public void onUserInfoLoaded(BindUserInfo info) {
        // Only non-null info is stored, with VIP data saved before user data, but the view is
        // notified either way and may receive null.
        if (info != null) {
            GreenVipManager.getInstance().saveVipInfo(info);
            GreenDaoHelper.getInstance().saveUserInfo(info);

        }
        view.onUserInfoLoaded(info);
    }

    @Override
    public void error() {

    }

    public void release() {
        // Clears the subscriptions that PayApiImpl's observers registered on subscribe.
        model.clearDisposables();
    }
}
