/*
 * Copies the launching intent's extras into a CollectAlbumActivity. "sourceType" and "id" keep the
 * fields' current values when the extra is absent, while "title" becomes null when it is missing.
 */
package com.zalnenia.client.phone.activity.collect.v2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    CollectAlbumActivity substitute = (CollectAlbumActivity)target;
    substitute.sourceType = substitute.getIntent().getIntExtra("sourceType", substitute.sourceType);
    substitute.collectId = substitute.getIntent().getIntExtra("id", substitute.collectId);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
