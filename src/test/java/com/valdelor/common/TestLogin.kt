/*
 * Signs in with a password through the real API client against the shared test server. It saves
 * the access token and user id where the app reads them and returns the id, so tests can act as
 * that user.
 */
package com.valdelor.common

import app.graphql.PwdLoginMutation
import app.network.auth.TokenStore
import com.blankj.utilcode.util.Utils
import com.ralrario.base.net.ApiClient
import com.tencent.mmkv.MMKV
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.shares.TestServer
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Signs a seeded user of the backend stand-in in, as the login screen does; gives the user's id. */
object TestLogin {
    fun signIn(phone: String = "13800000001", password: String = "alice123"): String {
        // Set first so the requests that follow go to this run's test server.
        System.setProperty("shares.server", TestServer.start())
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app)
        val login = runBlocking { ApiClient.getInstance().mutate(PwdLoginMutation(password, phone)) }
        val auth = login!!.data!!.authorization.loginUsePassword.fragments.authLogin
        // The lifetime is fixed at 3600 seconds rather than taken from the server's expiry, and no
        // refresh token is saved, so the session lasts one hour from sign-in.
        TokenStore.saveAccessToken(auth.token, auth.timUserSig, 3600)
        OrderStatusText.saveUser(auth.user.id)
        return auth.user.id
    }
}
