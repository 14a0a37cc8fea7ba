package com.valdelor.order.create

import app.graphql.MyViewerQuery
import app.graphql.fragments.ViewerItem

/** The viewer of a viewer query, as the V2 order forms read it. */
fun MyViewerQuery.Data.myViewer(): ViewerItem = viewer.fragments.viewerItem

/** The end of the viewer's VIP time, or null when never VIP. */
fun ViewerItem.vipExpireAt(): Any? = vipExpiredAt

/** The viewer of a viewer query (offline order form). */
fun MyViewerQuery.Data.viewer(): ViewerItem = viewer.fragments.viewerItem

/** The end of the viewer's membership (VIP) time, or null when never a member. */
fun ViewerItem.memberExpireTime(): Any? = vipExpiredAt
