package com.valdelor.order.list

import android.view.View
import androidx.lifecycle.Observer
import app.graphql.AgreeOrderRegistrationMutation
import app.graphql.CancelServiceOrderMutation
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.common.meett.widget.Chronometer
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity

/**
 * Shows a row's countdown as the time left and what happens then ("10:00内支付", "05:00开始"); at
 * zero the countdown stops and block runs.
 */
internal class CountdownCallback(private val block: () -> Unit, private val label: String) : (Chronometer, String, Int) -> Unit {
    override fun invoke(chronometer: Chronometer, text: String, seconds: Int) {
        if (seconds <= 0) {
            chronometer.stop()
            chronometer.text = ""
            block()
        } else {
            chronometer.text = "$text$label"
        }
    }
}

/** When a row's countdown ends without its own action: the row's status is bound again. */
internal class OrderCallback(
    private val adapter: OrderListFragment.OrderListAdapter,
    private val holder: BaseViewHolder,
    private val orderId: String
) : () -> Unit {
    override fun invoke() {
        val position = holder.adapterPosition
        if (position >= 0 && adapter.data.getOrNull(position)?.data?.orderId() == orderId) {
            adapter.notifyItemChanged(position, "upOrderStatus")
        }
    }
}

/** The meeting place found for a row: kept on the row and shown. */
internal class PoiSelectionCallback(
    private val adapter: OrderListFragment.OrderListAdapter,
    private val item: OrderBean,
    private val holder: BaseViewHolder,
    private val isRaw: Boolean
) : (PoiItem) -> Unit {
    override fun invoke(poi: PoiItem) {
        item.poiItem = poi
        adapter.bindPoi(poi, holder)
    }
}

/** A tap on a row opens the order. */
internal class OrderItemClickListener(private val adapter: OrderListFragment.OrderListAdapter) : OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ARouter.getInstance().build("/order/OrderDetailActivity")
            .withString("idKey", adapter.data[position].data.orderId())
            .navigation()
    }
}

/** After a row's order was cancelled (its pay time passed): the list is read again. */
internal class OrderCancelObserver(private val adapter: OrderListFragment.OrderListAdapter, private val position: Int) :
    Observer<CancelServiceOrderMutation.Data> {
    override fun onChanged(value: CancelServiceOrderMutation.Data) {
        adapter.fragment.loadOrderDetail(null)
    }
}

/** After a row's invitation was accepted: the list is read again. */
internal class OrderAcceptObserver(private val adapter: OrderListFragment.OrderListAdapter, private val position: Int) :
    Observer<AgreeOrderRegistrationMutation.Data> {
    override fun onChanged(value: AgreeOrderRegistrationMutation.Data) {
        adapter.fragment.loadOrderDetail(null)
    }
}

/** The argument under which a list page keeps its status tab. */
internal fun argKey(): String = "status"

/** Calls the member of an order row (paid video call at the default price). */
internal fun TRTCVideoCallActivity.Companion.startCallSomeone(
    context: android.content.Context, userId: String?, nickname: String?, orderId: String, position: Int
) {
    if (userId != null) start(context, CallInfo(userId, orderId))
}
