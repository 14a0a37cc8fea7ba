/*
 * Fetches the wealth history counts for the account detail screen and holds the latest result in
 * its state. getWealthHistoriesCount runs the use case in viewModelScope. On success it dispatches
 * Loaded so that reduce stores the data, and errors are shown through the error handler.
 */
package com.valdelor.shares.profile.presentation.account.detail

import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import app.graphql.WealthHistoriesCountQuery
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.domain.usecase.GetAccountDetailCase
import kotlinx.coroutines.launch

class AccountDetailViewModel(
    private val navManager: NavHandler,
    private val getAccountDetailCase: GetAccountDetailCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<AccountDetailViewModel.ViewState,
        AccountDetailViewModel.ViewAction>(initialState = ViewState()) {
    /**
     * Exposes the navigation handler so the fragment can pop the back stack from its toolbar.
     */
    fun getNavManager() = navManager

    fun getWealthHistoriesCount() {
        viewModelScope.launch {
            val res = getAccountDetailCase.getWealthHistoriesCount()
            if (res is GetAccountDetailCase.Result.WealthHistoriesCountSuccess) {
                // Any result other than the count success or Error is ignored and leaves the state
                // unchanged.
                dispatch(ViewAction.Loaded(res.data))
            } else if (res is GetAccountDetailCase.Result.Error) {
                handleApolloError.showError(res.msg)
            }
        }
    }
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.Loaded -> {
                state.copy(wealthHistoriesCount = viewAction.data)
            }
        }
    }
    data class ViewState(
            val wealthHistoriesCount: WealthHistoriesCountQuery.Data? = null) :
            com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class Loaded(val data: WealthHistoriesCountQuery.Data) :
                ViewAction()
    }
}
