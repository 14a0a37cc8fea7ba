/*
 * Gives the dynamic-circle screen its view, view-model and adapter names, and walks the generated
 * GraphQL answers down to the fragments it uses. A list answer goes from its moment to findMany,
 * then to each entry's DynamicItem, then to the publisher's UserItem. A like answer goes from star
 * or unstar to a DynamicItem. A blacklist answer goes from viewer.blacklist to join, then to the
 * joined user's UserItem. The accessors hold no state, and each `!!` step throws on a missing
 * value instead of passing null on.
 */
package com.valdelor.find.dynamic

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.graphql.BlacklistMutation
import app.graphql.DynamicCircleListQuery
import app.graphql.LikeDynamicMutation
import app.graphql.fragments.DynamicItem
import app.graphql.fragments.UserItem
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.google.android.material.button.MaterialButton
import com.valdelor.find.databinding.FindActivityDynamicCircleBinding
import com.valdelor.find.dynamic.vm.UserDynamicViewModel
import com.valdelor.shares.find.presentation.dynamic.adapter.DynamicItemAdapter

/**
 * The names DynamicCircleActivity reads its views, view model and moments by, on the binding,
 * view model, adapter and operations it runs on.
 */
val FindActivityDynamicCircleBinding.btnFilter: MaterialButton get() = button

val FindActivityDynamicCircleBinding.btnRelease: MaterialButton get() = button2

val FindActivityDynamicCircleBinding.tvHint: TextView get() = tv

/**
 * The getter calls getDynamicList() on every read, so it returns whatever that method gives at
 * that moment.
 */
val UserDynamicViewModel.listLiveData: MutableLiveData<DynamicCircleListQuery.Data> get() = getDynamicList()

val UserDynamicViewModel.filterLiveData get() = getFilterLiveData()

/**
 * Moments of the user [id] (null: everyone's), after the moment [moment] when given.
 */
fun UserDynamicViewModel.queryDynamicCircleList(
    id: String?,
    moment: String? = null,
    take: Int = 15,
    fetcher: HttpCachePolicy.Policy = HttpCachePolicy.CACHE_FIRST
) = dynamicCircleListQuery(id, moment, take, fetcher)

fun UserDynamicViewModel.deleteDynamic(id: String) = delDynamic(id)

fun UserDynamicViewModel.joinBlacklist(id: String) = joinBlack(id)

/** Nothing is held by the rows beyond the list itself. */
fun DynamicItemAdapter.release() {}

/**
 * Throws when the row holds no moment, so read it only on rows that were built with one.
 */
val DynamicItemAdapter.Item.moment: DynamicItem get() = item!!

fun DynamicItemAdapter.Item.setFollowed(followed: Boolean) {
    hasFollow = followed
}

/**
 * Replaces the row's whole moment rather than one flag, so callers pass in the DynamicItem from
 * the star or unstar answer.
 */
fun DynamicItemAdapter.Item.setStarred(moment: DynamicItem) {
    item = moment
}

fun DynamicCircleListQuery.Data.data(): DynamicCircleListQuery.Moment = moment

/**
 * Entries may be null, so callers must skip null ones before calling info().
 */
fun DynamicCircleListQuery.Moment.data(): List<DynamicCircleListQuery.FindMany?> = findMany

fun DynamicCircleListQuery.FindMany.info(): DynamicCircleListQuery.FindMany.Fragments = fragments

fun DynamicCircleListQuery.FindMany.Fragments.moment(): DynamicItem = dynamicItem

fun DynamicItem.id(): String = id

/**
 * Throws when the moment has no publisher.
 */
fun DynamicItem.user(): DynamicItem.Publisher = publisher!!

fun DynamicItem.Publisher.fragments(): DynamicItem.Publisher.Fragments = fragments

/**
 * Null when the publisher carries no UserItem fragment.
 */
fun DynamicItem.Publisher.Fragments.info(): UserItem? = userItem

/** "Viewer" when the moment is the viewer's own. */
fun DynamicItem.Publisher.viewerRole(): String = if (asViewer != null) "Viewer" else "User"

fun UserItem.id(): String = id

fun UserItem.nickname(): String? = username

fun UserItem.avatar(): UserItem.Avatar? = avatar

fun UserItem.Avatar.url(): String = url

fun LikeDynamicMutation.Data.data(): LikeDynamicMutation.Moment = moment

/**
 * Both star and unstar are nullable, so a caller must check whichever one it reads.
 */
fun LikeDynamicMutation.Moment.star(): LikeDynamicMutation.Star? = star

fun LikeDynamicMutation.Moment.unstar(): LikeDynamicMutation.Unstar? = unstar

fun LikeDynamicMutation.Star.info(): LikeDynamicMutation.Star.Fragments = fragments

fun LikeDynamicMutation.Unstar.info(): LikeDynamicMutation.Unstar.Fragments = fragments

fun LikeDynamicMutation.Star.Fragments.moment(): DynamicItem = dynamicItem

fun LikeDynamicMutation.Unstar.Fragments.moment(): DynamicItem = dynamicItem

fun BlacklistMutation.Data.data(): BlacklistMutation.Blacklist = viewer.blacklist

/**
 * Throws when the blacklist answer has no join.
 */
fun BlacklistMutation.Blacklist.info(): BlacklistMutation.Join = join!!

/**
 * The user may be null even after join succeeds.
 */
fun BlacklistMutation.Join.user(): UserItem? = by.fragments.userItem
