/*
 * Handles callbacks from the WeChat SDK that arrive by intent. onCreate and onNewIntent pass the
 * intent to the API from WXUtils, which calls back onReq or onResp on this activity. Mini-program
 * launch responses and show-message requests close this screen, then either start the app by
 * package or bring its top activity back to the front. Every other response is treated as an auth
 * result: it reads state and code from SendAuth.Resp, posts a WxInfoEvent on the default EventBus,
 * records analytics keyed by the state, and finishes. The authState field is set in onResp before
 * sendAuthFailure reads it to pick a toast.
 */
package com.zalnenia.client.phone.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
  private static final String logTag = WXEntryActivity.class.getSimpleName();
  /**
   * State string from the latest auth response; it stays null, or keeps an earlier value, when the
   * cast in onResp fails, and then sendAuthFailure shows no toast.
   */
  private String authState;

  private WXUtils wxUtils;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    wxUtils = new WXUtils(WXEntryActivity.this);

    try {
      // When handleIntent returns false the activity finishes at once; an exception is only
      // printed, and the activity stays open.
      if (!wxUtils.getApi().handleIntent(getIntent(), this)) {
        finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls return the new intent; the return value of
    // handleIntent is ignored on this path, so the activity is not finished here.
    setIntent(intent);
    wxUtils.getApi().handleIntent(intent, this);
  }

  // 微信发送请求到第三方应用时，会回调到该方法
  @Override public void onReq(BaseReq baseReq) {
    LogUtil.LogI(logTag, "BaseReq.getType = " + baseReq.getType());

    // Only show-message requests are handled; every other request type is logged and ignored, and
    // the activity stays open.
    switch (baseReq.getType()) {
      case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
        ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
        handleShowMessage(showReq);
        break;

      default:
        break;
    }
  }

  // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
  @Override public void onResp(BaseResp baseresp) {
    LogUtil.LogI(logTag, "baseresp.getType = " + baseresp.getType());

    String result;

    if (baseresp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
      String extraData = ((WXLaunchMiniProgram.Resp) baseresp).extMsg;

      //在这里处理微信小程序打开的逻辑
      finish();

      // finish runs before the relaunch, so this screen is already closing when the app or its top
      // activity is brought forward.
      LogUtil.LogI(logTag, "isAPPRunning = " + SysUtil.isAppRunning(this));
      if (!SysUtil.isAppRunning(this)) {
        // 应用未启动，直接启动该应用
        SysUtil.startAppByPkg(this, this.getPackageName());
      } else {
        // 应用已启动，返回到应用
        Intent launchForegroundIntent = new Intent();
        // With SINGLE_TOP, if the target activity is already on top it is reused and gets the
        // intent through onNewIntent instead of being recreated; the component is set only when
        // SysUtil.getTopActivity returns a non-empty class name.
        launchForegroundIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        String className = SysUtil.getTopActivity(this);
        if (!TextUtils.isEmpty(className)) {
          launchForegroundIntent.setComponent(new ComponentName(this.getPackageName(), className));
        }
        startActivity(launchForegroundIntent);
      }
    } else {
      // Any response that is not a mini-program launch reaches here; if it is not a SendAuth.Resp,
      // the cast exception is caught and authState keeps its earlier value.
      try {
        authState = ((SendAuth.Resp) baseresp).state;
      } catch (Exception error) {
        error.printStackTrace();
      }
      LogUtil.LogI(logTag, "baseresp.state = " + authState);

      // result only feeds the log line below, while every non-OK branch also calls
      // sendAuthFailure.
      switch (baseresp.errCode) {
        case BaseResp.ErrCode.ERR_OK:// 发送成功
          result = getString(R.string.errcode_success);

          String weixinCode = null;
          try {
            weixinCode = ((SendAuth.Resp) baseresp).code;// 用户换取access_token的code，仅在ErrCode为0时有效
          } catch (Exception error) {
            error.printStackTrace();
          }
          // 不在日志中输出授权code本身
          LogUtil.LogI(logTag, "baseresp.code = " + (TextUtils.isEmpty(weixinCode) ? "empty" : "***"));
          //code有效
          if (!TextUtils.isEmpty(weixinCode)){
            // The first argument is 1 here and in sendAuthFailure, but 0 in WXPayEntryActivity;
            // listeners get the auth state, so they can tell a login from a bind.
            EventBus.getDefault().post(new WxInfoEvent(1, authState, weixinCode));

            //授权成功
            if (TextUtils.equals(authState, "wechat_sdk_login_test")) {
              AnalyticsUtils.onEvent(this, "U10_WeChat_confirm");
            } else if (TextUtils.equals(authState, "wechat_sdk_bind_test")) {
              AnalyticsUtils.onEvent(this, "U11_bind_WeChat_success");
            }
          } else {
            // ERR_OK with an empty or unreadable code is handled as a failure.
            sendAuthFailure();
          }
          break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
          result = getString(R.string.errcode_cancel);
          sendAuthFailure();
          break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:// 认证被否决
          result = getString(R.string.errcode_deny);
          sendAuthFailure();
          break;
        case BaseResp.ErrCode.ERR_UNSUPPORT:// 不支持
          result = getString(R.string.errcode_unsupported);
          sendAuthFailure();
          break;
        default:
          result = getString(R.string.errcode_unknown);
          sendAuthFailure();
          break;
      }

      LogUtil.LogI(logTag, "resp.errCode.result: " + result);
      // The activity finishes after every auth response, whatever the errCode.
      finish();
    }

    LogUtil.LogI(logTag, "resp.errCode: " + baseresp.errCode);
  }

  /**
   * 授权失败的一些操作
   */
  private void sendAuthFailure(){
    // The failure event always carries the fixed state "wechat_sdk_failed" and a null code, so
    // listeners do not get the original state; only the toast and analytics below use authState.
    EventBus.getDefault().post(new WxInfoEvent(1, "wechat_sdk_failed", null));

    if (TextUtils.equals(authState, "wechat_sdk_login_test")){
      ToastUtil.showLongToast(WXEntryActivity.this, getString(R.string.wx_login_result_failed));
    }else if (TextUtils.equals(authState, "wechat_sdk_bind_test")){
      ToastUtil.showLongToast(WXEntryActivity.this, getString(R.string.wx_bind_result_failed));
      AnalyticsUtils.onEvent(this, "U11_bind_WeChat_fail");
    }
  }

  //显示消息
  private void handleShowMessage(ShowMessageFromWX.Req showReq) {
    WXMediaMessage wxMsg = showReq.message;
    // The cast succeeds only when the message's media object is a WXAppExtendObject.
    WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

    //用于传递额外信息；
    StringBuffer msg = new StringBuffer();
    // The text built here is only written to the log.
    msg.append("description: ");
    msg.append(wxMsg.description);
    msg.append("\n");
    msg.append("extInfo: ");
    msg.append(obj.extInfo);
    msg.append("\n");
    msg.append("filePath: ");
    msg.append(obj.filePath);

    LogUtil.LogI("WXEntryActivity", wxMsg.title);
    LogUtil.LogI("WXEntryActivity", msg.toString());

    // Follows the same finish-then-relaunch sequence as the mini-program branch of onResp.
    finish();

    LogUtil.LogI(logTag, "isAPPRunning = " + SysUtil.isAppRunning(this));
    if (!SysUtil.isAppRunning(this)) {
      // 应用未启动，直接启动该应用
      SysUtil.startAppByPkg(this, this.getPackageName());
    } else {
      // 应用已启动，返回到应用
      Intent launchForegroundIntent = new Intent();
      launchForegroundIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

      String className = SysUtil.getTopActivity(this);
      if (!TextUtils.isEmpty(className)) {
        launchForegroundIntent.setComponent(new ComponentName(this.getPackageName(), className));
      }
      startActivity(launchForegroundIntent);
    }
  }
}
