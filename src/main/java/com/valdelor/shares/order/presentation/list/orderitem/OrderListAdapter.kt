/*
 * Binds a paged list of OrderBean rows, each holding an orderItem (offline or video-chat service
 * order) or a datingItem, into two registered layouts. convert first fills the static content
 * (user, category, address, time, price) and then calls bindActions. bindActions works out the
 * viewer's role from the registrations and creator, and branches on the item's status. It then
 * delegates to bindInProgress, bindDone or bindCancelled, which set the status label, a
 * server-time countdown and up to six action buttons through bindTags. Countdown finish callbacks
 * rebind the same holder into the next state. A payload of "upOrderStatus" re-runs only the action
 * area.
 */
package com.valdelor.shares.order.presentation.list.orderitem

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.banner.image.BannerViewHolderProvider
import app.ext.getAge
import app.access.prompt.ResourceProvider
import app.access.prompt.UserPrefs
import app.ui.view.setHiddenAsInvisible
import app.ui.nav.NavHandler
import app.graphql.SystemConfigQuery
import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import coil.loadAny
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.apollo.type.TaskState
import com.valdelor.apollo.type.TaskStatus
import com.valdelor.common.meett.widget.Chronometer
import com.valdelor.common.meett.widget.autofitButton.AutoFitTextView
import com.valdelor.shares.R
import com.valdelor.shares.app.address.setAddressText
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.presentation.OrderViewModel
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlin.math.min

/**
 * Takes the navigation handler and the order view model; the view model is used when a default
 * countdown finish refetches an order and when dating absence tips are read.
 */
