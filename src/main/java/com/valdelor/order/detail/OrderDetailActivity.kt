/*
 * Shows one order's detail screen and keeps its action buttons and countdowns in step with the
 * order's status, the viewer's role and the server clock. The order is queried by the id taken
 * from the intent, and the orderDetailData observer stores the config, the server time and the
 * order, then redraws the header, the order info and the registration list. Each mutation stores
 * the order it returns and calls loadServerTime, and the serverTimeData observer redraws only the
 * registration list and the buttons. The adapter, btnAction and btnSure share selecting and
 * selectedCount, so selection only works after btnAction switches selection mode on. Every
 * deadline is compared with currentTime, so it has to be set before updateRegistrationList runs.
 */
package com.valdelor.order.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.api.fragment.OrderConfig
import com.valdelor.api.fragment.OrderDetail
import com.valdelor.api.fragment.UserFragment
import com.valdelor.apollo.type.Gender
import com.valdelor.api.type.OrderStatus
import com.valdelor.common.meett.widget.Chronometer
import com.valdelor.common.meett.widget.base
import com.valdelor.common.meett.widget.isCountDown
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.common.utils.loadImage
import com.valdelor.order.R
import app.main.order.databinding.ActivityOrderDetailBinding
import app.access.prompt.DialogHelper
import app.access.prompt.PermissionHelper
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.apollographql.apollo.api.Error
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Registered under a router path, and the caller passes the order id as the "idKey" extra, which
 * initEventAndData reads.
 */
