/*
 * The root table of this module's routes, as arouter-compiler generates it from the @Route
 * annotations: each group name maps to the class that loads that group's routes on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
