/*
 * Loads an account's wealth history page by page and keeps the entries in one growing list.
 * accountDetailQuery fetches through the use case and dispatches the page to reduce, which appends
 * it and decides whether more pages remain. Errors go to the error handler instead.
 */
package com.valdelor.shares.profile.presentation.account.detail

import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import app.graphql.AccountDetailQuery
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.domain.usecase.GetAccountDetailCase
import kotlinx.coroutines.launch

class AccountDetailSubViewModel(
    private val navManager: NavHandler,
    private val getAccountDetailCase: GetAccountDetailCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<AccountDetailSubViewModel.ViewState,
        AccountDetailSubViewModel.ViewAction>(initialState = ViewState()) {
    fun accountDetailQuery(type: Int, cursor: String? = null) {
        viewModelScope.launch {
            val res = getAccountDetailCase.execute(type, cursor)
            if (res is GetAccountDetailCase.Result.Success) {
                // A null cursor means a first load, so earlier entries are dropped before the new
                // page is appended; a later page keeps them.
                if (cursor == null) {
                    state.accountList.clear()
                }
                dispatch(ViewAction.LoadedAccounts(res.data.viewer.wealthHistories,type))
            } else if (res is GetAccountDetailCase.Result.Error) {
                handleApolloError.showError(res.msg)
            }
        }
    }
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadedAccounts -> {
                // Null entries are skipped, but they still count toward data.size below.
                viewAction.data.forEach {
                    it?.apply {
                        state.accountList.add(this)
                    }
                }
                state.copy(
                        accountList = state.accountList,
                        noMoreData = viewAction.data.size < 15
                )
            }
        }
    }
    data class ViewState(
            val accountList: ArrayList<AccountDetailQuery.WealthHistory> = arrayListOf(),
            val noMoreData: Boolean = false
    ) :
            com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class LoadedAccounts(val data: List<AccountDetailQuery.WealthHistory?>,
        private val type:Int
        ) :
                ViewAction()
    }
}
