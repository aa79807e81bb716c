/*
 * Copies the route extras audioId and audioName from the launching Intent into a
 * CacheAudioFinishActivity when its onCreate calls ARouter's inject.
 */
package com.zalnenia.client.phone.activity.cache.v2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CacheAudioFinishActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CacheAudioFinishActivity substitute = (CacheAudioFinishActivity) target;
        // The field's current value is the fallback, so a missing extra leaves audioId unchanged
        // (0 on first creation).
        substitute.audioId = substitute.getIntent().getIntExtra("audioId", substitute.audioId);
        substitute.audioName = substitute.getIntent().getStringExtra("audioName");
    }
}
