package com.valdelor.my.redbag.vm

import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.CreatePwdRedBagMutation
import com.valdelor.apollo.CreateRedBagMutation
import com.valdelor.apollo.PublishRedBagFeeQuery
import com.valdelor.apollo.RedBagOneQuery
import com.valdelor.apollo.RedBagRecordQuery
import com.valdelor.apollo.type.CreateHongbaoInput
import com.valdelor.apollo.type.CreateHongbaoInputWithPassword
import com.valdelor.apollo.type.HongBaoWhereUniqueInput
import com.valdelor.common.utils.OrderStatusText
import com.ralrario.base.net.apollo.ApolloClientManager
import com.ralrario.base.net.response.ApolloResponseHelper
import com.ralrario.base.utils.SubscribeViewModel

import f.q.u

import g.d.a.i.j
import g.d.a.i.u.a.b

import kotlinx.coroutines.launch

class RedbagViewModel : SubscribeViewModel() {
    /**
     * Read once, on first use, then kept for the life of this ViewModel. A token that changes
     * afterwards is not picked up here.
     */
    private val token: String by lazy { OrderStatusText.getToken() }
    /**
     * Every redBagRecordQuery call hands its response to this one shared instance, so observers
     * should subscribe here.
     */
    val recordLiveData by lazy { u<RedBagRecordQuery.Data>() }

    /**
     *@describe 创建红包
     */
    fun createRedBagMutation(data: CreateHongbaoInput): u<CreateRedBagMutation.Data> {
        // Returned before the request finishes, so callers must observe it for the result. The
        // request runs in viewModelScope and is cancelled when the ViewModel is cleared.
        return u<CreateRedBagMutation.Data>().apply {
            viewModelScope.launch {
                with(ApolloResponseHelper) {
                    val mutation = CreateRedBagMutation(data)
                    val requestCall = ApolloClientManager.instance.mutate(mutation)
                    requestCall.zilCustomRequestToLiveData(this@apply)
                }
            }

        }
    }

    /**
     *@describe 创建密码红包
     */
    fun createPwdRedBagMutation(data: CreateHongbaoInputWithPassword): u<CreatePwdRedBagMutation.Data> {
        return u<CreatePwdRedBagMutation.Data>().apply {
            viewModelScope.launch {
                with(ApolloResponseHelper) {
                    val mutation = CreatePwdRedBagMutation(data)
                    val requestCall = ApolloClientManager.instance.mutate(mutation)
                    requestCall.zilCustomRequestToLiveData(this@apply)
                }
            }
        }
    }

    /**
     *@describe 单个红包详情
     */
    fun redBagOneQuery(hongBaoId: String?): u<RedBagOneQuery.Data> {

        return u<RedBagOneQuery.Data>().apply {
            viewModelScope.launch {
                with(ApolloResponseHelper) {
                    // hongBaoId is passed through as given, including null.
                    ApolloClientManager.instance.query(RedBagOneQuery(j.c(hongBaoId)), b.d)
                        .zilCustomRequestToLiveData(this@apply)
                }
            }
        }
    }

    /**
     *@describe 发包支付订单号
     */
    fun publishRedBagFee(): u<PublishRedBagFeeQuery.Data> {
        return u<PublishRedBagFeeQuery.Data>().apply {
            viewModelScope.launch {
                with(ApolloResponseHelper) {
                    ApolloClientManager.instance.query(PublishRedBagFeeQuery(), b.d)
                        .zilCustomRequestToLiveData(this@apply)
                }
            }
        }
    }

    /**
     *@describe 红包记录
     */
    fun redBagRecordQuery(hongbaoId: String?, isSend: Boolean): u<RedBagRecordQuery.Data> {
        return u<RedBagRecordQuery.Data>().apply {
            val where =
                if (hongbaoId == null) j.a() else j.c(HongBaoWhereUniqueInput(j.c(hongbaoId)))
            // With no hongbaoId, both the filter and pages take the j.a() form. With an id, the
            // filter targets that single red packet and pages is fixed at 1.
            val pages = if (hongbaoId == null) j.a() else j.c(1)
            // Results are delivered to recordLiveData, not to the returned instance
            viewModelScope.launch {
                with(ApolloResponseHelper) {
                    ApolloClientManager.instance.query(
                        RedBagRecordQuery(where, pages, token, isSend),
                        b.d
                    )
                        .zilCustomRequestToLiveData(recordLiveData)
                }
            }
        }
    }


}
