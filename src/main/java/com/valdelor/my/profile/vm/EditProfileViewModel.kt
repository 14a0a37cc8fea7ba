package com.valdelor.my.profile.vm

import androidx.lifecycle.viewModelScope
import com.api.graphql.ChangeServicePriceMutation
import com.api.graphql.UserQueryData
import com.api.graphql.UserUpdateMutation
import com.api.graphql.type.MimeType
import com.core.base.network.helper.NetworkHelper
import com.core.base.network.service.NetworkService
import com.valdelor.apollo.type.UserUpdateInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import f.q.u
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class EditProfileViewModel :BaseViewModel(){
    /**
     * Each call creates its own holder and returns it before the launched request finishes, so
     * callers must observe it for the outcome.
     */
    fun makeStorageUploadAuth(mimeType: MimeType):u<UserQueryData.Data?> {
        val result = u<UserQueryData.Data?>()
        viewModelScope.launch {
            NetworkHelper.handleResponse(NetworkService.get().mutate(UserQueryData(
                mimeType)),result)
        }
        return result
    }
    fun uploadFile(requestUrl:String,file: File,storageToken:String?):u<NetworkHelper.UploadResult?>{
        val u = u<NetworkHelper.UploadResult?>()
        // The upload runs on Dispatchers.IO instead of the main dispatcher that viewModelScope
        // uses by default.
        viewModelScope.launch(Dispatchers.IO) {
            // The lambda's requestUrl shadows the parameter, so the result carries the URL handed
            // back by the callback.
            NetworkHelper.upload(requestUrl,file,storageToken){ requestUrl, hash, key ->
                u.k(NetworkHelper.UploadResult(requestUrl, hash,key))
            }
        }

        return u
    }
    fun userUpdateData(userId:Int,serverId:Int,data: UserUpdateInput):u<UserUpdateMutation.Data?>{
        val result = u<UserUpdateMutation.Data?>()
        viewModelScope.launch {
            NetworkHelper.handleResponse(NetworkService.get().mutate(UserUpdateMutation(
                userId,serverId,data
            )),result)
            val v = result.d()
            v?.userUpdate()
        }
        return result
    }
    fun changeServicePriceMutation(price:Int,type: Int):u<ChangeServicePriceMutation.Data?>{
        val result = u<ChangeServicePriceMutation.Data?>()
        viewModelScope.launch {
            NetworkHelper.handleResponse(NetworkService.get().mutate(ChangeServicePriceMutation(
                price, type
            )),result)
        }
        return result
    }
    /**
     * This sends the same UserUpdateMutation as userUpdateData, but does not read the result
     * afterwards.
     */
    fun serversInfoMutation(userId:Int,serverId:Int,data:UserUpdateInput):u<UserUpdateMutation.Data?>{
        val result = u<UserUpdateMutation.Data?>()
        viewModelScope.launch {
            NetworkHelper.handleResponse(NetworkService.get().mutate(UserUpdateMutation(
                userId,serverId, data
            )),result)
        }
        return result
    }
}
