/*
 * Drives a screen that builds an offline order in one of two modes and submits it as a GraphQL
 * mutation. The mode comes from isFreeOrder, which is worked out again on every access from viewer
 * state and the app config. It decides what the rows tv1 to tv5 mean, what a click on each opens,
 * which fields submit checks and which mutation input is built. The draft lives in
 * orderCreateViewModel.orderResult. The address pickers and the detail-address input write into
 * it, and its observer redraws the whole form through renderOrder. onFragmentViewReady lays out
 * the rows and registers that observer before wiring clicks. Submit then navigates to a detail or
 * payment screen when the mutation result arrives.
 */
package com.valdelor.shares.order.presentation.create.offline

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import coil.load
import coil.loadAny
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.DatingUncheckedCreateInput
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.apollo.type.TaskState
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.InputDialog
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressPickerData
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.presentation.web.WebFragmentDirections
import com.valdelor.shares.databinding.OrderFragmentCreateOfflineBinding
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.create.demanddialog.CreateTimeDialog
import com.valdelor.shares.order.presentation.create.demanddialog.DemandOfflineDialog
import com.valdelor.shares.order.presentation.create.demanddialog.GirlPriceDialog
import com.valdelor.shares.order.presentation.create.demanddialog.OfflinePriceDialog
import com.valdelor.shares.order.presentation.create.demanddialog.OrderCreateDemandDialog
import com.valdelor.shares.order.presentation.create.demanddialog.OrderCreateTimeDialog
import com.tencent.mmkv.MMKV
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.nav.NavHandler
import app.ui.view.ClickDebouncer
import app.ui.view.setDebouncedClick
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import app.access.prompt.UserPrefs
import app.access.prompt.PermissionHelper
import app.access.prompt.ResourceProvider
import app.res.theme.notch.addFragmentTopPadding
import com.apollographql.apollo.api.Input
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import org.json.JSONObject
import org.kodein.di.instance
import java.util.TimeZone

/**
 * The class is itself a (View) -> Unit, so it can be handed to ClickDebouncer as the one click
 * handler for every tappable view. invoke picks the action by which view was clicked.
 */
class CreateOrderOfflineFragment : BaseFragment(R.layout.order_fragment_create_offline), (View) -> Unit {

    /**
     * Built once per fragment instance from the loaded districts and kept across view recreation,
     * so the null checks in onFragmentViewReady skip rebuilding it. It stays null if loadDistricts
     * returns null, and then both address pickers silently do nothing.
     */
    private var addressPickerData: AddressPickerData? = null

    private val args by navArgs<CreateOrderOfflineFragmentArgs>()

    private val binding by FragmentViewBindingDelegate(OrderFragmentCreateOfflineBinding::class.java, this)
    private val viewerViewModel: ViewerViewModel by instance()
    private val locationViewModel: LocationViewModel by instance()
    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val orderViewModel: OrderViewModel by instance()

    /**
     * Read once when the fragment is constructed and may be null. The JsonUtils lookups below pass
     * their own fallbacks, such as 2 for freeOrderNumber and 40 for the video default price.
     */
    private val appConfig: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    /**
     * Reads the LiveData value on each access, so callers see the latest edits. It is null until
     * something sets a draft.
     */
    private val currentOrder get() = orderCreateViewModel.orderResult.value

    //是否去免费下单
    private val isFreeOrder: Boolean
        get() = isVipActive &&
                currentOrder?.orderType == 2 &&
                viewerViewModel.liveState.value?.createdDatingsTodayNumber!! < JsonUtils.getInt(appConfig, "freeOrderNumber", 2)

    /**
     * True only for a viewer whose gender is FEMALE and whose serviceTataAuth and serviceAuth
     * statuses are both ACCREDITED. isFreeOrder also needs the draft's orderType to be 2 and
     * today's created datings count to be below freeOrderNumber. With the default of 2, counts 0
     * and 1 qualify and a count of 2 does not.
     */
    private val isVipActive: Boolean
        get() {
            val viewerInfo = viewerViewModel.liveState.value?.viewerInfo
            // If viewer info has not loaded yet, this access starts loading it and answers false,
            // so for now the caller takes the paid branch.
            if (viewerInfo == null) {
                viewerViewModel.initialize()
                return false
            }
            return viewerInfo.gender == Gender.FEMALE &&
                    viewerInfo.serviceTataAuth?.status == ApprovalStatus.ACCREDITED &&
                    viewerInfo.serviceAuth?.status == ApprovalStatus.ACCREDITED
        }

    /**
     * Used to pick the larger of two price multipliers and to set the postpaid flag on paid orders
     * without a pinned user.
     */
    private val isVipFreeViewer: Boolean
        get() = AppHelper.isFuture(viewerViewModel.liveState.value?.viewerInfo?.vipExpiredAt?.toString())

