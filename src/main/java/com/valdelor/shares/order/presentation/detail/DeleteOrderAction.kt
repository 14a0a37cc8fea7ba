package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.order.module.bean.OrderBean

/**
 * On result 0, requests the delete first, then navigates up.
 */
private  fun OrderDetailFragment.deleteOrderAction(bean: OrderBean): (Int) -> Unit {
    return { result ->
        if (result == 0) {
            orderViewModel.deleteOrder(bean)
            orderDetailViewModel.navController.navigateUp()
        }
    }
}
