/*
 * Wraps the GraphQL requests a call screen uses: the gift catalogue and single gifts, chat info,
 * starting, accepting and finishing paid or unpaid calls, system time, sending gifts and the
 * turntable game. Each method creates a new MutableLiveData and launches a coroutine in
 * viewModelScope that sends the request through Api.get(). The result and that LiveData then go to
 * dispatch or dispatchWithError. The LiveData is returned at once, before the request completes.
 * Calls share no state, and the coroutines are cancelled when the view model is cleared.
 */
package com.tencent.liteav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrario.base.utils.SubscribeViewModel
import g.d.a.i.g_2
import g.d.a.i.u.a.b
import app.graphql.query.ChatInfoQuery
import app.graphql.query.DonePaidVideoChatMutation
import app.graphql.query.DoneVideoChatMutation
import app.graphql.query.GiftAllQuery
import app.graphql.query.GiftOneQuery
import app.graphql.query.LuckyItems
import app.graphql.query.ResolvePaidVideoChatMutation
import app.graphql.query.SendGiftMutation
import app.graphql.query.SysTimeQuery
import app.graphql.query.TurntableGameOptionMutation
import app.graphql.query.CreatePaidVideoChatMutation
import app.network.core.remote.api.Api
import app.network.core.remote.result.ApiResultHandler.dispatch
import app.network.core.remote.result.ApiResultHandler.dispatchWithError
import kotlinx.coroutines.launch

class AVCallViewModel : SubscribeViewModel() {

    /**
     * Queries go through fetch or executeOn, while every mutation here goes through execute.
     */
    fun giftAll(): MutableLiveData<GiftAllQuery.Data?> {
        val response = MutableLiveData<GiftAllQuery.Data?>()
        viewModelScope.launch {
            Api.get().fetch(GiftAllQuery()).dispatch(response = response)
        }
        return response
    }

    //查询聊天信息
    fun chatInfoQuery(uid: String): MutableLiveData<ChatInfoQuery.Data?> {
        val response = MutableLiveData<ChatInfoQuery.Data?>()
        viewModelScope.launch {
            // The same uid is passed as both of the first two arguments, with false as the third;
            // b.d is also the second argument in getSysTime.
            Api.get().executeOn(
                ChatInfoQuery(uid, uid, false),
                b.d
            ).dispatch(response = response)
        }
        return response
    }

    //查询单个礼物
    fun giftOneQuery(giftId: String): MutableLiveData<GiftOneQuery.Data?> {
        val response = MutableLiveData<GiftOneQuery.Data?>()
        viewModelScope.launch {
            // The error LiveData is created inline and not returned, so callers can observe only
            // the response LiveData.
            Api.get().fetch(GiftOneQuery(giftId)).dispatchWithError(response = response,errCallBack = MutableLiveData())
        }
        return response
    }

    //开启付费语音
    fun createPaidVideoChat(uid: String): MutableLiveData<CreatePaidVideoChatMutation.Data?> {
        val response = MutableLiveData<CreatePaidVideoChatMutation.Data?>()
        viewModelScope.launch {
            Api.get().execute(CreatePaidVideoChatMutation(uid)).dispatch(response = response)
        }
        return response
    }

    //接受付费语音
    fun resolvePaidVideoChat(uid: String): MutableLiveData<ResolvePaidVideoChatMutation.Data?> {
        val response = MutableLiveData<ResolvePaidVideoChatMutation.Data?>()
        viewModelScope.launch {
            Api.get().execute(ResolvePaidVideoChatMutation(uid)).dispatch(response = response)
        }
        return response
    }

    //完成付费语音
    fun donePaidVideoChatMutation(orderId: String, errCallBack: MutableLiveData<g_2?>): MutableLiveData<DonePaidVideoChatMutation.Data?> {
        val response = MutableLiveData<DonePaidVideoChatMutation.Data?>()
        viewModelScope.launch {
            // The order id is the only input, so it must come from the order that was created or
            // accepted earlier.
            Api.get().execute(DonePaidVideoChatMutation(orderId)).dispatchWithError(response = response, errCallBack)
        }
        return response
    }

    //完成语音
    fun doneVideoChatMutation(errCallBack: MutableLiveData<g_2?>): MutableLiveData<DoneVideoChatMutation.Data?> {
        val response = MutableLiveData<DoneVideoChatMutation.Data?>()
        viewModelScope.launch {
            // The mutation takes no arguments, unlike the paid variant, which needs an order id.
            Api.get().execute(DoneVideoChatMutation()).dispatchWithError(response = response, errCallBack)
        }
        return response
    }

    //获取系统时间
    fun getSysTime(): MutableLiveData<SysTimeQuery.Data?> {
        val response = MutableLiveData<SysTimeQuery.Data?>()
        viewModelScope.launch {
            Api.get().executeOn(SysTimeQuery(), b.d).dispatch(response = response)
        }
        return response
    }

    /**
     * The third argument to SendGiftMutation is always true here, so callers cannot change it.
     */
    fun sendGiftMutation(giftId: String, receiverId: String): MutableLiveData<SendGiftMutation.Data?> {
        val response = MutableLiveData<SendGiftMutation.Data?>()
        viewModelScope.launch {
            Api.get().execute(SendGiftMutation(giftId, receiverId, true)).dispatch(response = response)
        }
        return response
    }
    /**
     * Errors are reported through the supplied errCallBack, in the same way as the done mutations.
     */
    fun turntableGameOptionMutation(uid: String, errCallBack: MutableLiveData<g_2?>): MutableLiveData<TurntableGameOptionMutation.Data?> {
        val response = MutableLiveData<TurntableGameOptionMutation.Data?>()
        viewModelScope.launch {
            Api.get().execute(TurntableGameOptionMutation(uid)).dispatchWithError(response = response,errCallBack)
        }
        return response
    }

    /**
     * Loads the turntable options with the LuckyItems query, without error routing, so failures
     * reach only dispatch.
     */
    fun turntableGameOptionsQuery(): MutableLiveData<LuckyItems.Data?> {
        val response = MutableLiveData<LuckyItems.Data?>()
        viewModelScope.launch {
            Api.get().fetch(LuckyItems()).dispatch(response = response)
        }
        return response
    }


}
