/*
 * Fills SubjectSssV2DetailActivity's route fields from its launching intent when ARouter injects
 * it.
 */
package com.zalnenia.client.phone.activity.subject;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubjectSssV2DetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubjectSssV2DetailActivity substitute = (SubjectSssV2DetailActivity)target;
    // ipId, classType, customId and isFromPlayer keep their current values if the extra is absent,
    // whereas pageId, viewSource and currentInitiationNo become null.
    substitute.ipId = substitute.getIntent().getIntExtra("ipId", substitute.ipId);
    substitute.classType = substitute.getIntent().getIntExtra("classType", substitute.classType);
    substitute.customId = substitute.getIntent().getIntExtra("customId", substitute.customId);
    substitute.pageId = substitute.getIntent().getStringExtra("pageId");
    substitute.isFromPlayer = substitute.getIntent().getBooleanExtra("isFromPlayer", substitute.isFromPlayer);
    substitute.viewSource = substitute.getIntent().getStringExtra("viewSource");
    substitute.currentInitiationNo = substitute.getIntent().getStringExtra("currentInitiationNo");
  }
}
