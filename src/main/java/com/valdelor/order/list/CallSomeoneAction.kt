/*
 * Starts a video call from an order row, reading the callee from a shared Ref holder at invoke
 * time, so a user set after construction is the one called.
 */
package com.valdelor.order.list

import com.app.api.fragment.OrderDetail
import com.app.api.fragment.UserInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import kotlin.jvm.internal.Ref

internal class CallSomeoneAction(
    private val detail: Ref.ObjectRef<UserInfo?>,
    private val position: Int,
    private val item: OrderItemChildClickListener,
    private val data: OrderDetail
) : Function0<Unit> {
    override fun invoke() {
        // With no host activity the call is skipped silently.
        item.adapter.fragment.hostActivity()?.let {
            TRTCVideoCallActivity.startCallSomeone(
                it,
                detail.element?.userId,
                detail.element?.nickname,
                data.id,
                position
            )
        }
    }
}
