/*
 * Keeps the paged red bag list for the screen. `startLoading` sets the loading flag,
 * `getRedBagList` fetches a page through the use case, and the reducer appends that page to the
 * accumulated list and clears the flag. Error results go to the error handler. Any other result
 * dispatches nothing, so the loading flag stays set.
 */
package com.valdelor.shares.app.presentation.redbag.list

import androidx.lifecycle.viewModelScope
import app.graphql.RedBagListQuery
import app.graphql.fragments.RedBagFragment
import app.ui.nav.NavHandler
import com.valdelor.apollo.type.AudienceType
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetRedBagCase
import com.apollographql.apollo.api.Input
import kotlinx.coroutines.launch

class RedBagListViewModel(
    val navManager: NavHandler,
    private val getRedBagCase: GetRedBagCase,
    private val handleApolloError: ErrorHandler
) :
    BaseViewModel<RedBagListViewModel.ViewState, RedBagListViewModel.ViewAction>(
        ViewState()
    ) {
    /**
     * `redBagList` is a var holding a mutable list that is changed in place. `copy` is shallow, so
     * every later state shares the same ArrayList instance.
     */
    data class ViewState(
        // 1 while loading, 0 once a page has arrived
        val loadingStatus: Int = 1,
        var redBagList: ArrayList<RedBagFragment>? = null,
        val redBagListNoMoreData: Boolean = false
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class RedBagListLoaded(val data: RedBagListQuery.RedBagListData) : ViewAction()
        class LoadingStatusChanged(val loadingStatus: Int) : ViewAction()
    }

    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.RedBagListLoaded -> {
            // The list is created lazily on the first page, so it stays null until a load
            // succeeds.
            if (state.redBagList == null)
                state.redBagList = ArrayList()
            // Each entry is appended to the shared list. A page of 15 items leaves more data
            // expected, while a page of 9, or of 0, marks the end.
            viewAction.data.hongbaoFindMnay.forEach { i ->
                state.redBagList?.add(i.fragments.redBag)
            }
            // a page with fewer than 15 entries is the last one
            state.copy(
                loadingStatus = 0,
                redBagList = state.redBagList,
                redBagListNoMoreData = viewAction.data.hongbaoFindMnay.size < 15
            )
        }
        is ViewAction.LoadingStatusChanged -> state.copy(
            loadingStatus = viewAction.loadingStatus
        )
    }

    fun startLoading() = dispatch(ViewAction.LoadingStatusChanged(1))

    /**
     * A null cursor requests the first page. Any other value continues from that cursor.
     */
    fun getRedBagList(cursor: String?, allowType: Input<List<AudienceType>>) {
        viewModelScope.launch {
            val result = getRedBagCase.redBagList(find = cursor, allowedTypes = allowType)
            when (result) {
                is GetRedBagCase.Result.RedBagListSuccess -> {
                    // The old list is cleared before the dispatch, so a refresh replaces the
                    // content instead of appending to it. A null list is skipped, and the reducer
                    // creates it.
                    if (cursor == null)
                        state.redBagList?.clear()
                    dispatch(ViewAction.RedBagListLoaded(result.data))
                }
                is GetRedBagCase.Result.Error -> handleApolloError.showError(result.msg)
                else -> {}
            }
        }
    }
}