    /**
     * Sets up the rows for the current mode, fetches picker data once, registers the draft
     * observer and wires clicks, in that order.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        //状态栏
        addFragmentTopPadding(binding.toolbar)

        // Id 0 starts a new draft. Any other value keeps the draft already held by the shared view
        // model, so an order started elsewhere stays in place.
        if (args.enterFragmentId == 0) {
            orderCreateViewModel.orderResult.value = CreateOrderBean()
        }

        binding.toolbar.setNavigationOnClickListener {
            orderCreateViewModel.navManager.popBackStack()
        }
        // tv1 is the theme row in both modes. In free mode tv2 to tv5 are consumption, address,
        // time and requirement. In paid mode they are address (with tv2Sub for the detail), time,
        // requirement and reward. renderOrder and invoke follow the same mapping.
        setTextView(binding.tv1, "约Ta做什么", "请选择", false)

        if (isFreeOrder) {
            setTextView(binding.tv2, "人均消费", "请选择", false)
            binding.tv2Sub.setHiddenAsInvisible()

            setTextView(binding.tv3, "地址", "请选择", false)

            setTextView(binding.tv4, "时间", "请选择", false)

            setTextView(binding.tv5, "要求", "请选择", false)

            binding.ivBg.setImageResource(R.drawable.order_ta_select)
            binding.btnSubmit.text = "免费下单"

            // The consumption options and the districts are fetched together under this guard. If
            // districts fail to load, both are tried again on the next view creation.
            if (addressPickerData == null) {
                orderCreateViewModel.getDatingConsumptions()
                //省市区
                AddressLookup.loadDistricts(mActivity)?.let {
                    // Free mode builds the picker data with an extra "全国" argument. The blank-code
                    // display in renderOrder and the "0" handling on submit go with it.
                    addressPickerData = AddressDataBuilder.buildAddressData(it, 3, "全国")
                }
            }
        } else {

            setTextView(binding.tv2, "地址", "请选择", false)

            binding.tv2Sub.showView()
            setTextView(
                binding.tv2Sub,
                "详细地址（必填）",
                "××商业中心×楼 ××餐厅 ×号包间",
                false
            )

            setTextView(binding.tv3, "时间", "请选择", false)
            setTextView(binding.tv4, "要求", "请选择", false)
            setTextView(binding.tv5, "打赏", "请选择", false)
            binding.ivBg.setImageResource(R.drawable.order_ta_bg)

            // Paid mode builds the same three-level district data without that extra argument.
            if (addressPickerData == null) {
                AddressLookup.loadDistricts(mActivity)?.let {
                    addressPickerData = AddressDataBuilder.buildAddressData(it, 3)
                }
            }
        }


        // Observes with viewLifecycleOwner, so the observer is removed with the view and added
        // again on recreation.
        setFragmentLiveData()

        // One ClickDebouncer wraps this fragment's invoke and is shared by all eight views
        // registered below.
        val clickListener = ClickDebouncer(this)
        binding.tvTips.setDebouncedClick(clickListener)
        binding.tv1.setDebouncedClick(clickListener)
        binding.tv2.setDebouncedClick(clickListener)
        binding.tv2Sub.setDebouncedClick(clickListener)
        binding.tv3.setDebouncedClick(clickListener)
        binding.tv4.setDebouncedClick(clickListener)
        binding.tv5.setDebouncedClick(clickListener)
        binding.btnSubmit.setDebouncedClick(clickListener)

        // On a recreated view, draws the kept draft at once, so earlier choices are back on
        // screen.
        if (viewCreatedCount() > 1) {
            currentOrder?.let {
                renderOrder(it)
            }
        }

    }

    private fun setFragmentLiveData() {
        orderCreateViewModel.orderResult.observe(viewLifecycleOwner) {
            renderOrder(it)
        }
    }

    /**
     * Redraws the form from the draft in sections: pinned user, theme (which may leave the screen
     * and return early), a fallback address code, then the rows of the current mode. It runs on
     * every posted draft, so each section has to cope with partly filled orders.
     */
    private fun renderOrder(order: CreateOrderBean) {
        // With a pinned user, the profile header is filled and the requirement row tv4 and the v5
        // view are hidden. tv4's tag gets a DemandOfflineDialog.OfflineSelection built from the
        // user's gender, 1 and false.
        if (order.user != null) {
            order.user?.let { user ->
                binding.ivAvatar.load(user.avatar?.url) {
                    size(ViewSizeResolver(binding.ivAvatar))
                    placeholder(R.drawable.show_zanwu_btn)
                }

                binding.tvName.text = user.username
                binding.tvWork.text = user.job
                binding.tvWork.isVisible = user.job != null
                AppHelper.bindGender(binding.sexLayout.sexText, user.birthday, user.gender)
                AppHelper.bindProfileTags(binding.tvInfo, user, true)

                binding.userGroup.isVisible = true

                binding.tv4.tag = DemandOfflineDialog.OfflineSelection(user.gender, 1, false)
            }

            binding.tv4.visibility = View.GONE
            binding.v5.visibility = View.GONE
        } else {
            // Without a pinned user, the header is hidden and tv4 and v5 come back, since the
            // requirement must then be chosen.
            binding.userGroup.isVisible = false
            binding.tvWork.isVisible = false
            binding.tv4.isVisible = true
            binding.v5.isVisible = true
        }

        val theme = order.theme
        if (theme != null) {
            // A theme with this one fixed id never fills the form. Without a pinned user it
            // navigates to the video order screen. With a user whose disabledAt is null it offers
            // a call. Otherwise it shows a toast that the other side can't answer now. Each of
            // these paths returns at the end and skips the rest of the redraw.
            if (theme.id == "99d016d6-4ba2-4e3d-8c69-6460525103f7") {
                when {
                    order.user == null ->
                        orderCreateViewModel.navManager.navigate(
                            ActionOnlyNavDirections(R.id.action_createOrderOfflineFragment_to_createOrderVideoFragment)
                        )
                    order.user?.disabledAt == null -> {
                        val viewerWealth = viewerViewModel.liveState.value?.viewerWealth
                        // The pinned user's own video price wins. A missing price or a price of 0
                        // falls to the configured default below.
                        var price = order.user?.servicePrice?.videoChatPrice ?: 0
                        if (price == 0) {
                            // 没有设置价格时按对方性别取默认价格
                            var defaultPrice = 40
                            // Starts at 40, then takes videoPrices.womanDefault for a FEMALE user
                            // or manDefault for anyone else. Any exception while reading the
                            // config keeps 40.
                            try {
                                val videoPrices = JsonUtils.getJSONObject(appConfig, "videoPrices", null)
                                defaultPrice = JsonUtils.getInt(
                                    videoPrices,
                                    if (order.user?.gender == Gender.FEMALE) "womanDefault" else "manDefault",
                                    40
                                )
                            } catch (e: Exception) {
                            }
                            price = defaultPrice
                        }
                        // The balance must cover five times the price, matching the five-minute
                        // wording of the shortfall dialog. At a price of 40 that needs 200 coins.
                        // A missing wealth record counts as 0 coins, so the recharge prompt
                        // appears.
                        if ((viewerWealth?.coin ?: 0) >= price * 5) {
                            // Only a result of 1 goes on. The call starts after camera and
                            // microphone permission is granted, with the user's id, null and the
                            // resolved price.
                            childFragmentManager.showConfirmDialog(
                                "提示",
                                "是否向${binding.tvName.text}发起通话？",
                                "确定",
                                "取消",
                                onResult = { result ->
                                    if (result == 1) {
                                        PermissionHelper.requestCameraAndMic({
                                            TRTCVideoCallActivity.start(
                                                mActivity,
                                                CallInfo(order.user!!.id, null, price)
                                            )
                                        }, "视频聊天需要访问你的")
                                    }
                                }
                            )
                        } else {
                            // A result of 1 opens account recharge. Any other result just closes
                            // the prompt.
                            childFragmentManager.showConfirmDialog(
                                "提示",
                                "当前金币余额不足以通话5分钟",
                                "充值",
                                "取消",
                                onResult = { result ->
                                    if (result == 1) {
                                        viewerViewModel.navManager.navigate(
                                            NavigationDirections.actionToAccountRecharge()
                                        )
                                    }
                                }
                            )
                        }
                    }
                    else -> ToastUtils.showShort("对方暂时不方便接听")
                }
                return
            } else {
                // For every other theme, free mode keeps its fixed background. Paid mode loads the
                // theme's background, falls back to the default drawable, and resets the address
                // rows to their placeholders. The paid section below then overwrites them from the
                // draft.
                if (isFreeOrder) {
                    binding.ivBg.setImageResource(R.drawable.order_ta_select)
                } else {
                    binding.ivBg.loadAny(theme.bg?.url ?: R.drawable.order_ta_bg) {
                        placeholder(R.drawable.order_ta_bg)
                        error(R.drawable.order_ta_bg)
                    }
                    setTextView(binding.tv2, "地址", "请选择", false)
                    binding.tv2Sub.showView()
                    setTextView(
                        binding.tv2Sub,
                        "详细地址（必填）",
                        "××商业中心×楼 ××餐厅 ×号包间",
                        false
                    )

                }

                // The theme name is shown highlighted, which marks the row as filled.
                setTextView(binding.tv1, "约Ta做什么", theme.name, true)
            }
        }

        // Fills a missing area code from the saved location. It changes the draft in place without
        // posting, so the observer is not triggered again.
        if (order.addressCode == null) {
            order.addressCode = AddressLookup.getSavedLocation()?.areaCode
        }

        // Paid mode: each row is drawn only from the fields it needs, and a row whose fields are
        // still missing keeps its earlier text.
        if (!isFreeOrder) {
            binding.btnSubmit.text = "下单"
            if (order.theme == null) {
                binding.ivBg.setImageResource(R.drawable.order_ta_bg)
            }

            //地址
            if (order.addressCode == null) {
                // A present code shows as city name and area name from AddressLookup, separated by
                // a space.
                setTextView(binding.tv2, "地址", "请选择", false)
            } else {
                setTextView(
                    binding.tv2,
                    "地址",
                    "${AddressLookup.getCityName(mActivity, order.addressCode!!)} ${
                        AddressLookup.getAreaName(
                            mActivity,
                            order.addressCode!!
                        )
                    }",
                    true
                )
            }
            // The detail row always shows in paid mode. A null addressText shows the sample hint
            // in gray, and only non-blank text is highlighted.
            binding.tv2Sub.showView()
            setTextView(
                binding.tv2Sub,
                "详细地址（必填）",
                order.addressText
                    ?: "××商业中心×楼 ××餐厅 ×号包间",
                !order.addressText.isNullOrBlank()
            )
            //时间
            if (order.startTime != 0L && order.endTime != 0L && order.duration != 0) {
                // Drawn only when start, end and duration are all nonzero, the same check submit
                // uses.
                setTextView(
                    binding.tv3,
                    "时间",
                    AppHelper.formatTimeRangeMinutes(order.startTime, order.endTime, order.duration),
                    true
                )
            }

            //要求
            if (order.gender != Gender.UNKNOWN) {
                // UNKNOWN is left out by the guard. MALE and FEMALE map to 1 and 2, and anything
                // else shows "TaTa". Without a pinned user, with pNumber 3, FEMALE and anonymous
                // set, the row reads "3位女性，匿名". With a pinned user the count is always "1位".
                val gender = when (order.gender) {
                    Gender.MALE -> 1
                    Gender.FEMALE -> 2
                    else -> -1
                }
                val genderSexText = when (gender) {
                    1 -> "男性"
                    2 -> "女性"
                    else -> "TaTa"
                }
                val anonymousText = if (order.isAnonymous) "，匿名" else ""
                setTextView(
                    binding.tv4,
                    "要求",
                    "${
                        if (order.user == null) "${order.pNumber}位" else "1位"
                    }${genderSexText}${anonymousText}",
                    true
                )
            }

