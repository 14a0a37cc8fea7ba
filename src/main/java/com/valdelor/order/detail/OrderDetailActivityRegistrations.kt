/*
 * Drives the registration rows of an order screen: binding them by status and role, selecting
 * within the group limit, placing paid video calls, opening chats and dates, and voting. The
 * adapter binds rows in full, or applies partial updates through the "AdapterSelect", "ItemSelect"
 * and "ItemVote" payloads so that a change to one flag doesn't redraw everything.
 * ChildClickListener changes the beans and selectedCount, then tells the adapter which payload to
 * apply, and the vote observers repaint a row once the mutation returns. isSelecting,
 * selectedCount and orderDetail live on the activity and are read by the adapter and the listeners
 * alike.
 */
package com.valdelor.order.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.apollographql.apollo.api.Error
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity

import app.main.api.VoteMutation
import app.main.api.fragment.OrderDetail
import app.main.api.fragment.UserInfo
import com.valdelor.apollo.type.Gender
import app.main.api.type.OrderStatus
import app.main.base.ext.AppPrefs
import app.main.base.ext.ContentUtils
import app.main.base.ext.ImageLoader
import app.main.order.R
import app.main.order.databinding.ActivityOrderDetailBinding
import app.ui.kit.base.activity.BaseActivity
import app.access.prompt.DialogHelper
import app.ui.kit.util.TipDialog

class OrderDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityOrderDetailBinding
    /**
     * Created on first use and scoped to this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(OrderDetailViewModel::class.java) }

    private var orderId: String? = null

    /**
     * Controls whether the select icon shows on each row, and stops the error observer from
     * reloading while picks are being made.
     */
    private var isSelecting: Boolean = false

    /**
     * Kept at or below the group's peopleLimit, or 1 when the order has no group.
     */
    private var selectedCount = 0

    private var orderDetail: OrderDetail? = null

    /**
     * Shows the error message and reloads the order unless selection is under way, and the
     * activity argument supplies only that flag.
     */
    private fun OrderStatusObserver(activity: OrderDetailActivity) = Observer<Error> {
        ToastUtils.showShort(it?.message)
        if (!activity.isSelecting) {
            viewModel.loadOrderDetail(orderId ?: "")
        }
    }

    /**
     * Returns a lambda that starts the call when invoked, passing the order id and the call type
     * along.
     */
    private fun videoCallAction(user: UserInfo?, callType: Int): () -> Unit = {
        TRTCVideoCallActivity.startCallSomeone(this, user?.id, user?.nickname, orderDetail?.id, callType)
    }

    /**
     * Opens the recharge screen only when the dialog was confirmed.
     */
    private val rechargeAction: (Boolean) -> Unit = { isConfirm ->
        if (isConfirm) {
            ARouter.getInstance().build("/my/AccountRechargeActivity").navigation()
        }
    }

    inner class RegistrationAdapter(layoutResId: Int) :
        BaseQuickAdapter<RegistrationBean, BaseViewHolder>(layoutResId) {

        init {
            // Only these child views send clicks to ChildClickListener, and any other tap on a row
            // goes to ItemClickListener.
            addChildClickViewIds(
                R.id.ivSelect,
                R.id.btnVideoCall,
                R.id.tvAction,
                R.id.btnAgree,
                R.id.btnReject
            )
            setOnItemChildClickListener(ChildClickListener(this))
            setOnItemClickListener(ItemClickListener(this))
        }

        /**
         * Handles partial rebinds: "AdapterSelect" shows or hides the select icon, "ItemSelect"
         * sets its state, "ItemVote" switches the row to the date action and hides the vote and
         * call buttons, and any other payload is ignored.
         */
        override fun convert(holder: BaseViewHolder, item: RegistrationBean, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            for (payload in payloads) {
                when (payload) {
                    "AdapterSelect" -> {
                        holder.setGone(R.id.ivSelect, !isSelecting)
                    }
                    "ItemSelect" -> {
                        holder.getView<ImageView>(R.id.ivSelect).isSelected = item.checked == true
                    }
                    "ItemVote" -> {
                        holder.getView<TextView>(R.id.tvAction).apply {
                            visibility = View.VISIBLE
                            text = "约Ta"
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_date, 0, 0, 0
                            )
                        }
                        holder.setGone(R.id.btnAgree, true)
                        holder.setGone(R.id.btnVideoCall, true)
                        holder.setGone(R.id.btnReject, true)
                    }

                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: RegistrationBean) {
            holder.setGone(R.id.ivSelect, !isSelecting)
            holder.getView<ImageView>(R.id.ivSelect).isSelected = item.checked == true
            // Only viewers who hold the owner role see the chat, date, call and vote controls.
            val showAddress = orderDetail?.myRole?.owner != null
            val registration = item.data
            val user = registration.user.fragments.userInfo
            if (user != null) {
                ImageLoader.loadImage(holder.getView<ImageView>(R.id.ivAvatar), user.avatar?.url)
                holder.setText(R.id.tvNickname, user.nickname)
                holder.setText(R.id.tvSign, user.signature)
                holder.setGone(R.id.tvSign, user.signature.isNullOrEmpty())
                holder.getView<TextView>(R.id.tvAge).apply {
                    this.text = ContentUtils.formatAge(user.birthday?.toString())
                    isSelected = user.gender == Gender.FEMALE
                }
                ContentUtils.bindUserTags(
                    holder.getView(R.id.tvTags), user.height, user.weight, user.city
                )
                // Decides the row's controls by the order's status, and other statuses leave them
                // as they were.
                when (orderDetail?.status) {
                    OrderStatus.PENDING -> {
                        if (showAddress) {
                            // A pending group order gives the owner a chat action.
                            if (orderDetail?.content?.group != null) {
                                holder.setVisible(R.id.tvAction, true).getView<TextView>(R.id.tvAction)
                                    .apply {
                                        visibility = View.VISIBLE
                                        text = "聊天"
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                                            R.drawable.ic_chat, 0, 0, 0
                                        )
                                    }
                            } else {
                                holder.setGone(R.id.tvAction, true)
                            }
                        } else {
                            holder.setGone(R.id.tvAction, true)
                        }
                        holder.setGone(R.id.btnVideoCall, true)
                        holder.setGone(R.id.ivSelect, true)
                        holder.setGone(R.id.btnAgree, true)
                        holder.setGone(R.id.btnReject, true)
                    }
                    OrderStatus.PAID -> {
                        // INVISIBLE hides the date action but keeps its space, so the rows line
                        // up.
                        holder.setVisible(R.id.tvAction, showAddress)
                            .getView<TextView>(R.id.tvAction).apply {
                                visibility = if (showAddress) View.VISIBLE else View.INVISIBLE
                                text = "约Ta"
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_date, 0, 0, 0
                                )
                            }
                        holder.setVisible(R.id.btnVideoCall, showAddress)
                        holder.setGone(R.id.ivSelect, true)
                        holder.setGone(R.id.btnAgree, true)
                        holder.setGone(R.id.btnReject, true)
                    }
                    OrderStatus.CONFIRMED -> {
                        // Before a vote, the owner sees agree and reject, and after one the date
                        // action takes their place.
                        if (registration.vote == null) {
                            holder.setGone(R.id.ivSelect, true)
                                .setGone(R.id.tvAction, true)
                                .setGone(R.id.btnVideoCall, true)
                                .setVisible(R.id.btnAgree, showAddress)
                                .setVisible(R.id.btnReject, showAddress)
                        } else {
                            holder.setVisible(R.id.tvAction, showAddress)
                                .getView<TextView>(R.id.tvAction).apply {
                                    visibility = if (showAddress) View.VISIBLE else View.INVISIBLE
                                    text = "约Ta"
                                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.ic_date, 0, 0, 0
                                    )
                                }
                            holder.setGone(R.id.btnVideoCall, true)
                            holder.setGone(R.id.ivSelect, true)
                            holder.setGone(R.id.btnAgree, true)
                            holder.setGone(R.id.btnReject, true)
                        }
                    }
                    OrderStatus.IN_PROGRESS -> {
                        if (showAddress) {
                            // While a group order is in progress only its owner sees video call.
                            if (orderDetail?.content?.group != null) {
                                holder.setVisible(R.id.btnVideoCall, true)
                            } else {
                                holder.setGone(R.id.btnVideoCall, true)
                            }
                        } else {
                            holder.setGone(R.id.btnVideoCall, true)
                        }
                        holder.setGone(R.id.tvAction, true)
                        holder.setGone(R.id.btnAgree, true)
                        holder.setGone(R.id.btnReject, true)
                    }
                    else -> Unit
                }
            } else {
                // Without full user info, fall back to the basic profile and hide all actions
                val basic = registration.user.basic
                // With neither full nor basic info the row keeps whatever it showed before.
                if (basic != null) {
                    holder.setGone(R.id.tvAction, true)
                        .setGone(R.id.btnVideoCall, true)
                        .setGone(R.id.ivSelect, true)
                        .setGone(R.id.btnAgree, true)
                        .setGone(R.id.btnReject, true)
                    ImageLoader.loadImage(holder.getView<ImageView>(R.id.ivAvatar), basic.avatar?.url)
                    holder.setText(R.id.tvNickname, basic.nickname)
                    holder.setText(R.id.tvSign, basic.signature)
                    holder.setGone(R.id.tvSign, basic.signature.isNullOrEmpty())
                    holder.getView<TextView>(R.id.tvAge).apply {
                        this.text = ContentUtils.formatAge(basic.birthday?.toString())
                        this.isSelected = (basic.gender) == Gender.FEMALE
                    }
                    ContentUtils.bindUserTags(
                        holder.getView(R.id.tvTags), basic.height, basic.weight, basic.city
                    )
                }
            }
            // Applied last, so participants never see the action text whatever the status branch
            // set.
            if (orderDetail?.myRole?.participant != null) {
                holder.setGone(R.id.tvAction, true)
            }
        }
    }

    /**
     * A plain class, so rows are compared by identity, and a checked value of null means not
     * picked.
     */
    class RegistrationBean(val data: OrderDetail.Registration) {
        var checked: Boolean? = null
    }

    /**
     * Hides loading and repaints the row with the "ItemVote" payload once the vote returns.
     */
    private fun VoteForRegistrationObserver(activity: OrderDetailActivity, listener: ChildClickListener, position: Int) =
        Observer<VoteMutation.Data> {
            activity.hideLoading()
            listener.adapter.notifyItemChanged(position, "ItemVote")
        }

    /**
     * Does the same as the reject observer, for the agree vote.
     */
    private fun VoteObserver(activity: OrderDetailActivity, listener: ChildClickListener, position: Int) =
        Observer<VoteMutation.Data> {
            activity.hideLoading()
            listener.adapter.notifyItemChanged(position, "ItemVote")
        }

    inner class ChildClickListener(val adapter: RegistrationAdapter) : OnItemChildClickListener {
        override fun onItemChildClick(
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Reads from the adapter it was built with rather than from the adapter argument.
            val bean = adapter.data[position]
            when (view.id) {
                R.id.ivSelect -> {
                    if (bean.checked != true) {
                        val num = 1
                        // Picks are allowed only below the limit, so with peopleLimit 3 and 2
                        // picked, one more pick is accepted.
                        if (selectedCount < (orderDetail?.content?.group?.peopleLimit
                                ?: num)
                        ) {
                            bean.checked = true
                            adapter.notifyItemChanged(position, "ItemSelect")
                            selectedCount = selectedCount + num
                            // Reaching the limit replaces the counter with a summary.
                            if (selectedCount == (orderDetail?.content?.group?.peopleLimit
                                    ?: num)
                            ) {
                                val orderData =
                                    orderDetail?.content?.group
                                if (orderData != null) {
                                    // With no payer set, the total is price plus fee, so price 100
                                    // and fee 5 give 105, and the fee is mentioned only when it is
                                    // above 0.
                                    if (orderData.payer == null) {
                                        SpanUtils.with(binding.tvChose)
                                            .appendLine("已选择 ${selectedCount}/${orderData.peopleLimit}")
                                            .append(
                                                "共计${(orderData.price + orderData.fee)}元" +
                                                        if (orderData.fee <= 0) {
                                                            ""
                                                        } else {
                                                            "（手续费${orderData.fee}元）"
                                                        }
                                            )
                                            .create()
                                    } else {
                                        SpanUtils.with(binding.tvChose)
                                            .append("已选择 ${selectedCount}/${orderData.peopleLimit}")
                                            .create()
                                    }
                                }
                                // This runs after the group text, so an appointment order always
                                // shows 1/1.
                                orderDetail?.content?.appointment?.also {
                                    SpanUtils.with(binding.tvChose)
                                        .append("已选择 1/1")
                                        .create()
                                }
                            } else {
                                // Below the limit the text shows only the count against the limit.
                                binding.tvChose.text = "已选择 ${
                                    selectedCount
                                }/${
                                    orderDetail?.content?.group?.peopleLimit ?: num
                                }"
                            }
                        } else {
                            ToastUtils.showShort("人数超过上限！")
                        }
                    } else {
                        // Unpicking always succeeds and lowers the count by one.
                        bean.checked = false
                        adapter.notifyItemChanged(position, "ItemSelect")
                        selectedCount = selectedCount - 1
                        binding.tvChose.text = "已选择 ${
                            selectedCount
                        }/${orderDetail?.content?.group?.peopleLimit ?: 1}"
                    }
                }
                R.id.btnVideoCall -> {
                    bean.data.user.fragments.userInfo?.also { user ->
                        if (user.callable != false) {
                            // The price per minute defaults to 40 and a missing balance counts as
                            // 0, so 30 against 40 opens the recharge prompt and returns early.
                            val expected = user.callSetting?.pricePerMinute ?: 40
                            val balance = viewModel.accountInfo.value?.account?.wallet?.balance ?: 0
                            if (balance < expected) {
                                TipDialog.newInstance(
                                    TipDialog.Config(
                                        "提示", "你的余额不足通话1分钟", "去充值", "取消"
                                    )
                                ).apply {
                                    setOnConfirmListener { isConfirm ->
                                        if (isConfirm) {
                                            ARouter.getInstance()
                                                .build("/my/AccountRechargeActivity").navigation()
                                        }
                                    }
                                }.show(supportFragmentManager)
                                return
                            }
                            // Asks for permission first and starts the call only once it has been
                            // granted.
                            DialogHelper.requestCallPermission({
                                TRTCVideoCallActivity.startCallSomeone(
                                    this@OrderDetailActivity, user.id, user.nickname
                                )
                            }, "视频通话需要访问你的")
                        } else {
                            ToastUtils.showShort("对方暂时不方便接听！")
                        }
                    }
                }
                R.id.tvAction -> {
                    (view as TextView).text?.also {
                        // Picks the branch by the label that convert set, and any other label does
                        // nothing.
                        when (it) {
                            "约Ta" -> {
                                bean.data.user.fragments.userInfo?.also {
                                    AppPrefs.startDate(it.id)
                                }
                            }
                            "聊天" -> {
                                bean.data.user.fragments.userInfo?.also {
                                    AppPrefs.startChat(it.id, it.nickname)
                                }

                            }
                        }
                    }
                }
                R.id.btnAgree -> {
                    showLoading()
                    // Agree and reject both show loading, and their observers hide it again and
                    // repaint the row.
                    viewModel.vote(bean.data.id, true)
                        .observe(this@OrderDetailActivity, VoteObserver(this@OrderDetailActivity, this, position))
                }

                R.id.btnReject -> {
                    showLoading()
                    viewModel.vote(bean.data.id, false)
                        .observe(this@OrderDetailActivity, VoteForRegistrationObserver(this@OrderDetailActivity, this, position))
                }
                else -> Unit
            }
        }
    }


    inner class ItemClickListener(private val adapter: RegistrationAdapter) : OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The item click opens the user's profile, and falls back to the empty profile only
            // when there is no user info.
            this.adapter.data[position].data.user.fragments.userInfo?.also {
                AppPrefs.openUserProfile(it.id, it.avatar?.url)

            } ?: AppPrefs.openEmptyProfile()
        }
    }

}
