package com.valdelor.shares.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.apollo.UserQueryData
import com.app.apollo.UserUpdateMutation
import com.app.apollo.type.MimeType
import com.common.base.network.apollo.ApolloManager
import com.common.base.network.repository.Repository
import com.valdelor.apollo.type.UserUpdateInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import kotlinx.coroutines.launch
import java.io.File

class RegisterViewModel : BaseViewModel() {
    fun makeStorageUploadAuth(mimeType: MimeType): MutableLiveData<UserQueryData.Data?> {
        val data = MutableLiveData<UserQueryData.Data?>()
        viewModelScope.launch {
            val response = ApolloManager.get().execute(UserQueryData(mimeType))
            // A null response leaves data unset, so observers receive nothing.
            if (response != null) {
                Repository.handleResponse(response, data)
            }
        }
        return data
    }

    fun uploadAvatar(requestUrl: String, file: File, key: String?): MutableLiveData<Boolean?> {
        val progress = MutableLiveData<Boolean?>()
        viewModelScope.launch {
            // postValue lets the upload callback deliver the result from any thread.
            Repository.asyncUploadFile(requestUrl, file, key) { _, _, isSuccess -> progress.postValue(isSuccess) }
        }
        return progress
    }

    fun userUpdateData(data: UserUpdateInput): MutableLiveData<UserUpdateMutation.Data?> {
        val response = MutableLiveData<UserUpdateMutation.Data?>()
        viewModelScope.launch {
            val result = ApolloManager.get().execute(UserUpdateMutation(data))
            if (result != null) {
                Repository.handleResponse(result, response)
                // notifyUpdated runs only when handleResponse left a non-null value in response.
                response.value?.notifyUpdated()
            }
        }
        return response
    }
}
