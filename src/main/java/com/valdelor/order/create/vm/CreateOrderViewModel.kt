package com.valdelor.order.create.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.apollo.operation.CreateOrderInfoQuery
import app.apollo.operation.CreateServiceOfflineOrderMutation
import app.apollo.operation.CreateServiceVideoChatOrderMutation
import app.base.net.graphql.callback.CallBack
import app.base.net.graphql.client.Apollo
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import g.d.a.i.g_2
import g.d.a.i.j_2
import g.d.a.i.p_2
import kotlinx.coroutines.launch

/**
 * 创建订单
 */
class CreateOrderViewModel : BaseViewModel() {
    //订单信息
    val orderInfo = MutableLiveData<CreateOrderInfoQuery.Data>()
    //创建线下服务订单
    fun createOfflineOrder(data: CreateServiceOfflineOrderInput,
                        errCallBack: MutableLiveData<g_2>): MutableLiveData<CreateServiceOfflineOrderMutation.Data> {
        // Each call gets a new LiveData, returned before the request finishes. Observers receive
        // the data later, and errors go to errCallBack.
        val result = MutableLiveData<CreateServiceOfflineOrderMutation.Data>()
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val request = CreateServiceOfflineOrderMutation(data)
            val response = Apollo.getInstance().mutate(
                request) as p_2<CreateServiceOfflineOrderMutation.Data>
            CallBack.callback(response, result, errCallBack)
        }
        return result
    }

    //创建视频聊天订单
    fun createVideoChatOrder(data: CreateServiceVideoChatOrderInput,
                             errCallBack: MutableLiveData<g_2>): MutableLiveData<CreateServiceVideoChatOrderMutation.Data> {
        // This follows the same flow as the offline order: a new LiveData per call, filled
        // asynchronously.
        val result = MutableLiveData<CreateServiceVideoChatOrderMutation.Data>()
        viewModelScope.launch {
            val request = CreateServiceVideoChatOrderMutation(data)
            val response = Apollo.getInstance().mutate(
                request) as p_2<CreateServiceVideoChatOrderMutation.Data>
            CallBack.callback(response, result, errCallBack)
        }
        return result
    }

    /**
     * 根据skuId，themeId，themesubId获取订单信息
     */
    fun createOrderInfoQuery(skuId: String? = null, themeId: String? = null, themeSubId: String? = null) {
        viewModelScope.launch {
            // 每个参数后跟一个是否已传值的标记
            val request = CreateOrderInfoQuery(
                j_2.c.c(skuId), skuId != null,
                j_2.c.c(themeId), themeId != null,
                j_2.c.c(themeSubId), themeSubId != null
            )
            val response = Apollo.getInstance().query(
                request) as p_2<CreateOrderInfoQuery.Data>
            // All calls share orderInfo, so overlapping queries overwrite each other and the last
            // response to arrive wins.
            CallBack.call(response, orderInfo)
        }
    }
}
