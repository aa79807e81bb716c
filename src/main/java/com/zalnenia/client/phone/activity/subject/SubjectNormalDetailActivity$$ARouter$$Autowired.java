/*
 * Copies the route extras from the launching intent into SubjectNormalDetailActivity's fields when
 * ARouter.inject is called in its onCreate.
 */
package com.zalnenia.client.phone.activity.subject;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubjectNormalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubjectNormalDetailActivity substitute = (SubjectNormalDetailActivity)target;
    // Int and boolean extras fall back to the field's current value when missing, while the string
    // extras become null when missing.
    substitute.ipId = substitute.getIntent().getIntExtra("ipId", substitute.ipId);
    substitute.seasonId = substitute.getIntent().getIntExtra("seasonId", substitute.seasonId);
    substitute.pageId = substitute.getIntent().getStringExtra("pageId");
    substitute.viewSource = substitute.getIntent().getStringExtra("viewSource");
    substitute.isFromPlayer = substitute.getIntent().getBooleanExtra("isFromPlayer", substitute.isFromPlayer);
    substitute.currentInitiationNo = substitute.getIntent().getStringExtra("currentInitiationNo");
  }
}
