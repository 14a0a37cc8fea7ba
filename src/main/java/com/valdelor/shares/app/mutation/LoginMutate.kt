/*
 * Wraps three GraphQL mutations sent through apolloClient.mutationExt: password login, a one-tap
 * token login and SMS code sending. It folds every outcome into a LoginResult, so callers never
 * handle a raw response. Each method checks, in order, a null response, present data, then
 * reported errors, and turns an IOException into an Error carrying its message. Password login
 * falls back to an SMS code login with the same phone and password when the first attempt fails
 * with anything other than a ban.
 */
package com.valdelor.shares.app.mutation

import app.common.apollo.mutationExt
import app.graphql.PwdLoginMutation
import app.graphql.SmsCodeLoginMutation
import app.graphql.SmsSendMutation
import app.graphql.VerifyTokenLoginMutation
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class LoginMutate(
    private val apolloClient: ApolloClient,
) {

    /**
     * Sealed so that a caller's when over the three outcomes is exhaustive; Error carries a server
     * message, a fixed Chinese text or the "USER_BANNED" marker.
     */
    sealed class LoginResult {
        data class AuthLogin(val data: app.graphql.fragments.AuthLogin) : LoginResult()
        data class SmsSendMutationSuccess(val smsData: SmsSendMutation.SmsSendData) : LoginResult()
        data class Error(val msg: String) : LoginResult()
    }

    // 密码登录
    suspend fun authLogin(phone: String, password: String): LoginResult {
        // Only IOException is caught, so any other exception thrown inside propagates to the
        // caller.
        return try {
            val response = apolloClient.mutationExt(
                PwdLoginMutation(phone, password)
            )
            if (response == null) {
                LoginResult.Error("网络开小差")
            } else if (response.data != null) {
                LoginResult.AuthLogin(response.data!!.authorization.loginUsePassword.fragments.authLogin)
            } else if (response.hasErrors()) {
                // Only the first reported error decides the branch.
                val pwdError = response.errors?.get(0)
                // A banned account stops here; any other password failure retries the same input
                // as an SMS verification code, so one form field can serve both login styles.
                if ("USER_BANNED" == pwdError?.message) {
                    LoginResult.Error("USER_BANNED")
                } else {
                    // 验证码登录
                    val codResponse = apolloClient.mutationExt(
                        SmsCodeLoginMutation(phone, password)
                    )

                    if (codResponse == null) {
                        LoginResult.Error("网络开小差")
                    } else if (codResponse.data != null) {
                        LoginResult.AuthLogin(codResponse.data!!.authorization.login.fragments.authLogin)
                    } else if (codResponse.hasErrors()) {
                        val codError = codResponse.errors?.get(0)
                        LoginResult.Error(
                            codError?.message ?: "errorMsg is null"
                        )
                    } else {
                        LoginResult.Error(
                            codResponse.errors?.get(0)?.message ?: "errorMsg is null"
                        )
                    }
                }
            } else {
                // Reached when the response has neither data nor errors.
                LoginResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            LoginResult.Error(e.message ?: "errorMsg is null")
        }
    }

    // 极光一键登录
    suspend fun jVerificationExecute(token: String): LoginResult {
        return try {
            val response =
                apolloClient.mutationExt(
                    VerifyTokenLoginMutation(token)
                )
            if (response == null) {
                LoginResult.Error("网络开小差")
            } else if (response.data != null) {
                LoginResult.AuthLogin(response.data!!.authorization.jiguangVerifyTokenLogin.fragments.authLogin)
            } else if (response.hasErrors()) {
                LoginResult.Error(
                    response.errors?.get(0)?.message ?: "errorMsg is null"
                )
            } else {
                LoginResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            LoginResult.Error(e.message ?: "errorMsg is null")
        }
    }

    // 发送验证码
    suspend fun smsSendPhoneCode(phone: String): LoginResult {
        return try {
            val response = apolloClient.mutationExt(
                SmsSendMutation(phone)
            )

            if (response == null) {
                LoginResult.Error("网络开小差")
            } else if (response.data != null) {
                // The whole data object is handed back, so callers read whatever the send mutation
                // returned.
                LoginResult.SmsSendMutationSuccess(response.data!!)
            } else if (response.hasErrors()) {
                LoginResult.Error(
                    response.errors?.get(0)?.message ?: "errorMsg is null"
                )
            } else {
                LoginResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            LoginResult.Error(e.message ?: "errorMsg is null")
        }
    }
}
