/*
 * Fills the routed fields of PhoneLoginV2Activity from its launching intent when ARouter injects
 * it. The "type" int extra goes into loginType and keeps the field's current value when absent.
 * The "mobile" string extra goes into mobile.
 */
package com.zalnenia.client.phone.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneLoginV2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneLoginV2Activity substitute = (PhoneLoginV2Activity)target;
    substitute.loginType = substitute.getIntent().getIntExtra("type", substitute.loginType);
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
  }
}
