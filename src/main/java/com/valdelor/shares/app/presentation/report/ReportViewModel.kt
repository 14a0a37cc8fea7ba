/*
 * Runs the report screen. onRefresh loads report categories and passes them through dispatch and
 * reduce into ViewState, which starts with isLoading true and no categories. report and uploadFile
 * are one-off calls, and each returns its own fresh LiveData that its coroutine fills later.
 * uploadFile yields a storage id string, and report takes a list of strings as storages. Every
 * failure message goes to the injected error handler.
 */
package com.valdelor.shares.app.presentation.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetReportCategoriesCase
import com.valdelor.shares.app.mutation.ReportMutate
import com.valdelor.shares.app.mutation.UploadFileMutate
import app.graphql.ReportCategoriesQuery
import app.graphql.ReportCreateMutation
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch
import java.io.File

class ReportViewModel(
    private val navManager: NavHandler,
    private val getReportCategoriesCase: GetReportCategoriesCase,
    private val reportMutate: ReportMutate,
    private val uploadFileMutate: UploadFileMutate,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<ReportViewModel.ViewState, ReportViewModel.ViewAction>(
    ViewState()
) {

    /**
     * Only a successful load dispatches an action, so after an error isLoading stays true and
     * reportCategories stays null.
     */
    private fun getReportCategories() {
        viewModelScope.launch {
            when (val r = getReportCategoriesCase.execute()) {
                is GetReportCategoriesCase.Result.Success -> {
                    dispatch(ViewAction.ReportCategoriesLoaded(r.data))
                }
                is GetReportCategoriesCase.Result.Error -> {
                    handleApolloError.showError(r.msg)
                }
            }
        }
    }

    /**
     * storages defaults to Input.absent(), so Apollo leaves that field out of the mutation unless
     * a caller supplies it.
     */
    fun report(
        ids: List<String>,
        message: String,
        type: ReportableTypes,
        reportableId: String,
        storages: Input<List<String>> = Input.absent()
    ): MutableLiveData<ReportCreateMutation.Data> {
        val liveData = MutableLiveData<ReportCreateMutation.Data>()
        // The job is tied to viewModelScope, so if the ViewModel is cleared first the returned
        // LiveData never gets a value.
        viewModelScope.launch {
            val result = reportMutate.execute(
                ids,
                message,
                type,
                reportableId,
                storages
            )
            when (result) {
                is ReportMutate.Result.Success -> {
                    liveData.value = result.data
                }
                is ReportMutate.Result.Error -> {
                    // On error the returned LiveData is never set, so observers hear nothing and
                    // only the error handler reacts.
                    handleApolloError.showError(result.msg)
                }
            }
        }
        return liveData
    }

    /**
     * The returned LiveData gets either the storage id or the literal "error", so observers must
     * check for that string before using the value as an id.
     */
    fun uploadFile(name: String, file: File): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        viewModelScope.launch {
            when (val result = uploadFileMutate.uploadFile(fileName = name, file = file)) {
                is UploadFileMutate.UploadResult.UploadSuccess -> {
                    liveData.value = result.storageId
                }
                is UploadFileMutate.UploadResult.Error -> {
                    // Observers receive "error" instead of a storage id when the upload fails
                    liveData.value = "error"
                    handleApolloError.showError(result.msg)
                }
                is UploadFileMutate.UploadResult.FaceIdSuccess -> {}
            }
        }
        return liveData
    }

    /**
     * This is the only place the category load starts, so categories appear only after a refresh.
     */
    override fun onRefresh() {
        getReportCategories()
    }

    fun getNavManager(): NavHandler {
        return navManager
    }

    /**
     * ReportCategoriesLoaded is the only action, so this when is exhaustive. copy keeps every
     * field it does not name.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ReportCategoriesLoaded -> state.copy(
                reportCategories = viewAction.reportCategories,
                isLoading = false
            )
        }
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val reportCategories: ReportCategoriesQuery.Data? = null
    ) :
        com.valdelor.common.base.presentation.viewmodel.BaseViewState

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class ReportCategoriesLoaded(val reportCategories: ReportCategoriesQuery.Data) :
            ViewAction()
    }

}
