/*
 * Copies the int extra named type from the activity's launching intent into MyMedalsActivity.type.
 * When the intent lacks that extra, the field keeps its current value, 0 for a new activity, which
 * selectPageByType maps to the first tab.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyMedalsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyMedalsActivity substitute = (MyMedalsActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
