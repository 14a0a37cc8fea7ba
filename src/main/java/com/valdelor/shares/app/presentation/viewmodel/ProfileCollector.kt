/*
 * Forwards each viewer wealth change to the view model as a WealthLoaded action. An emission is
 * dropped when b() or any nested field down to viewerWealthItem is null.
 */
package com.valdelor.shares.app.presentation.viewmodel

import app.graphql.ViewerWealthOnChangedSubscription
import d.c.a.i.q
import kotlinx.coroutines.flow.FlowCollector

class ProfileCollector(
    private val viewModel: ViewerViewModel
) : FlowCollector<q<ViewerWealthOnChangedSubscription.Data>> {
    override suspend fun emit(value: q<ViewerWealthOnChangedSubscription.Data>) {
        value.b()?.viewerWealthOnChanged?.fragments?.viewerWealthItem?.let { wealth ->
            viewModel.dispatch(ViewerViewModel.ViewAction.WealthLoaded(wealth))
        }
    }

}
