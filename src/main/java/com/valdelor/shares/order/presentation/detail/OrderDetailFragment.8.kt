package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.core.base.ui.ext.view.observeSafely
import app.core.base.ui.ext.view.setClickListener
import app.access.prompt.PermissionHelper
import app.access.prompt.UserPrefs
import app.core.base.ui.util.toolbar.addFragmentTopPadding
import app.core.base.widget.dialog.showConfirmDialog
import app.graphql.fragments.UserItem
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.ReviewResult
import com.valdelor.apollo.type.TaskState
import com.valdelor.common.base.delegate.viewBinding
import com.valdelor.common.meett.dialog.InputDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.navigation.MapNavigator
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.time.TimeHelper
import com.valdelor.shares.databinding.OrderFragmentDetailBinding
import com.valdelor.shares.databinding.OrderMergeLayoutActionButtonBinding
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import kotlin.math.min

/**
 * String concatenation builds the status, counter and price labels, so the lint warning about
 * concatenated setText is silenced for the whole class.
 */
@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment(){

    private val binding by viewBinding(OrderFragmentDetailBinding::bind)

    private var actionButtonBinding: OrderMergeLayoutActionButtonBinding? = null

    private val navArgs : OrderDetailFragmentArgs by navArgs()


    private val orderViewModel by activityViewModels<OrderViewModel>()
    private val orderCreateViewModel by activityViewModels<OrderCreateViewModel>()
    private val orderDetailViewModel by viewModels<OrderDetailViewModel>()
    private val viewerViewModel by activityViewModels<ViewerViewModel>()

    private val actionsViewModel by lazy { OrderDetailAdapter() }

    private val detailState = Observer<OrderDetailViewModel.ViewState> { onDetailState(it) }

    private val jsonParams = JSONObject()

    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            onNewMessage(msg)
        }
    }


    /**
     * Returning false means the view is rebuilt each time, so every listener and observer below is
     * attached again on each onFragmentViewReady.
     */
    override fun usesCachedView(): Boolean = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }
        // The icon is cleared with resource 0 so that the customer-service menu item shows its
        // text title.
        binding.toolbar.menu.findItem(R.id.action_customer_service).setIcon(0).setTitle("客服")
        binding.toolbar.setOnMenuItemClickListener {
            onCustomerServiceClick(it)
        }

        actionsViewModel.f0()
        binding.chronometer.text = "订单加载中"
        actionsViewModel.l0(null)
        binding.refreshLayout.L { onRefreshRequested(it) }
        binding.recyclerView.setHasFixedSize(true)
        // actionsViewModel is the list adapter, not a ViewModel. It backs the registration rows
        // and holds the selection state read by the select buttons.
        binding.recyclerView.adapter = actionsViewModel
        actionsViewModel.o0 { adapter, itemView, position ->
            onItemChildClick(adapter, itemView, position)
        }


        // If the order's creator is another user, tapping the avatar opens that user's home,
        // unless the order is anonymous. An anonymous creator still counts as handled, so nothing
        // opens. If there is no such creator, it falls back to the dating's user, then to the
        // viewer's own home from UserPrefs.userId.
        binding.ivAvatar.setClickListener {
            val data = orderDetailViewModel.order
            var success =  false
            data?.creator?.asUser?.let {
                if (orderDetailViewModel.order?.anonymous !=true){
                    val id = it.id
                    orderDetailViewModel.navigator.navigate(OrderDetailDirections.openUserHome(id))
                }
                success = true
            } ?: run {
                success = false
            }
            if (!success){
                val userData = orderDetailViewModel.dating?.user?.asUser

                userData?.let {
                    val id = it.id
                    orderDetailViewModel.navigator.navigate(OrderDetailDirections.openUserHome(id))
                } ?: run {
                    val userId = UserPrefs.userId
                    orderDetailViewModel.navigator.navigate(OrderDetailDirections.openUserHome(userId))
                }
            }
        }

        // This has the same fallback chain as the avatar click and must stay in step with it.
        binding.tvName.setClickListener {
            val data = orderDetailViewModel.order
            var success =  false
            data?.creator?.asUser?.let {
                if (orderDetailViewModel.order?.anonymous !=true){
                    val id = it.id
                    orderDetailViewModel.navigator.navigate(OrderDetailDirections.openUserHome(id))
                }
                success = true
            } ?: run {
                success = false
            }
            if (!success){
                val userData = orderDetailViewModel.dating?.user?.asUser

                userData?.let {
                    val id = it.id
                    orderDetailViewModel.navigator.navigate(OrderDetailDirections.openUserHome(id))
                } ?: run {
                    val userId = UserPrefs.userId
                    orderDetailViewModel.navigator.navigate(OrderDetailDirections.openUserHome(userId))
                }
            }
        }


        binding.tvOrderLocation.setClickListener {
            val address = orderDetailViewModel.order?.subtype?.asServiceOrderOffline
            // The map chooser only opens when a detail address exists. The label is the address
            // and the detail address joined with no separator. A coordinate string that does not
            // parse becomes null instead of throwing.
            if (address != null && address.detailAddress != null){
                val manager = childFragmentManager

                MapNavigator.showMapChooser(
                    manager,
                    hostActivity(),
                    address.address + address.detailAddress,
                    address.addressPoint?.latitude?.toDoubleOrNull(),
                    address.addressPoint?.longitude?.toDoubleOrNull()
                )
            }
        }

        // The action buttons sit in a merged layout, so they are bound from the root view rather
        // than inflated.
        actionButtonBinding = OrderMergeLayoutActionButtonBinding.bind(binding.root)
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
            val viewer = viewerViewModel.state.value?.viewerInfo
            val wealth = viewerViewModel.state.value?.wealth

            val stringTag = (it as TextView).text
            when {

                stringTag == "立即支付" -> {
                    val offline =
                        orderDetailViewModel.order?.subtype?.asServiceOrderOffline
                    // Only unpaid offline orders can be paid. The deadline start depends on the
                    // state: awaiting registration counts from createdAt, in progress counts from
                    // selectedAt. Any other state leaves orderTtl at 0, and the tap does nothing.
                    if (offline != null && offline.paidAt==null){
                        val orderTtl = when(orderDetailViewModel.order?.status){
                            TaskState.AWAITREGISTRATION -> {1}
                            TaskState.INPROGRESS -> {2}
                            else -> 0
                        }

                        // 支付截止时间 = 起算时间 + 配置的支付时长（秒）
                        var expireTime = 0L
                        when (orderTtl){
                            1 ->{
                                val orderTime =  orderDetailViewModel.order?.createdAt
                                val timeZoneMs = TimeHelper.parseTimeMillis(orderTime.toString())
                                var defTime = 60
                                val cfg = AppConfigViewModel.store.currentConfig()
                                cfg?.systemCommon?.serviceOrder?.let {
                                    defTime = it.paymentDuration
                                }
                                // The payment duration is in seconds and defaults to 60 when no
                                // config is loaded. For example, createdAt 1 000 000 ms with
                                // paymentDuration 900 gives 1 000 000 + 900 000 = 1 900 000 ms.
                                expireTime = timeZoneMs+defTime*1000L
                            }
                            2 ->{
                                val orderTime =  orderDetailViewModel.order?.selectedAt
                                val timeZoneMs = TimeHelper.parseTimeMillis(orderTime.toString())
                                var defTime = 60
                                val cfg = AppConfigViewModel.store.currentConfig()
                                cfg?.systemCommon?.serviceOrder?.let {
                                    defTime = it.paymentDuration
                                }
                                expireTime = timeZoneMs+defTime*1000L
                            }
                        }
                        if (orderTtl != 0) {
                            orderDetailViewModel.navigator.navigate(
                                MainFragmentDirections.openPaymentResult(
                                    R.id.tab_viewer,
                                    2,
                                    orderDetailViewModel.order?.id!!,
                                    (offline.totalAmount + offline.commissionFeeTotalAmount).toString(),
                                    true,
                                    expireTime
                                ))
                        }
                    }

                }
                stringTag == "抢单" -> {

                    val offline =orderDetailViewModel.order?.subtype
                        ?.asServiceOrderOffline

                    // Non-offline orders are grabbed straight away. If there is no order id, a
                    // dating with an id is grabbed instead. Both calls send navArgs.orderId; the
                    // loaded ids only choose which call runs.
                    if (offline ==null){
                        orderDetailViewModel.order?.id?.also {
                            orderViewModel.grabOrder(navArgs.orderId)
                        } ?: run {
                            orderDetailViewModel.dating?.also {
                                if (it.id != null){
                                    orderViewModel.grabDating(navArgs.orderId)
                                }
                            }
                        }
                    } else{
                        // Offline orders need a non-blank urgent contact, or the per-user local
                        // flag, before grabbing.
                        if (!viewerViewModel.state.value?.viewerInfo?.urgentContacts.isNullOrBlank()) {
                            orderDetailViewModel.order?.id?.also {
                                orderViewModel.grabOrder(navArgs.orderId)
                            } ?: run {
                                orderDetailViewModel.dating?.also {
                                    if (it.id != null){
                                        orderViewModel.grabDating(navArgs.orderId)
                                    }
                                }
                            }
                        } else {
                            // The flag is stored in an MMKV instance named after the user id, so
                            // each account on the device keeps its own flag.
                            val mmkv = MMKV.mmkvWithID(UserPrefs.userId)
                            if (mmkv?.d("hasUrgentContacts", false) == true) {
                                orderDetailViewModel.order?.id?.also {
                                    orderViewModel.grabOrder(navArgs.orderId)
                                } ?: run {
                                    orderDetailViewModel.dating?.also {
                                        if (it.id != null){
                                            orderViewModel.grabDating(navArgs.orderId)
                                        }
                                    }
                                }
                            } else {
                                // The dialog listener sets the flag before it opens settings with
                                // the urgent-contact field focused. After that, later grabs skip
                                // this prompt whether or not a contact was saved.
                                childFragmentManager.showConfirmDialog(
                                    "设置紧急联系人",
                                    "危险！危险！危险再见！紧急联系人保障安全。", "去设置", "暂不设置",
                                    listener = {
                                        mmkv?.putBoolean("hasUrgentContacts", true)
                                        val direction = OrderDetailDirections.setting()
                                        direction.isUrgentContactFocus = true
                                        orderDetailViewModel.navigator.navigate(direction)
                                    }
                                )
                            }
                        }
                    }
                }
                stringTag == "接单" -> {

                    val offline =orderDetailViewModel.order?.subtype?.asServiceOrderOffline
                    // Accepting follows the same urgent-contact gate as grabbing but has no dating
                    // branch. If there is no order id, nothing happens.
                    if (offline ==null){
                        orderDetailViewModel.order?.id?.also {
                            orderViewModel.acceptOrder(navArgs.orderId)
                        }
                    } else{
                        val accMessageExist = viewerViewModel.state.value?.viewerInfo?.urgentContacts.isNullOrBlank()
                        if (!accMessageExist) {
                            orderDetailViewModel.order?.id?.also {
                                orderViewModel.acceptOrder(navArgs.orderId)
                            }
                        } else {
                            val mmkv = MMKV.mmkvWithID(UserPrefs.userId)
                            if (mmkv?.d("hasUrgentContacts", false) == true) {
                                orderDetailViewModel.order?.id?.also {
                                    orderViewModel.acceptOrder(navArgs.orderId)
                                }
                            } else {
                                childFragmentManager.showConfirmDialog(
                                    "设置紧急联系人",
                                    "危险！危险！危险再见！紧急联系人保障安全。", "去设置","暂不设置",
                                    listener = {
                                        mmkv?.putBoolean("hasUrgentContacts", true)
                                        val direction = OrderDetailDirections.setting()
                                        direction.isUrgentContactFocus = true
                                        orderDetailViewModel.navigator.navigate(direction)
                                    }
                                )
                            }
                        }
                    }
                }

                stringTag == "选择" -> {

                    // This swaps the action bar for the selection bar. The "AdapterSelect" payload
                    // lets rows rebind partially for select mode instead of doing a full rebind.
                    binding.layoutBtn.visibility = View.GONE
                    binding.layoutSelect.visibility = View.VISIBLE
                    actionsViewModel.setSelectMode(true)
                    actionsViewModel.notifyItemRangeChanged(0, actionsViewModel.itemCount, "AdapterSelect")
                    binding.tvChose.text =
                        "已选择 ${actionsViewModel.selectedCount}/${orderDetailViewModel.order?.subtype?.asServiceOrderOffline?.totalPeople ?: 1 }"
                }

                stringTag == "填写赴约码" -> {

                    val dialog = InputDialog.Factory
                        .newInstance(
                            "填写赴约码",
                            hint = "请输入赴约码",
                            defaultText = "按时赴约，即可向下单人，获取赴约码哟~",
                            wrongTips = "(漏填/不填都会影响金币到账哟)"
                        )
                        .setOnConfirmListener { _, text ->
                            orderViewModel.submitVerifyCode(navArgs.orderId, text)
                        }

                    dialog.showDialog(childFragmentManager)

                }


                // Only registrations whose user is the viewer are rated, so an order and a dating
                // each rate just the viewer's own registration(s).
                stringTag == "好评" -> {
                    orderDetailViewModel.order?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer != null) {
                                orderViewModel.rateOrderRegistration(it.id,true)
                            }
                        }
                    }
                    orderDetailViewModel.dating?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer != null) {
                                orderViewModel.rateDatingRegistration(it.id,true)
                            }
                        }
                    }
                }

                // This mirrors the positive rating with false and must use the same filter.
                stringTag == "差评" -> {
                    orderDetailViewModel.order?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer != null) {
                                orderViewModel.rateOrderRegistration(it.id,false)
                            }
                        }
                    }
                    orderDetailViewModel.dating?.run{
                        this.registrations?.forEach {
                            if (it.user.asViewer != null) {
                                orderViewModel.rateDatingRegistration(it.id,false)
                            }
                        }
                    }
                }

                stringTag == "再来一单" -> {
                    // A loaded order is copied into the create flow. Video-chat orders open the
                    // video-chat creator; all other orders open the general creator.
                    if (orderDetailViewModel.order != null) {
                        orderCreateViewModel.copyFromOrder(orderDetailViewModel.order!!)
                        if (orderDetailViewModel.order?.subtype?.asServiceOrderVideoChat != null) {
                            orderDetailViewModel.navigator.navigate(OrderDetailDirections.openVideoChatCreate())
                        } else {
                            orderDetailViewModel.navigator.navigate(OrderDetailDirections.openOrderCreate(R.id.tab_viewer))
                        }
                    } else {
                        // Repeating a dating depends on the viewer's video-auth status. Only
                        // accredited viewers with free orders left (count above 0) go on to
                        // create.
                        val status = viewer?.serviceAuth?.status
                        when(status){
                            ApprovalStatus.ACCREDITED ->{

                                if (orderViewModel.freeOrderCount>0){
                                    orderCreateViewModel.copyFromDating(orderDetailViewModel.dating)

                                    orderDetailViewModel.navigator.navigate(OrderDetailDirections.openOrderCreate(R.id.tab_viewer))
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
                                    serviceAuth.reason?.forEachIndexed { index, reviewResult ->
                                        val reasonStr = when (reviewResult){
                                            ReviewResult.PASS -> "通过"
                                            ReviewResult.VAGUE -> "视频模糊无法认证"
                                            ReviewResult.IRRELEVANT -> "与内容无关"
                                            ReviewResult.INCONFORMITY -> "与真人不一致"
                                            ReviewResult.UNQUALIFIED -> "颜值不达标"
                                            else -> "请咨询客服"
                                        }
                                        // A comma goes between reasons but not after the last one.
                                        // For example, [VAGUE, UNQUALIFIED] gives
                                        // "原因：视频模糊无法认证,颜值不达标". Navigation happens only when the
                                        // status has a label.
                                        str.append( reasonStr).append(if (index ==(serviceAuth.reason?.size?:0)-1) "" else ",")
                                    }
                                    serviceAuth.status?.label?.also {
                                        orderDetailViewModel.navigator.navigate(OrderDetailDirections.openAuthResult(0,it,str.toString()))
                                    }
                                }
                            }
                            else ->
                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "你还未通过视频认证 ",
                                    "去认证",
                                    "取消",
                                    listener = {
                                        orderDetailViewModel.navigator.navigate(OrderDetailDirections.openVideoAuth())
                                    }
                                )

                        }

                    }
                }


                stringTag == "拨号" -> {
                    val data = orderDetailViewModel.order
                    data?.subtype?.asServiceOrderVideoChat?.also { videoChat ->
                        var user: UserItem?  = null
                        orderDetailViewModel.order?.registrations?.apply {
                            this.forEach {
                                // Each selected and agreed registration overwrites user, so the
                                // last one in the list is the one called.
                                if (it.selected &&it.agree){
                                    user = it.user.fragments.userItem
                                }
                            }
                        }
                        // A null allowVideoChat counts as allowed; only an explicit false blocks
                        // the call.
                        if (user !=null &&user?.allowVideoChat !=false){//只有允许视频聊天时才能拨号
                            // The balance must cover five minutes at the video chat's coin rate.
                            // For example, a rate of 20 needs at least 100 coins. A null wealth
                            // counts as 0.
                            if ((wealth?.coin?:0)< videoChat.coin*5){

                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "当前金币余额不足以通话5分钟",
                                    "充值",
                                    "取消",
                                    listener = {
                                        orderDetailViewModel.navigator.navigate(OrderDetailDirections.openRecharge())
                                    }
                                )
                            }else{
                                PermissionHelper.request(
                                    {
                                        orderDetailViewModel.navigator.navigate(
                                            OrderDetailDirections.openVideoCall(user!!.id, videoChat.coin)
                                        )
                                    },
                                    "视频聊天需要访问你的"
                                )
                            }
                        }
                        else ToastUtils.y("对方暂时不方便接听")
                    }
                }

                stringTag == "取消" -> {
                    // The tip text is worked out from the order, the dating and the free-order
                    // count. Cancelling always sends navArgs.orderId.
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        orderViewModel.cancelTip(
                            orderDetailViewModel.order,
                            orderDetailViewModel.dating,
                            orderViewModel.freeOrderCount
                        ),
                        "再想想",
                        "坚持取消",
                        listener = {
                            orderViewModel.cancelOrder(navArgs.orderId)
                        }
                    )
                }


                stringTag == "缺席" -> {
                    // If no absent tip is provided, a default question is shown.
                    val s = orderViewModel.absentTip
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        s?:"对方缺席了吗？",
                        "确定",
                        "取消",
                        listener = {
                            orderViewModel.reportAbsent(navArgs.orderId)
                        }
                    )
                }

                stringTag == "完成" -> {

                    orderDetailViewModel.order?.apply {
                        // Finishing is only sent when a loaded order with an id exists.
                        if (id != null){
                            orderViewModel.finishOrder(
                                navArgs.orderId
                            )
                        }
                    }
                }


                stringTag == "聊天" -> {
                    var handled = false
                    //如果为我创建的订单，展示我的预约者
                    if (orderDetailViewModel.order?.creator?.asViewer !=null){
                        val user = orderDetailViewModel.order?.registrations?.get(0)?.user?.fragments?.userItem
                        if (user !=null) {
                            orderDetailViewModel.navigator.navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                this.chatType = 1
                                this.id = user.id
                                this.chatName = user.username
                            }))
                            handled = true
                        }
                    }
                    if (!handled){//为他人订单，展示创建者
                        orderDetailViewModel.order?.creator?.asUser?.also {
                            orderDetailViewModel.navigator.navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                this.chatType = 1
                                this.id = it.id
                                this.chatName = it.username
                            }))
                            handled = true
                        }
                        if (!handled) {
                            orderDetailViewModel.order?.creatorId?.also {
                                orderDetailViewModel.navigator.navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                    this.chatType = 1
                                    this.id = it
                                }))
                                handled = true
                            }
                        }
                    }

                    // The dating path is only reached when no order chat started. It uses the same
                    // own-versus-other split, with the dating's user as the creator.
                    if (!handled) {
                        var datingHandled = false
                        if (orderDetailViewModel.dating?.user?.asViewer !=null) {
                            val user = orderDetailViewModel.dating?.registrations?.get(0)?.user?.fragments?.userItem
                            if (user != null) {
                                orderDetailViewModel.navigator
                                    .navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                        this.chatType = 1
                                        this.id = user.id
                                        this.chatName = user.username
                                    }))
                                datingHandled = true
                            }
                        }
                        if (!datingHandled) {
                            orderDetailViewModel.dating?.user?.asUser?.apply {
                                orderDetailViewModel.navigator
                                    .navigate(OrderDetailDirections.openChat(ChatInfo().apply {
                                        this.chatType = 1
                                        // this@apply points at the dating user; a bare id here
                                        // would resolve to the ChatInfo being built.
                                        this.id = this@apply.id
                                        this.chatName = this@apply.username
                                    }))
                            }
                        }
                    }
                }

                stringTag == "紧急联系人" -> {

                   val user = viewerViewModel.state.value?.viewerInfo
                    if (user !=null) {
                        val phoneNumber: String? = user.urgentContacts
                        // A null contact does nothing. ACTION_DIAL only opens the dialer with the
                        // number filled in and places no call.
                        if (phoneNumber !=null){
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:" + phoneNumber)
                            startActivity(intent)
                        }
                    }
                }
                stringTag == "删除" -> {
                    // Deletion passes the whole loaded detail from the current state. Nothing
                    // opens until a detail has been loaded.
                    val data = orderDetailViewModel.state.value
                    data?.detail?.also {
                        childFragmentManager.showConfirmDialog(
                            "提示",
                            "确定删除该订单吗？",
                            "再想一想",
                            "删除",
                            listener = {
                                orderViewModel.deleteOrder(it)
                            }
                        )
                    }
                }

                stringTag == "110报警" ->{
                    val intent = Intent(Intent.ACTION_DIAL)
                    // This only pre-fills the dialer, so no call permission is needed.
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
                // Any button that finishes auto-sizing makes all six use the smallest size found,
                // so the labels stay uniform.
                button?.setFixTextSize(minSize)
            }
        }

        // Every action button shares one listener, and its label text picks the action. Changing a
        // label string without changing the matching branch makes that button do nothing.
        for (button in actionButtons) {
            button?.setFixCompleteListener(fixSizeFun)
            button?.setClickListener(clickListener)
        }


        binding.btnSure.setClickListener {
            orderDetailViewModel.order?.apply {
                // Confirmation needs exactly the required count (offline totalPeople, or 1
                // otherwise). Any other count only shows a toast.
                if (actionsViewModel.selectedCount == (this.subtype?.asServiceOrderOffline?.totalPeople ?: 1)){
                    val selectedIds = ArrayList<String>()
                    actionsViewModel.data.forEach {
                        if (it.checked == true)
                            selectedIds.add(it.orderData?.id!!)
                    }
                   orderViewModel.selectOrderRegistrations(
                        this.id,
                        selectedIds
                    ).observe(this@OrderDetailFragment){ result ->
                        val offline = result.order?.subtype?.asServiceOrderOffline
                        // After selection, an unpaid offline order that is now in progress goes
                        // straight to payment. Its deadline is selectedAt plus paymentDuration
                        // seconds (60 by default), the same rule as the pay button.
                        if (offline != null && offline.paidAt == null) {
                            if (result.order?.status == TaskState.INPROGRESS) {
                                val orderTime = TimeHelper.parseTimeMillis(result.order?.selectedAt.toString())
                                var defTime = 60
                                val cfg = AppConfigViewModel.store.currentConfig()
                                cfg?.systemCommon?.serviceOrder?.let {
                                    defTime = it.paymentDuration
                                }
                                val expireTime = orderTime + defTime * 1000L
                                orderDetailViewModel.navigator
                                    .navigate(MainFragmentDirections.openPaymentResult(
                                        R.id.tab_viewer,
                                        2,
                                        result.order?.id!!,
                                        (offline.totalAmount + offline.commissionFeeTotalAmount).toString(),
                                        true,
                                        expireTime
                                    ))
                            }
                        }
                    }
                }else{
                    ToastUtils.y("啊哦，你还没有勾选足够的约会对象哟")
                }
            }

            orderDetailViewModel.dating?.apply {
                // For a dating, the count must equal totalPeople, but only the first checked
                // registration id is sent.
                if (actionsViewModel.selectedCount == this.totalPeople ){
                    val selectedIds = ArrayList<String>()
                    actionsViewModel.data.forEach {
                        if (it.checked == true)
                            selectedIds.add(it.datingData?.id!!)
                    }
                    selectedIds.firstOrNull()?.let {
                        orderViewModel.selectDatingRegistration(
                            it
                        )
                    }
                }else{
                    ToastUtils.y("啊哦，你还没有勾选足够的约会对象哟")
                }
            }
        }
        binding.topBg.setOnLongClickListener {
            copyOrderId(it)
        }
        // Using one stored Observer instance means the state stays bound through a single observer
        // object.
        observeSafely(orderDetailViewModel.state, detailState)

        orderViewModel.actionResult.observe(this) {
            onOrderUpdate(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // The IM listener is only registered while the fragment is resumed, so new messages
        // arriving while it is paused are not passed to onNewMessage.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
    }

    override fun onResume() {
        super.onResume()
        // The detail is reloaded on every resume, so it is refreshed on return from payment, chat
        // or settings.
        orderDetailViewModel.load(navArgs.orderId)

        //添加监听器
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
    }

}