            //打赏
            if (order.price > 0) {
                // Divides duration by 60 before passing it as h, so a duration of 90 becomes 1.5.
                // A zero price leaves the reward row as it was.
                setRewardText(
                    (order.duration / 60.0f),
                    order.pNumber,
                    order.price.toInt()
                )
            }
        } else {
            //人均消费
            order.consumption?.let {
                // end 0 means an open top: "start元以上". A nonzero start gives a range. Otherwise
                // only the top is shown. For example, start 0 and end 100 gives "100元以下".
                val priceStr = when {
                    it.end == 0 -> "${it.start}元以上"
                    it.start != 0 -> "${it.start}元~${it.end}元"
                    else -> "${it.end}元以下"
                }
                setTextView(
                    binding.tv2,
                    "人均消费",
                    priceStr,
                    true
                )
            }
            // In free mode the detail row is hidden, and submit never reads addressText here.
            binding.tv2Sub.setHiddenAsInvisible()
            //地点
            if (order.addressCode != null) {
                // A blank code, such as an empty string, is shown as "全国" in the same two-line
                // style setTextView produces. A null code leaves the row untouched.
                if (order.addressCode.isNullOrBlank()) {
                    SpanUtils.with(binding.tv3).appendLine("地址").append("全国").setFontSize(13, true)
                        .setForegroundColor(ResourceProvider.get().getColor(R.color.color_primary))
                        .create()
                } else {
                    SpanUtils.with(binding.tv3).appendLine("地址")
                        .append(
                            "${
                                AddressLookup.getCityName(
                                    binding.tv3.context,
                                    order.addressCode!!
                                )
                            } ${
                                AddressLookup.getAreaName(
                                    binding.tv3.context,
                                    order.addressCode!!
                                )
                            }"
                        )
                        .setFontSize(13, true)
                        .setForegroundColor(ResourceProvider.get().getColor(R.color.color_primary))
                        .create()
                }
            }

            // Free orders keep only a start time. The row adds fixed text saying the order ends
            // automatically 24 hours later, and no end time is stored.
            if (order.startTime != 0L) {
                setTextView(
                    binding.tv4,
                    "时间",
                    "${AppHelper.formatMessageTimestamp(order.startTime)}开始，24小时后自动结束",
                    true
                )
            }

            //要求
            if (order.whoPay != null) {
                // The requirement is always one person of the chosen gender, with AA for
                // RecipientRole.AA and "接单者买单" for any other payer.
                val s = when (order.gender) {
                    Gender.MALE -> "男性"
                    Gender.FEMALE -> "女性"
                    else -> "TaTa"
                }
                setTextView(
                    binding.tv5,
                    "要求",
                    "1位${s},${if (order.whoPay == RecipientRole.AA) "AA" else "接单者买单"}",
                    true
                )
            }
        }
    }

    /**
     * Builds the reward text from hours h, people p and the hourly price. The fee multiplier is
     * videoChatMaxCoin + 1 for VIP-free viewers and videoChatMinCoin + 1 for others, or 1.0 when
     * the config is missing. The fee note "（含手续费）" is added only when the multiplier is above 1.
     * For example, price 100, a min config of 0.2, p 2 and h 1.5 give 100 × 1.2 × 2 × 1.5 = 360,
     * shown as "360.00元（含手续费）".
     */
    private fun setRewardText(h: Float, p: Int, price: Int) {

        val serviceOrder = AppConfigViewModel.sysConfig?.system_common?.serviceOrder
        val vipTimesChatPrices = if (isVipFreeViewer)
            serviceOrder?.videoChatMaxCoin?.let { it + 1 }
        else
            serviceOrder?.videoChatMinCoin?.let { it + 1 }
        val chatPrices = vipTimesChatPrices
            ?: 1.0

        val uniPrice = price * chatPrices
        val commitStr = "（含手续费）"
        // A missing h or p gives just the rate, per person unless a user is pinned. With a pinned
        // user and p 0, the total is uniPrice × h cut to an Int: 100 × 1.2 × 1.5 gives 180. With
        // both p and h set, the total is formatted to two decimals.
        val str: String =
            if (p == 0 && h == 0f)
                (if (currentOrder?.user == null) {
                    "${price}元/人/小时"
                } else {
                    "${price}元/小时"
                })
            else if (p == 0)
                (if (currentOrder?.user == null) {
                    "${price}元/人/小时"
                } else {
                    "${price}元/小时，总价：${(uniPrice * h).toInt()}元${if (chatPrices > 1) commitStr else ""}"
                })
            else if (h == 0f)
                "${price}元/人/小时"
            else
                "${price}元/人/小时，总价：${String.format("%.2f", uniPrice * p * h)}元" +
                        if (chatPrices > 1) {
                            commitStr
                        } else {
                            ""
                        }

        // Always highlighted, since it is only called when the price is above 0.
        setTextView(
            binding.tv5,
            "打赏",
            str,
            true
        )
    }

    /**
     * Dispatches by view identity. Rows that mean different things per mode read isFreeOrder at
     * click time, so they follow the mode renderOrder last drew.
     */
    override fun invoke(v: View) {

        when (v) {
            binding.tvTips -> {
                // Opens a rules page in the web screen, with a different page for free and paid
                // orders.
                orderCreateViewModel.navManager.navigate(
                    WebFragmentDirections.toWebFragment(
                        (if (isFreeOrder) "https://www.app.example/#/orderRule/datingOrder"
                        else "https://www.app.example/#/orderRule/squareOrder")
                    )
                )
            }
            binding.tv1 -> {
                // Opens the theme list with the modify destination id. The chosen theme comes back
                // through the shared draft.
                orderCreateViewModel.navManager.navigate(
                    NavigationDirections.actionToCreateOrderThemeList(R.id.create_theme_list_for_modify)
                )
            }
            binding.tv2 -> {
                // Free mode: requests consumption options if none are loaded yet, then shows the
                // price dialog straight away without waiting for them.
                if (isFreeOrder) {
                    if (orderCreateViewModel.liveState.value?.datingConsumptions == null) {
                        orderCreateViewModel.getDatingConsumptions()
                    }
                    GirlPriceDialog.create().showDialog(childFragmentManager)
                } else {
                    val pickerData = addressPickerData
                    if (pickerData != null) {
                        // The preselection falls back from the draft's code to the saved
                        // location's cityCode, then to the viewer's own addressCode. The saved
                        // location is read by cityCode here but by areaCode in renderOrder.
                        // findSelectedPositions turns the chosen code into the three indices used
                        // below.
                        var provinceCode: String? = currentOrder?.addressCode
                        if (provinceCode == null) {
                            provinceCode = AddressLookup.getSavedLocation()?.cityCode
                            if (provinceCode == null) {
                                provinceCode = viewerViewModel.liveState.value?.viewerInfo?.addressCode
                            }
                        }
                        val p: IntArray = pickerData.findSelectedPositions(provinceCode)

                        // The picker is built on the first click and cached in the view's tag at
                        // the end, and later clicks reuse it. Its callback keeps the pickerData
                        // from the first build, which matches because addressPickerData is set
                        // only once per fragment.
                        val pvOptions =
                            if (v.tag is OptionsPickerView<*>) v.tag as OptionsPickerView<PickerData> else
                                OptionsPickerBuilder(
                                    v.context
                                ) { options1, option2, options3, _ ->
                                    //返回的分别是三个级别的选中位置 xxx-xxx-xxx 区
                                    onAreaSelected(
                                        pickerData,
                                        options1,
                                        option2,
                                        options3
                                    )

                                }
                                    .setTitleText("选择地址")
                                    .setDividerColor(Color.TRANSPARENT)
                                    .dialogGravity(Gravity.BOTTOM)
                                    .setContentTextSize(18)
                                    .isRestoreItem(true)
                                    .build()
                        // The lists are set again on every show, and before setSelectOptions, so
                        // the three indices point into the loaded lists.
                        pvOptions.setPicker(
                            pickerData.province,
                            pickerData.city,
                            pickerData.area

                        )

                        // Assumes findSelectedPositions returns at least three positions.
                        pvOptions.setSelectOptions(p[0], p[1], p[2])
                        pvOptions.show()
                        v.tag = pvOptions
                    }
                }

            }

            // The detail address is geocoded within the chosen city, so an area code must be
            // picked first. A blank code only shows a toast.
            binding.tv2Sub -> {
                val div = orderCreateViewModel.orderResult.value ?: CreateOrderBean()
                if (div.addressCode.isNullOrBlank()) {
                    ToastUtils.showShort("请选择地址")
                    return
                }
                showAddressInput(div)
            }

            binding.tv3 -> {
                // Free mode reuses the paid address picker setup on tv3, but with its own cache in
                // tv3's tag and onAddressSelected as the callback.
                if (isFreeOrder) {
                    val pickerData = addressPickerData
                    if (pickerData != null) {

                        var provinceCode: String? = currentOrder?.addressCode
                        if (provinceCode == null) {
                            provinceCode = AddressLookup.getSavedLocation()?.cityCode
                            if (provinceCode == null) {
                                provinceCode = viewerViewModel.liveState.value?.viewerInfo?.addressCode
                            }
                        }
                        val p: IntArray = pickerData.findSelectedPositions(provinceCode)


                        val pvOptions =
                            if (v.tag is OptionsPickerView<*>) v.tag as OptionsPickerView<PickerData> else
                                OptionsPickerBuilder(
                                    v.context
                                ) { options1, option2, options3, _ ->
                                    //返回的分别是三个级别的选中位置 xxx-xxx-xxx 区
                                    onAddressSelected(
                                        pickerData,
                                        options1,
                                        option2,
                                        options3
                                    )
                                }
                                    .setTitleText("选择地址")
                                    .setDividerColor(Color.TRANSPARENT)
                                    .dialogGravity(Gravity.BOTTOM)
                                    .setContentTextSize(18)
                                    .isRestoreItem(true)
                                    .build()
                        pvOptions.setPicker(
                            pickerData.province,
                            pickerData.city,
                            pickerData.area

                        )

                        pvOptions.setSelectOptions(p[0], p[1], p[2])
                        pvOptions.show()
                        v.tag = pvOptions
                    }
                } else {
                    // Paid mode: tv3 is the time row and opens the time dialog.
                    OrderCreateTimeDialog.newInstance().showDialog(childFragmentManager)
                }


            }
            binding.tv4 -> {
                if (isFreeOrder) {
                    // tv4 is the time row in free mode and the requirement row in paid mode.
                    CreateTimeDialog.newInstance().showDialog(childFragmentManager)
                } else {

                    DemandOfflineDialog.create().showDialog(childFragmentManager)
                }
            }
            binding.tv5 -> {

                if (isFreeOrder) {
                    // Free mode: tv5 is the requirement row.
                    OrderCreateDemandDialog.create().showDialog(childFragmentManager)
                } else {
                    val serviceOrderConfig = AppConfigViewModel.sysConfig?.system_common?.serviceOrder

                    // Same multiplier rule as setRewardText, so the price dialog and the reward
                    // text agree. It falls back to 1.0.
                    val coinForTime =
                        (if (isVipFreeViewer) serviceOrderConfig?.videoChatMaxCoin?.let { it + 1 }
                        else serviceOrderConfig?.videoChatMinCoin?.let { it + 1 })
                            ?: 1.0
                    OfflinePriceDialog.newInstance(coinForTime).showDialog(childFragmentManager)
                }

            }
            // Submit needs a draft with a theme in both modes. The mode's checks then run in
            // order, and the first missing field shows its toast and returns.
            binding.btnSubmit -> {
                val div = currentOrder
                val t = div?.theme
                if (div == null || t == null) {
                    ToastUtils.showShort("请选择要做什么")
                    return
                }
                // Free checks: consumption, address, start time, payer. The input maps an address
                // code of "0" to an empty string and falls back to UNKNOWN gender and RECIPIENT
                // payment, with a total of one person and the stored user id.
                if (isFreeOrder) {
                    when {
                        div.consumption == null -> {
                            ToastUtils.showShort("请选择人均消费")
                            return
                        }
                        div.addressCode == null -> {
                            ToastUtils.showShort("请选择地址")
                            return
                        }
                        div.startTime == 0L -> {
                            ToastUtils.showShort("请选择时间")
                            return
                        }
                        div.whoPay == null -> {
                            ToastUtils.showShort("请选择要求")
                            return
                        }
                    }

                    // The picked time is local, but the string ends in a literal 'Z'. Subtracting
                    // the zone's offset at that instant first makes the local fields read as UTC. In
                    // UTC+8 the offset is 28,800,000 ms, so a 20:00 local start is sent as
                    // 12:00:00.000Z. The offset includes daylight saving where it applies.
                    val timezoneOffset = TimeZone.getDefault().getOffset(div.startTime)
                    //创建订单
                    val date = DatingUncheckedCreateInput(
                        addressCode = if (div.addressCode == "0") "" else div.addressCode!!,
                        categoryId = t.id,
                        consumptionId = div.consumption!!.id,
                        gender = div.gender ?: Gender.UNKNOWN,
                        payment = div.whoPay ?: RecipientRole.RECIPIENT,
                        startAt = TimeUtils.millis2String(
                            div.startTime - timezoneOffset,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        ),
                        totalPeople = 1,
                        userId = UserPrefs.getUserId()
                    )

                    // Observed with the fragment, not the view. The result navigates to the new
                    // dating's detail screen and then posts it as an OrderBean.
                    orderCreateViewModel.createDatingMutation(t.id, date).observe(this) { data ->
                        orderViewModel.navManager.navigate(
                            CreateOrderOfflineFragmentDirections.toOrderDetailFragment(
                                data.createDating.fragments.datingItem.id
                            )
                        )
                        orderViewModel.postOrderBean(OrderBean(datingItem = data.createDating.fragments.datingItem))
                    }
                } else {

                    // Paid checks: area code, detail text, all three time fields, a gender when no
                    // user is pinned, and a nonzero price. Only a null detail text is rejected.
                    when {
                        div.addressCode == null -> {
                            ToastUtils.showShort("请选择地址")
                            return
                        }
                        div.addressText == null -> {
                            ToastUtils.showShort("请输入详细地址")
                            return
                        }
                        div.startTime == 0L || div.endTime == 0L || div.duration == 0 -> {
                            ToastUtils.showShort("请选择时间")
                            return
                        }
                        div.user == null && div.gender == Gender.UNKNOWN -> {
                            ToastUtils.showShort("请选择要求")
                            return
                        }
                        div.price == 0.0 -> {
                            ToastUtils.showShort("请选择打赏")
                            return
                        }

                    }
                    // The same local-as-UTC shift as in free mode. The end time takes the offset
                    // at its own instant, so a daylight-saving change between start and end is
                    // handled on each side.
                    val timezoneOffset = TimeZone.getDefault().getOffset(div.startTime)

                    //创建订单
                    val params = CreateServiceOfflineOrderInput(
                        address = Input.optional(
                            "${AddressLookup.getCityName(mActivity, div.addressCode!!)} ${
                                AddressLookup.getAreaName(
                                    mActivity,
                                    div.addressCode!!
                                )
                            }"
                        ),
                        addressPoint = Input.optional(
                            LocationGeoPointInput(
                                Input.optional(div.addressLat.toString()),
                                Input.optional(div.addressLng.toString())
                            )
                        ),
                        anonymous = Input.optional<Boolean?>(div.isAnonymous),
                        cagetoryId = t.id,
                        detailAddress = Input.optional(div.addressText),
                        endAt = TimeUtils.millis2String(
                            div.endTime - TimeZone.getDefault().getOffset(div.endTime),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        ),
                        gender = Input.optional(div.gender),
                        pinnedUserId = Input.optional(div.user?.id),
                        postpaid = Input.optional(if (currentOrder?.user != null) false else isVipFreeViewer),
                        price = div.price,
                        startAt = TimeUtils.millis2String(
                            div.startTime - timezoneOffset,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        ),
                        totalPeople = if (currentOrder?.user == null) div.pNumber else 1

                    )

                    // Posts the created order first, then routes. With no pinned user, an order
                    // that is already paid or postpaid goes to its detail screen. Every other case
                    // goes to payment with a deadline. A missing offline extension leads nowhere.
                    orderCreateViewModel.createOfflineOrderMutation(params).observe(this) { data ->
                        val offlineOrder = data.createServiceOfflineOrder.fragments.orderItem
                        orderViewModel.postOrderBean(OrderBean(orderItem = offlineOrder))

                        val order = offlineOrder.extends_?.asServiceOrderOffline
                        if (order != null) {
                            if (currentOrder?.user == null && (order.paidAt != null || order.postpaid)) {
                                orderViewModel.navManager.navigate(
                                    CreateOrderOfflineFragmentDirections.toOrderDetailFragment(offlineOrder.id)
                                )
                            } else {
                                //接单列表
                                val start: Long
                                val expires: Int

                                // AWAITREGISTRATION counts from createdAt and INPROGRESS from
                                // selectedAt. Both add selectRegistrationsDuration seconds, 60 by
                                // default. Any other status returns without navigating.
                                when (offlineOrder.status) {
                                    TaskState.AWAITREGISTRATION -> {
                                        start = AppHelper.getFixTimeMillis(offlineOrder.createdAt.toString())
                                        expires = AppConfigViewModel.sysConfig?.system_common?.serviceOrder?.selectRegistrationsDuration
                                            ?: 60
                                    }
                                    TaskState.INPROGRESS -> {
                                        //接取中
                                        start = AppHelper.getFixTimeMillis(offlineOrder.selectedAt.toString())
                                        expires = AppConfigViewModel.sysConfig?.system_common?.serviceOrder?.selectRegistrationsDuration
                                            ?: 60
                                    }
                                    else -> return@observe
                                }
                                // The amount passed is totalAmount plus commissionFeeTotalAmount.
                                // The deadline is the start time in ms plus expires × 1000. A
                                // start of 1,000,000 ms with 60 gives 1,060,000.
                                orderViewModel.navManager.navigate(
                                    CreateOrderOfflineFragmentDirections.toAccountPayFragment(
                                        R.id.createOrderOfflineFragment,
                                        2,
                                        offlineOrder.id,
                                        (order.totalAmount + order.commissionFeeTotalAmount).toString(),
                                        true,
                                        start + expires * 1000L
                                    )
                                )
                            }
                        }
                    }

                }
            }
            else -> {
            }
        }
    }

    /**
     * Asks for the detail address, with input bounds of 1 and 50, pre-filled from text or the
     * draft. It geocodes the city name plus the input and stores the result only when it has
     * coordinates. A null input closes the dialog without changes.
     */
    private fun showAddressInput(
        div: CreateOrderBean,
        text: String? = null
    ) {
        val hint = "××商业中心×楼 ××餐厅 ×号包间"
        val inputDialog = InputDialog.newInstance(
            "请输入详细地址",
            1,
            50,
            text ?: div.addressText,
            hint,
            null,
            null,
            false
        )

        inputDialog.setOnConfirmListener { input ->
            if (input != null) {
                // launchWhenStarted runs the lookup only while the fragment is started. Each
                // confirm starts a new lookup with a new MutableSharedFlow.
                lifecycleScope.launchWhenStarted {
                    locationViewModel.lookupAddressByName(
                        "${
                            AddressLookup.getCityName(
                                mActivity,
                                div.addressCode!!
                            )
                        }$input",
                        MutableSharedFlow()
                    )
                        .collect { addressObject ->
                            if (addressObject != null && addressObject.hasLatitude()) {
                                val districtName = AddressLookup.getAreaName(
                                    mActivity,
                                    addressObject.subLocality
                                )
                                // A blank area name from the result's subLocality, or one equal to
                                // the current code, keeps the code. The coordinates and text are
                                // stored, the draft is posted and the dialog is closed.
                                if (districtName.isNullOrBlank() || districtName == div.addressCode) {
                                    div.addressLat = addressObject.latitude
                                    div.addressLng = addressObject.longitude
                                    div.addressText = input
                                    orderCreateViewModel.orderResult.value = div
                                    inputDialog.dismiss()
                                } else {
                                    // Otherwise it offers to switch to the found address. Any
                                    // result except 0 stores the looked-up area name as the new
                                    // code, along with the coordinates and text.
                                    childFragmentManager.showConfirmDialog(
                                        "提示",
                                        "检测到地址为${addressObject.getAddressLine(0)}，是否切换",
                                        "确定",
                                        "取消",
                                        onResult = { result ->
                                            if (result != 0) {
                                                div.addressCode = districtName
                                                div.addressLat = addressObject.latitude
                                                div.addressLng = addressObject.longitude
                                                div.addressText = input
                                                orderCreateViewModel.orderResult.value = div
                                                inputDialog.dismiss()
                                            }
                                        }
                                    )
                                }
                            } else {
                                // A null result or one without coordinates keeps the input dialog
                                // open for another try.
                                ToastUtils.showShort("请输入正确地址！")
                            }
                        }
                }

            } else {
                inputDialog.dismiss()
            }

        }
        inputDialog.showDialog(childFragmentManager)
    }


    /**
     * Paid-mode picker callback. Only a changed area updates the draft. It then clears
     * addressText, since the old detail belonged to the old area. Picking the same area again
     * keeps the detail.
     */
    private fun onAreaSelected(
        addressPickerData: AddressPickerData,
        options1: Int,
        option2: Int,
        options3: Int
    ) {
        val area = addressPickerData.area[options1][option2][options3]

        val div = orderCreateViewModel.orderResult.value ?: CreateOrderBean()
        if (div.addressCode != area.id.toString()) {
            div.addressCode = area.id.toString()
            div.addressText = null
            orderCreateViewModel.orderResult.value = div
        }
    }

    /**
     * Free-mode picker callback. It always stores the area code and posts. The label prefers "city
     * area", falls back to "province city" when the area text is empty, and then to the province
     * alone. renderOrder then draws tv3 again from the code.
     */
    private fun onAddressSelected(
        addressPickerData: AddressPickerData,
        options1: Int,
        option2: Int,
        options3: Int
    ) {
        val province = addressPickerData.province[options1]
        val city = addressPickerData.city[options1][option2]
        val area = addressPickerData.area[options1][option2][options3]

        val div = orderCreateViewModel.orderResult.value ?: CreateOrderBean()
        div.addressCode = area.id.toString()
        val address = when {
            area.data.isNotEmpty() -> {
                "${city.data} ${area.data}"
            }
            city.data.isNotEmpty() -> {
                "${province.data} ${city.data}"
            }
            else -> province.data
        }
        setTextView(binding.tv3, "地址", address, true)
        orderCreateViewModel.orderResult.value = div
    }

    /**
     * Writes the label on one line and the value under it. The size and color calls that follow
     * append style only the value, in primary color when isColor is true and gray otherwise. The
     * returned builder is ignored by every caller here.
     */
    private fun setTextView(
        textView: TextView,
        textKey: String,
        text: String,
        isColor: Boolean = false
    ): SpannableStringBuilder {


        return SpanUtils.with(textView)
            .appendLine(textKey)
            .append(text)
            .setFontSize(13, true)
            .setForegroundColor(
                ResourceProvider.get()
                    .getColor(if (isColor) R.color.color_primary else R.color.color_gray)
            )
            .create()
    }


}
