/*
 * Runs order-related GraphQL requests through a shared Apollo client and builds the text shown
 * before an order is cancelled. Each request method creates a MutableLiveData, or for the server
 * time may take the caller's, and returns it right away. It then launches the request in
 * viewModelScope and passes the response and that LiveData to ResponseHandler, so callers observe
 * the returned object for the result. Methods that take an optional error LiveData hand it to
 * handleWithError as well. buildCancelTips reads no network data: it picks a prompt from the app
 * config cached in MMKV, based on the order's creator, registrations and penalty.
 */
package com.valdelor.order

import androidx.lifecycle.viewModelScope
import com.valdelor.common.utils.ContentUtils
import app.graphql.AgreeOrderRegistrationMutation
import app.graphql.CancelOrderByRegistrationMutation
import app.graphql.CancelServiceOrderMutation as CancelOrderMutation
import app.graphql.DoneOrderMutation
import app.graphql.ServerDatetimeQuery
import app.graphql.SubmitOrderRegistrationMutation
import app.graphql.VoteOrderForCreatorMutation
import app.graphql.VoteOrderForRegistrationMutation
import app.graphql.fragments.OrderDetail
import com.ralrario.base.net.ApiClient as ApolloManager
import com.ralrario.base.net.ResponseHandler
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.tencent.mmkv.MMKV
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import kotlinx.coroutines.launch
import org.json.JSONObject

open class OrderComViewModel : BaseViewModel() {
    fun submitOrderRegistration(orderID: String, callback: MutableLiveData<Error>? = null) =
        MutableLiveData<SubmitOrderRegistrationMutation.Data>().apply {
            // The LiveData is returned before this coroutine runs, and viewModelScope cancels the
            // request if the view model is cleared, so a caller only sees a value if it keeps
            // observing.
            viewModelScope.launch {
                ApolloManager.getInstance()
                    .mutate(SubmitOrderRegistrationMutation(orderID))
                    .let {
                        // Unlike the plain handle calls below, this one also receives the error
                        // LiveData, which is null when the caller passed none.
                        ResponseHandler.handleWithError(
                            it,
                            this@apply,
                            callback
                        )
                    }
            }
        }

    fun cancelOrderByRegistration(orderID: String) =
        MutableLiveData<CancelOrderByRegistrationMutation.Data>().apply {
            viewModelScope.launch {
                ApolloManager.getInstance()
                    .mutate(CancelOrderByRegistrationMutation(orderID))
                    .let {
                        ResponseHandler.handle(it, this@apply)
                    }
            }
        }

    fun cancelOrder(orderID: String) =
        MutableLiveData<CancelOrderMutation.Data>().apply {
            viewModelScope.launch {
                ApolloManager.getInstance()
                    .mutate(CancelOrderMutation(orderID))
                    .let {
                        ResponseHandler.handle(it, this@apply)
                    }
            }
        }

    /**
     * The vote flag goes to the server together with the order ID; the same pattern is used for
     * registrations below.
     */
    fun voteOrderForCreator(orderID: String, vote: Boolean) =
        MutableLiveData<VoteOrderForCreatorMutation.Data>().apply {
            viewModelScope.launch {
                ApolloManager.getInstance()
                    .mutate(VoteOrderForCreatorMutation(orderID, vote))
                    .let {
                        ResponseHandler.handle(it, this@apply)
                    }
            }
        }

    fun voteOrderForRegistration(orderID: String, vote: Boolean) =
        MutableLiveData<VoteOrderForRegistrationMutation.Data>().apply {
            viewModelScope.launch {
                ApolloManager.getInstance()
                    .mutate(VoteOrderForRegistrationMutation(orderID, vote))
                    .let {
                        ResponseHandler.handle(it, this@apply)
                    }
            }
        }

    fun doneOrderMutation(orderID: String) =
        MutableLiveData<DoneOrderMutation.Data>().apply {
            viewModelScope.launch {
                ApolloManager.getInstance()
                    .mutate(DoneOrderMutation(orderID))
                    .let {
                        ResponseHandler.handle(it, this@apply)
                    }
            }
        }

    /**
     * Takes the same optional error LiveData as submitOrderRegistration, for callers that must
     * react to a failed acceptance.
     */
    fun agreeOrderRegistrationMutation(orderID: String, callback: MutableLiveData<Error>? = null) =
        MutableLiveData<AgreeOrderRegistrationMutation.Data>().apply {
            viewModelScope.launch {
                ApolloManager.getInstance()
                    .mutate(AgreeOrderRegistrationMutation(orderID))
                    .let {
                        ResponseHandler.handleWithError(
                            it,
                            this@apply,
                            callback
                        )
                    }
            }
        }

    /**
     * A caller can pass its own LiveData so repeated time queries feed the same observer; by
     * default a new one is made and returned.
     */
    fun serverDatetimeQuery(callback: MutableLiveData<ServerDatetimeQuery.Data> = MutableLiveData()) = callback.apply {
        viewModelScope.launch {
            ApolloManager.getInstance()
                .query(ServerDatetimeQuery(), HttpCachePolicy.NETWORK_FIRST)
                .let {
                    ResponseHandler.handle(it, callback)
                }
        }
    }

    /**
     * 组合成 取消订单提示
     */
    fun buildCancelTips(orderDetail: OrderDetail?) = try {
        // A missing config string, bad JSON or a missing key throws inside the try, and the catch
        // returns the fixed confirmation prompt instead of failing.
        JSONObject(MMKV.defaultMMKV().decodeString("APPConfig"))
            .getJSONObject("orderCancelTips")
            .let { orderCancelTips ->
                orderDetail?.status()?.cancelInfo()?.let { cancelInfo ->
                    when (orderDetail.creator().currentCreator()) {
                        // No current creator means the viewer is not the creator, so the provider
                        // tips apply.
                        null -> {
                            // Only an accepted and paid registration belonging to the current user
                            // selects the punish variant; any other case, including null
                            // registrations, falls back to the plain provider tip.
                            orderDetail.registrations()
                                ?.find { it.user().currentUser() != null && it.isAccepted() && it.isPaid() }
                                ?.let { orderCancelTips.getString("provider_punish") }
                                ?: orderCancelTips.getString("provider")
                        }
                        else -> {
                            // For the creator, a null penalty means no charge applies, so the
                            // plain consumer tip is used.
                            when (cancelInfo.penalty()) {
                                null -> {
                                    orderCancelTips.getString("consumer")
                                }
                                else -> {
                                    // Hours between the start time and the deadline
                                    val startTime = ContentUtils.parseTime(cancelInfo.startTime().toString())
                                    val hours = (ContentUtils.parseTime(cancelInfo.deadline().toString()) - startTime) / 3600000L
                                    // The {price} placeholder is filled with the price as text, so
                                    // a price of 20 puts 20 into the tip.
                                    orderCancelTips.getString("consumer_punish")
                                        .replace("{price}", cancelInfo.price().toString())
                                }
                            }
                        }
                    }
                } ?: "确定要取消该订单吗？"
            }
    } catch (e: Exception) {
        "确定要取消该订单吗？"
    }
}
