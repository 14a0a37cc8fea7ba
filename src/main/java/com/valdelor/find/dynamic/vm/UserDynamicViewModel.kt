/*
 * Builds filtered, cursor-paged GraphQL requests for a feed of moments, and sends the per-moment
 * actions (like, delete, follow, blacklist, publish) through the shared ApiClient. The screen
 * first writes a FilterActivity.Filter into the filter LiveData. dynamicCircleListQuery then reads
 * that filter, together with a keyword and an optional cursor id, to build one nested
 * MomentWhereInput. Its response goes into the single list LiveData. Each action method instead
 * creates a fresh LiveData, launches its request in viewModelScope, and returns that LiveData at
 * once, so its result arrives later.
 */
package com.valdelor.find.dynamic.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrario.base.net.ApiClient as Apollo
import com.ralrario.base.net.ResponseHandler
import app.graphql.ReleaseDynamicMutation as CreateMomentMedia2Mutation
import app.graphql.DelDynamicMutation as DeleteMomentMutation
import app.graphql.DynamicCircleListQuery as GetMomentListQuery
import app.graphql.BlacklistMutation as JoinBlacklistMutation
import app.graphql.FollowUserMutation as UpdateFollowUserMutation
import app.graphql.LikeDynamicMutation as UpdateLikeMomentMutation
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.apollo.type.DateTimeFilter
import com.valdelor.apollo.type.MomentWhereInput
import com.valdelor.apollo.type.MomentWhereUniqueInput
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserBlacklistListRelationFilter
import com.valdelor.apollo.type.UserBlacklistWhereInput
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.apollo.type.UserRelationFilter
import com.valdelor.apollo.type.UserServiceAuthRelationFilter
import com.valdelor.apollo.type.UserServiceAuthWhereInput
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.common.ui.activity.FilterActivity
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import java.util.Calendar
import kotlinx.coroutines.launch

class UserDynamicViewModel : BaseViewModel() {
    /**
     * Every list query, whether a first page or a later one, posts into this one instance, so an
     * observer receives each page in turn through the same object.
     */
    private val dynamicListLiveData: MutableLiveData<GetMomentListQuery.Data> = MutableLiveData()
    /**
     * Read only when a list query is built, so a filter change takes effect on the next
     * dynamicCircleListQuery call and leaves earlier results as they are.
     */
    private val filterLiveData: MutableLiveData<FilterActivity.Filter?> = MutableLiveData()

    fun getDynamicList(): MutableLiveData<GetMomentListQuery.Data> {
        return dynamicListLiveData
    }

    /**
     * The LiveData is returned as mutable, which lets the screen set the filter directly before it
     * asks for a page.
     */
    fun getFilterLiveData(): MutableLiveData<FilterActivity.Filter?> {
        return filterLiveData
    }

    /**
     * 动态
     * @param moment 游标，从这条动态之后开始
     */
    fun dynamicCircleListQuery(keyword: String?, moment:String?=null, take:Int=15, httpCachePolicy: HttpCachePolicy.Policy=HttpCachePolicy.CACHE_FIRST) {
        // The whole request is built inside the coroutine, so the filter value it uses is the one
        // current when the coroutine runs.
        viewModelScope.launch {
            val query = GetMomentListQuery(
                cursor = when (moment) {
                    // With no cursor id, both cursor and skip are left absent and the query starts
                    // from the beginning of the list.
                    null -> Input.absent()
                    else -> Input.optional(MomentWhereUniqueInput(id = Input.optional(moment)))
                },
                skip = when (moment) {
                    // With a cursor id, skip is 1 so the page starts after the moment named by the
                    // cursor rather than repeating it.
                    null -> Input.absent()
                    else -> Input.optional(1)
                },
                where = Input.optional(MomentWhereInput(
                    publisher = Input.optional(UserRelationFilter(
                        is_ =
                        Input.optional(UserWhereInput(
                            addressCode = filterLiveData.value?.addressCode?.let {
                                // Only the first four characters of addressCode are matched with
                                // contains, so "440305" filters on "4403"; a code shorter than
                                // four characters makes substring throw.
                                Input.optional(StringFilter(contains = Input.optional(it.substring(0, 4))))
                            } ?: let {
                                Input.absent()
                            },
                            serviceAuth = if (filterLiveData.value?.serviceRole == 0) {
                                Input.absent()
                            } else {
                                Input.optional(UserServiceAuthRelationFilter(
                                    is_ = if (filterLiveData.value?.serviceRole == 1) {
                                        Input.optional(
                                            UserServiceAuthWhereInput(
                                                status = Input.optional(
                                                    AccreditStatus.ACCREDITED))) } else {
                                        Input.absent() },
                                    isNot = if (filterLiveData.value?.serviceRole == 2) {
                                        Input.optional(
                                            UserServiceAuthWhereInput(
                                                status = Input.optional(
                                                    AccreditStatus.ACCREDITED))) } else {
                                        Input.absent() }
                                ))
                            },
                            id = keyword?.let {
                                // A non-null keyword is matched as an exact publisher id, not as a
                                // text search.
                                Input.optional(StringFilter(equals = Input.optional(keyword)))
                            } ?: let {
                                Input.absent()
                            },
                            gender = if (filterLiveData.value?.gender == 0) {
                                Input.absent()
                            } else {
                                Input.optional(UserGenderEnumFilter(
                                    equals = Input.optional(if (filterLiveData.value?.gender == 1) {
                                        Gender.MALE
                                    } else if (filterLiveData.value?.gender == 2) {
                                        Gender.FEMALE
                                    } else {
                                        null
                                    })
                                ))
                            },
                            birthday = filterLiveData.value?.let {
                                // The range 18 to 41 is treated as "any age" and sends no birthday
                                // filter.
                                if (it.ageMin == 18 && it.ageMax == 41) {
                                    Input.absent()
                                } else {
                                    // Calendar.MONTH starts at zero, hence the +1. Month and day
                                    // are not zero-padded, so a month value of 5 is sent as "5".
                                    val c = Calendar.getInstance()
                                    val y = c.get(Calendar.YEAR)
                                    val m = c.get(Calendar.MONTH) +1
                                    val d = c.get(Calendar.DAY_OF_MONTH)
                                    // 41 stands for "41 and older", widened to 99
                                    Input.optional(DateTimeFilter(gte = Input.optional("${y-(if(it.ageMax == 41)99 else it.ageMax)-1}-$m-$d"),
                                        lte = Input.optional("${y-it.ageMin}-$m-$d")))
                                }
                            } ?: Input.absent(),
                            blacklist = Input.optional(UserBlacklistListRelationFilter(
                                none = Input.optional(UserBlacklistWhereInput(
                                    beId = Input.optional(StringFilter(equals = Input.optional(OrderStatusText.getUserId())))
                                ))
                            ))
                        ))
                    ))
                )),
                take = Input.optional(take)
            )
            // apply makes the shared list LiveData the target passed to loadResponse. CACHE_FIRST
            // is the default, so callers that need fresh data have to pass a different policy.
            dynamicListLiveData.apply {
                ResponseHandler.loadResponse(
                    Apollo.getInstance().query(query, httpCachePolicy), this) }
        }
    }

