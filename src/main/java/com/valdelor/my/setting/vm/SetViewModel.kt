/*
 * Runs two GraphQL mutations for the settings screen. Each call makes a new MutableLiveData for
 * the caller to observe. It then starts a coroutine in viewModelScope that sends the mutation
 * through the shared ApiClient instance and passes the response, with that LiveData, to
 * ResponseHandler.handle.
 */
package com.valdelor.my.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.UserUpdateInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import app.graphql.ApplicationMutation
import app.graphql.UserUpdateDataMutation as UserUpdateMutation
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch

class SetViewModel : BaseViewModel() {
    fun fetchApplication(): MutableLiveData<ApplicationMutation.Data> {
        return MutableLiveData<ApplicationMutation.Data>().also {
            viewModelScope.launch {
                ResponseHandler.handle(ApiClient.getInstance().mutate(ApplicationMutation()), it)
            }
        }
    }

    /**
     * Each call sends a new request and returns a new LiveData, so callers must observe the object
     * they get back. The input goes unchanged into the mutation.
     */
    fun updateUserData(data: UserUpdateInput): MutableLiveData<UserUpdateMutation.Data> {
        return MutableLiveData<UserUpdateMutation.Data>().also {
            viewModelScope.launch {
                ResponseHandler.handle(ApiClient.getInstance().mutate(UserUpdateMutation(data)), it)
            }
        }
    }
}
