/*
 * Copies launch extras from the target PayActivityV2's intent into its fields: the "url" string,
 * the "checkHandShark" boolean and the "firstStartTime" long. For the boolean and the long, the
 * field's current value is the default, so a missing extra leaves that field unchanged.
 */
package com.zalnenia.client.phone.activity.pay;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PayActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivityV2 substitute = (PayActivityV2)target;
    // getStringExtra returns null when "url" is absent, so a missing extra overwrites any earlier
    // value with null.
    substitute.targetUrl = substitute.getIntent().getStringExtra("url");
    substitute.handSharkEnabled = substitute.getIntent().getBooleanExtra("checkHandShark", substitute.handSharkEnabled);
    substitute.firstStartTime = substitute.getIntent().getLongExtra("firstStartTime", substitute.firstStartTime);
  }
}
