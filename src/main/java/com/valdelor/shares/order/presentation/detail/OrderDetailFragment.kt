/*
 * Shows the detail screen for one item, identified by navArgs.orderId, that is either a service
 * order (with an offline or a video-chat extension) or a dating order, and turns its state into
 * header text, a registration list and a row of up to six action buttons. OrderDetailViewModel
 * publishes a ViewState. onUiStateChanged checks that the state belongs to this id, resets
 * selection mode, then calls bindOrderDetail for the header and updateOrderStatus, which picks the
 * list contents and hands off to updateOrderState, updateFinishedActions or updateCancelledActions
 * by status. Those methods call setActionButtons and startCountdown, and the end of every
 * countdown reloads the order, so the screen is rebuilt from fresh server data. One click listener
 * routes every action button by its current text, and onResume reloads the order and registers an
 * IM listener that reloads again on matching custom messages until onPause removes it.
 */
package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.access.prompt.PermissionHelper
import app.access.prompt.ResourceProvider
import app.access.prompt.UserPrefs
import app.ext.getAge
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.graphql.fragments.OrderItem
import app.graphql.fragments.UserItem
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import app.ui.view.showView
import coil.imageLoader
import coil.loadAny
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.tools.DoubleUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.mmkv.MMKV
import com.tencent.imsdk.v2.V2TIMConversation
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.apollo.type.ReviewResult
import com.valdelor.apollo.type.TaskState
import com.valdelor.apollo.type.TaskStatus
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.InputDialog
import com.valdelor.common.meett.widget.Chronometer
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.address.setAddressText
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.navigation.MapNavigator
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderFragmentDetailBinding
import com.valdelor.shares.databinding.OrderMergeLayoutActionButtonListBinding
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.module.bean.RegistrationBean
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter
import org.json.JSONObject
import org.kodein.di.instance
import kotlin.math.min

