/*
 * Fills a ChildInfoActivity's routed fields from its launching intent. The list of HomeDataEntity
 * arrives as a string extra and is turned into objects by a SerializationService looked up from
 * ARouter; the guide flag is read as a plain boolean extra.
 */
package com.zalnenia.client.phone.activity.childinfo;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.zalnenia.library.bean.home.HomeDataEntity;

import java.util.List;

public class ChildInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    // Looked up again on every inject call; null when no SerializationService is available to
    // ARouter.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ChildInfoActivity, otherwise this cast throws.
    ChildInfoActivity substitute = (ChildInfoActivity)target;
    if (null != serializationService) 
    {
      // TypeWrapper carries the generic List<HomeDataEntity> type so the parser can build a typed
      // list instead of an untyped one.
      substitute.homeDataEntities = (List<HomeDataEntity>)serializationService.parseObject(substitute.getIntent().getStringExtra("homeDataEntities"), new TypeWrapper<List<HomeDataEntity>>() {}.getType());
    }
    else 
    {
      // Without the service the list field keeps whatever value it already had; only the log
      // records the skipped injection.
      Log.e("ARouter::", "You want automatic inject the field 'homeDataEntities' in class 'ChildInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so an intent without "isGuide" leaves guideMode
    // unchanged.
    substitute.guideMode = substitute.getIntent().getBooleanExtra("isGuide", substitute.guideMode);
  }
}
