/*
 * Stand-in for JCommonService of the JPush SDK (cn.jpush.android.service, Jiguang), which no
 * reachable registry serves: the Service the app's PushService extends so JPush can keep its
 * connection. There is no JPush connection on this host; the service offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
