/*
 * Copies PlayerActivity1's launch extras into its fields by name. When a primitive extra is
 * absent, the field keeps its current value, while a missing string extra sets the field to null.
 * collectIds is parsed from a string extra through an optional SerializationService. Without that
 * service, collectIds is left unchanged and an error is logged.
 */
package com.zalnenia.client.phone.activity.play;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class PlayerActivity1$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        // Looked up again on every inject, and null when no serialization service is registered,
        // which the check below handles.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PlayerActivity1 substitute = (PlayerActivity1) target;
        // Passing the field itself as the default keeps its current value when the extra is
        // missing. For example, PkgListActivity sends only pkgId and viewSourceType 1, so seasonId
        // and the other int fields keep what they held.
        substitute.seasonId = substitute.getIntent().getIntExtra("seasonId", substitute.seasonId);
        // String extras take no default argument, so an absent seasonIds becomes null.
        substitute.seasonIds = substitute.getIntent().getStringExtra("seasonIds");
        substitute.dramaId = substitute.getIntent().getIntExtra("dramaId", substitute.dramaId);
        substitute.seasonName = substitute.getIntent().getStringExtra("seasonName");
        substitute.coverUrl = substitute.getIntent().getStringExtra("coverUrl");
        substitute.viewSourceType = substitute.getIntent().getIntExtra("viewSourceType", substitute.viewSourceType);
        substitute.cacheId = substitute.getIntent().getIntExtra("cacheId", substitute.cacheId);
        substitute.pkgId = substitute.getIntent().getIntExtra("pkgId", substitute.pkgId);
        substitute.pageId = substitute.getIntent().getStringExtra("pageId");
        substitute.ipId = substitute.getIntent().getIntExtra("ipId", substitute.ipId);
        substitute.viewSource = substitute.getIntent().getStringExtra("viewSource");
        substitute.fromTv = substitute.getIntent().getBooleanExtra("fromTv", substitute.fromTv);
        substitute.ipName = substitute.getIntent().getStringExtra("ipName");
        if (null != serializationService) {
            // The extra holds a serialized list of integers; the anonymous TypeWrapper subclass
            // captures the generic List<Integer> type that parseObject needs.
            substitute.collectIds = serializationService.parseObject(substitute.getIntent().getStringExtra("collectIds"), new TypeWrapper<List<Integer>>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'collectIds' in class 'PlayerActivity1' , then you should implement 'SerializationService' to support object auto inject!");
        }
        substitute.isSwitchEpisodeState = substitute.getIntent().getBooleanExtra("isSwitchEpisodeState", substitute.isSwitchEpisodeState);
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        substitute.customId = substitute.getIntent().getIntExtra("customId", substitute.customId);
    }
}
