/*
 * Builds the form for creating a video chat order, with a region row, a partner requirement row, a
 * per-minute price row and a submit button. When the view is ready, it fills defaults from the
 * viewer's gender and the stored app config, loads address data, and sends row clicks through a
 * debouncer into this fragment's own invoke. Later results from orderResult replace the background
 * and price. A stored guide step decides whether a two-stage guide overlay appears. Submit builds
 * the order input from adCode, genderOption and coinPrice, then opens the order detail when the
 * request returns.
 */
package com.valdelor.shares.order.presentation.create.video

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import coil.loadAny
import coil.size.ViewSizeResolver
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.button.MaterialButton
import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ext.getAppConfig
import app.ui.view.ClickDebouncer
import app.ui.view.setClickListener
import app.ui.view.setDebouncedClick
import app.ui.fragment.BaseFragment
import app.access.prompt.ResourceProvider
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.common.meett.widget.guideview.GuideBuilder
import com.valdelor.common.meett.widget.guideview.GuideContent
import com.valdelor.common.meett.widget.guideview.GuideStep
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressPickerData
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderFragmentCreateVideoBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.create.demanddialog.DemandVideoDialog
import com.valdelor.shares.order.presentation.create.demanddialog.InputValue
import com.tencent.mmkv.MMKV
import org.kodein.di.instance

/**
 * Implementing (View) -> Unit lets the fragment itself be handed to ClickDebouncer as the click
 * handler, and invoke tells the rows apart by comparing view identity.
 */
