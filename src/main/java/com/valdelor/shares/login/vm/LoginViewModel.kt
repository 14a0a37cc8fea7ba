package com.valdelor.shares.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.coroutines.await
import com.app.apollo.AuthLoginByCodeMutation
import com.app.apollo.AuthLoginMutation
import com.app.apollo.BannerQuery
import com.app.apollo.JVerificationMutation
import com.app.apollo.SmsSendPhoneCodeMutation
import com.app.apollo.fragment.LoginResult
import com.common.base.config.NetworkConfig
import com.common.base.network.apollo.ApolloManager
import com.common.base.network.repository.Repository
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import g.f.a.b.j0
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Each call returns a new LiveData at once, still empty; it is filled later from viewModelScope,
 * whose main dispatcher allows setting value directly.
 */
class LoginViewModel : BaseViewModel() {
    fun bannerQuery(errCallBack: MutableLiveData<Error?>): MutableLiveData<BannerQuery.Data?> {
        val data = MutableLiveData<BannerQuery.Data?>()
        viewModelScope.launch {
            // The banner query uses its own client rather than ApolloManager, so each connect,
            // read or write phase gives up after 2 seconds.
            val okhttp = OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .build()
            val client = ApolloClient.builder().serverUrl(NetworkConfig.serverUrl()).okHttpClient(okhttp).build()
            Repository.handleBannerResponse(client.query(BannerQuery()).await(), data, errCallBack)
        }
        return data
    }

    fun authLogin(
        code: String,
        phone: String,
        errCallBack: MutableLiveData<Error?>
    ): MutableLiveData<LoginResult?> {
        val data = MutableLiveData<LoginResult?>()
        viewModelScope.launch {
            // A response counts as success only with data and no errors; anything else falls
            // through to the checks below.
            val response1 = ApolloManager.get().execute(AuthLoginMutation(code, phone))
            if (response1?.data != null && !response1.hasErrors()) {
                response1.data?.let { data.value = it.login.user.info.result }
                return@launch
            }
            // Only the first error's message is compared. A banned account stops here and never
            // tries the code login.
            if ("USER_BANNED" == response1?.errors?.get(0)?.message) {
                errCallBack.value = response1?.errors?.get(0)
                j0.q("你的账号已被禁止登录，如有疑问请联系客服！")
                return@launch
            }
            // Falls back to the code login when the first login fails
            val response2 = ApolloManager.get().execute(AuthLoginByCodeMutation(code, phone))
            if (response2?.data != null && !response2.hasErrors()) {
                response2.data?.let { data.value = it.login.user.info.result }
            } else {
                // The banned message is shown instead of the server text; any other first error
                // message is shown as is.
                if ("USER_BANNED" == response2?.errors?.get(0)?.message) {
                    j0.q("你的账号已被禁止登录，如有疑问请联系客服！")
                } else {
                    j0.q(response2?.errors?.get(0)?.message)
                }
                // Null when response2 or its error list is null.
                errCallBack.value = response2?.errors?.get(0)
            }
        }
        return data
    }

    fun jVerification(token: String): MutableLiveData<JVerificationMutation.Data?> {
        val data = MutableLiveData<JVerificationMutation.Data?>()
        viewModelScope.launch {
            val response = ApolloManager.get().execute(JVerificationMutation(token))
            Repository.handleResponse(response, data)
        }
        return data
    }

    fun smsSendPhoneCode(phone: String): MutableLiveData<SmsSendPhoneCodeMutation.Data?> {
        val data = MutableLiveData<SmsSendPhoneCodeMutation.Data?>()
        viewModelScope.launch {
            val response = ApolloManager.get().execute(SmsSendPhoneCodeMutation(phone))
            Repository.handleResponse(response, data)
        }
        return data
    }
}
