/*
 * Loads the blacklist through a GraphQL query and removes entries through a mutation, both
 * launched on viewModelScope. Query results go through ResponseHandler into the shared
 * queryResult, while each removal reports into its own new LiveData.
 */
package com.valdelor.my.blacklist.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.UserBlacklistBeIdByIdCompoundUniqueInput
import com.valdelor.apollo.type.UserBlacklistWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import app.graphql.BlacklistMutation
import app.graphql.BlacklistQuery
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.valdelor.common.utils.OrderStatusText
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch

class BlacklistViewModel : BaseViewModel() {
    val queryResult = MutableLiveData<BlacklistQuery.Data>()

    /**
     * With no uid, both query arguments are absent. With a uid, the filter is the compound key of
     * getBlacklistId() and uid, and the second argument is 1.
     */
    fun blacklistQuery(uid: String? = null, httpCachePolicy: HttpCachePolicy.Policy = HttpCachePolicy.CACHE_FIRST) {
        viewModelScope.launch {
            val result = ApiClient.getInstance().query(
                BlacklistQuery(if (uid == null) Input.absent()
                else Input.optional(UserBlacklistWhereUniqueInput(Input.optional(
                    UserBlacklistBeIdByIdCompoundUniqueInput(OrderStatusText.getBlacklistId(), uid))
                )), if (uid == null) Input.absent() else Input.optional(1)),
                httpCachePolicy)
            ResponseHandler.handle(result, queryResult)
        }
    }

    /**
     * Returns a fresh LiveData at once, before the launched mutation finishes; callers observe it
     * for this one removal.
     */
    fun removeBlacklist(uid: String):MutableLiveData<BlacklistMutation.Data>{
        val result = MutableLiveData<BlacklistMutation.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().mutate(
                    BlacklistMutation(uid, false)),result)
        }
        return result
    }

}
