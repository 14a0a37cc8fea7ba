package com.valdelor.message.chat

import android.net.Uri
import app.graphql.ChatInfoQuery
import com.valdelor.common.ui.widget.preview.PreviewItem
import app.graphql.MyViewerQuery
import app.graphql.SendGiftMutation
import app.graphql.ViewerWealthOnChangedSubscription
import app.graphql.fragments.OrderItem
import app.graphql.fragments.ThemeItem
import app.graphql.fragments.UserItem
import app.graphql.fragments.ViewerItem
import com.valdelor.api.chat.ChatDetail
import com.valdelor.api.fragment.GiftItem
import com.valdelor.api.fragment.OrderDetail
import com.tencent.imsdk.v2.V2TIMMessage
import com.valdelor.shares.message.data.MessageInfo

// V2's chat screen was written against another revision of the API, read through Java-style
// accessors; these read the same values from this schema's operations.

fun ChatDetail.user(): ChatInfoQuery.User = user

fun ChatInfoQuery.User.fragments(): ChatInfoQuery.FindUnique.Fragments? = findUnique?.fragments

/** The partner's profile; null when the partner was not found. */
fun ChatInfoQuery.FindUnique.Fragments?.userInfo(): UserItem? = this?.userItem

fun ChatDetail.viewer(): ViewerItem = viewer!!.fragments.viewerItem

fun ChatDetail.canChat(): Boolean = canChat

fun ChatDetail.gifts(): List<ChatInfoQuery.Gift> = gifts ?: emptyList()

fun ChatInfoQuery.Gift.fragments(): ChatInfoQuery.Gift.Fragments = fragments

fun ChatInfoQuery.Gift.Fragments.giftItem(): GiftItem = giftItem

/**
 * The other revision's chat permits (the users whose permit opens the chat): this schema has
 * none, so there is never one.
 */
fun ChatDetail.chatPermits(): ChatPermits? = null

class ChatPermits(private val records: List<Record>) {
    fun count(): Int = records.size

    fun records(): List<Record> = records

    class Record(private val user: UserItem?) {
        fun user(): UserItem? = user
    }
}

/**
 * The other revision's orders between the two users, read with the chat: this schema's ChatInfo
 * query reads none, so there are none.
 */
fun ChatDetail.orders(): ChatOrders? = null

class ChatOrders(private val edges: List<Edge>) {
    fun page(): ChatOrders = this

    fun edges(): List<Edge> = edges

    class Edge(private val order: OrderDetail) {
        fun fragments(): Edge = this

        fun orderDetail(): OrderDetail = order
    }
}

fun OrderDetail.id(): String = id

/** The order's type: its category. */
fun OrderDetail.typeId(): String? = category?.fragments?.categoryFragment?.id

fun MyViewerQuery.Data.viewer(): ViewerItem = viewer.fragments.viewerItem

fun ViewerItem.accreditation(): ViewerItem.ServiceAuth? = serviceAuth

fun ViewerItem.ServiceAuth.status() = status

/** The end of the viewer's VIP time; null when never VIP. */
fun ViewerItem.vip(): Any? = vipExpiredAt

fun ViewerItem.wealth(): ViewerItem.Wealth? = wealth

fun ViewerItem.Wealth.balance(): Int = fragments.wealth.coin

fun UserItem.id(): String = id

fun UserItem.nickname(): String? = username

fun UserItem.accreditation(): UserItem.ServiceAuth? = serviceAuth

fun UserItem.ServiceAuth.status() = status

fun UserItem.vip(): Any? = vipExpiredAt

fun GiftItem.id(): String = id

fun GiftItem.name(): String = name

/** The gift's price in coins. */
fun GiftItem.money(): Int = coin

fun GiftItem.animation(): String = animation

fun SendGiftMutation.Data.sendGift(): SendGiftMutation.CreateVideoChatGiftWith = createVideoChatGiftWith

fun SendGiftMutation.CreateVideoChatGiftWith.gift(): SendGiftMutation.Gift = gift

fun SendGiftMutation.Gift.fragments(): SendGiftMutation.Gift.Fragments = fragments

fun SendGiftMutation.Gift.Fragments.giftItem(): GiftItem = giftItem

fun ViewerWealthOnChangedSubscription.Data.viewerWealthOnChanged(): ViewerWealthOnChangedSubscription.ViewerWealthOnChanged =
    viewerWealthOnChanged

