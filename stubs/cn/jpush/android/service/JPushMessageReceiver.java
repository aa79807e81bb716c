/*
 * Stand-in for JPushMessageReceiver of the JPush SDK (cn.jpush.android.service, Jiguang), which no
 * reachable registry serves: the BroadcastReceiver the app's mxReceiver extends to hear JPush
 * messages. No push service runs on this host, so no JPush message arrives and nothing is done
 * with a broadcast.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
