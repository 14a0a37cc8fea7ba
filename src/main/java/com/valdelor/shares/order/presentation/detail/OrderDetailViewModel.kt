/*
 * Loads one order and splits its registrations into selected and pending lists for the detail
 * screen. getOrderDetail records the requested id, runs the use case in viewModelScope, and routes
 * success to handleOrder and errors to the error handler. handleOrder ignores results for any id
 * other than the latest requested one, rebuilds the lists, and dispatches OrderLoaded. reduce
 * turns OrderLoaded into loadingStatus 0 plus the new order. The registration lists and
 * selectedRegistration are plain mutable fields kept outside ViewState.
 */
package com.valdelor.shares.order.presentation.detail

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.order.domain.cases.GetOrderDetailCase
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.module.bean.RegistrationBean
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch

class OrderDetailViewModel(
    val navManager: NavHandler,
    private val getOrderDetailCase: GetOrderDetailCase,
    private val handleApolloError: ErrorHandler,
) : BaseViewModel<OrderDetailViewModel.ViewState, OrderDetailViewModel.ViewAction>(OrderDetailViewModel.ViewState()) {
    /**
     * loadingStatus starts at 1, becomes 0 when an order loads and 2 when a request fails.
     */
    data class ViewState(
        val loadingStatus: Int = 1,
        val order: OrderBean? = null,
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class OrderLoaded(val order: OrderBean?) : ViewAction()
        class LoadingChanged(val loadingStatus: Int) : ViewAction()
    }

    /**
     * LoadingChanged changes only the status and keeps any order already shown.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadingChanged -> state.copy(loadingStatus = viewAction.loadingStatus)
            is ViewAction.OrderLoaded -> state.copy(
                loadingStatus = 0,
                order = viewAction.order
            )
        }
    }

    /**
     * Only getOrderDetail sets this; while it is still null, handleOrder takes the else branch
     * without any id check.
     */
    private var currentOrderId: String? = null
    val currentOrderItem get() = state.order?.orderItem
    val currentDatingItem get() = state.order?.datingItem
    var selectedRegistration: RegistrationBean? = null
    val pendingRegistrations = arrayListOf<RegistrationBean>()
    val selectedRegistrations = arrayListOf<RegistrationBean>()

    fun handleOrder(order: OrderBean?) {
        // The shared loading dialog is hidden on every call, before any early return.
        LoadingDialogManager.loadingState.value = false
        if (currentOrderId != null) {
            // The id comes from orderItem first, then datingItem; when neither is present,
            // including a null order, the screen pops instead.
            val orderID =
                order?.orderItem?.id ?: order?.datingItem?.id ?: if (currentOrderId !=
                    null
                ) {
                    // No id came back: the order has been deleted
                    ToastUtils.showShort("该订单已删除")
                    navManager.popBackStack()
                    return
                } else null
            // Guards against stale replies: after requests for "A" then "B", the reply for "A"
            // arrives while the current id is "B" and is dropped.
            if (currentOrderId != orderID) return
            // Everything is cleared before rebuilding, so repeated loads do not duplicate entries.
            selectedRegistration = null
            pendingRegistrations.clear()
            selectedRegistrations.clear()
            order?.orderItem?.registrations?.forEach {
                // selectedRegistration ends as the last registration whose user has asViewer1 set,
                // while each registration goes into exactly one list depending on selected.
                if (it.user.asViewer1 != null) {
                    selectedRegistration = RegistrationBean(it)
                }
                if (it.selected) {
                    selectedRegistrations.add(RegistrationBean(it))
                } else {
                    pendingRegistrations.add(RegistrationBean(it))
                }
            }
            // Dating registrations count as selected when selectedAt is non-null; because they run
            // after order registrations, a match here overrides selectedRegistration.
            order?.datingItem?.registrations?.forEach {
                if (it.user.asViewer != null) {
                    selectedRegistration = RegistrationBean(datingData = it)
                }
                if (it.selectedAt != null) {
                    selectedRegistrations.add(RegistrationBean(datingData = it))
                } else {
                    pendingRegistrations.add(RegistrationBean(datingData = it))
                }
            }
            if (order != null) {
                dispatch(ViewAction.OrderLoaded(order))
            }
        } else {
            // Without a current id, the lists are rebuilt with no pop or id check, and
            // selectedRegistration is left as it was.
            pendingRegistrations.clear()
            selectedRegistrations.clear()
            order?.orderItem?.registrations?.forEach {
                if (it.selected) {
                    selectedRegistrations.add(RegistrationBean(it))
                } else {
                    pendingRegistrations.add(RegistrationBean(it))
                }
            }
            order?.datingItem?.registrations?.forEach {
                if (it.selectedAt != null) {
                    selectedRegistrations.add(RegistrationBean(datingData = it))
                } else {
                    pendingRegistrations.add(RegistrationBean(datingData = it))
                }
            }
            if (order != null) {
                dispatch(ViewAction.OrderLoaded(order))
            }
        }
    }


    fun getOrderDetail(
        orderId: String?,
    ) {
        // A null id returns before currentOrderId changes, so an earlier request stays current.
        if (orderId == null) return
        currentOrderId = orderId
        viewModelScope.launch {
            when (val result = getOrderDetailCase.execute(orderId, false)) {
                is GetOrderDetailCase.Result.Success -> handleOrder(result.data)
                is GetOrderDetailCase.Result.Error -> {
                    // Errors from superseded requests are dropped, so they cannot show a message
                    // or set status 2 over a newer load.
                    if (orderId != currentOrderId) return@launch
                    handleApolloError.showError(result.msg)
                    dispatch(ViewAction.LoadingChanged(2))
                }
            }
        }
    }
}
