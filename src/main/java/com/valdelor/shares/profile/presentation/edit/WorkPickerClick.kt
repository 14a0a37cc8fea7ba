/*
 * Shows an occupation picker over workData, reusing the picker cached in btnWork's tag. Unlike the
 * numeric pickers, the starting row is matched against the text currently shown in tvWork. The
 * chosen string is stored as-is in the view model's work value.
 */
package com.valdelor.shares.profile.presentation.edit

import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils

@Suppress("SpellCheckingInspection")
internal fun View.WorkPickerClick(workData: ArrayList<String>, fragment1: EditProfileFragment) {
    if (DoubleUtils.isFastDoubleClick()) {
        return;
    }
    // The label's text decides the initial row; text not in workData, such as an empty label,
    // opens at row 0.
    val indexOf = workData.indexOf(fragment1.bindingOf.tvWork.text.toString())
    val pickerView: OptionsPickerView<String> = if (fragment1.bindingOf.btnWork.tag is OptionsPickerView<*>) {
        fragment1.bindingOf.btnWork.tag as OptionsPickerView<String>
    } else {
        OptionsPickerBuilder(fragment1.mActivity) { options1: Int, option2: Int, options3: Int, v: View? ->
            fragment1.isChange = true
            val text = workData[options1]
            (fragment1.editProfileVm.work() as MutableLiveData<String>).value = text
        }.setTitleText("职业选择")
            .dialogGravity(Gravity.BOTTOM)
            .build()
    }
    pickerView.setPicker(workData)
    pickerView.setSelectOption(if (indexOf < 0) 0 else indexOf)
    pickerView.show()
    fragment1.bindingOf.btnWork.tag = pickerView
}
