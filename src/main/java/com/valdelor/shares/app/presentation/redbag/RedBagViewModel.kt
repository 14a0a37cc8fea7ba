/*
 * Drives the red bag screens: it fetches a red bag's detail, creates plain or password-protected
 * red bags, and claims one. Each call launches a coroutine in viewModelScope. Results come back
 * either through a fresh MutableLiveData, returned at once and filled when the call completes, or,
 * for details, through both the reducer state and selectedRedBag. Errors from the GraphQL layer go
 * to the ErrorHandler rather than to callers, and after a successful creation the model navigates
 * and shows a toast itself.
 */
package com.valdelor.shares.app.presentation.redbag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.CreateHongbaoInput
import com.valdelor.apollo.type.CreateHongbaoInputWithPassword
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.R
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetRedBagCase
import com.valdelor.shares.app.mutation.RedBagMutate
import app.graphql.CreatePwdRedBagMutation
import app.graphql.CreateRedBagMutation
import app.graphql.ReceiveRedBagMutation
import app.graphql.fragments.RedBagFragment
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch

class RedBagViewModel(
    val navManager: NavHandler,
    private val getRedBagCase: GetRedBagCase,
    private val redBagMutate: RedBagMutate,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<RedBagViewModel.ViewState, RedBagViewModel.ViewAction>(ViewState()) {
    /**
     * SelectRedBag is the only action; it stores the fetched fragment and clears isLoading, which
     * starts as true.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.SelectRedBag -> state.copy(isLoading = false, redBagOne = viewAction.data)
        }
    }

    /**
     * Shared selection, observed apart from state; selectRedBag sets it, including after each
     * successful detail fetch.
     */
    val selectedRedBag = MutableLiveData<RedBagFragment>()

    fun receiveRedBagMutation(redBagId: String, pwd: String?): MutableLiveData<ReceiveRedBagMutation.Data> {
        val result = MutableLiveData<ReceiveRedBagMutation.Data>()
        viewModelScope.launch {

            // A null password is sent as an empty string; result variants other than
            // ReceiveSuccess and Error are ignored and leave the LiveData unset.
            when (val receiveRedBagStore = redBagMutate.receiveRedBagMutation(redBagId, pwd ?: "")) {
                is RedBagMutate.Result.ReceiveSuccess -> {
                    result.value = receiveRedBagStore.data
                }
                is RedBagMutate.Result.Error -> {
                    // Observers receive null on failure, so they must treat null as the error
                    // signal.
                    result.value = null
                    handleApolloError.showError(receiveRedBagStore.msg)
                }
                else -> {}
            }
        }
        return result
    }

    fun selectRedBag(select: RedBagFragment) {
        selectedRedBag.value = select
    }

    fun createPwdRedBagMutation(
        input: CreateHongbaoInputWithPassword,
        args: RedBagSendFragmentArgs
    ): MutableLiveData<CreatePwdRedBagMutation.Data> {

        val result = MutableLiveData<CreatePwdRedBagMutation.Data>()

        viewModelScope.launch {
            when (val createRedBagStore = redBagMutate.createPwdRedBagMutation(input)) {

                is RedBagMutate.Result.CreatePwdSuccess -> {

                    result.value = createRedBagStore.data

                    // If the user came from the chat room, popping the back stack returns there;
                    // any other enterFragmentId takes actionToSendSuccess to the red bag list.
                    if (args.enterFragmentId == R.id.ChatRoomFragment) {
                        navManager.popBackStack()
                    } else {
                        navManager.navigate(RedBagFlowDirections.actionToSendSuccess())
                    }
                    ToastUtils.showShort("红包发送成功")
                }

                is RedBagMutate.Result.Error -> {
                    // On error the returned LiveData never gets a value, unlike
                    // receiveRedBagMutation, which posts null.
                    handleApolloError.showError(createRedBagStore.msg)
                }
                else -> {}
            }
        }
        return result
    }

    fun createRedBagMutation(
        input: CreateHongbaoInput,
        args: RedBagSendFragmentArgs
    ): MutableLiveData<CreateRedBagMutation.Data> {

        val result = MutableLiveData<CreateRedBagMutation.Data>()

        viewModelScope.launch {
            when (val createRedBagStore = redBagMutate.createRedBagMutation(input)) {

                is RedBagMutate.Result.CreateSuccess -> {
                    result.value = createRedBagStore.data

                    // Same navigation rule as the password variant: a chat room origin pops back,
                    // and any other origin goes to the list.
                    if (args.enterFragmentId == R.id.ChatRoomFragment) {
                        navManager.popBackStack()
                    } else {
                        navManager.navigate(RedBagFlowDirections.actionToSendSuccess())
                    }
                    ToastUtils.showShort("红包发送成功")
                }

                is RedBagMutate.Result.Error -> {
                    handleApolloError.showError(createRedBagStore.msg)
                }
                else -> {}
            }
        }
        return result
    }

    fun getRedBagDetail(redBagID: String) {
        viewModelScope.launch {
            when (val redBagDetailResult = getRedBagCase.redBagDetail(redBagID)) {
                is GetRedBagCase.Result.RedBagSuccess -> {
                    // Requires redbag, its fragments and redBag to be non-null; a null at any link
                    // throws inside the coroutine.
                    val redBag = redBagDetailResult.data.redbag?.fragments?.redBag!!
                    dispatch(ViewAction.SelectRedBag(redBag))
                    // Both state and selectedRedBag receive the same fragment, so observers of
                    // either one see the result.
                    selectRedBag(redBag)
                }
                is GetRedBagCase.Result.Error -> {
                    handleApolloError.showError(redBagDetailResult.msg)
                }
                else -> {}
            }
        }
    }

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class SelectRedBag(val data: RedBagFragment) : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val redBagOne: RedBagFragment? = null
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

}
