package com.zalnenia.client.phone.activity.home;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义继承jpush的类
 */

public class PushService extends JCommonService {
}
