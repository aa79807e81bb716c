/*
 * Stand-in for PrivateService of the Aliyun player SDK (com.aliyun.private_service), which no
 * reachable registry serves: it loads the app's key file for Aliyun's private encryption of
 * downloaded videos. The stand-in player does not decrypt such videos, so there is nothing to load.
 */
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {

    public static void initService(Context context, String encryptedAppFilePath) {
    }
}
