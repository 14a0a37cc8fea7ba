/*
 * Adds a bearer token and device headers to OkHttp requests, and retries once with a refreshed
 * token when the server reports 401. A request passes through untouched when there is no user id
 * and no refresh token. Otherwise the response body is buffered into a fresh copy, so
 * shouldRefreshToken can scan it for a GraphQL error with statusCode 401 and the caller still gets
 * the full body. The companion holds the token and the refreshing flag, shared by every instance.
 * fetchToken refreshes through its own Apollo client, whose bare OkHttpClient does not run this
 * interceptor.
 */
package app.network.auth

import android.os.Build
import app.access.prompt.UserPrefs
import app.graphql.RefreshTokenMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.EOFException
import java.nio.charset.Charset

/**
 * 自动处理 token 鉴权的 Okhttp  拦截器
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userPrefsId = UserPrefs.getUserId()
        val refreshToken = TokenStore.getRefreshToken()
        // Both values missing means no session, so no auth headers are added.
        if (userPrefsId.isBlank() && (refreshToken.isNullOrBlank())) {
            return chain.proceed(chain.request())
        }
        val response = chain.proceed(buildRequest(fetchToken(false), chain)).copyResponseBody()

        if (shouldRefreshToken(response)) {
            // The first response is dropped and the request is sent again once, with a forced
            // refresh.
            return proceedWithToken(chain)
        } else {
            return response
        }
    }

    /**
     * Synchronized on the instance, so concurrent retries take turns.
     */
    @Synchronized
    private fun proceedWithToken(chain: Interceptor.Chain): Response {
        // bind request with token
        val request = buildRequest(
            token = fetchToken(true),
            chain = chain
        )
        return chain.proceed(request)
    }

    private fun buildRequest(
        token: String?,
        chain: Interceptor.Chain
    ): Request {
        if (AppUtils.isAppDebug()) LogUtils.eTag("okhttp", "Bearer ***", UserPrefs.getUserId())
        return chain.request().newBuilder().apply {
            header("Authorization", "Bearer $token")
            header("x-last-action-platform", "Android ${Build.VERSION.SDK_INT}")
            // The unique device id goes out only when the stored PolicyGrant flag is true;
            // otherwise the header is empty.
            val policyGranted = MMKV.defaultMMKV()?.decodeBool("PolicyGrant", false) ?: false
            header("deviceModel", if (policyGranted) DeviceUtils.getUniqueDeviceId() else "")
            header("version", AppUtils.getAppVersionCode().toString())
        }.build()
    }

    /**
     * Rebuilds the response with a fresh body made from the original content and content type. A
     * missing body becomes an empty body.
     */
    private fun Response.copyResponseBody() = this.body?.contentType()
        .let { contentType -> (this.body?.bytes() ?: ByteArray(0)).toResponseBody(contentType) }
        .let { newResponseBody -> this.newBuilder().body(newResponseBody).build() }

    /**
     * Polls every 500 ms while another caller is refreshing. Any exception thrown by the sleep,
     * interruption included, is swallowed.
     */
    @Synchronized
    private fun shouldRefreshToken(response: Response): Boolean {
        // 为等待其他刷新，不让其出现多次刷新,先阻塞等待其他地方刷新完毕再执行
        while (refreshing) try {
            Thread.sleep(500)
        } catch (e: Exception) {
        }
        val src = response.body
        val contentLength = src?.contentLength()
        val source = src?.source()
        // Requesting Long.MAX_VALUE buffers the whole body. Reading a clone below leaves that
        // buffer, and so the body, unconsumed.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        val charset = Charset.forName("UTF-8").let { charset -> src?.contentType()?.charset(charset) ?: charset }
        // An unknown length (-1) is still parsed; only a known-empty body skips the JSON check.
        if (buffer != null && buffer.isPlainText() && contentLength != 0L) try {
            JSONObject(buffer.clone().readString(charset)).run {
                if (!has("errors")) return@run
                val errors = getJSONArray("errors")
                val length = errors.length()
                for (i in 0 until length) {
                    val element = errors.getJSONObject(i)
                    // The first error entry with statusCode 401 clears the in-memory token and
                    // ends the scan.
                    if (element.has("statusCode") && JsonUtils.getInt(element, "statusCode") == 401) {
                        token = null
                        return true
                    }
                }
            }
        } catch (e: JSONException) {
            // A body that is not valid JSON falls back to the HTTP status check below.
        }
        return response.code == 401
    }

    // 前16个码点均为文本时返回true
    private fun Buffer.isPlainText(): Boolean { return try {
        val prefix = Buffer()
        val byteCount = if (size < 64) size else 64L
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))
                return false
        }
        true
    } catch (e: EOFException) {
        false // Truncated UTF-8 sequence.
    } }

    companion object {
        /**
         * token is the in-memory copy read before TokenStore. refreshing is the flag that
         * shouldRefreshToken waits on.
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

        /**
         * Returns the in-memory or stored access token unless force is set. Otherwise it blocks
         * the calling thread in runBlocking while the refresh mutation runs. The lazy value is
         * computed once, at the return, and finally always clears refreshing.
         */
        @Synchronized
        fun fetchToken(force: Boolean): String? {
            val localToken = getToken() ?: TokenStore.getAccessToken()
            // Example: with force false and a stored token "abc", "abc" comes back with no network
            // call.
            if (localToken.isNullOrEmpty().not() && force.not()) return localToken
            val value by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                if (localToken.isNullOrEmpty().not() && force.not()) return@lazy localToken
                setRefreshing(true)
                try { runBlocking {
                    if (localToken.isNullOrEmpty().not() && force.not()) return@runBlocking localToken
                    // With no refresh token, let does not run and the result is null.
                    TokenStore.getRefreshToken()?.let {
                        LogUtils.eTag("okhttp", "开始刷新Token:$force")
                        val refreshTokenMutation = RefreshTokenMutation(it)
                        val apolloCall = ApolloClient.builder()
                            .serverUrl(TokenStore.getGraphqlUrl())
                            .okHttpClient(OkHttpClient.Builder().build())
                            .build()
                            .mutate(refreshTokenMutation)
                        val refreshTokenR = apolloCall.await()
                        setRefreshing(false)
                        // A failed refresh falls back to the current or stored access token, which
                        // may be null.
                        if (refreshTokenR.data == null || refreshTokenR.hasErrors()) {
                            LogUtils.eTag("okhttp", "刷新Token失败${refreshTokenR.errors}")
                            return@let getToken() ?: TokenStore.getAccessToken()
                        } else {
                            // On success, the new access token is cached in memory, and both
                            // tokens are saved with their remaining lifetimes in seconds.
                            refreshTokenR.data?.authorization?.refreshToken?.fragments?.authLogin?.let {
                                setToken(it.token)
                                LogUtils.eTag("okhttp", "刷新Token成功")
                                TokenStore.saveRefreshToken(it.refreshToken, remainingSeconds(it.refreshTokenExpiredAt.toString()))
                                TokenStore.saveAccessToken(it.token, it.timUserSig, remainingSeconds(it.tokenExpiredAt.toString()))
                                return@let getToken()
                            }
                        }
                        // Reached when data is present but the authLogin chain is null.
                        return@let getToken() ?: TokenStore.getAccessToken()
                    }
                } } finally { setRefreshing(false) }
            }
            return value
        }

        /**
         * "Z" becomes " UTC" so that the pattern's Z zone field can parse the instant.
         */
        fun remainingSeconds(refreshTokenExpiredAt: String): Long {
            val formatDate = TimeUtils.string2Millis(
                refreshTokenExpiredAt.replace("Z", " UTC"),
                TimeUtils.getSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            )
            // Negative once the instant has passed. For example, an expiry two hours ahead gives
            // 7,200: TokenSaveModel compares whole seconds.
            return (formatDate - System.currentTimeMillis()) / 1000
        }
    }
}
