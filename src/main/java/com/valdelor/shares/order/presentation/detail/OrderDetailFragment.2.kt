package com.valdelor.shares.order.presentation.detail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.navigation.fragment.navArgs
import app.access.prompt.UserPrefs
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import coil.loadAny
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.address.AddressTextBinder

@SuppressLint("SetTextI18n")
class OrderDetailFragment : BaseFragment() {

    private val binding by FragmentViewBindingDelegate(this, OrderFragmentDetailBinding::bind)
    private val args by navArgs<OrderDetailFragmentArgs>()

    private val messageListener = MessageListener()

    private fun bindOrderDetail() {
        val order = orderDetailViewModel.serviceOrder
        order?.let { item ->
            val isInitiatorMode = if (item.anonymous) {
                // 匿名订单
                binding.ivAvatar.setImageResource(R.drawable.ic_avatar_anonymous)
                binding.tvName.text = "匿名者"
                binding.sexLayout.layoutSex.visibility = View.GONE
                // For anonymous orders, creator mode comes from comparing the stored creator id
                // with the logged-in user id.
                item.creatorId == UserPrefs.userId
            } else {
                // 处理用户信息
                var isCreator: Boolean? = null
                item.user.asCarUser?.let { carUser ->
                    bindUserInfo(
                        carUser.username,
                        carUser.avatar?.url,
                        carUser.birthday?.toString(),
                        carUser.gender
                    )
                    isCreator = false
                } ?: run {
                    item.user.asUser?.let { user ->
                        bindUserInfo(
                            user.username,
                            user.avatar?.url,
                            user.birthday?.toString(),
                            user.gender
                        )
                        isCreator = true
                    }
                }
                // If neither the car-user nor the plain-user variant matches, isCreator stays null
                // and the order is shown in non-creator mode.
                isCreator ?: false
            }

            // 设置通用信息
            binding.toolbar.setTitle(item.category.fragments.categoryItem.name)

            item.subtype?.asServiceOrderOffline?.let { offline ->
                if (offline.address.isNullOrBlank() || offline.detailAddress.isNullOrBlank() || offline.address == "0" || offline.detailAddress == "0") {
                    showLocationHeader(
                        "订单地址获取失败", "",
                        item.category.fragments.categoryItem.icon?.url
                    )
                } else {
                    // The check above already rules out a null detailAddress. The let only narrows
                    // the type.
                    offline.detailAddress?.let { detailAddress ->
                        showLocationHeader(
                            offline.address, detailAddress,
                            item.category.fragments.categoryItem.icon?.url
                        )
                    }
                }
                val startTime = AppHelper.parseTimeMillis(offline.startAt.toString())
                val endTime = AppHelper.parseTimeMillis(offline.endAt.toString())
                // 整小时数（整数除法）
                val hours = ((endTime - startTime) / (1000 * 60 * 60)).toFloat()
                binding.tvOrderTime.text = "时间：${
                    AppHelper.formatTimeRangeHours(
                        startTime, endTime, hours
                    )
                }"

                binding.tvOrderPNumber.text = "人数：${offline.totalPeople}"
                // The rate is truncated to whole yuan for display. For example, 49.9 shows as 49.
                binding.tvOrderPrice.text = "打赏：${offline.price.toInt()}元/人/小时"
                // The creator sees the total plus commission, and everyone else sees their income.
                // For non-anonymous orders, this mode comes from which user variant matched, not
                // from comparing ids.
                binding.tvOrderAllPrice.text = if (isInitiatorMode) {
                    String.format(
                        "总计：%.2f元", offline.totalAmount + offline.commissionFeeTotalAmount
                    )
                } else {
                    // Income multiplies by the whole-hour count, not the exact span. For example,
                    // 10:00 to 12:59 gives 10,740,000 ms / 3,600,000 = 2, so the rate is applied
                    // for 2.0 hours.
                    String.format("收入：%.2f元", offline.providerTotalAmount * hours)
                }
            }

            item.subtype?.asServiceOrderVideoChat?.let { videoChat ->
                binding.tvOrderPrice.text = "打赏：${videoChat.coin}金币/分钟"
                // Video chat has no time, headcount or location, so the total line is reused for
                // the minimum chat length.
                binding.tvOrderTime.visibility = View.GONE
                binding.tvOrderPNumber.visibility = View.GONE
                binding.tvOrderLocation.visibility = View.GONE
                binding.tvOrderAllPrice.text = "时间：1分钟起聊"
                // If there is no icon URL, the placeholder drawable id is passed instead, since
                // loadAny accepts any model type.
                val imageUrl =
                    item.category.fragments.categoryItem.icon?.url ?: R.drawable.bg_image_loading_placeholder

                binding.topBg.loadAny(imageUrl) {
                    placeholder(R.drawable.bg_image_loading_placeholder)
                    error(R.drawable.bg_image_loading_placeholder)
                    size(ViewSizeResolver(binding.topBg))
                }
            }
        }

