/*
 * Copies the route extras into the activity's fields when ARouter.inject is called in onCreate.
 * The string extras are read directly, entityList is parsed from a string extra by the
 * SerializationService, and position keeps its current value when the extra is missing. Without a
 * SerializationService, entityList stays null and an error is logged.
 */
package com.zalnenia.client.phone.activity.sing;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.library.bean.sing.SingRecordEntity;

import java.util.List;

public class MySingPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MySingPlayActivity substitute = (MySingPlayActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.accompanyNo = substitute.getIntent().getStringExtra("no");
    substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
    if (null != serializationService) {
      substitute.entityList = serializationService.parseObject(substitute.getIntent().getStringExtra("entityList"), new TypeWrapper<List<SingRecordEntity>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'entityList' in class 'MySingPlayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's own value is the default, so position stays 0 when the extra is absent.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
