package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.access.prompt.ResourceProvider
import app.shared.common.util.ext.getAge
import app.shared.common.util.ext.getAppConfig
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.TaskState
import com.valdelor.apollo.type.TaskStatus
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.Chronometer
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderFragmentDetailBinding
import com.valdelor.shares.databinding.OrderMergeLayoutActionButtonBinding
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.kodein.di.generic.instance

@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment(R.layout.order_fragment_detail) {

    private var actionButtonBinding: OrderMergeLayoutActionButtonBinding? = null
    private val binding by FragmentViewBindingDelegate(OrderFragmentDetailBinding::class.java, this)
    private val navArgs: OrderDetailFragmentArgs by navArgs()
    private val mAdapter: OrderDetailAdapter by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val orderViewModel: OrderViewModel by instance()
    private val orderDetailViewModel: OrderDetailViewModel by instance()

    private val detailState = Observer<OrderDetailViewModel.ViewState> { state ->
        onUiStateChanged(state)
    }

    /**
     * The config is read once when the fragment is constructed and is not refreshed afterwards.
     */
    private val orderExtras: JSONObject? = MMKV.defaultMMKV()?.getAppConfig()

    private fun setActionButtons(
        text0: String? = null,
        text1: String? = null,
        text2: String? = null,
        text3: String? = null,
        text4: String? = null,
        text5: String? = null
    ) {
        // With no button text at all, the whole button bar is hidden.
        if (text0 == null && text1 == null && text2 == null && text3 == null && text4 == null && text5 == null) {
            binding.layoutBtn.visibility = View.GONE
            return
        }
        // Each button is shown only when its text is non-null. If actionButtonBinding is null, the
        // bar becomes visible but no button is updated.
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
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val customElem = msg.customElem
                val uri = Uri.parse(customElem.data.decodeToString())
                // Android's Uri throws on getQueryParameter for opaque URIs, so those messages are
                // dropped here.
                if (uri.isOpaque) return
                val type = uri.getQueryParameter("type")
                if (type == "1027" || type == "1050") {
                    // The order id may arrive under either "ID" or "id".
                    val id = uri.getQueryParameter("ID") ?: uri.getQueryParameter("id")
                    // Only messages about the order shown on this screen trigger a reload.
                    if (id?.equals(navArgs.id) == true) {
                        orderDetailViewModel.lazyLoad(navArgs.id)
                    }
                }
            }
        }
    }

    private fun startCountdown(
        endTime: Long,
        timeText: String,
        timeUnText: String,
        endCallback: () -> Unit
    ) {
        // Stopping first keeps the previous countdown from ticking with the old base while the new
        // one is set up.
        binding.chronometer.stop()
        // Offsetting elapsedRealtime by endTime minus serverTime makes the countdown follow the
        // server clock rather than the device wall clock.
        binding.chronometer.base =
            SystemClock.elapsedRealtime() + (endTime - AppConfigViewModel.serverTime)
        binding.chronometer.setCountDown(true)
        // Splits remaining seconds into days, hours, minutes and seconds. For example, 90061 shows
        // as 1天1:1:01, with only the seconds padded to two digits.
        binding.chronometer.onChronometerTickListener = { chronometer, _, time ->
            val hasNext = time > 0
            val duration = time
            val day = duration / 86400
            val validHour = duration - day * 86400
            val hour = validHour / 3600
            val validMinute = validHour - hour * 3600
            val minutes = validMinute / 60
            val validSecond = validMinute - minutes * 60
            val second = validSecond / 1
            chronometer.text = buildString {
                if (!hasNext) {
                    append(timeUnText)
                } else {
                    append(timeText)
                    if (day > 0) {
                        append("${day}天")
                    }
                    append("${hour}:${minutes}:${
                        second.toString().padStart(2, '0')
                    }")
                }
            }
            if (time <= 0) {
                // Stop before the callback so no further tick at or below zero invokes it again.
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
        binding.ivAvatar.context.imageLoader.enqueue(ImageRequest.Builder(binding.ivAvatar.context)
            .data(userUrl)
            .target(binding.ivAvatar)
            .size(ViewSizeResolver(view = binding.ivAvatar))
            .build())
        binding.tvName.text = userName
        binding.sexLayout.tvFb.text = birthDate?.getAge()
        // The selected state styles the age badge for female users.
        binding.sexLayout.tvFb.isSelected = gender == Gender.FEMALE
    }

    /**
     * 刷新底部提示：报名情况或等待接单倒计时
     * @param showTimer 是否显示倒计时
     */
    @SuppressLint("CutPasteId")
    private fun updateTimerState(showTimer: Boolean) {
        // Any exception here is swallowed, leaving the tip area as it was.
        try {
            val serverTime = AppConfigViewModel.serverTime
            // Without a timer, a chosen partner takes priority over the registration count. With
            // neither, the tip layout is hidden.
            if (!showTimer) {
                // 不显示倒计时时，检测是否已有选定对象或报名人员
                if (!orderDetailViewModel.getAttention()
                        .isNullOrEmpty() || !orderDetailViewModel.getOfficials()
                        .isNullOrEmpty()
                ) {
                    // The adapter is cleared before the tip layout is set, so only this layout
                    // remains.
                    mAdapter.clear()
                    mAdapter.setLayout(R.layout.order_merge_action_close_appoint)
                    mAdapter.getLayout()?.let { layout ->
                        mAdapter.getLayout()?.visibility = View.VISIBLE
                        layout.findViewById<Chronometer>(R.id.chronometer)?.visibility =
                            View.GONE
                        val tvOff = layout.findViewById<TextView>(R.id.tvOff)
                        tvOff?.visibility = View.VISIBLE
                        val drawable = ResourceProvider.instance.getDrawable(R.drawable.ic_emo)
                        // setCompoundDrawables uses the drawable's own bounds, so they must be set
                        // before the call.
                        drawable.setBounds(0, 0, 76, 76)
                        tvOff?.setCompoundDrawables(drawable, null, null, null)
                        // 1.优先检测互相关注
                        if (orderDetailViewModel.getAttention().isNotEmpty()) {
                            SpanUtils.with(tvOff)
                                .a("Ta已选择约会对象咯~")
                                .o(76)
                                .i()
                        } else {
                            SpanUtils.with(tvOff)
                                .a("当前已有")
                                .a(orderDetailViewModel.getOfficials().size.toString())
                                .n(ResourceProvider.instance.getColor(R.color.cancel_count_text))
                                .a("人报名")
                                .o(76)
                                .i()
                        }
                    }
                } else {
                    mAdapter.getLayout()?.visibility = View.GONE
                }
            } else if (orderDetailViewModel.getOrderExtends() != null) {
                val orderInfo = orderDetailViewModel.getOrderExtends()?.detail?.asServiceOrderOffline
                // 未支付且非后付费的订单不显示提示
                if (orderInfo?.paidAt == null && orderInfo?.postpaid == false) {
                    return
                }
                val timeStamp = AppHelper.parseTimeMillis(
                    orderDetailViewModel.getOrderExtends()?.createdAt.toString()
                ).plus(
                    (AppConfigViewModel.sysConfig?.systemCommon?.serviceOrder?.selectRegistrationsDuration
                        ?: 600) * 1000L
                )
                // Seconds left in the registration window, which is createdAt plus
                // selectRegistrationsDuration (600 seconds when unset). For example, an order
                // created 120 seconds before server time leaves 480.
                val durationTime = ((timeStamp - serverTime) / 1000).toInt()
                mAdapter.clear()
                mAdapter.setLayout(R.layout.order_merge_action_close_appoint)
                // The countdown shows only while the window is still open and the order awaits
                // registration. Otherwise the no-registration message is shown.
                if (durationTime > 0 && orderDetailViewModel.getOrderExtends()?.status == TaskState.AWAITREGISTRATION) {
                    val layout = mAdapter.getLayout() ?: return
                    layout.findViewById<View>(R.id.tvOff).visibility = View.GONE
                    layout.findViewById<Chronometer>(R.id.chronometer).apply {
                        visibility = View.VISIBLE
                        stop()
                        // Only the remainder of a 300-second cycle is counted. For example, 650
                        // seconds left gives a 50-second countdown, and the reload at zero
                        // recomputes the next stretch from the server time.
                        base = SystemClock.elapsedRealtime() + durationTime % 300 * 1000L
                        setCountDown(true)
                        onChronometerTickListener = { chronometer, _, time ->
                            if (time <= 0) {
                                chronometer.stop()
                                // Reloading the order refreshes the state, which calls this method
                                // again with fresh times.
                                orderDetailViewModel.lazyLoad(navArgs.id)
                            }
                            SpanUtils.with(this)
                                .d("正在通知附近TaTa接单")
                                .a("请耐心等待")
                                .a("${time}秒")
                                .i()
                        }
                        start()
                    }
                } else {
                    mAdapter.getLayout()?.let { layout ->
                        layout.findViewById<Chronometer>(R.id.chronometer).visibility = View.GONE
                        layout.findViewById<TextView>(R.id.tvOff).apply {
                            visibility = View.VISIBLE
                            text = "此订单无人报名\n尝试提高打赏金额可获得更多人的关注"
                        }
                    }
                }
            } else if (orderDetailViewModel.getDatingExtends() != null) {
                val timeStamp = AppHelper.parseTimeMillis(
                    orderDetailViewModel.getDatingExtends()?.startAt.toString()
                ).minus(1000 * 30 * 60) // 见面前半小时
                val durationTime = ((timeStamp - serverTime) / 1000).toInt()
                mAdapter.clear()
                mAdapter.setLayout(R.layout.order_merge_action_close_appoint)
                // For dating orders, the countdown runs only before the half-hour mark and while
                // the status is AWAIT.
                if (durationTime > 0 && orderDetailViewModel.getDatingExtends()?.status == TaskStatus.AWAIT) {
                    val layout = mAdapter.getLayout() ?: return
                    layout.findViewById<View>(R.id.tvOff).visibility = View.GONE
                    layout.findViewById<Chronometer>(R.id.chronometer).apply {
                        visibility = View.VISIBLE
                        stop()
                        // Same 300-second cycling as the registration countdown. Reaching zero
                        // reloads the order and recomputes the remaining time.
                        base = SystemClock.elapsedRealtime() + durationTime % 300 * 1000L
                        setCountDown(true)
                        onChronometerTickListener = { chronometer, _, time ->
                            if (time <= 0) {
                                chronometer.stop()
                                orderDetailViewModel.lazyLoad(navArgs.id)
                            }
                            SpanUtils.with(this)
                                .d("正在通知附近TaTa接单")
                                .a("请耐心等待")
                                .a("${time}秒")
                                .i()
                        }
                        start()
                    }
                } else {
                    mAdapter.getLayout()?.let { layout ->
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
}
