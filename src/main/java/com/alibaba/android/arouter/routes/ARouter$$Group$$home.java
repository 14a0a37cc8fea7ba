/*
 * Fills the caller's map with two "home" group routes, each mapping a path to an ACTIVITY
 * RouteMeta for its class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valdelor.home.user.OthersCenterActivity;
import com.valdelor.home.user.UserAlbumActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already under the same key, so if another group used this path,
    // whichever loaded last would win.
    atlas.put("/home/OthersCenterActivity", RouteMeta.build(RouteType.ACTIVITY, OthersCenterActivity.class, "/home/otherscenteractivity", "home", null, -1, -2147483648));
    atlas.put("/home/UserAlbumActivity", RouteMeta.build(RouteType.ACTIVITY, UserAlbumActivity.class, "/home/useralbumactivity", "home", null, -1, -2147483648));
  }
}
