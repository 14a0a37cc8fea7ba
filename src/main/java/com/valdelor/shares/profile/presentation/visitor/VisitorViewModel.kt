/*
 * Loads visitor records page by page through VisitorCase and publishes them as ViewState through a
 * reducer. loadVisitors runs the query in the view model scope, merges the result into the list
 * held by the current state, and dispatches Loaded. A failure shows the message and dispatches
 * status 2. The same ArrayList is mutated in place and passed back in each Loaded action, so it
 * keeps growing across pages until a call with a null cursor clears it.
 */
package com.valdelor.shares.profile.presentation.visitor

import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import app.graphql.VisitorRecordQuery
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.domain.usecase.VisitorCase
import java.util.ArrayList
import kotlinx.coroutines.launch

class VisitorViewModel(
    val navManager: NavHandler,
    private val visitorCase: VisitorCase,
    private val handleApolloError: ErrorHandler,
) : BaseViewModel<VisitorViewModel.ViewState, VisitorViewModel.ViewAction>(ViewState()) {

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class LoadingStatusChanged(val loadingStatus: Int) : ViewAction()
        class Loaded(
            val items: ArrayList<VisitorRecordQuery.VisitorRecord>?,
            val hasMore: Boolean,
        ) : ViewAction()
    }

    /**
     * loadingStatus starts at 1 (loading), becomes 0 after a successful load and 2 after a
     * failure; data stays null until the first successful page.
     */
    data class ViewState(
        val loadingStatus: Int = 1,
        var data: ArrayList<VisitorRecordQuery.VisitorRecord>? = null,
        val noMoreData: Boolean = false,
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.Loaded -> {
                // A successful load always resets the status to 0, and the short-page flag carried
                // as hasMore is stored as noMoreData.
                state.copy(
                    loadingStatus = 0,
                    data = viewAction.items,
                    noMoreData = viewAction.hasMore
                )
            }
            is ViewAction.LoadingStatusChanged -> {
                state.copy(loadingStatus = viewAction.loadingStatus)
            }
        }
    }

    fun startLoading() {
        dispatch(ViewAction.LoadingStatusChanged(1))
    }

    fun loadVisitors(viewerId: String, nextCursor: Any?) {
        viewModelScope.launch {

            val result = visitorCase.execute(viewerId, nextCursor)

            if (result is VisitorCase.Result.Success) {

                // A null cursor marks a refresh, so earlier items are dropped before the new page
                // is added; with a cursor, the page is appended to the existing items.
                if (nextCursor == null) {
                    state.data?.clear()
                }

                if (state.data == null) {
                    state.data = ArrayList()
                }

                // Null records are dropped before counting, so a page of 15 entries with one null
                // counts as 14 and stops paging.
                val items = result.data.viewer.visitorRecord.filterNotNull()
                state.data?.addAll(items)
                // A page shorter than 15 items means there is nothing more to load
                dispatch(ViewAction.Loaded(state.data, items.size < 15))

            } else if (result is VisitorCase.Result.Error) {
                // On failure the message is shown and the loading status is set to the error
                // value 2.
                handleApolloError.showError(result.msg)
                // data is left unchanged, so a failed load-more keeps the items already loaded.
                dispatch(ViewAction.LoadingStatusChanged(2))
            }
        }
    }

}
