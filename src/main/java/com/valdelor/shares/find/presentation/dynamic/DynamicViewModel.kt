/*
 * Loads a paged list of feed items into view state and runs like, comment and delete mutations
 * against them. List loading goes through a use case. Each success becomes a DynamicListLoaded
 * action, and reduce appends its items to a mutable list shared through state. A null cursor marks
 * a first page, so the list is cleared before the append. Each mutation method returns a new
 * LiveData that receives the updated item or id when its coroutine finishes. Errors go to the
 * error handler and leave that LiveData without a value.
 */
package com.valdelor.shares.find.presentation.dynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.DynamicCircleListQuery
import app.graphql.fragments.DynamicItem
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.find.domain.mutate.DynamicMutate
import com.valdelor.shares.find.domain.usecase.DynamicListCase
import kotlinx.coroutines.launch

class DynamicViewModel(
    val navManager: NavHandler,
    private val getDynamicListCase: DynamicListCase,
    private val dyneMicMutate: DynamicMutate,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<DynamicViewModel.ViewState, DynamicViewModel.ViewAction>(ViewState()) {

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class DynamicListLoaded(val dynamicList: DynamicCircleListQuery.Data) : ViewAction()
        class LoadingChanged(val loadingStatus: Int) : ViewAction()
    }

    /**
     * dynamicList is a var holding one ArrayList that is mutated in place and carried into every
     * copy, so copies share the same list instance.
     */
    data class ViewState(
        // 0 = loaded, 1 = loading, 2 = failed
        val loadingStatus: Int = 1,
        val noMoreData: Boolean = false,
        var dynamicList: ArrayList<com.valdelor.shares.find.presentation.dynamic.adapter.DynamicItemAdapter.Item>? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState


    fun getDynamicList(
        where: String? = null,
        cursor: String? = null,
        onlyOwn: Boolean = false,
        take: Int = 15,
        filter: Filter? = null
    ) {

        viewModelScope.launch {
            val res = getDynamicListCase.execute(where, onlyOwn, cursor, take, filter)

            if (res is DynamicListCase.Result.Success) {
                // A null cursor means a first page or refresh, so old items are cleared before
                // dispatch and the reducer appends the new page to an empty list.
                if (cursor == null) {
                    state.dynamicList?.clear()
                }

                dispatch(ViewAction.DynamicListLoaded(res.data))
            } else if (res is DynamicListCase.Result.Error) {
                handleApolloError.showError(res.msg)
                // Status 2 marks the failure, and the existing list is left untouched.
                dispatch(ViewAction.LoadingChanged(2))
            }
        }
    }

    fun startLoading(){
        dispatch(ViewAction.LoadingChanged(1))
    }

    /**
     * A new LiveData is returned on each call, and it only gets a value on LikeSuccess, so on
     * Error observers see nothing.
     */
    fun likeDynamic(momentId: String, isLiked: Boolean): MutableLiveData<DynamicItem> {
        val live: MutableLiveData<DynamicItem> = MutableLiveData<DynamicItem>()
        viewModelScope.launch {
            val res = dyneMicMutate.likeDynamic(
                momentId, isLiked
            )

            if (res is DynamicMutate.MutateResult.LikeSuccess) {
                live.value = res.data
            } else if (res is DynamicMutate.MutateResult.Error) {
                handleApolloError.showError(res.msg)
            }

        }
        return live
    }

    fun commentDynamic(content: String, momentId: String, isAnonymous: Boolean): MutableLiveData<DynamicItem> {
        val live: MutableLiveData<DynamicItem> = MutableLiveData()
        viewModelScope.launch {
            val res = dyneMicMutate.commentDynamic(
               momentId, content, isAnonymous
            )

            // Comment results are matched against the LikeSuccess variant, which carries the
            // updated item just as likes do.
            if (res is DynamicMutate.MutateResult.LikeSuccess) {
                live.value = res.data
            } else if (res is DynamicMutate.MutateResult.Error) {
                handleApolloError.showError(res.msg)

            }
        }
        return live
    }
    fun delDynamic(id: String): MutableLiveData<String> {
        val live: MutableLiveData<String> = MutableLiveData()

        viewModelScope.launch {
            // The global loading dialog flag is raised before the delete call and lowered as soon
            // as it returns, before the result is inspected.
            LoadingDialogManager.loadingState.value = true

            val res = dyneMicMutate.delDynamic(id)
            LoadingDialogManager.loadingState.value = false


            if (res is DynamicMutate.MutateResult.DelSuccess) {
                // The scan keeps the last index whose item id matches. For ids [a, b, c], deleting
                // b gives index 1 and removes that entry. No action is dispatched, so only the
                // shared list changes and the state is not copied.
                var index = -1
                state.dynamicList?.forEachIndexed { i, item ->
                    if (item.item?.id == id) index = i
                }
                if (index != -1) state.dynamicList?.removeAt(index)
                live.value = res.id
            } else if (res is DynamicMutate.MutateResult.Error) {
                handleApolloError.showError(res.msg)
            }

        }
        return live
    }

    /**
     * Despite its name, this removes a comment by its id and emits the updated item on
     * LikeSuccess.
     */
    fun deleteDynamic(commentId: String): MutableLiveData<DynamicItem> {
        val live: MutableLiveData<DynamicItem> = MutableLiveData()

        viewModelScope.launch {
            val res = dyneMicMutate.delCommentDynamic(commentId)

            if (res is DynamicMutate.MutateResult.LikeSuccess) {
                live.value = res.data
            } else if (res is DynamicMutate.MutateResult.Error) {
                handleApolloError.showError(res.msg)

            }
        }
        return live
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.DynamicListLoaded -> {
                // The list is created lazily on the first load so that later pages append to the
                // same instance.
                if (state.dynamicList == null) state.dynamicList = ArrayList()
                viewAction.dynamicList.moment.findMany.forEach {
                    // Null entries, and entries without the fragment, are skipped and not added.
                    val item = it?.fragments?.dynamicItem ?: return@forEach
                    state.dynamicList?.add(com.valdelor.shares.find.presentation.dynamic.adapter.DynamicItemAdapter.Item(item))
                }
                state.copy(
                    dynamicList = state.dynamicList,
                    loadingStatus = 0,
                    noMoreData = viewAction.dynamicList.moment.findMany.size < 15
                )
            }
            is ViewAction.LoadingChanged -> {
                state.copy(loadingStatus = viewAction.loadingStatus)
            }
        }
    }
}
