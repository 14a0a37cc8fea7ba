package app.network.auth

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.access.prompt.UserPrefs
import app.graphql.MyViewerQuery
import app.graphql.SmsCodeLoginMutation
import app.graphql.SmsSendMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.blankj.utilcode.util.Utils
import com.ralrario.base.net.ApiClient
import com.tencent.mmkv.MMKV
import com.valdelor.shares.TestServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A request the server refuses with 401 gets a fresh token through the refresh token and is sent again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeaderInterceptorTest {

    @Before
    fun setUp() {
        // another test may have pointed the setting elsewhere
        System.setProperty("shares.server", TestServer.start())
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app)
        TokenStore.clearTokens()
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        val phone = "13900000001"
        val plain = ApolloClient.builder().serverUrl(TokenStore.getGraphqlUrl()).okHttpClient(OkHttpClient()).build()
        plain.mutate(SmsSendMutation(phone)).await()
        val code = TestServer.backend().lastSmsCode(phone)
        val login = plain.mutate(SmsCodeLoginMutation(code, phone)).await().data!!.authorization.login.fragments.authLogin
        TokenStore.saveRefreshToken(login.refreshToken, HeaderInterceptor.remainingSeconds(login.refreshTokenExpiredAt.toString()))
        TokenStore.saveAccessToken(login.token, login.timUserSig, HeaderInterceptor.remainingSeconds(login.tokenExpiredAt.toString()))
        UserPrefs.setUserId(login.user.id)

        // the server's access token lives 120 minutes; the app still holds it when the server has let it lapse
        TestServer.backend().moveClock(Duration.ofMinutes(121))
        val response = try {
            ApiClient.getInstance().query(MyViewerQuery())
        } finally {
            // the stand-in is shared by the other tests of this run
            TestServer.backend().moveClock(Duration.ofMinutes(-121))
        }

        assertNotNull(response?.data)
        assertEquals(login.user.id, response!!.data!!.viewer.fragments.viewerItem.id)
        assertNotEquals(login.token, TokenStore.getAccessToken())
        assertEquals(TokenStore.getAccessToken(), HeaderInterceptor.getToken())
    }

    @Test
    fun aSignedInUserWithoutARefreshTokenStillGetsAnAnswer() {
        // signed in once, and the refresh token has lapsed since
        UserPrefs.setUserId("u-without-refresh-token")
        var answered = false
        val request = Thread { runBlocking { ApiClient.getInstance().query(MyViewerQuery()) }; answered = true }
        request.isDaemon = true
        request.start()
        request.join(20_000)
        UserPrefs.setUserId("")

        assertTrue(answered)
    }
}
