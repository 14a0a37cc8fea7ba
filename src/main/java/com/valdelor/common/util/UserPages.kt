package com.valdelor.common.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.utils.OrderStatusText

/**
 * Helpers the V2 screens open a user's page and the comment screens with.
 */
fun currentUserId(): String = OrderStatusText.getUserId()

fun showUserUnavailable() {
    ToastUtils.showShort("该用户不存在")
}

fun Context.startUserPage(userId: String, avatar: String?) {
    ARouter.getInstance().build("/home/OthersCenterActivity")
        .withString("idKey", userId)
        .withString("avatar", avatar)
        .navigation(this)
}

/** The comment screens are not in this build's route tables: ARouter reports the path as lost. */
fun Context.startCommentRelease(userId: String, nickname: String?) {
    ARouter.getInstance().build("/find/CommentReleaseActivity")
        .withString("idKey", userId)
        .withString("nickname", nickname)
        .navigation(this)
}

fun Context.startCommentList(userId: String?) {
    ARouter.getInstance().build("/find/CommentListActivity")
        .withString("idKey", userId)
        .navigation(this)
}
