/*
 * Shows a one-column height picker over heightData, building it once and caching it in btnHeight's
 * tag. The first row shown matches the view model's height, falling back to the user JSON's field
 * while that height is 0. A confirmed row marks the fragment changed and is parsed to Int and
 * written back to the view model.
 */
package com.valdelor.shares.profile.presentation.edit

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
internal fun View.HeightPickerClick(heightData: ArrayList<String>, editProfileFragment: EditProfileFragment, user: JSONObject, field: String, unit: String) {
    if (DoubleUtils.isFastDoubleClick()) {
        return;
    }
    // A height of 0 sends the lookup to the JSON string instead; a height of 170 looks up "170".
    val indexOf = heightData.indexOf(
        if (editProfileFragment.editProfileVm.height().value == 0) {
            user.getString(field)
        } else {
            "${editProfileFragment.editProfileVm.height().value}"
        }
    )
    
    val pickerView: OptionsPickerView<String> = if (editProfileFragment.bindingOf.btnHeight.tag is OptionsPickerView<*>) {
        editProfileFragment.bindingOf.btnHeight.tag as OptionsPickerView<String>
    } else {
        OptionsPickerBuilder(editProfileFragment.mActivity) { options1: Int, option2: Int, options3: Int, v: View? ->
            editProfileFragment.isChange = true
            val text = heightData[options1]
            editProfileFragment.editProfileVm.height().value = text.toInt()
        }.setTitleText("身高选择($unit)")
            .dialogGravity(Gravity.BOTTOM)
            .build()
    }
    pickerView.setPicker(heightData)
    // A value missing from the list gives -1, so the picker opens at row 0.
    pickerView.setSelectOption(if (indexOf < 0) 0 else indexOf)
    pickerView.show()
    editProfileFragment.bindingOf.btnHeight.tag = pickerView
}
