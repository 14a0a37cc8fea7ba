package com.valdelor.my.profile.vm

import androidx.lifecycle.viewModelScope
import app.graphql.MakeStorageUploadAuthMutation
import app.graphql.ServersPriceMutation
import app.graphql.UserUpdateDataMutation
import app.graphql.MyViewerQuery
import app.graphql.ServersInfoMutation
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.MimeType
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.valdelor.apollo.type.UserUpdateInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class EditProfileViewModel :BaseViewModel(){
    /**
     * Each call creates its own holder and returns it before the launched request finishes, so
     * callers must observe it for the outcome.
     */
    fun makeStorageUploadAuth(mimeType: MimeType):MutableLiveData<MakeStorageUploadAuthMutation.Data> {
        val result = MutableLiveData<MakeStorageUploadAuthMutation.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().mutate(MakeStorageUploadAuthMutation(
                mimeType)),result)
        }
        return result
    }
    fun uploadFile(requestUrl:String,file: File,storageToken:String?):MutableLiveData<Boolean>{
        val result = MutableLiveData<Boolean>()
        // The upload runs on Dispatchers.IO instead of the main dispatcher that viewModelScope
        // uses by default.
        viewModelScope.launch(Dispatchers.IO) {
            // The holder gets whether the file reached requestUrl.
            result.postValue(ApiClient.getInstance().upload(requestUrl,file))
        }

        return result
    }
    fun userUpdateData(data: UserUpdateInput):MutableLiveData<UserUpdateDataMutation.Data>{
        val result = MutableLiveData<UserUpdateDataMutation.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().mutate(UserUpdateDataMutation(
                data
            )),result)
        }
        return result
    }
    fun changeServicePrice(price:Int,videoPrice: Int):MutableLiveData<ServersPriceMutation.Data>{
        val result = MutableLiveData<ServersPriceMutation.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().mutate(ServersPriceMutation(
                price, videoPrice
            )),result)
        }
        return result
    }
    /**
     * This sends the same UserUpdateDataMutation as userUpdateData.
     */
    fun serversInfoMutation(data:UserUpdateInput):MutableLiveData<UserUpdateDataMutation.Data>{
        val result = MutableLiveData<UserUpdateDataMutation.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().mutate(UserUpdateDataMutation(
                data
            )),result)
        }
        return result
    }

    /* The members V2's profile editor (EditProfileActivity) calls. */

    /** Where to upload a file of this type, and the storage it becomes. */
    fun getUploadUrl(mimeType: MimeType) = makeStorageUploadAuth(mimeType)

    /**
     * Saves the profile; the TaTa prices (date price, video price) go along when both are set
     * (the editor passes 0 for prices it does not have: only accredited TaTa users have them).
     */
    fun updateProfile(price: Int, videoPrice: Int, data: UserUpdateInput): MutableLiveData<UserUpdateDataMutation.Data> {
        if (price != 0 && videoPrice != 0) changeServicePrice(price, videoPrice)
        return userUpdateData(data)
    }

    // For the TaTa profile (my/servers/ToServersProfileActivity).
    /**
     * Sends the prices and the profile in one ServersInfoMutation. The tree's input needs the
     * viewer's username, which that screen does not fill in: when it is empty, the viewer's own
     * name is read first.
     */
    fun updateServersInfo(skillPrice: Int, videoPrice: Int, data: UserUpdateInput): MutableLiveData<ServersInfoMutation.Data> {
        val result = MutableLiveData<ServersInfoMutation.Data>()
        viewModelScope.launch {
            val input = if (data.username.isNotEmpty()) data else data.copy(
                username = ApiClient.getInstance().query(MyViewerQuery())?.data?.viewer?.fragments?.viewerItem?.username ?: ""
            )
            ResponseHandler.handle(ApiClient.getInstance().mutate(ServersInfoMutation(skillPrice, videoPrice, input, Input.absent())), result)
        }
        return result
    }
}
