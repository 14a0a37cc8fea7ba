/*
 * Puts one route into the caller's map. The key "/app/LoginActivity" maps to a RouteMeta of type
 * ACTIVITY for LoginActivity in group "app".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valdelor.shares.login.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The third argument is the key in lower case ("/app/loginactivity"), while the map key keeps
    // its mixed case.
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, -2147483648));
  }
}
