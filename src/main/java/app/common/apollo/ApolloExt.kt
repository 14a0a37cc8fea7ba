package app.common.apollo

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.p
import d.c.a.i.m_2
import d.c.a.i.n
import d.c.a.i.q
import d.c.a.i.u
import d.c.a.i.v.a.b_2
import d.c.a.k.a as await
import d.c.a.k.b as toFlow
import i.z
import kotlinx.coroutines.a as delay
import kotlinx.coroutines.q2.e as retryWhen

/**
 * A d.c.a.l.b_2 failure is retried exactly once. A second failure is logged and returns null, and
 * other exception types propagate.
 */
suspend inline fun <D : n.b_2, T, V : n.c_2>
        d.c.a.b_2.mutationExt(mutation: m_2<D, T, V>)
        : q<T>? {
    try {
        return v(mutation).await()
    } catch (error: d.c.a.l.b_2) {
        // one retry before giving up
        try {
            return v(mutation).await()
        } catch (error: d.c.a.l.b_2) {
            p.l(error)
            return null
        }
    }
}

suspend inline fun <D : n.b_2, T, V : n.c_2>
        d.c.a.b_2.queryExt(
                query: d.c.a.i.p<D, T, V>,
                httpCachePolicy: b_2.c_2 = b_2.e
)
        : q<T>? =
    try {
        y(query).a().b(httpCachePolicy).a().await()
    }  catch (error: d.c.a.l.b_2) {
        // a cache-only request is not retried
        if (httpCachePolicy == b_2.b)
            null
        else {
            try {
                y(query).a().b(httpCachePolicy).a().await()
            } catch (e: d.c.a.l.b_2) {
                if (httpCachePolicy == b_2.b)
                    null
                else {
                    // Only a hostname-resolution failure shows a toast. Every other second failure
                    // is just logged.
                    if (e.cause?.message?.contains("No address associated with hostname") == true)
                        ToastUtils.y("无法连接到服务器，请检查网络重试")
                    p.l(e.message, e.cause?.message)
                    null
                }

            }
        }
    }

suspend fun <D : n.b_2, T, V : n.c_2>
        d.c.a.b_2.subscribeExt(
                scope: z,
                subscription: u<D, T, V>
)
        : kotlinx.coroutines.q2.c_2<q<T>>? {
    t()
    // resubscribes after a delay that grows with each attempt
    return z(subscription)?.toFlow()?.retryWhen { cause, attempt ->
        attempt.let { delay(it * 1000) }
        true
    }
}
