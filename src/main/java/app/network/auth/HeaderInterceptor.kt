package app.network.auth

import android.os.Build
import app.access.prompt.UserPrefs
import app.graphql.RefreshTokenMutation
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.m_2
import com.blankj.utilcode.util.p
import com.tencent.mmkv.MMKV
import d.c.a.b_2
import d.c.a.k.a
import i.b0
import i.d0
import i.e0
import i.w
import i.z
import j.f_2
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import java.io.EOFException
import java.nio.charset.Charset

/**
 * 自动处理 token 鉴权的 Okhttp  拦截器
 */
class HeaderInterceptor : w {
    override fun intercept(chain: w.a): d0 {
        val userPrefsId = UserPrefs.getUserId()
        val refreshToken = TokenStore.getRefreshToken()
        // With no user id and no refresh token, the request goes out untouched, with no auth
        // headers and no refresh.
        if (userPrefsId.isBlank() && (refreshToken.isNullOrBlank())) {
            return chain.a(chain.U())
        }
        // The body is re-wrapped so it can still be read after shouldRefreshToken inspects it.
        val response = chain.a(buildRequest(fetchToken(false), chain)).copyResponseBody()

        if (shouldRefreshToken(response)) {
            // Forces a token refresh and retries once. Only that second response is returned.
            return proceedWithToken(chain)
        } else {
            return response
        }
    }

    @Synchronized
    private fun proceedWithToken(chain: w.a): d0 {
        // bind request with token
        val request = buildRequest(
            token = fetchToken(true),
            chain = chain
        )
        return chain.a(request)
    }

    private fun buildRequest(
        token: String?,
        chain: w.a
    ): b0 {
        if (d_2.h()) p.m("okhttp", "Bearer ***", UserPrefs.getUserId())
        val request = chain.U().i().apply {
            i("Authorization", "Bearer $token")
            i("x-last-action-platform", "Android ${Build.VERSION.SDK_INT}")
            // The device id is only sent once "PolicyGrant" is true in the default MMKV. Otherwise
            // the header is empty.
            val deviceModel = MMKV.m()?.d("PolicyGrant", false) ?: false
            i("deviceModel", if (deviceModel) DeviceUtils.getUniqueDeviceId() else "")
            i("version", d_2.c().toString())
        }.b()
        return request
    }

    /**
     * Rebuilds the response with a fresh body made from the original content and content type. A
     * missing body becomes an empty string.
     */
    private fun d0.copyResponseBody() = this.a()?.k()
        .let { contentType -> e0.a_4.a(this.a()?.S() ?: "", contentType) }
        .let { newResponseBody -> this.e0().b(newResponseBody).c() }

    @Synchronized
    private fun shouldRefreshToken(response: d0): Boolean {
        // 为等待其他刷新，不让其出现多次刷新,先阻塞等待其他地方刷新完毕再执行
        while (refreshing) try {
            Thread.sleep(500)
        } catch (e: Exception) {
        }
        val src = response.a()
        val contentLength = src?.j()
        val source = src?.O()
        source?.D0(Long.MAX_VALUE)
        val buffer = source?.n()
        val charset = Charset.forName("UTF-8").let { charset -> src?.k()?.c(charset) ?: charset }
        if (buffer != null && buffer.isPlainText() && contentLength != 0L) try {
            // A clone is parsed so the buffered body is left unread.
            JSONObject(buffer.clone().u0(charset)).run {
                if (!has("errors")) return@run
                val errors = getJSONArray("errors")
                val length = errors.length()
                for (i in 0 until length) {
                    val element = errors.getJSONObject(i)
                    // A 401 inside a GraphQL "errors" entry clears the cached token. fetchToken
                    // then cannot return it without reloading.
                    if (element.has("statusCode") && m_2.e(element, "statusCode") == 401) {
                        token = null
                        return true
                    }
                }
            }
        } catch (e: JSONException) {
            // A body that is not valid JSON never triggers a refresh, even with an HTTP 401.
            return false
        }
        return response.t() == 401
    }

    // 前16个码点均为文本时返回true
    private fun f_2.isPlainText(): Boolean = try {
        val prefix = f_2()
        // Samples at most 64 bytes. For example, a 20-byte body is copied whole.
        val byteCount = if (r1() < 64) r1() else 64L
        t(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.L()) break
            val codePoint = prefix.g1()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))
                return false
        }
        true
    } catch (e: EOFException) {
        false // Truncated UTF-8 sequence.
    }

    companion object {
        /**
         * Shared by all instances. Null makes fetchToken fall back to the stored access token.
         */
        private var token: String? = null

        private var refreshing = false

        fun getToken() = token

        fun setToken(token: String?) {
            HeaderInterceptor.token = token
        }

        fun setRefreshing(refreshing: Boolean) {
            HeaderInterceptor.refreshing = refreshing
        }

        @Synchronized
        fun fetchToken(force: Boolean): String? {
            val localToken = getToken() ?: TokenStore.getAccessToken()
            // Without force, any cached or stored token is returned with no network call.
            if (localToken.isNullOrEmpty().not() && force.not()) return localToken
            val value by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                if (localToken.isNullOrEmpty().not() && force.not()) return@lazy localToken
                setRefreshing(true)
                runBlocking {
                    if (localToken.isNullOrEmpty().not() && force.not()) return@runBlocking localToken
                    TokenStore.getRefreshToken()?.let {
                        p.m("okhttp", "开始刷新Token:$force")
                        val refreshTokenQuery = RefreshTokenMutation(it)
                        val apolloCall = b_2.r()
                            .g(TokenStore.getGraphqlUrl())
                            .f(z.a().c())
                            .b()
                            .v(refreshTokenQuery)
                        val refreshTokenR = apolloCall.a()
                        setRefreshing(false)
                        // On failure, the previous token is kept (in memory or stored).
                        if (refreshTokenR.b() == null || refreshTokenR.e()) {
                            p.m("okhttp", "刷新Token失败${refreshTokenR.c()}")
                            return@let getToken() ?: TokenStore.getAccessToken()
                        } else {
                            refreshTokenR.b()?.authorization?.refreshToken?.fragments?.authLogin?.let {
                                setToken(it.token)
                                p.m("okhttp", "刷新Token成功")
                                // Expiry timestamps are turned into remaining time before saving.
                                TokenStore.saveRefreshToken(it.refreshToken, remainingMillis(it.refreshTokenExpiredAt.toString()))
                                TokenStore.saveAccessToken(it.token, it.timUserSig, remainingMillis(it.tokenExpiredAt.toString()))
                                return@let getToken()
                            }
                        }
                        return@let getToken() ?: TokenStore.getAccessToken()
                    }
                }
            }
            return value
        }

        private fun remainingMillis(refreshTokenExpiredAt: String): Long {
            val formatDate = com.blankj.utilcode.util.e0.j(
                refreshTokenExpiredAt.replace("Z", " UTC"),
                com.blankj.utilcode.util.e0.c("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            )
            // Negative once the instant has passed. For example, an expiry two hours ahead gives
            // 7,200,000.
            return formatDate - System.currentTimeMillis()
        }
    }
}
