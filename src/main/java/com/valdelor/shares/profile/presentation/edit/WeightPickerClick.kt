/*
 * Presents weightData as a single-column bottom picker titled with the unit, caching it in
 * btnWeight's tag so repeat clicks reuse it. The view model's weight chooses the opening row
 * unless it is 0, in which case the user JSON's field does. The confirmed row's text becomes the
 * new weight as an Int.
 */
package com.valdelor.shares.profile.presentation.edit

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
internal fun View.WeightPickerClick(weightData: ArrayList<String>, editProfileFragment: EditProfileFragment, user: JSONObject, field: String, unit: String) {
    if (DoubleUtils.isFastDoubleClick()) {
        return;
    }
    // Both branches yield a string, as the list holds weights as text.
    val indexOf = weightData.indexOf(
        if (editProfileFragment.editProfileVm.weight().value == 0) {
            user.getString(field)
        } else {
            "${editProfileFragment.editProfileVm.weight().value}"
        }
    )
    
    val pickerView: OptionsPickerView<String> = if (editProfileFragment.bindingOf.btnWeight.tag is OptionsPickerView<*>) {
        editProfileFragment.bindingOf.btnWeight.tag as OptionsPickerView<String>
    } else {
        OptionsPickerBuilder(editProfileFragment.mActivity) { options1: Int, option2: Int, options3: Int, v: View? ->
            editProfileFragment.isChange = true
            val s = weightData[options1]
            editProfileFragment.editProfileVm.weight().value = s.toInt()
        }.setTitleText("体重选择($unit)")
            .dialogGravity(Gravity.BOTTOM)
            .build()
    }
    pickerView.setPicker(weightData)
    // Falls back to row 0 when no entry matched.
    pickerView.setSelectOption(if (indexOf < 0) 0 else indexOf)
    pickerView.show()
    editProfileFragment.bindingOf.btnWeight.tag = pickerView
}
