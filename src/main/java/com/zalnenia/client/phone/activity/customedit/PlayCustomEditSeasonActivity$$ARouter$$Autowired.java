/*
 * Copies the launching intent's extras into the activity's @Autowired fields when ARouter
 * injection runs. "seasonList" is read as a Serializable and cast to IPCustomEntity, which gives
 * null if the extra is absent. "isEmptyData" falls back to the field's current value, which is
 * false unless it was already set.
 */
package com.zalnenia.client.phone.activity.customedit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;

public class PlayCustomEditSeasonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayCustomEditSeasonActivity substitute = (PlayCustomEditSeasonActivity)target;
    substitute.seasonList = (IPCustomEntity) substitute.getIntent().getSerializableExtra("seasonList");
    substitute.emptyData = substitute.getIntent().getBooleanExtra("isEmptyData", substitute.emptyData);
  }
}
