/*
 * Registers the app's WeChat app id with the WeChat open SDK each time this receiver gets a
 * broadcast, building a new API object per call and ignoring the intent's contents.
 */
package com.zalnenia.client.phone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnenia.client.phone.common.ZalneNiaApplication;

/**
 * description：微信注册
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(ZalneNiaApplication.wxAppId);
    }
}
