package com.valdelor.my.redbag.vm

import androidx.lifecycle.viewModelScope
import app.graphql.CreatePwdRedBagMutation
import app.graphql.CreateRedBagMutation
import app.graphql.PublishRedBagFeeQuery
import app.graphql.RedbagOneQuery
import app.graphql.RedBagRecordQuery
import com.valdelor.apollo.type.CreateHongbaoInput
import com.valdelor.apollo.type.CreateHongbaoInputWithPassword
import com.valdelor.apollo.type.HongBaoWhereUniqueInput
import com.valdelor.common.utils.OrderStatusText
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.ralrario.base.utils.SubscribeViewModel

import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy

import kotlinx.coroutines.launch

class RedbagViewModel : SubscribeViewModel() {
    /**
     * Read once, on first use, then kept for the life of this ViewModel. A user id that changes
     * afterwards is not picked up here.
     */
    private val token: String by lazy { OrderStatusText.getUserId() }
    /**
     * Every redBagRecordQuery call hands its response to this one shared instance, so observers
     * should subscribe here.
     */
    val recordLiveData by lazy { MutableLiveData<RedBagRecordQuery.Data>() }

    /**
     *@describe 创建红包
     */
    fun createRedBagMutation(data: CreateHongbaoInput): MutableLiveData<CreateRedBagMutation.Data> {
        // Returned before the request finishes, so callers must observe it for the result. The
        // request runs in viewModelScope and is cancelled when the ViewModel is cleared.
        return MutableLiveData<CreateRedBagMutation.Data>().apply {
            viewModelScope.launch {
                val mutation = CreateRedBagMutation(data)
                ResponseHandler.handle(ApiClient.getInstance().mutate(mutation), this@apply)
            }

        }
    }

    /**
     *@describe 创建密码红包
     */
    fun createPwdRedBagMutation(data: CreateHongbaoInputWithPassword): MutableLiveData<CreatePwdRedBagMutation.Data> {
        return MutableLiveData<CreatePwdRedBagMutation.Data>().apply {
            viewModelScope.launch {
                val mutation = CreatePwdRedBagMutation(data)
                ResponseHandler.handle(ApiClient.getInstance().mutate(mutation), this@apply)
            }
        }
    }

    /**
     *@describe 单个红包详情
     */
    fun redBagOneQuery(hongBaoId: String?): MutableLiveData<RedbagOneQuery.Data> {

        return MutableLiveData<RedbagOneQuery.Data>().apply {
            viewModelScope.launch {
                // hongBaoId is passed through as given, including null.
                ResponseHandler.handle(ApiClient.getInstance().query(RedbagOneQuery(Input.optional(hongBaoId)), HttpCachePolicy.NETWORK_ONLY), this@apply)
            }
        }
    }

    /**
     *@describe 发包支付订单号
     */
    fun publishRedBagFee(): MutableLiveData<PublishRedBagFeeQuery.Data> {
        return MutableLiveData<PublishRedBagFeeQuery.Data>().apply {
            viewModelScope.launch {
                ResponseHandler.handle(ApiClient.getInstance().query(PublishRedBagFeeQuery(), HttpCachePolicy.NETWORK_ONLY), this@apply)
            }
        }
    }

    /**
     *@describe 红包记录
     */
    fun redBagRecordQuery(hongbaoId: String?, isSend: Boolean): MutableLiveData<RedBagRecordQuery.Data> {
        return MutableLiveData<RedBagRecordQuery.Data>().apply {
            val where =
                if (hongbaoId == null) Input.absent() else Input.optional(HongBaoWhereUniqueInput(Input.optional(hongbaoId)))
            // With no hongbaoId, both the filter and pages are absent. With an id, the
            // filter targets that single red packet and pages is fixed at 1.
            val pages = if (hongbaoId == null) Input.absent() else Input.optional(1)
            // Results are delivered to recordLiveData, not to the returned instance
            viewModelScope.launch {
                ResponseHandler.handle(
                    ApiClient.getInstance().query(RedBagRecordQuery(where, pages, token, isSend), HttpCachePolicy.NETWORK_ONLY),
                    recordLiveData
                )
            }
        }
    }


}
