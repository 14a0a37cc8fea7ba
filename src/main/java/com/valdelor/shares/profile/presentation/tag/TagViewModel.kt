/*
 * Loads the tag catalogue for the tag editing screen and saves the user's chosen tags. refresh
 * leads to onRefresh, which runs TagCase in viewModelScope. A success dispatches Loaded, which
 * reduce turns into a state with data and isLoading false. An error only goes to the error
 * handler, so the state is unchanged. saveTags raises the shared loading flag around the mutation.
 * On success it pushes the returned viewer data into ViewerViewModel, pops the screen and shows a
 * toast.
 */
package com.valdelor.shares.profile.presentation.tag

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import app.graphql.UserTagQuery
import com.valdelor.apollo.type.UserTagWhereUniqueInput
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import app.ui.nav.NavHandler
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.mutate.TagMutate
import com.valdelor.shares.profile.domain.usecase.TagCase
import kotlinx.coroutines.launch

class TagViewModel(
    val navManager: NavHandler,
    private val tagCase: TagCase,
    private val tagMutate: TagMutate,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<TagViewModel.ViewState, TagViewModel.ViewAction>(ViewState()) {
    /**
     * Starts as loading with no data. The fragment ignores states until data is non-null.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val data: UserTagQuery.Data? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class Loaded(val data: UserTagQuery.Data) : ViewAction()
    }

    override fun onRefresh() {
        vipInfoQuery()
    }

    override fun reduce(viewAction: ViewAction): ViewState =
        when (viewAction) {
            is ViewAction.Loaded -> state.copy(isLoading = false, data = viewAction.data)
        }

    private fun vipInfoQuery() {
        viewModelScope.launch {
            when (val result = tagCase.execute()) {
                is TagCase.Result.Success -> {
                    dispatch(ViewAction.Loaded(result.data))
                }
                is TagCase.Result.Error ->
                    handleApolloError.showError(result.msg)
            }
        }
    }

    fun saveTags(tags: List<UserTagWhereUniqueInput>, viewerViewModel: ViewerViewModel) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = tagMutate.execute(tags)
            // The loading flag is cleared before the result is inspected, so the dialog closes on
            // both success and error.
            LoadingDialogManager.loadingState.value = false

            when (result) {
                is TagMutate.TagResult.Success -> {
                    // Updating the viewer info here means a later back-press check in the fragment
                    // sees the newly saved tags rather than an empty list.
                    viewerViewModel.updateViewerInfo(result.data.userBindingTags.fragments.viewerItem)
                    navManager.popBackStack()
                    ToastUtils.showShort("标签设置成功")
                }
                is TagMutate.TagResult.Error -> {
                    handleApolloError.showError(result.msg)
                }
            }
        }
    }

}
