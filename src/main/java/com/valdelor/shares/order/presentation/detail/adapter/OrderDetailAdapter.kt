/*
 * Binds the rows of an order or dating detail list, where rows of item type 1 show a header with a
 * registration count and all other rows show one registrant with a set of action buttons
 * (checkbox, relived, money, report, stop). A registrant row carries either orderData, read
 * against TaskState, or datingData, read against TaskStatus. The status itself comes from
 * orderDetailViewModel, not from the row. convert binds the profile, works out userFound, picks
 * the buttons for that status through bindChatState, bindSignUpState or bindAppointmentState, and
 * at the end hides money when userFound is false. orderDetailViewModel should be assigned before
 * rows are bound. The payload overload and setList handle partial refreshes and list replacement.
 */
package com.valdelor.shares.order.presentation.detail.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.TaskState
import com.valdelor.apollo.type.TaskStatus
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.order.module.bean.RegistrationBean
import com.valdelor.shares.order.presentation.detail.OrderDetailViewModel
import com.tencent.mmkv.MMKV
import app.ext.getAge
import app.ext.getAppConfig
import app.ui.nav.NavHandler
import app.access.prompt.ResourceProvider
import app.access.prompt.UserPrefs
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

/**
 * Lint is silenced because literal strings such as "约Ta" and "聊天" are set directly on TextViews
 * throughout the class.
 */
@SuppressLint("SetTextI18n")
class OrderDetailAdapter(val navManager: NavHandler, private val viewerViewModel: ViewerViewModel) : BaseMultiItemQuickAdapter<RegistrationBean, BaseViewHolder>() {

    /**
     * Decides whether the checkbox is shown, both in a full bind and in an "AdapterSelect" payload
     * refresh; while it is false the checkbox is gone.
     */
    var selectMode = false

    /**
     * Every read of this goes through ?. chains, so when it is null userFound ends up false, money
     * stays hidden and the header count falls back to "1".
     */
    var orderDetailViewModel: OrderDetailViewModel? = null

    /**
     * In this class the field is only written, and setList is the only place that sets it.
     */
    var selectedCount = 0

    /**
     * The config is read once from the default MMKV instance when the adapter is built, so later
     * config changes don't reach an existing adapter.
     */
    private val configJson = getAppConfig(MMKV.defaultMMKV())
    /**
     * Null when the key is missing, and then bindChatState takes its single-button branch for a
     * dating row more than 30 minutes past its start.
     */
    private val absentTips = JsonUtils.getString(configJson, "absentTips", null)


