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
     * Each call returns a new LiveData that is filled later from the coroutine. On error it gets
     * nothing; instead, the loading flag is passed false and the message is shown. Result kinds
     * other than success and error are ignored.
     */
    fun authLogin(code: String, phone: String) =
        MutableLiveData<AuthLogin>().also { liveData ->
            viewModelScope.launch {
                when (val result = loginMutate.authLogin(code, phone)) {
                    is LoginMutate.LoginResult.AuthLoginSuccess -> liveData.o(result.data)
                    is LoginMutate.LoginResult.ErrorResult -> {
                        LoadingDialogManager.loadingState.o(false)
                        handleApolloError.showError(result.message)
                    }
                    else -> {}
                }
            }
        }

    fun jVerification(token: String) =
        MutableLiveData<AuthLogin>().also { liveData ->
            viewModelScope.launch {
                // Unlike authLogin, this turns the loading flag on first. It is passed false again
                // only on the error branch.
                LoadingDialogManager.loadingState.o(true)
                when (val result = loginMutate.jVerificationExecute(token)) {
                    is LoginMutate.LoginResult.AuthLoginSuccess -> liveData.o(result.data)
                    is LoginMutate.LoginResult.ErrorResult -> {
                        LoadingDialogManager.loadingState.o(false)
                        handleApolloError.showError(result.message)
                    }
                    else -> {}
                }
            }
        }

    fun smsSendPhoneCode(phone: String) =
        MutableLiveData<SmsSendMutation.Data?>().also { liveData ->
            viewModelScope.launch {
                LoadingDialogManager.loadingState.o(true)
                val result = loginMutate.smsSendPhoneCode(phone)
                // The loading flag is passed false before branching, so it is cleared for every
                // result kind.
                LoadingDialogManager.loadingState.o(false)
                when (result) {
                    is LoginMutate.LoginResult.SmsSendSuccess -> liveData.o(result.smsData)
                    is LoginMutate.LoginResult.ErrorResult -> {
                        // On error, null is handed on, so an observer can tell a failed send from
                        // one still in progress.
                        liveData.o(null)
                        handleApolloError.showError(result.message)
                    }
                    else -> {}
                }
            }
        }


}
