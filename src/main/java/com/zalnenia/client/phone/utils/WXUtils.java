/*
 * Wraps the WeChat open SDK for login, for sharing text, webpages and mini programs, and for
 * launching a mini program, and turns broadcast responses into listener callbacks. The constructor
 * creates the API handle and registers the app id. Every request method first checks that WeChat
 * is installed; if it is not, the method shows a toast and returns without sending. Each returns
 * this so calls can be chained. Responses arrive as a Response parcel inside an
 * ACTION_SHARE_RESPONSE broadcast, which reaches the inner receiver only after registerReceiver
 * and is mapped onto the listener set with setListener. release unregisters the app and then the
 * receiver.
 */
package com.zalnenia.client.phone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnenia.client.phone.BuildConfig;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.listener.OnWXResponseListener;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

public class WXUtils {
    private static final int THUMBNAIL_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    /**
     * Created by registerReceiver and unregistered by release.
     */
    private BroadcastReceiver receiver;
    private OnWXResponseListener listener;
    /**
     * Action the receiver filters on; the broadcast must carry a Response under RESULT_EXTRA.
     */
    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    public static final String RESULT_EXTRA = "result";
    public static final String SDK_LOGIN_TEST_STATE = "wechat_sdk_login_test";
    public static final String SDK_BIND_TEST_STATE = "wechat_sdk_bind_test";
    public static final String SDK_FAILED_STATE = "wechat_sdk_failed";
    public static final String PAY_FAILED_STATE = "wechat_pay_failed";
    public static final String PAY_CANCEL_STATE = "wechat_pay_cancel";
    public static final String PAY_SUCCESS_STATE= "wechat_pay_success";

    public WXUtils(Context context) {
        this.context = context;
        // The app id is registered with the SDK once here, before any request is sent.
        api = WXAPIFactory.createWXAPI(context, ZalneNiaApplication.wxAppId, false);
        api.registerApp(ZalneNiaApplication.wxAppId);
    }

    public WXUtils login(String state) {
        if (this.warnIfWxNotInstalled()) {
            return this;
        }

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A null or empty state falls back to SDK_LOGIN_TEST_STATE before the auth request is
        // sent.
        req.state = TextUtils.isEmpty(state) ? SDK_LOGIN_TEST_STATE : state;
        api.sendReq(req);

        return this;
    }

    /**
     * Returns true after a short toast when WeChat is missing, so each caller can return early
     * without sending.
     */
    private boolean warnIfWxNotInstalled() {
        if (!isWxInstalled()) {
            ToastUtil.showShortToast(context.getApplicationContext(),
                    context.getResources().getString(R.string.wx_client_not_install));
            return true;
        }
        return false;
    }

    public boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

    public WXUtils registerReceiver() {
        receiver = new WXResponseReceiver();
        final IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
        context.registerReceiver(receiver, filter);
        return this;
    }

    public void release() {
        // Exceptions from either call are printed and not rethrown; the receiver is unregistered
        // only if unregisterApp returns normally.
        try {
            api.unregisterApp();
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public WXUtils shareText(String text) {
        if (this.warnIfWxNotInstalled()) {
            return this;
        }

        final WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The same text doubles as the message description.
        msg.description = text;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Log.e("text shared: " + api.sendReq(req), "");
        return this;
    }

    public WXUtils shareWebpage(int scene, Context context, String url, String title, String description) {
        if (this.warnIfWxNotInstalled()) {
            return this;
        }

        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The launcher icon becomes the thumbnail for every shared webpage.
        Bitmap thumbnail = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumbnail);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This transaction id is the bare timestamp, with no type prefix.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 sends to a chat; any other value posts to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        return this;
    }

    //分享小程序
    public WXUtils shareMiniProgram(String userId) {
        if (this.warnIfWxNotInstalled()) {
            return this;
        }

        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        // Release builds open the released mini program; every other build type opens the preview
        // version.
        miniProgramObj.miniprogramType = BuildConfig.BUILD_TYPE.equals("release") ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE: WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        miniProgramObj.userName = ZalneNiaApplication.miniProgramUserName;
        // The user id is appended as a token query parameter: userId 42 gives the configured path
        // followed by ?token=42.
        miniProgramObj.path = ZalneNiaApplication.miniProgramPath + "?token=" + userId;
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = context.getResources().getString(R.string.wx_share_miniprogram_title);

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.wx_share_miniprogram_img);
        // Scaled to a fixed 250 by 200 pixels before it is turned into thumbnail bytes; the
        // full-size source is recycled once the scaled copy exists.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200, true);
        msg.thumbData = FileUtil.bmpToByteArray(thumbBmp, true);
        bmp.recycle();

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return this;
    }

