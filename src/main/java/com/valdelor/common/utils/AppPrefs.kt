package com.valdelor.common.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.ui.activity.ReportActivity

/**
 * Opens the V2 screens by their ARouter paths, with the extras each screen reads.
 */
object AppPrefs {

    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun navigation(path: String) = navigate(path)

    fun toLogin() = navigate("/app/LoginActivity")

    fun openLogin() = toLogin()

    /** Chat with a user; isAccept opens it ready to answer that user's video call. */
    fun startChat(userId: String, name: String? = null, isAccept: Boolean = false) {
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        chatInfo.id = userId
        chatInfo.name = name ?: userId
        ARouter.getInstance().build("/message/ChatActivity")
            .withSerializable("chatInfo", chatInfo)
            .withBoolean("needCheckVideoCall", isAccept)
            .navigation()
    }

    /** A user's home page; the current user's own id opens the user's own page. */
    fun openUserProfile(userId: String?, avatar: String? = null) {
        ARouter.getInstance().build("/home/OthersCenterActivity")
            .withString("idKey", userId)
            .withString("avatar", avatar)
            .navigation()
    }

    fun toUserPage(userId: String?) = openUserProfile(userId)

    fun openUserHome(userId: String?) = openUserProfile(userId)

    fun openUrl(userId: String?) = openUserProfile(userId)

    fun toMyPage() = openUserProfile(OrderStatusText.getUserId())

    fun openAlbum(userId: String?, userName: String?) {
        ARouter.getInstance().build("/home/UserAlbumActivity")
            .withString("idKey", userId)
            .withString("username", userName)
            .navigation()
    }

    /** The map centred on a place; desc is "title,,address". */
    fun openMap(latitude: Double, longitude: Double, desc: String?) {
        ARouter.getInstance().build("/message/MapActivity")
            .withDouble("latitude", latitude)
            .withDouble("longitude", longitude)
            .withString("locDesc", desc)
            .navigation()
    }

    fun toLocation(latitude: Double, longitude: Double, desc: String?) = openMap(latitude, longitude, desc)

    fun openRedBagDetail(redBagId: String?) {
        ARouter.getInstance().build("/my/RedbagDetailActivity").withString("idKey", redBagId).navigation()
    }

    /** The order list on the given tab type. */
    fun openOrderList(type: Int) {
        ARouter.getInstance().build("/order/OrderListActivity").withInt("idKey", type).navigation()
    }

    fun startCertification() = navigate("/my/ToServersActivity")

    /** The TaTa accreditation, showing where the review stands. */
    fun accreditWithStatus(status: String) = com.app.base.util.RouteUtil.openAccredit(status)

    fun accredit() = startCertification()

    /** After registering, true goes on to the become-a-server (TaTa) application. */
    fun setBecomeServer(become: Boolean) {
        if (become) startCertification()
    }

    fun openInvite() = navigate("/my/InvListActivity")

    /** The wallet (balance, recharge, withdrawal). */
    fun openInfo() = navigate("/my/AccountInfoActivity")

    /** Pays for an order: payType 1 account history, 2 order; useCoin pays from the coin balance. */
    fun pay(payType: Int, id: String, price: Number, useCoin: Boolean) {
        ARouter.getInstance().build("/my/AccountPayActivity")
            .withInt("payType", payType)
            .withString("idKey", id)
            .withDouble("payPrice", price.toDouble())
            .withBoolean("useCoin", useCoin)
            .navigation()
    }

    /** After an order is published: the new order's detail. */
    fun update(orderId: String) {
        ARouter.getInstance().build("/order/OrderDetailActivity").withString("idKey", orderId).navigation()
    }

    /** Chat with customer service. */
    fun openService() = startChat("custom:customer-service")

    /** Reports an order: reports are taken as orders only by customer service (the report screen takes users and moments). */
    fun openReport(orderNo: String?, orderId: String?) = openService()

    /** A paid video call with the user, at price coins per minute. */
    fun startVideoCall(context: android.content.Context, user: com.valdelor.api.fragment.UserFragment?, price: Int) {
        if (user != null) {
            com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity.start(
                context, com.valdelor.shares.message.data.CallInfo(user.id, price = price)
            )
        }
    }

    /** Reports a user. */
    /** The viewer's backpack (effects to give) in a chat with userId; the tree holds no such screen, so ARouter finds no route. */
    fun openBackpack(userId: String?) {
        ARouter.getInstance().build("/my/BackpackActivity").withString("userId", userId).navigation()
    }

    fun openReport(userId: String) {
        ReportActivity.start(ActivityUtils.getTopActivity(), ReportableTypes.USER, userId, null)
    }

    /** Orders the user's service (an offline meeting). */
    fun startOrder(userId: String) {
        ARouter.getInstance().build("/order/CreateOrderOfflineActivity").withString("idKey", userId).navigation()
    }
}
