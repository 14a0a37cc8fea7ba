package com.valdelor.common.subscription

import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.ApolloClient
import com.ralrario.base.net.ApiClient

/**
 * The client that carries the V2 screens' subscriptions: connect makes it for the current token
 * (ApiClient keeps one client a token, whose WebSocket sends that token when it opens).
 */
class SubscriptionClient private constructor() {

    fun connect(): ApolloClient = ApiClient.getInstance().getClient(HeaderInterceptor.getToken() ?: TokenStore.getAccessToken())

    companion object {
        private val instance = SubscriptionClient()

        fun getInstance(): SubscriptionClient = instance
    }
}
