/*
 * Opens a bottom picker of weight strings, titled with the unit. On confirm it shows the weight
 * plus unit in tvWeight and stores it as an Int in weightLive. The first selection is the current
 * weight when it is nonzero, else the config default under DEFAULT_KEY. The picker is made once,
 * kept on btnWeight's tag, and refilled and reselected before each show.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

internal class WeightPickerClick(
    private val weights: ArrayList<String>,
    private val fragment: TaTaStep2Fragment,
    private val configJson: JSONObject,
    private val unit: String
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    /**
     * 体重选择
     */
    fun onClick(view: View) {
        // A fast second tap returns before any picker work.
        if (DoubleUtils.isFastDoubleClick()) return
        // For example, weightLive at 60 searches for "60"; at 0 the default string from configJson
        // is searched instead.
        val selectedIndex = weights.indexOf(
            if (fragment.editProfileModel.weightLive.value != 0) fragment.editProfileModel.weightLive.value.toString() else configJson.getString(
                fragment.DEFAULT_KEY
            )
        )
        // Reuse the picker cached on the button's tag
        var weightPickerView = if (fragment.headBinding.btnWeight.tag is OptionsPickerView<*>) {
            fragment.headBinding.btnWeight.tag as OptionsPickerView<String>
        } else {
            OptionsPickerBuilder(
                fragment.activity
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                onWeightSelected(
                    fragment,
                    weights,
                    unit,
                    option1, option2, option3, v
                )
            }
                .setTitleText("体重选择(${unit})")
                .setGravity(Gravity.BOTTOM)
                .build()
        }
        weightPickerView.setPicker(weights)
        // An index of -1 is clamped to 0.
        weightPickerView.setSelectOptions(if (selectedIndex < 0) 0 else selectedIndex)
        weightPickerView.show()
        fragment.headBinding.btnWeight.tag = weightPickerView
    }

    private fun onWeightSelected(
        fragment: TaTaStep2Fragment,
        parserWeightData: ArrayList<String>,
        unit: String,
        option1: Int,
        option2: Int,
        option3: Int,
        v: View?
    ) {
        // For example, entry "60" with unit "kg" shows "60kg"; the same entry must also parse with
        // toInt.
        fragment.headBinding.tvWeight.text =
            parserWeightData[option1] + unit
        fragment.editProfileModel.weightLive.value = parserWeightData[option1].toInt()
    }
}
