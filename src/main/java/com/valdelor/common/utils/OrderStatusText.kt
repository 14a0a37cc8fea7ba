package com.valdelor.common.utils

import app.access.prompt.UserPrefs
import app.network.auth.TokenStore
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.valdelor.apollo.type.Gender

/**
 * The signed-in user as the V2 screens see it: the stored user id, gender and access token, and
 * the IM session that goes with them.
 */
object OrderStatusText {

    fun getUserId(): String = UserPrefs.getUserId()

    fun userId(): String = getUserId()

    fun currentUserId(): String = getUserId()

    fun currentUserUid(): String = getUserId()

    /** The current user's id as the value a query filters the user's own rows by. */
    fun value(): String = getUserId()

    /** The current user's id, which the blacklist rows name as their owner. */
    fun getBlacklistId(): String = getUserId()

    /** The current user's id, left out of user lists. */
    fun inAMode(): String = getUserId()

    fun getGender(): Gender = UserPrefs.getGender()

    fun currentGender(): Gender = getGender()

    /** The stored access token, or "" when signed out or expired. */
    fun getToken(): String = TokenStore.getAccessToken() ?: ""

    fun saveUser(userId: String) = UserPrefs.setUserId(userId)

    fun saveGender(gender: Gender) = UserPrefs.setGender(gender)

    /** Signs the user in to IM; the callback gets 0 and "" on success, else the IM error. */
    fun login(userId: String, userSig: String?, callback: (code: Int, message: String) -> Unit) {
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                callback(0, "")
            }

            override fun onError(code: Int, desc: String?) {
                callback(code, desc ?: "")
            }
        })
    }

    /** Forgets the tokens and the user, and leaves IM. */
    fun logout() {
        TokenStore.clearTokens()
        UserPrefs.clearUser()
        V2TIMManager.getInstance().logout(null)
    }
}