        // 绑定 DatingOrder 详情
        val datingOrder = orderDetailViewModel.datingOrder
        // This runs after the service-order binding. When both orders exist, these user, title and
        // text values replace the earlier ones.
        datingOrder?.let { order ->
            order.user.asCarUser?.let { user ->
                bindUserInfo(
                    user.username,
                    user.avatar?.url,
                    user.birthday?.toString(),
                    user.gender
                )
            } ?: order.user.asUser?.let { creator ->
                bindUserInfo(
                    creator.username,
                    creator.avatar?.url,
                    creator.birthday?.toString(),
                    creator.gender
                )
            }

            // 设置通用信息
            binding.toolbar.setTitle(order.category.fragments.categoryItem.name)
            val d = AppHelper.parseTimeMillis(order.startAt.toString())
            binding.tvOrderTime.text = "时间：" + AppHelper.formatMessageTimestamp(d)
            val address = order.addressCode
            AddressTextBinder.setAddressText(address, binding.tvOrderLocation)

            binding.tvOrderPNumber.visibility = View.GONE
            // Any gender value other than FEMALE or MALE is shown as "no gender requirement".
            val gender = if (order.gender == Gender.FEMALE) "女性" else if (order.gender == Gender.MALE) "男性" else "不限性别"
            binding.tvOrderPrice.text =
                "要求：${order.totalPeople}人，$gender，${if (order.payment == RecipientRole.RECIPIENT) "接单者" else "AA"}买单"

            val priceMin = order.consumption.min
            val priceMax = order.consumption.max
            val priceRange = when {
                // Zero means "no bound", and min is tested first. For example, 0/200 gives
                // "200元以下", 100/300 gives "100元~300元", 100/0 gives "100元以上", and 0/0 gives "0元以下".
                priceMin == 0 -> "${order.consumption.max}元以下" // 仅有最大值
                priceMax != 0 -> "${order.consumption.min}元~${order.consumption.max}元" // 有范围
                else -> "${order.consumption.min}元以上" // 有最小值，最大值为 0
            }

            binding.tvOrderAllPrice.text = "人均消费：$priceRange"
        }
    }

    private fun updateCancelledActions(isArchive: Boolean) {
        // 统一隐藏通用组件
        binding.tvArrival.setHiddenAsInvisible()
        binding.tvArrivalCode.setHiddenAsInvisible()
        binding.tvArrivalCodeTips.setHiddenAsInvisible()

        // 设置通用状态
        orderDetailViewModel.serviceOrder?.let {
            binding.tvTitle.text =
                if (orderDetailViewModel.selectedUsers.isNotEmpty()) "已选对象" else "报名列表"
            if (isArchive) {
                // An archived order with selected users allows only deletion. Without selected
                // users, it can also be reordered.
                if (orderDetailViewModel.selectedUsers.isNotEmpty()) {
                    showActionButtons(too = "删除")
                } else {
                    showActionButtons(tt = "再来一单", too = "删除")
                }
            } else if (orderDetailViewModel.selectedUsers.isNotEmpty()) {
                // Delete is offered only when the current registration was the one selected.
                // Otherwise no buttons are shown.
                if (orderDetailViewModel.selectedRegistration?.orderData?.selected == true) {
                    showActionButtons(too = "删除")
                } else {
                    showActionButtons()
                }
            } else if (orderDetailViewModel.selectedRegistration != null) {
                showActionButtons(too = "删除")
            } else {
                showActionButtons()
            }
            binding.chronometer.stop()
            binding.chronometer.text = "已取消"
        }
        // This is not an else branch. If both orders are loaded, the dating order's title and
        // buttons are written last.
        if (orderDetailViewModel.datingOrder != null) {
            binding.tvTitle.text =
                if (orderDetailViewModel.selectedUsers.isNotEmpty()) "已选对象" else "报名列表"
            if (isArchive) {
                showActionButtons(tt = "再来一单", too = "删除")
            } else if (orderDetailViewModel.selectedUsers.isNotEmpty()) {
                if (orderDetailViewModel.selectedRegistration?.datingData?.selectedAt != null) {
                    showActionButtons(too = "删除")
                } else {
                    showActionButtons()
                }
            } else if (orderDetailViewModel.selectedRegistration != null) {
                showActionButtons(too = "删除")
            } else {
                showActionButtons()
            }
            binding.chronometer.stop()
            binding.chronometer.text = "已取消"
        }
    }

    private fun updateFinishedActions(isArchive: Boolean) {
        // 统一隐藏通用组件
        binding.tvArrival.setHiddenAsInvisible()
        binding.tvArrivalCode.setHiddenAsInvisible()
        binding.tvArrivalCodeTips.setHiddenAsInvisible()

        // 设置通用状态
        binding.tvTitle.text = "已选对象"
        binding.chronometer.stop()
        binding.chronometer.text = "已完成"

        // 未选定对象且非归档时不显示操作按钮
        val isSelected = orderDetailViewModel.selectedRegistration?.orderData?.selected == true ||
                orderDetailViewModel.selectedRegistration?.datingData?.selectedAt != null
        // Buttons are shown only when a registration is marked selected (service orders) or has a
        // selectedAt time (dating orders). Otherwise a live order gets no buttons, and the service
        // and dating branches below are skipped.
        if (!isArchive && !isSelected) {
            showActionButtons()
            return
        }

        orderDetailViewModel.serviceOrder?.let { item ->
            if (isArchive) {
                showActionButtons(too = "删除")
            } else if (item.subtype?.asServiceOrderOffline == null) {
                showActionButtons(too = "删除")
                orderDetailViewModel.serviceOrder?.registrations?.forEach { registration ->
                    if (registration.user.asCarUser != null && registration.toCreatorVote == null) {
                        binding.layoutBtn.visibility = View.VISIBLE
                        // This runs after the plain delete call, so the rating buttons are the
                        // last call made. It happens whenever at least one car-user registration
                        // has not yet voted on the creator.
                        showActionButtons("好评", null, null, null, "差评", "删除")
                    }
                }
            }
            item.subtype?.asServiceOrderOffline?.let { offlineOrder ->
                if (isArchive) {
                    // A blank code or "0" means the order has no arrival code, so the code views
                    // stay invisible.
                    if (!offlineOrder.confirmCode.isBlank() && offlineOrder.confirmCode != "0") {
                        binding.tvArrival.showView()
                        binding.tvArrivalCode.showView()
                        binding.tvArrivalCodeTips.showView()
                        binding.tvArrivalCode.text = offlineOrder.confirmCode
                        binding.tvArrivalCode.setClickListener {
                            // 复制赴约码到剪贴板
                            val clipboard =
                                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The plain-text clip carries the label "confirmCode" and the raw code
                            // string.
                            val clip = ClipData.newPlainText(
                                "confirmCode",
                                offlineOrder.confirmCode
                            )
                            clipboard.setPrimaryClip(clip)

                            // 显示复制成功提示
                            ToastUtils.y("已复制赴约码")
                        }
                    } else {
                        binding.tvArrival.setHiddenAsInvisible()
                        binding.tvArrivalCode.setHiddenAsInvisible()
                        binding.tvArrivalCodeTips.setHiddenAsInvisible()
                    }
                } else {
                    // 订单有赴约码而已选报名尚未填写时，需录入赴约码
                    val isShowButton =
                        if (!offlineOrder.confirmCode.isBlank() && offlineOrder.confirmCode != "0") {
                            // The entry button is needed only when the order has a code and the
                            // selected registration's code is null or blank. With no selected
                            // registration, the button is also shown.
                            orderDetailViewModel.selectedRegistration?.orderData?.confirmCode.isNullOrBlank()
                        } else {
                            false
                        }

                    //待录入赴约码
                    if (isShowButton) {
                        showActionButtons(tt = "填写赴约码", too = "删除")
                    } else {
                        showActionButtons(too = "删除")
                    }
                    orderDetailViewModel.serviceOrder?.registrations?.forEach { registration ->
                        if (registration.user.asCarUser != null && registration.toCreatorVote == null) {
                            binding.layoutBtn.visibility = View.VISIBLE
                            if (isShowButton) {
                                showActionButtons(
                                    "填写赴约码",
                                    "好评",
                                    null,
                                    null,
                                    "差评",
                                    "删除"
                                )
                            } else {
                                showActionButtons(
                                    "好评",
                                    null,
                                    null,
                                    null,
                                    "差评",
                                    "删除"
                                )
                            }
                        }
                    }
                }
            }
        }

        if (orderDetailViewModel.datingOrder != null) {
            if (isArchive) {
                showActionButtons(too = "删除")
            } else {
                showActionButtons(too = "删除")
                orderDetailViewModel.datingOrder?.registrations?.forEach { registration ->
                    if (registration.user.asCarUser != null && registration.toDatingCreatorVote == null) {
                        binding.layoutBtn.visibility = View.VISIBLE
                        showActionButtons("好评", null, null, null, "差评", "删除")
                    }
                }
            }
        }
    }
}
