package com.valdelor.my.blacklist.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.UserBlacklistBeIdByIdCompoundUniqueInput
import com.valdelor.apollo.type.UserBlacklistWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import g.d.a.i.j_2
import g.d.a.i.u.a.b
import g.k.a.BlacklistMutation
import g.k.a.BlacklistQuery
import g.k.b.n.OrderStatusText
import g.q.a.i.a.ApiRepository
import g.q.a.i.c.ResultHelper
import kotlinx.coroutines.launch

class BlacklistViewModel : BaseViewModel() {
    val queryResult = MutableLiveData<BlacklistQuery.Data>()

    /**
     * Without a uid, both query arguments come from the same call. With a uid, the filter pairs
     * OrderStatusText.getBlacklistId() with that uid and the second argument is 1.
     */
    fun blacklistQuery(uid: String? = null, httpCachePolicy: b.c = b.c) {
        viewModelScope.launch {
            val result = ApiRepository.getInstance().query(
                BlacklistQuery(if (uid == null) j_2.c.a()
                else j_2.c.c(UserBlacklistWhereUniqueInput(j_2.c.c(
                    UserBlacklistBeIdByIdCompoundUniqueInput(OrderStatusText.getBlacklistId(), uid))
                )), if (uid == null) j_2.c.a() else j_2.c.c(1)),
                httpCachePolicy)
            ResultHelper.handleResult(result, queryResult)
        }
    }

    fun removeBlacklist(uid: String):MutableLiveData<BlacklistMutation.Data>{
        // Each call returns its own LiveData, so every caller sees only the result of its own
        // removal.
        val result = MutableLiveData<BlacklistMutation.Data>()
        viewModelScope.launch {
            ResultHelper.handleResult(
                ApiRepository.getInstance().mutation(
                    BlacklistMutation(uid, false)),result)
        }
        return result
    }

}
