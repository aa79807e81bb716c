/*
 * Fills the url field of ActiveActivity from the "url" string extra of its launching intent.
 * ActiveActivity runs this through ARouter.getInstance().inject(this) in onCreate, before it loads
 * the page.
 */
package com.zalnenia.client.phone.activity.active;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveActivity substitute = (ActiveActivity)target;
    // getStringExtra gives null when the extra is missing, so url stays null.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
