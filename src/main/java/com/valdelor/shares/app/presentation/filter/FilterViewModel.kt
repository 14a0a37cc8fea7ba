/*
 * Keeps two independent optional filters, a home filter and a dynamic filter, in immutable state
 * that changes only through dispatched actions. Each setter dispatches one action, and reduce
 * copies the state with just that field replaced, leaving the other untouched.
 */
package com.valdelor.shares.app.presentation.filter

import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.ViewAction as BaseViewAction
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.base.presentation.viewmodel.BaseViewState
import com.valdelor.common.meett.data.model.Filter

class FilterViewModel(val navManager: NavHandler) :
    BaseViewModel<FilterViewModel.ViewState, FilterViewModel.ViewAction>(ViewState()) {
    override fun onInitialize() {
        // Dispatching null for both filters routes the reset through reduce, so both filters start
        // cleared.
        dispatch(ViewAction.DynamicFilterAction(null))
        dispatch(ViewAction.HomeFilterAction(null))
    }

    data class ViewState(
        val homeFilter: Filter? = null,
        val dynamicFilter: Filter? = null,
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {
        class HomeFilterAction(val filter: Filter?) : ViewAction()
        class DynamicFilterAction(val filter : Filter?) : ViewAction()
    }

    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.DynamicFilterAction -> state.copy(dynamicFilter = viewAction.filter)
        is ViewAction.HomeFilterAction -> state.copy(homeFilter = viewAction.filter)
    }

    fun setDynamicFilter(filter: Filter?) {
        dispatch(ViewAction.DynamicFilterAction(filter))
    }

    /**
     * This takes a non-null Filter, so the home filter can be cleared only by onInitialize, while
     * setDynamicFilter also accepts null.
     */
    fun setHomeFilter(filter: Filter) {
        dispatch(ViewAction.HomeFilterAction(filter))
    }

}
