/*
 * Opens a two-level province and city picker, building it on the first click and caching it in the
 * view's tag for later clicks. Its starting position comes from findSelectedPositions on the
 * address data. A confirmed choice marks the fragment changed and hands the city's geo name and
 * adcode to setLocation.
 */
package com.valdelor.shares.profile.presentation.edit

import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressPickerData
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.valdelor.shares.app.address.AddressLookup
import com.luck.picture.lib.tools.DoubleUtils

@Suppress("SpellCheckingInspection")
internal fun View.CityPickerClick(addressData: AddressPickerData?, fragment1: EditProfileFragment) {
    // Taps arriving too soon after the previous one are dropped.
    if (DoubleUtils.isFastDoubleClick()) {
        return
    }
    // With no address data loaded, the click does nothing.
    addressData ?: return
    // 优先用已填写的地区名称，否则用定位城市，去匹配选择器的选中位置
    val havArea = fragment1.editProfileVm.areaName().isNullOrBlank().not()
    val newArea = if (havArea) fragment1.editProfileVm.areaName() else AddressLookup.savedLocation?.cityCode
    val options = addressData.findSelectedPositions(newArea)
    val pickerView: OptionsPickerView<PickerData> = if (tag is OptionsPickerView<*>) {
        tag as OptionsPickerView<PickerData>
    } else {
        val result =
            OptionsPickerBuilder(fragment1.mActivity) { options1: Int, option2: Int, options3: Int, v: View? ->
                fragment1.isChange = true
                // options1 picks the province's city list and option2 picks the city; a city
                // without geo still leaves isChange set.
                val id = addressData.city[options1] as ArrayList<PickerData>;
                val pickerData = id[option2] as PickerData;
                val data = pickerData.geo ?: return@OptionsPickerBuilder
                fragment1.setLocation(data.name, data.adcode)
            }.setTitleText("城市选择")
                .setDividerColor(Color.TRANSPARENT)
                .dialogGravity(Gravity.BOTTOM)
                .setContentTextSize(18)
                .isRestoreItem(true)
                .build()
        result
    }
    pickerView.setLinkedPicker(addressData.province, addressData.city)
    pickerView.setSelectOptions(options[0], options[1])
    pickerView.show()
    // Saving the picker lets the next click skip the builder branch.
    tag = pickerView
}
