/*
 * A bottom-sheet picker that lets the user choose a dating consumption range for the order being
 * created. It observes the shared OrderCreateViewModel state and asks for the consumption list
 * only when none is held yet. Each entry becomes a wheel row whose id is its list position. The
 * wheel position is only tracked locally until the confirm button is pressed; after that the
 * chosen entry is written into orderResult as a DatingItem.Consumption and the dialog closes.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ext.postDelayedInFragment
import app.graphql.DatingConsumptionsQuery
import app.graphql.fragments.DatingItem
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter
import com.valdelor.shares.R
import com.valdelor.shares.databinding.OrderCreatePriceDialogGirlBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import org.kodein.di.instance

class GirlPriceDialog : DialogFragmentBuilder(
    R.layout.order_create_price_dialog_girl
) {
    private val bindingDelegate = FragmentViewBindingDelegate(
        OrderCreatePriceDialogGirlBinding::class.java, this
    )

    private val binding by bindingDelegate

    /**
     * Resolved through Kodein; its liveState and orderResult are the only link between this dialog
     * and the screen that opens it.
     */
    private val orderCreateViewModel: OrderCreateViewModel by instance()

    companion object {
        fun create(): GirlPriceDialog {
            return GirlPriceDialog()
        }
    }

    init {
        gravity(Gravity.BOTTOM)
        // The sheet is made non-cancelable, so the confirm and cancel buttons are the way it
        // closes.
        cancelable(false)
    }

    /**
     * Runs on every liveState emission and ignores emissions without datingConsumptions. Each
     * emission that has them rebuilds the adapter and moves the wheel back to its first row.
     */
    private fun onDataLoaded(state: OrderCreateViewModel.ViewState) {
        state.datingConsumptions?.also { data ->
            options = data
            val pickerData = ArrayList<PickerData>()
            data.forEachIndexed { i, e ->
                val price = when {
                    // A zero bound marks an open end: start 0 with end 200 gives "200以下", start
                    // 500 with end 0 gives "500以上", and start 200 with end 500 gives "200~500".
                    e.start == 0 -> {
                        "${e.end}以下"
                    }
                    e.end == 0 -> {
                        "${e.start}以上"
                    }
                    else -> {
                        "${e.start}~${e.end}"
                    }
                }
                // The row id is the entry's index in data, which onItemSelected uses later to look
                // the entry up again in options.
                pickerData.add(PickerData(i, price))
            }
            binding.picker.setAdapter(ArrayWheelAdapter(pickerData))
            binding.picker.setOnItemSelectedListener { index ->
                onItemSelected(pickerData, data, index)
            }

            binding.picker.setCurrentItem(0)
            binding.picker.setCyclic(false)
            binding.picker.setDividerColor(0)
            binding.picker.setTextColorCenter(Color.WHITE)
            binding.picker.setTextSize(14F)
            binding.picker.setLineSpacingMultiplier(1.8F)
            binding.picker.setItemsVisibleCount(5)
        }
    }

    /**
     * Holds the latest consumption list from the state. It stays null until the first load, and
     * confirming while it is null writes nothing.
     */
    private var options: List<DatingConsumptionsQuery.DatingConsumption>? = null
    /**
     * Set by the confirm button; from then on every wheel change is written to orderResult at
     * once.
     */
    private var clicked = false
    /**
     * Index into options of the row the wheel last reported; it is 0 until the wheel reports a
     * selection.
     */
    private var selectedIndex = 0

    private fun onItemSelected(
        data: ArrayList<PickerData>,
        options: List<DatingConsumptionsQuery.DatingConsumption>,
        index: Int
    ) {
        // Before confirm only this index is kept, so scrolling the wheel leaves the order
        // untouched.
        selectedIndex = data[index].id
        //需要点击才能设置价格
        if (clicked) {
            val item = options[selectedIndex]
            // Uses a fresh CreateOrderBean when no order exists yet, sets its consumption, and
            // assigns the bean back so that observers of orderResult see the change.
            orderCreateViewModel.orderResult.value = (orderCreateViewModel.orderResult.value ?: CreateOrderBean()).apply {
                consumption = DatingItem.Consumption(
                    id = item.consumptionId,
                    start = item.start,
                    end = item.end
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mbSure.setClickListener {
            clicked = true
            // The 200 ms wait lets a wheel that is still settling report its final row, which the
            // clicked flag also writes, before the chosen entry is read and the sheet is
            // dismissed.
            postDelayedInFragment(200) {
                options?.get(selectedIndex)?.also {
                    orderCreateViewModel.orderResult.value = (orderCreateViewModel.orderResult.value
                        ?: CreateOrderBean()).apply {
                        consumption = DatingItem.Consumption(
                            id = it.consumptionId,
                            start = it.start,
                            end = it.end
                        )
                    }
                }
                // The dialog is dismissed even when options is still null, so confirming before
                // the data arrives closes the sheet without setting a consumption.
                dismiss()
            }
        }

        binding.mbCancel.setClickListener {
            dismiss()
        }

        // The observer is registered before the load request below, so the loaded state reaches
        // onDataLoaded.
        observeSafely(orderCreateViewModel.liveState, optionsObserver)

        // The list is fetched only when the current state holds none.
        if (orderCreateViewModel.liveState.value?.datingConsumptions == null) {
            orderCreateViewModel.getDatingConsumptions()
        }
    }

    private val optionsObserver = Observer<OrderCreateViewModel.ViewState> {
        onDataLoaded(it)
    }
}
