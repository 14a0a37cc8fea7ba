/*
 * Fetches the service order theme categories through the Apollo client in viewModelScope. Each
 * themeDataQuery call returns a new LiveData at once, and the query result is passed on to it
 * later.
 */
package com.valdelor.order.create.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.ThemeCategoryQuery as ThemeDataQuery
import com.ralrario.base.net.ResponseHandler as CallBack
import com.ralrario.base.net.ApiClient as Apollo
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.launch

/**
 * 订单主题
 */
class OrderThemeViewModel : BaseViewModel() {

    //服务订单主题
    fun themeDataQuery(): MutableLiveData<ThemeDataQuery.Data> {
        val result = MutableLiveData<ThemeDataQuery.Data>()
        viewModelScope.launch {
            // The response is cast to a nullable type. A null response skips CallBack.call, so the
            // returned LiveData is never given a value.
            val response = Apollo.getInstance().query(
                ThemeDataQuery()
            ) as Response<ThemeDataQuery.Data>?
            if (response != null) {
                CallBack.call(response, result)
            }
        }
        return result
    }
}
