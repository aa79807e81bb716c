/*
 * Fills QaActivity's fields from the extras of the Intent that started it, through ARouter field
 * injection. The two object fields, question and dayClass, arrive as string extras and are parsed
 * by the SerializationService that ARouter returns. Without that service, each of them keeps its
 * value and an error is logged.
 */
package com.zalnenia.client.phone.activity.classroom.qa;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.question.QuestionEntity;

public class QaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QaActivity substitute = (QaActivity) target;
    if (null != serializationService) {
      substitute.question = serializationService.parseObject(substitute.getIntent().getStringExtra("questionEntity"), new TypeWrapper<QuestionEntity>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mQuestionEntity' in class 'QaActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // getIntExtra falls back to the field's current value, so a missing starTotal or showType
    // extra keeps whatever the activity initialised.
    substitute.starTotal = substitute.getIntent().getIntExtra("starTotal", substitute.starTotal);
    if (null != serializationService) {
      substitute.dayClass = serializationService.parseObject(substitute.getIntent().getStringExtra("classEntity"), new TypeWrapper<DayClassEntity>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'classEntity' in class 'QaActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.showType = substitute.getIntent().getIntExtra("showType", substitute.showType);
    // A missing string extra writes null into the field, unlike the int fields above.
    substitute.classBegin = substitute.getIntent().getStringExtra("classBegin");
    substitute.classEnd = substitute.getIntent().getStringExtra("classEnd");
    // The sender must use the lower-case key learnday here.
    substitute.learnDay = substitute.getIntent().getStringExtra("learnday");
  }
}
