/*
 * Runs the registration screen's network calls through ApiClient: upload authorization for a MIME
 * type, an avatar file upload and a profile update. Each method returns a new LiveData right away
 * and fills it from a coroutine in viewModelScope.
 */
package com.valdelor.shares.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.MakeStorageUploadAuthMutation
import app.graphql.UserUpdateDataMutation
import com.valdelor.apollo.type.MimeType
import com.valdelor.apollo.type.UserUpdateInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch
import java.io.File

class RegisterViewModel : BaseViewModel() {
    fun makeStorageUploadAuth(mimeType: MimeType): MutableLiveData<MakeStorageUploadAuthMutation.Data?> {
        val data = MutableLiveData<MakeStorageUploadAuthMutation.Data?>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(MakeStorageUploadAuthMutation(mimeType))
            // A null response skips the handler, so the returned LiveData never emits and
            // observers keep waiting.
            if (response != null) {
                ResponseHandler.handle(response, data)
            }
        }
        return data
    }

    fun uploadAvatar(requestUrl: String, file: File, key: String?): MutableLiveData<Boolean?> {
        val progress = MutableLiveData<Boolean?>()
        viewModelScope.launch {
            // postValue lets the upload deliver the result from any thread; key is the storage id
            // the upload goes to.
            progress.postValue(ApiClient.getInstance().upload(requestUrl, file))
        }
        return progress
    }

    /**
     * The input is named data and the returned LiveData is named response, the reverse of the
     * other methods.
     */
    fun userUpdateData(data: UserUpdateInput): MutableLiveData<UserUpdateDataMutation.Data?> {
        val response = MutableLiveData<UserUpdateDataMutation.Data?>()
        viewModelScope.launch {
            val result = ApiClient.getInstance().mutate(UserUpdateDataMutation(data))
            // A null result is skipped, just as in makeStorageUploadAuth.
            if (result != null) {
                ResponseHandler.handle(result, response)
            }
        }
        return response
    }
}
