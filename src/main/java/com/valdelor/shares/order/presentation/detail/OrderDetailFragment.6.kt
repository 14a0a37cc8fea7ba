package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.access.prompt.PermissionHelper
import app.access.prompt.UserPrefs
import app.shared.common.ext.dialog.showConfirmDialog
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

/**
 * Lint is suppressed because the selection label below is built by string concatenation.
 */
@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment() {
    private val binding by viewbind<OrderFragmentDetailBinding>()
    private val detailArgs by navArgs<OrderDetailFragmentArgs>()
    /**
     * The detail view model is built by the factory passed in the navigation arguments.
     */
    private val orderDetailViewModel by viewModels<OrderDetailViewModel> { detailArgs.viewModelFactory }

    private val viewerViewModel by activityViewModels<ViewerViewModel>()
    private val orderCreateViewModel by localViewModels<OrderCreateViewModel> { parentFragment }
    /**
     * These two view models are obtained with the parent fragment as owner, so their state
     * outlives this fragment when it navigates away.
     */
    private val orderViewModel by localViewModels<OrderViewModel> { parentFragment }

    /**
     * Each row holds either registration data (orderData) or dating data (datingData); every
     * handler looks at orderData first, then datingData.
     */
    private val actionsViewModel: OrderDetailAdapter by lazy {
        OrderDetailAdapter().apply {
            addChildClickViewIds(
                R.id.check,
                R.id.tv_contact,
                R.id.order_person_action,
                R.id.tv_leave_status,
                R.id.checkbox
            )
            setOnItemChildClickListener { _, view, position ->
                val b = actionsViewModel.data[position]
                when (view.id) {
                    // The contact button is dispatched on its visible label, so changing any of
                    // these strings in the item layout silently disables the matching branch.
                    R.id.tv_contact -> {
                        val text = (view as TextView).text
                        if (text == "约Ta") {
                            val user = b.orderData?.user?.fragments?.userItem ?: b.datingData?.user?.fragments?.userItem
                            if (user != null) {
                                // Only users whose TaTa authorisation is ACCREDITED can be
                                // invited; anyone else gets a toast and nothing happens.
                                if (user.serviceTataAuth?.status != ApprovalStatus.ACCREDITED) {
                                    ToastUtils.y("该用户未认证TaTa，不能约Ta哟")
                                    return@setOnItemChildClickListener
                                }
                                orderDetailViewModel.navHandler.navigate(
                                    OrderDetailDirections.DirectionsFactory.toOrderCreate(2131361829)
                                )
                                // The invitee is handed to the shared create view model after
                                // navigating, so the create screen reads it from there rather than
                                // from arguments.
                                orderCreateViewModel.invite(user)
                            }
                        } else if (text == "聊天") {
                            val user = b.orderData?.user?.fragments?.userItem ?: b.datingData?.user?.fragments?.userItem
                            user?.let {
                                val navHandler = orderDetailViewModel.navHandler
                                val directions = OrderDetailDirections.DirectionsFactory
                                val info = ChatInfo().apply {
                                    setType(1)
                                    setUserId(it.id)
                                    setUserName(it.username)
                                }
                                navHandler.navigate(directions.toChat(info))
                            }
                        } else if (text == "缺席") {
                            childFragmentManager.showConfirmDialog(
                                "提示",
                                orderViewModel.absentMessage() ?: "对方缺席了吗？",
                                "确定",
                                "取消",
                                callback = {
                                    b.datingData?.id?.let {
                                        // Marking absent only applies to dating rows; on a
                                        // registration row the confirm does nothing.
                                        orderViewModel.markAbsent(it)
                                    }
                                }
                            )
                        }
                    }

                    // Both ids are checked independently, so a row carrying both kinds of data
                    // selects both.
                    R.id.check -> {
                        b.orderData?.id?.let {
                            orderViewModel.selectRegistration(it, true)
                        }
                        b.datingData?.id?.let {
                            orderViewModel.selectDating(it, true)
                        }
                    }

                    // The same calls as the check button, but with false instead of true.
                    R.id.tv_leave_status -> {
                        b.orderData?.id?.let {
                            orderViewModel.selectRegistration(it, false)
                        }
                        b.datingData?.id?.let {
                            orderViewModel.selectDating(it, false)
                        }
                    }

                    R.id.iv_video_call -> {
                        if ((view as TextView).text == "聊天") {
                            val user = b.orderData?.user?.fragments?.userItem ?: b.datingData?.user?.fragments?.userItem
                            user?.let {
                                val navHandler = orderDetailViewModel.navHandler
                                val directions = OrderDetailDirections.DirectionsFactory
                                val info = ChatInfo().apply {
                                    setType(1)
                                    setUserId(it.id)
                                    setUserName(it.username)
                                }
                                navHandler.navigate(directions.toChat(info))
                            }
                            return@setOnItemChildClickListener
                        }
                        // Drops a second tap in quick succession so two call dialogs are not
                        // stacked.
                        if (DoubleUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                        val userItem = b.orderData?.user?.fragments?.userItem ?: b.datingData?.user?.fragments?.userItem ?: return@setOnItemChildClickListener
                        // Only an explicit false blocks the call; a null allowVideoChat is treated
                        // as allowed.
                        if (userItem.allowVideoChat == false) {
                            ToastUtils.y("对方暂时不方便接听")
                            return@setOnItemChildClickListener
                        }
                        // A missing price defaults to 40 coins per minute.
                        val videoChatPrice = userItem.servicePrice?.videoChatPrice ?: 40
                        // A price of 0 falls back to the gender-specific default under
                        // "videoPrices"; a missing or unreadable value still ends at 40.
                        val p = if (videoChatPrice == 0) {
                            //价格为0时使用配置中的默认视频价格
                            try {
                                orderExtras?.getJSONObject("videoPrices")?.getInt(
                                    if (UserPrefs.gender == Gender.FEMALE) "womanDefault" else "manDefault"
                                )
                            } catch (e: Exception) {
                                null
                            } ?: 40
                        } else videoChatPrice
                        val money = viewerViewModel.liveState.value?.viewerWealth?.coin ?: 0
                        // The balance must cover five minutes at the per-minute price, e.g. 40
                        // coins per minute needs at least 200 coins, otherwise the recharge prompt
                        // is shown.
                        if (money >= p * 5) {
                            childFragmentManager.showConfirmDialog(
                                "提示",
                                "视频聊天价格：${p}金币/分钟",
                                "拨打",
                                "取消",
                                callback = {
                                    if (it != 1) return@showConfirmDialog

                                    PermissionHelper.requestPermissionWithTip(
                                        StartCallCallback(
                                            this@OrderDetailFragment,
                                            userItem,
                                            p
                                        ),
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
                                callback = {
                                    if (it != 1) return@showConfirmDialog
                                    viewerViewModel.navHandler().navigate(OrderDetailDirections.DirectionsFactory.toRecharge())
                                }
                            )
                        }
                    }

                    R.id.checkbox -> {
                        // A row can only be added while the selected count is below the allowed
                        // head count, which is the offline order's totalPeople, then the dating
                        // totalPeople, then 1. For example, with totalPeople 3 and two rows
                        // already chosen, one more is accepted; a fourth gets the over-limit
                        // toast.
                        if (b.checked != true) {
                            if (actionsViewModel.selectedCount < (orderDetailViewModel.orderItem?.subtype?.asServiceOrderOffline?.totalPeople
                                    ?: orderDetailViewModel.datingItem?.totalPeople ?: 1)
                            ) {
                                if (b.orderData != null) {
                                    val status = b.orderData?.user?.fragments?.userItem?.serviceTataAuth?.status
                                    if (status != ApprovalStatus.ACCREDITED) {
                                        // An unaccredited registrant is only selected if the
                                        // dialog returns 1; the count and label are updated inside
                                        // the callback.
                                        childFragmentManager.showConfirmDialog(
                                            "提示",
                                            "你要选择的约会对象还没有真人认证，小心上当受骗哦",
                                            "确定",
                                            "取消",
                                            callback = {
                                                if (it == 1) {
                                                    b.checked = true
                                                    actionsViewModel
                                                        .notifyItemChanged(position, "ItemSelect")
                                                    actionsViewModel.selectedCount += 1
                                                    binding.tvChose.text =
                                                        "已选择 ${actionsViewModel.selectedCount}/${
                                                            orderDetailViewModel.orderItem?.subtype?.asServiceOrderOffline?.totalPeople
                                                                ?: 1
                                                        }"
                                                }
                                            }
                                        )
                                        // Returns early so the row is not selected before the user
                                        // confirms; this also skips the label update at the end.
                                        return@setOnItemChildClickListener
                                    }
                                }
                                if (b.datingData != null) {
                                    val status = b.datingData?.user?.fragments?.userItem?.serviceTataAuth?.status
                                    if (status != ApprovalStatus.ACCREDITED) {
                                        childFragmentManager.showConfirmDialog(
                                            "提示",
                                            "你要选择的约会对象还没有真人认证，小心上当受骗哦",
                                            "确定",
                                            "取消",
                                            callback = {
                                                if (it == 1) {
                                                    b.checked = true
                                                    actionsViewModel
                                                        .notifyItemChanged(position, "ItemSelect")
                                                    actionsViewModel.selectedCount += 1
                                                    binding.tvChose.text =
                                                        "已选择 ${actionsViewModel.selectedCount}/${
                                                            orderDetailViewModel.datingItem?.totalPeople
                                                        }"
                                                }
                                            }
                                        )
                                        return@setOnItemChildClickListener
                                    }
                                }
                                // Accredited users are selected at once with no dialog.
                                b.checked = true
                                actionsViewModel.notifyItemChanged(position, "ItemSelect")
                                actionsViewModel.selectedCount += 1
                            } else ToastUtils.y("人数超过上限")
                        } else {
                            // Unchecking always frees one slot, keeping selectedCount equal to the
                            // number of checked rows.
                            b.checked = false
                            actionsViewModel.notifyItemChanged(position, "ItemSelect")
                            actionsViewModel.selectedCount -= 1
                        }
                        // The label is refreshed after every direct select or unselect, e.g. "已选择
                        // 2/3".
                        binding.tvChose.text =
                            "已选择 ${actionsViewModel.selectedCount}/${orderDetailViewModel.orderItem?.subtype?.asServiceOrderOffline?.totalPeople ?: 1}"
                    }

                }
            }
            setOnItemChildLongClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_leave_cancel -> copyOrderId(view)
                }
                // Returning false leaves the long press unconsumed.
                false
            }
        }
    }
    private val orderExtras: JSONObject? = null

    private fun copyOrderId(view: View) {
        // The copied id comes from the navigation arguments, not from the row that was pressed.
        val m = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        m.setPrimaryClip(ClipData.newPlainText("OrderID", detailArgs.orderId))
    }
}
