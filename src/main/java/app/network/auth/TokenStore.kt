/*
 * Keeps the access token, refresh token and user signature in the default MMKV store. Each token
 * is wrapped in a TokenSaveModel with its lifetime, so a read can drop it once that lifetime has
 * passed. HeaderInterceptor reads tokens here when its in-memory token is null and saves both
 * tokens after a refresh. clearTokens clears the in-memory token and the three stored keys.
 */
package app.network.auth

import com.valdelor.shares.app.remote.ServerSetting
import com.tencent.mmkv.MMKV

object TokenStore {

    fun clearTokens() {
        HeaderInterceptor.setToken(null)
        MMKV.defaultMMKV()?.removeValueForKey(accessTokenKey)
        MMKV.defaultMMKV()?.removeValueForKey(refreshTokenKey)
        MMKV.defaultMMKV()?.removeValueForKey(userSigKey)
    }

    /**
     * 获取具有特定键的令牌。
     * @param key 令牌的键。
     * @return 令牌字符串，如果令牌已过期或不存在则为 null。
     */
    fun readToken(key: String): String? {
        val tokenModel = MMKV.defaultMMKV()?.decodeParcelable(key, TokenSaveModel::class.java) ?: return null
        // isExpired is true while the token is still within its lifetime, so the value is
        // returned. Otherwise the key is removed, and later reads return null at once.
        return if (tokenModel.isExpired()) tokenModel.value else {
            MMKV.defaultMMKV()?.removeValueForKey(key)
            null
        }
    }

    /**
     * 获取访问令牌。
     * @return 表示访问令牌的字符串，如果令牌已过期或不存在则为 null。
     */
    fun getAccessToken(): String? {
        return readToken(accessTokenKey)
    }

    /**
     * 检索刷新令牌。
     * @return 字符串表示刷新令牌，如果不存在则为 null。
     */
    fun getRefreshToken(): String? {
        return readToken(refreshTokenKey)
    }

    val userSig: String?
        get() = MMKV.defaultMMKV()?.decodeString(userSigKey)

    fun hasRefreshToken(): Boolean {
        return getRefreshToken() != null
    }

    /**
     * 保存访问令牌和用户签名。
     * @param token 要保存的访问令牌。
     * @param userSig 要保存的用户签名。
     * @param saveTime 令牌的过期时间（以秒为单位）。
     */
    fun saveAccessToken(token: String, userSig: String, saveTime: Long) {
        saveToken(accessTokenKey, token, saveTime)
        // The user signature is stored as a plain string with no lifetime, so it stays until
        // clearTokens.
        MMKV.defaultMMKV()?.encode(userSigKey, userSig)
    }

    fun saveRefreshToken(token: String, saveTime: Long) {
        saveToken(refreshTokenKey, token, saveTime)
    }

    /**
     * 以指定的密钥和过期时间保存令牌。
     * @param key 令牌的密钥。
     * @param token 要保存的令牌。
     * @param saveTime 令牌的过期时间（以秒为单位）。
     */
    fun saveToken(key: String, token: String, saveTime: Long) {
        // A negative saveTime, from an expiry already past, makes the next read of this token
        // return null and remove it.
        MMKV.defaultMMKV()?.encode(key, TokenSaveModel(saveTime, System.currentTimeMillis(), token))
    }

    fun getGraphqlUrl(): String {
        return ServerSetting.url("https://api.example/graphql")
    }

    private const val accessTokenKey = "accessToken"
    private const val refreshTokenKey = "refreshToken"
    private const val userSigKey = "userSigKey"
}
