/*
 * Copies the int extra "ipId" from the launching intent into SingListActivity.ipId. When the extra
 * is absent, the field keeps its current value.
 */
package com.zalnenia.client.phone.activity.sing;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingListActivity substitute = (SingListActivity)target;
    // The field's current value is passed as the default, so a missing extra leaves it at 0.
    substitute.ipId = substitute.getIntent().getIntExtra("ipId", substitute.ipId);
  }
}
