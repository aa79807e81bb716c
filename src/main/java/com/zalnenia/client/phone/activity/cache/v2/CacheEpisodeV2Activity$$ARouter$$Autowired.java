/*
 * Copies the launch extras seasonId, ipName, seasonName, coverUrl and viewSourceType from the
 * target activity's Intent into its fields when ARouter inject is called on it.
 */
package com.zalnenia.client.phone.activity.cache.v2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CacheEpisodeV2Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CacheEpisodeV2Activity substitute = (CacheEpisodeV2Activity)target;
        // A missing int extra keeps the field's current value (0 unless set earlier); the string
        // extras below become null when missing.
        substitute.seasonId = substitute.getIntent().getIntExtra("seasonId", substitute.seasonId);
        substitute.ipName = substitute.getIntent().getStringExtra("ipName");
        substitute.seasonName = substitute.getIntent().getStringExtra("seasonName");
        substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
        substitute.viewSourceType = substitute.getIntent().getIntExtra("viewSourceType", substitute.viewSourceType);
    }
}
