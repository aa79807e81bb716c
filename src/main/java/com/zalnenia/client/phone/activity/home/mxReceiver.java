package com.zalnenia.client.phone.activity.home;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义JPush消息接收器
 */

public class mxReceiver extends JPushMessageReceiver {
}
