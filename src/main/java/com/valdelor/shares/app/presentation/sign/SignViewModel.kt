/*
 * Drives the sign-in screen. onRefresh loads the latest sign-in record, fetchSignRecord loads
 * records for a given date, and toSignIn runs the sign-in mutation. Each call launches a coroutine
 * and returns at once, so its results arrive later. Successful results pass through dispatch into
 * reduce, which derives a new ViewState from the current one, and error results go to
 * ErrorHandler.showError instead. Separately, loadingState records whether the latest record falls
 * on the same calendar day as the server's current time.
 */
package com.valdelor.shares.app.presentation.sign

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.LateSignInRecordQuery
import app.graphql.SignInRecordQuery
import app.graphql.ToSignInMutation
import app.ui.nav.NavHandler
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetSignRecordCase
import com.valdelor.shares.app.mutation.SignMutate
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import java.util.Calendar
import kotlinx.coroutines.launch

class SignViewModel(
    val navManager: NavHandler,
    private val getSignRecordCase: GetSignRecordCase,
    private val signMutate: SignMutate,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<SignViewModel.ViewState, SignViewModel.ViewAction>(SignViewModel.ViewState()) {

    /**
     * Set to false when there are no records, to the same-day comparison result otherwise, and to
     * true after a successful sign-in. An error leaves it unchanged.
     */
    val loadingState = MutableLiveData<Boolean>()

    data class ViewState(
        val isLoading: Boolean = true,
        val lastRecord: LateSignInRecordQuery.Data? = null,
        val signRecord: SignInRecordQuery.Data? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        object Loading : ViewAction()
        class LastRecordLoaded(val lastRecord: LateSignInRecordQuery.Data) : ViewAction()
        class SignRecordLoaded(val signRecord: SignInRecordQuery.Data) : ViewAction()
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        val currentState = state
        return when (viewAction) {
            is ViewAction.Loading -> {
                // Only the flag is raised here; any records already loaded are kept.
                currentState.copy(isLoading = true)
            }
            is ViewAction.LastRecordLoaded -> {
                currentState.copy(
                    isLoading = false,
                    lastRecord = viewAction.lastRecord
                )
            }
            is ViewAction.SignRecordLoaded -> {
                // This clears lastRecord, while LastRecordLoaded leaves signRecord alone, so the
                // order in which the two loads finish decides what the state holds.
                currentState.copy(
                    isLoading = false,
                    lastRecord = null,
                    signRecord = viewAction.signRecord
                )
            }
        }
    }

    override fun onRefresh() {
        loadLastSignRecord()
    }

    private fun loadLastSignRecord() {
        viewModelScope.launch {
            dispatch(ViewAction.Loading)
            // On an Error result, or on any other result type, nothing more is dispatched, so
            // isLoading stays true from the Loading step.
            val result = getSignRecordCase.getLastSignRecord()
            if (result is GetSignRecordCase.Result.LastSignRecordSuccess) {
                val records = result.data.signInRecord
                // A null or empty list still reaches the LastRecordLoaded dispatch below, with
                // loadingState set to false.
                if (records.isNullOrEmpty()) {
                    loadingState.value = false
                } else {
                    // 计算当前时间毫秒数
                    val time = Calendar.getInstance()
                    // "Now" comes from AppConfigViewModel.serverTime, not from the device
                    // clock, so both sides are read from millisecond values.
                    time.timeInMillis = AppConfigViewModel.serverTime
                    val nowYears = time.get(Calendar.YEAR)
                    val nowMonth = time.get(Calendar.MONTH) + 1
                    val nowDay = time.get(Calendar.DAY_OF_MONTH)

                    // 计算后台发回的时间毫秒数
                    val serverTime = records[0]
                    val serverTimeCalendar = Calendar.getInstance()
                    serverTimeCalendar.timeInMillis =
                        AppHelper.getFixTimeMillis(serverTime.createdAt.toString())
                    val serverYears = serverTimeCalendar.get(Calendar.YEAR)
                    val serverMonth = serverTimeCalendar.get(Calendar.MONTH) + 1
                    val serverDay = serverTimeCalendar.get(Calendar.DAY_OF_MONTH)

                    // Both calendars use the default time zone, so the day boundaries are local.
                    // As an example, if the day and month match but the years differ, the value is
                    // false.
                    loadingState.value =
                        !(nowDay != serverDay || nowMonth != serverMonth || nowYears != serverYears)
                }
                dispatch(ViewAction.LastRecordLoaded(result.data))
            } else if (result is GetSignRecordCase.Result.Error) {
                handleApolloError.showError(result.msg)
            }
        }
    }

    /**
     * isGetThisWeek is passed through unchanged, and null is allowed. No Loading action is
     * dispatched here, so isLoading is not raised during this fetch.
     */
    fun fetchSignRecord(date: String, isGetThisWeek: Boolean? = null) {
        viewModelScope.launch {
            val result = getSignRecordCase.getSignRecordRecord(date, isGetThisWeek)
            if (result is GetSignRecordCase.Result.SignRecordSuccess) {
                dispatch(ViewAction.SignRecordLoaded(result.data))
            } else if (result is GetSignRecordCase.Result.Error) {
                handleApolloError.showError(result.msg)
            }
        }
    }

    /**
     * Returns a new LiveData on each call, which stays empty until the mutation succeeds and never
     * gets a value on error.
     */
    fun toSignIn(): MutableLiveData<ToSignInMutation.Data> {
        val data = MutableLiveData<ToSignInMutation.Data>()

        viewModelScope.launch {
            val result = signMutate.mutate()
            if (result is SignMutate.Result.Success) {
                // loadingState is set before data, so loadingState already holds true when the
                // observers of data are notified.
                loadingState.value = true
                data.value = result.data
            } else if (result is SignMutate.Result.Error) {
                handleApolloError.showError(result.msg)
            }
        }

        return data
    }

}
