/*
 * Copies the launching intent's "id" extra into collectId, keeping the field's current value when
 * the extra is absent, and copies the "title" extra into collectTitle, which becomes null when
 * absent; the activity triggers this through ARouter's inject.
 */
package com.zalnenia.client.phone.activity.collect.v2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CollectVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectVideoActivity substitute = (CollectVideoActivity)target;
    substitute.collectId = substitute.getIntent().getIntExtra("id", substitute.collectId);
    substitute.collectTitle = substitute.getIntent().getStringExtra("title");
  }
}
