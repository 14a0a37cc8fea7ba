/*
 * Loads the viewer's blacklist page by page and blocks or unblocks users, keeping one mutable user
 * list inside the view state. blacklistQuery calls the use case; on success it dispatches Loaded,
 * and reduce appends that page to the list and works out whether more pages exist. joinBlack runs
 * the mutation while the global loading dialog shows, then posts the response to the caller's
 * LiveData. It also copies the change into both the state list and the IM SDK blacklist. Both
 * paths change the list in place, and reduce copies the state around the same list reference.
 */
package com.valdelor.shares.profile.presentation.black

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.nav.NavHandler
import app.graphql.BlacklistMutation
import app.graphql.MyBlacklistQuery
import app.graphql.fragments.UserItem
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.base.presentation.viewmodel.ViewAction
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.mutation.UserMutate
import com.valdelor.shares.app.domain.usecase.GetViewerInfoCase
import com.valdelor.shares.app.domain.usecase.GetViewerInfoCase.ViewerInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.launch

/**
 * 黑名单
 */
class BlackViewModel(
    val navManager: NavHandler,
    private val getViewerInfoCase: GetViewerInfoCase,
    private val userMutate: UserMutate,
    private val handleApolloError: ErrorHandler,
) :
    BaseViewModel<BlackViewModel.ViewState, BlackViewModel.BlackViewAction>(ViewState()) {

    //黑名单分页
    fun blacklistQuery(last: String? = null) {
        viewModelScope.launch {
            when (val result = getViewerInfoCase.blacklistQuery(last)) {
                is ViewerInfoResult.BlacklistQuerySuccess -> {
                    // A null cursor means a first or refresh load, so the old list is emptied
                    // before the new page is appended; if the list is still null nothing happens
                    // here and reduce creates it.
                    last ?: state.blackList?.clear()
                    dispatch(BlackViewAction.Loaded(result.data))
                }
                is ViewerInfoResult.Error -> {
                    handleApolloError.showError(result.msg)
                    // Status 2 marks an error; the fragment shows its error view for it only while
                    // no list has loaded.
                    dispatch(BlackViewAction.LoadingChanged(2))
                }
                else -> {}
            }
        }
    }

    /**
     * 加入或移出黑名单
     */
    fun joinBlack(
        uid: String,
        join: Boolean,
        result: MutableLiveData<BlacklistMutation.Data>?
    ): MutableLiveData<BlacklistMutation.Data>? {
        // The coroutine runs after this method has already returned the same LiveData, so its
        // value arrives later.
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true

            val mutateResult = userMutate.joinBlack(uid, join)

            LoadingDialogManager.loadingState.value = false

            when (mutateResult) {
                is UserMutate.Result.JoinBlack -> {
                    result?.value = mutateResult.joinBlack
                    val callback = FriendOperationCallback()
                    // The response may carry a joined user, a removed id, or both; each part that
                    // is present updates the local list and the IM SDK blacklist.
                    mutateResult.joinBlack.viewer.blacklist.join?.by?.fragments?.userItem?.let {
                        state.blackList?.add(it)
                        V2TIMManager.getFriendshipManager().addToBlackList(listOf(it.id), callback)
                    }

                    mutateResult.joinBlack.viewer.blacklist.remove?.byId?.let {
                        V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(it), callback)
                        // Falls back to -1 when the list is null or holds no user with that id, so
                        // nothing is removed.
                        val removeIndex = state.blackList?.indexOfLast { item -> item.id == it } ?: -1
                        if (removeIndex != -1) {
                            state.blackList?.removeAt(removeIndex)
                        }
                    }
                }
                is UserMutate.Result.Error -> handleApolloError.showError(mutateResult.msg)
                else -> {}
            }
        }
        return result
    }


    // loadingStatus：0 空闲，1 加载中，2 出错
    data class ViewState(
        val loadingStatus: Int = 1,
        var blackList: ArrayList<UserItem>? = null,
        val noMoreData: Boolean = false
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class BlackViewAction : ViewAction {
        class Loaded(val data: MyBlacklistQuery.Data) : BlackViewAction()
        class LoadingChanged(val status: Int) : BlackViewAction()
    }

    /**
     * Loaded appends to the existing list object rather than replacing it, so earlier pages stay
     * in place.
     */
    override fun reduce(viewAction: BlackViewAction): ViewState {
        when (viewAction) {
            is BlackViewAction.Loaded -> {
                if (state.blackList == null) {
                    state.blackList = ArrayList()
                }
                viewAction.data.viewer.blacklist.forEach {
                    // Entries without a user fragment are skipped, but they still count in the
                    // page size used for noMoreData.
                    it?.by?.fragments?.userItem?.let { item -> state.blackList?.add(item) }
                }
                // 每页 15 条，不足一页即没有更多
                return state.copy(
                    loadingStatus = 0,
                    noMoreData = viewAction.data.viewer.blacklist.size < 15,
                    blackList = state.blackList,
                )
            }
            is BlackViewAction.LoadingChanged -> {
                // Only the status changes; the list and noMoreData carry over.
                return state.copy(loadingStatus = viewAction.status)
            }
        }
    }

    /**
     * 开始加载
     */
    fun startLoading() = dispatch(BlackViewAction.LoadingChanged(1))

}
