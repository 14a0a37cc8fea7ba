package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.network.request.client.RequestClient
import app.common.network.request.result.ResultHelper
import app.graphql.operation.WealthHistoryQuery
import app.graphql.operation.enums.AccreditStatus
import app.graphql.operation.enums.WealthType
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.EnumApprovalStatusEnumFilter
import com.valdelor.apollo.type.WealthHistoryWhereInput
import com.valdelor.apollo.type.WealthHistoryWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import g.d.a.i.u.a.b
import kotlinx.coroutines.launch

class AccountDetailedViewModel : BaseViewModel() {

    /**
     * Shared by every accountDetailQuery call, so a later response replaces an earlier one for all
     * observers.
     */
    private val detailResult: MutableLiveData<WealthHistoryQuery.Data> = MutableLiveData()

    fun getDetailResult(): MutableLiveData<WealthHistoryQuery.Data> = detailResult

    /**
     * The associated [type],
     * 1 Income，2 Expenditure，3 CashOut，4 Recharge (accredited or rejected)
     */
    fun accountDetailQuery(type: Int, id: String?) {
        val idInput = if (id != null) Input.c(WealthHistoryWhereUniqueInput(id))
        else Input.absent()

        // This is sent only together with an id. Without an id, both id and desc are left absent.
        val desc = if (id != null) Input.c(1) else Input.absent()

        // Any type other than 1 to 4 sends no type filter at all.
        val typeInput = when (type) {
            1 ->  Input.c(
                WealthHistoryWhereInput(
                    type = Input.c(WealthType.INCOME)
                )
            )

            2 ->  Input.c(
                WealthHistoryWhereInput(
                    type = Input.c(WealthType.EXPENDITURE)
                )
            )

            3 ->  Input.c(
                WealthHistoryWhereInput(
                    type = Input.c(WealthType.CASHOUT)
                )
            )

            // Recharges are limited to accredited or rejected approval status. Types 1 to 3 filter
            // by type alone.
            4 ->  Input.c(
                WealthHistoryWhereInput(
                    type = Input.c(WealthType.RECHARGE),
                    approvalStatus = Input.c(
                        EnumApprovalStatusEnumFilter(
                            `in` = Input.c(listOf(AccreditStatus.ACCREDITED, AccreditStatus.REJECTED))
                        )
                    )
                )
            )

            else -> Input.absent()
        }

        // This runs in viewModelScope, so nothing is posted once the ViewModel is cleared.
        viewModelScope.launch {
            val data = RequestClient.instance().executeQuery(
                WealthHistoryQuery(idInput,desc,typeInput), b.d
            )

            ResultHelper.post(data,detailResult)
        }
    }

}
