/*
 * Adds six activity routes of the "order" group to the caller's map. Each is keyed by a path under
 * "/order/" and points at one of the classes imported above.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valdelor.order.create.CreateOrderOfflineActivity;
import com.valdelor.order.create.CreateOrderThemeActivity;
import com.valdelor.order.create.CreateOrderVideoActivity;
import com.valdelor.order.detail.OrderDetailActivity;
import com.valdelor.order.list.OrderListActivity;
import com.valdelor.order.list.ServerOrderListActivity;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  /**
   * Every RouteMeta here uses RouteType.ACTIVITY and the same trailing null, -1 and -2147483648
   * arguments. The entries differ only in class, key, and stored path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // -2147483648 is Integer.MIN_VALUE, the smallest int, written as a literal here. The key
    // "/order/CreateOrderOfflineActivity" is stored in lower case as
    // "/order/createorderofflineactivity".
    atlas.put("/order/CreateOrderOfflineActivity", RouteMeta.build(RouteType.ACTIVITY, CreateOrderOfflineActivity.class, "/order/createorderofflineactivity", "order", null, -1, -2147483648));
    atlas.put("/order/CreateOrderThemeActivity", RouteMeta.build(RouteType.ACTIVITY, CreateOrderThemeActivity.class, "/order/createorderthemeactivity", "order", null, -1, -2147483648));
    atlas.put("/order/CreateOrderVideoActivity", RouteMeta.build(RouteType.ACTIVITY, CreateOrderVideoActivity.class, "/order/createordervideoactivity", "order", null, -1, -2147483648));
    atlas.put("/order/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/orderdetailactivity", "order", null, -1, -2147483648));
    atlas.put("/order/OrderListActivity", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/order/orderlistactivity", "order", null, -1, -2147483648));
    // ServerOrderListActivity is stored with group "order", which matches its key's first path
    // segment just as in the other five entries.
    atlas.put("/order/ServerOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, ServerOrderListActivity.class, "/order/serverorderlistactivity", "order", null, -1, -2147483648));
  }
}
