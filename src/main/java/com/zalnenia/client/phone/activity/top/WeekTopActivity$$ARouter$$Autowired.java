/*
 * Copies the launching intent's int extra "type" into WeekTopActivity.rankType, keeping the
 * field's current value when the extra is absent; ARouter's inject call in onCreate runs it.
 */
package com.zalnenia.client.phone.activity.top;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeekTopActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WeekTopActivity substitute = (WeekTopActivity)target;
        substitute.rankType = substitute.getIntent().getIntExtra("type", substitute.rankType);
    }
}
