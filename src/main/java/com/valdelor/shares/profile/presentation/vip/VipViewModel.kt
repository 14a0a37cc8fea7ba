/*
 * Loads VIP info through VipCase on refresh and reduces a successful result into ViewState, while
 * failures go to the ErrorHandler instead. The fragments observe liveState and use navManager
 * directly for navigation.
 */
package com.valdelor.shares.profile.presentation.vip

import androidx.lifecycle.viewModelScope
import com.valdelor.common.base.presentation.navigation.NavManager
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import app.graphql.VipInfoQuery
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.domain.usecase.VipCase
import kotlinx.coroutines.launch

class VipViewModel(
    val navManager: NavManager,
    private val vipCase: VipCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<VipViewModel.ViewState, VipViewModel.ViewAction>(ViewState()) {

    data class ViewState(
        val isLoading: Boolean = true,
        val data: VipInfoQuery.Data? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class DataLoaded(val data: VipInfoQuery.Data) : ViewAction()
    }

    /**
     * Runs in viewModelScope, so the query is cancelled if the view model is cleared; on error a
     * message is shown but the state is not touched.
     */
    private fun vipInfoQuery() {
        viewModelScope.launch {
            when (val result = vipCase.execute()) {
                is VipCase.Result.Success -> dispatch(ViewAction.DataLoaded(result.data))
                is VipCase.Result.Error -> handleApolloError.showError(result.msg)
            }
        }
    }

    override fun onRefresh() {
        vipInfoQuery()
    }

    /**
     * The only action sets isLoading to false and stores the data, keeping the other fields from
     * the current state.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.DataLoaded -> state.copy(isLoading = false, data = viewAction.data)
        }
    }
}