@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment(R.layout.order_fragment_detail) {

    /**
     * Bound in onFragmentViewReady from the same root view as binding. Until then every
     * setActionButtons call only toggles layoutBtn, because each button access goes through this
     * nullable reference.
     */
    private var actionButtonBinding: OrderMergeLayoutActionButtonListBinding? = null
    /**
     * Resolves the layout's view binding for this fragment. It is read only from
     * onFragmentViewReady onward and from callbacks registered there, never from a
     * construction-time initializer.
     */
    private val binding by FragmentViewBindingDelegate(OrderFragmentDetailBinding::class.java, this)
    /**
     * Supplies orderId, which serves as the id for both kinds of item. It is compared with
     * orderItem.id and with datingItem.id, and it is passed to reloads and to the order-level
     * cancel, register, accept, done and confirm-code calls.
     */
    private val navArgs: OrderDetailFragmentArgs by navArgs()
    /**
     * Besides the rows, this adapter carries the selection state (selectMode, selectedCount and
     * each row's checked flag) and the empty view that updateTimerState fills with hints or a
     * countdown.
     */
    private val registrationAdapter: OrderDetailAdapter by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val orderViewModel: OrderViewModel by instance()
    private val orderDetailViewModel: OrderDetailViewModel by instance()

    /**
     * Held in a field so that a single Observer instance is attached to liveState in
     * onFragmentViewReady. It forwards each state to the companion handler together with this
     * fragment.
     */
    private val detailState = Observer<OrderDetailViewModel.ViewState> { state ->
        onUiStateChanged(this, state)
    }

    /**
     * Read once, when the fragment is constructed, from the default MMKV store through
     * getAppConfig. It may be null, and its only use here is the videoPrices fallback when a
     * user's video chat price is 0.
     */
    private val orderExtras: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    private val jsonParams = JSONObject()

    /**
     * Each call rewrites the whole six-slot row: a non-null text shows that slot with the text,
     * and a null hides it. For example, setActionButtons("聊天", text5 = "删除") shows btn0 and btn5
     * and hides btn1 to btn4. The click listener dispatches on button text, so the strings passed
     * here decide what a tap does. When several calls run in one pass, only the last one counts.
     */
    private fun setActionButtons(
        text0: String? = null,
        text1: String? = null,
        text2: String? = null,
        text3: String? = null,
        text4: String? = null,
        text5: String? = null
    ) {
        // With nothing to show, the whole row is hidden and the buttons keep their previous texts
        // and visibility. The next call with any text overwrites all six.
        if (text0 == null && text1 == null && text2 == null && text3 == null && text4 == null && text5 == null) {
            binding.layoutBtn.visibility = View.GONE
            return
        }
        binding.layoutBtn.visibility = View.VISIBLE
        actionButtonBinding?.btn0?.apply {
            visibility = if (text0 == null) View.GONE else View.VISIBLE
            text = text0
        }
        actionButtonBinding?.btn1?.apply {
            visibility = if (text1 == null) View.GONE else View.VISIBLE
            text = text1
        }
        actionButtonBinding?.btn2?.apply {
            visibility = if (text2 == null) View.GONE else View.VISIBLE
            text = text2
        }
        actionButtonBinding?.btn3?.apply {
            visibility = if (text3 == null) View.GONE else View.VISIBLE
            text = text3
        }
        actionButtonBinding?.btn4?.apply {
            visibility = if (text4 == null) View.GONE else View.VISIBLE
            text = text4
        }
        actionButtonBinding?.btn5?.apply {
            visibility = if (text5 == null) View.GONE else View.VISIBLE
            text = text5
        }
    }

    /** 收到本订单相关的自定义消息时刷新订单详情 **/
    private val messageListener = object : V2TIMAdvancedMsgListener() {
        // Only custom elements are examined. Their payload is decoded as UTF-8 text and parsed as
        // a URI whose query carries a type and an id. A type of 1027 or 1050 with an id equal to
        // navArgs.orderId triggers a reload, and any other message is ignored.
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val customElem = msg.customElem
                val uri = Uri.parse(customElem.data.decodeToString())
                // android.net.Uri throws UnsupportedOperationException from getQueryParameter on
                // an opaque URI (a scheme whose remainder does not start with a slash, like
                // mailto:x), so such payloads stop here.
                if (uri.isOpaque) return
                val type = uri.getQueryParameter("type")
                if (type == "1027" || type == "1050") {
                    // The upper-case key wins. The lower-case key is read only when ID is absent.
                    val id = uri.getQueryParameter("ID") ?: uri.getQueryParameter("id")
                    // equals on a null id gives null, which is not true, so messages with neither
                    // key are skipped.
                    if (id?.equals(navArgs.orderId) == true) {
                        orderDetailViewModel.getOrderDetail(navArgs.orderId)
                    }
                }
            }
        }
    }

    /**
     * Runs the header chronometer down to endTime as measured on the server clock. The base is the
     * local elapsed-realtime clock plus the remaining server milliseconds, so the device's wall
     * clock plays no part. Each tick formats the remaining whole seconds. At zero or below the
     * tick shows timeUnText, stops, and runs endCallback; in this file that callback reloads the
     * order.
     */
    private fun startCountdown(
        endTime: Long,
        timeText: String,
        timeUnText: String,
        endCallback: () -> Unit
    ) {
        // Stopping first lets a later call replace the base and tick listener of a countdown that
        // is already running, which happens on every state rebuild.
        binding.chronometer.stop()
        binding.chronometer.setBase(
            SystemClock.elapsedRealtime() + (endTime - AppConfigViewModel.serverTime))
        binding.chronometer.setCountDown(true)
        binding.chronometer.setOnChronometerTickListener { chronometer, _, time ->
            val hasNext = time > 0
            val duration = time
            // The tick value is split as seconds. With 90061 left: day = 1, 3661 remain, hour = 1,
            // 61 remain, minutes = 1 and second = 1, so the text is timeText + "1天1:1:01". Only
            // the seconds are zero-padded.
            val day = duration / 86400
            val validHour = duration - day * 86400
            val hour = validHour / 3600
            val validMinute = validHour - hour * 3600
            val minutes = validMinute / 60
            val validSecond = validMinute - minutes * 60
            val second = validSecond / 1
            chronometer.text = buildString {
                // With no time left, the end label replaces the whole countdown text.
                if (!hasNext) {
                    append(timeUnText)
                } else {
                    append(timeText)
                    // The day part is written only when at least one full day remains. Below that
                    // the text starts at the hour; for example, 3725 seconds gives "1:2:05".
                    if (day > 0) {
                        append("${day}天")
                    }
                    append("${hour}:${minutes}:${
                        second.toString().padStart(2, '0')
                    }")
                }
            }
            if (time <= 0) {
                chronometer.stop()
                endCallback.invoke()
            }
        }
        binding.chronometer.start()
    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(
        userName: String?,
        userUrl: String?,
        birthDate: String?,
        gender: Gender?
    ) {
        // Enqueues the avatar through Coil's imageLoader, using the view's own size as the target
        // size, then fills the name and the age text. The sex badge is selected only for
        // Gender.FEMALE, so every other value and null share the unselected state.
        binding.ivAvatar.context.imageLoader.enqueue(ImageRequest.Builder(binding.ivAvatar.context)
            .data(userUrl)
            .target(binding.ivAvatar)
            .size(ViewSizeResolver(view = binding.ivAvatar))
            .build())
        binding.tvName.text = userName
        binding.sexLayout.sexText.text = getAge(birthDate)
        binding.sexLayout.sexText.isSelected = gender == Gender.FEMALE
    }

    /**
     * 刷新底部提示：报名情况或等待接单倒计时
     * @param showTimer 是否显示倒计时
     */
    @SuppressLint("CutPasteId")
    private fun updateTimerState(showTimer: Boolean) {
        try {
            val serverTime = AppConfigViewModel.serverTime
            if (!showTimer) {
                // 不显示倒计时时，检测是否已有选定对象或报名人员
                if (!orderDetailViewModel.selectedRegistrations
                        .isNullOrEmpty() || !orderDetailViewModel.pendingRegistrations
                        .isNullOrEmpty()
                ) {
                    // The rows are cleared before the empty view is set, so the adapter shows the
                    // empty layout in their place. The inflated layout is then reached through
                    // emptyLayout.
                    registrationAdapter.setList(null)
                    registrationAdapter.setEmptyView(R.layout.order_merge_action_close_appoint)
                    registrationAdapter.emptyLayout?.let { layout ->
                        registrationAdapter.emptyLayout?.visibility = View.VISIBLE
                        layout.findViewById<Chronometer>(R.id.chronometer)?.visibility =
                            View.GONE
                        val tvOff = layout.findViewById<TextView>(R.id.tvOff)
                        tvOff?.visibility = View.VISIBLE
                        // A null drawable throws here, and the outer catch swallows it, so the
                        // hint text below is not written in that case.
                        val drawable = ResourceProvider.getInstance().getDrawable(R.drawable.ic_emo)!!
                        // Bounds are in pixels and match the line height of 76 given to the span
                        // text below.
                        drawable.setBounds(0, 0, 76, 76)
                        tvOff?.setCompoundDrawables(drawable, null, null, null)
                        // 1.优先检测互相关注
                        if (orderDetailViewModel.selectedRegistrations.isNotEmpty()) {
                            SpanUtils.with(tvOff)
                                .append("Ta已选择约会对象咯~")
                                .setLineHeight(76)
                                .create()
                        } else {
                            SpanUtils.with(tvOff)
                                .append("当前已有")
                                .append(orderDetailViewModel.pendingRegistrations.size.toString())
                                .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.cancel_count_text))
                                .append("人报名")
                                .setLineHeight(76)
                                .create()
                        }
                    }
                } else {
                    // With no selected or pending registrations, the empty layout, if one was set
                    // earlier, is hidden rather than removed.
                    registrationAdapter.emptyLayout?.visibility = View.GONE
                }
            } else if (orderDetailViewModel.currentOrderItem != null) {
                val orderInfo = orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline
                // 未支付且非后付费的订单不显示提示
                if (orderInfo?.paidAt == null && orderInfo?.postpaid == false) {
                    return
                }
                // The select deadline is createdAt plus selectRegistrationsDuration seconds, or
                // plus 600 when the config lacks it. Example: createdAt maps to T and serverTime
                // is T + 180000 ms, so durationTime = (600000 - 180000) / 1000 = 420.
                val timeStamp = AppHelper.getFixTimeMillis(
                    orderDetailViewModel.currentOrderItem?.createdAt.toString()
                ).plus(
                    (AppConfigViewModel.sysConfig?.system_common?.serviceOrder?.selectRegistrationsDuration
                        ?: 600) * 1000L
                )
                val durationTime = ((timeStamp - serverTime) / 1000).toInt()
                registrationAdapter.setList(null)
                registrationAdapter.setEmptyView(R.layout.order_merge_action_close_appoint)
                // The countdown is shown only while time remains and the order is still
                // AWAITREGISTRATION. An expired window or any other status falls through to the
                // static hint.
                if (durationTime > 0 && orderDetailViewModel.currentOrderItem?.status == TaskState.AWAITREGISTRATION) {
                    // Without an inflated empty layout there is nothing to fill, so the whole
                    // method returns.
                    val layout = registrationAdapter.emptyLayout ?: return
                    layout.findViewById<View>(R.id.tvOff).visibility = View.GONE
                    layout.findViewById<Chronometer>(R.id.chronometer).apply {
                        visibility = View.VISIBLE
                        stop()
                        // The chronometer starts from durationTime % 300 seconds: 420 gives 120,
                        // so it reaches zero after 120 seconds. It then reloads the order, which
                        // rebuilds the screen from the new state.
                        setBase(SystemClock.elapsedRealtime() + durationTime % 300 * 1000L)
                        setCountDown(true)
                        // At zero the chronometer stops and reloads the order. Every tick,
                        // including that one, rewrites the two-line text with the remaining
                        // seconds.
                        setOnChronometerTickListener { chronometer, _, time ->
                            if (time <= 0) {
                                chronometer.stop()
                                orderDetailViewModel.getOrderDetail(navArgs.orderId)
                            }
                            SpanUtils.with(this)
                                .appendLine("正在通知附近TaTa接单")
                                .append("请耐心等待")
                                .append("${time}秒")
                                .create()
                        }
                        start()
                    }
                } else {
                    // When the window has expired or the order is no longer waiting, the
                    // chronometer is hidden and a fixed no-registrations hint is shown instead.
                    registrationAdapter.emptyLayout?.let { layout ->
                        layout.findViewById<Chronometer>(R.id.chronometer).visibility = View.GONE
                        layout.findViewById<TextView>(R.id.tvOff).apply {
                            visibility = View.VISIBLE
                            text = "此订单无人报名\n尝试提高打赏金额可获得更多人的关注"
                        }
                    }
                }
            } else if (orderDetailViewModel.currentDatingItem != null) {
                // For a dating the countdown targets 30 minutes before startAt. With startAt at S
                // and serverTime at S - 3600000 ms, durationTime is (S - 1800000 - (S - 3600000))
                // / 1000 = 1800.
                val timeStamp = AppHelper.getFixTimeMillis(
                    orderDetailViewModel.currentDatingItem?.startAt.toString()
                ).minus(1000 * 30 * 60) // 见面前半小时
                val durationTime = ((timeStamp - serverTime) / 1000).toInt()
                registrationAdapter.setList(null)
                registrationAdapter.setEmptyView(R.layout.order_merge_action_close_appoint)
                // The same modulo start applies here, shown only while the dating is still AWAIT.
                // With 1800 seconds left, 1800 % 300 is 0, which places the base at the current
                // instant.
                if (durationTime > 0 && orderDetailViewModel.currentDatingItem?.status == TaskStatus.AWAIT) {
                    val layout = registrationAdapter.emptyLayout ?: return
                    layout.findViewById<View>(R.id.tvOff).visibility = View.GONE
                    layout.findViewById<Chronometer>(R.id.chronometer).apply {
                        visibility = View.VISIBLE
                        stop()
                        setBase(SystemClock.elapsedRealtime() + durationTime % 300 * 1000L)
                        setCountDown(true)
                        setOnChronometerTickListener { chronometer, _, time ->
                            if (time <= 0) {
                                chronometer.stop()
                                orderDetailViewModel.getOrderDetail(navArgs.orderId)
                            }
                            SpanUtils.with(this)
                                .appendLine("正在通知附近TaTa接单")
                                .append("请耐心等待")
                                .append("${time}秒")
                                .create()
                        }
                        start()
                    }
                } else {
                    registrationAdapter.emptyLayout?.let { layout ->
                        layout.findViewById<Chronometer>(R.id.chronometer).visibility = View.GONE
                        layout.findViewById<TextView>(R.id.tvOff).apply {
                            visibility = View.VISIBLE
                            text = "此订单无人报名\n尝试提高打赏金额可获得更多人的关注"
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 忽略刷新提示时的异常
        }
    }

    /**
     * Fills the header from whichever items the view model holds. The service-order block and the
     * dating block are independent, so when both are present the dating block's writes land last.
     * For a service order it also derives isInitiatorMode, which picks between the total-cost line
     * and the income line.
     */
    private fun bindOrderDetail() {
        val order = orderDetailViewModel.currentOrderItem
        order?.let { item ->
            val isInitiatorMode = if (item.anonymous) {
                // 匿名订单
                binding.ivAvatar.setImageResource(R.drawable.ic_avatar_anonymous)
                binding.tvName.text = "匿名者"
                binding.sexLayout.root.visibility = View.GONE
                // Anonymous orders show a fixed avatar and name and hide the sex badge. Here
                // initiator mode comes from comparing creatorId with the stored user id.
                item.creatorId == UserPrefs.getUserId()
            } else {
                // 处理用户信息
                var isCreator: Boolean? = null
                // A creator that resolves as another user binds that user and sets initiator mode
                // to false. Only when asUser is null is asViewer tried, which sets it to true.
                // When neither resolves, isCreator stays null and is read as false below.
                item.creator.asUser?.let { carUser ->
                    bindUserInfo(
                        carUser.username,
                        carUser.avatar?.url,
                        carUser.birthday?.toString(),
                        carUser.gender
                    )
                    isCreator = false
                } ?: run {
                    item.creator.asViewer?.let { user ->
                        bindUserInfo(
                            user.username,
                            user.avatar?.url,
                            user.birthday?.toString(),
                            user.gender
                        )
                        isCreator = true
                    }
                }
                isCreator ?: false
            }

            // 设置通用信息
            binding.toolbar.setTitle(item.cateogry.fragments.themeItem.name)

            item.extends_?.asServiceOrderOffline?.let { offline ->
                if (offline.address.isNullOrBlank() || offline.detailAddress.isNullOrBlank() || offline.address == "0" || offline.detailAddress == "0") {
                    showLocationHeader(
                        "订单地址获取失败", "",
                        item.cateogry.fragments.themeItem.icon?.url
                    )
                } else {
                    // The blank check above has already excluded a null detailAddress, so this let
                    // always runs in the else branch.
                    offline.detailAddress?.let { detailAddress ->
                        showLocationHeader(
                            offline.address, detailAddress,
                            item.cateogry.fragments.themeItem.icon?.url
                        )
                    }
                }
                val startTime = AppHelper.getFixTimeMillis(offline.startAt.toString())
                val endTime = AppHelper.getFixTimeMillis(offline.endAt.toString())
                // 整小时数（整数除法）
                val hours = ((endTime - startTime) / (1000 * 60 * 60)).toFloat()
                binding.tvOrderTime.text = "时间：${
                    AppHelper.formatTimeRangeHours(
                        startTime, endTime, hours
                    )
                }"

                binding.tvOrderPNumber.text = "人数：${offline.totalPeople}"
                binding.tvOrderPrice.text = "打赏：${offline.price.toInt()}元/人/小时"
                // The initiator sees the total paid, which is the order amount plus commission.
                // Anyone else sees providerTotalAmount multiplied by the whole hours; for example,
                // 50 and 2.0 give "收入：100.00元".
                binding.tvOrderAllPrice.text = if (isInitiatorMode) {
                    String.format(
                        "总计：%.2f元", offline.totalAmount + offline.commissionFeeTotalAmount
                    )
                } else {
                    String.format("收入：%.2f元", offline.providerTotalAmount * hours)
                }
            }

            // Video chat orders hide the time, people-count and location rows and reuse the total
            // line as a fixed duration label. The banner shows the category icon, or the
            // placeholder drawable id when the icon has no url; loadAny accepts either a url or a
            // resource id.
            item.extends_?.asServiceOrderVideoChat?.let { videoChat ->
                binding.tvOrderPrice.text = "打赏：${videoChat.coin}金币/分钟"
                binding.tvOrderTime.visibility = View.GONE
                binding.tvOrderPNumber.visibility = View.GONE
                binding.tvOrderLocation.visibility = View.GONE
                binding.tvOrderAllPrice.text = "时间：1分钟起聊"
                val imageUrl =
                    item.cateogry.fragments.themeItem.icon?.url ?: R.drawable.bg_image_loading_placeholder

                binding.topBg.loadAny(imageUrl) {
                    placeholder(R.drawable.bg_image_loading_placeholder)
                    error(R.drawable.bg_image_loading_placeholder)
                    size(ViewSizeResolver(binding.topBg))
                }
            }
        }

        // 绑定 DatingOrder 详情
        val datingOrder = orderDetailViewModel.currentDatingItem
        // The dating's user binds as another user first and falls back to the viewer form
        // asViewer1. When neither matches, the avatar and name keep their previous values.
        datingOrder?.let { order ->
            order.user.asUser?.let { user ->
                bindUserInfo(
                    user.username,
                    user.avatar?.url,
                    user.birthday?.toString(),
                    user.gender
                )
            } ?: order.user.asViewer1?.let { creator ->
                bindUserInfo(
                    creator.username,
                    creator.avatar?.url,
                    creator.birthday?.toString(),
                    creator.gender
                )
            }

            // 设置通用信息
            binding.toolbar.setTitle(order.cateogry.fragments.themeItem.name)
            val startMillis = AppHelper.getFixTimeMillis(order.startAt.toString())
            binding.tvOrderTime.text = "时间：" + AppHelper.formatMessageTimestamp(startMillis)
            val address = order.addressCode
            // setAddressText is an extension on the address code that writes into tvOrderLocation.
            address.setAddressText(binding.tvOrderLocation)

            binding.tvOrderPNumber.visibility = View.GONE
            // Maps the required gender to its label. Every value other than FEMALE and MALE, null
            // included, is shown as no restriction.
            val gender = if (order.gender == Gender.FEMALE) "女性" else if (order.gender == Gender.MALE) "男性" else "不限性别"
            binding.tvOrderPrice.text =
                "要求：${order.totalPeople}人，$gender，${if (order.payment == RecipientRole.RECIPIENT) "接单者" else "AA"}买单"

            val priceMin = order.consumption.start
            val priceMax = order.consumption.end
            // Ranges are read start first: 0..200 gives "200元以下", 100..300 gives "100元~300元", and
            // 100..0 gives "100元以上". A 0..0 range takes the first branch and shows "0元以下".
            val priceRange = when {
                priceMin == 0 -> "${order.consumption.end}元以下" // 仅有最大值
                priceMax != 0 -> "${order.consumption.start}元~${order.consumption.end}元" // 有范围
                else -> "${order.consumption.start}元以上" // 有最小值，最大值为 0
            }

            binding.tvOrderAllPrice.text = "人均消费：$priceRange"
        }
    }

    /**
     * Shows the cancelled state; every caller passes the creator flag, directly or relayed, as
     * isArchive. For a service order the creator sees delete, plus reorder when nobody was
     * selected. A non-creator sees delete only when their registration is selected, or when they
     * hold a registration and no one is selected. A dating follows the same shape, except that the
     * creator always gets reorder. Both blocks end by stopping the chronometer on the cancelled
     * label.
     */
    private fun updateCancelledActions(isArchive: Boolean) {
        // 统一隐藏通用组件
        binding.tvArrival.setHiddenAsInvisible()
        binding.tvArrivalCode.setHiddenAsInvisible()
        binding.tvArrivalCodeTips.setHiddenAsInvisible()

        // 设置通用状态
        orderDetailViewModel.currentOrderItem?.let {
            // The list title follows whether any registration was selected, whatever the viewer's
            // role.
            binding.tvTitle.text =
                if (orderDetailViewModel.selectedRegistrations.isNotEmpty()) "已选对象" else "报名列表"
            if (isArchive) {
                if (orderDetailViewModel.selectedRegistrations.isNotEmpty()) {
                    setActionButtons(text5 = "删除")
                } else {
                    setActionButtons(text0 = "再来一单", text5 = "删除")
                }
            } else if (orderDetailViewModel.selectedRegistrations.isNotEmpty()) {
                if (orderDetailViewModel.selectedRegistration?.orderData?.selected == true) {
                    setActionButtons(text5 = "删除")
                } else {
                    setActionButtons()
                }
            } else if (orderDetailViewModel.selectedRegistration != null) {
                setActionButtons(text5 = "删除")
            } else {
                setActionButtons()
            }
            binding.chronometer.stop()
            binding.chronometer.text = "已取消"
        }
        if (orderDetailViewModel.currentDatingItem != null) {
            binding.tvTitle.text =
                if (orderDetailViewModel.selectedRegistrations.isNotEmpty()) "已选对象" else "报名列表"
            if (isArchive) {
                setActionButtons(text0 = "再来一单", text5 = "删除")
            } else if (orderDetailViewModel.selectedRegistrations.isNotEmpty()) {
                if (orderDetailViewModel.selectedRegistration?.datingData?.selectedAt != null) {
                    setActionButtons(text5 = "删除")
                } else {
                    setActionButtons()
                }
            } else if (orderDetailViewModel.selectedRegistration != null) {
                setActionButtons(text5 = "删除")
            } else {
                setActionButtons()
            }
            binding.chronometer.stop()
            binding.chronometer.text = "已取消"
        }
    }

    /**
     * Shows the finished state; as with the cancelled state, callers pass the creator flag as
     * isArchive. A non-creator whose registration was never selected gets no buttons. The creator
     * gets delete and, for an offline order with a real code, the copyable arrival code. A
     * selected participant gets delete, plus the rate pair while a registration of theirs has no
     * creator vote. On offline orders a selected participant also gets the code entry button while
     * their registration lacks a code.
     */
    private fun updateFinishedActions(isArchive: Boolean) {
        // 统一隐藏通用组件
        binding.tvArrival.setHiddenAsInvisible()
        binding.tvArrivalCode.setHiddenAsInvisible()
        binding.tvArrivalCodeTips.setHiddenAsInvisible()

        // 设置通用状态
        binding.tvTitle.text = "已选对象"
        binding.chronometer.stop()
        binding.chronometer.text = "已完成"

        // 未选定对象且非归档时不显示操作按钮
        val isSelected = orderDetailViewModel.selectedRegistration?.orderData?.selected == true ||
                orderDetailViewModel.selectedRegistration?.datingData?.selectedAt != null
        // Example: for a participant whose registration has selected false and no datingData
        // selectedAt, the row is emptied and the method stops, skipping both item blocks.
        if (!isArchive && !isSelected) {
            setActionButtons()
            return
        }

        orderDetailViewModel.currentOrderItem?.let { item ->
            if (isArchive) {
                setActionButtons(text5 = "删除")
            } else if (item.extends_?.asServiceOrderOffline == null) {
                setActionButtons(text5 = "删除")
                orderDetailViewModel.currentOrderItem?.registrations?.forEach { registration ->
                    if (registration.user.asViewer1 != null && registration.creatorVote == null) {
                        binding.layoutBtn.visibility = View.VISIBLE
                        setActionButtons("好评", null, null, null, "差评", "删除")
                    }
                }
            }
            item.extends_?.asServiceOrderOffline?.let { offlineOrder ->
                if (isArchive) {
                    // The creator is shown only a code that is neither blank nor "0". Tapping it
                    // copies the code as plain text under the label confirmCode.
                    if (!offlineOrder.confirmCode.isBlank() && offlineOrder.confirmCode != "0") {
                        binding.tvArrival.showView()
                        binding.tvArrivalCode.showView()
                        binding.tvArrivalCodeTips.showView()
                        binding.tvArrivalCode.text = offlineOrder.confirmCode
                        binding.tvArrivalCode.setClickListener {
                            // 复制赴约码到剪贴板
                            val clipboard =
                                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(
                                "confirmCode",
                                offlineOrder.confirmCode
                            )
                            clipboard.setPrimaryClip(clip)

                            // 显示复制成功提示
                            ToastUtils.showShort("已复制赴约码")
                        }
                    } else {
                        binding.tvArrival.setHiddenAsInvisible()
                        binding.tvArrivalCode.setHiddenAsInvisible()
                        binding.tvArrivalCodeTips.setHiddenAsInvisible()
                    }
                } else {
                    // 订单有赴约码而已选报名尚未填写时，需录入赴约码
                    val isShowButton =
                        if (!offlineOrder.confirmCode.isBlank() && offlineOrder.confirmCode != "0") {
                            orderDetailViewModel.selectedRegistration?.orderData?.confirmCode.isNullOrBlank()
                        } else {
                            false
                        }

                    //待录入赴约码
                    if (isShowButton) {
                        setActionButtons(text0 = "填写赴约码", text5 = "删除")
                    } else {
                        setActionButtons(text5 = "删除")
                    }
                    // Unrated registrations widen the row to include the rate pair, keeping the
                    // code entry slot first when it applies. This later call overwrites the one
                    // made just above.
                    orderDetailViewModel.currentOrderItem?.registrations?.forEach { registration ->
                        if (registration.user.asViewer1 != null && registration.creatorVote == null) {
                            binding.layoutBtn.visibility = View.VISIBLE
                            if (isShowButton) {
                                setActionButtons(
                                    "填写赴约码",
                                    "好评",
                                    null,
                                    null,
                                    "差评",
                                    "删除"
                                )
                            } else {
                                setActionButtons(
                                    "好评",
                                    null,
                                    null,
                                    null,
                                    "差评",
                                    "删除"
                                )
                            }
                        }
                    }
                }
            }
        }

        // For a dating, both branches start with delete. For a non-creator, the row is then
        // replaced by the rate pair for each registration whose user is asViewer and whose
        // toDatingCreatorVote is still null.
        if (orderDetailViewModel.currentDatingItem != null) {
            if (isArchive) {
                setActionButtons(text5 = "删除")
            } else {
                setActionButtons(text5 = "删除")
                orderDetailViewModel.currentDatingItem?.registrations?.forEach { registration ->
                    if (registration.user.asViewer != null && registration.toDatingCreatorVote == null) {
                        binding.layoutBtn.visibility = View.VISIBLE
                        setActionButtons("好评", null, null, null, "差评", "删除")
                    }
                }
            }
        }
    }

    /**
     * Handles an order or dating that is under way. Every caller passes isCreator as isCanceled,
     * so true means the viewer created the item. A service order goes on only for the creator or a
     * selected participant; otherwise the row is cleared and the method returns before the dating
     * block. An offline order is split into unpaid, before start, running and ended by serverTime,
     * and a video chat order by chatEndAt. A dating is split into before start, the first half
     * hour, the rest of the 24 hours after startAt, and after that.
     */
    private fun updateOrderState(
        isCanceled: Boolean
    ) {

        val appConfig = AppConfigViewModel
        val nowTime = appConfig.serverTime

        orderDetailViewModel.currentOrderItem?.let { order ->

            binding.tvTitle.text = "已选对象"
            binding.chronometer.stop()
            binding.chronometer.text = "进行中"


            if (isCanceled || orderDetailViewModel.selectedRegistration?.orderData?.selected == true) {


                order.extends_?.asServiceOrderOffline?.let { orderOffline ->

                    if (orderOffline.paidAt == null) {

                            // An unpaid order's payment window starts at selectedAt here, not at
                            // createdAt as in the waiting state. When paymentDuration is missing,
                            // 60 s applies, so a selectedAt of T gives a deadline of T + 60000 ms.
                            val startTimeMillis = AppHelper.getFixTimeMillis(orderDetailViewModel.currentOrderItem?.selectedAt.toString())

                            val deadline = startTimeMillis + (appConfig.sysConfig?.system_common?.serviceOrder?.paymentDuration
                                ?: 60) * 1000L

                            when {

                                // Past the deadline the cancelled layout is shown. Before it, the
                                // creator gets a payment countdown with pay and cancel, while a
                                // selected participant sees a static label and cancel.
                                nowTime >= deadline -> {

                                    updateCancelledActions(isCanceled)

                                }

                                isCanceled -> {

                                    startCountdown(deadline, "支付倒计时", "待支付", { applyFirstFlag(isCanceled) })

                                    setActionButtons("立即支付", text5 = "取消")


                                }

                                else -> {
                                    binding.chronometer.stop()
                                    binding.chronometer.text = "报名中"

                                    setActionButtons(text5 = "取消")

                                }
                            }

                            // The arrival-code views stay hidden for every unpaid outcome.
                            binding.tvArrival.setHiddenAsInvisible()
                            binding.tvArrivalCode.setHiddenAsInvisible()
                            binding.tvArrivalCodeTips.setHiddenAsInvisible()

                    } else {

                        val startTime = AppHelper.getFixTimeMillis(orderOffline.startAt.toString())
                        val endTime = AppHelper.getFixTimeMillis(orderOffline.endAt.toString())

                        when {
                            // Paid orders are placed on the server clock: before startAt, between
                            // startAt and endAt, or at or after endAt. The last case hands off to
                            // the finished layout.
                            nowTime >= startTime -> {

                                when {

                                    nowTime >= endTime -> {

                                            updateFinishedActions(isCanceled)

                                    }

                                    isCanceled -> {

                                        // During the meeting the creator sees the arrival code
                                        // when it is real (not blank and not "0"), tappable to
                                        // copy, plus a done button and a countdown to endAt.
                                        if (orderOffline.confirmCode.isBlank() || orderOffline.confirmCode == "0") {

                                            binding.tvArrival.setHiddenAsInvisible()
                                            binding.tvArrivalCode.setHiddenAsInvisible()
                                            binding.tvArrivalCodeTips.setHiddenAsInvisible()

                                        } else {

                                            binding.tvArrival.showView()
                                            binding.tvArrivalCode.showView()
                                            binding.tvArrivalCodeTips.showView()

                                            binding.tvArrivalCode.text = orderOffline.confirmCode

                                            binding.tvArrivalCode.setClickListener {
                                                val cmb =
                                                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                cmb.setPrimaryClip(
                                                    ClipData.newPlainText(
                                                        "confirmCode",
                                                        orderOffline.confirmCode
                                                    )
                                                )

                                                ToastUtils.showShort("已复制赴约码")

                                            }

                                        }

                                        setActionButtons("完成")

                                        startCountdown(endTime, "结束倒计时", "后结束", { applyFirstFlag(isCanceled) })


                                    }

                                    else -> {


                                        binding.tvArrival.setHiddenAsInvisible()
                                        binding.tvArrivalCode.setHiddenAsInvisible()
                                        binding.tvArrivalCodeTips.setHiddenAsInvisible()

                                        // The participant is asked for the code only when the
                                        // order has a real one and the selected registration has
                                        // not filled it in yet.
                                        val showFillCode =
                                            (!orderOffline.confirmCode.isBlank() && orderOffline.confirmCode != "0") && (orderDetailViewModel.selectedRegistration?.orderData?.confirmCode.isNullOrBlank())


                                        // True when the viewer's profile in the current live state
                                        // holds a non-blank emergency contact.
                                        val showUrgentContacts = !viewerViewModel.liveState.value?.viewerInfo?.urgentContacts.isNullOrBlank()

                                        when {
                                            // Orders without a real code get only chat. With a
                                            // code, the row grows by the code entry and emergency
                                            // contact buttons. Example: a code that is present but
                                            // not yet filled, with a contact set, gives 填写赴约码, 聊天,
                                            // 110报警 and 紧急联系人 in slots 0 to 3.
                                            !orderOffline.confirmCode.isBlank() && orderOffline.confirmCode != "0" -> {

                                                when {
                                                    showFillCode && showUrgentContacts -> {
                                                        setActionButtons("填写赴约码","聊天","110报警","紧急联系人",)
                                                    }
                                                    showFillCode -> {
                                                        setActionButtons("填写赴约码","聊天","110报警")
                                                    }

                                                    showUrgentContacts -> {
                                                        setActionButtons("聊天", text2 = "110报警", text3 = "紧急联系人",)
                                                    }

                                                    else -> {
                                                        setActionButtons("聊天", text2 = "110报警")
                                                    }

                                                }
                                            }

                                            else -> {

                                                setActionButtons("聊天")

                                            }
                                        }


                                        startCountdown(endTime, "结束倒计时", "后结束", { applyFirstFlag(isCanceled) })

                                    }

                                }

                            }
                            else -> {

                                binding.tvArrival.setHiddenAsInvisible()
                                binding.tvArrivalCode.setHiddenAsInvisible()
                                binding.tvArrivalCodeTips.setHiddenAsInvisible()


                                // Before the start, the creator loses the chat slot: a participant
                                // sees chat and cancel, while the creator sees only cancel.
                                if (!isCanceled) {
                                    setActionButtons("聊天", text5 = "取消")

                                } else {
                                    setActionButtons(text5 = "取消")

                                }

                                startCountdown(startTime, "开始倒计时", "后开始", { applyFirstFlag(isCanceled) })


                            }
                        }


                    }

                }

                // A video chat with chatEndAt set is finished. Otherwise the creator can dial or
                // cancel, and a selected participant gets no buttons.
                order.extends_?.asServiceOrderVideoChat?.let {

                    binding.tvArrival.setHiddenAsInvisible()
                    binding.tvArrivalCode.setHiddenAsInvisible()
                    binding.tvArrivalCodeTips.setHiddenAsInvisible()

                    if (it.chatEndAt != null) {
                        updateFinishedActions(isCanceled)

                    } else {
                        if (isCanceled) {


                            setActionButtons("拨号", text5 = "取消")

                        } else {
                            setActionButtons()
                        }
                    }

                }

            } else {
                // Returning here also skips the dating block below.
                setActionButtons()
                return
            }
        }


        // A dating under way is shown only to the creator or to a participant whose registration
        // has selectedAt set; anyone else gets an empty row.
        orderDetailViewModel.currentDatingItem?.let { date ->

            binding.tvTitle.text = "已选对象"
            binding.chronometer.stop()
            binding.chronometer.text = "进行中"

            if (isCanceled || orderDetailViewModel.selectedRegistration?.datingData?.selectedAt != null) {
                val startTime = AppHelper.getFixTimeMillis(date.startAt.toString())

                // The dating is treated as running for 24 hours after startAt. The 86400000 ms
                // still fits in an Int before it is added to the Long start.
                val deadline = startTime + 24 * 60 * 60 * 1000

                when {
                    nowTime >= startTime -> {

                        when {
                            nowTime >= deadline -> {

                                updateFinishedActions(isCanceled)

                            }
                            else -> {

                                when {
                                    // More than 30 minutes past the start, a participant may
                                    // report absence, but only when getAbsentTips returns
                                    // non-empty text. A null return makes the safe call yield
                                    // null, and null != false is true, so only chat shows.
                                    nowTime > startTime + 30 * 60 * 1000 -> {

                                        if (isCanceled) {

                                            setActionButtons()
                                        } else {

                                            if (orderViewModel.getAbsentTips()?.isNullOrEmpty() != false) {

                                                setActionButtons("聊天")

                                            } else {

                                                setActionButtons("聊天", text5 = "缺席")

                                            }

                                        }
                                    }
                                    isCanceled -> {
                                        setActionButtons()
                                    }
                                    else -> {
                                        setActionButtons("聊天")
                                    }
                                }

                                // Every running sub-case counts down to the 24-hour deadline.
                                startCountdown(deadline, "结束倒计时", "已结束", { applyFirstFlag(isCanceled) })

                            }

                        }


                    }
                    else -> {


                        if (!isCanceled) {
                            setActionButtons("聊天")
                        } else {
                            setActionButtons()
                        }

                        // Before the start the participant sees chat and the creator sees nothing.
                        // Both see a countdown to startAt.
                        startCountdown(startTime, "开始倒计时", "后开始", { applyFirstFlag(isCanceled) })

                    }
                }


            } else {
                setActionButtons()
            }
        }
    }

    /**
     * Rebuilds the list and the button row from the current item. For each item kind it first
     * decides the rows: the selected registrations, the creator's pending list, the viewer's own
     * registration followed by an itemType 1 row, or the empty-view hint. It then switches on
     * status. Waiting states are handled here, while running, done and cancelled states go to
     * updateOrderState, updateFinishedActions and updateCancelledActions with the creator flag. An
     * early return on an expired window ends the whole method.
     */
    private fun updateOrderStatus() {
        val serverTimeMillis = AppConfigViewModel.serverTime

        // Starts with the button row shown and the selection bar hidden. The status branches below
        // may hide or refill them.
        binding.layoutBtn.isVisible = true
        binding.layoutSelect.isVisible = false
        orderDetailViewModel.currentOrderItem?.let { order ->

            val isCreator = order.creator?.asViewer != null
            val hasSelectedRegistrations = orderDetailViewModel.selectedRegistrations.isNotEmpty()
            val selectedRegistration = orderDetailViewModel.selectedRegistration

            when {
                hasSelectedRegistrations -> {
                    val isSelected = selectedRegistration?.orderData?.selected == true
                    // Selected registrations are listed only to the creator or to a participant
                    // who was selected. Anyone else gets the top section hidden and the hint text.
                    if (isSelected || isCreator) {
                        binding.topLayout.isVisible = true
                        registrationAdapter.setList(orderDetailViewModel.selectedRegistrations)
                    } else {
                        binding.topLayout.isVisible = false
                        registrationAdapter.setList(null)
                        updateTimerState(isCreator)
                    }
                }
                isCreator -> {
                    // The creator sees the pending registrations, with the top section shown only
                    // when there are any. An empty list falls back to the countdown hint.
                    binding.topLayout.isVisible = orderDetailViewModel.pendingRegistrations.isNotEmpty()
                    registrationAdapter.setList(orderDetailViewModel.pendingRegistrations)
                    if (orderDetailViewModel.pendingRegistrations.isEmpty()) {
                        updateTimerState(isCreator)
                    }
                }

                selectedRegistration != null -> {
                    binding.topLayout.isVisible = true
                    // A participant sees their own registration, followed by an extra
                    // RegistrationBean with itemType 1 appended as a second row.
                    val selectedListItems = listOf(
                        selectedRegistration,
                        RegistrationBean(itemType = 1)
                    )
                    registrationAdapter.setList(selectedListItems)
                }

                else -> {
                    binding.topLayout.isVisible = false
                    registrationAdapter.setList(null)
                    updateTimerState(isCreator)
                }
            }

            when (orderDetailViewModel.currentOrderItem?.status) {
                TaskState.AWAITREGISTRATION -> {
                    binding.tvArrival.setHiddenAsInvisible()
                    binding.tvArrivalCode.setHiddenAsInvisible()
                    binding.tvArrivalCodeTips.setHiddenAsInvisible()
                    binding.tvTitle.text = "报名列表"

                    // The selection window is createdAt plus selectRegistrationsDuration seconds,
                    // 600 by default. A createdAt of T gives a limit of T + 600000 ms, and any
                    // serverTime past that shows the cancelled layout and ends the method.
                    val creationTimeMillis = AppHelper.getFixTimeMillis(
                        order.createdAt.toString()
                    )
                    val maxSelectTimeMillis = creationTimeMillis +
                            (AppConfigViewModel.sysConfig?.system_common?.serviceOrder?.selectRegistrationsDuration
                                ?: 600) * 1000L

                    if (serverTimeMillis > maxSelectTimeMillis) {
                        updateCancelledActions(isCreator)
                        return
                    }

                    orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline?.let {
                        // Paid or postpaid orders are in the registration phase. Unpaid prepaid
                        // ones fall to the payment countdown in the else branch.
                        if (it.paidAt != null || it.postpaid) {
                            // A selected registration that has not agreed yet gets the accept
                            // button and cancel, plus a wait countdown to the selection limit.
                            if (selectedRegistration?.orderData?.agree == false && selectedRegistration?.orderData?.selected == true) {
                                binding.tvTitle.text = "已选对象"
                                setActionButtons("接单", text5 = "取消")
                                startCountdown(
                                    maxSelectTimeMillis,
                                    "等待倒计时",
                                    "等待接单中"
                                ) { applyFirstFlag(isCreator) }
                            } else if (isCreator) {
                                // The creator can choose only once registrations reach
                                // totalPeople. Example: totalPeople 2 with 1 registration shows
                                // cancel and the signup countdown. With 1 required and a single
                                // registration whose agree is false, the wait countdown shows
                                // instead of choose.
                                if ((orderDetailViewModel.currentOrderItem?.registrations?.size
                                        ?: 0) < it.totalPeople
                                ) {
                                    setActionButtons(text5 = "取消")
                                    startCountdown(
                                        maxSelectTimeMillis,
                                        "报名倒计时",
                                        "报名中"
                                    ) { applyFirstFlag(isCreator) }
                                } else {
                                    if (orderDetailViewModel.currentOrderItem?.registrations?.size == 1 && orderDetailViewModel.currentOrderItem?.registrations?.firstOrNull()?.agree == false) {
                                        setActionButtons(text5 = "取消")
                                        startCountdown(
                                            maxSelectTimeMillis,
                                            "等待倒计时",
                                            "等待接单中"
                                        ) { applyFirstFlag(isCreator) }
                                    } else {
                                        setActionButtons("选择", text5 = "取消")
                                        startCountdown(
                                            maxSelectTimeMillis,
                                            "报名倒计时",
                                            "报名中"
                                        ) { applyFirstFlag(isCreator) }
                                    }
                                }
                            } else {
                                // Non-creators get a static label: in progress when someone is
                                // selected, registered (with cancel) when they hold a
                                // registration, and otherwise the grab button.
                                binding.chronometer.stop()
                                when {
                                    hasSelectedRegistrations -> {
                                        binding.chronometer.text = "进行中"
                                        setActionButtons()
                                    }

                                    selectedRegistration != null -> {
                                        setActionButtons(text5 = "取消")
                                        binding.chronometer.text = "已报名"
                                    }

                                    else -> {
                                        setActionButtons("抢单")
                                        binding.chronometer.text = "报名中"
                                    }
                                }
                            }
                        } else {
                            // Not paid yet and not postpaid: payment countdown
                            val paymentEndMillis = creationTimeMillis +
                                    (AppConfigViewModel.sysConfig?.system_common?.serviceOrder?.paymentDuration
                                        ?: 60) * 1000L
                            // Payment for a waiting order is timed from createdAt. Past createdAt
                            // plus paymentDuration (60 s by default) the order shows as cancelled.
                            // Before that, the creator can pay or cancel and others get no
                            // buttons.
                            if (serverTimeMillis >= paymentEndMillis) {
                                updateCancelledActions(isCreator)
                            } else {
                                startCountdown(
                                    paymentEndMillis,
                                    "支付倒计时",
                                    "待支付"
                                ) { applyFirstFlag(isCreator) }
                                if (isCreator) {
                                    setActionButtons("立即支付", text5 = "取消")
                                } else {
                                    setActionButtons()
                                }
                            }
                        }
                    }
                    // Checked independently of the offline block above; it runs whenever the
                    // extends_ is a video chat, after any offline handling.
                    if (orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderVideoChat != null) {
                        // For a waiting video chat order the creator always sees the signup
                        // countdown, with choose added once any registration exists. Others see
                        // registered with cancel, or the grab button.
                        binding.tvTitle.text = "报名列表"
                        if (isCreator) {
                            if (orderDetailViewModel.currentOrderItem?.registrations.isNullOrEmpty()) {
                                setActionButtons(text5 = "取消")
                                startCountdown(
                                    maxSelectTimeMillis,
                                    "报名倒计时",
                                    "报名中"
                                ) { applyFirstFlag(isCreator) }
                            } else {
                                startCountdown(
                                    maxSelectTimeMillis,
                                    "报名倒计时",
                                    "报名中"
                                ) { applyFirstFlag(isCreator) }
                                setActionButtons("选择", text5 = "取消")
                            }
                        } else {
                            binding.chronometer.stop()
                            when {
                                selectedRegistration != null -> {
                                    setActionButtons(text5 = "取消")
                                    binding.chronometer.text = "已报名"
                                }

                                else -> {
                                    setActionButtons("抢单")
                                    binding.chronometer.text = "报名中"
                                }
                            }
                        }
                    }
                }

                // Non-waiting statuses are delegated with the creator flag, which those methods
                // receive under their own parameter names.
                TaskState.INPROGRESS -> updateOrderState(isCreator)
                TaskState.DONE -> updateFinishedActions(isCreator)
                TaskState.CANCELLED -> updateCancelledActions(isCreator)
                else -> {
                    // Any other status hides the arrival views, the button row and the selection
                    // bar.
                    binding.tvArrival.setHiddenAsInvisible()
                    binding.tvArrivalCode.setHiddenAsInvisible()
                    binding.tvArrivalCodeTips.setHiddenAsInvisible()
                    binding.layoutBtn.setHiddenAsInvisible()
                    binding.layoutSelect.setHiddenAsInvisible()
                }
            }
        }

        orderDetailViewModel.currentDatingItem?.let { dating ->
            binding.tvArrival.setHiddenAsInvisible()
            binding.tvArrivalCode.setHiddenAsInvisible()
            binding.tvArrivalCodeTips.setHiddenAsInvisible()

            // For a dating, ownership is read from the user field resolving as asViewer1.
            val isCreator = dating.user.asViewer1 != null
            val hasSelectedRegistrations = orderDetailViewModel.selectedRegistrations.isNotEmpty()

            val selectedRegistration = orderDetailViewModel.selectedRegistration

            when {

                hasSelectedRegistrations -> {
                    // Follows the same row rules as the service order, with selectedAt standing in
                    // for the selected flag.
                    if (selectedRegistration?.datingData?.selectedAt != null || isCreator) {
                        binding.topLayout.isVisible = true
                        registrationAdapter.setList(orderDetailViewModel.selectedRegistrations)
                    } else {
                        binding.topLayout.isVisible = false
                        registrationAdapter.setList(null)
                        updateTimerState(isCreator)
                    }
                }

                isCreator -> {
                    binding.topLayout.isVisible = orderDetailViewModel.pendingRegistrations.isNotEmpty()
                    registrationAdapter.setList(orderDetailViewModel.pendingRegistrations)
                    if (orderDetailViewModel.pendingRegistrations.isEmpty()) {
                        updateTimerState(isCreator)
                    }
                }

                selectedRegistration != null -> {
                    binding.topLayout.isVisible = true
                    val selectedListItems = listOf(
                        selectedRegistration,
                        RegistrationBean(itemType = 1)
                    )
                    registrationAdapter.setList(selectedListItems)
                }

                else -> {
                    registrationAdapter.setList(null)
                    binding.topLayout.isVisible = false
                    updateTimerState(isCreator)
                }
            }

            when (orderDetailViewModel.currentDatingItem?.status) {
                TaskStatus.AWAIT -> {
                    binding.tvTitle.text = "报名列表"
                    val appointmentTimeMillis = AppHelper.getFixTimeMillis(
                        dating.startAt.toString()
                    )

                    // Registration closes 30 minutes before startAt. With startAt at S, a
                    // serverTime above S - 1800000 ms shows the cancelled layout and returns.
                    val cutoffTimeMillis = appointmentTimeMillis - (30 * 60 * 1000L)
                    if (serverTimeMillis > cutoffTimeMillis) {
                        updateCancelledActions(isCreator)
                        return
                    }

                    when {

                        // Once someone is selected, a dating that is still waiting already uses
                        // the in-progress layout.
                        hasSelectedRegistrations -> {
                            updateOrderState(isCreator)
                        }

                        isCreator -> {
                            startCountdown(
                                appointmentTimeMillis,
                                "开始倒计时",
                                "报名中"
                            ) { applyFirstFlag(isCreator) }

                            val registrationsCount =
                                orderDetailViewModel.currentDatingItem?.registrations?.size ?: 0
                            // Example: totalPeople 2 with 1 registration keeps only cancel, and 2
                            // or more registrations add choose. A missing totalPeople counts as 1.
                            val totalPeople = orderDetailViewModel.currentDatingItem?.totalPeople ?: 1
                            if (registrationsCount < totalPeople) {
                                setActionButtons(text5 = "取消")
                            } else {
                                setActionButtons("选择", text5 = "取消")
                            }
                        }

                        selectedRegistration != null -> {
                            startCountdown(
                                appointmentTimeMillis,
                                "开始倒计时",
                                "已报名"
                            ) { applyFirstFlag(isCreator) }
                            setActionButtons(text5 = "取消")
                        }

                        else -> {
                            binding.chronometer.stop()
                            binding.chronometer.text = "报名中"
                            setActionButtons("抢单")
                        }
                    }
                }

                TaskStatus.INPROGRESS -> updateOrderState(isCreator)
                TaskStatus.DONE -> updateFinishedActions(isCreator)
                TaskStatus.CANCEL -> updateCancelledActions(isCreator)
                else -> {
                    binding.layoutBtn.isVisible = false
                    binding.layoutSelect.isVisible = false
                }
            }
        }
    }


    // For a loaded order and a loaded dating, picks the variant that matches whether the viewer owns it.
    private fun cancelByRole() {
        // The service-order cancel runs only when the order's registrations list is non-null. The
        // creator cancels the order, and anyone else cancels through their registration.
        orderDetailViewModel.currentOrderItem?.let { orderItem ->
            orderItem.registrations?.let {
                if (orderDetailViewModel.currentOrderItem?.creator?.asViewer != null) {
                    orderViewModel.cancelOrder(navArgs.orderId)
                } else {
                    orderViewModel.cancelOrderByRegistration(navArgs.orderId)
                }
            }
        }

        orderDetailViewModel.currentDatingItem?.let { datingItem ->
            datingItem.id?.let {
                if (orderDetailViewModel.currentDatingItem?.user?.asViewer1 != null) {
                    // Both dating calls pass navArgs.orderId; the dating id only gates the call.
                    orderViewModel.cancelDating(navArgs.orderId)
                } else {
                    orderViewModel.cancelDatingByRegistration(navArgs.orderId)
                }
            }
        }
    }

    /**
     * Handles taps on views inside registration rows. The row is read from the adapter's data at
     * position, and the view id picks the action. For the money and relived views, the text on the
     * tapped view narrows the choice further.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val registration = registrationAdapter.data[position]
        when (view.id) {
            R.id.money -> {
                val text = (view as TextView).text
                // 约Ta requires the row's user to have an ACCREDITED serviceTataAuth; otherwise a
                // toast is shown and nothing else happens. The user is taken from the order
                // registration first, then from the dating registration.
                if (text == "约Ta") {
                    val user = registration.orderData?.user?.fragments?.userItem ?: registration.datingData?.user?.fragments?.userItem
                    if (user != null) {
                        if (user.serviceTataAuth?.status != ApprovalStatus.ACCREDITED) {
                            ToastUtils.showShort("该用户未认证TaTa，不能约Ta哟")
                            return
                        }
                        orderDetailViewModel.navManager.navigate(
                            OrderDetailDirections.toOrderCreate(2131361829)
                        )
                        orderCreateViewModel.publishOrderWithDiscount(user)
                    }
                } else if (text == "聊天") {
                    val user = registration.orderData?.user?.fragments?.userItem ?: registration.datingData?.user?.fragments?.userItem
                    user?.let {
                        val navHandler = orderDetailViewModel.navManager
                        val directions = OrderDetailDirections
                        val info = ChatInfo().apply {
                            type = V2TIMConversation.V2TIM_C2C
                            id = it.id
                            name = it.username ?: ""
                        }
                        navHandler.navigate(directions.toChat(info))
                    }
                } else if (text == "缺席") {
                    // Confirming the dialog marks this row's dating registration absent. The
                    // dialog text falls back to a fixed question when getAbsentTips returns null.
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        orderViewModel.getAbsentTips() ?: "对方缺席了吗？",
                        "确定",
                        "取消",
                        onResult = {
                            registration.datingData?.id?.let {
                                orderViewModel.setDatingRegisterAbsentAtMutation(it)
                            }
                        }
                    )
                }
            }

            // report casts a positive vote and stop casts a negative one. A row carrying both
            // order data and dating data votes on both.
            R.id.report -> {
                registration.orderData?.id?.let {
                    orderViewModel.voteOrderForCreator(it, true)
                }
                registration.datingData?.id?.let {
                    orderViewModel.voteDatingForCreator(it, true)
                }
            }

            R.id.stop -> {
                registration.orderData?.id?.let {
                    orderViewModel.voteOrderForCreator(it, false)
                }
                registration.datingData?.id?.let {
                    orderViewModel.voteDatingForCreator(it, false)
                }
            }

            // When the relived view reads 聊天, it opens a C2C chat with the row's user. Any other
            // text starts the video call flow below.
            R.id.relived -> {
                if ((view as TextView).text == "聊天") {
                    val user = registration.orderData?.user?.fragments?.userItem ?: registration.datingData?.user?.fragments?.userItem
                    user?.let {
                        val navHandler = orderDetailViewModel.navManager
                        val directions = OrderDetailDirections
                        val info = ChatInfo().apply {
                            type = V2TIMConversation.V2TIM_C2C
                            id = it.id
                            name = it.username ?: ""
                        }
                        navHandler.navigate(directions.toChat(info))
                    }
                    return
                }
                // A second tap in quick succession is ignored, so only one dialog and one call
                // start.
                if (DoubleUtils.isFastDoubleClick()) return
                val userItem = registration.orderData?.user?.fragments?.userItem ?: registration.datingData?.user?.fragments?.userItem ?: return
                if (userItem.allowVideoChat == false) {
                    ToastUtils.showShort("对方暂时不方便接听")
                    return
                }
                // A missing price falls back to 40. A price of 0 is replaced by the videoPrices
                // config for the viewer's gender (womanDefault for FEMALE, manDefault otherwise),
                // and a missing config or key also yields 40.
                val videoChatPrice = userItem.servicePrice?.videoChatPrice ?: 40
                val price = if (videoChatPrice == 0) {
                    //价格为0时使用配置中的默认视频价格
                    try {
                        orderExtras?.getJSONObject("videoPrices")?.getInt(
                            if (UserPrefs.getGender() == Gender.FEMALE) "womanDefault" else "manDefault"
                        )
                    } catch (e: Exception) {
                        null
                    } ?: 40
                } else videoChatPrice
                val money = viewerViewModel.liveState.value?.viewerWealth?.coin ?: 0
                // The balance must cover five minutes. At 40 coins per minute the viewer needs at
                // least 200 coins; otherwise the recharge dialog is offered.
                if (money >= price * 5) {
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        "视频聊天价格：${price}金币/分钟",
                        "拨打",
                        "取消",
                        onResult = {
                            if (it != 1) return@showConfirmDialog

                            PermissionHelper.requestCameraAndMic(
                                { startCall(
                                    userItem,
                                    price
                                ) },
                                "视频聊天需要访问你的"
                            )
                        }
                    )
                } else {
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        "当前金币余额不足以通话5分钟",
                        "充值",
                        "取消",
                        onResult = {
                            if (it != 1) return@showConfirmDialog
                            viewerViewModel.navManager.navigate(OrderDetailDirections.openRecharge())
                        }
                    )
                }
            }

            // Toggles a row in selection mode. The limit is the offline totalPeople, else the
            // dating totalPeople, else 1. Checking a user without ACCREDITED status asks for
            // confirmation first, and the count rises only in the dialog callback. That callback
            // also rewrites the counter label, because this method has already returned by then.
            // Unchecking always decrements.
            R.id.checkbox -> {
                if (registration.checked != true) {
                    // Example: totalPeople 2 with selectedCount 2 shows the over-limit toast and
                    // leaves the row unchecked.
                    if (registrationAdapter.selectedCount < (orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline?.totalPeople
                            ?: orderDetailViewModel.currentDatingItem?.totalPeople ?: 1)
                    ) {
                        if (registration.orderData != null) {
                            val status = registration.orderData?.user?.fragments?.userItem?.serviceTataAuth?.status
                            if (status != ApprovalStatus.ACCREDITED) {
                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "你要选择的约会对象还没有真人认证，小心上当受骗哦",
                                    "确定",
                                    "取消",
                                    onResult = {
                                        if (it == 1) {
                                            registration.checked = true
                                            registrationAdapter
                                                .notifyItemChanged(position, "ItemSelect")
                                            registrationAdapter.selectedCount += 1
                                            binding.tvChose.text =
                                                "已选择 ${registrationAdapter.selectedCount}/${
                                                    orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline?.totalPeople
                                                        ?: 1
                                                }"
                                        }
                                    }
                                )
                                return
                            }
                        }
                        if (registration.datingData != null) {
                            val status = registration.datingData?.user?.fragments?.userItem?.serviceTataAuth?.status
                            if (status != ApprovalStatus.ACCREDITED) {
                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "你要选择的约会对象还没有真人认证，小心上当受骗哦",
                                    "确定",
                                    "取消",
                                    onResult = {
                                        if (it == 1) {
                                            registration.checked = true
                                            registrationAdapter
                                                .notifyItemChanged(position, "ItemSelect")
                                            registrationAdapter.selectedCount += 1
                                            binding.tvChose.text =
                                                "已选择 ${registrationAdapter.selectedCount}/${
                                                    orderDetailViewModel.currentDatingItem?.totalPeople
                                                }"
                                        }
                                    }
                                )
                                return
                            }
                        }
                        registration.checked = true
                        registrationAdapter.notifyItemChanged(position, "ItemSelect")
                        registrationAdapter.selectedCount += 1
                    } else ToastUtils.showShort("人数超过上限")
                } else {
                    registration.checked = false
                    registrationAdapter.notifyItemChanged(position, "ItemSelect")
                    registrationAdapter.selectedCount -= 1
                }
                // Refreshes the counter after an immediate check, an uncheck or a rejected check,
                // e.g. "已选择 1/2".
                binding.tvChose.text =
                    "已选择 ${registrationAdapter.selectedCount}/${orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline?.totalPeople ?: orderDetailViewModel.currentDatingItem?.totalPeople ?: 1}"
            }

        }
    }

    /**
     * Only iv_leave_cancel reacts, by copying the order id. Returning false leaves the long press
     * unconsumed.
     */
    private fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        when (view.id) {
            R.id.iv_leave_cancel -> copyOrderId(view)
        }
        return false
    }

    /**
     * Copies navArgs.orderId as plain text labelled OrderID, using the tapped view's context.
     */
    private fun copyOrderId(view: View) {
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("OrderID", navArgs.orderId))
    }

    /**
     * Writes the address line, with the combined name and detail styled by the color that follows
     * the second append. It then loads the category image into the top banner; the default banner
     * drawable stands in when the url is null and also serves as the placeholder and error image.
     */
    private fun showLocationHeader(
        locationName: String, locationDetail: String, imageUrl: String?
    ) {
        SpanUtils.with(binding.tvOrderLocation)
            .append("地址：").append("$locationName ${locationDetail}")
            .setForegroundColor(Color.parseColor("#5AB6F0"))
            .create()
        binding.topBg.loadAny(imageUrl ?: R.drawable.charity_pick_up_order_banner_default_head_image) {
            placeholder(R.drawable.charity_pick_up_order_banner_default_head_image)
            error(R.drawable.charity_pick_up_order_banner_default_head_image)
            size(ViewSizeResolver(binding.topBg))
        }
    }

    /**
     * These handlers are static and take the fragment explicitly; each reads state only through
     * the fragment passed in.
     */
    companion object {
        private fun onRefreshRequested(
            fragment: OrderDetailFragment,
            refreshLayout: RefreshLayout
        ) {
            // While selecting, the refresh is ended instead of reloading the order
            if (fragment.registrationAdapter.selectMode) {
                // A reload would run onUiStateChanged, which turns selection mode off and zeroes
                // the count. While choosing, the pull is therefore only ended after 1000 ms.
                refreshLayout.finishRefresh(1000)
            } else {
                fragment.orderDetailViewModel.getOrderDetail(fragment.navArgs.orderId)
            }
        }

        private fun onBackClick(
            fragment: OrderDetailFragment,
            view: View
        ) {
            fragment.orderDetailViewModel.navManager.popBackStack()
        }

        /**
         * Applies a view-model state. A state whose item id matches navArgs.orderId resets
         * selection mode and rebinds the header and status, while a mismatched one only clears the
         * list. Every state, with or without an order, ends the refresh animation and updates the
         * progress and error views from loadingStatus: 1 shows progress, and 2 with no order shows
         * the error view.
         */
        private fun onUiStateChanged(
            fragment: OrderDetailFragment,
            state: OrderDetailViewModel.ViewState
        ) {
            val order = state.order
            if (order != null) {
                fragment.registrationAdapter.orderDetailViewModel = fragment.orderDetailViewModel
                // The order id wins over the dating id when both are present, so a dating state
                // matches only when its orderItem is null.
                if (fragment.navArgs.orderId == (order.orderItem?.id
                        ?: order.datingItem?.id)
                ) {
                    // A deleted order shows a toast and pops the back stack, but the method goes
                    // on binding this state to the views.
                    if (order.isDelete) {
                        ToastUtils.showShort("该订单已删除")
                        fragment.orderDetailViewModel.navManager.popBackStack()
                    }

                    fragment.binding.layoutSelect.visibility = View.GONE
                    fragment.binding.layoutBtn.visibility = View.VISIBLE
                    fragment.registrationAdapter.selectMode = false
                    fragment.registrationAdapter.selectedCount = 0

                    if (order.datingItem != null) {
                        fragment.binding.topBg.setImageResource(R.drawable.charity_dating_order_header_bg)
                        // A dating state sets vipCount to 0 and an order state sets datingCount to
                        // 0 on the shared viewer view model.
                        fragment.viewerViewModel.vipCount.value = 0
                    }

                    if (order.orderItem != null) {
                        fragment.viewerViewModel.datingCount.value = 0
                    }

                    fragment.bindOrderDetail()
                    fragment.updateOrderStatus()
                } else {
                    fragment.registrationAdapter.setList(null)
                }
            }

            fragment.binding.refreshLayout.finishRefresh()
            fragment.binding.progressBar.setShownOrGone(state.loadingStatus == 1)
            fragment.binding.error.setShownOrGone(
                state.order == null && state.loadingStatus == 2
            )
        }

        /**
         * Forwards order results from orderViewModel to the detail view model when either the
         * order id or the dating id equals navArgs.orderId. A bean where both match is handled
         * twice.
         */
        private fun onOrderUpdate(fragment: OrderDetailFragment, order: OrderBean?) {
            if (null == order) {
                return
            }

            if (order.orderItem?.id == fragment.navArgs.orderId) {
                fragment.orderDetailViewModel.handleOrder(order)
            }
            if (order.datingItem?.id == fragment.navArgs.orderId) {
                fragment.orderDetailViewModel.handleOrder(order)
            }
        }

        private fun onCustomerServiceClick(
            fragment: OrderDetailFragment,
            item: MenuItem
        ): Boolean {
            // Opens a C2C chat with the fixed customer service id, taking the avatar from the
            // system config's notification accounts. Returning false leaves the menu click
            // unconsumed.
            fragment.orderDetailViewModel.navManager.navigate(
                OrderDetailDirections.toChat(
                    ChatInfo().apply {
                        type = V2TIMConversation.V2TIM_C2C
                        id = "custom:customer-service"
                        name = "客服"
                        avatar = (
                            AppConfigViewModel.sysConfig?.system_common?.notificationAccounts?.customer?.faceUrl
                        )
                    }
                )
            )
            return false
        }
    }

    override fun usesCachedView(): Boolean = false

    /**
     * Wires the screen once the view exists: the toolbar, the empty list, refresh, adapter
     * listeners, header taps, action buttons and the select confirm button. The two observers come
     * last, so handlers and bindings are in place before any state is applied.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(this, it)
        }
        // Clearing the icon with resource 0 leaves the menu item showing its title text.
        binding.toolbar.menu.findItem(R.id.action_customer_service).setIcon(0).title = "客服"
        binding.toolbar.setOnMenuItemClickListener {
            onCustomerServiceClick(this, it)
        }

        // Starts with no rows and no empty view. updateTimerState installs an empty view later
        // when a hint is needed.
        registrationAdapter.removeEmptyView()
        binding.chronometer.text = "订单加载中"
        registrationAdapter.setList(null)
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(this, it) }
        binding.recyclerView.setHasFixedSize(true)
        // BaseQuickAdapter forwards child clicks only for ids registered here, and these five
        // match the branches in onItemChildClick.
        registrationAdapter.addChildClickViewIds(
            R.id.report,
            R.id.money,
            R.id.relived,
            R.id.stop,
            R.id.checkbox
        )
        registrationAdapter.setOnItemChildLongClickListener { adapter, itemView, position ->
            onItemChildLongClick(adapter, itemView, position)
        }
        // registrationAdapter is the list adapter, not a ViewModel. It backs the registration rows
        // and holds the selection state read by the select buttons.
        binding.recyclerView.adapter = registrationAdapter
        registrationAdapter.setOnItemChildClickListener { adapter, itemView, position ->
            onItemChildClick(adapter, itemView, position)
        }


        // If the order's creator is another user, tapping the avatar opens that user's home,
        // unless the order is anonymous. An anonymous creator still counts as handled, so nothing
        // opens. If there is no such creator, it falls back to the dating's user, then to the
        // viewer's own home from UserPrefs.getUserId().
        binding.ivAvatar.setClickListener {
            val data = orderDetailViewModel.currentOrderItem
            var success =  false
            data?.creator?.asUser?.let {
                if (orderDetailViewModel.currentOrderItem?.anonymous !=true){
                    val id = it.id
                    orderDetailViewModel.navManager.navigate(OrderDetailDirections.openUserHome(id))
                }
                success = true
            } ?: run {
                success = false
            }
            if (!success){
                val userData = orderDetailViewModel.currentDatingItem?.user?.asUser

                userData?.let {
                    val id = it.id
                    orderDetailViewModel.navManager.navigate(OrderDetailDirections.openUserHome(id))
                } ?: run {
                    val userId = UserPrefs.getUserId()
                    orderDetailViewModel.navManager.navigate(OrderDetailDirections.openUserHome(userId))
                }
            }
        }

        // Uses the same lookup as the avatar tap: another user who created the order has their
        // home opened unless the order is anonymous. Failing that, the dating's user is opened,
        // and failing that, the viewer's own home.
        binding.tvName.setClickListener {
            val data = orderDetailViewModel.currentOrderItem
            var success =  false
            data?.creator?.asUser?.let {
                if (orderDetailViewModel.currentOrderItem?.anonymous !=true){
                    val id = it.id
                    orderDetailViewModel.navManager.navigate(OrderDetailDirections.openUserHome(id))
                }
                success = true
            } ?: run {
                success = false
            }
            if (!success){
                val userData = orderDetailViewModel.currentDatingItem?.user?.asUser

                userData?.let {
                    val id = it.id
                    orderDetailViewModel.navManager.navigate(OrderDetailDirections.openUserHome(id))
                } ?: run {
                    val userId = UserPrefs.getUserId()
                    orderDetailViewModel.navManager.navigate(OrderDetailDirections.openUserHome(userId))
                }
            }
        }


        binding.tvOrderLocation.setClickListener {
            val address = orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline
            if (address != null && address.detailAddress != null){
                val manager = childFragmentManager

                MapNavigator.showMapChooser(
                    manager,
                    mActivity,
                    address.address + address.detailAddress,
                    address.addressPoint?.latitude?.toDoubleOrNull(),
                    address.addressPoint?.longitude?.toDoubleOrNull()
                )
            }
        }

        // The six buttons live in a merged layout inside the root view, so they are bound from
        // binding.root instead of being inflated.
        actionButtonBinding = OrderMergeLayoutActionButtonListBinding.bind(binding.root)
        val actionButtons = arrayOf(
            actionButtonBinding?.btn0,
            actionButtonBinding?.btn1,
            actionButtonBinding?.btn2,
            actionButtonBinding?.btn3,
            actionButtonBinding?.btn4,
            actionButtonBinding?.btn5
        )

        // 按钮文字决定点击后的操作
        val clickListener: (View) -> Unit = {
            val viewer = viewerViewModel.liveState.value?.viewerInfo
            val wealth = viewerViewModel.liveState.value?.viewerWealth

            val stringTag = (it as TextView).text
            when {

                // Pays for an unpaid offline order. The deadline starts at createdAt while waiting
                // for registrations and at selectedAt while in progress; with paymentDuration 60,
                // a createdAt of T gives T + 60000 ms. Any other status leaves orderTtl at 0, and
                // nothing is opened.
                stringTag == "立即支付" -> {
                    val offline =
                        orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline
                    if (offline != null && offline.paidAt==null){
                        val orderTtl = when(orderDetailViewModel.currentOrderItem?.status){
                            TaskState.AWAITREGISTRATION -> {1}
                            TaskState.INPROGRESS -> {2}
                            else -> 0
                        }

                        // 支付截止时间 = 起算时间 + 配置的支付时长（秒）
                        var expireTime = 0L
                        when (orderTtl){
                            1 ->{
                                val orderTime =  orderDetailViewModel.currentOrderItem?.createdAt
                                val timeZoneMs = AppHelper.getFixTimeMillis(orderTime.toString())
                                var defTime = 60
                                val cfg = AppConfigViewModel.sysConfig
                                cfg?.system_common?.serviceOrder?.let {
                                    defTime = it.paymentDuration
                                }
                                expireTime = timeZoneMs+defTime*1000L
                            }
                            2 ->{
                                val orderTime =  orderDetailViewModel.currentOrderItem?.selectedAt
                                val timeZoneMs = AppHelper.getFixTimeMillis(orderTime.toString())
                                var defTime = 60
                                val cfg = AppConfigViewModel.sysConfig
                                cfg?.system_common?.serviceOrder?.let {
                                    defTime = it.paymentDuration
                                }
                                expireTime = timeZoneMs+defTime*1000L
                            }
                        }
                        if (orderTtl != 0) {
                            // The payment result screen receives the order id, the sum of order
                            // amount and commission as a string, and the deadline.
                            orderDetailViewModel.navManager.navigate(
                                MainFragmentDirections.openPaymentResult(
                                    R.id.tab_viewer,
                                    2,
                                    orderDetailViewModel.currentOrderItem?.id!!,
                                    (offline.totalAmount + offline.commissionFeeTotalAmount).toString(),
                                    true,
                                    expireTime
                                ))
                        }
                    }

                }
                // Grabbing registers on the order when currentOrderItem has an id, otherwise on
                // the dating when its id is set. Non-offline orders register at once. Offline ones
                // need an emergency contact in the profile or the per-user hasUrgentContacts flag;
                // otherwise the contact prompt is shown and no registration is sent.
                stringTag == "抢单" -> {

                    val offline =orderDetailViewModel.currentOrderItem?.extends_
                        ?.asServiceOrderOffline

                    if (offline ==null){
                        orderDetailViewModel.currentOrderItem?.id?.also {
                            orderViewModel.submitOrderRegistration(navArgs.orderId)
                        } ?: run {
                            orderDetailViewModel.currentDatingItem?.also {
                                if (it.id != null){
                                    orderViewModel.createDatingRegistrationMutation(navArgs.orderId)
                                }
                            }
                        }
                    } else{
                        if (!viewerViewModel.liveState.value?.viewerInfo?.urgentContacts.isNullOrBlank()) {
                            orderDetailViewModel.currentOrderItem?.id?.also {
                                orderViewModel.submitOrderRegistration(navArgs.orderId)
                            } ?: run {
                                orderDetailViewModel.currentDatingItem?.also {
                                    if (it.id != null){
                                        orderViewModel.createDatingRegistrationMutation(navArgs.orderId)
                                    }
                                }
                            }
                        } else {
                            // The flag lives in an MMKV instance keyed by the current user id, so
                            // it is stored separately for each account.
                            val mmkv = MMKV.mmkvWithID(UserPrefs.getUserId())
                            if (mmkv?.decodeBool("hasUrgentContacts", false) == true) {
                                orderDetailViewModel.currentOrderItem?.id?.also {
                                    orderViewModel.submitOrderRegistration(navArgs.orderId)
                                } ?: run {
                                    orderDetailViewModel.currentDatingItem?.also {
                                        if (it.id != null){
                                            orderViewModel.createDatingRegistrationMutation(navArgs.orderId)
                                        }
                                    }
                                }
                            } else {
                                // The dialog result sets the flag before a phone number is asked
                                // for. After that, later grabs skip this prompt whether or not a
                                // contact was saved.
                                childFragmentManager.showConfirmDialog(
                                    "设置紧急联系人",
                                    "危险！危险！危险再见！紧急联系人保障安全。", "去设置", "暂不设置",
                                    onResult = emergencyContactPrompt(mmkv)
                                )
                            }
                        }
                    }
                }
                // Accepting a selection uses the same emergency contact gate as grabbing, but it
                // acts only on service orders.
                stringTag == "接单" -> {

                    val offline =orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline
                    if (offline ==null){
                        orderDetailViewModel.currentOrderItem?.id?.also {
                            orderViewModel.agreeOrderRegistrationMutation(navArgs.orderId)
                        }
                    } else{
                        val accMessageExist = viewerViewModel.liveState.value?.viewerInfo?.urgentContacts.isNullOrBlank()
                        if (!accMessageExist) {
                            orderDetailViewModel.currentOrderItem?.id?.also {
                                orderViewModel.agreeOrderRegistrationMutation(navArgs.orderId)
                            }
                        } else {
                            val mmkv = MMKV.mmkvWithID(UserPrefs.getUserId())
                            if (mmkv?.decodeBool("hasUrgentContacts", false) == true) {
                                orderDetailViewModel.currentOrderItem?.id?.also {
                                    orderViewModel.agreeOrderRegistrationMutation(navArgs.orderId)
                                }
                            } else {
                                childFragmentManager.showConfirmDialog(
                                    "设置紧急联系人",
                                    "危险！危险！危险再见！紧急联系人保障安全。", "去设置","暂不设置",
                                    onResult = emergencyContactPromptSecond(mmkv)
                                )
                            }
                        }
                    }
                }

                // Enters selection mode. The button row gives way to the selection bar, and every
                // row is notified with the AdapterSelect payload. The counter starts from the
                // current selectedCount.
                stringTag == "选择" -> {

                    binding.layoutBtn.visibility = View.GONE
                    binding.layoutSelect.visibility = View.VISIBLE
                    registrationAdapter.selectMode = true
                    registrationAdapter.notifyItemRangeChanged(0, registrationAdapter.itemCount, "AdapterSelect")
                    binding.tvChose.text =
                        "已选择 ${registrationAdapter.selectedCount}/${orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderOffline?.totalPeople ?: orderDetailViewModel.currentDatingItem?.totalPeople ?: 1 }"
                }

                // Opens the code input dialog. A non-blank entry is sent with the order id through
                // noteEnteredHandler.
                stringTag == "填写赴约码" -> {

                    val dialog = InputDialog.Factory
                        .newInstance(
                            "填写赴约码",
                            inputHint = "请输入赴约码",
                            inputTips = "按时赴约，即可向下单人，获取赴约码哟~",
                            subTitle = "(漏填/不填都会影响金币到账哟)"
                        )
                        .setOnConfirmListener(noteEnteredHandler())

                    dialog.showDialog(childFragmentManager)

                }


                // Rates from the participant side: every registration whose user resolves as the
                // viewer form gets a positive vote, on the order and on the dating alike.
                stringTag == "好评" -> {
                    orderDetailViewModel.currentOrderItem?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer1 != null) {
                                orderViewModel.voteOrderForRegistration(it.id,true)
                            }
                        }
                    }
                    orderDetailViewModel.currentDatingItem?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer != null) {
                                orderViewModel.voteDatingForRegistration(it.id,true)
                            }
                        }
                    }
                }

                stringTag == "差评" -> {
                    orderDetailViewModel.currentOrderItem?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer1 != null) {
                                orderViewModel.voteOrderForRegistration(it.id,false)
                            }
                        }
                    }
                    orderDetailViewModel.currentDatingItem?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer != null) {
                                orderViewModel.voteDatingForRegistration(it.id,false)
                            }
                        }
                    }
                }

                // Handles reorder. A service order is copied into the create view model and opens
                // the video chat or offline create screen, depending on its extension. A dating
                // depends on the viewer's serviceAuth: accredited viewers with free orders left
                // reuse the dating, pending and rejected ones get a notice or the result page, and
                // any other status is asked to authenticate.
                stringTag == "再来一单" -> {
                    if (orderDetailViewModel.currentOrderItem != null) {
                        orderCreateViewModel.publishSelectedOrder(orderDetailViewModel.currentOrderItem!!)
                        if (orderDetailViewModel.currentOrderItem?.extends_?.asServiceOrderVideoChat != null) {
                            orderDetailViewModel.navManager.navigate(OrderDetailDirections.openVideoChatCreate())
                        } else {
                            orderDetailViewModel.navManager.navigate(OrderDetailDirections.openOrderCreate(R.id.tab_viewer))
                        }
                    } else {
                        val status = viewer?.serviceAuth?.status
                        when(status){
                            ApprovalStatus.ACCREDITED ->{

                                if (orderViewModel.getRemainingFreeOrders()>0){
                                    orderCreateViewModel.publishOrderDetail(orderDetailViewModel.currentDatingItem)

                                    orderDetailViewModel.navManager.navigate(OrderDetailDirections.openOrderCreate(R.id.tab_viewer))
                                }else{
                                    childFragmentManager.showConfirmDialog(
                                        "提示",
                                        "今日已无免费下单机会，请明天再来 ",
                                        "知道了",
                                        null
                                    )

                                }
                            }
                            ApprovalStatus.AWAITING -> {
                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "视频认证审核中,请耐心等待 ",
                                    "知道了",
                                    null
                                )

                            }
                            ApprovalStatus.REJECTED ->
                            {   val serviceAuth = viewer?.serviceAuth
                                if (serviceAuth != null) {
                                    val  str = StringBuilder()
                                    str.append("原因：")
                                    // Reasons are joined with commas and no trailing comma. VAGUE
                                    // followed by UNQUALIFIED gives "原因：视频模糊无法认证,颜值不达标".
                                    serviceAuth.reason?.forEachIndexed { index, reviewResult ->
                                        val reasonStr = when (reviewResult){
                                            ReviewResult.PASS -> "通过"
                                            ReviewResult.VAGUE -> "视频模糊无法认证"
                                            ReviewResult.IRRELEVANT -> "与内容无关"
                                            ReviewResult.INCONFORMITY -> "与真人不一致"
                                            ReviewResult.UNQUALIFIED -> "颜值不达标"
                                            else -> "请咨询客服"
                                        }
                                        str.append( reasonStr).append(if (index ==(serviceAuth.reason?.size?:0)-1) "" else ",")
                                    }
                                    // The auth result page opens only when the status has a raw
                                    // value.
                                    serviceAuth.status?.rawValue?.also {
                                        orderDetailViewModel.navManager.navigate(OrderDetailDirections.openAuthResult(0,it,str.toString()))
                                    }
                                }
                            }
                            else ->
                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "你还未通过视频认证 ",
                                    "去认证",
                                    "取消",
                                    onResult = navigateOnSelected()
                                )

                        }

                    }
                }


                // Dials the partner of a video chat order. The user comes from a registration that
                // is both selected and agreed, the last one if several match. The call needs
                // allowVideoChat not to be false and a balance covering five minutes at the
                // order's coin rate.
                stringTag == "拨号" -> {
                    val data = orderDetailViewModel.currentOrderItem
                    data?.extends_?.asServiceOrderVideoChat?.also { videoChat ->
                        var user: UserItem?  = null
                        orderDetailViewModel.currentOrderItem?.registrations?.apply {
                            this.forEach {
                                if (it.selected &&it.agree){
                                    user = it.user.fragments.userItem
                                }
                            }
                        }
                        if (user !=null &&user?.allowVideoChat !=false){//只有允许视频聊天时才能拨号
                            if ((wealth?.coin?:0)< videoChat.coin*5){

                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "当前金币余额不足以通话5分钟",
                                    "充值",
                                    "取消",
                                    onResult = navigateOnDialogResult()
                                )
                            }else{
                                PermissionHelper.requestCameraAndMic(
                                    {
                                        startVideoCall(user, videoChat)
                                    },
                                    "视频聊天需要访问你的"
                                )
                            }
                        }
                        else ToastUtils.showShort("对方暂时不方便接听")
                    }
                }

                stringTag == "取消" -> {
                    // The tip text is worked out from the order, the dating and the free-order
                    // count. The cancel-slot button cancels by the viewer's role.
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        orderViewModel.getCancelOrderTips(
                            orderDetailViewModel.currentOrderItem,
                            orderDetailViewModel.currentDatingItem,
                            orderViewModel.getRemainingFreeOrders()
                        ),
                        "再想想",
                        "坚持取消",
                        onResult = refreshOnDismissed()
                    )
                }


                stringTag == "缺席" -> {
                    val s = orderViewModel.getAbsentTips()
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        s?:"对方缺席了吗？",
                        "确定",
                        "取消",
                        onResult = syncContactsAction()
                    )
                }

                // Completes the order by navArgs.orderId when the loaded order has an id.
                stringTag == "完成" -> {

                    orderDetailViewModel.currentOrderItem?.apply {
                        if (id != null){
                            orderViewModel.doneOrderMutation(
                                navArgs.orderId
                            )
                        }
                    }
                }


                // Opens a chat with the other party. The creator of the service order chats with
                // the first registration's user. Otherwise the chat goes to the order's creator as
                // another user, then to the creatorId with no name. If none of these applies, the
                // dating is tried the same way: its creator chats with the first registration, and
                // anyone else with the dating's user.
                stringTag == "聊天" -> {
                    var handled = false
                    //如果为我创建的订单，展示我的预约者
                    if (orderDetailViewModel.currentOrderItem?.creator?.asViewer !=null){
                        val user = orderDetailViewModel.currentOrderItem?.registrations?.get(0)?.user?.fragments?.userItem
                        if (user !=null) {
                            orderDetailViewModel.navManager.navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                this.type = V2TIMConversation.V2TIM_C2C
                                this.id = user.id
                                this.name = user.username ?: ""
                            }))
                            handled = true
                        }
                    }
                    if (!handled){//为他人订单，展示创建者
                        orderDetailViewModel.currentOrderItem?.creator?.asUser?.also {
                            orderDetailViewModel.navManager.navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                this.type = V2TIMConversation.V2TIM_C2C
                                this.id = it.id
                                this.name = it.username ?: ""
                            }))
                            handled = true
                        }
                        if (!handled) {
                            orderDetailViewModel.currentOrderItem?.creatorId?.also {
                                orderDetailViewModel.navManager.navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                    this.type = V2TIMConversation.V2TIM_C2C
                                    this.id = it
                                }))
                                handled = true
                            }
                        }
                    }

                    if (!handled) {
                        var datingHandled = false
                        if (orderDetailViewModel.currentDatingItem?.user?.asViewer1 !=null) {
                            val user = orderDetailViewModel.currentDatingItem?.registrations?.get(0)?.user?.fragments?.userItem
                            if (user != null) {
                                orderDetailViewModel.navManager
                                    .navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                        this.type = V2TIMConversation.V2TIM_C2C
                                        this.id = user.id
                                        this.name = user.username ?: ""
                                    }))
                                datingHandled = true
                            }
                        }
                        if (!datingHandled) {
                            orderDetailViewModel.currentDatingItem?.user?.asUser?.apply user@{
                                orderDetailViewModel.navManager
                                    .navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                        this.type = V2TIMConversation.V2TIM_C2C
                                        // this@user points at the dating user; a bare id here
                                        // would resolve to the ChatInfo being built.
                                        this.id = this@user.id
                                        this.name = this@user.username ?: ""
                                    }))
                            }
                        }
                    }
                }

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is involved.
                stringTag == "紧急联系人" -> {

                   val user = viewerViewModel.liveState.value?.viewerInfo
                    if (user !=null) {
                        val phoneNumber: String? = user.urgentContacts
                        if (phoneNumber !=null){
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:" + phoneNumber)
                            startActivity(intent)
                        }
                    }
                }
                // Deletion uses the whole order bean from the current live state. Confirming
                // requests the delete and pops the screen right after.
                stringTag == "删除" -> {
                    val data = orderDetailViewModel.liveState.value
                    data?.order?.also {
                        childFragmentManager.showConfirmDialog(
                            "提示",
                            "确定删除该订单吗？",
                            "再想一想",
                            "删除",
                            onResult = deleteOrderAction(it)
                        )
                    }
                }

                // This too only fills in the dialer.
                stringTag == "110报警" ->{
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:110")
                    startActivity(intent)
                }
            }
        }


        // 所有按钮统一使用其中最小的自适应字号
        val fixSizeFun: (Float) -> Unit = {
            val minSize = min(
                min(
                    min(
                        actionButtonBinding?.btn0?.autoTextSize!!,
                        actionButtonBinding?.btn1?.autoTextSize!!
                    ),
                    min(
                        actionButtonBinding?.btn2?.autoTextSize!!,
                        actionButtonBinding?.btn3?.autoTextSize!!
                    )
                ),
                min(
                    actionButtonBinding?.btn4?.autoTextSize!!,
                    actionButtonBinding?.btn5?.autoTextSize!!
                )
            )
            for (button in actionButtons) {
                // Every button gets the smallest auto-fitted size among the six, so all labels in
                // one row share a single size.
                button?.setFixTextSize(minSize)
            }
        }

        // Each button gets the same size callback and the text-routed click listener.
        for (button in actionButtons) {
            button?.fixCompleteListener = fixSizeFun
            button?.setClickListener(clickListener)
        }


        // Confirms the choice. A service order needs selectedCount equal to totalPeople (1 without
        // an offline extension) and sends the checked rows' order ids. If the result is an unpaid
        // offline order that is now in progress, the payment screen opens with selectedAt plus
        // paymentDuration as the deadline. A dating needs the same count but sends only the first
        // checked id.
        binding.btnSure.setClickListener {
            orderDetailViewModel.currentOrderItem?.apply {
                if (registrationAdapter.selectedCount == (this.extends_?.asServiceOrderOffline?.totalPeople ?: 1)){
                    val selectedIds = ArrayList<String>()
                    registrationAdapter.data.forEach {
                        if (it.checked == true)
                            selectedIds.add(it.orderData?.id!!)
                    }
                   orderViewModel.selectOrderRegistration(
                        this.id,
                        selectedIds
                    ).observe(viewLifecycleOwner){ result ->
                        val offline = result.orderItem?.extends_?.asServiceOrderOffline
                        if (offline != null && offline.paidAt == null) {
                            if (result.orderItem?.status == TaskState.INPROGRESS) {
                                val orderTime = AppHelper.getFixTimeMillis(result.orderItem?.selectedAt.toString())
                                var defTime = 60
                                val cfg = AppConfigViewModel.sysConfig
                                cfg?.system_common?.serviceOrder?.let {
                                    defTime = it.paymentDuration
                                }
                                val expireTime = orderTime + defTime * 1000L
                                orderDetailViewModel.navManager
                                    .navigate(MainFragmentDirections.openPaymentResult(
                                        R.id.tab_viewer,
                                        2,
                                        result.orderItem?.id!!,
                                        (offline.totalAmount + offline.commissionFeeTotalAmount).toString(),
                                        true,
                                        expireTime
                                    ))
                            }
                        }
                    }
                }else{
                    ToastUtils.showShort("啊哦，你还没有勾选足够的约会对象哟")
                }
            }

            orderDetailViewModel.currentDatingItem?.apply {
                if (registrationAdapter.selectedCount == this.totalPeople ){
                    val selectedIds = ArrayList<String>()
                    registrationAdapter.data.forEach {
                        if (it.checked == true)
                            selectedIds.add(it.datingData?.id!!)
                    }
                    selectedIds.firstOrNull()?.let {
                        orderViewModel.selectDatingRegistration(
                            it
                        )
                    }
                }else{
                    ToastUtils.showShort("啊哦，你还没有勾选足够的约会对象哟")
                }
            }
        }
        // A long press on the banner copies the order id, and returning true consumes it.
        binding.topBg.setOnLongClickListener {
            copyOrderId(it)
            true
        }
        // Both observers are tied to the view lifecycle owner, so they detach along with the view.
        orderDetailViewModel.liveState.observe(viewLifecycleOwner, detailState)

        orderViewModel.orderLiveData.observe(viewLifecycleOwner) {
            onOrderUpdate(this, it)
        }
    }

    /**
     * Paired with the registration in onResume, so reloads from custom messages happen only while
     * the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the order through the view model before the message listener is
        // added again.
        orderDetailViewModel.getOrderDetail(navArgs.orderId)

        //添加监听器
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
    }

    /**
     * Result 0 deletes the given bean and pops the screen, and any other result keeps it.
     */
    private fun deleteOrderAction(bean: OrderBean): (Int) -> Unit {
        return { result ->
            if (result == 0) {
                orderViewModel.delOrder(bean)
                orderDetailViewModel.navManager.popBackStack()
            }
        }
    }

    /**
     * Result 1 opens a phone-type input limited to 11 characters, and its confirmation goes to
     * saveEmergencyContact.
     */
    private fun emergencyContactPrompt(mmkv: MMKV?): (Int) -> Unit {
        return { result ->
            mmkv?.encode("hasUrgentContacts", true)
            if (result == 1) {
                InputDialog.newInstance(title = "设置紧急联系人",
                    maxLength = 11,
                    inputType = InputType.TYPE_CLASS_PHONE,
                    inputHint = "请输入紧急联系人手机号",
                    inputTips = "在外面要保护好自己，别忘了设置紧急联系人哦")
                    .setOnConfirmListener(saveEmergencyContact())
                    .showDialog(childFragmentManager)
            }
        }
    }

    /**
     * Same flow as emergencyContactPrompt, reached from the accept button and confirmed through
     * saveEmergencyContactFromPrompt.
     */
    private fun emergencyContactPromptSecond(mmkv: MMKV?): (Int) -> Unit {
        return { result ->
            mmkv?.encode("hasUrgentContacts", true)
            if (result == 1) {
                InputDialog.newInstance(
                    title = "设置紧急联系人",
                    maxLength = 11,
                    inputType = InputType.TYPE_CLASS_PHONE,
                    inputHint = "请输入紧急联系人手机号",
                    inputTips = "在外面要保护好自己，别忘了设置紧急联系人哦"
                )
                    .setOnConfirmListener(saveEmergencyContactFromPrompt())
                    .showDialog(childFragmentManager)
            }
        }
    }

    /**
     * Only result 1 leads to the recharge direction; other results do nothing.
     */
    private fun navigateOnDialogResult(): (Int) -> Unit {
        return { result ->
            if (result == 1) {
                viewerViewModel.navManager.navigate(
                            OrderDetailDirections.openRecharge()
                )
            }
        }
    }

    private fun navigateOnSelected(): (Int) -> Unit {
        // Only result 1 navigates, to the video authentication page; other results do nothing.
        return { result ->
            if (result == 1) {
                orderDetailViewModel.navManager.navigate(
                    OrderDetailDirections.openVideoAuth()
                )
            }
        }
    }

    /**
     * Null or blank input is ignored; otherwise the code is submitted for navArgs.orderId.
     */
    private fun noteEnteredHandler(): (String?) -> Unit {
        return { result ->
            if (!result.isNullOrBlank()) {
                orderViewModel.providerConfirmCode(navArgs.orderId, result)
            }
        }
    }

    /**
     * Only result 0 (the cancel-slot button) cancels; other results leave the order unchanged.
     */
    private fun refreshOnDismissed(): (Int) -> Unit {
        return { result ->
            if (result == 0) {
                cancelByRole()
            }
        }
    }

    /**
     * An empty entry is ignored. The update carries the new contact and the current username,
     * which must already be loaded in the viewer's live state, or the !! throws.
     */
    private fun saveEmergencyContact(): (String?) -> Unit {
        return { content ->
            if (!content.isNullOrEmpty()) {
                val username = viewerViewModel.liveState.value?.viewerInfo?.username!!
                val updateInfo = UserUpdateInput(urgentContacts = Input.optional(content), username = username)
                viewerViewModel.updateUserInfo(updateInfo)
            }
        }
    }

    /**
     * Sends the same update as saveEmergencyContact: an empty entry is ignored, and the username
     * comes from the viewer's live state.
     */
    private fun saveEmergencyContactFromPrompt(): (String?) -> Unit {
        return { content ->
            if (!content.isNullOrEmpty()) {
                val username = viewerViewModel.liveState.value?.viewerInfo?.username!!
                val updateInfo = UserUpdateInput(urgentContacts = Input.optional(content),
                    username = username)
                viewerViewModel.updateUserInfo(updateInfo)
            }
        }
    }

    /**
     * Passes null as order id; price is read at call time.
     */
    private fun startCall(user: UserItem, price: Int) {
        TRTCVideoCallActivity.start(mActivity, CallInfo(user.id,
            null, price))
    }

    /**
     * Passes this order's id and the order's coin where startCall passes its price.
     */
    private fun startVideoCall(user: UserItem?, orderItem: OrderItem.AsServiceOrderVideoChat) {
        // user!! relies on the dial handler having checked that the user is non-null before it
        // requests permissions.
        TRTCVideoCallActivity.start(mActivity,
            CallInfo(user!!.id, navArgs.orderId,
                orderItem.coin))
    }

    /**
     * On result 1, marks the creator absent on each of the viewer's own registrations; null lists
     * skip.
     */
    private fun syncContactsAction(): (Int) -> Unit {
        return { result ->
            if (result == 1) {
                orderDetailViewModel.currentDatingItem
                    ?.registrations?.forEach {
                        if (it.user.asViewer != null) {
                            orderViewModel.setDatingCreatorAbsentAtMutation(it.id)
                        }
                    }
            }
        }
    }

    private fun applyFirstFlag(isCreator: Boolean) {
        // Every countdown end reloads the order, so the state shown follows the server.
        orderDetailViewModel.getOrderDetail(navArgs.orderId)
    }

    private fun updateCountdown(prefix: String, suffix: String, onFinish: () -> Unit): (Chronometer, String, Int) -> Unit {
        return { view, formatted, remain ->
            var text = formatted
            if (remain <= 0) {
                view.stop()
                text = "计时结束"
            }
            SpanUtils.with(view).appendLine(prefix).setFontSize(13, true).appendLine(text).append(suffix).setFontSize(13, true).create()
            if (remain == 0) {
                onFinish()
            }
        }
    }

    private fun getDetailArgs(): Bundle {
        return arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
}
