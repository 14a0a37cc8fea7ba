package com.valdelor.find.ranking.vm

import app.network.auth.TokenStore

/**
 * Whether a signed-in request can be made: the rankings are only asked for with an access token.
 */
object RequestGuard {
    fun canRequest(): Boolean = TokenStore.getAccessToken() != null
}
