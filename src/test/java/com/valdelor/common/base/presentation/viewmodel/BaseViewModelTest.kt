/*
 * Builds a minimal counting view model on BaseViewModel. It checks that dispatch reduces each
 * action from the latest state and publishes every result to liveState in order, and that refresh
 * goes through onRefresh.
 */
package com.valdelor.common.base.presentation.viewmodel

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    data class CountState(val count: Int = 0, val loading: Boolean = true) : BaseViewState

    sealed class CountAction : ViewAction {
        class Add(val amount: Int) : CountAction()
        object Reload : CountAction()
    }

    /**
     * Starts from CountState(0, true). reduce reads state, so each step builds on the result of
     * the one before.
     */
    class CountViewModel : BaseViewModel<CountState, CountAction>(CountState()) {
        var refreshed = 0

        override fun onRefresh() {
            refreshed++
            dispatch(CountAction.Reload)
        }

        /**
         * Traced: Add(2) gives (2, false) and Add(3) gives (5, false). refresh then calls
         * onRefresh, which dispatches Reload and gives (5, true).
         */
        override fun reduce(viewAction: CountAction): CountState = when (viewAction) {
            is CountAction.Add -> state.copy(count = state.count + viewAction.amount, loading = false)
            CountAction.Reload -> state.copy(loading = true)
        }
    }

    @Test
    fun dispatchReducesFromTheCurrentStateAndPublishesEachResult() {
        val viewModel = CountViewModel()
        val published = mutableListOf<CountState>()
        // observeForever needs no lifecycle owner, so every published state is recorded.
        viewModel.liveState.observeForever { published.add(it) }
        // The initial state is not published: observers see nothing until the first dispatch.
        assertNull(viewModel.liveState.value)

        viewModel.dispatch(CountAction.Add(2))
        viewModel.dispatch(CountAction.Add(3))
        viewModel.refresh()

        assertEquals(listOf(CountState(2, false), CountState(5, false), CountState(5, true)), published)
        // A count of 1 shows that refresh called onRefresh exactly once.
        assertEquals(1, viewModel.refreshed)
    }
}
