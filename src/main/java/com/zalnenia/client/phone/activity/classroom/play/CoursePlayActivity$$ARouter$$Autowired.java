/*
 * Copies the launching intent's extras into CoursePlayActivity's Autowired fields. The two entity
 * fields arrive as strings and go through serializationService with a type token, and the result
 * is cast to the field type. If serializationService is null, those fields keep their values and
 * an error is logged. starTotal keeps its current value when absent, while the three string fields
 * become null.
 */
package com.zalnenia.client.phone.activity.classroom.play;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CoursePlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched again on every inject call. A null result skips both entity fields.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePlayActivity substitute = (CoursePlayActivity)target;
    if (serializationService != null) {
      substitute.question = (com.zalnenia.library.bean.question.QuestionEntity)serializationService.parseObject(substitute.getIntent().getStringExtra("questionEntity"), new TypeWrapper<com.zalnenia.library.bean.question.QuestionEntity>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'questionEntity' in class 'CoursePlayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The current field value is the default, so a missing extra leaves starTotal at 0 or at any
    // value set earlier.
    substitute.starTotal = substitute.getIntent().getIntExtra("starTotal", substitute.starTotal);
    if (serializationService != null) {
      substitute.classEntity = (com.zalnenia.library.bean.classroom.course.DayClassEntity)serializationService.parseObject(substitute.getIntent().getStringExtra("classEntity"), new TypeWrapper<com.zalnenia.library.bean.classroom.course.DayClassEntity>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'classEntity' in class 'CoursePlayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.classBegin = substitute.getIntent().getStringExtra("classBegin");
    substitute.classEnd = substitute.getIntent().getStringExtra("classEnd");
    substitute.learnday = substitute.getIntent().getStringExtra("learnday");
  }
}
