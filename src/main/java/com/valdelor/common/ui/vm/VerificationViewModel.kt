/*
 * Sends the phone-code SMS mutation and passes the response through ResponseHandler into one
 * LiveData field that every call shares.
 */
package com.valdelor.common.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import app.graphql.SmsSend2meMutation as SmsSendPhoneCodeMutation
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

import kotlinx.coroutines.launch

class VerificationViewModel :BaseViewModel(){
    val smsCodeResult = MutableLiveData<SmsSendPhoneCodeMutation.Data>()

    /**
     * Each call launches a new request, and nothing cancels or merges earlier requests.
     */
    fun smsSendPhoneCode() {
            viewModelScope.launch {
                ResponseHandler.handle(ApiClient.getInstance().mutate(SmsSendPhoneCodeMutation()), smsCodeResult)
            }
    }

}
