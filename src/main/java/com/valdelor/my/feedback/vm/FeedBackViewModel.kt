/*
 * Wraps three network calls used by the feedback screen: a feedback mutation, an
 * upload-authorization mutation keyed by MIME type, and a file upload. Each method creates a fresh
 * MutableLiveData, starts a coroutine in viewModelScope so the work ends with the ViewModel, and
 * returns the LiveData at once, before any result arrives, so callers must observe it.
 */
package com.valdelor.my.feedback.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.FeedbackCreateInput
import com.valdelor.apollo.type.StorageCreateManyWithoutFeedbackInput
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import kotlinx.coroutines.launch
import app.graphql.FeedbackMutation as FeedbackCreateMutation
import app.graphql.MakeStorageUploadAuthMutation as UserQueryData
import com.valdelor.apollo.type.MimeType
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import java.io.File

class FeedBackViewModel : BaseViewModel() {

    /**
     * The connect list becomes the storage links of the new feedback, so already stored files are
     * attached by passing their unique-where inputs here.
     */
    fun submitFeedback(contents: String, connect: List<StorageWhereUniqueInput>) : MutableLiveData<FeedbackCreateMutation.Data> {
        val liveData = MutableLiveData<FeedbackCreateMutation.Data>()
        viewModelScope.launch {
            val response = ApiClient.getInstance()
                .mutate(
                    FeedbackCreateMutation(
                        FeedbackCreateInput(
                            contents,
                            StorageCreateManyWithoutFeedbackInput(connect)
                        )
                    )
                )
            ResponseHandler.handle(response, liveData)
        }
        return liveData
    }

    fun fetchUploadToken(mimeType: MimeType) : MutableLiveData<UserQueryData.Data> {
        val liveData = MutableLiveData<UserQueryData.Data>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(UserQueryData(mimeType))
            // A null response is dropped without posting, so in that case the returned LiveData
            // never receives a value.
            if (response != null) {
                ResponseHandler.handle(response, liveData)
            }
        }

        return liveData
    }

    fun uploadFile(requestUrl: String, file: File, mimeType: String?) : MutableLiveData<UploadProgress> {
        val liveData = MutableLiveData<UploadProgress>()
        viewModelScope.launch {
            val success = ApiClient.getInstance().upload(requestUrl, file, mimeType)
            // Progress is only ever 100 on success or 0 on failure; no in-between values are
            // posted for a single upload.
            liveData.value = UploadProgress(requestUrl, if (success) 100 else 0, success)
        }
        return liveData
    }

    /** One upload's outcome: where it went, how far it got (0..100) and whether the storage took it. */
    data class UploadProgress(val url: String, val progress: Int, val success: Boolean?)
}
