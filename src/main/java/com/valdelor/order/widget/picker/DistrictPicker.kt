package com.valdelor.order.widget.picker

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import android.widget.ArrayAdapter
import com.amap.api.services.district.DistrictItem
import com.valdelor.common.utils.DistrictLoader

/**
 * Picks a region under the anchor view: a city (province, then city) or, for an area, a business
 * district of the city or a distance around the user ("1km" ... "5km"). The listener gets the
 * province (or the top entry) and the second-level entry, null when only the first was picked.
 */
class DistrictPicker(private val activity: Activity, private val cities: Boolean) {

    private var listener: ((DistrictItem, DistrictItem?) -> Unit)? = null

    fun setOnChangeListener(listener: (province: DistrictItem, city: DistrictItem?) -> Unit) {
        this.listener = listener
    }

    /** The provinces with their cities; shown is called once the list is up. */
    fun show(anchor: View, cityName: String?, areaName: String?, shown: () -> Unit) {
        DistrictLoader.load(activity) { result ->
            val provinces = result?.district?.flatMap { country -> country.subDistrict.takeIf { it.isNotEmpty() } ?: listOf(country) }
                ?: emptyList()
            pick(anchor, provinces) { province ->
                val cityList = province.subDistrict
                if (cityList.isEmpty()) listener?.invoke(province, null)
                else pick(anchor, cityList) { listener?.invoke(province, it) }
            }
            shown()
        }
    }

    /** The distances around the user and the business districts of the city. */
    fun showArea(anchor: View, cityName: String?, areaName: String?, cityCode: String?, shown: () -> Unit) {
        val top = DistrictItem(cityName ?: "全部商圈", cityCode, cityCode, "city", null)
        val distances = listOf("1km", "2km", "3km", "5km").map { DistrictItem(it, cityCode, cityCode, "distance", null) }
        pick(anchor, distances) { listener?.invoke(top, it) }
        shown()
    }

    private fun pick(anchor: View, items: List<DistrictItem>, picked: (DistrictItem) -> Unit) {
        ListPopupWindow(activity).apply {
            anchorView = anchor
            setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, items.map { it.name }))
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                picked(items[position])
            }
        }.show()
    }
}
