/*
 * Fills a HomeV2Activity's fields from its launching Intent. Two extras arrive as strings and are
 * parsed into objects through ARouter's SerializationService, while pushParams and isFromCustom
 * are read directly. The service is looked up on every inject call. If no service is registered,
 * the two parsed fields keep their old values and an error is logged.
 */
package com.zalnenia.client.phone.activity.home;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;

import java.util.List;

public class HomeV2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeV2Activity substitute = (HomeV2Activity)target;
    if (null != serializationService) {
      // The extra key homeDataEntities differs from the field homeDataList. TypeWrapper keeps the
      // generic List type so that the elements parse as HomeDataEntity.
      substitute.homeDataList = (List<HomeDataEntity>)serializationService.parseObject(substitute.getIntent().getStringExtra("homeDataEntities"), new TypeWrapper<List<HomeDataEntity>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'homeDataEntities' in class 'HomeV2Activity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.loginUserInfo = (LoginUserInfo)serializationService.parseObject(substitute.getIntent().getStringExtra("loginUserInfo"), new TypeWrapper<LoginUserInfo>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'loginUserInfo' in class 'HomeV2Activity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.pushParams = substitute.getIntent().getParcelableExtra("pushParams");
    // The field's current value serves as the default, so a missing isFromCustom extra leaves it
    // unchanged.
    substitute.fromCustom = substitute.getIntent().getBooleanExtra("isFromCustom", substitute.fromCustom);
  }
}
