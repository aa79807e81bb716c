/*
 * Fills GameActivity's @Autowired fields from the extras of the Intent that launched it.
 * GameActivity calls this through ARouter.inject, and the fields must be set before its views read
 * them.
 */
package com.zalnenia.client.phone.activity.game;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameActivity substitute = (GameActivity)target;
    // getStringExtra returns null when an extra is missing, so a launch without gameUrl leaves the
    // field null and the activity falls back to its default page.
    substitute.gameUrl = substitute.getIntent().getStringExtra("gameUrl");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
