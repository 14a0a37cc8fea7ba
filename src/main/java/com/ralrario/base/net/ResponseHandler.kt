package com.ralrario.base.net

import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.blankj.utilcode.util.ToastUtils

/**
 * Hands a GraphQL response to the screen: its data to [handle]'s live data, its first error to the
 * error live data when one is given, else to a toast. A null response (the call failed and was
 * already reported) changes nothing.
 */
object ResponseHandler {

    @JvmStatic
    fun <T> handle(response: Response<T>?, liveData: MutableLiveData<in T>, errors: MutableLiveData<in Error>? = null) {
        if (response == null) return
        val error = response.errors?.firstOrNull()
        if (error != null) {
            if (errors != null) errors.postValue(error) else ToastUtils.showShort(error.message)
            return
        }
        response.data?.let { liveData.postValue(it) }
    }

    fun <T> dispatch(response: Response<T>?, liveData: MutableLiveData<in T>) = handle(response, liveData)

    fun <T> call(response: Response<T>?, liveData: MutableLiveData<in T>) = handle(response, liveData)

    fun <T> callback(response: Response<T>?, liveData: MutableLiveData<in T>, errors: MutableLiveData<in Error>?) =
        handle(response, liveData, errors)

    @JvmStatic
    fun <T> handleWithError(response: Response<T>?, liveData: MutableLiveData<in T>, errors: MutableLiveData<in Error>?) =
        handle(response, liveData, errors)
}
