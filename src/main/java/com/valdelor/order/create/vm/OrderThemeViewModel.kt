package com.valdelor.order.create.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.apollo.operation.ThemeDataQuery
import app.base.net.graphql.callback.CallBack
import app.base.net.graphql.client.Apollo
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import g.d.a.i.p_2
import kotlinx.coroutines.launch

/**
 * 订单主题
 */
class OrderThemeViewModel : BaseViewModel() {

    //服务订单主题
    fun themeDataQuery(): MutableLiveData<ThemeDataQuery.Data> {
        // Each call gets its own LiveData, returned before the query completes.
        val result = MutableLiveData<ThemeDataQuery.Data>()
        viewModelScope.launch {
            val response = Apollo.getInstance().query(
                ThemeDataQuery()
            ) as p_2<ThemeDataQuery.Data>?
            if (response != null) {
                // A null response is skipped, so the returned LiveData then never receives a
                // value.
                CallBack.call(response, result)
            }
        }
        return result
    }
}
