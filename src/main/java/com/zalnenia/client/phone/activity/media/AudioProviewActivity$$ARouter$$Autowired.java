/*
 * Copies the launch Intent's extras into the activity's @Autowired fields when ARouter inject
 * runs, one field per key named in the annotations.
 */
package com.zalnenia.client.phone.activity.media;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AudioProviewActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioProviewActivity substitute = (AudioProviewActivity) target;
    substitute.path = substitute.getIntent().getStringExtra("mPath");
    substitute.name = substitute.getIntent().getStringExtra("mName");
    // The field's current value is the default, so a missing extra leaves dmId as it was.
    substitute.dmId = substitute.getIntent().getIntExtra("dmId", substitute.dmId);
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
    substitute.isComplete = substitute.getIntent().getStringExtra("isComplete");

  }
}
