/*
 * View model for the order detail screens. Each method starts a coroutine in viewModelScope, sends
 * one GraphQL query or mutation through ApiClient and lets ResponseHandler put the result into a
 * LiveData. Query results land in the shared properties, so their observers see every reload. Each
 * mutation instead gets a fresh LiveData that the caller must observe itself. serverTimeData and
 * registrationLiveData are the same object.
 */
package com.valdelor.order.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.order.OrderComViewModel
import kotlinx.coroutines.launch
import app.graphql.ApplyOrderMutation
import app.graphql.CancelOwnOrderMutation
import app.graphql.CancelRegistrationMutation
import app.graphql.FinishOrderMutation
import app.graphql.JsonMutation
import app.graphql.ReplyInvitationMutation
import app.graphql.SelectRegistrationsMutation
import app.graphql.ViewerOrderQuery
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import app.graphql.OrderDetailQuery
import app.graphql.SelectOrderRegistrationMutation as SelectOrderRegistration
import app.graphql.ServerDatetimeQuery
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.apollographql.apollo.api.cache.http.HttpCachePolicy

class OrderDetailViewModel : OrderComViewModel() {

    val orderDetailLiveData = MutableLiveData<OrderDetailQuery.Data>()

    val registrationLiveData = MutableLiveData<ServerDatetimeQuery.Data>()

    fun orderDetailQuery(orderID: String) {
        viewModelScope.launch {
            // NETWORK_FIRST lets the HTTP cache answer when the network fails, unlike
            // getOrderDetail, which uses NETWORK_ONLY.
            val launchRequest = ApiClient.getInstance().query(OrderDetailQuery(orderID), HttpCachePolicy.NETWORK_FIRST)
            ResponseHandler.handle(launchRequest, orderDetailLiveData)
        }
    }

    fun selectOrderRegistration(id: String, registrationIDs: List<String>): MutableLiveData<SelectOrderRegistration.Data> {
        // This local shadows the registrationLiveData property, so the mutation result never
        // reaches server-time observers.
        val registrationLiveData = MutableLiveData<SelectOrderRegistration.Data>()
        viewModelScope.launch {
            val launchRequest = ApiClient.getInstance().mutate(SelectOrderRegistration(id, registrationIDs))
            ResponseHandler.handle(launchRequest, registrationLiveData)
        }
        return registrationLiveData
    }

    fun refreshRegistrationResult() {
        // Hands registrationLiveData to the inherited server time query, so the result reaches
        // serverTimeData observers as well.
        super.serverDatetimeQuery(registrationLiveData)
    }

    /** The order as the V2 detail screen shows it, with the server time, the order times and the balance. */
    val orderDetailData = MutableLiveData<ViewerOrderQuery.Data>()

    /** The server time, read again after each action. */
    val serverTimeData get() = registrationLiveData

    fun getOrderDetail(orderId: String) {
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(ViewerOrderQuery(orderId), HttpCachePolicy.NETWORK_ONLY), orderDetailData)
        }
    }

    fun loadServerTime() = refreshRegistrationResult()

    /**
     * Returns the new LiveData at once, before the result arrives; when errors is given, it is
     * passed to ResponseHandler with it.
     */
    private fun <D : Operation.Data> send(mutation: JsonMutation<D>, errors: MutableLiveData<Error>? = null) =
        MutableLiveData<D>().also {
            viewModelScope.launch { ResponseHandler.handle(ApiClient.getInstance().mutate(mutation), it, errors) }
        }

    /**
     * Only applyOrder passes an errors sink; the other mutations send none.
     */
    fun applyOrder(orderId: String, errors: MutableLiveData<Error>) = send(ApplyOrderMutation(orderId), errors)

    fun finishOrder(orderId: String) = send(FinishOrderMutation(orderId))

    fun replyInvitation(registrationId: String, accept: Boolean) = send(ReplyInvitationMutation(registrationId, accept))

    fun confirmInvitation(orderId: String, registrationIds: List<String>) = send(SelectRegistrationsMutation(orderId, registrationIds))

    fun cancelRegistration(orderId: String) = send(CancelRegistrationMutation(orderId))

    fun cancelOwnOrder(orderId: String) = send(CancelOwnOrderMutation(orderId))

    /** The confirmation asked before cancelling: the creator's or the registrant's tip of the app config. */
    fun cancelTip(orderDetail: com.valdelor.api.fragment.OrderDetail?): String = try {
        // A viewer as creator gets the consumer tip and anyone else the provider tip; a missing
        // config, bad JSON or an absent key falls back to the fixed prompt.
        JSONObject(MMKV.defaultMMKV().decodeString("APPConfig") ?: "").getJSONObject("orderCancelTips")
            .getString(if (orderDetail?.creator?.asViewer != null) "consumer" else "provider")
    } catch (e: Exception) {
        "确定要取消该订单吗？"
    }
}
