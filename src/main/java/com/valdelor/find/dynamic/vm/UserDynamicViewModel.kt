package com.valdelor.find.dynamic.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.net.apollo.client.Apollo
import app.base.net.apollo.response.ResponseHandler
import app.data.graphql.CreateMomentMedia2Mutation
import app.data.graphql.DeleteMomentMutation
import app.data.graphql.GetMomentListQuery
import app.data.graphql.JoinBlacklistMutation
import app.data.graphql.UpdateFollowUserMutation
import app.data.graphql.UpdateLikeMomentMutation
import app.data.graphql.type.AccreditStatus
import app.data.graphql.type.Gender
import app.data.local.user.OrderStatusText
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
import g.d.a.i.g_2
import g.d.a.i.j_2
import g.d.a.i.u.a.b
import java.util.Calendar
import kotlinx.coroutines.launch

class UserDynamicViewModel : BaseViewModel() {
    private val dynamicListLiveData: MutableLiveData<GetMomentListQuery.Data> = MutableLiveData()
    private val filterLiveData: MutableLiveData<FilterActivity.FilterParams?> = MutableLiveData()

    fun getDynamicList(): MutableLiveData<GetMomentListQuery.Data> {
        return dynamicListLiveData
    }

    fun getFilterLiveData(): MutableLiveData<FilterActivity.FilterParams?> {
        return filterLiveData
    }

    /**
     * 动态
     * @param moment 游标，从这条动态之后开始
     */
    fun dynamicCircleListQuery(keyword: String?, moment:String?=null, take:Int=15, httpCachePolicy: b.c=b.c) {
        viewModelScope.launch {
            val query = GetMomentListQuery(
                momentCursor = when (moment) {
                    null -> j_2.c.a()
                    else -> j_2.c.c(MomentWhereUniqueInput(id = j_2.c.c(moment)))
                },
                skip = when (moment) {
                    null -> j_2.c.a()
                    else -> j_2.c.c(1)
                },
                where = j_2.c.c(MomentWhereInput(
                    user = j_2.c.c(UserRelationFilter(
                        `is` =
                        j_2.c.c(UserWhereInput(
                            lastLoginAddress = filterLiveData.value?.addressCode?.let {
                                // addressCode must have at least 4 characters or substring throws.
                                // Only its first 4 characters are matched, with contains.
                                j_2.c.c(StringFilter(contains = j_2.c.c(it.substring(0, 4))))
                            } ?: let {
                                j_2.c.a()
                            },
                            serviceAuths = if (filterLiveData.value?.serviceRole == 0) {
                                j_2.c.a()
                            } else {
                                j_2.c.c(UserServiceAuthRelationFilter(
                                    `is` = if (filterLiveData.value?.serviceRole == 1) {
                                        j_2.c.c(
                                            UserServiceAuthWhereInput(
                                                accredited = j_2.c.c(
                                                    AccreditStatus.ACCREDITED))) } else {
                                        j_2.c.a() },
                                    isNot = if (filterLiveData.value?.serviceRole == 2) {
                                        j_2.c.c(
                                            UserServiceAuthWhereInput(
                                                accredited = j_2.c.c(
                                                    AccreditStatus.ACCREDITED))) } else {
                                        j_2.c.a() }
                                ))
                            },
                            name = keyword?.let {
                                j_2.c.c(StringFilter(equals = j_2.c.c(keyword)))
                            } ?: let {
                                j_2.c.a()
                            },
                            gender = if (filterLiveData.value?.gender == 0) {
                                j_2.c.a()
                            } else {
                                j_2.c.c(UserGenderEnumFilter(
                                    equals = j_2.c.c(if (filterLiveData.value?.gender == 1) {
                                        Gender.MALE
                                    } else if (filterLiveData.value?.gender == 2) {
                                        Gender.FEMALE
                                    } else {
                                        null
                                    })
                                ))
                            },
                            birthday = filterLiveData.value?.let {
                                // 18 to 41 is the full range, so this pair applies no birthday
                                // filter.
                                if (it.ageMin == 18 && it.ageMax == 41) {
                                    j_2.c.a()
                                } else {
                                    // Example: ageMin 20 and ageMax 30 give birthdays from (year −
                                    // 31) to (year − 20) on today's month and day. The extra −1
                                    // keeps people who are 30 but not yet 31. MONTH is zero-based,
                                    // hence +1. Month and day are not zero-padded.
                                    val c = Calendar.getInstance()
                                    val y = c.get(Calendar.YEAR)
                                    val m = c.get(Calendar.MONTH) +1
                                    val d = c.get(Calendar.DAY_OF_MONTH)
                                    // 41 stands for "41 and older", widened to 99
                                    j_2.c.c(DateTimeFilter(gte = j_2.c.c("${y-(if(it.ageMax == 41)99 else it.ageMax)-1}-$m-$d"),
                                        lte = j_2.c.c("${y-it.ageMin}-$m-$d")))
                                }
                            } ?: j_2.c.a(),
                            userBlacklist = j_2.c.c(UserBlacklistListRelationFilter(
                                none = j_2.c.c(UserBlacklistWhereInput(
                                    userId = j_2.c.c(StringFilter(equals = j_2.c.c(OrderStatusText.getUserId())))
                                ))
                            ))
                        ))
                    ))
                )),
                take = j_2.c.c(take)
            )
            // Every query, first page or cursor page, reports into this same LiveData, so each
            // result replaces the last one observers saw.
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
        // Each call returns a new LiveData that only this request fills. The caller must observe
        // the returned object. The request runs in viewModelScope and is cancelled with the
        // ViewModel.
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
            // Always passes true, so this method can only add to the blacklist.
            val mutation = JoinBlacklistMutation(uid, true)
            ResponseHandler.loadResponse(Apollo.getInstance().request(mutation), liveData)
        }
        return liveData
    }

    /**
     * 新增动态
     * @param data 动态内容
     */
    fun releaseDynamic(data: String?,liveData: MutableLiveData<g_2>?):MutableLiveData<CreateMomentMedia2Mutation.Data> {
        val result = MutableLiveData<CreateMomentMedia2Mutation.Data>()
        viewModelScope.launch {
            val mutation = CreateMomentMedia2Mutation(
                j_2.c.c(data))
            // The caller's liveData may be null. It is handed on along with result.
            ResponseHandler.loadResponseWithState(Apollo.getInstance().request(mutation), result, liveData)
        }
        return result
    }
}
