/*
 * Loads invitation records through InvListCase page by page and publishes them as ViewState values
 * produced by reduce from two actions. getInvList runs the query in viewModelScope: a success
 * merges the page into the accumulated list and dispatches DataLoadedAction, while a failure
 * reports the message through the error handler and dispatches status 2. The fragment reads
 * loadingStatus to decide between its spinner and its error view.
 */
package com.valdelor.shares.profile.presentation.inv

import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import app.graphql.InvListQuery
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.profile.domain.usecase.InvListCase
import kotlinx.coroutines.launch

class InvViewModel(
    val navManager: NavHandler,
    private val getInvListCase: InvListCase,
    private val handleApolloError: ErrorHandler
) :
    BaseViewModel<InvViewModel.ViewState, InvViewModel.ViewAction>(ViewState()) {


    /**
     * Called before a retry so the fragment shows its spinner while the request runs.
     */
    fun setLoading() = dispatch(ViewAction.SetStatusAction(1))

    override fun onRefresh() {
        getInvList()
    }

    /**
     * A null cursor means a fresh first page and clears the accumulated list first; any other
     * value is forwarded to the use case and the result is appended.
     */
    fun getInvList(cursor: Int? = null) {
        viewModelScope.launch {
            when (val result = getInvListCase.execute(cursor)) {
                is InvListCase.Result.Success -> {
                    if (cursor == null) {
                        state.data?.clear()
                    }
                    // The list is created only on the first successful load, so data stays null
                    // until something has loaded.
                    if (state.data == null) state.data = ArrayList();
                    state.data?.addAll(result.data.viewerInvites)

                    // Missing totals become 0 here, and a page shorter than 15 entries marks the
                    // end: 9 entries sets noMoreData to true, which stops further load-more.
                    dispatch(
                        ViewAction.DataLoadedAction(

                            state.data,
                            result.data.viewerInviteUserGiveCoin,
                            result.data.viewerInvitedGiveCoin ?: 0,
                            result.data.viewerInvitedUsersCount ?: 0,
                            result.data.viewerInvites.size < 15
                        )
                    )
                }

                is InvListCase.Result.Error -> {
                    handleApolloError.showError(result.msg)
                    // Only the status changes on failure, so a list already loaded stays in the
                    // state.
                    dispatch(ViewAction.SetStatusAction(2))
                }

            }
        }
    }

    /**
     * Each action yields a copy of the current state, and a successful load also resets
     * loadingStatus to 0.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.SetStatusAction -> state.copy(loadingStatus = viewAction.status)
            is ViewAction.DataLoadedAction -> state.copy(
                data = viewAction.data,
                viewerInvitedUsersCount = viewAction.viewerInvitedUsersCount,
                viewerInvitedGiveCoin = viewAction.viewerInvitedGiveCoin,
                viewerInviteUserGiveCoin = viewAction.viewerInviteUserGiveCoin,
                loadingStatus = 0,
                noMoreData = viewAction.noMoreData
            )
        }
    }


    /**
     * getInvList fills data in place before dispatching, so the old and new states hold the same
     * list object.
     */
    data class ViewState(
        // 1: loading, 0: loaded, 2: error
        val loadingStatus: Int = 1,
        val viewerInviteUserGiveCoin: Int? = null,
        val viewerInvitedGiveCoin: Int? = null,
        val viewerInvitedUsersCount: Int? = null,
        var data: ArrayList<InvListQuery.ViewerInvite>? = null,
        val noMoreData: Boolean = false

    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class SetStatusAction(val status: Int) : ViewAction()
        class DataLoadedAction(
            val data: ArrayList<InvListQuery.ViewerInvite>?,
            val viewerInviteUserGiveCoin: Int,
            val viewerInvitedGiveCoin: Int,
            val viewerInvitedUsersCount: Int,
            val noMoreData: Boolean
        ) : ViewAction()
    }
}
