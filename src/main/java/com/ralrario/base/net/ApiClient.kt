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
import okhttp3.OkHttpClient

/**
 * The Apollo client of the activity screens: the GraphQL server with the token header of
 * [HeaderInterceptor]. A failed call gives null (see queryExt/mutationExt).
 */
class ApiClient private constructor() {

    val apolloClient: ApolloClient by lazy {
        ApolloClient.builder()
            .serverUrl(TokenStore.getGraphqlUrl())
            .okHttpClient(OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build())
            .build()
    }

    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(
        query: Query<D, T, V>,
        httpCachePolicy: HttpCachePolicy.Policy = HttpCachePolicy.NETWORK_FIRST
    ): Response<T>? = apolloClient.queryExt(query, httpCachePolicy)

    suspend fun <D : Operation.Data, T, V : Operation.Variables> mutate(
        mutation: Mutation<D, T, V>
    ): Response<T>? = apolloClient.mutationExt(mutation)

    companion object {
        private val instance by lazy { ApiClient() }

        @JvmStatic
        fun getInstance(): ApiClient = instance
    }
}
