/*
 * Copies the launch intent's extras into VideoPlayActivity's autowired fields when ARouter injects
 * it.
 */
package com.zalnenia.client.phone.activity.media;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayActivity substitute = (VideoPlayActivity)target;
    // dmId keeps its current value when the extra is absent, while pageId becomes null.
    substitute.dmId = substitute.getIntent().getIntExtra("dmId", substitute.dmId);
    substitute.pageId = substitute.getIntent().getStringExtra("pageId");
  }
}
