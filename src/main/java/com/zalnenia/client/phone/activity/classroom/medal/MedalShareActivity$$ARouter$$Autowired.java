/*
 * Sets the medal field of MedalShareActivity for ARouter.inject. The intent extra "medalEntity" is
 * read as a string and turned into a MedalEntity by the SerializationService found through
 * ARouter. Without such a service the field is left as it was and an error is logged.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.library.bean.classroom.MedalEntity;

public class MedalShareActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MedalShareActivity substitute = (MedalShareActivity)target;
        if (null != serializationService) {
            // If the extra is missing, getStringExtra returns null, and what ends up in medal then
            // depends on parseObject.
            substitute.medal = serializationService.parseObject(substitute.getIntent().getStringExtra("medalEntity"), new TypeWrapper<MedalEntity>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'medalEntity' in class 'MedalShareActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
