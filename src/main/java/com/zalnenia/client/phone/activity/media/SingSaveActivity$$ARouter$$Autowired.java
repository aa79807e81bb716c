/*
 * Copies the string extras "mName", "coverUrl" and "accompanyNo" from the launching intent into
 * SingSaveActivity's songName, coverUrl and accompanyNo when ARouter.inject runs; getStringExtra
 * returns null for an absent extra, so those fields then become null.
 */
package com.zalnenia.client.phone.activity.media;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingSaveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingSaveActivity substitute = (SingSaveActivity)target;
    substitute.songName = substitute.getIntent().getStringExtra("mName");
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
    substitute.accompanyNo = substitute.getIntent().getStringExtra("accompanyNo");
  }
}