    public WXUtils openMiniProgram(String userId) {
        // Passes the configured path, so when that path is non-empty the token is appended to it.
        return this.launchMiniProgram(userId, ZalneNiaApplication.miniProgramPath);
    }

    public WXUtils launchMiniProgram(String userId, String path) {
        if (this.warnIfWxNotInstalled()) {
            return this;
        }

        final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ZalneNiaApplication.miniProgramUserName; // 填小程序原始id
        // An empty path opens the configured default without any token; otherwise the token is
        // appended, so path pages/home with userId 42 gives pages/home?token=42.
        req.path = TextUtils.isEmpty(path) ? ZalneNiaApplication.miniProgramPath : path + "?token=" + userId;        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = BuildConfig.BUILD_TYPE.equals("release") ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
        // The boolean from sendReq is only logged; the caller gets this, not the send result.
        LogUtil.LogI("openMiniProgram", "result: " + api.sendReq(req));

        return this;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setListener(OnWXResponseListener listener) {
        this.listener = listener;
    }

    /**
     * A null type gives just the timestamp; otherwise the type is prefixed, so type text at 1234
     * ms gives text1234.
     */
    private String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs on each ACTION_SHARE_RESPONSE broadcast; with no listener set it only logs.
     */
    private class WXResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra must hold a Response parcel; errCode read here is Response's own field,
            // which hides the field of the same name in BaseResp.
            final Response resp = intent.getParcelableExtra(RESULT_EXTRA);
            Log.e("type: " + resp.getType(), "type: " + resp.getType());
            Log.e("errCode: " + resp.errCode, "errCode: " + resp.errCode);
            if (listener != null) {
                // ERR_OK maps to onSuccess and ERR_USER_CANCEL to onCancel. Every other code goes
                // to onFail with a fixed Chinese message: one for auth denied, one for
                // unsupported, and one shared by all remaining codes.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    listener.onSuccess();
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel();
                } else {
                    String errStr = "";
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            errStr = "发送被拒绝";
                            break;
                        case BaseResp.ErrCode.ERR_UNSUPPORT:
                            errStr = "不支持错误";
                            break;
                        default:
                            errStr = "发送返回";
                            break;
                    }
                    listener.onFail(errStr);
                }
            }
        }
    }

    /**
     * Parcelable copy of an SDK response so it can travel in an Intent extra. It redeclares the
     * result fields and stores the values getType and checkArgs returned at construction, so the
     * copy still reports them after parceling.
     */
    public static class Response extends BaseResp implements Parcelable {

        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;
        private int type;
        private boolean validArgs;

        /**
         * Copies every field from the given response, which must not be null.
         */
        public Response(BaseResp resp) {
            this.errCode = resp.errCode;
            this.errStr = resp.errStr;
            this.transaction = resp.transaction;
            this.openId = resp.openId;
            this.type = resp.getType();
            this.validArgs = resp.checkArgs();
        }

        @Override
        public int getType() {
            return this.type;
        }

        @Override
        public boolean checkArgs() {
            return this.validArgs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor exactly: an int, three strings, an
            // int, then a byte for the boolean.
            dest.writeInt(this.errCode);
            dest.writeString(this.errStr);
            dest.writeString(this.transaction);
            dest.writeString(this.openId);
            dest.writeInt(this.type);
            dest.writeByte(this.validArgs ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads fields in the order writeToParcel wrote them; a change to either side must be made
         * to both.
         */
        protected Response(Parcel in) {
            this.errCode = in.readInt();
            this.errStr = in.readString();
            this.transaction = in.readString();
            this.openId = in.readString();
            this.type = in.readInt();
            this.validArgs = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }

}
