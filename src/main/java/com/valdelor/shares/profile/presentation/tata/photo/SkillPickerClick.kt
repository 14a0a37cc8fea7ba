/*
 * Shows a bottom picker of price strings for skillPriceLive, titled with the unit, and stores the
 * chosen price as an Int. The starting selection is the current price if it is nonzero, otherwise
 * the config value under DEFAULT_KEY. The picker is built once, cached on btnSkill's tag and
 * refilled with the list on every click.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

internal class SkillPickerClick(
    private val skills: ArrayList<String>,
    private val fragment: TaTaStep2Fragment,
    private val configJson: JSONObject,
    private val unit: String
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        if (DoubleUtils.isFastDoubleClick()) return
        // A price of 0 counts as unset; for example, with 0 and a default of "200" in configJson,
        // the index of "200" is used.
        val selectedIndex =
            skills.indexOf(if (fragment.editProfileModel.skillPriceLive.value != 0) fragment.editProfileModel.skillPriceLive.value.toString() else configJson.getString(
                fragment.DEFAULT_KEY
            ))
        // Reuse the picker cached on the button's tag
        var skillPickerView = if (fragment.headBinding.btnSkill.tag is OptionsPickerView<*>) {
            fragment.headBinding.btnSkill.tag as OptionsPickerView<String>
        } else {
            OptionsPickerBuilder(
                fragment.activity
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                onSkillOptionSelected(
                    fragment,
                    skills,
                    option1, option2, option3, v
                )
            }
                .setTitleText("约会单价选择(${unit})")
                .setGravity(Gravity.BOTTOM)
                .build()
        }
        skillPickerView.setPicker(skills)
        // A missing match (-1) is clamped to the first entry.
        skillPickerView.setSelectOptions(if (selectedIndex < 0) 0 else selectedIndex)
        skillPickerView.show()
        fragment.headBinding.btnSkill.tag = skillPickerView
    }

    private fun onSkillOptionSelected(
        fragment: TaTaStep2Fragment,
        parseSkillData: ArrayList<String>,
        option1: Int,
        option2: Int,
        option3: Int,
        v: View?
    ) {
        // Entries must parse as integers, and no label is updated here.
        fragment.editProfileModel.skillPriceLive.value = parseSkillData[option1].toInt()
    }
}
