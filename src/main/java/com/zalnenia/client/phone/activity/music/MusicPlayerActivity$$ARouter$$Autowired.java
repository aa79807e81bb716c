/*
 * Fills MusicPlayerActivity fields from the extras of the intent that started it, as ARouter's
 * ISyringe injection step.
 */
package com.zalnenia.client.phone.activity.music;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

    public class MusicPlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MusicPlayerActivity substitute = (MusicPlayerActivity)target;
    // Each field's current value serves as the default, so an absent extra leaves the field as
    // initialised. The songId field is read from the key "id", not "songId".
    substitute.audioId = substitute.getIntent().getIntExtra("audioId", substitute.audioId);
substitute.songId = substitute.getIntent().getIntExtra("id", substitute.songId);
substitute.classType = substitute.getIntent().getIntExtra("classType", substitute.classType);
substitute.viewSource = substitute.getIntent().getIntExtra("viewSource", substitute.viewSource);
substitute.isFromDetail = substitute.getIntent().getBooleanExtra("isFromDetail", substitute.isFromDetail);
  }
}
