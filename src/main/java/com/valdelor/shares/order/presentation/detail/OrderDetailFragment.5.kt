package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderFragmentDetailBinding
import com.valdelor.shares.databinding.OrderMergeLayoutActionButtonBinding
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter

@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment(R.layout.order_fragment_detail) {
    private val binding by FragmentViewBindingDelegate(this, OrderFragmentDetailBinding::bind)
    private val args by navArgs<OrderDetailFragmentArgs>()
    private val orderCreateViewModel by activityViewModels<OrderCreateViewModel>()
    private val orderDetailViewModel by viewModels<OrderDetailViewModel>()
    private val orderViewModel by activityViewModels<OrderViewModel>()
    private val viewerViewModel by activityViewModels<ViewerViewModel>()
    private val actionsViewModel by lazy { OrderDetailAdapter() }
    private var actionButtonBinding: OrderMergeLayoutActionButtonBinding? = null

    // For a loaded order and a loaded dating, picks the variant that matches whether the viewer owns it.
    private fun updateActionButtons() {
        // Runs only when the order and its registrations are non-null; an empty registrations list
        // still passes.
        orderDetailViewModel.order?.let { orderItem ->
            orderItem.registrations?.let {
                // A non-null asViewer on the creator selects the creator's cancel; any other
                // viewer cancels through its registration.
                if (orderDetailViewModel.order?.creator?.asViewer != null) {
                    orderViewModel.cancelOrder(args.orderId)
                } else {
                    orderViewModel.cancelOrderByRegistration(args.orderId)
                }
            }
        }

        // Checked independently of the order block, so when both an order and a dating are loaded,
        // two cancel calls are made.
        orderDetailViewModel.dating?.let { datingItem ->
            datingItem.id?.let {
                if (orderDetailViewModel.dating?.user?.asViewer != null) {
                    // Both dating calls pass args.orderId; the dating id only gates the call.
                    orderViewModel.cancelDating(args.orderId)
                } else {
                    orderViewModel.cancelDatingByRegistration(args.orderId)
                }
            }
        }
    }
}
