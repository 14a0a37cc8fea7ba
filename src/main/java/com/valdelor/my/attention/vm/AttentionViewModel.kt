package com.valdelor.my.attention.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.app.graphql.FollowListRequest
import com.app.graphql.FollowUserRequest
import com.app.graphql.enums.Gender
import com.framework.base.net.client.ApiClient
import com.framework.base.net.result.ResultHelper
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.apollo.type.UserServiceAuthRelationFilter
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class AttentionViewModel : BaseViewModel() {
  var page = MutableLiveData<Int>()
  val followData = MutableLiveData<FollowListRequest.Result?>()
  val unfollowData = MutableLiveData<FollowListRequest.Result?>()

  /**
   * 关注用户
   *
   * @param uid 用户id
   * @param isFollow 是否关注
   */
  fun followUser(uid: String, isFollow: Boolean): MutableLiveData<FollowUserRequest.Result?> {
    // A new LiveData is made per call, so each caller observes only its own follow result. If the
    // API returns null, it never gets a value.
    val achievementLiveData = MutableLiveData<FollowUserRequest.Result?>()
    viewModelScope.launch {
      val result = ApiClient.api.mutate(FollowUserRequest(uid, isFollow))
      result?.let {
        ResultHelper.dispatch(it, achievementLiveData)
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
      // With no cursor, both the cursor and the value after it stay absent. The gender filter is
      // also left out when userGender is null.
      val result = ApiClient.api.query(
        FollowListRequest(
          if (after == null) Input.absent() else Input.c(
            UserWhereUniqueInput(
              id = Input.c(after)
            )
          ),
          if (after == null) Input.absent() else Input.c(
            1
          ),
          Input.c(
            UserWhereInput(
              gender = if (userGender == null) Input.absent() else Input
                .c(
                  UserGenderEnumFilter(Input.c(userGender))
                ),
              userServiceAuthRelationSome = Input.c(userAuth)
            )
          ), filterFollow
        ),
        HttpCachePolicy.d
      )
      // Follow and fan lists share this query. filterFollow routes the result into separate
      // LiveData so the two lists never overwrite each other.
      result?.let {
        ResultHelper.dispatch(
          it,
          if (filterFollow) followData else unfollowData
        )
      }
    }
  }
}
