/*
 * Loads pages of orders through GetOrderListCase and folds them into one growing list held in
 * ViewState, reporting load status as an integer. getOrderList runs the case in viewModelScope,
 * then dispatches Loaded or LoadingChanged, and reduce turns each action into a new state copy.
 * The orderList instance is shared across these copies and is changed in place by getOrderList,
 * reduce and applyOrderChange, so a null cursor clears it before the first page is appended.
 */
package com.valdelor.shares.order.presentation.list

import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.domain.cases.GetOrderListCase
import kotlinx.coroutines.launch

class OrderListViewModel(
    private val navManager: NavHandler,
    private val getOrderListCase: GetOrderListCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<OrderListViewModel.ViewState, OrderListViewModel.ViewAction>(ViewState()) {

    data class ViewState(
        val loadingStatus: Int = 1,
        var orderList: ArrayList<OrderBean>? = null,
        val noMoreData: Boolean = false
    ) :
        com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class Loaded(val orderList: ArrayList<OrderBean>, val position: Int) : ViewAction()
        class LoadingChanged(val status: Int) : ViewAction()
    }

    fun getOrderList(orderType: Int, position: Int, cursor: String?) {
        viewModelScope.launch {

            when (val result = getOrderListCase.loadOrders(orderType, position, cursor)) {
                is GetOrderListCase.Result.Success -> {
                    // A null cursor marks a first page: with 20 orders held and 15 returned, the
                    // list is emptied and ends up holding just those 15.
                    if (cursor == null) {
                        state.orderList?.clear()
                    }
                    dispatch(ViewAction.Loaded(result.data, position))
                }
                is GetOrderListCase.Result.Error -> {
                    // Status 2 marks a failed load. Loaded sets 0 and markRefreshing sets 1.
                    dispatch(ViewAction.LoadingChanged(2))
                    handleApolloError.showError(result.message)
                }
            }

        }
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.Loaded -> {
                // Creates the list on the first load; later pages are appended to this same
                // instance.
                if (state.orderList == null) {
                    state.orderList = arrayListOf<OrderBean>()
                }
                state.orderList?.addAll(viewAction.orderList)
                // noMoreData is true only when the batch has fewer than 15 orders, so 7 returned
                // gives true and 15 returned gives false.
                state.copy(
                    noMoreData = viewAction.orderList.size < 15,
                    loadingStatus = 0,
                    orderList = state.orderList
                )
            }

            is ViewAction.LoadingChanged -> {
                state.copy(
                    loadingStatus = viewAction.status
                )
            }
        }
    }

    fun markRefreshing() {
        dispatch(ViewAction.LoadingChanged(1))
    }

    fun applyOrderChange(change: com.valdelor.shares.order.module.bean.OrderBean) {
        // Only the last order whose item id matches is removed, after the scan
        var matchIndex = -1
        // Orders whose orderItem is null are never matched. The removal edits the list in place
        // without a dispatch, so observers see it only at the next state change.
        state.orderList?.forEachIndexed { index, orderBean ->
            if (orderBean.orderItem != null) {
                if (orderBean.orderItem!!.id == change.orderItem?.id) {
                    matchIndex = index
                }
            }
        }
        if (matchIndex != -1) {
            state.orderList?.removeAt(matchIndex)
        }
    }
}
