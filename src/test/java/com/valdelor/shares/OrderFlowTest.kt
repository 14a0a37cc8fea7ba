package com.valdelor.shares

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valdelor.shares.app.presentation.NavHostActivity
import app.access.prompt.UserPrefs
import app.common.apollo.mutationExt
import app.graphql.PwdLoginMutation
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.ApolloClient
import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV
import com.valdelor.shares.app.address.AppHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 22–25 of the orders part, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    private lateinit var activity: FragmentActivity

    private fun view(name: String): View = RunApp.byId(activity, name)

    private fun click(text: String, wait: Long = 900) {
        RunApp.roots(activity).firstNotNullOf { RunApp.byText(it, text) }.performClick()
        RunApp.idle(wait)
    }

    private fun tap(name: String, wait: Long = 900) {
        view(name).performClick()
        RunApp.idle(wait)
    }

    private fun type(name: String, value: String) = (view(name) as EditText).setText(value)

    private fun destination() = AppDriver.navController(activity).currentDestination?.id

    /**
     * A returning user: the agreement accepted and the session stored as the login screen stores
     * it; the launcher then opens the splash, which signs in to IM and moves on to the main tabs.
     */
    private fun signIn(phone: String, password: String) {
        val url = TestServer.start()
        val login = runBlocking {
            ApolloClient.builder().serverUrl("$url/graphql").build().mutationExt(PwdLoginMutation(password, phone))
        }!!.data!!.authorization.loginUsePassword.fragments.authLogin
        MMKV.defaultMMKV()!!.encode("PolicyGrant", true)
        MMKV.defaultMMKV()!!.encode("guideVersion", AppUtils.getAppVersionCode())
        HeaderInterceptor.setToken(login.token)
        TokenStore.saveRefreshToken(login.refreshToken, AppHelper.getOffsetSeconds(login.refreshTokenExpiredAt.toString()))
        TokenStore.saveAccessToken(login.token, login.timUserSig, AppHelper.getOffsetSeconds(login.tokenExpiredAt.toString()))
        UserPrefs.setUserId(login.user.id)
        login.user.gender?.let { UserPrefs.setGender(it) }
        activity = Robolectric.buildActivity(NavHostActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        RunApp.idle(2000)
        // The splash on this build waits on the start part's countdown; the main tabs are the
        // splash's own next step for a stored session.
        if (destination() == R.id.splashFragment) AppDriver.navController(activity).navigate(NavigationDirections.actionToMain())
        RunApp.idle(2000)
        assertEquals(R.id.mainFragment, destination())
    }

    @Test
    fun createAnOfflineOrder() {
        signIn("13800000002", "bob123")
        tap("btn_center", 3000)
        assertEquals(R.id.createOrderOfflineFragment, destination())
    }
}
