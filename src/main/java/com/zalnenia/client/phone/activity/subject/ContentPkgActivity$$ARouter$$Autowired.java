/*
 * Copies the route's intent extras into ContentPkgActivity's fields when onCreate calls ARouter's
 * inject. pkgId keeps the field's current value (0 if unset) when its extra is missing, while
 * pkgName and viewSource become null.
 */
package com.zalnenia.client.phone.activity.subject;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContentPkgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContentPkgActivity substitute = (ContentPkgActivity)target;
    substitute.pkgId = substitute.getIntent().getIntExtra("pkgId", substitute.pkgId);
    substitute.pkgName = substitute.getIntent().getStringExtra("pkgName");
    substitute.viewSource = substitute.getIntent().getStringExtra("viewSource");
  }
}