    /**
     * Runs for DONE rows, and for dating rows at least 24 hours past their start. With no vote
     * (vote or toRegisterVote is null), report and stop are shown only for userFound and the other
     * buttons are gone. With a vote, money becomes "约Ta" and the rest are gone. If a bean carries
     * both orderData and datingData, the dating block runs second and its settings win.
     */
    private fun bindSignUpState(helper: BaseViewHolder, item: RegistrationBean, userFound: Boolean) {
        // 找到了 并且订单已完成
        item.orderData?.let {
            if (it.vote == null) {
                helper.setGone(R.id.checkbox, true)
                helper.setGone(R.id.money, true)
                helper.setGone(R.id.relived, true)
                helper.setVisible(R.id.report, userFound)
                helper.setVisible(R.id.stop, userFound)
            } else {
                // The visibility = VISIBLE just below overrides this call, so money is shown even
                // when userFound is false; convert then hides it again in its final step.
                helper.setVisible(R.id.money, userFound)
                helper.getView<TextView>(R.id.money).run {
                    visibility = View.VISIBLE
                    text = "约Ta"
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.icon_money,
                            0,
                            0
                    )
                }
                helper.setGone(R.id.relived, true)
                helper.setGone(R.id.checkbox, true)
                helper.setGone(R.id.report, true)
                helper.setGone(R.id.stop, true)
            }
        }
        item.datingData?.let {
            if (it.toRegisterVote == null) {
                helper.setGone(R.id.checkbox, true)
                helper.setGone(R.id.money, true)
                helper.setGone(R.id.relived, true)
                helper.setVisible(R.id.report, userFound)
                helper.setVisible(R.id.stop, userFound)
            } else {
                helper.setVisible(R.id.money, userFound)
                helper.getView<TextView>(R.id.money).run {
                    visibility = View.VISIBLE
                    text = "约Ta"
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.drawable.icon_money,
                        0,
                        0
                    )
                }
                helper.setGone(R.id.relived, true)
                helper.setGone(R.id.checkbox, true)
                helper.setGone(R.id.report, true)
                helper.setGone(R.id.stop, true)

            }
        }
    }


    /**
     * Runs for cancelled rows. An order row gets money as "约Ta", plus relived only when userFound
     * is true and the current order has an asServiceOrderOffline extension. A dating row has every
     * button gone.
     */
    private fun bindAppointmentState(helper: BaseViewHolder, item: RegistrationBean, userFound: Boolean) {
        //   找到了 并且订单 已取消
        item.orderData?.let {
            helper.setVisible(R.id.money, userFound)
            helper.getView<TextView>(R.id.money).run {
                visibility = View.VISIBLE
                text = "约Ta"
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.drawable.icon_money,
                        0,
                        0
                )
            }
            // BaseViewHolder.setVisible with false makes the view INVISIBLE rather than GONE, so
            // relived keeps its space in the layout.
            helper.setVisible(R.id.relived, userFound && orderDetailViewModel?.currentOrderItem?.extends_?.asServiceOrderOffline != null)
            helper.setGone(R.id.checkbox, true)
            helper.setGone(R.id.report, true)
            helper.setGone(R.id.stop, true)
        }
        item.datingData?.let {
            helper.setGone(R.id.money, true)
            helper.setGone(R.id.relived, true)
            helper.setGone(R.id.checkbox, true)
            helper.setGone(R.id.report, true)
            helper.setGone(R.id.stop, true)
        }
    }

    /**
     * Runs for in-progress rows. An order row shows money as "聊天" only when userFound is true and
     * the current order is offline. A dating row picks its buttons by how far server time is past
     * the dating item's start.
     */
    private fun bindChatState(helper: BaseViewHolder, item: RegistrationBean, userFound: Boolean) {
        // Compared with millisecond offsets below, so serverTime has to be in milliseconds on the
        // same clock as getFixTimeMillis.
        val restDuration = AppConfigViewModel.serverTime
        item.orderData?.let {
            if (userFound) {
                if (orderDetailViewModel?.currentOrderItem?.extends_?.asServiceOrderOffline != null) {
                    helper.setVisible(R.id.money, true)
                    helper.getView<TextView>(R.id.money).run {
                        visibility = View.VISIBLE
                        text = "聊天"
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.ic_chat_icon,
                                0,
                                0
                        )
                    }
                } else {
                    helper.setGone(R.id.money, true)
                }
            } else {
                helper.setGone(R.id.money, true)
            }
            helper.setGone(R.id.relived, true)
            helper.setGone(R.id.checkbox, true)
            helper.setGone(R.id.report, true)
            helper.setGone(R.id.stop, true)
        }
        item.datingData?.let {
            // The start time comes from the view model's current dating item, not from this row,
            // so every dating row in the list shares the same thresholds.
            val startTime = AppHelper.getFixTimeMillis(orderDetailViewModel?.currentDatingItem?.startAt.toString())
            // Worked example with startTime 1,000,000: server time 87,400,000 (start plus 24 h)
            // takes this branch because of >=; 3,700,000 (start plus 45 min) takes the next one;
            // 2,800,000 (exactly start plus 30 min) falls to the last one because that comparison
            // is strict.
            if (restDuration >= 24 * 60 * 60 * 1000 + startTime) {
                // 过了24小时起订单了
                bindSignUpState(helper, item, userFound)
            } else if (restDuration > 30 * 60 * 1000 + startTime) {
                // 开始已超过30分钟
                helper.setVisible(R.id.money, true)
                // Money was already made visible above, so the else branch must hide it again for
                // someone who isn't userFound.
                if (userFound) {
                    helper.setVisible(R.id.money, true)
                    // 判断此时状态有没有缺席信息
                    if (absentTips.isNullOrEmpty()) {
                        helper.setGone(R.id.relived, true)
                        // 聊天中
                        helper.getView<TextView>(R.id.money).run {
                            visibility = View.VISIBLE
                            text = "聊天"
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.ic_chat_icon,
                                0,
                                0
                            )
                        }
                    } else {
                        // With absent tips configured, two buttons are used: relived takes the
                        // "聊天" label and money becomes "缺席" with the cylinder icon.
                        helper.setVisible(R.id.relived, true)
                        // 聊天中
                        helper.getView<TextView>(R.id.relived).run {
                            visibility = View.VISIBLE
                            text = "聊天"
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.ic_chat_icon,
                                0,
                                0
                            )
                        }
                        helper.getView<TextView>(R.id.money).run {
                            visibility = View.VISIBLE
                            text = "缺席"
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.mr_ic_cylinder,
                                0,
                                0
                            )
                        }
                    }
                } else {
                    helper.setGone(R.id.money, true)
                    helper.setGone(R.id.relived, true)
                }

                helper.setGone(R.id.checkbox, true)
                helper.setGone(R.id.report, true)
                helper.setGone(R.id.stop, true)

            } else {
                // 聊天中
                if (userFound) {
                    helper.setVisible(R.id.money, true)
                    helper.getView<TextView>(R.id.money).run {
                        visibility = View.VISIBLE
                        text = "聊天"
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.ic_chat_icon,
                                0,
                                0
                        )
                    }
                } else {
                    helper.setGone(R.id.money, true)
                }
                helper.setGone(R.id.relived, true)
                helper.setGone(R.id.checkbox, true)
                helper.setGone(R.id.report, true)
                helper.setGone(R.id.stop, true)
            }


        }
    }



    /**
     * Registers both view types, routes taps on the five action views to the item-child click
     * listener, and makes a row tap open a user center page.
     */
    init {
        addItemType(0, R.layout.order_detail_button)
        addItemType(1, R.layout.item_order_detail_registration)
        // These IDs reach the child click listener instead of the row click, so tapping a button
        // does not also navigate.
        addChildClickViewIds(R.id.checkbox, R.id.relived, R.id.money, R.id.report, R.id.stop)
        setOnItemClickListener { _, _, position ->

            if (getItemViewType(position) == 1) {
                return@setOnItemClickListener
            }
            // The order user's userItem is tried first, then the dating user's, and when neither
            // exists the signed-in user's ID from UserPrefs is used.
            data[position].orderData?.user?.fragments?.userItem?.let {
                navManager.navigate(
                    NavigationDirections.actionToUserCenter(it.id, null)
                )
            } ?: run {
                data[position].datingData?.user?.fragments?.userItem?.let {
                    navManager.navigate(
                        NavigationDirections.actionToUserCenter(it.id, null)
                    )
                } ?: run {
                    navManager.navigate(
                        NavigationDirections.actionToUserCenter(UserPrefs.getUserId(), null)
                    )
                }
            }
        }
    }


    /**
     * userFound starts false and is only set on the registrant path, so the final money check
     * depends on that path having run.
     */
    override fun convert(helper: BaseViewHolder, item: RegistrationBean) {
        var userFound = false
        when(item.itemType) {
            // 报名人数
            1 -> {
                // The header hides R.id.view and uses the cancel TextView as a text line with a
                // leading circle icon.
                helper.setGone(R.id.view, true)
                helper.getView<TextView>(R.id.cancel).run {
                    visibility = View.VISIBLE
                    val draw: Drawable =
                        ResourceProvider.getInstance().getDrawable(R.drawable.circle_primary_shape)!!
                    // The bounds are 76 by 76 pixels, matching setLineHeight(76) below so the icon
                    // and the text line up.
                    draw.setBounds(0, 0, 76, 76)
                    setCompoundDrawables(draw, null, null, null)
                    // Once any registration is selected, the count is replaced by a fixed message.
                    // Otherwise the count is pendingRegistrations.size in the keyword color.
                    if (orderDetailViewModel?.selectedRegistrations?.isNotEmpty() == true) {
                        SpanUtils.with(this)
                            .append("Ta已选择约会对象咯~")
                            .setLineHeight(76).create()
                    } else {
                        SpanUtils.with(this)
                            .append("当前已有")
                            .append(orderDetailViewModel?.pendingRegistrations?.size?.toString() ?: "1")
                            .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.custom_keyword))
                            .append("人报名")
                            .setLineHeight(76).create()
                    }
                }
                // The early return skips the final !userFound step, so the header never touches
                // money.
                return
            }
            else -> {
                helper.setGone(R.id.checkbox, !selectMode)
                // checked is compared with Boolean.TRUE, so a null checked shows as unselected.
                helper.getView<ImageView>(R.id.checkbox).isSelected = java.lang.Boolean.TRUE == item.checked
                // For an order, userFound is true when the creator's asViewer is non-null. Without
                // an order, the dating item's user's asViewer1 must be non-null. With no view
                // model the result is false.
                userFound = if (orderDetailViewModel?.currentOrderItem != null) {
                    orderDetailViewModel?.currentOrderItem?.creator?.asViewer != null
                } else {
                    orderDetailViewModel?.currentDatingItem != null && orderDetailViewModel?.currentDatingItem?.user?.asViewer1 != null
                }
                // An order row with a userItem gets its profile and status-driven buttons. Without
                // a userItem, it falls back to user.asViewer1, which binds the profile only and
                // hides every button.
                item.orderData?.let {
                    it.user.fragments.userItem?.let {
                        val imageView = helper.getView<ImageView>(R.id.user_avatar)
                        imageView.load(it.avatar?.url) { size(ViewSizeResolver(helper.getView<View>(R.id.user_avatar))) }
                        helper.setText(R.id.user_name, it.username)
                        helper.setText(R.id.user_job, it.job)
                        helper.setGone(R.id.user_job, it.job.isNullOrEmpty())

                        helper.getView<TextView>(R.id.user_age).apply {
                            // A null birthday leaves the age text null. isSelected is true only
                            // for Gender.FEMALE, so the view's selected state reflects gender.
                            text = it.birthday?.toString()?.let { getAge(it) }
                            isSelected = it.gender == Gender.FEMALE
                        }
                        AppHelper.bindValueTags(
                            helper.getView<TextView>(R.id.user_value),
                            it.height,
                            it.width,
                            it.positiveRating)
                        // The order status comes from the view model, so all order rows share it.
                        // Statuses not listed leave the action buttons as they were.
                        when(orderDetailViewModel?.currentOrderItem?.status) {
                            TaskState.AWAITREGISTRATION -> {
                                // Before registration closes, relived is reused as a "视频" button
                                // with the live icon, but only for userFound on an offline order.
                                if (userFound && orderDetailViewModel?.currentOrderItem?.extends_?.asServiceOrderOffline != null) {
                                    helper.getView<TextView>(R.id.relived).apply {
                                        visibility = View.VISIBLE
                                        text = "视频"
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                                            0,
                                            R.drawable.shop_privilege_live_icon,
                                            0,
                                            0
                                        )
                                    }
                                    helper.setVisible(R.id.relived, true)
                                } else {
                                    helper.setGone(R.id.relived, true)
                                }
                                helper.setGone(R.id.money, true)
                                helper.setGone(R.id.report, true)
                                helper.setGone(R.id.stop, true)
                            }
                            TaskState.INPROGRESS -> {
                                bindChatState(helper, item, userFound)
                            }
                            TaskState.DONE -> {
                                bindSignUpState(helper, item, userFound)
                            }
                            TaskState.CANCELLED -> {
                                bindAppointmentState(helper, item, userFound)
                            }
                            else -> {
                            }
                        }
                    } ?: it.user.asViewer1?.let {
                        helper.setGone(R.id.money, true)
                        helper.setGone(R.id.relived, true)
                        helper.setGone(R.id.checkbox, true)
                        helper.setGone(R.id.report, true)
                        helper.setGone(R.id.stop, true)
                        val imageView = helper.getView<ImageView>(R.id.user_avatar)
                        imageView.load(it.avatar?.url) { size(ViewSizeResolver(helper.getView<View>(R.id.user_avatar))) }
                        helper.setText(R.id.user_name, it.username)
                        helper.setText(R.id.user_job, it.job)
                        helper.setGone(R.id.user_job, it.job.isNullOrEmpty())
                        helper.getView<TextView>(R.id.user_age).apply {
                            text = it.birthday?.toString()?.let { getAge(it) }
                            isSelected = it.gender == Gender.FEMALE
                        }
                        AppHelper.bindValueTags(
                            helper.getView<TextView>(R.id.user_value),
                            it.height,
                            it.width,
                            it.positiveRating)
                    }
                }
                // Mirrors the order branch but checks TaskStatus from currentDatingItem. Its
                // fallback reads user.asViewer instead of asViewer1.
                item.datingData?.let {
                    it.user.fragments.userItem?.let {
                        val imageView = helper.getView<ImageView>(R.id.user_avatar)
                        imageView.load(it.avatar?.url) { size(ViewSizeResolver(helper.getView<View>(R.id.user_avatar))) }
                        helper.setText(R.id.user_name, it.username)
                        helper.setText(R.id.user_job, it.job)
                        helper.setGone(R.id.user_job, it.job.isNullOrEmpty())
                        helper.getView<TextView>(R.id.user_age).apply {
                            text = it.birthday?.toString()?.let { getAge(it) }
                            isSelected = it.gender == Gender.FEMALE
                        }
                        AppHelper.bindValueTags(
                            helper.getView<TextView>(R.id.user_value),
                            it.height,
                            it.width,
                            it.positiveRating)
                        when(orderDetailViewModel?.currentDatingItem?.status) {
                            // Unlike the order AWAITREGISTRATION case, the "视频" button here needs
                            // only userFound, with no offline check.
                            TaskStatus.AWAIT -> {
                                if (userFound) {
                                    helper.getView<TextView>(R.id.relived).apply {
                                        visibility = View.VISIBLE
                                        text = "视频"
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                                            0,
                                            R.drawable.shop_privilege_live_icon,
                                            0,
                                            0
                                        )
                                    }
                                    helper.setVisible(R.id.relived, true)
                                } else {
                                    helper.setGone(R.id.relived, true)
                                }
                                helper.setGone(R.id.money, true)
                                helper.setGone(R.id.report, true)
                                helper.setGone(R.id.stop, true)
                            }
                            TaskStatus.INPROGRESS -> {
                                bindChatState(helper, item, userFound)
                            }
                            TaskStatus.DONE -> {
                                bindSignUpState(helper, item, userFound)
                            }
                            TaskStatus.CANCEL -> {
                                bindAppointmentState(helper, item, userFound)
                            }
                            else -> {
                            }
                        }

                    } ?: it.user.asViewer?.let {
                        helper.setGone(R.id.money, true)
                        helper.setGone(R.id.relived, true)
                        helper.setGone(R.id.checkbox, true)
                        helper.setGone(R.id.report, true)
                        helper.setGone(R.id.stop, true)
                        val imageView = helper.getView<ImageView>(R.id.user_avatar)
                        imageView.load(it.avatar?.url) { size(ViewSizeResolver(helper.getView<View>(R.id.user_avatar))) }
                        helper.setText(R.id.user_name, it.username)
                        helper.setText(R.id.user_job, it.job)
                        helper.setGone(R.id.user_job, it.job.isNullOrEmpty())
                        helper.getView<TextView>(R.id.user_age).apply {
                            text = it.birthday?.toString()?.let { getAge(it) }
                            isSelected = it.gender == Gender.FEMALE

                        }
                        AppHelper.bindValueTags(
                            helper.getView<TextView>(R.id.user_value),
                            it.height,
                            it.width,
                            it.positiveRating)
                    }
                }

            }
        }
        // This runs after every bind helper and overrides any VISIBLE they set on money. For
        // example, a DONE row with a vote for someone who isn't userFound still ends with money
        // gone.
        if (!userFound) {
            helper.setGone(R.id.money, true)
        }

    }

    /**
     * Partial refresh keyed by exact payload strings, which leaves the profile views untouched.
     * Several payloads in one list are applied in order.
     */
    override fun convert(helper: BaseViewHolder, item: RegistrationBean, payLoads: List<Any>){
        super.convert(helper, item, payLoads)
        payLoads.forEach {
            // Reapplies selectMode after the whole list switches in or out of selection.
            if (it == "AdapterSelect") {
                helper.setGone(R.id.checkbox, !selectMode)
            }
            if (it == "ItemSelect") {
                // Refreshes one row's checkbox from its checked flag, where null counts as
                // unselected.
                helper.getView<ImageView>(R.id.checkbox).isSelected = java.lang.Boolean.TRUE == item.checked
            }
            if (it == "ItemVote") {
                // Switches the row to the voted state that bindSignUpState shows ("约Ta" on money,
                // with report, relived and stop gone) without checking userFound.
                helper.getView<TextView>(R.id.money).run {
                    visibility = View.VISIBLE
                    text = "约Ta"
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.icon_money,
                            0,
                            0
                    )
                }
                helper.setGone(R.id.report, true)
                helper.setGone(R.id.relived, true)
                helper.setGone(R.id.stop, true)
            }

        }
    }

    /**
     * selectedCount is zeroed after super.setList, so it never carries over to the collection passed
     * in.
     */
    override fun setList(data: Collection<RegistrationBean>?) {
        super.setList(data)
        // The count is reset to zero even if the new beans already have checked set to true; it is
        // not rebuilt from them.
        selectedCount = 0
    }

}