    /**
     * 点赞
     * @param uid 点赞的动态id
     * @param like true:点赞，false:取消点赞
     */
    fun likeDynamic(uid: String, like: Boolean):MutableLiveData<UpdateLikeMomentMutation.Data> {
        // A new LiveData is created on each call, so the caller has to observe the instance
        // returned here. The result is posted only after the launched request completes.
        val liveData = MutableLiveData<UpdateLikeMomentMutation.Data>()
        viewModelScope.launch {
            val mutation = UpdateLikeMomentMutation(uid, like)
            ResponseHandler.loadResponse(Apollo.getInstance().request(mutation), liveData)
        }
        return liveData
    }

    /**
     * 删除
     * @param id 删除的动态id
     */
    fun delDynamic(id: String):MutableLiveData<DeleteMomentMutation.Data>{
        // Like the other actions, this call does not touch dynamicListLiveData; any removal from
        // the shown list is left to the caller.
        val liveData = MutableLiveData<DeleteMomentMutation.Data>()
        viewModelScope.launch {
            val mutation = DeleteMomentMutation(id)
            ResponseHandler.loadResponse(Apollo.getInstance().request(mutation), liveData)
        }
        return liveData
    }

    /**
     * 关注
     * @param uid 关注用户id
     * @param followed true 关注 false 取关
     */
    fun followUser(uid: String, followed: Boolean): MutableLiveData<UpdateFollowUserMutation.Data> {
        // followed is passed through unchanged, so the same method covers both follow and
        // unfollow.
        val liveData = MutableLiveData<UpdateFollowUserMutation.Data>()
        viewModelScope.launch {
            val mutation = UpdateFollowUserMutation(uid, followed)
            ResponseHandler.loadResponse(Apollo.getInstance().request(mutation), liveData)
        }
        return liveData
    }

    /**
     * 拉黑
     * @param uid 拉黑用户id
     */
    fun joinBlack(uid: String):MutableLiveData<JoinBlacklistMutation.Data> {
        val liveData = MutableLiveData<JoinBlacklistMutation.Data>()
        viewModelScope.launch {
            // The second argument is always true here, so this method can only add a user and
            // never remove one.
            val mutation = JoinBlacklistMutation(uid, true)
            ResponseHandler.loadResponse(Apollo.getInstance().request(mutation), liveData)
        }
        return liveData
    }

    /**
     * 新增动态
     * @param data 动态内容
     */
    fun releaseDynamic(data: String?,liveData: MutableLiveData<Error>?):MutableLiveData<CreateMomentMedia2Mutation.Data> {
        // Unlike the other actions, this one uses loadResponseWithState and passes the caller's
        // Error LiveData through unchanged; that LiveData may be null.
        val result = MutableLiveData<CreateMomentMedia2Mutation.Data>()
        viewModelScope.launch {
            // The content string is wrapped with Input.optional, so a null data value is passed
            // into the mutation as is.
            val mutation = CreateMomentMedia2Mutation(
                Input.optional(data))
            ResponseHandler.loadResponseWithState(Apollo.getInstance().request(mutation), result, liveData)
        }
        return result
    }
}
