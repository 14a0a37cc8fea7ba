package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.network.request.client.RequestClient
import app.common.network.request.result.ResultHelper
import app.graphql.operation.CreateIdentityMutation
import app.graphql.operation.ViewerWealthQuery
import com.valdelor.apollo.type.UserIdentityCreateInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import g.d.a.i.u.a.b
import kotlinx.coroutines.launch

class RealNameProveViewModel : BaseViewModel() {

    private val viewerWealthData : MutableLiveData<ViewerWealthQuery.Data> = MutableLiveData()

    fun upViewerIdentityQuery(data: UserIdentityCreateInput): MutableLiveData<CreateIdentityMutation.Data> {
        val liveData = MutableLiveData<CreateIdentityMutation.Data>()
        viewModelScope.launch {
            // A null mutation result is skipped, and the returned LiveData then never gets a
            // value.
            RequestClient.instance().executeMutation(CreateIdentityMutation(data))?.let { ResultHelper.post(it, liveData) }
        }
        return liveData
    }


    /**
     * 余额查询
     */
    fun viewerWealthQuery(): MutableLiveData<ViewerWealthQuery.Data> {
        // This posts into the shared viewerWealthData, which getViewerWealth also returns.
        // Repeated calls update that same LiveData.
        viewModelScope.launch {
            val result = RequestClient.instance().executeQuery(ViewerWealthQuery(), b.d)
            ResultHelper.post(result, viewerWealthData)
        }
        return viewerWealthData
    }

    fun getViewerWealth() = viewerWealthData

}
