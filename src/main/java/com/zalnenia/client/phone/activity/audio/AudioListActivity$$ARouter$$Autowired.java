/*
 * Copies the classId, resourceId and title intent extras into the matching AudioListActivity
 * fields when ARouter injects the activity. The int fields keep their current values when an extra
 * is absent, but title becomes null when its extra is missing.
 */
package com.zalnenia.client.phone.activity.audio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AudioListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioListActivity substitute = (AudioListActivity)target;
    substitute.classId = substitute.getIntent().getIntExtra("classId", substitute.classId);
    substitute.resourceId = substitute.getIntent().getIntExtra("resourceId", substitute.resourceId);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
