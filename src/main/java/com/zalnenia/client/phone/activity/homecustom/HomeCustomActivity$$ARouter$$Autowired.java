/*
 * Fills HomeCustomActivity's routed fields from its launching Intent. If the extra is absent,
 * isFromHome keeps its current value. pushParams is read as a Parcelable and becomes null if it is
 * missing.
 */
package com.zalnenia.client.phone.activity.homecustom;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.entity.PushParamsEntity;

public class HomeCustomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a HomeCustomActivity, because any other object fails this cast with a
    // ClassCastException.
    HomeCustomActivity substitute = (HomeCustomActivity)target;
    substitute.isFromHome = substitute.getIntent().getBooleanExtra("isFromHome", substitute.isFromHome);
    substitute.pushParams = (PushParamsEntity) substitute.getIntent().getParcelableExtra("pushParams");
  }
}
