/*
 * Fills ShareActivity's routed fields from its launching Intent when onCreate calls
 * ARouter.getInstance().inject(this). Plain strings are copied from the extras directly. The two
 * entity extras are JSON strings parsed through the app's SerializationService.
 */
package com.zalnenia.client.phone.activity.classroom.qa;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.question.QuestionEntity;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The service is looked up on every injection. When none is registered, both entity fields
        // are left untouched and an error is logged, so questionEntity stays null and hideLoading2
        // finishes the activity.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShareActivity substitute = (ShareActivity)target;
        if (null != serializationService) {
            substitute.classEntity = (DayClassEntity) serializationService.parseObject(substitute.getIntent().getStringExtra("classEntity"), new TypeWrapper<DayClassEntity>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'classEntity' in class 'ShareActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        // The "time" extra lands in learnDays, the field whose annotation names it "time".
        substitute.learnDays = substitute.getIntent().getStringExtra("time");
        substitute.classBegin = substitute.getIntent().getStringExtra("classBegin");
        substitute.classEnd = substitute.getIntent().getStringExtra("classEnd");
        if (null != serializationService) {
            substitute.questionEntity = (QuestionEntity) serializationService.parseObject(substitute.getIntent().getStringExtra("questionEntity"), new TypeWrapper<QuestionEntity>() {}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mQuestionEntity' in class 'ShareActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
