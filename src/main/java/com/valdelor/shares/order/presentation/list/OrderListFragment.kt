/*
 * Shows one page of orders for the order type and tab passed in its arguments, loading rows
 * through OrderListViewModel and drawing each emitted state into the adapter and refresh layout.
 * The first load and pull-to-refresh request the page with a null cursor, while load-more passes
 * the id of the last row. Tapping a row opens the order detail, and tapping a row's button runs an
 * OrderViewModel action chosen by that button's label, sometimes after a confirm dialog. Any
 * emission of the shared order live data reloads the page from the start.
 */
package com.valdelor.shares.order.presentation.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.access.prompt.UserPrefs
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import com.tencent.imsdk.v2.V2TIMConversation
import com.valdelor.order.databinding.OrderFragmentListBinding
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.list.orderitem.OrderListAdapter
import org.kodein.di.instance

/**
 * One page of an order list: the rows of one order type and tab, with pull-to-refresh, paging and
 * the row actions. Actions that need the full order screen open the order detail.
 */
class OrderListFragment : BaseFragment(R.layout.order_fragment_list) {

    private val binding by FragmentViewBindingDelegate(OrderFragmentListBinding::class.java, this)
    private val viewModel: OrderListViewModel by instance()
    private val orderViewModel: OrderViewModel by instance()
    /**
     * The click handlers look rows up by index in this adapter's data, so it must hold exactly
     * what listState last set.
     */
    private val mAdapter: OrderListAdapter by instance()

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was built
     * without a bundle, which newInstance always supplies.
     */
    private val orderType get() = requireArguments().getInt(KEY_TYPE)
    private val position get() = requireArguments().getInt(KEY_POSITION)

    private val listState = Observer<OrderListViewModel.ViewState> { state ->
        if (state.loadingStatus != 1) {
            // A copy of orderList is passed, and a null orderList passes null.
            mAdapter.setList(state.orderList?.toList())
            binding.refreshLayout.finishRefresh()
            // Load-more counts as successful only when loadingStatus is 0, and noMoreData comes
            // straight from the state.
            binding.refreshLayout.finishLoadMore(0, state.loadingStatus == 0, state.noMoreData)
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.markRefreshing()
            viewModel.getOrderList(orderType, position, null)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            val last = mAdapter.data.lastOrNull()
            // The cursor is the last row's order id, else its dating id; with an empty list it is
            // null, the same request as a refresh.
            viewModel.getOrderList(orderType, position, last?.orderItem?.id ?: last?.datingItem?.id)
        }
        mAdapter.setOnItemClickListener { _, _, index -> openDetail(mAdapter.data[index]) }
        mAdapter.setOnItemChildClickListener { _, itemView, index -> onRowAction(itemView, mAdapter.data[index]) }
        viewModel.liveState.observe(viewLifecycleOwner, listState)
        // An action on any order reloads the page, so the row shows the order's new state.
        orderViewModel.orderLiveData.observe(viewLifecycleOwner) {
            viewModel.getOrderList(orderType, position, null)
        }
        viewModel.getOrderList(orderType, position, null)
    }

    private fun openDetail(bean: OrderBean) {
        // A bean with neither an order nor a dating id does nothing.
        val id = bean.orderItem?.id ?: bean.datingItem?.id ?: return
        orderViewModel.navManager.navigate(NavigationDirections.actionToOrderDetail(id))
    }

    private fun onRowAction(view: View, bean: OrderBean) {
        // The avatar is checked before the label switch so it never falls through to the detail
        // screen.
        if (view.id == R.id.img_user_detail) {
            val userId = bean.orderItem?.creator?.asUser?.id ?: bean.datingItem?.user?.asUser?.id ?: return
            orderViewModel.navManager.navigate(NavigationDirections.actionToUserCenter(userId, null))
            return
        }
        val id = bean.orderItem?.id ?: bean.datingItem?.id ?: return
        // The viewer counts as creator when either the order's creator or the dating's user
        // resolves as the viewer.
        val isCreator = bean.orderItem?.creator?.asViewer != null || bean.datingItem?.user?.asViewer1 != null
        // Buttons are told apart by their visible text; a view that is not a TextView, or an
        // unknown label, opens the detail.
        when ((view as? TextView)?.text?.toString()) {
            "抢单" -> if (bean.orderItem != null) {
                orderViewModel.submitOrderRegistration(id)
            } else {
                orderViewModel.createDatingRegistrationMutation(id)
            }
            "接单" -> orderViewModel.agreeOrderRegistrationMutation(id)
            "完成" -> orderViewModel.doneOrderMutation(id)
            "取消" -> childFragmentManager.showConfirmDialog(
                "提示",
                orderViewModel.getCancelOrderTips(bean.orderItem, bean.datingItem, orderViewModel.getRemainingFreeOrders()),
                "再想想",
                "坚持取消",
                onResult = { result ->
                    // 0 is the cancel-slot button ("坚持取消").
                    if (result == 0) cancelByRole(bean, id, isCreator)
                }
            )
            "删除" -> childFragmentManager.showConfirmDialog(
                "提示",
                "确定删除该订单吗？",
                "再想一想",
                "删除",
                onResult = { result -> if (result == 0) orderViewModel.delOrder(bean) }
            )
            "聊天" -> {
                // A creator chats with the selected registrant (order: selected flag, dating:
                // non-null selectedAt); others get null here and fall back to the creator below.
                val user = if (isCreator) {
                    bean.orderItem?.registrations?.firstOrNull { it.selected }?.user?.fragments?.userItem
                        ?: bean.datingItem?.registrations?.firstOrNull { it.selectedAt != null }?.user?.fragments?.userItem
                } else null
                val chatId = user?.id ?: bean.orderItem?.creator?.asUser?.id ?: bean.datingItem?.user?.asUser?.id
                // With no partner, or when the partner is the current user, the detail screen
                // opens instead of a chat with oneself.
                if (chatId == null || chatId == UserPrefs.getUserId()) {
                    openDetail(bean)
                } else {
                    orderViewModel.navManager.navigate(NavigationDirections.actionToChat(ChatInfo().apply {
                        type = V2TIMConversation.V2TIM_C2C
                        this.id = chatId
                        // The name follows the same order as chatId and ends at an empty string.
                        name = user?.username ?: bean.orderItem?.creator?.asUser?.username ?: bean.datingItem?.user?.asUser?.username ?: ""
                    }))
                }
            }
            else -> openDetail(bean)
        }
    }

    /**
     * Picks one of four cancel calls: order or dating, crossed with creator or registrant; for
     * example, a dating whose viewer is not the creator goes to cancelDatingByRegistration.
     */
    private fun cancelByRole(bean: OrderBean, id: String, isCreator: Boolean) {
        when {
            bean.orderItem != null && isCreator -> orderViewModel.cancelOrder(id)
            bean.orderItem != null -> orderViewModel.cancelOrderByRegistration(id)
            isCreator -> orderViewModel.cancelDating(id)
            else -> orderViewModel.cancelDatingByRegistration(id)
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_POSITION = "position"

        /**
         * type: 1/4 own orders, 2 orders near the viewer, 3 the order hall, 5 datings; position: the
         * tab of the page (see GetOrderListCase).
         */
        fun newInstance(type: Int, position: Int): OrderListFragment = OrderListFragment().apply {
            // These keys are the ones orderType and position read back.
            arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
                putInt(KEY_POSITION, position)
            }
        }
    }
}
