/*
 * Puts two "message" group routes, for ChatActivity and MapActivity, into the supplied map under
 * their "/message/..." keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valdelor.message.chat.ChatActivity;
import com.valdelor.message.map.MapActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/message/chatactivity", "message", null, -1, -2147483648));
    // The two keys differ, so both entries stay in the map whatever the order of the puts.
    atlas.put("/message/MapActivity", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/message/mapactivity", "message", null, -1, -2147483648));
  }
}
