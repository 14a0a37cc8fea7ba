package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.shared.common.ui.support.ext.setClickListener
import app.shared.common.ui.support.ext.setHiddenAsInvisible
import app.shared.common.ui.support.ext.showView
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.fragmentViewBinding
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel

/**
 * Suppressed because Chinese literals are assigned to views directly, without string resources.
 */
@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment() {

    private val binding by fragmentViewBinding<OrderFragmentDetailBinding>()

    private val navArgs: OrderDetailFragmentArgs by navArgs()



    private val orderDetailViewModel: OrderDetailViewModel by viewModels()

    private val viewerViewModel: ViewerViewModel by activityViewModels()

    private val orderViewModel: OrderViewModel by activityViewModels()


    private val roomListViewModel: RoomListViewModel by activityViewModels()

    /**
     * This view model is scoped to this fragment's own viewModelStore. It is not shared with the
     * activity like the view models above.
     */
    private val orderCreateViewModel by
    createViewModelLazy(OrderCreateViewModel::class, { viewModelStore })


    /**
     * Reacts only to DEL_ORDER commands. It leaves the screen only when another viewer deleted the
     * order this fragment was opened for; the current viewer's own deletion is ignored.
     */
    private val messageListener = object : Observer<MessageModulesBean> {
        override fun onChanged(message: MessageModulesBean?) {

            if (message == null) {
                return
            }

            when (message.messageEventType) {
                MessageEventType.MSG_NEW_CMD -> {
                    val data: Pair<TextMessage, String?> =
                        message.obj as TextMessage to message.msg
                    val textMessage = data.first
                    val type = textMessage.content.extra
                    if (type == CommandType.DEL_ORDER) {
                        // Assumes a DEL_ORDER command always carries a JSON payload in msg. A null
                        // msg or an unparseable payload throws here instead of being skipped.
                        val extra: SystemMsg = fromJson(data.second!!)!!
                        val orderId = extra.targetId
                        val viewerId = extra.data.viewerId

                        if (orderId != null && viewerViewModel.viewer?.id != viewerId && navArgs.orderId == orderId) {
                            ToastUtils.showLong("订单已被删除")
                            navigatePopUp()
                        }

                    }

                }
                else -> {}
            }
        }
    }

    private fun updateOrderState(
        isCanceled: Boolean
    ) {

        val appConfig = AppConfigViewModel
        // Server time is used, so every start, end and deadline comparison below ignores the
        // device clock.
        val nowTime = appConfig.getServerTime()

        orderDetailViewModel.getOrderItem()?.let { order ->

            binding.tvTitle.text = "已选对象"
            binding.chronometer.stop()
            binding.chronometer.text = "进行中"


            // When neither condition holds, the actions are cleared and the method returns. That
            // return also skips the dating block below. When the branch is taken, execution falls
            // through to the dating block.
            if (isCanceled || orderDetailViewModel.getRegistration()?.orderData?.selected == true) {


                order.subtype?.asServiceOrderOffline?.let { orderOffline ->

                    if (orderOffline.paidAt == null) {

                            val startTimeMillis = AppHelper.parseTimeMillis(orderDetailViewModel.getOrderItem()?.selectedAt.toString())

                            // The payment window is paymentDuration seconds after selectedAt, or
                            // 60 seconds when the config is missing. For example, a selection at
                            // 10:00:00 with a 90 second duration gives a deadline of 10:01:30.
                            val deadline = startTimeMillis + (appConfig.sysConfig?.systemCommon?.serviceOrder?.paymentDuration
                                ?: 60) * 1000L

                            when {

                                // The expiry check comes first, so an elapsed deadline wins over
                                // isCanceled and the countdown never starts for a past deadline.
                                nowTime >= deadline -> {

                                    updateCancelledActions(isCanceled)

                                }

                                isCanceled -> {

                                    startCountdown(deadline, "支付倒计时", "待支付", { onPayCountdownFinished(isCanceled) })

                                    updateActions("立即支付", cancel = "取消")


                                }

                                else -> {
                                    binding.chronometer.stop()
                                    binding.chronometer.text = "报名中"

                                    updateActions(cancel = "取消")

                                }
                            }

                            // The arrival views stay hidden for every unpaid state: expired,
                            // awaiting payment, or still registering.
                            binding.tvArrival.setHiddenAsInvisible()
                            binding.tvArrivalCode.setHiddenAsInvisible()
                            binding.tvArrivalCodeTips.setHiddenAsInvisible()

                    } else {

                        val startTime = AppHelper.parseTimeMillis(orderOffline.startAt.toString())
                        val endTime = AppHelper.parseTimeMillis(orderOffline.endAt.toString())

                        when {
                            // The end check is nested under the start check. An order past its end
                            // therefore reaches updateFinishedActions only after its start has
                            // also passed.
                            nowTime >= startTime -> {

                                when {

                                    nowTime >= endTime -> {

                                            updateFinishedActions(isCanceled)

                                    }

                                    isCanceled -> {

                                        // A blank code and the literal "0" both mean no confirm
                                        // code. The arrival views are then hidden.
                                        if (orderOffline.confirmCode.isBlank() || orderOffline.confirmCode == "0") {

                                            binding.tvArrival.setHiddenAsInvisible()
                                            binding.tvArrivalCode.setHiddenAsInvisible()
                                            binding.tvArrivalCodeTips.setHiddenAsInvisible()

                                        } else {

                                            binding.tvArrival.showView()
                                            binding.tvArrivalCode.showView()
                                            binding.tvArrivalCodeTips.showView()

                                            binding.tvArrivalCode.text = orderOffline.confirmCode

                                            // Tapping the code copies it to the clipboard under
                                            // the label "confirmCode".
                                            binding.tvArrivalCode.setClickListener {
                                                val cmb =
                                                    mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                cmb.setPrimaryClip(
                                                    ClipData.newPlainText(
                                                        "confirmCode",
                                                        orderOffline.confirmCode
                                                    )
                                                )

                                                ToastUtils.y("已复制赴约码")

                                            }

                                        }

                                        updateActions("完成")

                                        startCountdown(endTime, "结束倒计时", "后结束", { onEndCountdownFinished(isCanceled) })


                                    }

                                    else -> {


                                        binding.tvArrival.setHiddenAsInvisible()
                                        binding.tvArrivalCode.setHiddenAsInvisible()
                                        binding.tvArrivalCodeTips.setHiddenAsInvisible()

                                        // The fill-code action appears only when the order has a
                                        // real code and the registration has not recorded one yet.
                                        val showFillCode =
                                            (!orderOffline.confirmCode.isBlank() && orderOffline.confirmCode != "0") && (orderDetailViewModel.getRegistration()?.orderData?.confirmCode.isNullOrBlank())


                                        // The urgent contacts action is offered only when the
                                        // viewer has stored a non-blank value.
                                        val showUrgentContacts = !viewerViewModel.state.value?.viewerInfo?.urgentContacts.isNullOrBlank()

                                        when {
                                            // Without a real confirm code, only chat is offered,
                                            // whatever showFillCode and showUrgentContacts are.
                                            !orderOffline.confirmCode.isBlank() && orderOffline.confirmCode != "0" -> {

                                                when {
                                                    showFillCode && showUrgentContacts -> {
                                                        updateActions("填写赴约码","聊天","110报警","紧急联系人",)
                                                    }
                                                    showFillCode -> {
                                                        updateActions("填写赴约码","聊天","110报警")
                                                    }

                                                    showUrgentContacts -> {
                                                        updateActions("聊天", print = "110报警", suspend = "紧急联系人",)
                                                    }

                                                    else -> {
                                                        updateActions("聊天", print = "110报警")
                                                    }

                                                }
                                            }

                                            else -> {

                                                updateActions("聊天")

                                            }
                                        }


                                        startCountdown(endTime, "结束倒计时", "后结束", { onEndCountdownFinished(isCanceled) })

                                    }

                                }

                            }
                            else -> {

                                binding.tvArrival.setHiddenAsInvisible()
                                binding.tvArrivalCode.setHiddenAsInvisible()
                                binding.tvArrivalCodeTips.setHiddenAsInvisible()


                                if (!isCanceled) {
                                    updateActions("聊天", cancel = "取消")

                                } else {
                                    updateActions(cancel = "取消")

                                }

                                startCountdown(startTime, "开始倒计时", "后开始", { onStartCountdownFinished(isCanceled) })


                            }
                        }


                    }

                }

                order.subtype?.asServiceOrderVideoChat?.let {

                    binding.tvArrival.setHiddenAsInvisible()
                    binding.tvArrivalCode.setHiddenAsInvisible()
                    binding.tvArrivalCodeTips.setHiddenAsInvisible()

                    // A non-null chatEndAt marks the video chat as finished, regardless of
                    // isCanceled.
                    if (it.chatEndAt != null) {
                        updateFinishedActions(isCanceled)

                    } else {
                        if (isCanceled) {


                            updateActions("拨号", cancel = "取消")

                        } else {
                            updateActions()
                        }
                    }

                }

            } else {
                updateActions()
                return
            }
        }


        orderDetailViewModel.getDatingItem()?.let { date ->

            binding.tvTitle.text = "已选对象"
            binding.chronometer.stop()
            binding.chronometer.text = "进行中"

            if (isCanceled || orderDetailViewModel.getRegistration()?.datingData?.selectedAt != null) {
                val startTime = AppHelper.parseTimeMillis(date.startAt.toString())

                // The dating window lasts 24 hours from startAt. The Int product is 86,400,000,
                // which fits in an Int and is widened to Long when added to startTime.
                val deadline = startTime + 24 * 60 * 60 * 1000

                when {
                    nowTime >= startTime -> {

                        when {
                            nowTime >= deadline -> {

                                updateFinishedActions(isCanceled)

                            }
                            else -> {

                                when {
                                    // The comparison is strictly after 30 minutes. At exactly
                                    // startTime + 1,800,000 ms, the later branches still apply.
                                    nowTime > startTime + 30 * 60 * 1000 -> {

                                        if (isCanceled) {

                                            updateActions()
                                        } else {

                                            // This is true when getAbsentText returns null, or a
                                            // non-null empty value. The absent action is offered
                                            // only for non-empty text.
                                            if (orderViewModel.getAbsentText()?.isNullOrEmpty() != false) {

                                                updateActions("聊天")

                                            } else {

                                                updateActions("聊天", cancel = "缺席")

                                            }

                                        }
                                    }
                                    isCanceled -> {
                                        updateActions()
                                    }
                                    else -> {
                                        updateActions("聊天")
                                    }
                                }

                                // This counts down to the 24-hour deadline. The order sections
                                // instead use endAt.
                                startCountdown(deadline, "结束倒计时", "已结束", { onEndCountdownFinished(isCanceled) })

                            }

                        }


                    }
                    else -> {


                        if (!isCanceled) {
                            updateActions("聊天")
                        } else {
                            updateActions()
                        }

                        startCountdown(startTime, "开始倒计时", "后开始", { onStartCountdownFinished(isCanceled) })

                    }
                }


            } else {
                updateActions()
            }
        }
    }
}