fun ViewerWealthOnChangedSubscription.ViewerWealthOnChanged.balance(): Int = fragments.wealth.coin

// The chat's messages are the tree's MessageInfo, which V2's chat screen reads under TUIKit's
// member names.

/** The message's type (32 image, 64 video, 96 location, 128 custom, 129 custom link ...). */
val MessageInfo.msgType: Int get() = state

/** The sender's id. */
val MessageInfo.fromUser: String get() = sourceId ?: ""

/** The message's id. */
val MessageInfo.id: String get() = uuid

/** The IM message behind it. */
val MessageInfo.timMessage: V2TIMMessage get() = imMessage!!

/** Whether the signed-in user sent it. */
val MessageInfo.isSelf: Boolean get() = isSending

/** The media's local path (or URL once fetched). */
var MessageInfo.dataPath: String?
    get() = content
    set(path) {
        content = path
    }

/** The media's URI. */
val MessageInfo.dataUri: Uri? get() = uri

/** Whether the partner takes video calls (unset counts as yes). */
fun UserItem.acceptsVideoCall(): Boolean? = allowVideoChat

fun UserItem.callPrice(): UserItem.ServicePrice? = servicePrice

/** The video call's price in coins a minute. */
fun UserItem.ServicePrice.amount(): Int = videoChatPrice

fun UserItem.gender() = gender

/** An order's call plan: this revision's orders carry a call's price (coins a minute) in their call detail. */
fun OrderDetail.service(): OrderDetail.CallOrder? = detail?.asCallOrder

fun OrderDetail.CallOrder.plan(): OrderDetail.CallOrder = this

fun OrderDetail.CallOrder.minutePrice(): Int = price

fun OrderDetail.orderId(): String = id

/** A stored file (the first picture of a moment in a card) as V2's chat reads it: its media. */
val app.graphql.StorageUrlQuery.Storage.media: app.graphql.StorageUrlQuery.FindUnique get() = findUnique

val app.graphql.StorageUrlQuery.FindUnique.url: String get() = origin_url

// An order card's order: this schema's order detail query and its OrderItem.

fun app.graphql.OrderDetailQuery.Data.payQuery(): app.graphql.OrderDetailQuery.Service = service

fun app.graphql.OrderDetailQuery.Service.result(): app.graphql.OrderDetailQuery.Order = order

fun app.graphql.OrderDetailQuery.Order.list(): List<app.graphql.OrderDetailQuery.FindMany> = findMany

fun app.graphql.OrderDetailQuery.FindMany.fragments(): app.graphql.OrderDetailQuery.FindMany.Fragments = fragments

fun app.graphql.OrderDetailQuery.FindMany.Fragments.orderDetail(): OrderItem = orderItem

fun OrderItem.theme(): OrderItem.Cateogry = cateogry

fun OrderItem.Cateogry.fragments(): OrderItem.Cateogry.Fragments = fragments

fun OrderItem.Cateogry.Fragments.themeInfo(): ThemeItem = themeItem

fun ThemeItem.name(): String = name

fun OrderItem.info(): OrderItem.Extends? = extends_

/** A meeting order's details. */
fun OrderItem.Extends.pay(): OrderItem.AsServiceOrderOffline? = asServiceOrderOffline

/** What the place is searched by: the meeting's address. */
fun OrderItem.AsServiceOrderOffline.poiId(): String = address ?: ""

fun OrderItem.AsServiceOrderOffline.startTime(): Any = startAt

fun OrderItem.AsServiceOrderOffline.endTime(): Any = endAt

/** What the provider gets; with fee() it makes the order's total. */
fun OrderItem.AsServiceOrderOffline.price(): Double = providerTotalAmount

fun OrderItem.AsServiceOrderOffline.fee(): Double = commissionFeeTotalAmount

fun OrderItem.AsServiceOrderOffline.hourlyPrice(): Double = price

/** A video-chat order's details. */
fun OrderItem.Extends.tips(): OrderItem.AsServiceOrderVideoChat? = asServiceOrderVideoChat

fun OrderItem.AsServiceOrderVideoChat.coinPerMinute(): Int = coin

/** A preview page from a url or a local file, as V2's chat makes them: the file wins when both are given. */
fun PreviewItem(url: String?, uri: Uri?, isVideo: Boolean = false): PreviewItem =
    PreviewItem(uri?.toString() ?: url ?: "", null, isVideo).also { it.uri = uri }
