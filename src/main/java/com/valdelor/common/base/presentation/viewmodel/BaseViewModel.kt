/*
 * Same state flow as the Application-aware base, without an Application: reduce maps each
 * dispatched action to a new state, and assigning it publishes through liveState. Nothing is
 * published until the first assignment, so observers start with no value.
 */
package com.valdelor.common.base.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.view.asLiveData
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class BaseViewModel<TState: BaseViewState, TAction: ViewAction>(
        initialState: TState
) : ViewModel() {

    private val stateData: MutableLiveData<TState> = MutableLiveData()
    val liveState: LiveData<TState> = stateData.asLiveData()

    protected var state: TState by StateDelegate(initialState)

    fun initialize() {
        onInitialize()
    }

    /**
     * Only forwards to onRefresh, which does nothing unless a subclass overrides it.
     */
    fun refresh() {
        onRefresh()
    }

    fun dispatch(viewAction: TAction) {
        state = reduce(viewAction)
    }

    protected open fun onInitialize() {}
    protected open fun onRefresh() {}
    protected abstract fun reduce(viewAction: TAction): TState

    private inner class StateDelegate(initialValue: TState) :
            ObservableProperty<TState>(initialValue) {

        // Every new state is published to the observers
        override fun afterChange(property: KProperty<*>, oldValue: TState, newValue: TState) {
            // Runs on every assignment, even when the new state equals the old one, so observers
            // can receive repeated equal states.
            stateData.value = newValue
        }
    }

    companion object
}
