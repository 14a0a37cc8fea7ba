/*
 * A bottom-sheet wheel for choosing the offline price of the order being created, with a live text
 * preview of what that price means. The price options come from the app config stored in MMKV,
 * combined with the order user's offline service price. The preview multiplies the chosen value by
 * the ratio passed through newInstance, by the order's duration in hours and by its head count.
 * Until confirm is pressed the wheel only changes the preview; confirm then writes the selected
 * value into orderResult.price after a short delay and closes the sheet.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ext.getAppConfig
import app.ext.postDelayedInFragment
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter
import com.valdelor.shares.R
import com.valdelor.shares.databinding.OrderCreatePriceDialogOfflineBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.tencent.mmkv.MMKV
import org.kodein.di.instance

class OfflinePriceDialog : DialogFragmentBuilder(
    R.layout.order_create_price_dialog_offline
) {
    private val bindingDelegate = FragmentViewBindingDelegate(
        OrderCreatePriceDialogOfflineBinding::class.java, this
    )

    private val binding by bindingDelegate

    private val orderCreateViewModel: OrderCreateViewModel by instance()

    /**
     * 价格选择数据
     */
    private val ratioData = getAppConfig(MMKV.defaultMMKV())

    init {
        gravity(Gravity.BOTTOM)
    }

    // 0 is the order's unchosen price: confirm keeps it when the config offers no prices.
    private var selectedValue = 0
    /**
     * Turned on at confirm; after that each wheel change writes the price straight into the order
     * instead of refreshing the preview.
     */
    private var clicked = false
    private fun getCurrentOrderInfo(): CreateOrderBean? {
        return orderCreateViewModel.orderResult.value
    }

    private fun initPicker() {
        try {
            // Defaults to 0 when the order, its user or the service price is missing.
            val orderPrice =
                getCurrentOrderInfo()?.user?.servicePrice?.offlinePrice ?: 0
            //获取价格设置金额选择数据源
            val ratio = ratioData!!
            // The options are strings that are parsed with toInt here and in onSkillSelected, so a
            // non-integer entry ends setup through the catch below.
            val priceDataList =
                AddressDataBuilder.skillPriceOptions(ratio, orderPrice)
            binding.picker.setAdapter(ArrayWheelAdapter(priceDataList))
            binding.picker.setCurrentItem(0)
            binding.picker.setCyclic(false)
            binding.picker.setLabel("元")
            binding.picker.isCenterLabel(false)
            binding.picker.setDividerColor(0)
            binding.picker.setTextColorCenter(Color.WHITE)
            binding.picker.setTextSize(14F)
            binding.picker.setLineSpacingMultiplier(2F)
            binding.picker.setItemsVisibleCount(3)

            // Bundle.getDouble gives 0.0 for a missing key, so the 1.0 fallback applies only when
            // there are no arguments at all; newInstance always sets the ratio.
            val ratioValue = arguments?.getDouble("ratio") ?: 1.0
            // An empty option list throws here, and the catch leaves selectedValue at 0.
            selectedValue = priceDataList[0].toInt()
            updatePriceText(ratioValue)

            //金额选择回调
            binding.picker.setOnItemSelectedListener { index ->
                onSkillSelected(priceDataList, ratioValue, index)
            }

            //默认金额赋值
            val currentPrice = getCurrentOrderInfo()?.price
            if (currentPrice != null) {
                // A stored price is matched by its integer text. 300.0 becomes "300" and selects
                // that row, while 250.5 becomes "250" and, if that is not an option, leaves the
                // wheel on the first entry.
                if (currentPrice > 0) {
                    val restoredValue = (getCurrentOrderInfo()?.price?.toInt() ?: selectedValue )
                    val restoredIndex = priceDataList.indexOf(restoredValue.toString())
                    if (restoredIndex >= 0) {
                        selectedValue = restoredValue
                        binding.picker.setCurrentItem(restoredIndex)
                        updatePriceText(ratioValue)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun onSkillSelected(
        parseSkillData: ArrayList<String>,
        ratioValue: Double,
        index: Int
    ) {
        try {
            // The row text is parsed again rather than keeping the index, so selectedValue holds
            // the amount itself.
            selectedValue = parseSkillData[index].toInt()
            when {
                // After confirm the preview text is no longer refreshed; the order price follows
                // the wheel directly.
                clicked -> {
                    orderCreateViewModel.orderResult.value = (getCurrentOrderInfo()
                        ?: CreateOrderBean()).apply {
                        price = selectedValue.toDouble()
                    }
                }
                else -> {
                    //更新价格显示
                    updatePriceText(ratioValue)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 更新价格显示
     */
    private fun updatePriceText(ratioValue: Double) {
        // The duration is divided by 60, so 90 gives 1.5; a null duration gives 0.
        val duration = getCurrentOrderInfo()?.duration
        val time = if (duration == null) {
            0.0f
        } else {
            duration.toFloat() / 60.0f
        }

        // The head count is 1 whenever the order has a user, otherwise pNumber, or 0 when that is
        // missing too.
        val progress =
            if (getCurrentOrderInfo()?.user == null) {
                getCurrentOrderInfo()?.pNumber ?: 0
            } else 1

        // Example: a value of 200 with ratio 1.1 gives 220.0. With 2 people and 1.5 hours, the
        // last branch prints 660.00 followed by the fee note, because the ratio exceeds 1.
        val price = selectedValue * ratioValue
        @Suppress("SpellCheckingInspection")
        val exclude = "（含手续费）"
        // A zero count or a zero time drops that factor and switches to a per-person or per-hour
        // rate. The three rate cases truncate with toInt, and only the full amount keeps two
        // decimals.
        val output = when {
            progress == 0 && time == 0.0f -> {
                @Suppress("SpellCheckingInspection")
                "订单单价：${price.toInt()}元/人/小时${if (ratioValue > 1) exclude else ""}"
            }
            progress == 0 -> {
                @Suppress("SpellCheckingInspection")
                "订单单价：${(price * time).toInt()}元/人${if (ratioValue > 1) exclude else ""}"
            }
            time == 0.0f -> {
                @Suppress("SpellCheckingInspection")
                "订单单价：${(price * progress).toInt()}元/小时${if (ratioValue > 1) exclude else ""}"
            }
            else -> {
                @Suppress("SpellCheckingInspection")
                "订单金额：${String.format("%.2f", price * progress * time)}元${if (ratioValue > 1) exclude else ""}"
            }
        }
        binding.tvPrice.text = output
    }

    companion object {
        @Suppress("FunctionName")
        fun newInstance(ratio: Double): OfflinePriceDialog {
            val fragment = OfflinePriceDialog()
            val bundle = Bundle()
            bundle.putDouble("ratio", ratio)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the buttons are wired, filling the wheel and the preview from the order's
        // current state.
        initPicker()

        binding.mbSure.setClickListener {
            clicked = true
            // The delay gives a settling wheel time to report its last row, which the clicked flag
            // also writes directly; then the latest selectedValue is stored as the order price.
            postDelayedInFragment(200) {
                orderCreateViewModel.orderResult.value = (getCurrentOrderInfo() ?: CreateOrderBean()).apply {
                    price = selectedValue.toDouble()
                }
                dismiss()
            }
        }

        // Cancel closes the sheet without writing to the order.
        binding.mbCancel.setClickListener {
            dismiss()
        }
    }
}
