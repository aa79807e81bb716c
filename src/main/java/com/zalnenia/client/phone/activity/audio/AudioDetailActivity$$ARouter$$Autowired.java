/*
 * Fills AudioDetailActivity's audioId and newType from the int extras of the same names in its
 * launch intent. Each lookup uses the field's current value as the default, so a missing extra
 * leaves that field unchanged. The target must already have its intent when inject runs.
 */
package com.zalnenia.client.phone.activity.audio;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AudioDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioDetailActivity substitute = (AudioDetailActivity)target;
    substitute.audioId = substitute.getIntent().getIntExtra("audioId", substitute.audioId);
    substitute.newType = substitute.getIntent().getIntExtra("newType", substitute.newType);
  }
}
