/*
 * Fills SubjectListActivity.pkgId from its launching intent whenever ARouter.inject is called on
 * it.
 */
package com.zalnenia.client.phone.activity.subject;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubjectListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubjectListActivity substitute = (SubjectListActivity)target;
    // A missing extra leaves the field's current value, which is 0 by default.
    substitute.pkgId = substitute.getIntent().getIntExtra("pkgId", substitute.pkgId);
  }
}
