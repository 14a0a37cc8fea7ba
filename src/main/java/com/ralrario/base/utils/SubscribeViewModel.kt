/*
 * Turns GraphQL subscriptions and one wealth query into LiveData or callback updates for screens
 * built on this view model. Most subscription methods create a fresh LiveData and hand it to the
 * shared subscribe helper. The helper clears the client's normalized cache, collects the
 * subscription flow with endless retries, and publishes data or errors. An "Unauthorized" error
 * triggers a token refresh and a restart with the same targets. The wealth query instead writes
 * into the shared viewerWealth field.
 */
package com.ralrario.base.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.ChatFormeSubscription as FormeSubscription
import app.graphql.ConfirmStartVideoChatSubscription
import app.graphql.NewRedBagSubscription
import app.graphql.PaidVideoChatIteratorSubscription
import app.graphql.PayCallbackSubscription
import app.graphql.ViewerWealthOnChangedSubscription
import app.graphql.ViewerWealthQuery
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.coroutines.toFlow
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

open class SubscribeViewModel : BaseViewModel() {
    /**
     * Shared by every viewerWealthQuery call, so observers of this field see each query result.
     */
    val viewerWealth = MutableLiveData<ViewerWealthQuery.Data>()


    /**
     * Each call opens a new subscription and returns a new LiveData, so calling twice collects two
     * streams.
     */
    fun confirmStartVideoChatSubscription(orderId: String): MutableLiveData<ConfirmStartVideoChatSubscription.Data> {
        val liveData = MutableLiveData<ConfirmStartVideoChatSubscription.Data>()
        subscribe(
            ConfirmStartVideoChatSubscription(orderId),
            liveData
        )
        return liveData
    }

    fun formeSubscription(): MutableLiveData<FormeSubscription.Data> {
        val liveData = MutableLiveData<FormeSubscription.Data>()
        subscribe(FormeSubscription(), liveData)
        return liveData
    }

    /**
     * Unlike subscribe, responses carrying errors are neither reported nor checked for
     * "Unauthorized"; only non-null data reaches the callback.
     */
    fun newRedBagSubscription(callback: (NewRedBagSubscription.Data) -> Unit) {
        viewModelScope.launch {
            // Uses the interceptor's token when it is non-null, otherwise the stored access token.
            val token = HeaderInterceptor.getToken() ?: TokenStore.getAccessToken()
            ApiClient.getInstance().getClient(token).clearNormalizedCache()
            // If subscribe returns null, the safe-call chain skips collection and the coroutine
            // simply ends.
            ApiClient.getInstance().getClient(token).subscribe(NewRedBagSubscription())
                ?.toFlow()?.retryWhen { _, attempt ->
                    // Retry forever, waiting one second longer after each attempt
                    delay(attempt * 1000)
                    // The attempt index starts at 0, so the first retry is immediate, the second
                    // waits 1000 ms and the third waits 2000 ms.
                    true
                }?.collect { response ->
                    response.data?.let {
                        callback.invoke(it)
                    }
                }

        }
    }

    fun paidVideoChatIteratorSubscription(orderId: String): MutableLiveData<PaidVideoChatIteratorSubscription.Data> {
        val liveData = MutableLiveData<PaidVideoChatIteratorSubscription.Data>()
        subscribe(PaidVideoChatIteratorSubscription(orderId), liveData)
        return liveData
    }

    fun payCallbackSubscription(wealthHistoryID: String): MutableLiveData<PayCallbackSubscription.Data> {
        val liveData = MutableLiveData<PayCallbackSubscription.Data>()
        subscribe(
            PayCallbackSubscription(wealthHistoryID),
            liveData
        )
        return liveData
    }

    fun viewerWealthOnChangedSubscription(): MutableLiveData<ViewerWealthOnChangedSubscription.Data> {
        val liveData = MutableLiveData<ViewerWealthOnChangedSubscription.Data>()
        subscribe(ViewerWealthOnChangedSubscription(), liveData)
        return liveData
    }

    /**
     * The query result arrives later through ResponseHandler, so the returned LiveData is usually
     * still empty when the call returns.
     */
    fun viewerWealthQuery(): MutableLiveData<ViewerWealthQuery.Data> {
        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().query(ViewerWealthQuery(), HttpCachePolicy.CACHE_FIRST),
                viewerWealth
            )
        }
        return viewerWealth
    }


    /**
     * liveData and errorMessageData are both optional. All response handling sits inside
     * liveData?.let, so with a null liveData nothing is published, not even errors.
     */
    protected fun <D : Operation.Data, T, V : Operation.Variables> subscribe(
        subscription: Subscription<D, T, V>,
        liveData: MutableLiveData<T>? = null,
        errorMessageData: MutableLiveData<Error>? = null
    ) {
        // Runs in viewModelScope, so collection stops when the view model is cleared, and LiveData
        // values are set on the main thread.
        viewModelScope.launch {
            val token = HeaderInterceptor.getToken() ?: TokenStore.getAccessToken()
            ApiClient.getInstance().getClient(token).clearNormalizedCache()
            ApiClient.getInstance().getClient(token).subscribe(subscription)
                ?.toFlow()?.retryWhen { _, attempt ->
                    // Retry forever, waiting one second longer after each attempt
                    delay(attempt * 1000)
                    true
                }?.collect { response ->
                    liveData?.let { data ->
                        if (response.data != null && !response.hasErrors()) {
                            // Data is published only when no errors came with it; a response that
                            // has both data and errors goes to the error branch instead.
                            response.data?.let {
                                data.value = it
                            }
                        } else {
                            // Only the first error is examined and reported.
                            val errorMessage = response.errors?.get(0)?.message
                            // Exact, case-sensitive match on the message text.
                            if (errorMessage == "Unauthorized") {
                                HeaderInterceptor.fetchToken(true)
                                // Checked right after fetchToken(true); a null token here means
                                // the refresh produced no token.
                                if (HeaderInterceptor.getToken() != null) {
                                    // A new subscription is launched with the refreshed token and
                                    // the same targets. This collection is then cancelled.
                                    subscribe(
                                        subscription,
                                        liveData,
                                        errorMessageData
                                    )
                                    this@launch.cancel()
                                } else {
                                    // Broadcasts the "Unauthorized" tag through BusUtils and shows
                                    // a short toast, but does not stop collecting.
                                    BusUtils.post("Unauthorized")
                                    ToastUtils.showShort("登陆信息过期，请重新登陆！")
                                }
                            }
                            // Runs for every error response, including the one that triggered a
                            // restart, so the error LiveData still receives that first error.
                            errorMessageData?.value = response.errors?.get(0)
                        }
                    }
                }

        }
    }
}
