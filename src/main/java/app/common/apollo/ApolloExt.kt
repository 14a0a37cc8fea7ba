/*
 * Extensions on ApolloClient that run a mutation, a query or a subscription from coroutines. A
 * mutation or query that fails with an ApolloException is tried once more, and a second failure is
 * logged and yields null instead of an exception. Exceptions of other types still propagate. A
 * subscription is returned as a Flow that resubscribes after each failure.
 */
package app.common.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.coroutines.toFlow
import com.apollographql.apollo.exception.ApolloException
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import okhttp3.OkHttpClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

/**
 * An ApolloException failure is retried exactly once. A second failure is logged and returns null, and
 * other exception types propagate.
 */
suspend inline fun <D : Operation.Data, T, V : Operation.Variables>
        ApolloClient.mutationExt(mutation: Mutation<D, T, V>)
        : Response<T>? {
    try {
        return mutate(mutation).await()
    } catch (error: ApolloException) {
        // one retry before giving up
        try {
            return mutate(mutation).await()
        } catch (error: ApolloException) {
            LogUtils.e(error)
            return null
        }
    }
}

suspend inline fun <D : Operation.Data, T, V : Operation.Variables>
        /**
         * Applies the given HTTP cache policy, which defaults to NETWORK_FIRST, to both the first
         * attempt and the retry.
         */
        ApolloClient.queryExt(
                query: com.apollographql.apollo.api.Query<D, T, V>,
                httpCachePolicy: HttpCachePolicy.Policy = HttpCachePolicy.NETWORK_FIRST
)
        : Response<T>? =
    try {
        query(query).toBuilder().httpCachePolicy(httpCachePolicy).build().await()
    }  catch (error: ApolloException) {
        // a cache-only request is not retried
        if (httpCachePolicy == HttpCachePolicy.CACHE_ONLY)
            null
        else {
            try {
                query(query).toBuilder().httpCachePolicy(httpCachePolicy).build().await()
            } catch (e: ApolloException) {
                if (httpCachePolicy == HttpCachePolicy.CACHE_ONLY)
                    null
                else {
                    // Only a failure whose cause message has this hostname-lookup text shows a
                    // short toast to the user. Every second failure is logged and returns null.
                    if (e.cause?.message?.contains("No address associated with hostname") == true)
                        ToastUtils.showShort("无法连接到服务器，请检查网络重试")
                    LogUtils.e(e.message, e.cause?.message)
                    null
                }

            }
        }
    }

suspend fun <D : Operation.Data, T, V : Operation.Variables>
        ApolloClient.subscribeExt(
                okHttpClient: OkHttpClient,
                subscription: Subscription<D, T, V>
)
        : Flow<Response<T>>? {
    enableSubscriptions()
    // resubscribes after a delay that grows with each attempt
    return subscribe(subscription)?.toFlow()?.retryWhen { cause, attempt ->
        attempt.let { delay(it * 1000) }
        // Returning true means every failure leads to another resubscribe, with no cap on
        // attempts. attempt starts at 0, so the first retry is immediate, the second waits 1000 ms
        // and the third waits 2000 ms.
        true
    }
}
