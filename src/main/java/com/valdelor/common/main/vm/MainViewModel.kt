package com.valdelor.common.main.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.HomeUsersQuery
import app.graphql.MyViewerQuery
import app.graphql.RedBagListQuery
import app.graphql.UserUpdateDataMutation
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.api.Input
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.ralrario.base.utils.SubscribeViewModel
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.EnumHongBaoAllowTypesFilter
import com.valdelor.apollo.type.HongBaoWhereInput
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.shares.home.domain.usecase.GetHomeUserListCase
import kotlinx.coroutines.launch

/**
 * The main screen's view model (shared with its tabs): the viewer, the home tab's two user lists,
 * the red bags the viewer may grab, the location report; the red-bag and wealth subscriptions come
 * from SubscribeViewModel.
 */
class MainViewModel : SubscribeViewModel() {

    /** The signed-in viewer, as myViewerQuery fills it. */
    val hotWords = MutableLiveData<MyViewerQuery.Data>()

    /** The home tab's invitations list. */
    val users = MutableLiveData<HomeUsersQuery.Data>()

    /** The home tab's posters list. */
    val posters = MutableLiveData<HomeUsersQuery.Data>()

    /** The home tab's data: both its user lists. */
    fun queryHomeData() {
        queryHomeUsers(isPosters = false)
        queryHomeUsers(isPosters = true)
    }

    /** The find tab's entries are fixed (FindFragment) and its red-bag count comes from the main screen: nothing to load. */
    fun findData() {
    }

    /** The first page of users, hottest first for the invitations, newest first for the posters (V1's home list query). */
    fun queryHomeUsers(isPosters: Boolean) {
        viewModelScope.launch {
            val result = GetHomeUserListCase(ApiClient.getInstance().getClient(token())).execute(if (isPosters) 1 else 0, null, null, null, null)
            if (result is GetHomeUserListCase.Result.Success) {
                (if (isPosters) posters else users).value = result.data
            }
        }
    }

    /** The red bags open to [allowType] and the viewer's own (V1's red-bag list query, first page). */
    fun queryRedBag(viewerId: String, allowType: Input<List<AudienceType>>): MutableLiveData<RedBagListQuery.RedBagListData> {
        val liveData = MutableLiveData<RedBagListQuery.RedBagListData>()
        val or = listOf(
            HongBaoWhereInput(allowType = Input.optional(EnumHongBaoAllowTypesFilter(in_ = allowType))),
            HongBaoWhereInput(publisherId = Input.optional(StringFilter(equals = Input.optional(viewerId))))
        )
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(RedBagListQuery(or = Input.optional(or))), liveData)
        }
        return liveData
    }

    /** The viewer's wealth is queried again on each change the server pushes, while [owner] lives. */
    fun startSubscriptions(owner: LifecycleOwner) {
        viewerWealthOnChangedSubscription().observe(owner) { viewerWealthQuery() }
    }

    /** Reports where the viewer is; the input always sends a username, the viewer's own (nothing is sent before the viewer is loaded). */
    fun updateUserData(addressCode: String, point: LocationGeoPointInput) {
        val username = hotWords.value?.viewer?.fragments?.viewerItem?.username ?: return
        viewModelScope.launch {
            ApiClient.getInstance().mutate(
                UserUpdateDataMutation(UserUpdateInput(addressCode = Input.optional(addressCode), point = Input.optional(point), username = username))
            )
        }
    }

    private fun token(): String? = HeaderInterceptor.getToken() ?: TokenStore.getAccessToken()
}
