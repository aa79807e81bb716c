/*
 * Copies route extras into HobbyDetailActivity's fields when ARouter.inject runs. initiationId
 * keeps its current value if the extra is absent, while viewSource becomes null in that case.
 */
package com.zalnenia.client.phone.activity.subject;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HobbyDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HobbyDetailActivity substitute = (HobbyDetailActivity)target;
        substitute.initiationId = substitute.getIntent().getIntExtra("initiationId", substitute.initiationId);
        substitute.viewSource = substitute.getIntent().getStringExtra("viewSource");

    }
}
