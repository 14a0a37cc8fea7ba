package com.valdelor.shares.order.presentation.detail

import app.graphql.fragments.UserItem
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import kotlin.jvm.internal.Ref

/**
 * Passes null as order id; price is read from the IntRef at call time.
 */
private  fun OrderDetailFragment.startCall(user: UserItem, price: Ref.IntRef) {
    TRTCVideoCallActivity.start(requireAppCompatActivity(), CallInfo(user.id,
        null, price.element))
}
