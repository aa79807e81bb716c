/*
 * Receives WeChat pay results. The intent is passed to an IWXAPI built with
 * ZalneNiaApplication.wxAppId, which calls back onResp. Only pay-type responses are acted on: errCode
 * 0 posts a success WxInfoEvent, any other code posts a failure one, and then the activity
 * finishes.
 */
package com.zalnenia.client.phone.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.WxInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
  private static final String logTag = WXPayEntryActivity.class.getSimpleName();

  private IWXAPI wxApi;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_result);

    wxApi = WXAPIFactory.createWXAPI(this, ZalneNiaApplication.wxAppId);
    wxApi.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    // The new intent replaces the old one and goes back through handleIntent, so a second pay
    // result is also handled.
    wxApi.handleIntent(intent, this);
  }

  // 微信发送请求到第三方应用时，会回调到该方法
  @Override public void onReq(BaseReq baseReq) {
  }

  // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
  @Override public void onResp(BaseResp baseResp) {
    Log.i("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
    // Responses of other types leave the activity open, still showing the pay_result layout.
    if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      if (baseResp.errCode == 0){// 0:支付成功，-1错误，-2用户取消
        // Unlike the auth events in WXEntryActivity, the first argument is 0 and the code is
        // always null.
        EventBus.getDefault().post(new WxInfoEvent(0, "wechat_pay_success", null));
      }else {
        EventBus.getDefault().post(new WxInfoEvent(0, "wechat_pay_failed", null));
      }

      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
