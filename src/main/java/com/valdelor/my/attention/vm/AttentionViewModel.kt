/*
 * Holds follow-related screen state and runs the network calls behind it: following or unfollowing
 * a user, and paging a follow list by cursor. Each call runs in viewModelScope, and results reach
 * observers only through LiveData that ResponseHandler fills.
 */
package com.valdelor.my.attention.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import app.access.prompt.UserPrefs
import app.graphql.FollowUserMutation as FollowUserRequest
import app.graphql.FollowingListQuery as FollowListRequest
import com.valdelor.apollo.type.Gender
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.apollo.type.UserServiceAuthRelationFilter
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class AttentionViewModel : BaseViewModel() {
  var page = MutableLiveData<Int>()
  /** The list filter the activity's dialog picks: 0 all, 1 men, 2 women, 3 TaTa, 4 not TaTa. */
  val filter = MutableLiveData<Int?>()
  /**
   * Receives pages when loadFollowList gets filterFollow true; unfollowData receives them when it
   * is false, so the two lists are observed separately.
   */
  val followData = MutableLiveData<FollowListRequest.Data?>()
  val unfollowData = MutableLiveData<FollowListRequest.Data?>()

  /**
   * 关注用户
   *
   * @param uid 用户id
   * @param isFollow 是否关注
   */
  fun followUser(uid: String, isFollow: Boolean): MutableLiveData<FollowUserRequest.Data?> {
    // A new LiveData is made for each call and returned before the request ends; if the mutation
    // yields null, nothing is posted and the observer never fires.
    val achievementLiveData = MutableLiveData<FollowUserRequest.Data?>()
    viewModelScope.launch {
      val result = ApiClient.getInstance().mutate(FollowUserRequest(uid, isFollow))
      result?.let {
        ResponseHandler.handle(it, achievementLiveData)
      }
    }
    return achievementLiveData
  }

  /**
   * 加载关注列表或粉丝列表
   *
   * @param filterFollow 是否查询关注列表
   * @param after 下一页游标
   * @param userGender 性别
   */
  fun loadFollowList(
    filterFollow: Boolean,
    after: String? = null,
    userGender: Gender? = null,
    userAuth: UserServiceAuthRelationFilter? = null
  ) {
    viewModelScope.launch {
      // Queries for the user id from UserPrefs. With after null, both the cursor and the following
      // 1 are sent absent, giving the first page; otherwise the cursor is the id in after. A null
      // userGender leaves the gender filter absent, but userAuth is always wrapped with
      // Input.optional, null included.
      val result = ApiClient.getInstance().query(
        FollowListRequest(
          UserPrefs.getUserId(),
          if (after == null) Input.absent() else Input.optional(
            UserWhereUniqueInput(
              id = Input.optional(after)
            )
          ),
          if (after == null) Input.absent() else Input.optional(
            1
          ),
          Input.optional(
            UserWhereInput(
              gender = if (userGender == null) Input.absent() else Input
                .optional(
                  UserGenderEnumFilter(Input.optional(userGender))
                ),
              serviceAuth = Input.optional(userAuth)
            )
          ), filterFollow
        ),
        HttpCachePolicy.NETWORK_FIRST
      )
      result?.let {
        ResponseHandler.handle(
          it,
          if (filterFollow) followData else unfollowData
        )
      }
    }
  }
}
