/*
 * Copies CourseDetailActivity's route extras from its launching intent into its @Autowired fields
 * when ARouter injects the activity.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;

/**
 * Implements ISyringe so that ARouter's inject call in onCreate reaches this class.
 */
public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject. Without it, classEntity is left
    // untouched and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailActivity substitute = (CourseDetailActivity) target;
    // starTotal uses the field's current value as the default, so a missing extra keeps 0.
    if (null != serializationService) {substitute.classEntity = serializationService.parseObject(substitute.getIntent().getStringExtra("classEntity"), new TypeWrapper<DayClassEntity>() {}.getType());} else {Log.e("ARouter::", "You want automatic inject the field 'classEntity' in class 'CourseDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");}    substitute.starTotal = substitute.getIntent().getIntExtra("starTotal", substitute.starTotal);
    // The three strings are read directly from the intent and are null when their extras are
    // absent.
    substitute.classBegin = substitute.getIntent().getStringExtra("classBegin");    substitute.classEnd = substitute.getIntent().getStringExtra("classEnd");    substitute.curDate = substitute.getIntent().getStringExtra("curDate");  }}
