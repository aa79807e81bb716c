/*
 * Copies the isEmptyData boolean extra from the activity's launching intent into its field,
 * keeping the field's current value when the extra is absent; it runs when the activity calls
 * ARouter.inject.
 */
package com.zalnenia.client.phone.activity.customedit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayCustomEditActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PlayCustomEditActivity substitute = (PlayCustomEditActivity) target;
        substitute.isEmptyData = substitute.getIntent().getBooleanExtra("isEmptyData", substitute.isEmptyData);
    }
}
