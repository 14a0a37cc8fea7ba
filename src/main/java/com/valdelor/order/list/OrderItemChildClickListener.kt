/*
 * Handles taps on a row's child views in the order list. The header and title open the other
 * party's profile, the address starts navigation to the stored place, and the two buttons act on
 * their current label text. Actions that change the order show the fragment's loading state and
 * call a view model mutation. When the result arrives, refreshList hides the loading and reloads
 * the list.
 */
package com.valdelor.order.list

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ralrario.base.dialog.ConfirmDialog
import com.valdelor.common.utils.AppPrefs
import com.valdelor.order.R

/**
 * The taps on a list row's avatar, name, address and action buttons; a button does what its label
 * says (the labels are set by OrderListAdapter.bindStatus).
 */
internal class OrderItemChildClickListener(val adapter: OrderListFragment.OrderListAdapter) : OnItemChildClickListener {

    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position that is no longer in the data is ignored instead of throwing.
        val bean = adapter.data.getOrNull(position) ?: return
        val detail = bean.data
        val fragment = adapter.fragment
        when (view.id) {
            // Prefers the customer over the receiver, and an anonymous order opens no profile.
            R.id.header, R.id.title -> (detail.parties().customer() ?: detail.parties().receiver())?.let {
                if (!detail.isAnonymous()) AppPrefs.openUserProfile(it.id())
            }
            R.id.address -> bean.poiItem?.let { PoiNavigateAction.INSTANCE(it) }
            // Each label must exactly match the text bindStatus puts on the buttons. Any label
            // that matches none of them falls through to opening the order detail page. For "好评"
            // and "差评", the flag passed on is true only for "好评".
            R.id.button_secondary, R.id.button -> when ((view as TextView).text.toString()) {
                "立即支付" -> detail.extra()?.order()?.let { AppPrefs.pay(2, detail.orderId(), it.fee() + it.bonus(), false) }
                "取消" -> ConfirmDialog.newInstance(ConfirmDialog.Params("提示", "确定要取消该订单吗？", "确定", "取消"))
                    .setOnResultListener { sure ->
                        if (sure) {
                            fragment.showLoading()
                            // An order with a receiver is cancelled directly. Any other order goes
                            // through the registration cancel call.
                            val done = if (detail.parties().receiver() != null) {
                                fragment.viewModel().cancelOrder(detail.orderId())
                            } else {
                                fragment.viewModel().cancelOrderByRegistration(detail.orderId())
                            }
                            // The list is reloaded each time the cancel result is emitted.
                            done.observe(fragment) { refreshList() }
                        }
                    }.show(fragment.childFragmentManager)
                "抢单" -> {
                    fragment.showLoading()
                    fragment.viewModel().submitOrderRegistration(detail.orderId()).observe(fragment) { refreshList() }
                }
                "接单" -> {
                    fragment.showLoading()
                    fragment.viewModel().acceptOrder(detail.orderId()).observe(fragment) { refreshList() }
                }
                "完成" -> {
                    fragment.showLoading()
                    fragment.viewModel().doneOrderMutation(detail.orderId()).observe(fragment) { refreshList() }
                }
                "聊天" -> (detail.parties().customer() ?: detail.parties().receiver())?.let { AppPrefs.startChat(it.id(), it.nickname()) }
                "好评", "差评" -> adapter.rateOrChangeStatus(detail, position, view.text == "好评")
                "再来一单" -> ARouter.getInstance().build("/order/CreateOrderOfflineActivity")
                    .withString("orderID", detail.orderId()).navigation()
                else -> ARouter.getInstance().build("/order/OrderDetailActivity")
                    .withString("idKey", detail.orderId()).navigation()
            }
        }
    }

    /**
     * Ends the loading shown before the mutation and reloads the list, passing null to
     * loadOrderDetail.
     */
    private fun refreshList() {
        adapter.fragment.hideLoading()
        adapter.fragment.loadOrderDetail(null)
    }
}
