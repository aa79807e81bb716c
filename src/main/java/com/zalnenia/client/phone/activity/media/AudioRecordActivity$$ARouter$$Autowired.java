/*
 * Fills AudioRecordActivity.dmId from the launching intent's int extra "dmId" when the router
 * injects the activity; if the extra is absent, the field's current value is the default, so it
 * stays unchanged.
 */
package com.zalnenia.client.phone.activity.media;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AudioRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioRecordActivity substitute = (AudioRecordActivity)target;
    substitute.dmId = substitute.getIntent().getIntExtra("dmId", substitute.dmId);
  }
}
