package com.valdelor.shares.order.presentation.detail

import app.graphql.fragments.OrderItem
import app.graphql.fragments.UserItem
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import kotlin.jvm.internal.Ref

/**
 * Throws if user.element is still null; passes this order's id and the order's coin where
 * startCall passes its price.
 */
private  fun OrderDetailFragment.startVideoCall(user: Ref.ObjectRef<UserItem>, orderItem: OrderItem.AsServiceOrderVideoChat) {
    TRTCVideoCallActivity.start(requireAppCompatActivity(),
        CallInfo(user.element!!.id, detailArgs.orderId,
            orderItem.coin))
}
