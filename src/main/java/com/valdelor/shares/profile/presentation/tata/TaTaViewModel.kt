/*
 * Holds the TaTa flow's page index and an optional image id. State changes only when loadPage
 * dispatches a LoadPageAction, which reduce folds into a copy of the state. The class also exposes
 * the navigation handler the fragment uses.
 */
package com.valdelor.shares.profile.presentation.tata

import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import app.ui.nav.NavHandler

class TaTaViewModel(val navManager: NavHandler) : BaseViewModel<TaTaViewModel.ViewState, TaTaViewModel.ViewAction>(TaTaViewModel.ViewState()) {

    fun loadPage(page: Int, imageId: String? = null) {
        dispatch(ViewAction.LoadPageAction(page,imageId))
    }

    /**
     * A null imageId keeps the previous id: loadPage(2) after loadPage(1, "a") gives page 2 with
     * imageId "a".
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadPageAction -> viewAction.imageId?.let {
                state.copy(page = viewAction.page,imageId=viewAction.imageId)
            } ?: state.copy(page = viewAction.page)

        }
    }

    data class ViewState(
        val page: Int = 0,
        val imageId: String? = null,
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class LoadPageAction( val page: Int,  val imageId: String?) : ViewAction()
    }

}
