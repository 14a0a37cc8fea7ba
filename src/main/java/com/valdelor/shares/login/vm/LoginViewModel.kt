/*
 * Runs the login screen's network calls: a banner query and the password, SMS-code, token and
 * SMS-send mutations. Each method creates a new MutableLiveData, starts a coroutine in
 * viewModelScope and returns the LiveData at once, so callers observe the result when it arrives.
 * Where an error LiveData is passed in, failures are posted to it as well. authLogin tries a
 * password login first and, unless the server reports USER_BANNED, sends the same code and phone
 * again as an SMS-code login.
 */
package com.valdelor.shares.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import app.graphql.BannerQuery
import app.graphql.PwdLoginMutation
import app.graphql.SmsCodeLoginMutation
import app.graphql.SmsSendMutation
import app.graphql.VerifyTokenLoginMutation
import app.graphql.fragments.AuthLogin
import app.network.auth.TokenStore
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class LoginViewModel : BaseViewModel() {
    /**
     * Builds a new OkHttp and Apollo client on every call instead of using the shared ApiClient,
     * pointed at the URL held by TokenStore.
     */
    fun bannerQuery(errCallBack: MutableLiveData<Error?>): MutableLiveData<BannerQuery.Data?> {
        val data = MutableLiveData<BannerQuery.Data?>()
        viewModelScope.launch {
            // All three limits are 2 seconds, so a slow or unreachable server ends in the catch
            // below within a few seconds rather than holding the banner back.
            val okhttp = OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .build()
            val client = ApolloClient.builder().serverUrl(TokenStore.getGraphqlUrl()).okHttpClient(okhttp).build()
            try {
                // Only ApolloException is caught; any other exception is not handled here.
                ResponseHandler.handle(client.query(BannerQuery()).await(), data, errCallBack)
            } catch (e: ApolloException) {
                // A timeout or connect error gives no banner, so the splash moves on.
                data.value = null
            }
        }
        return data
    }

    /**
     * The same code string is sent first as a password and then as an SMS code, so a caller needs
     * only one input field for both.
     */
    fun authLogin(
        code: String,
        phone: String,
        errCallBack: MutableLiveData<Error?>
    ): MutableLiveData<AuthLogin?> {
        val data = MutableLiveData<AuthLogin?>()
        viewModelScope.launch {
            val response1 = ApiClient.getInstance().mutate(PwdLoginMutation(code, phone))
            // Success needs both non-null data and no errors; a response that carries data
            // together with errors is treated as a failure.
            if (response1?.data != null && !response1.hasErrors()) {
                response1.data?.let { data.value = it.authorization.loginUsePassword.fragments.authLogin }
                return@launch
            }
            // Only the first error's message is checked. A banned account stops here without the
            // SMS attempt, and a null response1 compares false, so it falls through to the SMS
            // login.
            if ("USER_BANNED" == response1?.errors?.get(0)?.message) {
                errCallBack.value = response1?.errors?.get(0)
                ToastUtils.showShort("你的账号已被禁止登录，如有疑问请联系客服！")
                return@launch
            }
            // Falls back to the code login when the first login fails
            val response2 = ApiClient.getInstance().mutate(SmsCodeLoginMutation(code, phone))
            if (response2?.data != null && !response2.hasErrors()) {
                response2.data?.let { data.value = it.authorization.login.fragments.authLogin }
            } else {
                if ("USER_BANNED" == response2?.errors?.get(0)?.message) {
                    ToastUtils.showShort("你的账号已被禁止登录，如有疑问请联系客服！")
                } else {
                    ToastUtils.showShort(response2?.errors?.get(0)?.message)
                }
                // Whichever message was toasted, the first error is posted so the screen can
                // react; data is left unset on this path.
                errCallBack.value = response2?.errors?.get(0)
            }
        }
        return data
    }

    /**
     * Takes no error LiveData, so any error reporting is left to ResponseHandler.
     */
    fun jVerification(token: String): MutableLiveData<VerifyTokenLoginMutation.Data?> {
        val data = MutableLiveData<VerifyTokenLoginMutation.Data?>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(VerifyTokenLoginMutation(token))
            ResponseHandler.handle(response, data)
        }
        return data
    }

    fun smsSendPhoneCode(phone: String): MutableLiveData<SmsSendMutation.SmsSendData?> {
        val data = MutableLiveData<SmsSendMutation.SmsSendData?>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(SmsSendMutation(phone))
            ResponseHandler.handle(response, data)
        }
        return data
    }
}
