package com.valdelor.shares.modules.graphql

import com.valdelor.shares.app.remote.ServerSetting
import app.common.apollo.subscribeExt
import app.graphql.ChatFormeSubscription
import app.graphql.ConfirmStartVideoChatSubscription
import app.graphql.PaidVideoChatIteratorSubscription
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.subscription.SubscriptionConnectionParams
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient

class ApolloGateway(private val apolloClient: ApolloClient, private val okHttpClient: OkHttpClient) {
    /**
     * Opens a ConfirmStartVideoChatSubscription for id on a freshly built client, so it carries
     * the token current at call time.
     */
    suspend fun executeQuery(id: String): Flow<Response<ConfirmStartVideoChatSubscription.Data>>? {
        return buildClient().subscribeExt(okHttpClient, ConfirmStartVideoChatSubscription(id))
    }
    suspend fun executeTokenQuery(): Flow<Response<ChatFormeSubscription.Data>>? {
        return buildClient().subscribeExt(okHttpClient, ChatFormeSubscription())
    }

    // Client whose subscription connection carries the current access token
    fun buildClient(): ApolloClient {
        // newBuilder starts from the injected client's settings and overrides the server URL and
        // transport; the injected client itself stays as it was.
        return apolloClient.newBuilder()
            .serverUrl(ServerSetting.url("https://apiservice.example/graphql"))
            .subscriptionTransportFactory(
                WebSocketSubscriptionTransport.Factory(ServerSetting.url("wss://apiservice.example/graphql"), okHttpClient)
            )
            .okHttpClient(okHttpClient)
            .subscriptionConnectionParams(SubscriptionConnectionParams(HashMap<String, String>().apply {
                // The token is read once, when the client is built. HeaderInterceptor's token
                // wins, and TokenStore's is used only when it is null. If both are null, the header
                // is sent as "Bearer null".
                put("Authorization", "Bearer ${HeaderInterceptor.getToken() ?: TokenStore.getAccessToken()}")
            }))
            .build()
    }

    /**
     * Despite the name, this opens a PaidVideoChatIteratorSubscription for id rather than running a mutation.
     */
    suspend fun executeMutation(id: String): Flow<Response<PaidVideoChatIteratorSubscription.Data>>? {
        return buildClient().subscribeExt(okHttpClient, PaidVideoChatIteratorSubscription(id))
    }
}
