/*
 * Holds one process-wide set of network clients: an Apollo client built on first use for queries
 * and mutations, a subscription client rebuilt whenever the caller's token changes, and a plain
 * upload over OkHttp. The Apollo clients share one OkHttpClient, so every GraphQL request passes
 * the same header interceptor, while the upload builds its own client. Callers reach it through
 * getInstance.
 */
package com.ralrario.base.net

import app.common.apollo.mutationExt
import app.common.apollo.queryExt
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.subscription.SubscriptionConnectionParams
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.valdelor.shares.app.remote.ServerSetting
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The Apollo client of the activity screens: the GraphQL server with the token header of
 * [HeaderInterceptor]. A failed call gives null (see queryExt/mutationExt).
 */
class ApiClient private constructor() {

    /**
     * Shared by apolloClient and each subscription client, so all GraphQL traffic gets the header
     * interceptor.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
    }

    /**
     * Built on first use, so the GraphQL address is read from TokenStore once; getClient reads it
     * again each time it builds.
     */
    val apolloClient: ApolloClient by lazy {
        ApolloClient.builder()
            .serverUrl(TokenStore.getGraphqlUrl())
            .okHttpClient(okHttpClient)
            .build()
    }

    /**
     * Only the last subscription client is kept, paired with the token it was built for.
     */
    private var subscriptionClient: Pair<String?, ApolloClient>? = null

    /**
     * The client for subscriptions: its WebSocket connection carries [token] in its
     * Authorization parameter, so a new token gets a new client.
     */
    @Synchronized
    fun getClient(token: String?): ApolloClient {
        // Example: getClient("a") builds a client, a second getClient("a") returns that client,
        // getClient("b") replaces it, and a later getClient("a") builds again; two nulls count as
        // equal.
        subscriptionClient?.let { (clientToken, client) -> if (clientToken == token) return client }
        val client = ApolloClient.builder()
            .serverUrl(TokenStore.getGraphqlUrl())
            .okHttpClient(okHttpClient)
            .subscriptionTransportFactory(
                WebSocketSubscriptionTransport.Factory(ServerSetting.url(WEB_SOCKET_URL), okHttpClient)
            )
            .subscriptionConnectionParams(SubscriptionConnectionParams(mapOf("Authorization" to "Bearer $token")))
            .build()
        subscriptionClient = token to client
        return client
    }

    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(
        query: Query<D, T, V>,
        httpCachePolicy: HttpCachePolicy.Policy = HttpCachePolicy.NETWORK_FIRST
    ): Response<T>? = apolloClient.queryExt(query, httpCachePolicy)

    suspend fun <D : Operation.Data, T, V : Operation.Variables> mutate(
        mutation: Mutation<D, T, V>
    ): Response<T>? = apolloClient.mutationExt(mutation)

    /**
     * Posts [file] to the upload address the server gave for it; true when the storage accepted it.
     */
    suspend fun upload(uploadUrl: String, file: File, mimeType: String? = null): Boolean = withContext(Dispatchers.IO) {
        try {
            val body = file.asRequestBody(mimeType?.toMediaTypeOrNull())
            // A fresh OkHttpClient without the header interceptor, so no token header goes with
            // the upload; use closes the response.
            OkHttpClient().newCall(Request.Builder().url(ServerSetting.url(uploadUrl)).post(body).build())
                .execute().use { it.isSuccessful }
        } catch (e: Exception) {
            // Any exception, such as an unreadable file or a failed connection, gives false
            // instead of reaching the caller.
            false
        }
    }

    companion object {
        private const val WEB_SOCKET_URL = "wss://api.example/graphql"

        /**
         * Kotlin's lazy is synchronized by default, so all threads share one instance.
         */
        private val client by lazy { ApiClient() }

        @JvmStatic
        fun getInstance(): ApiClient = client
    }
}
