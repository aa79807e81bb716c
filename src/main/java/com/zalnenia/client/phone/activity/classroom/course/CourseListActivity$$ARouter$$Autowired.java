/*
 * Fills CourseListActivity's route fields from its launching intent when ARouter injection runs on
 * it.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseListActivity substitute = (CourseListActivity)target;
    // If the extra is absent, type keeps the field's current value, which is 0 for a fresh
    // activity; classBegin and classEnd become null.
    substitute.courseType = substitute.getIntent().getIntExtra("type", substitute.courseType);
    substitute.classBeginDate = substitute.getIntent().getStringExtra("classBegin");
    substitute.classEndDate = substitute.getIntent().getStringExtra("classEnd");
  }
}
