/*
 * Handles a confirm dialog's result: when not cancelled it shows loading and asks the adapter to
 * retry this order at its row position.
 */
package com.valdelor.order.list

import com.app.api.fragment.OrderDetail

internal class RetryOnDenyAction(
    private val item: OrderItemChildClickListener,
    private val detail: OrderDetail,
    private val position: Int
) : (Boolean) -> Unit {
    override operator fun invoke(cancel: Boolean) {
        if (!cancel) {
            item.adapter.fragment.showLoading()
            item.adapter.retryOrder(detail, position)
        }
    }
}
