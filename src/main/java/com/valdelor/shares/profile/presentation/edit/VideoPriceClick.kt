/*
 * Offers video prices from videoData in a bottom picker titled with the unit, and reuses the
 * picker stored in btnVideo's tag on later clicks. The row first selected comes from the view
 * model's video price, or from the user JSON's field whenever that price equals 0. Confirming
 * stores the chosen text, converted with toInt, back into the view model.
 */
package com.valdelor.shares.profile.presentation.edit

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
internal fun View.VideoPriceClick(videoData: ArrayList<String>, editProfileFragment: EditProfileFragment, user: JSONObject, field: String, unit: String) {
    if (DoubleUtils.isFastDoubleClick()) {
        return;
    }
    // For a video price of 50 the list is searched for "50".
    val indexOf = videoData.indexOf(
        if (editProfileFragment.editProfileVm.videoPrice().value == 0) {
            user.getString(field)
        } else {
            "${editProfileFragment.editProfileVm.videoPrice().value}"
        }
    )
    
    val pickerView: OptionsPickerView<String> = if (editProfileFragment.bindingOf.btnVideo.tag is OptionsPickerView<*>) {
        editProfileFragment.bindingOf.btnVideo.tag as OptionsPickerView<String>
    } else {
        val result =
            OptionsPickerBuilder(editProfileFragment.mActivity) { options1: Int, option2: Int, options3: Int, v: View? ->
                editProfileFragment.isChange = true
                val text = videoData[options1]
                editProfileFragment.editProfileVm.videoPrice().value = text.toInt()
            }.setTitleText("视频单价选择($unit)")
                .dialogGravity(Gravity.BOTTOM)
                .build()
        result
    }
    pickerView.setPicker(videoData)
    // indexOf returns -1 when nothing matches; that case opens row 0.
    pickerView.setSelectOption(if (indexOf < 0) 0 else indexOf)
    pickerView.show()
    editProfileFragment.bindingOf.btnVideo.tag = pickerView
}
