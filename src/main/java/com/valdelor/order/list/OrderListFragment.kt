/*
 * Shows a paged list of orders for one status and decides, per row, which user, address, price,
 * countdown and action buttons to show. The fragment reads the status from its arguments, wires
 * pull-to-refresh and load-more to the view model, and feeds each response into the adapter
 * through refreshList. Each response also updates customer, which supplies timeout settings, and
 * lastRefreshTime, which holds server time. The inner adapter binds rows in convert, and
 * bindStatus compares lastRefreshTime against deadlines built from creation, start and end times
 * to pick buttons and start countdowns. Click listeners, countdown callbacks and request observers
 * call back into dispatchOrderAction, rateOrChangeStatus and the refresh helpers, while
 * loadOrderDetail swaps in one changed order without reloading the list.
 */
package com.valdelor.order.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrario.base.dialog.ConfirmDialog
import app.access.prompt.ResourceProvider as AppResources
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.TaskState as OrderStatus
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.ImageLoader
import com.valdelor.common.utils.ContentUtils as Utils
import com.valdelor.common.utils.statusText
import com.valdelor.order.R
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.common.meett.widget.Chronometer
import com.valdelor.common.meett.widget.base
import com.valdelor.common.meett.widget.isCountDown
import com.valdelor.common.meett.widget.onChronometerTickListener
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.api.fragment.Customer
import com.app.api.fragment.OrderDetail
import com.app.base.util.DateConversUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralrario.base.mvvm.fragment.BaseVmFragment as BaseFragment
import com.valdelor.order.databinding.OrderFragmentListBinding
import java.util.ArrayList

