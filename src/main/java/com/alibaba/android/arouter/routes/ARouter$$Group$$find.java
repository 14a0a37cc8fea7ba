/*
 * Adds four activity routes of the "find" group to the map given to loadInto, one put per route,
 * each keyed by a "/find/..." path. The method returns nothing and only adds to that map, so the
 * caller owns the map and reads the routes from it afterwards.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valdelor.find.dynamic.DynamicCircleActivity;
import com.valdelor.find.order.FindOrderActivity;
import com.valdelor.find.ranking.RankingActivity;
import com.valdelor.find.redbag.FindRedBagActivity;

import java.util.Map;

public class ARouter$$Group$$find implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each stored path is its key lower-cased, for example "/find/DynamicCircleActivity" becomes
    // "/find/dynamiccircleactivity", and the group is the key's first segment.
    atlas.put("/find/DynamicCircleActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicCircleActivity.class, "/find/dynamiccircleactivity", "find", null, -1, -2147483648));
    atlas.put("/find/FindOrderActivity", RouteMeta.build(RouteType.ACTIVITY, FindOrderActivity.class, "/find/findorderactivity", "find", null, -1, -2147483648));
    atlas.put("/find/FindRedBagActivity", RouteMeta.build(RouteType.ACTIVITY, FindRedBagActivity.class, "/find/findredbagactivity", "find", null, -1, -2147483648));
    atlas.put("/find/RankingActivity", RouteMeta.build(RouteType.ACTIVITY, RankingActivity.class, "/find/rankingactivity", "find", null, -1, -2147483648));
  }
}
