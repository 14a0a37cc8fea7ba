package com.valdelor.shares.app.subscribe

import com.valdelor.shares.app.remote.ServerSetting
import app.base.common.graphql.ext.subscribeExt
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import app.graphql.BulletChatSubscription
import app.base.operation.NewRedBagSubscription
import app.graphql.PayCallbackSubscription
import app.graphql.ViewerWealthOnChangedSubscription
import d.c.a.b_2
import d.c.a.i.q
import d.c.a.s.f_2
import d.c.a.s.j_2
import i.z
import kotlinx.coroutines.flow.Flow

class Subscribe(
    private val apolloClient: b_2, private val okHttpClient: z
) {
    /**
     * A getter builds its flow only while that field is null; after that, later calls get the same
     * cached flow.
     */
    private var viewerWealthSubscription: Flow<q<ViewerWealthOnChangedSubscription.Data>>? =
        null
    private var newRedBagSubscription: Flow<q<NewRedBagSubscription.Data>>? = null
    private var bulletChatSubscription: Flow<q<BulletChatSubscription.Data>>? = null

    private var subscriptionClient: b_2? = null

    /**
     * Returns null until connect() has set subscriptionClient. A null result is not cached, so a
     * later call tries again.
     */
    suspend fun getBulletChatSubscription(): Flow<q<BulletChatSubscription.Data>>? {
        if (bulletChatSubscription == null) {
            bulletChatSubscription =
                subscriptionClient?.subscribeExt(okHttpClient, BulletChatSubscription())
        }
        return bulletChatSubscription
    }

    suspend fun getNewRedBagSubscription(): Flow<q<NewRedBagSubscription.Data>>? {
        if (newRedBagSubscription == null) {
            newRedBagSubscription =
                subscriptionClient?.subscribeExt(okHttpClient, NewRedBagSubscription())
        }
        return newRedBagSubscription
    }

    suspend fun getViewerWealthOnChangedSubscription(): Flow<q<ViewerWealthOnChangedSubscription.Data>>? {
        if (viewerWealthSubscription == null) {
            viewerWealthSubscription = subscriptionClient?.subscribeExt(
                okHttpClient, ViewerWealthOnChangedSubscription()
            )
        }
        return viewerWealthSubscription
    }

    fun connect() {
        // The token is read once here, so the Authorization header stays fixed until connect()
        // runs again.
        val token = HeaderInterceptor.token ?: TokenStore.accessToken
        subscriptionClient = apolloClient.w().g(ServerSetting.url("https://gateway.example/graphql"))
            .i(j_2.a(ServerSetting.url("wss://gateway.example/graphql"), okHttpClient))
            .f(okHttpClient).h(
                f_2(hashMapOf("Authorization" to "Bearer $token"))
            ).b()
    }

    /**
     * Clearing the red-bag and wealth fields makes their getters build new flows on the next
     * connected client.
     */
    fun disconnect() {
        newRedBagSubscription = null
        viewerWealthSubscription = null
        subscriptionClient?.s()
        subscriptionClient = null
    }

    fun getSubscriptionClient(): b_2? {
        return subscriptionClient
    }

    /**
     * Not cached: every call starts a separate subscription for the given id, and it returns null
     * before connect().
     */
    suspend fun fetchNewRedBag(id: String): Flow<q<PayCallbackSubscription.Data>>? {
        return subscriptionClient?.subscribeExt(okHttpClient, PayCallbackSubscription(id))
    }
}
