package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import app.core.common.ui.base.view.setShownOrGone
import coil.loadAny
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.databinding.OrderFragmentDetailBinding
import com.valdelor.shares.message.data.ChatInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.json.JSONObject

@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment() {

    private val binding: OrderFragmentDetailBinding by FragmentViewBindingDelegate(
        this,
        OrderFragmentDetailBinding::bind
    )

    private val orderDetailViewModel: OrderDetailViewModel by viewModels()

    private val json = JSONObject()

    private fun showLocationHeader(
        locationName: String, locationDetail: String, imageUrl: String?
    ) {
        SpanUtils.with(binding.tvOrderLocation)
            .a("地址：").a("$locationName ${locationDetail}")
            .n(Color.parseColor("#5AB6F0"))
            .i()
        // A null imageUrl loads the default banner, which also serves as the placeholder and error
        // image.
        binding.topBg.loadAny(imageUrl ?: R.drawable.charity_pick_up_order_banner_default_head_image) {
            i(R.drawable.charity_pick_up_order_banner_default_head_image)
            d(R.drawable.charity_pick_up_order_banner_default_head_image)
            // Sizing from the view makes Coil wait until topBg is measured.
            size(ViewSizeResolver(binding.topBg))
        }
    }

    companion object {
        private fun onRefreshRequested(
            fragment: OrderDetailFragment,
            refreshLayout: RefreshLayout
        ) {
            // While selecting, the refresh is ended instead of reloading the order
            if (fragment.actionsViewModel.isSelectMode()) {
                refreshLayout.b(1000)
            } else {
                fragment.orderDetailViewModel.loadOrder(fragment.detailArgs.orderId)
            }
        }

        private fun onBackClick(
            fragment: OrderDetailFragment,
            view: View
        ) {
            fragment.orderDetailViewModel.navigator().back()
        }

        private fun onUiStateChanged(
            fragment: OrderDetailFragment,
            state: OrderDetailViewModel.ViewState
        ) {
            val order = state.order
            if (order != null) {
                // This is attached on any state holding an order, before the id check.
                fragment.actionsViewModel.setOrderDetailViewModel(fragment.orderDetailViewModel)
                // The state may hold an order for another id. The screen rebinds only when the
                // argument id matches the orderItem id, or the datingItem id if orderItem is
                // absent. Otherwise the list is cleared and selection state is left as is.
                if (fragment.detailArgs.orderId == (order.orderItem?.id
                        ?: order.datingItem?.id)
                ) {
                    if (order.isDelete) {
                        ToastUtils.y("该订单已删除")
                        fragment.orderDetailViewModel.navigator().back()
                    }

                    // Every matching state leaves select mode: the select bar is hidden, the
                    // buttons are shown and the count is reset to zero.
                    fragment.binding.layoutSelect.visibility = View.GONE
                    fragment.binding.layoutBtn.visibility = View.VISIBLE
                    fragment.actionsViewModel.setSelectMode(false)
                    fragment.actionsViewModel.setSelectedCount(0)

                    // Both branches can run when an order carries both items. The dating header
                    // replaces whatever image topBg already shows.
                    if (order.datingItem != null) {
                        fragment.binding.topBg.setImageResource(R.drawable.charity_dating_order_header_bg)
                        fragment.viewerViewModel.datingStatus().o(0)
                    }

                    if (order.orderItem != null) {
                        fragment.viewerViewModel.orderStatus().o(0)
                    }

                    fragment.bindOrderDetail()
                    fragment.updateOrderStatus()
                } else {
                    fragment.actionsViewModel.setList(null)
                }
            }

            // This runs for every state, including one without an order.
            fragment.binding.refreshLayout.s()
            setShownOrGone(fragment.binding.progressBar, state.status == 1)
            // The error view shows only when no order is held and status is 2, so a failed reload
            // over a loaded order keeps the content visible.
            setShownOrGone(
                fragment.binding.error,
                state.order == null && state.status == 2
            )
        }

        private fun onOrderUpdate(fragment: OrderDetailFragment, order: OrderBean?) {
            if (null == order) {
                return
            }

            // An order whose orderItem and datingItem ids both match is passed to updateOrder
            // twice.
            if (order.orderItem?.id == fragment.detailArgs.orderId) {
                fragment.orderDetailViewModel.updateOrder(order)
            }
            if (order.datingItem?.id == fragment.detailArgs.orderId) {
                fragment.orderDetailViewModel.updateOrder(order)
            }
        }

        private fun onCustomerServiceClick(
            fragment: OrderDetailFragment,
            item: MenuItem
        ): Boolean {
            fragment.orderDetailViewModel.navigator().navigate(
                OrderDetailDirections.actionToChat(
                    ChatInfo().apply {
                        setChatType(1)
                        setChatId("custom:customer-service")
                        setTitle("客服")
                        // The avatar is null when the app config or any nested field is missing.
                        setAvatar(
                            AppConfigViewModel.store.current()?.systemCommon?.notificationAccounts?.customer?.faceUrl
                        )
                    }
                )
            )
            return false
        }
    }
}
