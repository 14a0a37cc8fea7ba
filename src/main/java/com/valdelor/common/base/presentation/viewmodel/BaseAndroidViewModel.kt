/*
 * Holds view state for screens that need the Application: dispatch hands an action to the
 * subclass's reduce and assigns the result to state, whose delegate pushes it into stateData for
 * observers of liveState. Until the first assignment liveState holds no value, since the initial
 * state is kept by the delegate but never published.
 */
package com.valdelor.common.base.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.view.asLiveData
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class BaseAndroidViewModel<TState: BaseViewState, TAction: ViewAction>(
        application: Application, initialState: TState
) : AndroidViewModel(application) {
    private val stateData: MutableLiveData<TState> = MutableLiveData()

    val liveState: LiveData<TState> = stateData.asLiveData()

    protected var state: TState by StateDelegate(initialState)

    fun initialize() {
        onInitialize()
    }

    fun dispatch(viewAction: TAction) {
        // Publishing uses LiveData setValue, so this must be called on the main thread.
        state = reduce(viewAction)
    }

    protected open fun onInitialize() {}
    protected abstract fun reduce(viewAction: TAction): TState

    private inner class StateDelegate(initialValue: TState) :
            ObservableProperty<TState>(initialValue) {
        // Every new state is published to the observers
        override fun afterChange(property: KProperty<*>, oldValue: TState, newValue: TState) {
            stateData.value = newValue
        }
    }
}
