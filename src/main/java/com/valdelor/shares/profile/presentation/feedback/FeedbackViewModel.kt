/*
 * Runs the feedback and upload mutations in viewModelScope coroutines and reports each outcome
 * through a fresh MutableLiveData that the caller must observe. Error messages go to the injected
 * ErrorHandler.
 */
package com.valdelor.shares.profile.presentation.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.valdelor.shares.app.mutation.UploadFileMutate
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.mutate.FeedbackMutate
import java.io.File
import kotlinx.coroutines.launch
import app.ui.nav.NavHandler

class FeedbackViewModel(val navManager: NavHandler, private val uploadFileMutate: UploadFileMutate, private val feedbackMutate: FeedbackMutate, private val handleApolloError: ErrorHandler) :
    ViewModel() {

    fun submitFeedback(
        contents: String,
        connect: List<StorageWhereUniqueInput>
    ): MutableLiveData<String> {
        // Gets the value "success" only on Success; on Error it is never set, so an observer
        // receives nothing.
        val result = MutableLiveData<String>()
        viewModelScope.launch {
            when (val state = feedbackMutate.execute(contents, connect)) {
                is FeedbackMutate.FeedbackMutateResult.Success -> {
                    result.setValue("success")
                }
                is FeedbackMutate.FeedbackMutateResult.Error -> {
                    handleApolloError.showError(state.msg)
                }
            }
        }
        return result
    }

    fun uploadFile(mimeType: String?, file: File): MutableLiveData<String> {
        // Set to the storage id on success, or to the literal "error" on failure, which is the
        // value FeedBackFragment's onUploadResult compares against; any other result sets nothing.
        val result = MutableLiveData<String>()
        viewModelScope.launch {
            // setValue can be called here because viewModelScope dispatches on the main thread.
            val state = uploadFileMutate.uploadFile(mimeType,file)
            when(state){
                is UploadFileMutate.UploadResult.UploadSuccess -> result.setValue(state.storageId)
                is UploadFileMutate.UploadResult.Error -> {
                    result.setValue("error")
                    handleApolloError.showError(state.msg)
                }
                else -> {}
            }

        }
        return result

    }

}
