/*
 * No-argument callback that, each time it is invoked, asks the adapter to refresh the one view
 * holder it was built with.
 */
package com.valdelor.order.list

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.internal.Ref

internal class HolderRefreshAction(
    private val adapter: OrderListFragment.OrderListAdapter,
    isSuperComment: Boolean,
    private val holder: BaseViewHolder,
    orderId: Long,
    bean: OrderBean,
    status2BgColor: Ref.ObjectRef<*>
) : () -> Unit {
    override fun invoke() {
        refresh()
    }

    fun refresh() {
        adapter.refreshHolder(holder)
    }

}
