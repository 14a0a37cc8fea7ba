/*
 * Holds a websocket-backed Apollo client for GraphQL subscriptions and hands out subscription
 * flows built on it. connect builds that client from the injected ApolloClient and OkHttpClient,
 * with a bearer token in the connection params. connect must run before the getters, which
 * otherwise return null. Three getters cache their flow so repeat callers share one, while
 * fetchNewRedBag builds a fresh flow for each id. disconnect clears the caches and the client, so
 * the next connect starts over.
 */
package com.valdelor.shares.app.subscribe

import com.valdelor.shares.app.remote.ServerSetting
import app.common.apollo.subscribeExt
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import app.graphql.BulletChatSubscription
import app.graphql.NewRedBagSubscription
import app.graphql.PayCallbackSubscription
import app.graphql.ViewerWealthOnChangedSubscription
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.subscription.SubscriptionConnectionParams
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import okhttp3.OkHttpClient
import kotlinx.coroutines.flow.Flow

class Subscribe(
    private val apolloClient: ApolloClient, private val okHttpClient: OkHttpClient
) {
    /**
     * Cached flows, null until a getter runs with a connected client. connect alone does not reset
     * them.
     */
    private var viewerWealthSubscription: Flow<Response<ViewerWealthOnChangedSubscription.Data>>? =
        null
    private var newRedBagSubscription: Flow<Response<NewRedBagSubscription.Data>>? = null
    private var bulletChatSubscription: Flow<Response<BulletChatSubscription.Data>>? = null

    private var subscriptionClient: ApolloClient? = null

    /**
     * With no client the field stays null, so a call made after connect builds the flow instead of
     * keeping a null result.
     */
    suspend fun getBulletChatSubscription(): Flow<Response<BulletChatSubscription.Data>>? {
        if (bulletChatSubscription == null) {
            bulletChatSubscription =
                subscriptionClient?.subscribeExt(okHttpClient, BulletChatSubscription())
        }
        return bulletChatSubscription
    }

    suspend fun getNewRedBagSubscription(): Flow<Response<NewRedBagSubscription.Data>>? {
        if (newRedBagSubscription == null) {
            newRedBagSubscription =
                subscriptionClient?.subscribeExt(okHttpClient, NewRedBagSubscription())
        }
        return newRedBagSubscription
    }

    suspend fun getViewerWealthOnChangedSubscription(): Flow<Response<ViewerWealthOnChangedSubscription.Data>>? {
        if (viewerWealthSubscription == null) {
            viewerWealthSubscription = subscriptionClient?.subscribeExt(
                okHttpClient, ViewerWealthOnChangedSubscription()
            )
        }
        return viewerWealthSubscription
    }

    fun connect() {
        // The interceptor's token wins, and the token store is read only when it returns null.
        val token = HeaderInterceptor.getToken() ?: TokenStore.getAccessToken()
        // Calling connect again replaces this client but leaves flows cached from the previous one
        // until disconnect runs.
        subscriptionClient = apolloClient.newBuilder().serverUrl(ServerSetting.url("https://gateway.example/graphql"))
            .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(ServerSetting.url("wss://gateway.example/graphql"), okHttpClient))
            .okHttpClient(okHttpClient).subscriptionConnectionParams(
                SubscriptionConnectionParams(hashMapOf<String, Any?>("Authorization" to "Bearer $token"))
            ).build()
    }

    /**
     * Clearing the red-bag, wealth and bullet chat fields makes their getters build new flows on
     * the next connected client.
     */
    fun disconnect() {
        bulletChatSubscription = null
        newRedBagSubscription = null
        viewerWealthSubscription = null
        // Stops the old client's subscriptions before dropping it. Without a prior connect, this
        // line does nothing.
        subscriptionClient?.disableSubscriptions()
        subscriptionClient = null
    }

    fun getSubscriptionClient(): ApolloClient? {
        return subscriptionClient
    }

    /**
     * Not cached: each call returns a new flow for the given id, or null before connect.
     */
    suspend fun fetchNewRedBag(id: String): Flow<Response<PayCallbackSubscription.Data>>? {
        return subscriptionClient?.subscribeExt(okHttpClient, PayCallbackSubscription(id))
    }
}
