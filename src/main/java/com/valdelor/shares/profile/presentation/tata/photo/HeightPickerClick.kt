/*
 * Opens a bottom options picker of height strings, preselecting the current height or a config
 * default, and writes the chosen height to tvHeight and the view model. The picker is built once
 * and cached on btnHeight's tag, so later clicks reuse it. Each click reloads the list and the
 * selection before showing the picker.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

internal class HeightPickerClick(
    private val heights: ArrayList<String>,
    private val fragment: TaTaStep2Fragment,
    private val configJson: JSONObject,
    private val unit: String
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    /**
     * 身高选择
     */
    fun onClick(view: View) {
        // Ignores rapid repeat taps so the picker isn't opened twice.
        if (DoubleUtils.isFastDoubleClick()) return
        // A height of 0 counts as unset and falls back to the config string under DEFAULT_KEY; for
        // example, a height of 170 searches the list for "170".
        val selectedIndex = heights.indexOf(
            (if (fragment.editProfileModel.heightLive.value != 0) fragment.editProfileModel.heightLive.value.toString() else configJson.getString(
                fragment.DEFAULT_KEY
            ))
        )
        // Reuse the picker cached on the button's tag
        var heightPickerView = if (fragment.headBinding.btnHeight.tag is OptionsPickerView<*>) {
            fragment.headBinding.btnHeight.tag as OptionsPickerView<String>
        } else {
            OptionsPickerBuilder(
                fragment.activity
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                onHeightSelected(
                    fragment,
                    heights,
                    unit,
                    option1, option2, option3, v
                )
            }
                .setTitleText("身高选择(${unit})")
                .setGravity(Gravity.BOTTOM)
                .build()
        }
        heightPickerView.setPicker(heights)
        // A value not in the list gives -1, so the first entry is preselected.
        heightPickerView.setSelectOptions(if (selectedIndex < 0) 0 else selectedIndex)
        heightPickerView.show()
        fragment.headBinding.btnHeight.tag = heightPickerView
    }


    private fun onHeightSelected(
        fragment: TaTaStep2Fragment,
        parserHeightData: ArrayList<String>,
        unit: String,
        option1: Int,
        option2: Int,
        option3: Int,
        v: View?
    ) {
        // For example, entry "170" with unit "cm" shows "170cm"; entries must be integer strings,
        // since the same entry is parsed with toInt for heightLive.
        fragment.headBinding.tvHeight.text = parserHeightData[option1] + unit
        fragment.editProfileModel.heightLive.value = parserHeightData[option1].toInt()
    }
}
