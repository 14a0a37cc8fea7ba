/*
 * Builds a filtered wealth history query from an integer category and an optional record id, runs
 * it on viewModelScope, and hands the response to ResponseHandler with one LiveData kept for the
 * view model's whole life. Callers observe that LiveData through getDetailResult and start loads
 * through accountDetailQuery, so every load feeds the same observers.
 */
package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.AccountDetailQuery as WealthHistoryQuery
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import com.valdelor.apollo.type.WalletFlowType as WealthType
import com.valdelor.apollo.type.EnumApprovalStatusEnumFilter
import com.valdelor.apollo.type.WealthHistoryWhereInput
import com.valdelor.apollo.type.WealthHistoryWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch

class AccountDetailedViewModel : BaseViewModel() {

    private val detailResult: MutableLiveData<WealthHistoryQuery.Data> = MutableLiveData()

    fun getDetailResult(): MutableLiveData<WealthHistoryQuery.Data> = detailResult

    /**
     * The associated [type],
     * 1 Income，2 Expenditure，3 CashOut，4 Recharge (accredited or rejected)
     */
    fun accountDetailQuery(type: Int, id: String?) {
        // With a null id, both idInput and desc are Input.absent, so Apollo leaves those variables
        // out of the request rather than sending null.
        val idInput = if (id != null) Input.optional(WealthHistoryWhereUniqueInput(id))
        else Input.absent()

        val desc = if (id != null) Input.optional(1) else Input.absent()

        // Maps the category to a where filter. For example, 4 sends type RECHARGE plus a status
        // filter of ACCREDITED or REJECTED, while 0 or any value above 4 falls to else and sends
        // no filter at all.
        val typeInput = when (type) {
            1 ->  Input.optional(
                WealthHistoryWhereInput(
                    type = Input.optional(WealthType.INCOME)
                )
            )

            2 ->  Input.optional(
                WealthHistoryWhereInput(
                    type = Input.optional(WealthType.EXPENDITURE)
                )
            )

            3 ->  Input.optional(
                WealthHistoryWhereInput(
                    type = Input.optional(WealthType.CASHOUT)
                )
            )

            4 ->  Input.optional(
                WealthHistoryWhereInput(
                    type = Input.optional(WealthType.RECHARGE),
                    status = Input.optional(
                        EnumApprovalStatusEnumFilter(
                            in_ = Input.optional(listOf(AccreditStatus.ACCREDITED, AccreditStatus.REJECTED))
                        )
                    )
                )
            )

            else -> Input.absent()
        }

        // Because this runs on viewModelScope, a request still in flight is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            val data = ApiClient.getInstance().query(
                WealthHistoryQuery(idInput,desc,typeInput), HttpCachePolicy.NETWORK_FIRST
            )

            ResponseHandler.handle(data,detailResult)
        }
    }

}
