/*
 * Wraps chat-screen GraphQL requests. Each method launches a coroutine in viewModelScope, sends
 * the query or mutation through ApiClient's single instance, and passes the response with a target
 * LiveData to ResponseHandler.handle. That LiveData is returned before the request completes, so
 * callers must observe it rather than read it. chatInfoQuery and giftAll reuse LiveData held in
 * fields here, while the other methods build a new one on each call.
 */
package com.valdelor.common.ui.vm

import com.ralrario.base.utils.SubscribeViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import app.graphql.StorageUrlQuery as ChatViewModelResult
import app.graphql.ChatInfoQuery
import app.graphql.GiftAllQuery
import app.graphql.fragments.GiftItem
import app.graphql.SendGiftMutation
import app.graphql.OrderDetailQuery as OrderOneDetailQuery
import com.valdelor.common.utils.OrderStatusText
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

import kotlinx.coroutines.launch

class ChatViewModel : SubscribeViewModel() {

    /**
     * Shared target of chatInfoQuery: every call hands this same object to ResponseHandler.handle,
     * so a single observer sees each refresh.
     */
    val chatInfo = MutableLiveData<ChatInfoQuery.Data>()

    val messages = MutableLiveData<List<GiftItem>>()
    private val giftResult = MutableLiveData<GiftAllQuery.Data>()

    fun chatInfoQuery(uid: String) {
        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().query(
                    ChatInfoQuery(uid, uid, true, Input.optional(OrderStatusText.value())),
                    HttpCachePolicy.NETWORK_ONLY
                ),
                chatInfo
            )
        }
    }

    fun giftAll(): MutableLiveData<GiftAllQuery.Data> {
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(GiftAllQuery()), giftResult)
        }
        // Returns the same giftResult on every call, while each call starts a new request.
        return giftResult
    }

    fun orderDetailQuery(orderID: String): MutableLiveData<OrderOneDetailQuery.Data> {
        // A fresh LiveData on each call, unlike giftAll, so observing an older one won't see this
        // request.
        val result = MutableLiveData<OrderOneDetailQuery.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(OrderOneDetailQuery(orderID)), result)
        }
        return result
    }

    fun storageUrlQuery(storageId: String): MutableLiveData<ChatViewModelResult.Data> {
        val result = MutableLiveData<ChatViewModelResult.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().query(
                    ChatViewModelResult(
                        storageId, Input.absent()
                    )
                ),
                result
            )
        }
        return result
    }

    fun sendGiftMutation(giftId: String, receiverId: String): MutableLiveData<SendGiftMutation.Data> {
        val result = MutableLiveData<SendGiftMutation.Data>()

        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().mutate(
                    SendGiftMutation(
                        giftId,
                        receiverId,
                        false
                    )
                ),
                result
            )
        }
        return result
    }
}
