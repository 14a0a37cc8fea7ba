/*
 * Sends the SMS code mutation through Apollo and reports the result as LiveData. smsSendPhoneCode
 * returns a new MutableLiveData at once and fills it from a viewModelScope coroutine on the main
 * thread. Only a response that carries data produces a value, and every other outcome becomes a
 * toast.
 */
package com.valdelor.shares.profile.presentation.account.withdrawal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.shares.app.di.ErrorHandler
import com.apollographql.apollo.ApolloClient
import app.common.apollo.mutationExt
import app.graphql.SmsSend2meMutation
import kotlinx.coroutines.launch

class VerificationViewModel(
    private val apolloClient: ApolloClient,
    private val handleApolloError: ErrorHandler
) : ViewModel() {


    fun smsSendPhoneCode(): MutableLiveData<SmsSend2meMutation.Data> {
        val liveData = MutableLiveData<SmsSend2meMutation.Data>()
        viewModelScope.launch {

            apolloClient.mutationExt(SmsSend2meMutation())
                ?.apply {
                    if (data != null) {
                        liveData.value = data!!
                    } else {
                        // When there is no data, the first GraphQL error message goes to the error
                        // handler. If there are no errors either, the case is shown as a server
                        // timeout.
                        if (hasErrors()) {
                            handleApolloError.showError(errors?.get(0)?.message)
                        } else {
                            ToastUtils.showShort("服务器超时")
                        }

                    }
                } ?: run {
                ToastUtils.showShort("网络开小差")
            }
        }
        return liveData
    }

}
