/*
 * Called through ARouter's inject, it fetches the SerializationService from ARouter and copies the
 * launching intent's "url" string extra into ActiveActivityV2.targetUrl, leaving it null when the
 * extra is absent.
 */
package com.zalnenia.client.phone.activity.active;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveActivityV2 substitute = (ActiveActivityV2)target;
    //noinspection ConstantConditions
    substitute.targetUrl = substitute.getIntent().getStringExtra("url");
  }
}