class CreateOrderVideoFragment : BaseFragment(R.layout.order_fragment_create_video),
    (View) -> Unit {

    private val bindingDelegate = FragmentViewBindingDelegate(OrderFragmentCreateVideoBinding::class.java, this)
    private val binding by bindingDelegate
    /**
     * Read again on every access from the viewer's live state, so it is null until that state has
     * viewer info. The defaults below then treat the viewer as not female.
     */
    private val gender: Gender?
        get() = viewerViewModel.liveState.value?.viewerInfo?.gender
    /**
     * Stays null when loadDistricts yields nothing, and in that case taps on the region row return
     * without showing a picker.
     */
    private var addressData: AddressPickerData? = null
    /**
     * Null means no region was picked. Submit then sends the region as absent, and the picker
     * falls back to the saved location.
     */
    private var adCode: String? = null
    /**
     * Read once when the fragment is constructed, so config changes after that are not seen by
     * this screen.
     */
    private val priceConfig = getAppConfig(MMKV.defaultMMKV())
    /**
     * The last write wins: first the config default, then callPrice from orderResult, then any
     * value the user enters.
     */
    private var coinPrice: Int = 40
    /**
     * Null only before onFragmentViewReady runs, and submit returns early while it is null.
     */
    private var genderOption: DemandVideoDialog.VideoSelection? = null
    private val viewerViewModel: ViewerViewModel by instance()
    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val orderViewModel: OrderViewModel by instance()

    /**
     * Only a non-null theme swaps the background. Without a theme the current image is kept, and
     * the price is still overwritten.
     */
    private fun bindOrderInfo(orderInfo: CreateOrderBean) {
        orderInfo.theme?.let { c ->
            binding.ivBg.loadAny(c.bg?.url ?: R.drawable.order_ic_bg) {
                placeholder(R.drawable.order_ic_bg)
                error(R.drawable.order_ic_bg)
                size(ViewSizeResolver(binding.ivBg))
            }
        }
        // This overwrites any price the user entered earlier whenever a new order result arrives.
        coinPrice = orderInfo.callPrice
        setTextView(binding.tv3, "打赏", "$coinPrice" + "金币/分钟")
    }

    /**
     * The builder is created with the view, so create() also puts the styled text on that view.
     * Callers ignore the returned value and rely on that side effect. The title goes on the first
     * line and the value in smaller, colored text below it.
     */
    private fun setTextView(view: TextView, title: String, text: String): SpannableStringBuilder {
        return SpanUtils.with(view)
            .appendLine(title)
            .append(text)
            .setFontSize(13, true)
            .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.success_dark))
            .create()
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            orderCreateViewModel.navManager.popBackStack()
        }
        // Example: a female viewer with videoPrices.womanDefault set to 30 gets 30. If the config
        // is null, the earlier value of 40 is kept.
        coinPrice = priceConfig?.getJSONObject("videoPrices")
            ?.getInt(if (gender == Gender.FEMALE) "womanDefault" else "manDefault") ?: coinPrice
        setTextView(binding.tv3, "打赏", "$coinPrice" + "金币/分钟")
        setTextView(binding.tv1, "地区", "全国")
        // The partner requirement defaults to the opposite gender. A null or male viewer asks for
        // a female partner.
        setTextView(binding.tv2, "要求", "1位" + (if (gender == Gender.FEMALE) "男" else "女") + "性")
        // Set to match the default text, with anonymity off, so submit works even if the
        // requirement dialog is never opened.
        genderOption =
            DemandVideoDialog.VideoSelection(
                if (gender == Gender.FEMALE) Gender.MALE else Gender.FEMALE,
                false
            )

        // Its province list and city lists later feed the two picker columns in invoke, where a
        // city is looked up by the province index.
        addressData = AddressLookup.loadDistricts(mActivity)?.let { AddressDataBuilder.buildAddressData(it, 2, "全国") }
        // One instance wraps invoke and is shared by all four views below. The tips link does not
        // go through it.
        val clickListener = ClickDebouncer(this)
        binding.tvTips.setClickListener {
            orderCreateViewModel.navManager.navigate(
                OrderCreateVideoFragmentDirections.actionToWebView("https://www.orders.example/#/orderRule/squareVideoOrder")
            )
        }
        binding.tv1.setDebouncedClick(clickListener)
        binding.tv2.setDebouncedClick(clickListener)
        binding.tv3.setDebouncedClick(clickListener)
        binding.btnSubmit.setDebouncedClick(clickListener)

        // Observed with the fragment as owner, so each emission rebinds the theme and price for as
        // long as the fragment is alive.
        orderCreateViewModel.orderResult.observe(this) { orderInfo ->
            bindOrderInfo(orderInfo)
        }
        // The onboarding guide continues here only while its stored step is 1
        val tag = MMKV.defaultMMKV()?.decodeInt("homeMiMiGuide", 0)
        // Any other stored value skips the guide, such as the default 0 or the -1 written when the
        // guide is finished.
        if (tag == 1) {
            scheduleGuide()
        }
    }


    private fun scheduleGuide() {
        // Posting defers showGuide to a later message on the view's queue, after the view built
        // here has had its layout pass, so the highlight target has its bounds.
        binding.guideLayout.post {
            showGuide()
        }
    }

    /**
     * This is the first stage, highlighting the form area. Auto-dismiss is off, so only its button
     * moves the guide on.
     */
    private fun showGuide() {
        GuideBuilder()
            .setTargetView(binding.guideLayout)
            .setAlpha(200)
            .setHighlightInsets()
            .setHighlightCorner(0)
            .setHighlightPadding(10)
            .setHighlightRadius(20)
            .setAutoDismiss(false)
            .addContent(object : GuideContent {

                override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                    return AppCompatTextView(inflater.context).apply {
                        text = "2.填写订单信息"
                        setTextColor(Color.WHITE)
                        textSize = 14F
                    }
                }

                override fun getLeftMargin(): Int = 4
                override fun getTopMargin(): Int = 32
                override fun getRightMargin(): Int = 0
                override fun getBottomMargin(): Int = 20
            },
            )
            .addContent(object : GuideContent {
                override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                    return MaterialButton(inflater.context).apply {
                        text = "下一步"
                        strokeColor = ColorStateList.valueOf(Color.WHITE)
                        strokeWidth = 1
                        backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                        setTextColor(Color.WHITE)
                        val paddingLeftRight = SizeUtils.dp2px(70F)
                        setPadding(paddingLeftRight, 0, paddingLeftRight, 0)
                        textSize = 14f
                        cornerRadius = 80
                        setOnClickListener {
                            // The first stage is dismissed before the second is built, so the two
                            // overlays never show at the same time.
                            guide.dismiss()
                            showSubmitGuide()
                        }
                    }
                }

                override fun getLeftMargin(): Int = 4
                override fun getTopMargin(): Int = 32
                override fun getRightMargin(): Int = 0
                override fun getBottomMargin(): Int = 100
            }
            )
            .build()
            .show(mActivity)
    }

    /**
     * This is the second stage, highlighting the submit button. The large highlight padding widens
     * the lit area around it.
     */
    private fun showSubmitGuide() {
        GuideBuilder()
            .setTargetView(binding.btnSubmit)
            .setAlpha(200)
            .setHighlightInsets()
            .setHighlightCorner(0)
            .setHighlightPadding(180)
            .setHighlightRadius(10)
            .setAutoDismiss(false)
            .addContent(object : GuideContent {

                override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                    return AppCompatTextView(inflater.context).apply {
                        text = "3.点击下单按钮即可发起订单啦"
                        setTextColor(Color.WHITE)
                        textSize = 14F
                    }
                }

                override fun getLeftMargin(): Int = 2
                override fun getTopMargin(): Int = 32
                override fun getRightMargin(): Int = 0
                override fun getBottomMargin(): Int = -20
            },
            )
            .addContent(object : GuideContent {
                override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                    return MaterialButton(inflater.context).apply {
                        text = "我知道了"
                        strokeColor = ColorStateList.valueOf(Color.WHITE)
                        strokeWidth = 1
                        backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                        setTextColor(Color.WHITE)
                        val paddingLeftRight = SizeUtils.dp2px(70F)
                        setPadding(paddingLeftRight, 0, paddingLeftRight, 0)
                        textSize = 14f
                        cornerRadius = 80
                        setOnClickListener {
                            // Storing -1 makes the check for step 1 fail on later visits, so the
                            // guide is not shown again.
                            MMKV.defaultMMKV()?.encode("homeMiMiGuide", -1)
                            guide.dismiss()
                        }
                    }
                }

                override fun getLeftMargin(): Int = 2
                override fun getTopMargin(): Int = 32
                override fun getRightMargin(): Int = 0
                override fun getBottomMargin(): Int = -80
            },
            )
            .build()
            .show(mActivity)

    }

    override fun invoke(v: View) {
        if (v == binding.tv1) {
            val data = addressData ?: return
            // A region picked on this screen takes priority. Otherwise the saved location's city
            // code is used to preselect the picker columns.
            val selectedAddressLocation = adCode ?: AddressLookup.getSavedLocation()?.cityCode
            val selectedPosition = data.findSelectedPositions(selectedAddressLocation)
            @Suppress("UNCHECKED_CAST")
            val picker = (v.tag as? OptionsPickerView<PickerData>) ?: OptionsPickerBuilder(v.context) { options1, options2, option3, _ ->
                val select = data.city[options1][options2]
                adCode = select.geo?.adcode
                // A city with empty data shows only the province name. Otherwise the row shows
                // "province-city".
                setTextView(binding.tv1, "地区", if (select.data.isEmpty()) data.province[options1].data else "${data.province[options1].data}-${select.data}")
            }.setTitleText("地区选择")
                .setDividerColor(Color.TRANSPARENT).dialogGravity(Gravity.BOTTOM).setContentTextSize(18).isRestoreItem(true)
                .build<PickerData>()
            picker.setPicker(data.province, data.city)
            picker.setSelectOptions(selectedPosition[0], selectedPosition[1])
            picker.show()
            v.tag = picker
        } else if (v == binding.tv2) {
            val dialog = DemandVideoDialog.create().setDialogCallback { selection ->
                genderOption = selection
                // Any gender other than male or female is shown with the neutral label.
                val sex = when (selection.gender) {
                    Gender.MALE -> "男性"
                    Gender.FEMALE -> "女性"
                    else -> "TaTa"
                }
                val secret = if (selection.isAnonymous) "，匿名" else ""
                setTextView(binding.tv2, "要求", "1位$sex$secret")
            }
            dialog.showDialog(childFragmentManager)
        } else if (v == binding.tv3) {
            val dialog = InputValue.newInstance(coinPrice)
            // A new LiveData is made on each tap and observed with the fragment as owner. Null
            // values are ignored, so coinPrice only changes on a real number.
            val coinPriceLive = MutableLiveData<Int?>()
            coinPriceLive.observe(this) {
                coinPrice = it ?: return@observe
                setTextView(binding.tv3, "打赏", "$coinPrice" + "金币/分钟")
            }
            dialog.setDialogCallback(coinPriceLive).showDialog(childFragmentManager)
        } else if (v == binding.btnSubmit) {
            val gender = genderOption ?: return
            // The arguments are positional, in this order: region, anonymity, a fixed identifier
            // string, price, and partner gender.
            val orderInput = CreateServiceVideoChatOrderInput(
                adCode?.let {
                    Input.optional(it)
                } ?: Input.absent(),
                Input.optional(gender.isAnonymous),
                "99d016d6-4ba2-4e3d-8c69-6460525103f7",
                coinPrice,
                Input.optional(gender.gender),
            )
            // Each tap on submit starts a new request. Each result opens that order's detail
            // screen and posts the order to the shared order view model.
            orderCreateViewModel.createVideoChatOrder(orderInput).observe(this) {
                orderViewModel.navManager.navigate(OrderCreateVideoFragmentDirections.actionToOrderDetail(it.createServiceVideoChatOrder.fragments.orderItem.id))
                orderViewModel.postOrderBean(OrderBean(it.createServiceVideoChatOrder.fragments.orderItem))
            }
        }
    }
}
