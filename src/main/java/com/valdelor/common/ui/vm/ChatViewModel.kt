package com.valdelor.common.ui.vm

import com.ralrario.base.utils.SubscribeViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import g.d.a.i.j_2
import app.api.graphql.ChatViewModelResult
import com.valdelor.common.ui.vm.ChatInfoQuery
import com.valdelor.common.ui.vm.GiftAllQuery
import app.api.graphql.fragment.GiftItem
import com.valdelor.common.ui.vm.SendGiftMutation
import com.valdelor.common.ui.vm.OrderOneDetailQuery
import app.api.common.util.OrderStatusText
import app.core.net.apollo.client.ApolloUtils
import app.core.net.apollo.result.ResponseHandler

import kotlinx.coroutines.launch

class ChatViewModel : SubscribeViewModel() {

    /**
     * Shared across calls: every chatInfoQuery posts into this one instance, so observers keep
     * receiving whichever request finishes last.
     */
    val chatInfo = MutableLiveData<ChatInfoQuery.Data>()

    val messages = MutableLiveData<List<GiftItem>>()
    private val giftResult = MutableLiveData<GiftAllQuery.Data>()

    fun chatInfoQuery(uid: String) {
        viewModelScope.launch {
            ResponseHandler.handle(
                ApolloUtils.service.queryWithCachePolicy(
                    ChatInfoQuery(uid, uid, true, j_2.c(OrderStatusText.value())),
                    g.d.a.i.u.a.b.d
                ),
                chatInfo
            )
        }
    }

    /**
     * Returns the same giftResult every time; each call starts another request writing into it, so
     * earlier observers also see later results.
     */
    fun giftAll(): MutableLiveData<GiftAllQuery.Data> {
        viewModelScope.launch {
            ResponseHandler.handle(ApolloUtils.service.query(GiftAllQuery()), giftResult)
        }
        return giftResult
    }

    /**
     * A fresh LiveData per call; it stays empty until the request finishes and may never get a
     * value if viewModelScope is cancelled first.
     */
    fun orderDetailQuery(orderID: String): MutableLiveData<OrderOneDetailQuery.PayQueryResponse> {
        val result = MutableLiveData<OrderOneDetailQuery.PayQueryResponse>()
        viewModelScope.launch {
            ResponseHandler.handle(ApolloUtils.service.query(OrderOneDetailQuery(orderID)), result)
        }
        return result
    }

    fun storageUrlQuery(storageId: String): MutableLiveData<ChatViewModelResult.Data> {
        val result = MutableLiveData<ChatViewModelResult.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApolloUtils.service.query(
                    ChatViewModelResult(
                        storageId
                    )
                ),
                result
            )
        }
        return result
    }

    /**
     * Each send gets its own LiveData, so separate sends never overwrite each other's result.
     */
    fun sendGiftMutation(giftId: String, receiverId: String): MutableLiveData<SendGiftMutation.Data> {
        val result = MutableLiveData<SendGiftMutation.Data>()

        viewModelScope.launch {
            ResponseHandler.handle(
                ApolloUtils.service.mutate(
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