class OrderListFragment :
    BaseFragment<OrderListViewModel, OrderFragmentListBinding>() {


    /**
     * The two item types match OrderBean.itemType, which yields 1 (banner layout) when the order's
     * review result is null and 0 (list layout) otherwise.
     */
    companion object {

        const val TYPE_ORDER_LIST = 0
        const val TYPE_SHOW_BANNER = 1

        /**
         * Stores the status filter under argKey(); initEventAndData reads it back with the same
         * key, so both sides must keep using argKey().
         */
        fun newInstance(status: Int): OrderListFragment {
            return OrderListFragment().apply {
                arguments = Bundle().apply {
                    putInt(argKey(), status)
                }
            }
        }
    }

    /**
     * Set from each list response; its waitTimeout, payTimeout and chatTimeout values drive the
     * deadlines in bindStatus, which falls back to 600, 60 and 3600 seconds while it is null.
     */
    internal var customer: Customer? = null
    /**
     * Status filter sent with every refresh and load-more request; stays 0 when no arguments were
     * given.
     */
    private var status: Int = 0
    internal val adapter = OrderListAdapter()
    /**
     * Sent unchanged with every request; it starts at 1 and can be replaced by the host intent's
     * "idKey" extra.
     */
    private var page = 1
    /**
     * Server time of the latest response in milliseconds; it starts as device time only until the
     * first response arrives. Every deadline check and countdown in bindStatus measures against
     * this value, not the device clock.
     */
    internal var lastRefreshTime: Long = System.currentTimeMillis()

    // Gives the list's helper classes access to the protected base members
    internal fun viewModel(): OrderListViewModel = mViewModel

    /**
     * Exposes the base class's activity to the click listeners and callbacks that get the adapter.
     */
    internal fun hostActivity() = mActivity

    internal val viewModel get() = mViewModel

    /**
     * Wiring must be complete before autoRefresh at the end, because the refresh listener issues
     * the first request and the observers consume its result.
     */
    override fun initEventAndData() {
        val extras = arguments
        if (extras != null) {
            status = extras.getInt(argKey())
        }
        // Keeps the current page when there is no activity or no "idKey" extra.
        page = mActivity?.intent?.getIntExtra("idKey", page) ?: page
        binding.refreshLayout.setOnRefreshListener { mViewModel.refreshOrders(page, status) }
        // Load-more pages by cursor, passing the id of the last loaded order; with an empty list
        // there is no cursor, so loading is ended and marked as having no more data.
        binding.refreshLayout.setOnLoadMoreListener {
            if (adapter.data.isEmpty()) {
                it.setNoMoreData(true);it.finishLoadMore(1000)
            } else mViewModel.loadMoreOrders(page, status, adapter.data.last().data.id)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter
        // Refresh and load-more use separate LiveData streams but are handled identically;
        // refreshList tells them apart by the layout's loading state.
        mViewModel.orderList().observe(this, Observer {
            customer = it.meta.account.fragments.customer
            // The response's meta time is converted to epoch milliseconds so that later deadline
            // comparisons use the server's clock.
            lastRefreshTime =
                it.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
            // Each order becomes an OrderBean with no POI yet; the POI is resolved later when the
            // row is bound.
            refreshList(it.result.orders.items.map { order -> OrderBean(order.fragments.orderDetail) } as ArrayList<OrderBean>)
        })
        mViewModel.orderListMore().observe(this, Observer {
            customer = it.meta.account.fragments.customer
            lastRefreshTime =
                it.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
            refreshList(it.result.orders.items.map { order -> OrderBean(order.fragments.orderDetail) } as ArrayList<OrderBean>)
        })
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Appends the page while a load-more is in progress and replaces the whole list otherwise. An
     * empty result marks the end of data, so for example a load-more returning zero orders stops
     * further load-more calls until the next refresh.
     */
    private fun refreshList(list: ArrayList<OrderBean>) {
        if (binding.refreshLayout.isLoading) {
            adapter.addData(list)
        } else {
            adapter.setList(list)
            // The empty view is installed only once, on the first empty replacement, so later
            // empty results reuse the same layout and hint text.
            if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                adapter.setEmptyView(R.layout.default_empty)
                adapter.emptyLayout?.let {
                    it.findViewById<TextView>(R.id.emptyHint).text = "暂无相关内容"
                }
            }
        }
        binding.refreshLayout.setNoMoreData(list.isEmpty())
        // Ends whichever of the header or footer animations is running, so both refresh paths
        // finish here.
        binding.refreshLayout.closeHeaderOrFooter()
    }


    /**
     * A null detail, or an id absent from the list, triggers a full refresh. A matching row is
     * replaced only after fresh server time arrives, so its status is rebound against a current
     * lastRefreshTime.
     */
    fun loadOrderDetail(detail: OrderDetail?) {
        if (detail == null) {
            mViewModel.refreshOrders(page, status)
            return
        }
        var exist = false
        // Every row with a matching id registers its own serverTime observer, so duplicate ids
        // each get updated.
        adapter.data.forEachIndexed { index, bean ->
            if (bean.data.id == detail.id) {
                mViewModel.serverTime()
                    .observe(this, Observer {
                        lastRefreshTime =
                            it.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
                        // Only data is replaced; itemType was fixed when the bean was built, so
                        // the row keeps its layout even if the new review result differs.
                        adapter.data[index].data = detail
                        // The payload makes the adapter's payload overload rebind just the status
                        // area instead of the whole row.
                        adapter.notifyItemChanged(index, "upOrderStatus")
                    })
                exist = true
            }
        }
        if (!exist) {
            mViewModel.refreshOrders(page, status)
        }
    }


    /**
     * Non-null host activity for DistrictLoader; the !! throws when the fragment is not attached.
     */
    private val mHostActivity get() = activity!!



    /**
     * Row adapter that maps each OrderBean onto one of two layouts and delegates clicks, countdown
     * expiry and network results to helper classes that hold this adapter.
     */
    inner class OrderListAdapter : BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder>() {
        val fragment get() = this@OrderListFragment

        init {
            addItemType(TYPE_ORDER_LIST, R.layout.item_order_list)
            addItemType(TYPE_SHOW_BANNER, R.layout.item_show_banner)
            // Only these child views report item-child clicks; the automatic completion in
            // bindStatus relies on button_secondary being registered here.
            addChildClickViewIds(R.id.header, R.id.title, R.id.address, R.id.button_secondary, R.id.button)
            setOnItemChildClickListener(OrderItemChildClickListener(this))
            setOnItemClickListener(OrderItemClickListener(this))
        }

        /**
         * Binds the full row: party header, pickup name, address and cover, time, people count,
         * tip, price text, then the status section.
         */
        override fun convert(holder: BaseViewHolder, item: OrderBean) {
            // isRaw picks the price text. It is true for a receiver-side order, false when a
            // customer is present or neither party exists, and for anonymous orders it depends on
            // whether the order's status text matches statusText().
            val isRaw: Boolean
            if (item.data.isAnonymous()) {
                bindUser(holder, true)
                isRaw = item.data.statusText() == statusText()
            } else {
                val convert: Boolean?
                val customer = item.data.parties().customer()
                // The customer takes priority; the receiver is shown only when no customer is
                // attached.
                if (customer != null) {
                    bindUser(holder, false,
                        customer.nickname(), customer.avatar()?.url(),
                        customer.info()?.toString(), customer.gender()
                    )
                    convert = false
                } else {
                    val receiver = item.data.parties().receiver()
                    if (receiver != null) {
                        bindUser(
                            holder, false, receiver.nickname(), receiver.avatar()?.url(),
                            receiver.info()?.toString(), receiver.gender()
                        )
                        convert = true
                    } else {
                        convert = null
                    }
                }
                // A missing party yields null here, which falls back to false.
                isRaw = convert ?: false
            }
            holder.setText(R.id.name, item.data.pickup().place().detail().name())
            item.data.extra()?.order()?.let {
                val poi = item.poiItem
                val order = it

                // Without a cached POI the district code is resolved asynchronously and the
                // callback receives the bean, holder and isRaw; a cached POI is bound directly.
                if (poi == null) {
                    DistrictLoader.load(
                            mHostActivity,
                            order.districtCode(),
                            PoiSelectionCallback(this, item, holder, isRaw)
                    )
                } else {
                    bindPoi(poi, holder)
                }

                val startTime = Utils.parseTime(order.startAt().toString())
                val endTime = Utils.parseTime(order.endAt().toString())
                // Integer division truncates to whole hours before conversion, so a 90-minute
                // order (5,400,000 ms) gives 1.0, and anything shorter than an hour gives 0.0.
                val countdownTime = ((endTime - startTime) / 1000 / 60 / 60).toFloat()
                var timeText = "时间：" + Utils.formatDuration(startTime, endTime, countdownTime)
                holder.setText(R.id.time, timeText)
                timeText = "人数：" + order.peopleCount()
                holder.setText(R.id.people_count, timeText)
                timeText = "打赏：" + order.tipPerHour().toInt() + "元/人/小时"
                holder.setText(R.id.tip, timeText)
                // The total shows fee plus bonus; the income shows hourlyRate times the truncated
                // hours, so with a rate of 50 and a 2.5-hour order it shows 100.00.
                timeText = if (isRaw) {
                    String.format("总计：%.2f元", order.fee() + order.bonus())
                } else {
                    String.format("收入：%.2f元", order.hourlyRate() * countdownTime)
                }
                holder.setText(R.id.coins, timeText)
            }
            // Tip orders overwrite the tip text set above with a coins-per-minute figure.
            item.data.extra()?.tip()?.let {
                holder.setText(R.id.tip, "打赏：" + it.tipCoins().toString() + "金币/分钟")
            }
            bindStatus(holder, item)
        }

        /**
         * Payload rebinds come from loadOrderDetail and refreshHolder. Only the "upOrderStatus"
         * payload is handled, and it rebinds the status section without touching user, address or
         * price views.
         */
        override fun convert(holder: BaseViewHolder, item: OrderBean, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            payloads.forEach {
                if (it == "upOrderStatus") {
                    bindStatus(holder, item)
                }
            }
        }

        /**
         * Anonymous rows get the default avatar, a fixed title and a hidden info line; otherwise
         * the given nickname, avatar URL and info are shown.
         */
        private fun bindUser(
            helper: BaseViewHolder,
            isAnonymous: Boolean,
            nickname: String? = null,
            url: String? = null,
            info: String? = null,
            gender: Gender? = null
        ) {
            ImageLoader.load(helper.getView(R.id.header), if (isAnonymous) R.drawable.common_icon_avatar_blue else url)
            helper.setText(R.id.title, if (isAnonymous) "匿名者" else nickname)
            helper.getView<TextView>(R.id.info).also { it.text = Utils.formatInfo(info) }
                .apply {
                    // The info view is selected only for Gender.FEMALE, so a null or other gender
                    // leaves it unselected.
                    isSelected = gender == Gender.FEMALE
                    visibility = if (isAnonymous) View.GONE else View.VISIBLE
                }
        }

        /**
         * Builds the address as a fixed prefix followed by the POI title, with the colour set
         * after the title is appended so it applies to that span.
         */
        fun bindPoi(poiItem: PoiItem, helper: BaseViewHolder) {
            SpanUtils.with(helper.getView<TextView>(R.id.address)).apply {
                append("地址：")
                append(poiItem.title)
                setForegroundColor(Color.parseColor("#5AB6F0"))
            }.create()
            // The first POI photo is used as the cover; a POI with no photos falls back to the
            // default store drawable.
            val imageUrl = if (poiItem.photos.isNotEmpty()) poiItem.photos[0].url else R.drawable.common_icon_store_default
            ImageLoader.load(helper.getView<ImageView>(R.id.cover), imageUrl)
        }

        /**
         * Counts down to endMillis for this row. By default it reaches OrderCallback for the order
         * when time runs out; callers can pass their own block instead.
         */
        private fun startCountdown(
            helper: BaseViewHolder,
            endMillis: Long,
            label: String,
            orderId: String,
            block: () -> Unit = OrderCallback(this, helper, orderId),
        ) {
            helper.getView<Chronometer>(R.id.countdown).also {
                // Holders are recycled, so any countdown left from a previously bound row is
                // stopped before the new base is set.
                it.stop()
                // Remaining time is measured on the server clock and then anchored to the device's
                // monotonic clock. For example, an end 90,000 ms after lastRefreshTime gives a
                // base 90 seconds after now.
                it.base = SystemClock.elapsedRealtime() + (endMillis - lastRefreshTime)
                it.isCountDown = true
                it.visibility = View.VISIBLE
                it.onChronometerTickListener = CountdownCallback(block, label)
            }.start()
        }

        /**
         * Removes both action buttons from the layout, not just hides them.
         */
        fun hideActionButtons(helper: BaseViewHolder) {
            helper.setGone(R.id.button_secondary, true)
            helper.setGone(R.id.button, true)
        }

        /**
         * The secondary view carries the row's main action label, and the view with id button is
         * always the cancel action here.
         */
        private fun showPrimaryAndCancel(helper: BaseViewHolder, label: String?) {
            helper.setVisible(R.id.button_secondary, true)
            helper.setVisible(R.id.button, true)
            helper.setText(R.id.button, "取消")
            helper.setText(R.id.button_secondary, label)
        }

        /**
         * Shows only the main action and removes the cancel button.
         */
        private fun showPrimaryOnly(helper: BaseViewHolder, label: String?) {
            helper.setVisible(R.id.button_secondary, true)
            helper.setGone(R.id.button, true)
            helper.setText(R.id.button_secondary, label)
        }

        /**
         * Shows only the cancel button.
         */
        private fun showCancelOnly(helper: BaseViewHolder) {
            helper.setGone(R.id.button_secondary, true)
            helper.setVisible(R.id.button, true)
            helper.setText(R.id.button, "取消")
        }

        /**
         * The dialog's callback does nothing, so the positive choice only dismisses it; it is
         * shown on this fragment's child fragment manager.
         */
        fun showConfirmDialog() {
            val dialog = ConfirmDialog.newInstance(
                ConfirmDialog.Params(
                    "提示",
                    "认证成为TaTa才能抢单哦",
                    "去认证",
                    "取消"
                )
            )
            dialog.setCallback { }
            val fm = childFragmentManager
            dialog.show(fm)
        }

        /**
         * Resets the avatar slots, then uses the members, the party roles and lastRefreshTime
         * against order deadlines to set the status label, the countdown and the action buttons.
         * Several branches return early after hiding buttons.
         */
        private fun bindStatus(helper: BaseViewHolder, item: OrderBean) {
            val color = ColorStateList.valueOf(AppResources.getResources().getColor(R.color.colorAccent))
            // isAccepted becomes true when any member has a profile, and isMember then takes that
            // member's accepted flag; with several such members the last one wins.
            var isAccepted = false
            var isMember = false
            // All three avatar slots are hidden first, because a recycled holder may still show
            // avatars from another order.
            helper.setGone(R.id.avatar1, true)
            helper.setGone(R.id.avatar2, true)
            helper.setGone(R.id.avatar3, true)
            var accepted: MutableList<OrderDetail.Member>? = null

            //members
            item.data.members()?.forEachIndexed { index, member ->
                if (member.user().profile() != null) {
                    isAccepted = true
                    isMember = member.accepted()
                }
                // While registering or cancelled, the first three members fill the slots in list
                // order; in other states only accepted members are collected for the slots below.
                // Members beyond the third map to 0 and get no slot.
                if (item.data.status() == OrderStatus.AWAITREGISTRATION ||
                    item.data.status() == OrderStatus.CANCELLED
                ) {
                    val id = when (index) {
                        0 -> R.id.avatar1
                        1 -> R.id.avatar2
                        2 -> R.id.avatar3
                        else -> 0
                    }
                    if (id != 0) {
                        helper.setVisible(id, true)
                        // The avatar photo URL is preferred; the profile photo is the fallback.
                        ImageLoader.load(helper.getView(id), member.user().avatarInfo().avatarPhoto()?.image()?.url() ?: member.user().profile()?.photo()?.url())
                    }
                } else if (member.accepted()) {
                    (accepted ?: arrayListOf<OrderDetail.Member>().also {
                        accepted = it
                    }).add(member)
                }
            }

            // accepted members take the avatar slots once registration is over
            accepted?.forEachIndexed { index, member ->
                val id = when (index) {
                    0 -> R.id.avatar1
                    1 -> R.id.avatar2
                    2 -> R.id.avatar3
                    else -> 0
                }
                // Slots here follow the order of accepted members only, so a rejected first member
                // does not leave a gap.
                if (id != 0) {
                    helper.setVisible(id, true)
                    ImageLoader.load(helper.getView(id), member.user().avatarInfo().avatarPhoto()?.image()?.url() ?: member.user().profile()?.photo()?.url())
                }
            }

            // A row counts as the sender's when a receiver party exists; this flag drives most
            // branches below.
            val isSender = item.data.parties().receiver() != null
            // order is the first member, or null when there are no members, in which case the
            // avatar area is hidden.
            val order = item.data.members().let {
                if (it.isNullOrEmpty()) {
                    helper.setVisible(R.id.avatar_layout, false)
                    null
                } else {
                    helper.setVisible(R.id.avatar_layout, true)
                    it.first()
                }
            }

            //status
            when (item.data.status()) {
                OrderStatus.AWAITREGISTRATION -> {
                    helper.getView<TextView>(R.id.status).also { text ->
                        text.text = "报名中"
                        text.backgroundTintList = color
                    }
                    val createTime = Utils.parseTime(item.data.createdAt().toString())
                    // Registration expires waitTimeout seconds after creation. With no customer
                    // that is 600 seconds, so an order created at T expires at T + 600,000 ms.
                    val hideTime = createTime + (customer?.waitTimeout() ?: 600) * 1000

                    // Past expiry, the row shows no actions and no countdown, and the rest of the
                    // status section is skipped.
                    if (lastRefreshTime >= hideTime) {
                        hideActionButtons(helper)
                        helper.setGone(R.id.countdown, true)
                        return
                    }
                    // Order-type extras are handled here, and tip-type extras in the block further
                    // down; both can run when both extras are present.
                    item.data.extra()?.order()?.let { detail ->
                        if (isSender && detail.payTime() == null && !detail.isRefunded) {
                            // The payment window is payTimeout seconds from creation, 60 seconds
                            // when no customer is set.
                            val cancelTime = createTime + (customer?.payTimeout() ?: 60) * 1000
                            if (lastRefreshTime >= cancelTime) {
                                // For a sender row dispatchOrderAction requests cancellation, so
                                // an overdue unpaid order is cancelled as soon as it is bound.
                                dispatchOrderAction(item.data, helper.adapterPosition)

                                hideActionButtons(helper)
                            } else {
                                startCountdown(helper, cancelTime, "内支付", item.data.orderId()) {
                                    hideActionButtons(helper)
                                }

                                showPrimaryAndCancel(helper, "立即支付")
                            }

                            helper.getView<TextView>(R.id.status).also { text ->
                                text.text = "待支付"
                                text.backgroundTintList = color
                            }
                        } else if (order == null || order.isRefused() || !order.accepted()) {
                            if (isSender) {
                                startCountdown(helper, hideTime, "失效", item.data.orderId()) {
                                    hideActionButtons(helper)
                                    helper.setGone(R.id.countdown, true)
                                }
                                // While fewer members have joined than peopleCount, the sender can
                                // only cancel; once it is full, a choose action appears.
                                if ((item.data.members()?.size ?: 0) < detail.peopleCount()) {
                                    showCancelOnly(helper)
                                } else {
                                    showPrimaryAndCancel(helper, "选择")
                                }
                            } else {
                                helper.setGone(R.id.countdown, true)
                                // Non-senders who already have a profiled member can only cancel;
                                // otherwise they get the grab action.
                                if (isAccepted) {
                                    showCancelOnly(helper)
                                } else {
                                    showPrimaryOnly(helper, "抢单")
                                }
                            }
                        } else if (order.accepted()) {
                            startCountdown(helper, hideTime, "失效", item.data.orderId()) {
                                hideActionButtons(helper)
                                helper.setGone(R.id.countdown, true)
                            }
                            if (isSender) {
                                showCancelOnly(helper)
                            } else if (order.user().profile() != null) {
                                showPrimaryAndCancel(helper, "接单")
                            } else {
                                hideActionButtons(helper)
                            }
                        }
                    }

                    // Tip orders have no payment stage. The sender chooses once anyone has joined,
                    // and others either cancel or grab, depending on isAccepted.
                    item.data.extra()?.tip()?.let {
                        if (isSender) {
                            startCountdown(helper, hideTime, "失效", item.data.orderId()) {
                                hideActionButtons(helper)
                                helper.setGone(R.id.countdown, true)
                            }
                            if (item.data.members().isNullOrEmpty()) {
                                showCancelOnly(helper)
                            } else {
                                showPrimaryAndCancel(helper, "选择")
                            }
                        } else {
                            helper.setGone(R.id.countdown, true)
                            if (isAccepted) {
                                showCancelOnly(helper)
                            } else {
                                showPrimaryOnly(helper, "抢单")
                            }
                        }
                    }
                }
                OrderStatus.INPROGRESS -> {
                    helper.getView<TextView>(R.id.status).also { text ->
                        text.text = "进行中"
                        text.backgroundTintList = color
                    }
                    // Rows belonging to neither the sender nor an accepting member show no
                    // countdown and no actions.
                    if (!isSender && !isMember) {
                        helper.setVisible(R.id.countdown, false)
                        hideActionButtons(helper)
                        return
                    }

                    // This local order is the order extra and shadows the first-member order for
                    // this branch only.
                    val order = item.data.extra()?.order()

                    if (order != null) {
                        when (order.payTime()) {
                            null -> {

                                val startTime = item.data.startTime().toString()
                                val startTimeStamp = Utils.parseTime(startTime)
                                // Unpaid in-progress orders get payTimeout seconds from the start
                                // time, 60 seconds with no customer.
                                val authTime = startTimeStamp + (customer?.payTimeout() ?: 60) * 1000

                                if (lastRefreshTime >= authTime) {
                                    hideActionButtons(helper)
                                } else if (isSender) {
                                    startCountdown(helper, authTime, "内支付", item.data.orderId()) {
                                        hideActionButtons(helper)
                                    }

                                    showPrimaryAndCancel(helper, "立即支付")
                                    helper.getView<TextView>(R.id.status).also { text ->
                                        text.text = "待支付"
                                        text.backgroundTintList = color
                                    }
                                } else {
                                    // Non-senders see the registration label and only a cancel
                                    // action while payment is pending.
                                    helper.setGone(R.id.countdown, true)
                                    helper.getView<TextView>(R.id.status).also { text ->
                                        text.text = "报名中"
                                        text.backgroundTintList = color
                                    }
                                    showCancelOnly(helper)
                                }
                            }
                            else -> {
                                val startTime = Utils.parseTime(order.startAt().toString())
                                val endTime = Utils.parseTime(order.endAt().toString())
                                // The paid flow has three phases: before start, between start and
                                // end, and after end, with a chat window of chatTimeout seconds.
                                if (lastRefreshTime >= startTime) {
                                    if (isSender) {
                                        showPrimaryOnly(helper, "完成")
                                    } else if (isMember) {
                                        showPrimaryOnly(helper, "聊天")
                                    } else {
                                        hideActionButtons(helper)
                                    }
                                    // The buttons set just above are overridden once the end time
                                    // has passed.
                                    if (lastRefreshTime >= endTime) {
                                        // With no customer the window is 3600 seconds, so an order
                                        // ending at E completes automatically at E + 3,600,000 ms.
                                        val finishTime = endTime + (customer?.chatTimeout() ?: 3600) * 1000
                                        if (isSender || isMember) {
                                            showPrimaryOnly(helper, "完成")
                                            if (lastRefreshTime >= finishTime) {
                                                // Clicking the completion button goes through the
                                                // item-child click listener, so completion follows
                                                // the same path as a user tap. This happens during
                                                // binding once the window is over.
                                                helper.getView<View>(R.id.button_secondary).performClick()
                                            } else {
                                                // Within the window, a countdown performs the same
                                                // click when it reaches zero.
                                                startCountdown(helper, finishTime, "自动完成", item.data.orderId()) {
                                                    helper.getView<View>(R.id.button_secondary).performClick()
                                                }
                                            }
                                        } else {
                                            helper.setGone(R.id.countdown, true)
                                            hideActionButtons(helper)
                                        }
                                    } else {
                                        showPrimaryOnly(helper, if (isSender) "完成" else "聊天")
                                        // Between start and end, the countdown uses the default
                                        // OrderCallback when it expires.
                                        startCountdown(helper, endTime, "结束", item.data.orderId())
                                    }
                                } else {
                                    if (isSender) {
                                        // Before start, the sender gets chat only when exactly one
                                        // member has accepted; otherwise only cancel.
                                        if ((accepted?.size ?: 0) == 1) {
                                            showPrimaryAndCancel(helper, "聊天")
                                        } else {
                                            showCancelOnly(helper)
                                        }
                                    } else if (isAccepted) {
                                        showPrimaryAndCancel(helper, "聊天")
                                    } else {
                                        hideActionButtons(helper)
                                    }

                                    // Each role path before start also shows a countdown to the
                                    // start time.
                                    startCountdown(helper, startTime, "开始", item.data.orderId())
                                }
                            }
                        }
                    }

                    // Tip orders hide the countdown; the sender gets the dial action only when a
                    // phone number is present.
                    item.data.extra()?.tip()?.let {
                        helper.setGone(R.id.countdown, true)
                        if (isSender && it.phone() != null) {
                            showPrimaryAndCancel(helper, "拨号")
                        } else {
                            hideActionButtons(helper)
                        }
                    }
                }
                OrderStatus.DONE -> {
                    helper.getView<TextView>(R.id.status).also { text ->
                        text.text = "已完成"
                        text.backgroundTintList = color
                    }
                    // Finished rows never show a countdown.
                    helper.setVisible(R.id.countdown, false)
                    if (!isSender && !isMember) {
                        hideActionButtons(helper)
                        return
                    }
                    if (isSender) {
                        // Here order is the first member again, so the sender can rate only a
                        // single-member order whose first member has no review.
                        if (item.data.members()?.size == 1 && order?.review() == null) {
                            showPrimaryAndCancel(helper, "好评")
                            // The rating uses both buttons, with the cancel slot relabelled as the
                            // negative rating.
                            helper.setText(R.id.button, "差评")
                        } else {
                            hideActionButtons(helper)
                        }
                    } else {
                        // Buttons are hidden first and shown again if any profiled member still
                        // has no rating.
                        hideActionButtons(helper)
                        item.data.members()?.forEach {
                            if (it.user().profile() != null && it.rating() == null) {
                                showPrimaryAndCancel(helper, "好评")
                                helper.setText(R.id.button, "差评")
                            }
                        }
                    }
                }
                OrderStatus.CANCELLED -> {
                    helper.getView<TextView>(R.id.status).also { text ->
                        text.text = "已取消"
                        text.backgroundTintList = color
                    }
                    helper.setVisible(R.id.countdown, false)
                    if (isSender) {
                        // A sender whose first member had accepted gets no action; otherwise a
                        // reorder button is offered.
                        if (order != null && order.accepted()) {
                            hideActionButtons(helper)
                        } else {
                            showPrimaryOnly(helper, "再来一单")
                        }
                    } else {
                        hideActionButtons(helper)
                    }
                }
                else -> {
                    // Unknown statuses remove only the main action button; the cancel button and
                    // countdown keep whatever state the holder had.
                    helper.setGone(R.id.button_secondary, true)
                    helper.getView<TextView>(R.id.status).also { text ->
                        text.text = "未知状态"
                        text.backgroundTintList = color
                    }
                }
            }
        }

        /**
         * Sender rows (with a receiver) request cancellation; other rows request acceptance. The
         * observer gets the row position so it can update that row when the result arrives.
         */
        fun dispatchOrderAction(detail: OrderDetail, position: Int) {
            if (detail.parties().receiver() != null) {
                viewModel.cancelOrder(detail.orderId()).observe(this@OrderListFragment, OrderCancelObserver(this, position))
            } else {
                viewModel.acceptOrder(detail.orderId()).observe(this@OrderListFragment, OrderAcceptObserver(this, position))
            }
        }

        /** The row's status is bound again. */
        fun refreshHolder(holder: BaseViewHolder) = notifyItemChanged(holder.adapterPosition, "upOrderStatus")

        /** The rows are bound again. */
        fun refreshItem() = notifyDataSetChanged()

        /** The row's pay-time action again (after a refusal was dismissed). */
        fun retryOrder(detail: OrderDetail, position: Int) = dispatchOrderAction(detail, position)

        /**
         * Shows loading once, then sends one request per matching member. The sender path rates
         * members that have an avatar photo, and the other path changes the status of members with
         * a profile. Each observer gets the rating flag and the row position.
         */
        fun rateOrChangeStatus(detail: OrderDetail, position: Int, rating: Boolean) {
            this@OrderListFragment.showLoading()

            if (detail.parties().receiver() != null) {
                detail.members()?.forEach {
                    if (it.user().avatarInfo().avatarPhoto() != null) {
                        viewModel.rateOrder(it.memberId(), rating).observe(this@OrderListFragment, RatingRequestObserver(this, rating, position))
                    }
                }
            } else {
                detail.members()?.forEach {
                    if (it.user().profile() != null) {
                        viewModel.changeStatus(it.memberId(), rating).observe(this@OrderListFragment, StatusRequestObserver(this, rating, position))
                    }
                }
            }
        }
    }
}

/**
 * List entry that wraps an order with its resolved POI; equality and hash cover both fields, so a
 * bean with a newly resolved POI no longer equals its earlier state.
 */
class OrderBean(
    var data: OrderDetail,
    var poiItem: PoiItem? = null
) : MultiItemEntity {
    /**
     * Evaluated once at construction, so replacing data later does not change the layout type.
     */
    override val itemType: Int = if (data.review?.result == null) {
        1
    } else {
        0
    }


    override fun toString(): String {
        return "OrderBean(data=$data, poiItem=$poiItem)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderBean) return false

        if (data != other.data) return false
        if (poiItem != other.poiItem) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination, with 0 standing in for a missing POI, consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (poiItem?.hashCode() ?: 0)
        return result
    }
}
