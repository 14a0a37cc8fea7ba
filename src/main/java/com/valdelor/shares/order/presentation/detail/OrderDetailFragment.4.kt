package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.core.common.ui.base.ext.hide
import app.ui.fragment.BaseFragment
import com.valdelor.apollo.type.TaskState
import com.valdelor.apollo.type.TaskStatus
import com.valdelor.common.base.delegate.viewBinding
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.order.module.bean.RegistrationBean
import com.valdelor.shares.order.databinding.OrderFragmentDetailBinding
import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter

@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment() {

    private val binding by viewBinding(OrderFragmentDetailBinding::bind)
    /**
     * Despite the name, this holds an OrderDetailAdapter; every branch below feeds it through
     * setRegistrations, with null used to clear it.
     */
    private val actionsViewModel by lazy { OrderDetailAdapter() }
    private val navArgs: OrderDetailFragmentArgs by navArgs()


    private fun updateOrderStatus() {
        // Read once so every deadline comparison in this call uses the same instant.
        val serverTimeMillis = AppConfigViewModel.serverTime

        // Reset on every call; the branches below only hide or replace, so stale state from a
        // previous status would otherwise remain.
        binding.layoutBtn.isVisible = true
        binding.layoutSelect.isVisible = false
        orderDetailViewModel.orderItem?.let { order ->

            val isCreator = order.creator?.asViewer != null
            val hasSelectedRegistrations = orderDetailViewModel.selectedBeans.isNotEmpty()
            val selectedRegistration = orderDetailViewModel.selectedBean

            when {
                hasSelectedRegistrations -> {
                    // Compared with true, so a null orderData or selected flag counts as not
                    // selected.
                    val isSelected = selectedRegistration?.orderData?.selected == true
                    // Only the creator or a registrant already marked selected sees the selected
                    // list; everyone else gets an empty list and the timer state.
                    if (isSelected || isCreator) {
                        binding.topLayout.isVisible = true
                        actionsViewModel.setRegistrations(orderDetailViewModel.selectedBeans)
                    } else {
                        binding.topLayout.isVisible = false
                        actionsViewModel.setRegistrations(null)
                        updateTimerState(isCreator)
                    }
                }
                isCreator -> {
                    binding.topLayout.isVisible = orderDetailViewModel.registrationBeans.isNotEmpty()
                    actionsViewModel.setRegistrations(orderDetailViewModel.registrationBeans)
                    if (orderDetailViewModel.registrationBeans.isEmpty()) {
                        updateTimerState(isCreator)
                    }
                }

                selectedRegistration != null -> {
                    binding.topLayout.isVisible = true
                    // Always two items: the viewer's own registration followed by a bean with
                    // itemType 1.
                    val selectedListItems = listOf(
                        selectedRegistration,
                        RegistrationBean(itemType = 1)
                    )
                    actionsViewModel.setRegistrations(selectedListItems)
                }

                else -> {
                    binding.topLayout.isVisible = false
                    actionsViewModel.setRegistrations(null)
                    updateTimerState(isCreator)
                }
            }

            when (orderDetailViewModel.orderItem?.status) {
                TaskState.ONE -> {
                    binding.tvArrival.hide()
                    binding.tvArrivalCode.hide()
                    binding.tvArrivalCodeTips.hide()
                    binding.tvTitle.text = "报名列表"

                    val creationTimeMillis = AppHelper.parseTimeMillis(
                        order.createdAt.toString()
                    )
                    // The window is in seconds and defaults to 600 when config is missing.
                    // Example: createdAt parsed to 1,000,000 ms gives 1,000,000 + 600 × 1000 =
                    // 1,600,000 ms.
                    val maxSelectTimeMillis = creationTimeMillis +
                            (AppConfigViewModel.sysConfig?.systemCommon?.serviceOrder?.selectRegistrationsDuration
                                ?: 600) * 1000L

                    // Strictly greater, so the order is still open at the exact deadline
                    // millisecond. Past it, the order is shown as cancelled and the whole method
                    // returns, which also skips the video-chat block and the datingItem block
                    // below.
                    if (serverTimeMillis > maxSelectTimeMillis) {
                        updateCancelledActions(isCreator)
                        return
                    }

                    orderDetailViewModel.orderItem?.subtype?.asServiceOrderOffline?.let {
                        // Either paid or postpaid skips the payment countdown and goes straight to
                        // registration handling.
                        if (it.paidAt != null || it.postpaid) {
                            // Requires agree to be exactly false, so a null agree does not match
                            // this branch.
                            if (selectedRegistration?.orderData?.agree == false && selectedRegistration?.orderData?.selected == true) {
                                binding.tvTitle.text = "已选对象"
                                setActionButtons("接单", cancel = "取消")
                                startCountdown(
                                    maxSelectTimeMillis,
                                    "等待倒计时",
                                    "等待接单中"
                                ) { applyFirstFlag(isCreator) }
                            } else if (isCreator) {
                                // Null registrations count as 0, so the creator stays in the
                                // registering state until the count reaches totalPeople.
                                if ((orderDetailViewModel.orderItem?.registrations?.size
                                        ?: 0) < it.totalPeople
                                ) {
                                    setActionButtons(cancel = "取消")
                                    startCountdown(
                                        maxSelectTimeMillis,
                                        "报名倒计时",
                                        "报名中"
                                    ) { applyFirstFlag(isCreator) }
                                } else {
                                    // A single registration whose agree is false means the creator
                                    // is waiting on that one registrant rather than choosing.
                                    if (orderDetailViewModel.orderItem?.registrations?.size == 1 && orderDetailViewModel.orderItem?.registrations?.firstOrNull()?.agree == false) {
                                        setActionButtons(cancel = "取消")
                                        startCountdown(
                                            maxSelectTimeMillis,
                                            "等待倒计时",
                                            "等待接单中"
                                        ) { applyFirstFlag(isCreator) }
                                    } else {
                                        setActionButtons("选择", cancel = "取消")
                                        startCountdown(
                                            maxSelectTimeMillis,
                                            "报名倒计时",
                                            "报名中"
                                        ) { applyFirstFlag(isCreator) }
                                    }
                                }
                            } else {
                                // Stopped before setting fixed text so the chronometer's own
                                // ticking does not overwrite it.
                                binding.chronometer.stop()
                                when {
                                    hasSelectedRegistrations -> {
                                        binding.chronometer.text = "进行中"
                                        setActionButtons()
                                    }

                                    selectedRegistration != null -> {
                                        setActionButtons(cancel = "取消")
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
                                    (AppConfigViewModel.sysConfig?.systemCommon?.serviceOrder?.paymentDuration
                                        ?: 60) * 1000L
                            // Uses >= while the selection check above uses >. Payment is treated
                            // as expired at exactly paymentEndMillis. The window defaults to 60
                            // seconds, so it ends 60,000 ms after creation.
                            if (serverTimeMillis >= paymentEndMillis) {
                                updateCancelledActions(isCreator)
                            } else {
                                startCountdown(
                                    paymentEndMillis,
                                    "支付倒计时",
                                    "待支付"
                                ) { applyFirstFlag(isCreator) }
                                if (isCreator) {
                                    setActionButtons("立即支付", cancel = "取消")
                                } else {
                                    setActionButtons()
                                }
                            }
                        }
                    }
                    // Checked independently of the offline block above; it runs whenever the
                    // subtype is a video chat, after any offline handling.
                    if (orderDetailViewModel.orderItem?.subtype?.asServiceOrderVideoChat != null) {
                        binding.tvTitle.text = "报名列表"
                        if (isCreator) {
                            // isNullOrEmpty treats missing registrations the same as none, so only
                            // the cancel action is offered.
                            if (orderDetailViewModel.orderItem?.registrations.isNullOrEmpty()) {
                                setActionButtons(cancel = "取消")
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
                                setActionButtons("选择", cancel = "取消")
                            }
                        } else {
                            // Stopped first so the status text set below stays in place.
                            binding.chronometer.stop()
                            when {
                                selectedRegistration != null -> {
                                    setActionButtons(cancel = "取消")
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

                TaskState.TWO -> updateOrderState(isCreator)
                TaskState.THREE -> updateFinishedActions(isCreator)
                TaskState.FOUR -> updateCancelledActions(isCreator)
                else -> {
                    binding.tvArrival.hide()
                    binding.tvArrivalCode.hide()
                    binding.tvArrivalCodeTips.hide()
                    binding.layoutBtn.hide()
                    binding.layoutSelect.hide()
                }
            }
        }

        // Runs after the order block unless that block returned early, so both items can update
        // the same views in one call.
        orderDetailViewModel.datingItem?.let { dating ->
            binding.tvArrival.hide()
            binding.tvArrivalCode.hide()
            binding.tvArrivalCodeTips.hide()

            val isCreator = dating.user?.asViewer != null
            val hasSelectedRegistrations = orderDetailViewModel.selectedBeans.isNotEmpty()

            val selectedRegistration = orderDetailViewModel.selectedBean

            when {

                hasSelectedRegistrations -> {
                    // A non-null selectedAt marks this registrant as selected; the creator always
                    // sees the list.
                    if (selectedRegistration?.datingData?.selectedAt != null || isCreator) {
                        binding.topLayout.isVisible = true
                        actionsViewModel.setRegistrations(orderDetailViewModel.selectedBeans)
                    } else {
                        binding.topLayout.isVisible = false
                        actionsViewModel.setRegistrations(null)
                        updateTimerState(isCreator)
                    }
                }

                isCreator -> {
                    binding.topLayout.isVisible = orderDetailViewModel.registrationBeans.isNotEmpty()
                    actionsViewModel.setRegistrations(orderDetailViewModel.registrationBeans)
                    if (orderDetailViewModel.registrationBeans.isEmpty()) {
                        updateTimerState(isCreator)
                    }
                }

                selectedRegistration != null -> {
                    binding.topLayout.isVisible = true
                    val selectedListItems = listOf(
                        selectedRegistration,
                        RegistrationBean(itemType = 1)
                    )
                    actionsViewModel.setRegistrations(selectedListItems)
                }

                else -> {
                    actionsViewModel.setRegistrations(null)
                    binding.topLayout.isVisible = false
                    updateTimerState(isCreator)
                }
            }

            when (orderDetailViewModel.datingItem?.status) {
                TaskStatus.ONE -> {
                    binding.tvTitle.text = "报名列表"
                    val appointmentTimeMillis = AppHelper.parseTimeMillis(
                        dating.startAt.toString()
                    )

                    // The cutoff is 30 minutes before startAt: 30 × 60 × 1000 = 1,800,000 ms.
                    // After it the dating is shown as cancelled and the method returns.
                    val cutoffTimeMillis = appointmentTimeMillis - (30 * 60 * 1000L)
                    if (serverTimeMillis > cutoffTimeMillis) {
                        updateCancelledActions(isCreator)
                        // This return exits updateOrderStatus, so nothing after this when block
                        // runs for this call.
                        return
                    }

                    when {

                        // With selections already made, the dating is handled like the next state
                        // even while status is still ONE.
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
                                orderDetailViewModel.datingItem?.registrations?.size ?: 0
                            // Defaults to 1 when missing, so a single registration is enough to
                            // offer the choose action.
                            val totalPeople = orderDetailViewModel.datingItem?.totalPeople ?: 1
                            if (registrationsCount < totalPeople) {
                                setActionButtons(cancel = "取消")
                            } else {
                                setActionButtons("选择", cancel = "取消")
                            }
                        }

                        selectedRegistration != null -> {
                            // Counts down to the start time itself, not to the cutoff checked
                            // above.
                            startCountdown(
                                appointmentTimeMillis,
                                "开始倒计时",
                                "已报名"
                            ) { applyFirstFlag(isCreator) }
                            setActionButtons(cancel = "取消")
                        }

                        else -> {
                            // Stopped so the fixed status text is not replaced by ticking.
                            binding.chronometer.stop()
                            binding.chronometer.text = "报名中"
                            setActionButtons("抢单")
                        }
                    }
                }

                TaskStatus.TWO -> updateOrderState(isCreator)
                TaskStatus.THREE -> updateFinishedActions(isCreator)
                TaskStatus.FOUR -> updateCancelledActions(isCreator)
                else -> {
                    binding.layoutBtn.isVisible = false
                    binding.layoutSelect.isVisible = false
                }
            }
        }
    }

}
