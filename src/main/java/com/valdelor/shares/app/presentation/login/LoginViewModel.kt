/*
 * Wraps three login calls (code login, token verification and sending an SMS code). Each call
 * returns a fresh MutableLiveData that a coroutine in viewModelScope fills when the mutation
 * returns. Errors are passed to the ErrorHandler and turn off the shared loading flag. Any result
 * other than the expected success or Error is ignored and leaves the LiveData empty. Because every
 * call makes a new LiveData, callers must observe the one that call returned.
 */
package com.valdelor.shares.app.presentation.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.SmsSendMutation
import app.graphql.fragments.AuthLogin
import app.ui.nav.NavHandler
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.mutation.LoginMutate
import kotlinx.coroutines.launch

class LoginViewModel(
    val navManager: NavHandler,
    private val loginMutate: LoginMutate,
    private val handleApolloError: ErrorHandler,
) :
    ViewModel() {

    /**
     * Unlike jVerification, this does not turn the loading flag on, and on success it leaves
     * loadingState unchanged.
     */
    fun authLogin(code: String, phone: String) =
        MutableLiveData<AuthLogin>().also { liveData ->
            viewModelScope.launch {
                when (val result = loginMutate.authLogin(code, phone)) {
                    is LoginMutate.LoginResult.AuthLogin -> liveData.value = result.data
                    is LoginMutate.LoginResult.Error -> {
                        LoadingDialogManager.loadingState.value = false
                        handleApolloError.showError(result.msg)
                    }
                    else -> {}
                }
            }
        }

    fun jVerification(token: String) =
        MutableLiveData<AuthLogin>().also { liveData ->
            viewModelScope.launch {
                LoadingDialogManager.loadingState.value = true
                // On success the loading flag set just above stays true here; only the error
                // branch turns it off.
                when (val result = loginMutate.jVerificationExecute(token)) {
                    is LoginMutate.LoginResult.AuthLogin -> liveData.value = result.data
                    is LoginMutate.LoginResult.Error -> {
                        LoadingDialogManager.loadingState.value = false
                        handleApolloError.showError(result.msg)
                    }
                    else -> {}
                }
            }
        }

    fun smsSendPhoneCode(phone: String) =
        MutableLiveData<SmsSendMutation.SmsSendData?>().also { liveData ->
            viewModelScope.launch {
                LoadingDialogManager.loadingState.value = true
                val result = loginMutate.smsSendPhoneCode(phone)
                // The flag is cleared before branching, so both success and error end the loading
                // state.
                LoadingDialogManager.loadingState.value = false
                when (result) {
                    is LoginMutate.LoginResult.SmsSendMutationSuccess -> liveData.value = result.smsData
                    is LoginMutate.LoginResult.Error -> {
                        // Posting null tells observers that the send failed, whereas the two login
                        // calls post nothing on error.
                        liveData.value = null
                        handleApolloError.showError(result.msg)
                    }
                    else -> {}
                }
            }
        }


}