class OrderListAdapter(
    private val navManager: NavHandler,
    private val orderViewModel: OrderViewModel
) :
    BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder>(),
    LoadMoreModule {

    /**
     * Read once, when the adapter is built; if the system config is still null then, the payment
     * and registration windows below fall back to their defaults of 60 and 600 seconds for this
     * adapter's whole life.
     */
    private val serviceOrder : SystemConfigQuery.ServiceOrder? = AppConfigViewModel.sysConfig?.system_common?.serviceOrder

    init {
        // Maps item type 0 to the order layout and type 1 to the dating layout; which type a bean
        // reports is decided by OrderBean itself.
        addItemType(
            0,
            R.layout.order_item_order
        )
        addItemType(
            1,
            R.layout.order_item_dating
        )

        // Clicks on these ids are routed to the adapter's child-click listener, so every button
        // bindTags can show (all six tag slots) must be listed here for its tap to reach the
        // screen.
        addChildClickViewIds(
            R.id.img_user_detail,
            R.id.tvItemOrderOrdreName,
            R.id.tvItemOrderAddress,
            R.id.tv_contact_detail,
            R.id.tvItemOrderTag1,
            R.id.tvItemOrderTag2,
            R.id.tvItemOrderTag3,
            R.id.tvItemOrderTag4,
            R.id.tvItemOrderTag5,
            R.id.tvItemOrderTag6
        )


        // Enables paging and requests the next page automatically when the list is scrolled near
        // its end, without a tap on a footer.
        loadMoreModule.isEnableLoadMore = true

        loadMoreModule.isAutoLoadMore = true

        // The footer shown while the next page loads is supplied by BannerViewHolderProvider.
        loadMoreModule.loadMoreView = BannerViewHolderProvider()



    }

    /**
     * Gives all six tag buttons one shared text size, which is the smallest size that any of them
     * auto-fitted to. For example, if the sizes fitted are 13, 11, 12, 13, 13 and 13, every button
     * ends at 11. Runs at the start of each bindActions, so a recycled holder does not keep a
     * shrunken size.
     */
    private fun fitButtonTexts(holder: BaseViewHolder) {
        val views = arrayOf(
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag1),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag2),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag3),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag4),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag5),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag6)
        )

        // 所有按钮统一使用其中最小的自适应字号
        val syncListener: (Float) -> Unit = { _: Float ->
            val minVal = min(
                min(
                    min(views[0].autoTextSize, views[1].autoTextSize),
                    min(views[2].autoTextSize, views[3].autoTextSize)
                ),
                min(views[4].autoTextSize, views[5].autoTextSize)
            )
            views.forEach { it.setFixTextSize(minVal) }
        }

        // Each bind first resets the base size to 13 and installs the sync listener; every
        // completed auto-fit on any button then re-applies the current minimum to all six.
        views.forEach {
            it.textSize = 13f
            it.fixCompleteListener = syncListener
        }
    }

    /**
     * Writes the address line and loads the category image into img_category; url may be null, in
     * which case the placeholder resource is loaded instead.
     */
    private fun bindAddress(
        holder: BaseViewHolder,
        title: String?,
        address: String?,
        url: String?
    ) {
        // Only the second appended span ("title address", joined with one space) gets the blue
        // colour; the leading label keeps the view's default colour.
        SpanUtils.with(holder.getView(R.id.tvItemOrderAddress))
            .append("地址：").append("$title $address")
            .setForegroundColor(Color.parseColor("#5AB6F0"))
            .create()

        val imageView = holder.getView<ImageView>(R.id.img_category)
        // The placeholder is shown while loading and also on error, and the request size is
        // resolved from the image view itself, so the decoded bitmap matches the view's measured
        // bounds.
        imageView.loadAny(url ?: R.mipmap.image_placeholder) {
            placeholder(R.mipmap.image_placeholder)
            error(R.mipmap.image_placeholder)
            size(ViewSizeResolver(holder.getView<View>(R.id.img_category)))
        }
    }


    /**
     * Starts a count-down on the row's chronometer toward targetMillis, which is a server-clock
     * timestamp; suffix is appended after the remaining time in the label. Callers that need the
     * row to change when time runs out pass their own onFinish. The default posts a refetch of
     * diningId through orderViewModel, but only while the holder is still bound, and then clears
     * the tag buttons right away. Any exception inside the default is swallowed.
     */
    private fun startCountdown(
        holder: BaseViewHolder,
        targetMillis: Long,
        suffix: String,
        diningId: String,
        onFinish: () -> Unit = {
            try {
                // Posted so the position check runs after the current layout pass instead of
                // inside the tick callback.
                recyclerView.post {
                    // 不操作已移除的 holder，检查最新 adapter 位置
                    val dataSize = data.size
                    // A holder that has been detached or recycled reports NO_POSITION (-1), which
                    // falls outside 0..size-1, so no refetch is issued for it.
                    val currentPos = holder.bindingAdapterPosition
                    if (currentPos in 0..dataSize - 1) {
                        orderViewModel.getOrderDetail(diningId)
                    }
                }
                // Runs immediately, not in the posted block: with no tags the whole bottom bar is
                // set to gone.
                this@OrderListAdapter.bindTags(holder)
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    ) {
        val cm = holder.getView<Chronometer>(R.id.chronometer)
        // A recycled holder may still have a countdown running from an earlier row, so it is
        // stopped before the base is reset.
        cm.stop()
        // 计算与服务器时间的偏移
        val offset = targetMillis - AppConfigViewModel.serverTime
        // The remaining time is measured on the server clock but ticks on the device's monotonic
        // clock. For example, if the target is 10:05:00 server time and serverTime reads 10:00:00,
        // the offset is 300,000 ms and the base is set 5 minutes after elapsedRealtime now.
        cm.setBase(SystemClock.elapsedRealtime() + offset)

        cm.setCountDown(true)
        cm.visibility = View.VISIBLE
        // A new tick listener is set on every call, and it closes over this call's holder, suffix
        // and onFinish.
        cm.setOnChronometerTickListener { c, format, seconds ->
            // 当倒计时 ≤ 0
            if (seconds <= 0) {
                // 停止并隐藏
                c.stop()
                // Invisible rather than gone, so the row layout does not shift when the countdown
                // ends.
                c.visibility = View.INVISIBLE
            } else {
                // 常规更新文字
                c.text = String.format("%s后%s", format, suffix)
            }
            // onFinish runs on every tick that reports zero or less; the stop above ends further
            // ticks, so in practice it normally fires once per countdown.
            if(seconds <=  0 ){
                onFinish()
            }
        }
        // Started only after the base, direction and listener are set, so the first tick already
        // uses this call's values.
        cm.start()
    }


    /**
     * Fills avatar, name and the age/gender badge; anonymous overrides all supplied values and
     * hides the badge.
     */
    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(
        holder: BaseViewHolder,
        anonymous: Boolean,
        userName: String? = null,
        avatarUrl: String? = null,
        birthday: String? = null,
        gender: Gender? = null
    ) {
        // 头像
        val iv = holder.getView<ImageView>(R.id.img_user_detail)
        // Anonymous rows load a local resource; otherwise avatarUrl is loaded as given, with no
        // placeholder or error image set here.
        val data = if (anonymous) R.mipmap.ic_anonymous_avatar else avatarUrl
        iv.loadAny(data) {
            size(ViewSizeResolver(holder.getView<View>(R.id.img_user_detail)))
        }

        // 用户名
        holder.setText(R.id.tvItemOrderOrdreName, if (anonymous) "匿名者" else userName)

        // 年龄 & 性别
        val age = birthday?.let { getAge(it) }
        // Shows the age computed from birthday, or no text when birthday is null; the selected
        // state is true only for Gender.FEMALE, so MALE, other values and null all leave it
        // unselected.
        val genderView = holder.getView<TextView>(R.id.tvItemOrderAge)
        // 绑定到 TextView
        genderView.text = age
        // 女性时选中
        genderView.isSelected = gender == Gender.FEMALE
        // 可见性
        genderView.visibility = if (anonymous) View.GONE else View.VISIBLE


    }

    /**
     * Renders the bottom action bar from up to six positional labels; a null label hides that
     * slot. Every call fully rewrites the bar, so when a method calls this several times in a row
     * the last call wins. Slot positions are fixed, which is why delete or cancel is usually
     * passed as tag5 to keep it in the same place.
     */
    private fun bindTags(
        holder: BaseViewHolder,
        tag1: String? = null,
        tag2: String? = null,
        tag3: String? = null,
        tag4: String? = null,
        tag5: String? = null,
        tag6: String? = null
    ) {
        // With every label null, the whole bar is set to gone and returns early; the individual
        // tag views keep whatever visibility and text they had before.
        if (tag1 == null && tag2 == null && tag3 == null && tag4 == null && tag5 == null && tag6 == null) {
            holder.setGone(R.id.cl_item_bottom_bar, true)
            return
        }

        // 非空标签列表
        val visibleTags = listOf(tag1, tag2, tag3, tag4, tag5, tag6).filterNotNull().filter { it.isNotBlank() }

        // 所有标签 TextView
        val tagViews = arrayOf(
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag1),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag2),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag3),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag4),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag5),
            holder.getView<AutoFitTextView>(R.id.tvItemOrderTag6),
        )

        // Sizing counts only the non-null, non-blank labels. For example, ("好评", tag5 = "差评", tag6
        // = "删除") gives 3, so each button gets 15dp side padding and a 110dp maximum width. Four
        // or more switch to 5dp padding on all sides and a 90dp cap, and two or fewer lift the
        // width cap. The minimum width is always 60dp.
        when (visibleTags.size) {
            //少于三个按钮,最大宽度放开
            in 0..2 -> {
                tagViews.forEach {
                    val padding = SizeUtils.dp2px(15f)
                    it.setPadding(padding, 0, padding, 0)
                    it.maxWidth = Integer.MAX_VALUE
                    it.minWidth = SizeUtils.dp2px(60f)
                }
            }
            //等于3个按钮,上下padding为0,最大宽度110dp
            3 -> {
                tagViews.forEach {
                    val padding = SizeUtils.dp2px(15f)
                    it.setPadding(padding, 0, padding, 0)
                    it.maxWidth = SizeUtils.dp2px(110f)
                    it.minWidth = SizeUtils.dp2px(60f)
                }
            }
            //超过3个按钮,最大宽度90dp
            else -> {
                tagViews.forEach {
                    val padding = SizeUtils.dp2px(5f)
                    it.setPadding(padding, padding, padding, padding)
                    it.maxWidth = SizeUtils.dp2px(90f)
                    it.minWidth = SizeUtils.dp2px(60f)

                }
            }
        }

        // setVisible false would mean invisible, so this branch only has to turn the bar back on
        // after an earlier all-null call hid it.
        holder.setVisible(R.id.cl_item_bottom_bar, true)

        // Visibility is based on null only, so a blank label still occupies its slot even though
        // it was not counted for sizing.
        holder.setGone(R.id.tvItemOrderTag1, tag1 == null)
        holder.setGone(R.id.tvItemOrderTag2, tag2 == null)
        holder.setGone(R.id.tvItemOrderTag3, tag3 == null)
        holder.setGone(R.id.tvItemOrderTag4, tag4 == null)
        holder.setGone(R.id.tvItemOrderTag5, tag5 == null)
        holder.setGone(R.id.tvItemOrderTag6, tag6 == null)

        holder.setText(R.id.tvItemOrderTag1, tag1)
        holder.setText(R.id.tvItemOrderTag2, tag2)
        holder.setText(R.id.tvItemOrderTag3, tag3)
        holder.setText(R.id.tvItemOrderTag4, tag4)
        holder.setText(R.id.tvItemOrderTag5, tag5)
        holder.setText(R.id.tvItemOrderTag6, tag6)
    }


    /**
     * Shows the cancelled state. The fourth argument decides whether an order creator is offered
     * "再来一单": it is offered only when the argument is false. A dating creator always gets it.
     * Everyone else gets only delete in slot 5.
     */
    private fun bindCancelled(
        holder: BaseViewHolder,
        item: OrderBean, isCreator: Boolean, isSelected: Boolean
    ) {
        holder.setText(R.id.tv_cate_status, "已取消")
        // setVisible false makes the chronometer invisible while keeping its space.
        holder.setVisible(R.id.chronometer, false)

        // getViewOrNull returns null when the id is absent from the bound layout, so these calls
        // also work on a layout that lacks some of these views.
        holder.getViewOrNull<View>(R.id.tvItemOrderLocation)
            ?.let { it.setHiddenAsInvisible() }
        holder.getViewOrNull<View>(R.id.tv_contact_detail)
            ?.let { it.setHiddenAsInvisible() }
        holder.getViewOrNull<View>(R.id.btn_address_copy)
            ?.let { it.setHiddenAsInvisible() }

        // For an order, the creator sees reorder plus delete unless the fourth argument is true; a
        // non-creator only sees delete.
        if (item.orderItem != null) {
            if (isCreator) {
                if (isSelected) {
                    this@OrderListAdapter.bindTags(holder, tag5 = "删除")
                } else {
                    this@OrderListAdapter.bindTags(holder, "再来一单", tag5 = "删除")
                }
            } else {
                this@OrderListAdapter.bindTags(holder, tag5 = "删除")
            }
        }

        // For a dating, the creator always sees reorder plus delete, whatever the fourth argument
        // says.
        if (item.datingItem != null) {
            if (isCreator) {
                this@OrderListAdapter.bindTags(holder, "再来一单", tag5 = "删除")
            } else {
                this@OrderListAdapter.bindTags(holder, tag5 = "删除")
            }
        }
    }

    /**
     * Shows the finished state and picks the voting buttons. isGoodVoated only affects offline
     * orders seen by a non-creator. Several branches call bindTags more than once, so the last
     * matching call decides what is shown.
     */
    private fun bindDone(
        holder: BaseViewHolder,
        item: OrderBean,
        isCreator: Boolean,
        isGoodVoated: Boolean,
        isSelected: Boolean
    ) {
        holder.setText(R.id.tv_cate_status, "已完成")
        holder.setVisible(R.id.chronometer, false)

        holder.getViewOrNull<View>(R.id.tvItemOrderLocation)
            ?.let { it.setHiddenAsInvisible() }
        holder.getViewOrNull<View>(R.id.tv_contact_detail)
            ?.let { it.setHiddenAsInvisible() }
        holder.getViewOrNull<View>(R.id.btn_address_copy)
            ?.let { it.setHiddenAsInvisible() }

        // A viewer who is neither creator nor flagged by isSelected can only delete, and none of
        // the code or vote logic below runs.
        if(!isCreator && !isSelected){
            this@OrderListAdapter.bindTags(holder, tag5 = "删除")
            return
        }


        // Order branch: starts from delete only and upgrades to a vote prompt when a selected
        // registration still lacks the matching vote.
        if (item.orderItem != null) {
            if (isCreator) {
                this@OrderListAdapter.bindTags(holder, tag5 = "删除")
                // Each selected registration whose vote is null repeats the same upgrade to "去评价"
                // plus delete, so one missing vote is enough to show the prompt.
                item.orderItem!!.registrations?.forEach { registration ->
                    if (registration.selected){
                        if (registration.vote == null) {
                            this@OrderListAdapter.bindTags(holder, "去评价", tag5 = "删除")
                        }
                    }
                }

            } else {
                // Offline orders skip the non-creator vote logic here; the offline block below
                // sets their buttons instead.
                if (item.orderItem!!.extends_?.asServiceOrderOffline != null) {

                } else {
                    this@OrderListAdapter.bindTags(holder, tag5 = "删除")
                    // The code treats a registration whose user resolves as asViewer1 as the
                    // viewer's own entry; if it is selected and the creator has not voted on it
                    // yet, good, bad and delete are offered (3 tags, 110dp cap).
                    item.orderItem!!.registrations?.forEach { registration ->
                        if (registration.selected) {
                            if (registration.user?.asViewer1 != null) {
                                if (registration.creatorVote == null) {
                                    this@OrderListAdapter.bindTags(holder, "好评", tag5 = "差评", tag6 = "删除")
                                }
                            }
                        }

                    }

                }
            }

            // For offline orders, the confirm code controls both what the creator can see and
            // which buttons a participant gets.
            val serviceOrderOfflineItem =
                item.orderItem!!.extends_?.asServiceOrderOffline
            if (serviceOrderOfflineItem != null) {
                if (isCreator) {
                    // A null, blank or literal "0" confirm code counts as not yet created;
                    // otherwise the creator sees the code in tv_contact_detail, together with the
                    // location and copy views.
                    if (serviceOrderOfflineItem.confirmCode.isNullOrBlank() || serviceOrderOfflineItem.confirmCode == "0") {
                        //没有赴约码
                        holder.setGone(R.id.tvItemOrderLocation, true)
                        holder.setGone(R.id.tv_contact_detail, true)
                        holder.setGone(R.id.btn_address_copy, true)
                    } else {
                        //有
                        holder.setGone(R.id.tvItemOrderLocation, false)
                        holder.setGone(R.id.tv_contact_detail, false)
                        holder.setGone(R.id.btn_address_copy, false)
                        holder.setText(
                            R.id.tv_contact_detail,
                            serviceOrderOfflineItem.confirmCode
                        )
                    }
                } else {

                    // The participant is offered "填写赴约码" only while a real code exists and
                    // isGoodVoated is false; otherwise only delete is shown.
                    if (serviceOrderOfflineItem.confirmCode.isNullOrBlank() || serviceOrderOfflineItem.confirmCode == "0" || isGoodVoated) {
                        this@OrderListAdapter.bindTags(holder, tag5 = "删除")
                    }else{
                        this@OrderListAdapter.bindTags(holder, "填写赴约码", tag5 = "删除")
                    }

                    // This loop can override the choice above: when the viewer's selected
                    // registration has no creatorVote, the rating buttons are added. For example,
                    // with code "1234" and isGoodVoated false there are four tags (fill code,
                    // good, bad, delete), so the narrow 90dp layout applies.
                    item.orderItem!!.registrations?.forEach { registration ->
                        if (registration.selected) {
                            if (registration.user?.asViewer1 != null) {
                                if (registration.creatorVote == null) {
                                    if (serviceOrderOfflineItem.confirmCode.isNullOrBlank() || serviceOrderOfflineItem.confirmCode == "0" || isGoodVoated) {
                                        this@OrderListAdapter.bindTags(holder, "好评", tag5 = "差评", tag6 = "删除")
                                    } else {
                                        this@OrderListAdapter.bindTags(holder, "填写赴约码", "好评", tag5 = "差评", tag6 = "删除")
                                    }
                                }
                            }

                        }

                    }

                }
            }
        }
        // Dating branch: a creator is prompted to rate when a chosen registration (selectedAt set)
        // lacks toRegisterVote. A participant whose own entry lacks toDatingCreatorVote gets good,
        // bad and delete.
        if (item.datingItem != null) {
            if (isCreator) {
                this@OrderListAdapter.bindTags(holder, tag5 = "删除")
                // Any one matching registration switches the creator to "去评价"; several matches
                // produce the same result.
                item.datingItem!!.registrations.forEach { registration ->
                    if (registration.selectedAt != null) {
                        if (registration.toRegisterVote == null) {
                            this@OrderListAdapter.bindTags(holder, "去评价", tag5 = "删除")
                        }
                    }
                }
            } else {
                this@OrderListAdapter.bindTags(holder, tag5 = "删除")

                // Unlike the order branch, the viewer's dating entry is not checked for selection
                // before the rating buttons are offered.
                item.datingItem!!.registrations.forEach { registration ->
                    if (registration.user?.asViewer != null) {
                        if (registration.toDatingCreatorVote == null) {
                            this@OrderListAdapter.bindTags(holder, "好评", tag5 = "差评", tag6 = "删除")
                        }
                    }
                }

            }
        }
    }


    /**
     * Shows the active state of an order or dating. All deadlines are compared with
     * AppConfigViewModel.serverTime read at bind time. Depending on where now falls, it hands off
     * to bindDone, or it sets buttons and starts a countdown whose onFinish rebinds the next phase
     * (done, cancelled, or this method again). The order branch depends on which extension the
     * order carries.
     */
    private fun bindInProgress(
        holder: BaseViewHolder,
        item: OrderBean, isCreator: Boolean,
        isSelected: Boolean,
        isCurrentUserRegistered : Boolean,
        isPhoneSaved: Boolean,
        isSecurityContactSaved: Boolean,
        isGoodVoated: Boolean
    ) {
        val now = AppConfigViewModel.serverTime
        holder.setText(R.id.tv_cate_status, "进行中")

        // Viewers who are neither creator nor flagged as selected only see the status label; the
        // countdown, location views and all buttons are hidden.
        if(!(isCreator || isSelected)) {
            holder.setVisible(R.id.chronometer, false)
            holder.getViewOrNull<View>(R.id.tvItemOrderLocation)
                ?.let { it.setHiddenAsInvisible() }
            holder.getViewOrNull<View>(R.id.tv_contact_detail)
                ?.let { it.setHiddenAsInvisible() }
            holder.getViewOrNull<View>(R.id.btn_address_copy)
                ?.let { it.setHiddenAsInvisible() }

            this@OrderListAdapter.bindTags(holder)
            return
        }


        if (item.orderItem != null) {

            // Offline order: unpaid orders get a payment window counted from selectedAt; paid ones
            // move through before-start, running and ended, using startAt and endAt.
            item.orderItem?.extends_?.asServiceOrderOffline?.let {
                val now = AppConfigViewModel.serverTime
                if (it.paidAt == null) {
                    // Payment deadline = selectedAt + paymentDuration seconds (60 by default). For
                    // example, selectedAt 12:00:00 with paymentDuration 300 gives a deadline of
                    // 12:05:00.
                    val paymentExpiredMillis = AppHelper.getFixTimeMillis(item.orderItem!!.selectedAt.toString()) + 1000 * (serviceOrder?.paymentDuration?: 60)
                    // Once the payment window has passed, the row gets no buttons and no location
                    // details until the server reports a new state.
                    if (now >= paymentExpiredMillis) {

                        this@OrderListAdapter.bindTags(holder)
                        holder.setGone(R.id.tvItemOrderLocation, true)
                        holder.setGone(R.id.tv_contact_detail, true)
                        holder.setGone(R.id.btn_address_copy, true)

                    } else {
                        if (isCreator) {
                            // When the payment countdown reaches zero, the row is redrawn in place
                            // as cancelled, without waiting for new data.
                            startCountdown(holder, paymentExpiredMillis, "内支付", item.orderItem!!.id) {
                                this@OrderListAdapter.bindCancelled(holder, item, isCreator, isGoodVoated)
                            }
                            this@OrderListAdapter.bindTags(holder, "立即支付", tag5 = "取消")
                            // Set after the generic "进行中" text to show that payment is pending;
                            // the non-creator below sees "报名中" instead.
                            holder.setText(R.id.tv_cate_status, "待支付")
                        } else {
                            // Participants get no payment countdown, only the option to cancel.
                            holder.setGone(R.id.chronometer, true)
                            holder.setText(R.id.tv_cate_status,"报名中")
                            this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                        }
                        holder.setGone(R.id.tvItemOrderLocation, true)
                        holder.setGone(R.id.tv_contact_detail, true)
                        holder.setGone(R.id.btn_address_copy, true)
                    }
                } else {
                    // Both times go through AppHelper.getFixTimeMillis, so they share the same
                    // scale as serverTime.
                    val startMillis = AppHelper.getFixTimeMillis(it.startAt.toString())
                    val endMillis = AppHelper.getFixTimeMillis(it.endAt.toString())

                    if (now >= startMillis) {
                        if(now >= endMillis){
                            // Past endAt, the row renders as done directly; the isPhoneSaved value
                            // is passed into bindDone's isGoodVoated slot.
                            this@OrderListAdapter.bindDone(holder, item, isCreator, isPhoneSaved, isSelected)
                        }else{
                            if (isCreator) {
                                // While the session runs, the creator sees the confirm code only
                                // if it exists and is not "0", and always gets a "完成" button.
                                if (it.confirmCode.isNullOrBlank() || it.confirmCode == "0") {
                                    //赴约码未创建
                                    holder.setGone(R.id.tvItemOrderLocation, true)
                                    holder.setGone(R.id.tv_contact_detail, true)
                                    holder.setGone(R.id.btn_address_copy, true)
                                } else {
                                    //创建成功,显示并赋值
                                    holder.setGone(R.id.tvItemOrderLocation, false)
                                    holder.setGone(R.id.tv_contact_detail, false)
                                    holder.setGone(R.id.btn_address_copy, false)
                                    holder.setText(R.id.tv_contact_detail, it.confirmCode)
                                }

                                // Called after the code views are set, so only the single "完成"
                                // button shows in slot 1.
                                this@OrderListAdapter.bindTags(holder, "完成")
                            } else {
                                if (isSelected) {
                                    holder.setGone(R.id.tvItemOrderLocation, true)
                                    holder.setGone(R.id.tv_contact_detail, true)
                                    holder.setGone(R.id.btn_address_copy, true)
                                    if (it.confirmCode.isNullOrBlank() || it.confirmCode == "0") {
                                        this@OrderListAdapter.bindTags(holder, "聊天")
                                    } else {
                                        // A participant with an existing code gets chat plus alarm
                                        // buttons. The extra emergency-contact and "填写赴约码" buttons
                                        // depend on the two saved flags, which bindActions derives
                                        // from the registration's confirmCode and the viewer's
                                        // urgentContacts.
                                        when {
                                            isPhoneSaved && isSecurityContactSaved -> {
                                                this@OrderListAdapter.bindTags(
                                                    holder,
                                                    "聊天", tag3 = "110报警", tag4 = "紧急联系人"
                                                )
                                            }
                                            isPhoneSaved -> {
                                                this@OrderListAdapter.bindTags(
                                                    holder,
                                                    "聊天", tag3 = "110报警"
                                                )
                                            }
                                            // These labels are positional, so they fill slots 1 to
                                            // 4 in order, while the two branches above place the
                                            // alarm and contact buttons in slots 3 and 4.
                                            isSecurityContactSaved -> {
                                                this@OrderListAdapter.bindTags(
                                                    holder,
                                                    "填写赴约码", "聊天", "110报警", "紧急联系人"
                                                )
                                            }
                                            else -> {
                                                this@OrderListAdapter.bindTags(
                                                    holder,
                                                    "填写赴约码", "聊天", "110报警"
                                                )
                                            }
                                        }
                                    }

                                } else {
                                    //还没选上
                                    holder.setGone(R.id.tvItemOrderLocation, true)
                                    holder.setGone(R.id.tv_contact_detail, true)
                                    holder.setGone(R.id.btn_address_copy, true)
                                    this@OrderListAdapter.bindTags(holder)
                                }
                            }

                            // A countdown to endAt flips the row to done in place when the session
                            // ends.
                            startCountdown(holder, endMillis, "结束", item.orderItem!!.id) {
                                this@OrderListAdapter.bindDone(holder, item, isCreator, isPhoneSaved, isSelected)
                            }
                        }
                    } else {
                        // Before start, location and code stay hidden; the creator can cancel, a
                        // registered participant can chat or cancel, and anyone else gets no
                        // buttons.
                        holder.setGone(R.id.tvItemOrderLocation, true)
                        holder.setGone(R.id.tv_contact_detail, true)
                        holder.setGone(R.id.btn_address_copy, true)
                        if (isCreator) {
                            this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                        } else {
                            if(isCurrentUserRegistered) {
                                this@OrderListAdapter.bindTags(holder, "聊天", tag5 = "取消")
                            }else{
                                this@OrderListAdapter.bindTags(holder)
                            }
                        }

                        // When the start time arrives, this method runs again with the same
                        // arguments; now >= startMillis then holds, so the running branch is
                        // taken.
                        startCountdown(holder, startMillis, "开始", item.orderItem!!.id) {
                            this@OrderListAdapter.bindInProgress(holder, item, isCreator, isSelected, isCurrentUserRegistered, isPhoneSaved, isSecurityContactSaved, isGoodVoated)
                        }
                    }
                }
            }
            // Video-chat orders have no countdown; only the creator of a call that has not ended
            // (chatEndAt null) can dial or cancel.
            item.orderItem?.extends_?.asServiceOrderVideoChat?.let {
                holder.setGone(R.id.chronometer, true)

                if (isCreator && it.chatEndAt == null) {
                    this@OrderListAdapter.bindTags(holder, "拨号", tag5 = "取消")
                }else{
                    this@OrderListAdapter.bindTags(holder)
                }
            }
        }
        if (item.datingItem != null) {
            val dopo = item.datingItem
            // A dating has no stored end; it is treated as lasting 24 hours (86,400,000 ms) from
            // startAt.
            val startMillis = AppHelper.getFixTimeMillis(dopo!!.startAt.toString())


            val endMillis = startMillis + 24 * 3600 * 1000L

            if (now >= startMillis) {
                if(now >= endMillis){
                    this@OrderListAdapter.bindDone(holder, item, isCreator, false, isSelected)
                }else{
                    // Checked only at bind time: once more than 30 minutes (1,800,000 ms) have
                    // passed since start, a participant also gets "缺席", but only when
                    // orderViewModel returns non-empty absence tips. No countdown targets this
                    // mark, so the change appears on the next bind.
                    if (now > (startMillis + 30 * 60 * 1000L)) {
                        if (isCreator) {
                            this@OrderListAdapter.bindTags(holder)
                        } else {
                            // An empty or null tip text leaves only the chat button.
                            val text = orderViewModel.getAbsentTips()
                            if (text.isNullOrEmpty()) {
                                this@OrderListAdapter.bindTags(holder, "聊天")
                            } else {
                                this@OrderListAdapter.bindTags(holder, "聊天", tag5 = "缺席")
                            }
                        }
                    } else {
                        if (isCreator) {
                            this@OrderListAdapter.bindTags(holder)
                        }else{
                            this@OrderListAdapter.bindTags(holder, "聊天")
                        }
                    }

                    // When the 24-hour window ends, the row becomes done with both saved flags
                    // passed as false.
                    startCountdown(holder, endMillis, "结束", item.datingItem!!.id) {
                        this@OrderListAdapter.bindDone(holder, item, isCreator, false, isSelected)
                    }
                }
            } else {
                if (isCreator) {
                    this@OrderListAdapter.bindTags(holder)
                } else {
                    this@OrderListAdapter.bindTags(holder, "聊天")
                }
                // Re-enters this method at the start time so the running-phase buttons and end
                // countdown take over.
                startCountdown(holder, startMillis, "开始", item.datingItem!!.id) {

                    this@OrderListAdapter.bindInProgress(holder, item, isCreator, isSelected, isCurrentUserRegistered, isPhoneSaved, isSecurityContactSaved, isGoodVoated)
                }
            }

        }
    }

    /**
     * Derives the viewer's flags from the item and routes by status to the state renderers. It is
     * called at the end of every full bind and alone for the "upOrderStatus" payload, so it must
     * fully reset the action area each time.
     */
    private fun bindActions(
        holder: BaseViewHolder,
        item: OrderBean
    ) {

        // Resets button text sizes before any bindTags call below installs new labels.
        fitButtonTexts(holder)

        // All flags start false, so an item with no registration for the viewer reads as an
        // outsider.
        var isCreator = false
        var isSelected = false
        var isCurrentUserRegistered = false
        var isPhoneSaved = false
        var isSecurityContactSaved = false

        // One accent tint is shared by every status label this method sets.
        val statusBackground =
            ColorStateList.valueOf(ResourceProvider.getInstance().getColor(R.color.colorAccent))

        if (item.orderItem != null) {

            val selectedRegistrations = ArrayList<OrderItem.Registration>()

            // For the viewer's own registration (user resolves as asViewer1): isSelected means a
            // registration exists at all, isCurrentUserRegistered mirrors its selected flag, and
            // isPhoneSaved is true when its confirmCode is non-blank. If several entries matched,
            // the last one would win.
            item.orderItem!!.registrations?.forEach { registration ->

                registration.user?.asViewer1?.let {
                    isCurrentUserRegistered = registration.selected
                    isPhoneSaved = !registration.confirmCode.isNullOrBlank()
                    isSecurityContactSaved = !it.urgentContacts.isNullOrBlank()
                    isSelected = true
                }

                if (item.orderItem!!.status != TaskState.AWAITREGISTRATION && registration.selected) {
                    selectedRegistrations.add(registration)
                }
            }

            // The viewer is treated as the creator when the creator resolves as asViewer.
            isCreator = item.orderItem!!.creator?.asViewer != null

            val registrations = item.orderItem!!.registrations
            // Only the first registration is used for the cancelled-state and agreement checks
            // below; an empty or null list gives null, which those checks read as not selected.
            val firstRegistration = if (!registrations.isNullOrEmpty()) registrations[0] else null

            // Each status branch sets the label, buttons and countdown; statuses not listed fall
            // to the unknown branch.
            when (item.orderItem!!.status) {
                // 等待报名
                TaskState.AWAITREGISTRATION -> {
                    val statusView = holder.getView<TextView>(R.id.tv_cate_status)
                    statusView.text = "报名中"
                    statusView.backgroundTintList = statusBackground

                    // Registration deadline = createdAt + selectRegistrationsDuration seconds (600
                    // by default). For example, an order created at 09:00:00 with the default
                    // expires at 09:10:00.
                    val creationMillis = AppHelper.getFixTimeMillis(item.orderItem!!.createdAt.toString())

                    val reservationDeadlineMillis =
                        creationMillis + 1000 * (serviceOrder?.selectRegistrationsDuration ?: 600)

                    // An expired registration window is shown as cancelled right away, and this
                    // method returns before any extension-specific handling.
                    if (AppConfigViewModel.serverTime >= reservationDeadlineMillis) {
                        this@OrderListAdapter.bindCancelled(
                            holder,
                            item,
                            isCreator,
                            firstRegistration?.selected == true
                        )
                        return
                    }

                    // Offline orders awaiting registration never show location or code views.
                    item.orderItem!!.extends_?.asServiceOrderOffline?.let { offlineItem ->

                        holder.setGone(R.id.tvItemOrderLocation, true)
                        holder.setGone(R.id.tv_contact_detail, true)
                        holder.setGone(R.id.btn_address_copy, true)
                        // An unpaid prepaid order viewed by its creator gets a payment window from
                        // createdAt; postpaid orders skip this branch.
                        if (isCreator && offlineItem.paidAt == null && !offlineItem.postpaid) {
                            val payStatusMillis = creationMillis + 1000 * (serviceOrder?.paymentDuration?: 60)


                            if (AppConfigViewModel.serverTime >= payStatusMillis) {
                                this@OrderListAdapter.bindTags(holder)
                            } else {
                                // The empty onFinish only stops and hides the chronometer at zero;
                                // the buttons stay until the next bind.
                                startCountdown(holder, payStatusMillis, "内支付", item.orderItem!!.id) {}

                                this@OrderListAdapter.bindTags(holder, "立即支付", tag5 = "取消")
                            }

                            val payStatusView = holder.getView<TextView>(R.id.tv_cate_status)
                            payStatusView.text = "待支付"
                            payStatusView.backgroundTintList = statusBackground
                        } else if (firstRegistration?.agree == false && firstRegistration.selected) {
                            startCountdown(holder, reservationDeadlineMillis, "失效", item.orderItem!!.id) {
                                this@OrderListAdapter.bindTags(holder)
                            }
                            if (isCreator) {
                                this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                            } else {
                                // Only the participant who owns that first registration can accept
                                // with "接单"; other viewers get no buttons.
                                if (firstRegistration.user?.asViewer1 != null) {
                                    this@OrderListAdapter.bindTags(holder, "接单", tag5 = "取消")
                                } else {
                                    this@OrderListAdapter.bindTags(holder)
                                }
                            }
                        } else {
                            if (isCreator) {
                                startCountdown(holder, reservationDeadlineMillis, "失效", item.orderItem!!.id) {
                                    this@OrderListAdapter.bindTags(holder)
                                }

                                // The creator can open selection only once registrations reach
                                // totalPeople. For example, with totalPeople 3, two registrations
                                // give cancel only and three give "选择" plus cancel; a null list
                                // counts as 0.
                                if((item.orderItem!!.registrations?.size ?: 0)< offlineItem.totalPeople){
                                    this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                                }else{
                                    this@OrderListAdapter.bindTags(holder, "选择", tag5 = "取消")
                                }
                            } else {
                                // Non-creators get no countdown here: with a registration they can
                                // cancel, and without one they see "抢单".
                                holder.setGone(R.id.chronometer, true)
                                if (isSelected) {
                                    this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                                } else {
                                    this@OrderListAdapter.bindTags(holder, "抢单")
                                }
                            }
                        }
                    }
                    // Video-chat orders follow the same pattern, except that one registration is
                    // enough for the creator to choose.
                    item.orderItem!!.extends_?.asServiceOrderVideoChat?.let {
                        if (isCreator) {
                            startCountdown(holder, reservationDeadlineMillis, "失效", item.orderItem!!.id) {
                                this@OrderListAdapter.bindTags(holder)
                            }
                            // A null or empty registration list leaves the creator with cancel
                            // only.
                            if (item.orderItem!!.registrations.isNullOrEmpty()) {
                                this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                            } else {
                                this@OrderListAdapter.bindTags(holder, "选择", tag5 = "取消")
                            }
                        } else {
                            holder.setGone(R.id.chronometer, true)
                            if (isSelected) {
                                this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                            } else {
                                this@OrderListAdapter.bindTags(holder, "抢单")
                            }
                        }

                    }

                }
                // 等待赴约
                TaskState.INPROGRESS -> {
                    // All active-order rendering is in bindInProgress; the last argument is
                    // whether the first registration is selected.
                    this@OrderListAdapter.bindInProgress(holder, item, isCreator, isCurrentUserRegistered, isSelected, isPhoneSaved, isSecurityContactSaved, firstRegistration?.selected == true)
                }
                // 取消
                TaskState.CANCELLED -> {
                    // The cancelled renderer gets whether the first registration is selected as
                    // its fourth argument.
                    this@OrderListAdapter.bindCancelled(holder, item, isCreator, firstRegistration?.selected == true)
                }
                // 已完成
                TaskState.DONE -> {
                    // Finished orders pass isPhoneSaved and isCurrentUserRegistered into
                    // bindDone's vote and selection slots.
                    this@OrderListAdapter.bindDone(holder, item, isCreator, isPhoneSaved, isCurrentUserRegistered)
                }

                else -> {
                    // Unknown statuses hide the location and code views, hide only slot 2, and
                    // keep the rest of the bar as it was.
                    holder.getViewOrNull<View>(R.id.tvItemOrderLocation)
                        ?.let { it.setHiddenAsInvisible() }
                    holder.getViewOrNull<View>(R.id.tv_contact_detail)
                        ?.let { it.setHiddenAsInvisible() }
                    holder.getViewOrNull<View>(R.id.btn_address_copy)
                        ?.let { it.setHiddenAsInvisible() }

                    // Only slot 2 is hidden, so buttons from an earlier bind of a recycled holder
                    // can remain in the other slots.
                    holder.setGone(R.id.tvItemOrderTag2, true)

                    val statusView = holder.getView<TextView>(R.id.tv_cate_status)
                    statusView.text = "未知状态"
                    statusView.backgroundTintList = statusBackground

                }
            }

        }

        // Dating items use the same flags, but the viewer's entry is found through user.asViewer
        // and selection is tracked by selectedAt.
        if (item.datingItem != null) {

            val selectedRegistrations = ArrayList<DatingItem.Registration>()

            // isSelected means the viewer has an entry; isCurrentUserRegistered means that entry
            // has been picked.
            item.datingItem!!.registrations.forEach { registration ->
                if (registration.user?.asViewer != null) {
                    isCurrentUserRegistered = registration.selectedAt != null
                    isSelected = true

                }

                if (item.datingItem!!.status != TaskStatus.AWAIT) {
                    if (registration.selectedAt != null) {
                        selectedRegistrations.add(registration)
                    }
                }
            }
            // The viewer is the dating's creator when its user resolves as asViewer1.
            isCreator = item.datingItem!!.user?.asViewer1 != null

            // self is simply the first registration, not necessarily the viewer's own entry.
            val self = if(!item.datingItem!!.registrations.isNullOrEmpty())  item.datingItem!!.registrations[0] else null

            // Dating rows never show the location, code or copy views in any status.
            holder.setGone(R.id.tvItemOrderLocation, true)
            holder.setGone(R.id.tv_contact_detail, true)
            holder.setGone(R.id.btn_address_copy, true)

            when (item.datingItem!!.status) {
                // 等待报名
                TaskStatus.AWAIT -> {


                    // An awaiting dating is cancelled once it is within 30 minutes of its start.
                    // For example, with a start of 18:00, a bind at 17:31 shows it as cancelled;
                    // at 17:29 it stays open.
                    val eventStartTime =
                        AppHelper.getFixTimeMillis(item.datingItem!!.startAt.toString())


                    val now = AppConfigViewModel.serverTime
                    if (now >eventStartTime - 30 * 60 * 1000L) {
                        this@OrderListAdapter.bindCancelled(holder, item, isCreator, self?.selectedAt != null)
                        return
                    }
                    // If the first registration is already picked, the row renders as in progress
                    // even though the status is still awaiting.
                    if (self?.selectedAt != null) {
                        this@OrderListAdapter.bindInProgress(holder, item, isCreator, isCurrentUserRegistered, isSelected, isPhoneSaved, isSecurityContactSaved, self.selectedAt != null)
                    } else {
                        holder.setText(R.id.tv_cate_status, "报名中")
                        if (isCreator) {
                            // The creator's countdown runs to the start time, and at zero the row
                            // redraws as cancelled.
                            startCountdown(holder, eventStartTime, "开始", item.datingItem!!.id) {
                                bindCancelled(holder, item, isCreator, false)
                            }
                            // Selection unlocks only once registrations reach totalPeople, the
                            // same rule as for offline orders.
                            if(item.datingItem!!.registrations.size < item.datingItem!!.totalPeople){
                                this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                            }else{
                                this@OrderListAdapter.bindTags(holder, "选择", tag5 = "取消")
                            }
                        } else {
                            if (isSelected) {
                                // A registered participant's countdown uses the default onFinish,
                                // which refetches the dating and clears the buttons.
                                startCountdown(holder, eventStartTime, "开始", item.datingItem!!.id)
                                this@OrderListAdapter.bindTags(holder, tag5 = "取消")
                            } else {
                                // Unregistered viewers see no countdown, only the grab button.
                                holder.setGone(R.id.chronometer, true)
                                this@OrderListAdapter.bindTags(holder, "抢单")
                            }
                        }
                    }
                }
                // 等待赴约
                TaskStatus.INPROGRESS -> {
                    // Active datings use bindInProgress, where they get the 24-hour window.
                    this@OrderListAdapter.bindInProgress(holder, item, isCreator, isCurrentUserRegistered, isSelected, isPhoneSaved, isSecurityContactSaved, self?.selectedAt != null)
                }

                TaskStatus.DONE -> {
                    this@OrderListAdapter.bindDone(holder, item, isCreator,  isPhoneSaved, isCurrentUserRegistered)
                }

                TaskStatus.CANCEL -> {
                    this@OrderListAdapter.bindCancelled(holder, item, isCreator, self?.selectedAt != null)
                }

                else -> {
                    // Unknown dating statuses hide only slot 2 and set the unknown label.
                    holder.setGone(R.id.tvItemOrderTag2, true)

                    val statusView = holder.getView<TextView>(R.id.tv_cate_status)
                    statusView.text = "未知状态"
                    statusView.backgroundTintList = statusBackground

                }
            }


        }
    }


    /**
     * 实现此方法，用于将数据绑定到ViewHolder
     *
     * @param holder ViewHolder
     * @param item   Data
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun convert(
        holder: BaseViewHolder,
        item: OrderBean
    ) {
        // Order content: user info, category name, and then fields specific to offline or
        // video-chat orders. The extension branches are independent lets, so an order carrying
        // neither keeps the previous row's text in those fields.
        item.orderItem?.let {
            // userRole is true when the viewer created the order. For anonymous orders it compares
            // creatorId with the stored user id; otherwise it is true only when the creator
            // resolves as asViewer. When the creator resolves as neither asUser nor asViewer, it
            // is false and no user info is bound.
            val userRole = if (it.anonymous) {// 匿名时隐藏用户信息
                this@OrderListAdapter.bindUserInfo(holder, it.anonymous)
                it.creatorId == UserPrefs.getUserId()

            } else it.creator?.asUser?.let { creator ->
                this@OrderListAdapter.bindUserInfo(
                    holder,
                    it.anonymous,
                    creator.username,
                    creator.avatar?.url,
                    creator.birthday?.toString(),
                    creator.gender
                )
                false
            } ?: run {
                // Reached only when the creator is not asUser; the creator's own rows are bound
                // with anonymous forced to false.
                it.creator?.asViewer?.let { creator ->
                    this@OrderListAdapter.bindUserInfo(
                        holder,
                        false,
                        creator.username,
                        creator.avatar?.url,
                        creator.birthday?.toString(),
                        creator.gender
                    )
                    true
                } ?: false
            }

            // The category name comes from the themeItem fragment, which is also the source of the
            // background image.
            holder.setText(
                R.id.tv_cate_name,
                it.cateogry.fragments.themeItem.name
            )

            it.extends_?.asServiceOrderOffline?.let { offlineOrderItem ->

                if (!offlineOrderItem.address.isNullOrBlank()) {
                    // Both address parts must be non-blank and neither may be the literal "0";
                    // otherwise the failure text is shown, with an empty detail.
                    if (!offlineOrderItem.detailAddress.isNullOrBlank() && offlineOrderItem.address != "0" && offlineOrderItem.detailAddress != "0") {
                        offlineOrderItem.detailAddress?.let { detailAddress ->
                            this@OrderListAdapter.bindAddress(
                                holder,
                                offlineOrderItem.address,
                                detailAddress,
                                it.cateogry.fragments.themeItem.bg?.url
                            )
                        }
                    } else {
                        this@OrderListAdapter.bindAddress(
                            holder,
                            "订单地址获取失败",
                            "",
                            it.cateogry.fragments.themeItem.bg?.url
                        )
                    }
                } else {
                    this@OrderListAdapter.bindAddress(
                        holder,
                        "订单地址获取失败",
                        "",
                        it.cateogry.fragments.themeItem.bg?.url
                    )
                }


                val eventStartTimeMillis =
                    AppHelper.getFixTimeMillis(offlineOrderItem.startAt.toString())


                val eventEndTimeMillis =
                    AppHelper.getFixTimeMillis(offlineOrderItem.endAt.toString())


                // 计算时间差（毫秒），按整小时计
                val timeDiffMillis = eventEndTimeMillis - eventStartTimeMillis
                // Duration is truncated to whole hours by Long division before the conversion to
                // Float. For example, a 90-minute session (5,400,000 ms) gives 1.0, which both the
                // time label and the income below use.
                val hours = (timeDiffMillis / 1000 / 60 / 60).toFloat()
                holder.setText(
                    R.id.tvItemOrderTime,
                    "时间：${
                        AppHelper.formatTimeRangeHours(
                            eventStartTimeMillis,
                            eventEndTimeMillis,
                            hours
                        )
                    }"
                )
                holder.setText(R.id.tvItemOrderPeopleCount, "人数：${offlineOrderItem.totalPeople}")
                // The price is truncated to an Int for display.
                holder.setText(
                    R.id.tvItemOrderPrice,
                    "打赏：${offlineOrderItem.price.toInt()}元/人/小时"
                )



                // The creator sees the total charge (totalAmount plus commissionFeeTotalAmount);
                // others see providerTotalAmount times the whole hours. For example, 50.0 over 2.0
                // hours gives "收入：100.00元". String.format uses the default locale for the decimal
                // separator.
                holder.setText(
                    R.id.tvItemOrderIncome,
                    if (userRole) String.format("总计：%.2f元", offlineOrderItem.run {
                        this.totalAmount + this.commissionFeeTotalAmount
                    })
                    else String.format("收入：%.2f元", offlineOrderItem.run { this.providerTotalAmount } * hours)
                )
            }

            // Video-chat orders show only the per-minute coin price and clear the other detail
            // fields, so text from a recycled holder does not stay behind.
            it.extends_?.asServiceOrderVideoChat?.let { videoChatOrderItem ->

                holder.setText(
                    R.id.tvItemOrderPrice,
                    "打赏：${videoChatOrderItem.coin}金币/分钟"
                )
                holder.setText(R.id.tvItemOrderTime, "")
                holder.setText(R.id.tvItemOrderAddress, "")
                holder.setText(R.id.tvItemOrderPeopleCount, "")
                holder.setText(R.id.tvItemOrderIncome, "")
                // Same loading rules as bindAddress, but the address text has already been cleared
                // above, so only the image is set.
                holder.getView<ImageView>(R.id.img_category).let { imageView ->
                    val url: Any = it.cateogry.fragments.themeItem.bg?.url ?: R.mipmap.image_placeholder
                    imageView.loadAny(url) {
                        placeholder(R.mipmap.image_placeholder) // 占位图
                        error(R.mipmap.image_placeholder) // 错误时也显示占位图
                        size(ViewSizeResolver(holder.getView<View>(R.id.img_category)))
                    }
                }
            }

        }

        // Dating rows always use a fixed local category image.
        item.datingItem?.let { datingItem ->
            holder.setImageResource(
                R.id.img_category,
                R.mipmap.image_placeholder_dopo
            )

            // The poster's info is bound from asUser, or from asViewer1 when asUser is absent;
            // neither is ever treated as anonymous.
            datingItem.user?.asUser?.let { member ->
                this@OrderListAdapter.bindUserInfo(
                    holder,
                    false,
                    member.username,
                    member.avatar?.url,
                    member.birthday?.toString(),
                    member.gender
                )
            } ?: run {
                datingItem.user?.asViewer1?.let { member ->
                    this@OrderListAdapter.bindUserInfo(
                        holder,
                        false,
                        member.username,
                        member.avatar?.url,
                        member.birthday?.toString(),
                        member.gender
                    )
                }
            }

            holder.setText(R.id.tv_cate_name, datingItem.cateogry.fragments.themeItem.name)


            val eventStartTimeMillis =
                AppHelper.getFixTimeMillis(datingItem.startAt.toString())


            // Datings show only the start time, formatted by formatMessageTimestamp; there is no
            // end range.
            holder.setText(R.id.tvItemOrderTime, "时间：${AppHelper.formatMessageTimestamp(eventStartTimeMillis)}")
            // The address text is produced from addressCode by setAddressText, written straight
            // into the view.
            datingItem.addressCode.setAddressText(holder.getView(R.id.tvItemOrderAddress))
            // People count is hidden because the required headcount is shown in the requirement
            // line below.
            holder.setGone(R.id.tvItemOrderPeopleCount, true)
            // The requirement line holds the headcount, a gender label (FEMALE, MALE, or "不限性别"
            // for anything else including null), and who pays: "接单者" for RECIPIENT, otherwise
            // "AA".
            holder.setText(R.id.tvItemOrderPrice, "要求：${datingItem.totalPeople}人，" +
                    "${if (datingItem.gender == Gender.FEMALE) "女性" else if (datingItem.gender == Gender.MALE) "男性" else "不限性别"}，" +
                    "${if (datingItem.payment == RecipientRole.RECIPIENT) "接单者" else "AA"}买单")

            // Consumption range: a start of 0 means "up to end", a non-zero end means "start to
            // end", and otherwise "from start". For example, (0,100) gives "100元以下", (50,200)
            // gives "50元~200元" and (80,0) gives "80元以上".
            holder.setText(
                R.id.tvItemOrderIncome, "人均消费：${
                    if (datingItem.consumption.start == 0)
                        "${datingItem.consumption.end}元以下"
                    else if (datingItem.consumption.end != 0)
                        "${datingItem.consumption.start}元~${datingItem.consumption.end}元"
                    else
                        "${datingItem.consumption.start}元以上"
                }"
            )


        }

        // Must run after the content above, because it sets the status label, countdown and
        // buttons that depend on the same item.
        this@OrderListAdapter.bindActions(holder,  item)



    }


    /**
     * With a non-empty payload list, the library binds through this overload instead of the full
     * convert, so only the action area is refreshed and the user, address and price fields stay as
     * they are.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: OrderBean,
        payloads: List<Any>
    ) {
        // Keeps the base adapter's payload handling before the payload-specific work below.
        super.convert(holder, item, payloads)

        // Each "upOrderStatus" entry re-runs bindActions, and unknown payload values are ignored;
        // duplicates in one batch rebind the actions more than once.
        payloads.forEach {
            when (it) {
                "upOrderStatus" -> {
                    this@OrderListAdapter.bindActions(holder, item)
                }
            }
        }

    }
}
