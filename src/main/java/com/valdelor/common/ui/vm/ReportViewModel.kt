/*
 * Runs the GraphQL report requests in the view model's coroutine scope and passes each response to
 * ResponseHandler together with a new LiveData. Each method returns that LiveData at once, before
 * any data arrives, so callers have to observe it.
 */
package com.valdelor.common.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import app.graphql.ReportCategoriesQuery
import app.graphql.ReportCreateMutation
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.ReportableTypes
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel() {
    /**
     * Each call creates its own LiveData, so observers of an earlier call see nothing from later
     * calls.
     */
    fun reportCategoriesQuery(): MutableLiveData<ReportCategoriesQuery.Data> {
        val liveData = MutableLiveData<ReportCategoriesQuery.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(ReportCategoriesQuery()), liveData)

        }

        return liveData
    }

    fun reportCreateMutation(
        ids: List<String>,
        message: String,
        type: ReportableTypes,
        reportableId: String
    ) : MutableLiveData<ReportCreateMutation.Data>{

        val liveData = MutableLiveData<ReportCreateMutation.Data>()

        viewModelScope.launch {
            // The fifth mutation variable is Input.absent(), so Apollo leaves it out of the
            // request rather than sending null.
            ResponseHandler.handle(ApiClient.getInstance().mutate(ReportCreateMutation(
                ids,
                message,
                type,
                reportableId,
                Input.absent()
            )), liveData)
        }

        return liveData

    }
}
