/*
 * Loads recommended users through GetRecommendUserListCase, caches the response and shows it nine
 * users at a time. A refresh resets to page 0 from the cache and queries only while nothing is
 * cached, and nextPage steps through the cached list. Every result goes through dispatch as a
 * ViewAction, and reduce turns it into the next ViewState. There loadingStatus starts at 1,
 * becomes 0 on a load, and takes the error code, here 2, on failure.
 */
package com.valdelor.shares.home.presentation.home.dialog

import androidx.lifecycle.viewModelScope
import app.graphql.RecomUserQuery
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.home.domain.usecase.GetRecommendUserListCase
import kotlinx.coroutines.launch

class RecommendViewModel(
    private val navManager: NavHandler,
    private val getRecommendUserListCase: GetRecommendUserListCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<RecommendViewModel.ViewState, RecommendViewModel.ViewAction>(ViewState()) {

    data class ViewState(
        val loadingStatus: Int = 1,
        val userList: List<RecomUserQuery.RecomUser>? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class UsersLoaded(val userList: List<RecomUserQuery.RecomUser>) : ViewAction()
        class ErrorAction(val errorCode: Int) : ViewAction()
    }

    var page = 0

    /**
     * Once set, this response is never cleared here, so later refreshes reuse it rather than query
     * again.
     */
    private var recommendResult: RecomUserQuery.Data? = null

    override fun onRefresh() {
        loadRecommendUsers()
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.UsersLoaded -> {
                state.copy(loadingStatus = 0, userList = viewAction.userList)
            }

            is ViewAction.ErrorAction -> {
                // A failure keeps the previous userList and changes only loadingStatus.
                state.copy(loadingStatus = viewAction.errorCode)
            }
        }
    }

    private fun loadRecommendUsers() {
        if (recommendResult != null) {
            page = 0
            // With 20 users, page 0 gives subList(0, 9). minOf clamps both ends, so 4 users give
            // subList(0, 4) and the call never goes out of range.
            dispatch(ViewAction.UsersLoaded(recommendResult!!.recomUser.run { subList(minOf(page * 9, size), minOf((page + 1) * 9, size)) }))
        } else {
            viewModelScope.launch {
                // The query runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared.
                val result = getRecommendUserListCase.execute()
                when (result) {
                    is GetRecommendUserListCase.Result.Success -> {
                        page = 0
                        recommendResult = result.data
                        dispatch(
                            ViewAction.UsersLoaded(
                                recommendResult!!.recomUser.run {
                                    subList(minOf(page * 9, size), minOf((page + 1) * 9, size))
                                }
                            )
                        )
                    }

                    is GetRecommendUserListCase.Result.Error -> {
                        // Errors show the message and the failed status 2. recommendResult stays
                        // null, so the next refresh queries again.
                        handleApolloError.showError(result.msg)
                        dispatch(ViewAction.ErrorAction(2))
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a successful load. It cycles pages 0 to 4, the first 45 users, and wraps
     * from 4 back to 0; a page past the users the server sent is empty.
     */
    fun nextPage() {
        if (recommendResult == null) return
        page++
        if (page == 5) {
            page = 0
        }

        // With 20 users, page 2 gives subList(18, 20), a last page of only two users.
        dispatch(
            ViewAction.UsersLoaded(
                recommendResult!!.recomUser.run {
                    subList(minOf(page * 9, size), minOf((page + 1) * 9, size))
                }
            )
        )
    }

}