@Route(path = "/order/OrderDetailActivity")
@SuppressLint("")
class OrderDetailActivity :
    BaseActivity<OrderDetailViewModel, ActivityOrderDetailBinding>(),
    View.OnClickListener {

    /**
     * Read once from the intent, and every query sends "" in place of null.
     */
    private var orderId: String? = null

    /**
     * The place found for the order's address, which updateViews and the location click reuse so
     * they don't search again.
     */
    private var poiItem: PoiItem? = null
    /**
     * The latest order snapshot, replaced by each query result and by the result of each mutation,
     * and posted to the bus on back press.
     */
    private var orderDetail: OrderDetail? = null
    /**
     * Server order settings, and when they are missing the defaults below are 600 s to register,
     * 60 s to confirm and 3600 s to auto-complete.
     */
    private var timeConfig: OrderConfig? = null

    /**
     * True while the publisher picks registrants, and while it is set onResume and the apply error
     * handler don't re-query, so the picks aren't thrown away.
     */
    private var selecting = false
    /**
     * The number of rows checked, which btnSure requires to equal peopleCount exactly.
     */
    private var selectedCount = 0

    /**
     * Rows are rebuilt from fresh RegistrationBean objects each time updateRegistrationList runs,
     * so any checks made before are lost.
     */
    private val adapter = object :
        BaseQuickAdapter<RegistrationBean, BaseViewHolder>(R.layout.order_item_registration) {
        override fun convert(holder: BaseViewHolder, item: RegistrationBean) {
            // A checked value of null counts as unchecked.
            holder.itemView.isSelected = item.checked == true
            holder.itemView.setOnClickListener {
                // Taps don't change anything unless btnAction has switched selection mode on.
                if (!selecting) return@setOnClickListener
                // Toggle the registration and keep the chosen counter in sync
                if (item.checked == true) {
                    item.checked = false
                    selectedCount--
                } else {
                    item.checked = true
                    selectedCount++
                }
                // With 2 rows checked and peopleCount 3 the text reads "2/3", and 1 is used as the
                // limit when the order isn't offline, so nothing caps the count at this point.
                binding.tvChose.text =
                    "$selectedCount/${orderDetail?.detail?.asOfflineOrder?.peopleCount ?: 1}"
                // Rebinds the row so that isSelected reflects the new checked value.
                notifyItemChanged(holder.layoutPosition)
            }
        }
    }

    /**
     * Server time in milliseconds from the last response, not a running clock, and it starts from
     * the device clock until the first response arrives.
     */
    private var currentTime = System.currentTimeMillis()

    override fun initEventAndData() {
        ActivityUtils.immersive(
            this
        )
        ActivityUtils.fitToolbar(
            this,
            binding.toolbar
        )
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Query and refresh both use this id.
        orderId = intent.getStringExtra("idKey")
        // Pull to refresh runs the same query, and the detail observer ends the refresh.
        binding.refreshLayout.setOnRefreshListener { mViewModel.getOrderDetail(orderId ?: "") }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.btnService.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvName.setOnClickListener(this)
        binding.tvOrderLocation.setOnClickListener(this)
        binding.btnAction.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnSure.setOnClickListener(this)

        // The loading view stays until the first detail or server time response hides it.
        showLoading()

        // The config and the server time are stored before the redraw because the countdowns and
        // deadlines in updateRegistrationList read both of them.
        mViewModel.orderDetailData.observe(this) { r ->

            hideLoading()
            binding.refreshLayout.finishRefresh()
            timeConfig = r.system.setting.fragments.orderConfig
            currentTime = ContentUtils.parseTime(r.system.now.toString())

            // An empty node list leaves the earlier order and views as they were, although loading
            // and refresh still end.
            if (!r.viewer.orders.nodes.isNullOrEmpty()) {
                orderDetail = r.viewer.orders.nodes.first().fragments.orderDetail

                updateViews()
                updateRegistrationList()
            }
        }
        // Arrives after each loadServerTime call that follows a mutation, and it refreshes the
        // time, the list and the buttons but not the header or the order info.
        mViewModel.serverTimeData.observe(this) { r ->
            hideLoading()

            currentTime = ContentUtils.parseTime(r.system.now.toString())
            updateRegistrationList()
        }
    }

    override fun onBackPressed() {
        // Tells listeners of "orderStatusChange" the last known order state before leaving, and
        // posts nothing if the order never loaded.
        orderDetail?.let { BusUtils.post("orderStatusChange", it) }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btnService -> {
                // Opens a chat with a fixed customer service id.
                AppPrefs.startChat("custom:customer-service", "")
            }
            R.id.ivAvatar, R.id.tvName -> {
                // The run block's value is Unit even when the service check skips the profile, so
                // openService runs only when the order or a user creator is absent.
                orderDetail?.creator?.asUser?.run {
                    if (orderDetail?.isService != true) {
                        AppPrefs.openUserProfile(id, avatar?.url)
                    }
                } ?: AppPrefs.openService()
            }
            R.id.tvOrderLocation -> {
                // Uses the cached place when there is one, otherwise searches by address, caches
                // the result and then opens the map with the title and snippet joined by ",,".
                val poi = poiItem
                if (poi != null) {
                    AppPrefs.openMap(
                        poi.latLonPoint.latitude,
                        poi.latLonPoint.longitude, "${poi.title},,${poi.snippet}"
                    )
                } else {
                    DistrictLoader.searchPoi(
                        this,
                        orderDetail?.detail?.asOfflineOrder?.address ?: ""
                    ) {
                        poiItem = it
                        AppPrefs.openMap(
                            it.latLonPoint.latitude,
                            it.latLonPoint.longitude, "${it.title},,${it.snippet}"
                        )
                    }
                }
            }
            R.id.btnAction -> {
                // Picks a branch by the label that updateRegistrationList last set through
                // showActionButton or showSingleActionButton.
                when ((v as TextView).text) {
                    "" -> {
                        orderDetail?.detail?.asOfflineOrder?.run {
                            // Pays only while the offline order is unpaid, charging reward plus
                            // fee.
                            if (paidTime == null) {
                                AppPrefs.pay(2, orderDetail?.id!!, reward + fee, false)
                            }
                        }
                    }
                    "" -> {
                        mViewModel.myViewerQuery().observe(this) {
                            showDialog()
                        }
                    }
                    "" -> {
                        showLoading()
                        // Errors show a toast and re-query unless selection is under way, and
                        // success stores the returned order and fetches server time so the buttons
                        // are redrawn.
                        orderDetail?.id?.let { id ->
                            val errorData = MutableLiveData<Error>()
                            errorData.observe(this) {
                                ToastUtils.showShort(it?.message)
                                if (!selecting) {
                                    mViewModel.getOrderDetail(orderId ?: "")
                                }
                            }
                            mViewModel.applyOrder(id, errorData).observe(this) { r ->
                                orderDetail = r.applyOrder.fragments.orderDetail
                                mViewModel.loadServerTime()
                            }
                        }
                    }
                    "" -> {
                        // Swaps the button bar for the selection bar and rebinds every row with
                        // the "AdapterSelect" payload.
                        binding.layoutBtnAction.visibility = View.GONE
                        binding.layoutSelect.visibility = View.VISIBLE
                        selecting = true
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, "AdapterSelect")
                        binding.tvChose.text =
                            "${selectedCount}/${orderDetail?.detail?.asOfflineOrder?.peopleCount ?: 1}"
                    }
                    "" -> {
                        // The publisher chats with the first registrant, everyone else with the publisher
                        val chatted = (if (orderDetail?.creator?.asViewer != null) {
                            // The publisher's branch yields null when there is no registrant user,
                            // which makes the chain fall through to the user creator.
                            orderDetail?.registrations?.get(0)?.user?.fragments?.userFragment?.let {
                                AppPrefs.startChat(it.id, it.nickname)
                            }
                        } else null) ?: orderDetail?.creator?.asUser?.let {
                            AppPrefs.startChat(it.id, it.nickname)
                        }
                        // When the chain above produced null, it falls back to a chat opened by
                        // the order's userId.
                        if (chatted == null) {
                            orderDetail?.userId?.let {
                                AppPrefs.startChat(it)
                            }
                        }
                    }
                    "" -> {
                        showLoading()
                        // Finishes the order, then stores the result and refreshes server time.
                        orderDetail?.id?.run {
                            mViewModel.finishOrder(this)
                                .observe(this@OrderDetailActivity) { r ->
                                    orderDetail = r.finishOrder.fragments.orderDetail
                                    mViewModel.loadServerTime()
                                }
                        }
                    }
                    "" -> {
                        showLoading()
                        // Accepts each registration that belongs to the viewer, and each reply
                        // stores the order it returns.
                        orderDetail?.registrations?.forEach {
                            if (it.user.asViewer != null)
                                mViewModel.replyInvitation(it.id, true)
                                    .observe(this@OrderDetailActivity) { r ->
                                        hideLoading()
                                        ToastUtils.showShort("")
                                        orderDetail = r.replyInvitation.order.fragments.orderDetail
                                        mViewModel.loadServerTime()
                                    }
                        }
                    }
                    "" -> {
                        // Opens a report carrying both the order number and its id.
                        AppPrefs.openReport(orderNo = orderDetail?.orderNo, orderId = orderDetail?.id)
                    }
                    "" -> {
                        // Only call orders can place a video call from here.
                        if (orderDetail?.detail?.asCallOrder != null) {
                            var user: UserFragment? = null
                            // When more than one registration is both selected and confirmed, the
                            // last of them wins.
                            orderDetail?.registrations?.forEach {
                                if (it.isSelected && it.isConfirmed) {
                                    user = it.user.fragments.userFragment
                                }
                            }
                            // A null user or a null callEnabled also passes this check, and only
                            // an explicit false blocks the call.
                            if (user?.callEnabled != false) {
                                // The price per minute defaults to 40 and a missing balance counts
                                // as 0, so a balance of 30 against 40 shows the dialog while 40
                                // against 40 goes ahead.
                                val price = user?.callSetting?.pricePerMinute ?: 40
                                val balance =
                                    mViewModel.orderDetailData.value?.wallet?.balance?.amount ?: 0
                                if (balance < price) {
                                    val dialog = DialogHelper.newInstance(
                                        DialogHelper.Config(
                                            "", "你的余额不足通话1分钟", "", ""
                                        )
                                    )
                                    dialog.setOnResultListener { }
                                    dialog.show(supportFragmentManager)
                                } else {
                                    PermissionHelper.requestCameraAndMic({
                                        AppPrefs.startVideoCall(this, user, price)
                                    }, "视频通话需要访问你的")
                                }
                            } else {
                                ToastUtils.showShort("对方暂时不方便接听！")
                            }
                        }
                    }
                }
            }
            R.id.btnCancel -> {
                // For this label a dialog asks first, cancellation runs only when the listener
                // gets false, and the return skips the reject loop below.
                if ((v as TextView).text == "") {
                    val dialog = DialogHelper.newInstance(
                        DialogHelper.Config(
                            "",
                            mViewModel.cancelTip(orderDetail),
                            "",
                            ""
                        )
                    )
                    dialog.setOnResultListener {
                        if (!it) {
                            showLoading()
                            loadOrderDetail()
                        }
                    }
                    dialog.show(supportFragmentManager)
                    return
                }
                showLoading()
                // Any other label rejects each of the viewer's own registrations and stores the
                // order each reply returns.
                orderDetail?.registrations?.forEach {
                    if (it.user.asViewer != null)
                        mViewModel.replyInvitation(it.id, false)
                            .observe(this@OrderDetailActivity) { r ->
                                hideLoading()
                                ToastUtils.showShort("")
                                orderDetail = r.replyInvitation.order.fragments.orderDetail
                                mViewModel.loadServerTime()
                            }
                }
            }
            R.id.btnSure -> {
                // The count must match exactly, so with peopleCount 2 and one row checked only the
                // toast appears.
                if (selectedCount == (orderDetail?.detail?.asOfflineOrder?.peopleCount ?: 1)) {
                    val registrationIds = ArrayList<String>()
                    // Collects the ids of the checked rows in adapter order.
                    for (bean in adapter.data) {
                        if (bean.checked == true) {
                            registrationIds.add(bean.data.id)
                            bean.data.user.fragments.userFragment
                        }
                    }

                    orderDetail?.id?.run {
                        showLoading()
                        // On success this leaves selection mode and restores the button bar, then
                        // opens payment if the offline order is still unpaid.
                        mViewModel.confirmInvitation(this, registrationIds)
                            .observe(this@OrderDetailActivity) {
                                hideLoading()
                                orderDetail = it.selectRegistrations.fragments.orderDetail
                                mViewModel.loadServerTime()
                                selecting = false
                                binding.layoutSelect.visibility = View.GONE
                                binding.layoutBtnAction.visibility = View.VISIBLE
                                orderDetail?.detail?.asOfflineOrder?.let { order ->
                                    if (order.paidTime == null) {
                                        AppPrefs.pay(
                                            2,
                                            orderDetail?.id!!, order.reward + order.fee,
                                            false
                                        )
                                    }
                                }
                            }
                    }
                } else {
                    ToastUtils.showShort("人数未选够！")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while selecting, because a refresh rebuilds the rows and would drop the current
        // checks.
        if (!selecting)
            mViewModel.getOrderDetail(orderId ?: "")
    }

    private fun loadOrderDetail() {
        // A viewer who isn't the creator cancels their registration and a creator cancels the
        // whole order, and both then refresh server time.
        orderDetail?.id?.run {
            when (orderDetail?.creator?.asViewer) {

                null -> {
                    mViewModel.cancelRegistration(this).observe(this@OrderDetailActivity) { r ->

                        orderDetail = r.cancelRegistration.fragments.orderDetail
                        mViewModel.loadServerTime()
                    }
                }
                else -> {
                    mViewModel.cancelOwnOrder(this).observe(this@OrderDetailActivity) { r ->

                        orderDetail = r.cancelOrder.fragments.orderDetail
                        mViewModel.loadServerTime()
                    }
                }
            }
        }
    }

    private fun updateViews() {

        // True only for a viewer creator, or for a service order whose userId is the current user,
        // and it decides which total is shown below.
        var matched = when (orderDetail?.isService) {

            true -> {
                binding.ivAvatar.loadImage(R.drawable.order_ic_service)
                binding.tvName.text = ""
                binding.sexLayout.tvSex.visibility = View.GONE
                // Service orders show a fixed avatar and hide the sex badge.
                orderDetail?.userId == OrderStatusText.userId()
            }

            else -> {
                when {
                    orderDetail?.creator?.asUser != null -> {
                        bindUserInfo(
                            orderDetail?.creator?.asUser?.nickname,
                            orderDetail?.creator?.asUser?.avatar?.url,
                            orderDetail?.creator?.asUser?.birthday?.toString(),
                            orderDetail?.creator?.asUser?.gender
                        )
                        false
                    }
                    // A viewer creator means the current user published the order.
                    orderDetail?.creator?.asViewer != null -> {
                        bindUserInfo(
                            orderDetail?.creator?.asViewer?.nickname,
                            orderDetail?.creator?.asViewer?.avatar?.url,
                            orderDetail?.creator?.asViewer?.birthday?.toString(),
                            orderDetail?.creator?.asViewer?.gender
                        )
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }

        binding.toolbar.title = orderDetail?.category?.fragments?.categoryFragment?.name

        // Shows the location from the cached place, or searches once and caches what it finds.
        orderDetail?.detail?.asOfflineOrder?.run {

            val poi = poiItem
            if (poi != null) {
                showPoiInfo(poi)
            } else {
                DistrictLoader.searchPoi(
                    this@OrderDetailActivity, address
                ) {
                    poiItem = it
                    showPoiInfo(it)
                }
            }

            val startMillis = ContentUtils.parseTime(startTime.toString())
            val endMillis = ContentUtils.parseTime(endTime.toString())

            // Whole hours between start and end
            val hours = ((endMillis - startMillis) / 3600000L).toFloat()
            binding.tvOrderTime.text = "${ContentUtils.formatTimeRange(startMillis, endMillis, hours)}"
            binding.tvOrderPNumber.text = "${peopleCount}"
            binding.tvOrderPrice.text = "${price.toInt()}"
            // Matched viewers see reward plus fee, and everyone else sees unitPrice times hours.
            binding.tvOrderAllPrice.text = if (matched) {
                String.format("", reward + fee)
            } else {
                String.format("", unitPrice * hours)
            }
        }

        // Call orders have no time, headcount or place, so those views are hidden.
        orderDetail?.detail?.asCallOrder?.run {
            binding.tvOrderPrice.text = "${price}"
            binding.tvOrderTime.visibility = View.GONE
            binding.tvOrderPNumber.visibility = View.GONE
            binding.tvOrderLocation.visibility = View.GONE
            binding.tvOrderAllPrice.text = "时间：1分钟起聊"
        }
    }

    private fun showPoiInfo(poiItem: PoiItem) {

        // Appends the place title in blue, and the cover image is taken from the first photo when
        // there is one.
        SpanUtils.with(binding.tvOrderLocation).apply {
            append("")
            append(poiItem.title)
            setForegroundColor(Color.parseColor("#5AB6F0"))
            create()
        }

        if (poiItem.photos.isNotEmpty()) {
            binding.ivCover.loadImage(poiItem.photos[0].url)

        }

    }

    /**
     * Shows the action button with the given label and the cancel button next to it.
     */
    private fun showActionButton(msg: String) {
        binding.btnAction.visibility = View.VISIBLE
        binding.btnAction.text = msg
        binding.btnCancel.visibility = View.VISIBLE
    }

    /**
     * Shows the action button with the given label and hides the cancel button.
     */
    private fun showSingleActionButton(msg: String) {
        binding.btnAction.visibility = View.VISIBLE
        binding.btnAction.text = msg
        binding.btnCancel.visibility = View.GONE
    }

    /**
     * Hides the action button and leaves only the cancel button.
     */
    private fun showCancelOnly() {
        binding.btnAction.visibility = View.GONE
        binding.btnCancel.visibility = View.VISIBLE
    }

    private fun showDialog() {
        val dialog = DialogHelper.newInstance(
            DialogHelper.Config(
                "", "", "", ""
            )
        )
        dialog.setOnResultListener { }
        dialog.show(supportFragmentManager)

    }

    /**
     * Rebuilds the list and picks the title, countdown and buttons from the status, whether the
     * viewer published the order, and currentTime.
     */
    private fun updateRegistrationList() {
        // Resets to the button bar, and the branches below hide it again where needed.
        binding.layoutBtnAction.visibility = View.VISIBLE
        binding.layoutSelect.visibility = View.GONE

        var userJoined = false
        var joined = false

        val list = mutableListOf<RegistrationBean>()
        // userJoined becomes true if any registration is the viewer's, and joined takes isSelected
        // from the last such registration.
        orderDetail?.registrations?.forEach {
            if (it.user.asViewer != null) {
                userJoined = true
                joined = it.isSelected
            }
            // While awaiting registration every entry is listed, and in other statuses only the
            // entries that are both selected and confirmed.
            when (orderDetail?.status) {
                OrderStatus.AWAITREGISTRATION -> {
                    list.add(RegistrationBean(it))
                }
                else -> {
                    if (it.isSelected && it.isConfirmed) {
                        list.add(RegistrationBean(it))
                    }
                }
            }
        }

        val publisher = (orderDetail?.creator?.asViewer != null)

        // A cancelled order with no confirmed picks lists all its registrations instead.
        if (orderDetail?.status == OrderStatus.CANCELLED && list.isEmpty()) {
            orderDetail?.registrations?.forEach {
                list.add(RegistrationBean(it))
            }
        }
        binding.topLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        adapter.setList(list)

        if (list.isEmpty()) {
            // showEmptyHint does nothing for viewers who didn't publish the order.
            showEmptyHint(publisher)
        }

        val bean = when (list.isEmpty()) {
            true -> null
            else -> list[0]
        }

        when (orderDetail?.status) {
            OrderStatus.AWAITREGISTRATION -> {

                binding.tvTitle.text = ""

                // An order created at T with no config closes at T + 600000 ms.
                val createdTime = ContentUtils.parseTime(orderDetail?.createdAt.toString())
                // Registration closes a configured number of seconds after the order was created
                val deadline = createdTime + (timeConfig?.registrationSeconds ?: 600) * 1000L
                // After the deadline the buttons are hidden, and the return skips the call order
                // branch as well.
                if (currentTime > deadline) {
                    binding.chronometer.stop()
                    binding.chronometer.text = ""
                    hideActionLayout()

                    return
                }

                // An order that is unpaid and not prepaid also has a confirm window measured from
                // creation, 60 s by default, so at T + 61 s it has expired.
                orderDetail?.detail?.asOfflineOrder?.let { order ->
                    if (order.paidTime == null && !order.isPrepaid) {
                        val confirmDeadline =
                            createdTime + (timeConfig?.confirmSeconds ?: 60) * 1000L
                        if (currentTime >= confirmDeadline) {
                            binding.chronometer.stop()
                            binding.chronometer.text = ""
                            hideActionLayout()
                            // When the window has expired the publisher's order is cancelled right
                            // away, and other viewers only lose their buttons.
                            if (publisher) {
                                loadOrderDetail()
                            }
                        } else {
                            // When this countdown ends, the publisher's order is cancelled.
                            startCountdown(confirmDeadline, "", "") {
                                if (publisher)
                                    loadOrderDetail()
                            }
                            if (publisher) {
                                showActionButton("")
                            } else {
                                hideActionLayout()
                            }
                        }
                    } else {
                        // The first row is picked but not yet confirmed, so the publisher can only
                        // cancel, and the picked viewer gets both buttons.
                        if (bean != null && !bean.data.isConfirmed && bean.data.isSelected) {

                            binding.tvTitle.text = ""
                            when (publisher) {
                                true -> showCancelOnly()
                                else -> {
                                    if (bean.data.user.asViewer != null) {
                                        showActionButton("")
                                    } else {
                                        hideActionLayout()
                                    }
                                }
                            }
                            startCountdown(deadline, "", "")
                        } else {
                            when (publisher) {
                                true -> {

                                    val size = orderDetail?.registrations?.size ?: 0
                                    // With peopleCount 3 and 2 registrations the publisher can
                                    // only cancel, and once 3 have registered the action button
                                    // appears as well.
                                    if (size < order.peopleCount) {
                                        showCancelOnly()
                                        startCountdown(deadline, "", "")
                                    } else {
                                        showActionButton("")
                                        startCountdown(deadline, "", "")
                                    }

                                }
                                else -> {

                                    // Registrants get no countdown, only cancel if they have
                                    // already joined, or a single action if they haven't.
                                    binding.chronometer.stop()

                                    when (userJoined) {
                                        true -> {
                                            showCancelOnly()
                                            binding.chronometer.text = ""
                                        }
                                        else -> {
                                            showSingleActionButton("")

                                            binding.chronometer.text = ""

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Call orders use the same registration deadline, and the publisher gets the
                // action button once anyone has registered.
                if (orderDetail?.detail?.asCallOrder != null) {
                    binding.tvTitle.text = ""

                    when (publisher) {

                        true -> {
                            if (orderDetail?.registrations.isNullOrEmpty()) {
                                showCancelOnly()
                                startCountdown(deadline, "", "")
                            } else {
                                startCountdown(deadline, "", "")
                                showActionButton("")
                            }
                        }
                        else -> {
                            binding.chronometer.stop()
                            when (userJoined) {
                                true -> {
                                    showCancelOnly()
                                    binding.chronometer.text = ""
                                }
                                else -> {
                                    showSingleActionButton("")

                                    binding.chronometer.text = ""

                                }
                            }
                        }
                    }
                }
                return
            }

            OrderStatus.AWAITJOINTCOURT -> {
                binding.tvTitle.text = ""

                binding.chronometer.stop()
                binding.chronometer.text = ""

                // Viewers who neither published the order nor were picked get no buttons.
                if (!publisher && !joined) {
                    hideActionLayout()
                    return
                }

                orderDetail?.detail?.asOfflineOrder?.let { order ->
                    if (order.paidTime == null) {
                        // This confirm window runs from updatedAt rather than from createdAt.
                        val updatedTime = ContentUtils.parseTime(orderDetail?.updatedAt.toString())
                        val confirmDeadline =
                            updatedTime + (timeConfig?.confirmSeconds ?: 60) * 1000L
                        // Once it has expired the order is cancelled for whichever side is viewing
                        // it.
                        if (currentTime >= confirmDeadline) {
                            hideActionLayout()
                            loadOrderDetail()
                        } else if (publisher) {
                            startCountdown(confirmDeadline, "", "") {
                                loadOrderDetail()
                            }
                            showActionButton("")
                        } else {
                            binding.chronometer.stop()
                            binding.chronometer.text = ""
                            showCancelOnly()
                        }
                    } else {
                        // A paid order is in one of three phases: before it starts, while it runs,
                        // or after it ends.
                        val startTime = ContentUtils.parseTime(order.startTime.toString())
                        val endTime = ContentUtils.parseTime(order.endTime.toString())
                        if (currentTime >= startTime) {
                            if (currentTime >= endTime) {
                                // The order finishes by itself a configured time after it ends
                                val finishTime =
                                    endTime + (timeConfig?.autoCompleteSeconds ?: 3600) * 1000L
                                if (currentTime >= finishTime) {
                                    // Fires btnAction's handler, which picks its branch by the
                                    // button's current label.
                                    binding.btnAction.performClick()
                                } else {
                                    startCountdown(finishTime, "自动完成倒计时", "") {
                                        binding.btnAction.performClick()
                                    }
                                }
                                showSingleActionButton("")
                            } else {
                                showSingleActionButton(if (publisher) "" else "")
                                startCountdown(endTime, "", "")
                            }
                        } else {
                            // Before the start, the registrant gets both buttons and the publisher
                            // can only cancel, with a countdown to the start.
                            if (!publisher) {
                                showActionButton("")
                            } else {
                                showCancelOnly()
                            }
                            startCountdown(startTime, "", "")
                        }
                    }
                }

                orderDetail?.detail?.asCallOrder?.let {
                    // Only the publisher of a call that hasn't ended gets buttons.
                    if (publisher && it.endedAt == null) {
                        showActionButton("")
                    } else {
                        hideActionLayout()
                    }
                }
                return
            }

            OrderStatus.COMPLETED -> {
                binding.tvTitle.text = ""

                binding.chronometer.stop()
                binding.chronometer.text = ""

                // Outsiders and the publisher get no buttons once the order is complete.
                if (!publisher && !joined) {
                    hideActionLayout()
                    return
                }

                if (publisher) {
                    hideActionLayout()
                    return
                }

                hideActionLayout()

                orderDetail?.registrations?.forEach {

                    // A viewer registration without completedAt brings back the bar with both
                    // buttons and a relabelled cancel.
                    if (it.user.asViewer != null && it.completedAt == null) {

                        binding.layoutBtnAction.visibility = View.VISIBLE
                        showActionButton("")

                        binding.btnCancel.text = ""
                    }
                }
                return
            }

            OrderStatus.CANCELLED -> {

                // The title depends on whether the first row had been picked.
                val text = if (bean?.data?.isSelected == true) "" else ""
                binding.tvTitle.text = text

                when (publisher) {
                    true -> {
                        when {
                            // The publisher gets a single action only when no one was picked.
                            bean?.data?.isSelected == true -> hideActionLayout()
                            else -> showSingleActionButton("")
                        }
                    }
                    else -> {
                        hideActionLayout()
                    }
                }

                binding.chronometer.stop()
                binding.chronometer.text = ""
                return
            }

            else -> {}
        }

        // Only statuses that none of the branches above handled reach this point, and both bars
        // are hidden.
        binding.layoutBtnAction.visibility = View.GONE
        binding.layoutSelect.visibility = View.GONE
    }

    private fun hideActionLayout() {
        binding.layoutBtnAction.visibility = View.GONE
    }

    /**
     * Counts down to a server time deadline and, when it arrives, shows endText and runs action,
     * whose default re-queries after 5 s and hides the buttons.
     */
    private fun startCountdown(
        milliseconds: Long,
        endText: String,
        suffix: String,
        action: () -> Unit = {
            binding.chronometer.postDelayed({
                mViewModel.getOrderDetail(orderId ?: "")
            }, 5000L)
            hideActionLayout()
        }
    ) {
        binding.chronometer.stop()
        binding.chronometer.isCountDown = true
        // The remaining time is measured from currentTime, so a deadline 90000 ms past the last
        // server time gives a base of now + 90000 on the elapsed clock.
        binding.chronometer.base =
            (SystemClock.elapsedRealtime()) + (milliseconds - currentTime)
        // Each tick either ends the countdown, once the base has passed, or adds the suffix to the
        // text.
        binding.chronometer.setOnChronometerTickListener { chronometer ->
            if (chronometer.base <= SystemClock.elapsedRealtime()) {
                chronometer.stop()
                chronometer.text = endText
                action()
            } else {
                chronometer.text = chronometer.text.toString() + " $suffix"
            }
        }
        binding.chronometer.start()
    }

    private fun bindUserInfo(
        nickname: String?, avatar: String?, birthday: String?, gender: Gender?
    ) {
        binding.ivAvatar.loadImage(avatar)
        binding.tvName.text = nickname
        // The age is derived from the birthday, and the badge is selected only for FEMALE, so null
        // and other values leave it unselected.
        binding.sexLayout.tvSex.text = ContentUtils.getAge(birthday)
        binding.sexLayout.tvSex.isSelected = when (gender) {
            Gender.FEMALE -> true
            else -> false
        }

    }

    /**
     * Only the publisher sees a countdown or a hint in the empty view.
     */
    private fun showEmptyHint(entered: Boolean) {
        if (!entered)
            return

        val createdTime = ContentUtils.parseTime(orderDetail?.createdAt.toString())
        // Whole seconds left before the registration deadline, which is negative once it has
        // passed.
        val secondsLeft =
            ((createdTime + (timeConfig?.registrationSeconds ?: 600) * 1000L - currentTime) / 1000L).toInt()

        // The empty view is inflated only once and reused on later calls.
        if (adapter.emptyLayout == null) {

            adapter.setEmptyView(R.layout.order_empty_registration)
        }

        if (secondsLeft > 0) {
            val status = orderDetail?.status

            if (status == OrderStatus.AWAITREGISTRATION) {

                adapter.emptyLayout?.run {

                    findViewById<View>(R.id.emptyHint).visibility = View.GONE
                    val chronometer = findViewById<Chronometer>(R.id.emptyHint_time)
                    chronometer.visibility = View.VISIBLE
                    chronometer.stop()
                    // Counts down within the current five-minute window
                    chronometer.base = SystemClock.elapsedRealtime() + secondsLeft % 300 * 1000L
                    chronometer.isCountDown = true
                    chronometer.setOnChronometerTickListener {
                        if (it.base <= SystemClock.elapsedRealtime()) {
                            chronometer.stop()
                            mViewModel.getOrderDetail(orderId ?: "")
                        }
                    }
                    chronometer.start()
                }

                return
            }

        }
        // Once the time has run out, or in any status other than awaiting registration, the empty
        // view shows the static text.
        adapter.emptyLayout?.run {
            findViewById<View>(R.id.emptyHint_time).visibility = View.GONE
            findViewById<TextView>(R.id.emptyHint).run {
                visibility = View.VISIBLE
                text = "此订单无人报名\n" + "尝试提高打赏金额可获得更多人的关注"
            }
        }
    }

    /**
     * A registration row together with its pick state, where null means not picked, and as a data
     * class its equality also compares checked.
     */
    data class RegistrationBean(
        val data: OrderDetail.Registration, var checked: Boolean? = null
    )

}
