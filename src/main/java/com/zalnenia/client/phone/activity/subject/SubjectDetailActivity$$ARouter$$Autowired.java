/*
 * Copies the ipId, pageId and viewSource extras from the target activity's intent into its fields,
 * casting the target to SubjectDetailActivity.
 */
package com.zalnenia.client.phone.activity.subject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SubjectDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubjectDetailActivity substitute = (SubjectDetailActivity)target;
    // The current field value is the default, so a missing ipId extra leaves it unchanged.
    substitute.ipId = substitute.getIntent().getIntExtra("ipId", substitute.ipId);
    substitute.pageId = substitute.getIntent().getStringExtra("pageId");
    substitute.viewSource = substitute.getIntent().getStringExtra("viewSource");
  }
}
