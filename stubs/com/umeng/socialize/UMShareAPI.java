/*
 * Stand-in for UMShareAPI of Umeng's share SDK (com.umeng.socialize), which no reachable registry
 * serves. It takes the activity results that a platform's app would send back to a share; no share
 * leaves this host (see ShareAction), so there is none to finish. Only the members this app calls.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
