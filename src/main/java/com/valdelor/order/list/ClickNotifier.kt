/*
 * Callback that forwards an order-row click to the adapter when invoked, doing nothing unless
 * built with isSuperComment true.
 */
package com.valdelor.order.list

import android.content.res.ColorStateList
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import k.b0.d.p_2

internal class ClickNotifier(
    private val adapter: OrderListFragment.OrderListAdapter,
    private val bean: OrderBean,
    private val holder: BaseViewHolder,
    private val isSuperComment: Boolean,
    colors: ColorStateList,
    status2BgColor: p_2,
    otherColors: ArrayList<String>,
    status2BG: p_2
) : () -> Unit {
    override fun invoke() {
        notifyClick()
    }

    fun notifyClick() {
        if (isSuperComment) {
            // The position is read at click time, not when the callback was created.
            adapter.notifyClick(bean.data2, holder.adapterPosition)
        }
    }
}
