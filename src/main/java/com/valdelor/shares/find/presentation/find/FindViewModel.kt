/*
 * Loads the two rankings once per getUserRank call and folds the outcome into a ViewState through
 * reduce: a success stores the rank and marks it loaded, and a failure shows the error message and
 * marks it failed. The state starts as loading with no rank, so observers see status 1 until the
 * use case returns.
 */
package com.valdelor.shares.find.presentation.find

import androidx.lifecycle.viewModelScope
import app.graphql.UserRankQuery
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.find.domain.usecase.RankUserCase
import kotlinx.coroutines.launch

/**
 * The find tab: its entries and the two rankings, who received (charm) and who spent (wealth)
 * the most coins.
 */
class FindViewModel(
    val navManager: NavHandler,
    private val rankUserCase: RankUserCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<FindViewModel.ViewState, FindViewModel.ViewAction>(ViewState()) {

    data class ViewState(
        // 0 = loaded, 1 = loading, 2 = failed
        val loadingStatus: Int = 1,
        val userRank: UserRankQuery.UserRank? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class RankLoaded(val userRank: UserRankQuery.UserRank) : ViewAction()
        class LoadingChanged(val loadingStatus: Int) : ViewAction()
    }

    /**
     * Runs in viewModelScope, so the request ends when the view model is cleared. Each call starts
     * its own request and leaves the current status as it is until the result arrives.
     */
    fun getUserRank() {
        viewModelScope.launch {
            when (val result = rankUserCase.execute()) {
                is RankUserCase.Result.Success -> dispatch(ViewAction.RankLoaded(result.data.userRank))
                is RankUserCase.Result.Error -> {
                    handleApolloError.showError(result.msg)
                    dispatch(ViewAction.LoadingChanged(2))
                }
            }
        }
    }

    /**
     * A failure keeps any rank already loaded, because LoadingChanged copies only the status.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.RankLoaded -> state.copy(loadingStatus = 0, userRank = viewAction.userRank)
        is ViewAction.LoadingChanged -> state.copy(loadingStatus = viewAction.loadingStatus)
    }
}
