package com.valdelor.common.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import app.graphql.operation.ReportCategoriesQuery
import app.graphql.operation.ReportCreateMutation
import app.graphql.operation.type.ReportableType
import app.core.net.remote.client.ApiClient
import app.core.net.remote.handler.ResponseHandler

import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel() {
    /**
     * Each call creates a fresh LiveData that the request fills later; observe the returned
     * instance, as nothing else keeps it.
     */
    fun reportCategoriesQuery(): MutableLiveData<ReportCategoriesQuery.ReportReasonsResponse> {
        val liveData = MutableLiveData<ReportCategoriesQuery.ReportReasonsResponse>()
        // Tied to viewModelScope, so clearing the ViewModel cancels the request and leaves the
        // LiveData without a value.
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(ReportCategoriesQuery()), liveData)

        }

        return liveData
    }

    fun reportCreateMutation(
        ids: List<String>,
        message: String,
        type: ReportableType,
        reportableId: String
    ) : MutableLiveData<ReportCreateMutation.ReportResult>{

        val liveData = MutableLiveData<ReportCreateMutation.ReportResult>()

        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().mutate(ReportCreateMutation(
                ids,
                message,
                type,
                reportableId
            )), liveData)
        }

        return liveData

    }
}
