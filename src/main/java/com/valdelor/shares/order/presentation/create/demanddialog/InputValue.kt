/*
 * Shows a bottom-anchored, non-cancelable dialog with a wheel picker of coin prices built from app
 * config in MMKV, and reports the chosen value through a caller-supplied MutableLiveData. Callers
 * create it with newInstance, optionally passing a starting value, and attach the LiveData with
 * setDialogCallback before showing it. Tapping confirm sets a flag, waits 200 ms, posts the value
 * and closes the dialog.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.valdelor.shares.R
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ext.getAppConfig
import app.ext.postDelayedInFragment
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.shares.databinding.OrderCreatePriceDialogVideoBinding
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class InputValue : DialogFragmentBuilder(R.layout.order_create_price_dialog_video) {

    companion object {
        fun newInstance(default: Int?): InputValue {
            val f = InputValue()
            val bundle = Bundle()
            // When default is null no key is stored, so initPicker falls back to selectedValue's
            // initial 40.
            default?.let {
                bundle.putInt("default", it)
            }
            f.arguments = bundle
            return f
        }
    }

    /**
     * Read once at construction; if null, the !! in initPicker throws and the empty catch leaves
     * the picker without an adapter.
     */
    private val priceData: JSONObject? =
        getAppConfig(MMKV.defaultMMKV())
    private val bindingDelegate = FragmentViewBindingDelegate(OrderCreatePriceDialogVideoBinding::class.java, this)
    private val binding: OrderCreatePriceDialogVideoBinding by bindingDelegate

    private var dialogCallback: MutableLiveData<Int?>? = null

    /**
     * Stays false until confirm is tapped, so wheel changes before that only update selectedValue.
     */
    private var clicked = false
    private var selectedValue = 40
    fun setDialogCallback(dialogCallback: MutableLiveData<Int?>): InputValue {
        this.dialogCallback = dialogCallback
        return this
    }

    init {
        gravity(Gravity.BOTTOM)
            .cancelable(false)
    }

    private fun initPicker() {
        try {
            val list = AddressDataBuilder.videoPriceOptions(priceData!!)
            binding.picker.setAdapter(ArrayWheelAdapter(list))
            binding.picker.setCurrentItem(0) //初始化时显示的数据
            binding.picker.setCyclic(false)
            binding.picker.setDividerColor(Color.TRANSPARENT)
            binding.picker.setTextColorCenter(Color.WHITE) //设置选中项文字颜色
            binding.picker.setLabel("金币") //设置选中项的label
            binding.picker.isCenterLabel(false)
            binding.picker.setTextSize(14F)
            binding.picker.setLineSpacingMultiplier(2F)
            binding.picker.setItemsVisibleCount(3)
            binding.picker.setOnItemSelectedListener { index: Int ->
                selectedValue = list[index].toInt()
                if (clicked) dialogCallback?.value = selectedValue
            }
            // getInt returns the current selectedValue (40) when no default was passed; indexOf
            // gives -1 if that number's string is not among the options.
            arguments?.getInt("default", selectedValue)?.let {
                selectedValue = it
                binding.picker.setCurrentItem(list.indexOf(it.toString()))
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPicker()
        binding.mbSure.setClickListener {
            clicked = true
            // During the 200 ms delay, wheel changes still post, because clicked is already true;
            // the delayed post then sends the last selection.
            postDelayedInFragment(200) {
                dialogCallback?.value = selectedValue
                dismiss()
            }
        }
        // Cancel closes the dialog without posting anything to the callback.
        binding.mbCancel.setClickListener {
            dismiss()
        }
    }

}
