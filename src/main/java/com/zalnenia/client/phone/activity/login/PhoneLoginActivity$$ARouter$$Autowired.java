/*
 * Fills PhoneLoginActivity's route arguments from its launch intent when ARouter injects it.
 */
package com.zalnenia.client.phone.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneLoginActivity substitute = (PhoneLoginActivity)target;
    // A missing "type" leaves loginType at its current value, while a missing "mobile" sets
    // presetMobile to null.
    substitute.loginType = substitute.getIntent().getIntExtra("type", substitute.loginType);
    substitute.presetMobile = substitute.getIntent().getStringExtra("mobile");
  }
}
