package com.valdelor.my.invitation.vm

import androidx.lifecycle.viewModelScope
import com.valdelor.my.invitation.vm.InvListQuery
import com.core.base.network.helper.NetworkHelper
import com.core.base.network.service.NetworkService
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import f.q.u
import g.d.a.i.j
import g.d.a.i.u.a.b
import kotlinx.coroutines.launch

class InvViewModel : BaseViewModel() {
    val results = u<InvListQuery.Data?>()

    /**
     * All calls write into the single shared results holder, so observers cannot tell which call a
     * value came from.
     */
    fun invListQuery(id: Int?=null,httpCachePolicy: b.c = b.c) {
        // The launch is tied to viewModelScope, so a query still running is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch {
            NetworkHelper.handleResponse(NetworkService.get().query(InvListQuery(j.c.c(id)),httpCachePolicy), results)
        }
    }
}
