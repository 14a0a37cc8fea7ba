/*
 * Drives a search screen: onRefresh fetches hot words, and searchUserList loads pages of users.
 * Each result becomes a SearchViewAction passed to dispatch, and reduce builds the next ViewState
 * from the current one. A null region marks a fresh search: it shows loading status 1 and empties
 * the accumulated list before the new users are appended. Errors go to the error handler.
 */
package com.valdelor.shares.home.presentation.search

import androidx.lifecycle.viewModelScope
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.base.presentation.viewmodel.BaseViewState
import com.valdelor.common.base.presentation.viewmodel.ViewAction
import com.valdelor.common.meett.data.model.HomeItem
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.home.domain.usecase.GetHomeUserListCase
import com.valdelor.shares.home.domain.usecase.GetSearchHotWordsCase
import app.graphql.HomeUsersQuery
import app.graphql.SearchHotWordsQuery
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch

class SearchViewModel(
    val navManager: NavHandler,
    private val getHomeUserListCase: GetHomeUserListCase,
    private val getSearchHotWordsCase: GetSearchHotWordsCase,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<SearchViewModel.ViewState, SearchViewModel.SearchViewAction>(
    ViewState()
) {

    override fun onRefresh() {
        getSearchHotWords()
    }

    sealed class SearchViewAction : ViewAction {
        class LoadingStatusChanged(val loadingStatus: Int) : SearchViewAction()
        class HotWordsLoaded(val hotWords: SearchHotWordsQuery.Data) : SearchViewAction()
        class UserListLoaded(val userList: HomeUsersQuery.Data) : SearchViewAction()
    }

    /**
     * userList is a var holding one mutable list that copy passes along unchanged, so reduce
     * appends into the same list instance that earlier states also reference.
     */
    data class ViewState(
        val loadingStatus: Int = 0,
        val isLoading: Boolean = true,
        val hotWords: SearchHotWordsQuery.Data? = null,
        var userList: ArrayList<HomeItem>? = null,
        val noMoreData: Boolean = false,
    ) : BaseViewState

    override fun reduce(viewAction: SearchViewAction): ViewState {
        return when (viewAction) {
            is SearchViewAction.LoadingStatusChanged -> state.copy(
                loadingStatus = viewAction.loadingStatus
            )
            is SearchViewAction.HotWordsLoaded -> state.copy(
                loadingStatus = 0,
                hotWords = viewAction.hotWords,
            )
            is SearchViewAction.UserListLoaded -> {
                // Fewer than 10 entries in a page sets noMoreData; for example, 7 results set it
                // true, while 10 leave it false so another page can be requested. The count is the
                // raw size, including entries skipped below.
                val noMoreData = viewAction.userList.user.findMany.size < 10
                if (state.userList == null) {
                    state.userList = arrayListOf()
                }
                viewAction.userList.user.findMany.forEach {
                    // Entries without a userItem fragment are skipped rather than added as empty
                    // items.
                    val userItem = it?.fragments?.userItem ?: return@forEach
                    state.userList?.add(HomeItem(userItem))
                }
                state.copy(
                    loadingStatus = 0,
                    isLoading = false,
                    userList = state.userList,
                    noMoreData = noMoreData
                )
            }
        }
    }

    fun searchUserList(
        region: String?,
        cursor: String?,
    ) {
        viewModelScope.launch {
            // Only a fresh search (null region) shows loading status 1; paged loads keep the
            // current status.
            if (region == null) {
                dispatch(SearchViewAction.LoadingStatusChanged(1))
            }
            val result = getHomeUserListCase.execute(
                0,
                region,
                cursor,
                null,
                null,
            )
            when (result) {
                is GetHomeUserListCase.Result.Success -> {
                    // A fresh search replaces the previously loaded users
                    if (region == null) {
                        // Clearing before dispatch lets reduce append the new page onto an empty
                        // list instead of onto the old results.
                        state.userList?.clear()
                    }
                    dispatch(
                        SearchViewAction.UserListLoaded(result.data)
                    )
                }
                is GetHomeUserListCase.Result.Error -> {
                    // On failure, only loadingStatus is reset to 0; isLoading and the existing
                    // list keep their values.
                    dispatch(SearchViewAction.LoadingStatusChanged(0))
                    handleApolloError.showError(result.msg)
                }
            }
        }
    }

    private fun getSearchHotWords() {
        viewModelScope.launch {
            when (val result = getSearchHotWordsCase.execute()) {
                is GetSearchHotWordsCase.Result.Success -> {
                    dispatch(
                        SearchViewAction.HotWordsLoaded(result.data)
                    )
                }
                is GetSearchHotWordsCase.Result.Error -> {
                    // A failure only shows the message; previously loaded hot words and
                    // loadingStatus stay as they were.
                    handleApolloError.showError(result.msg)
                }
            }
        }
    }
}
