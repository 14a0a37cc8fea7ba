/*
 * Lets the user pick a skill price from skillData in a bottom dialog whose title carries the unit,
 * keeping one picker per btnSkill through its tag. The current price in the view model, or the
 * user JSON's field when that price is 0, picks the starting row. Confirming parses the row's text
 * and stores it as the new price.
 */
package com.valdelor.shares.profile.presentation.edit

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
internal fun View.SkillPriceClick(skillData: ArrayList<String>, editProfileFragment: EditProfileFragment, user: JSONObject, field: String, unit: String) {
    if (DoubleUtils.isFastDoubleClick()) {
        return;
    }
    // Matching is by string, so price 300 is found only if skillData holds exactly "300".
    val indexOf = skillData.indexOf(
        if (editProfileFragment.editProfileVm.skillPrice().value == 0) {
            user.getString(field)
        } else {
            "${editProfileFragment.editProfileVm.skillPrice().value}"
        }
    )
    
    val pickerView: OptionsPickerView<String> = if (editProfileFragment.bindingOf.btnSkill.tag is OptionsPickerView<*>) {
        editProfileFragment.bindingOf.btnSkill.tag as OptionsPickerView<String>
    } else {
        val result =
            OptionsPickerBuilder(editProfileFragment.mActivity) { options1: Int, option2: Int, options3: Int, v: View? ->
                editProfileFragment.isChange = true
                val text = skillData[options1]
                editProfileFragment.editProfileVm.skillPrice().value = text.toInt()
            }.setTitleText("约会单价选择($unit)")
                .dialogGravity(Gravity.BOTTOM)
                .build()
        result
    }
    pickerView.setPicker(skillData)
    // Unmatched prices start at the top row.
    pickerView.setSelectOption(if (indexOf < 0) 0 else indexOf)
    pickerView.show()
    editProfileFragment.bindingOf.btnSkill.tag = pickerView
}
