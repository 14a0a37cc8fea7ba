package com.valdelor.my.feedback.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.FeedbackCreateInput
import com.valdelor.apollo.type.StorageCreateManyWithoutFeedbackInput
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import kotlinx.coroutines.launch
import lib.app.api.FeedbackCreateMutation
import lib.app.api.UserQueryData
import lib.app.api.enums.MimeType
import lib.base.core.net.client.ApolloManager
import lib.base.core.net.helper.RequestHelper
import java.io.File

class FeedBackViewModel : BaseViewModel() {

    fun submitFeedback(contents: String, connect: List<StorageWhereUniqueInput>) : MutableLiveData<FeedbackCreateMutation.Data> {
        val liveData = MutableLiveData<FeedbackCreateMutation.Data>()
        viewModelScope.launch {
            val response = ApolloManager.getInstance()
                .execute(
                    FeedbackCreateMutation(
                        FeedbackCreateInput(
                            contents,
                            StorageCreateManyWithoutFeedbackInput(connect)
                        )
                    )
                )
            RequestHelper.handleResponse(response, liveData)
        }
        return liveData
    }

    fun fetchUploadToken(mimeType: MimeType) : MutableLiveData<UserQueryData.Data> {
        val liveData = MutableLiveData<UserQueryData.Data>()
        viewModelScope.launch {
            val response = ApolloManager.getInstance().execute(UserQueryData(mimeType))
            if (response != null) {
                RequestHelper.handleResponse(response, liveData)
            }
        }

        return liveData
    }

    fun uploadFile(requestUrl: String, file: File, token: String?) : MutableLiveData<RequestHelper.UploadProgress> {
        val liveData = MutableLiveData<RequestHelper.UploadProgress>()
        viewModelScope.launch {
            RequestHelper.upload(requestUrl, file, token) { url, progress, success ->
                liveData.k(RequestHelper.UploadProgress(url, progress, success))
            }
        }
        return liveData
    }
}
