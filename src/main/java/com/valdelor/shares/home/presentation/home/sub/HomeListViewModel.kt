/*
 * Keeps a paged list of home users: fetchHomeUsers runs GetHomeUserListCase in viewModelScope and
 * dispatches actions that reduce folds into ViewState. A call without a cursor starts over, while
 * a call with a cursor appends the next page. reduce adds to and removes from the one userList
 * object in place, and each copied state carries that same list.
 */
package com.valdelor.shares.home.presentation.home.sub

import androidx.lifecycle.viewModelScope
import app.graphql.HomeUsersQuery
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.common.meett.data.model.HomeItem
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.home.domain.usecase.GetHomeUserListCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeListViewModel(
  private val navManager: NavHandler,
  private val getHomeUserListCase: GetHomeUserListCase,
  private val handleApolloError: ErrorHandler
) : BaseViewModel<HomeListViewModel.ViewState, HomeListViewModel.ViewAction>(ViewState()) {

  sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
    class LoadingStatusChanged(val loadingStatus: Int): ViewAction()
    class UserListLoaded(val userList: HomeUsersQuery.Data): ViewAction()
    class RemoveUser(val uid: String): ViewAction()
  }

  data class ViewState(
    val loadingStatus: Int = 1,
    var userList: ArrayList<HomeItem>? = null,
    val noMoreData: Boolean = false
  ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

  fun startLoading() {
    dispatch(HomeListViewModel.ViewAction.LoadingStatusChanged(1))
  }

  fun removeUser(uid: String?) {
    if (uid == null) {
      return
    }
    dispatch(HomeListViewModel.ViewAction.RemoveUser(uid))
  }

  /** The fetch in flight; a first page replaces it, so an older answer cannot land over the newer list. */
  private var loading: Job? = null

  fun fetchHomeUsers(type: Int, addressCode: String?, filter: Filter?, cursor: String? = null) {
    LogUtils.dTag("filter", filter)
    // The address code only applies to list type 2
    val addressCode = if (type == 2) addressCode else null
    // Only a first-page call cancels. A cursor call leaves the earlier job running, though
    // `loading` then points to the new one.
    if (cursor == null) loading?.cancel()
    loading = viewModelScope.launch {
      when (val result = getHomeUserListCase.execute(type, cursor, null, addressCode, filter)) {
        is GetHomeUserListCase.Result.Success -> {
          // The old rows are cleared only once the new first page has arrived, so they stay in
          // state while the refresh runs.
          if(cursor == null) state.userList?.clear()
          dispatch(ViewAction.UserListLoaded(result.data))
        }
        is GetHomeUserListCase.Result.Error -> {
          handleApolloError.showError(result.msg)
          // An error sets loading status 2. A success ends at 0 through reduce.
          dispatch(ViewAction.LoadingStatusChanged(2))
        }
      }
    }
  }

  fun getNavManager(): NavHandler = navManager

  override fun reduce(viewAction: ViewAction): ViewState {
    return when (viewAction) {
      is ViewAction.LoadingStatusChanged -> {
        state.copy(
          loadingStatus = viewAction.loadingStatus
        )
      }
      is ViewAction.UserListLoaded -> {
        if(state.userList == null) {
          state.userList = ArrayList()
        }
        val items = viewAction.userList.user.findMany
        // A short page ends paging: 7 items give noMoreData true, and 10 give false. Entries
        // without a userItem fragment still count toward the size but are not added.
        val noMoreData = items.size < 10
        items.forEach {
          it?.fragments?.userItem?.let { userItem ->
            state.userList?.add(HomeItem(userItem))
          }
        }
        state.copy(
          loadingStatus = 0,
          userList = state.userList,
          noMoreData = noMoreData
        )
      }
      is ViewAction.RemoveUser -> {
        val userList = state.userList
        // Only the last entry with that id is removed. A null list or no match gives -1 and leaves
        // the list unchanged, and noMoreData carries over through copy.
        val removeIndex = userList?.indexOfLast { it.userItem.id == viewAction.uid } ?: -1
        if (removeIndex != -1) {
          userList?.removeAt(removeIndex)
        }
        state.copy(
          loadingStatus = 0,
          userList = userList
        )
      }
    }
  }
}
