/*
 * Stand-in for WXCallbackActivity of Umeng's share SDK (com.umeng.socialize.weixin.view), which no
 * reachable registry serves: the Activity base of the app's WeChat entry screen (wxapi
 * WXEntryActivity), which does its own handling of WeChat's intents.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
