package com.ralrario.base.user

import app.access.prompt.UserPrefs
import app.network.auth.TokenStore

/**
 * The signed-in user as the activity screens see it, read from the stores the login fills
 * (TokenStore for the tokens and IM signature, UserPrefs for the user id).
 */
object UserManager {

    /**
     * Signed in while a refresh token is stored and a user id is known.
     */
    @JvmStatic
    fun isLogin(): Boolean = TokenStore.hasRefreshToken() && UserPrefs.getUserId().isNotEmpty()

    @JvmStatic
    fun getUserSig(): String = TokenStore.userSig ?: ""

    /**
     * The signed-in user's id, or null when none is stored.
     */
    @JvmStatic
    fun getUserInfo(): String? = UserPrefs.getUserId().ifEmpty { null }
}
