package com.app.common.ext

import android.content.Context
import android.widget.TextView
import app.graphql.BlacklistQuery
import com.alibaba.android.arouter.launcher.ARouter
import com.valdelor.common.util.startUserPage
import com.valdelor.common.utils.ContentUtils

/*
 * The helpers V2's blacklist rows call, on the tree's user page, route and text helpers.
 */

fun Context.openUserPage(userId: String) = startUserPage(userId, null)

fun Context.openRoute(path: String) {
    ARouter.getInstance().build(path).navigation(this)
}

/** For example "关注 12 | 粉丝 30"; a missing count shows as 0. */
fun bindFollowText(view: TextView, followCount: Int?, fansCount: Int?) {
    view.text = "关注 ${followCount ?: 0} | 粉丝 ${fansCount ?: 0}"
}

/** Height, weight and (with withCity) the city, as ContentUtils.bindUserTags shows them. */
fun bindUserTags(view: TextView, user: BlacklistQuery.UserInfo, withCity: Boolean) {
    ContentUtils.bindUserTags(view, user.height, user.width, if (withCity) user.address else null)
}

/** True when this server time (a VIP expiry) lies in the future. */
fun String?.isVip(): Boolean = ContentUtils.isVip(this)
