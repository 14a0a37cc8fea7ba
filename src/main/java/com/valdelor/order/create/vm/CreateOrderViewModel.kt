/*
 * Loads order info and submits service orders through the Apollo GraphQL client, each request
 * running in a viewModelScope coroutine. Both createOrderInfoQuery overloads write into the one
 * shared orderInfo LiveData exposed by getOrderInfo, so observers see whichever query reported
 * last. The two mutation methods instead create a new LiveData per call and return it at once,
 * before the request has run. Their responses, together with the caller's error LiveData, go to
 * CallBack.callback.
 */
package com.valdelor.order.create.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.CreateOrderInfoQuery
import app.graphql.CreateServiceOfflineOrderMutation
import app.graphql.CreateServiceVideoChatOrderMutation
import com.ralrario.base.net.ResponseHandler as CallBack
import com.ralrario.base.net.ApiClient as Apollo
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.launch

/**
 * 创建订单
 */
class CreateOrderViewModel : BaseViewModel() {
    //订单信息
    private val orderInfo = MutableLiveData<CreateOrderInfoQuery.Data>()
    /**
     * Exposes the mutable field itself, not a read-only view, so callers can also set values on
     * it.
     */
    fun getOrderInfo(): MutableLiveData<CreateOrderInfoQuery.Data> = orderInfo

    /** The order info for re-ordering from an existing order. */
    fun createOrderInfoQuery(id: String?) {
        viewModelScope.launch {
            // The constructor takes value/flag pairs. Here the three pairs are absent with false,
            // and only the final argument carries the id.
            val response = Apollo.getInstance().query(
                CreateOrderInfoQuery(Input.absent(), false, Input.absent(), false, Input.absent(), false, Input.optional(id))
            )
            CallBack.call(response, orderInfo)
        }
    }

    //创建线下服务订单
    fun createOfflineOrder(data: CreateServiceOfflineOrderInput,
                        errCallBack: MutableLiveData<Error>): MutableLiveData<CreateServiceOfflineOrderMutation.Data> {
        // Observers must attach to this returned object; a second call gives a different LiveData,
        // unrelated to the first.
        val result = MutableLiveData<CreateServiceOfflineOrderMutation.Data>()
        viewModelScope.launch {
            val request = CreateServiceOfflineOrderMutation(data)
            // The mutate result is cast, unchecked, to a Response of this mutation's data type.
            val response = Apollo.getInstance().mutate(
                request) as Response<CreateServiceOfflineOrderMutation.Data>
            CallBack.callback(response, result, errCallBack)
        }
        return result
    }

    //创建视频聊天订单
    fun createVideoChatOrder(data: CreateServiceVideoChatOrderInput,
                             errCallBack: MutableLiveData<Error>): MutableLiveData<CreateServiceVideoChatOrderMutation.Data> {
        // Same flow as createOfflineOrder, with a fresh LiveData on each call.
        val result = MutableLiveData<CreateServiceVideoChatOrderMutation.Data>()
        viewModelScope.launch {
            val request = CreateServiceVideoChatOrderMutation(data)
            val response = Apollo.getInstance().mutate(
                request) as Response<CreateServiceVideoChatOrderMutation.Data>
            CallBack.callback(response, result, errCallBack)
        }
        return result
    }

    /**
     * 根据skuId，themeId，themesubId获取订单信息
     */
    fun createOrderInfoQuery(skuId: String? = null, themeId: String? = null, themeSubId: String? = null) {
        // Example: skuId "12" with no theme ids builds optional("12"), true, optional(null),
        // false, optional(null), false. A call with one String argument resolves to the id
        // overload instead, since Kotlin prefers the candidate that needs no default values.
        viewModelScope.launch {
            // 每个参数后跟一个是否已传值的标记
            val request = CreateOrderInfoQuery(
                Input.optional(skuId), skuId != null,
                Input.optional(themeId), themeId != null,
                Input.optional(themeSubId), themeSubId != null
            )
            val response = Apollo.getInstance().query(
                request) as Response<CreateOrderInfoQuery.Data>
            // Writes into the same orderInfo as the id overload.
            CallBack.call(response, orderInfo)
        }
    }
}
