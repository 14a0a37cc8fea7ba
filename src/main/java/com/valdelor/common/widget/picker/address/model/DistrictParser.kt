/*
 * District results become a two-level tree (provinces, then their cities), config option lists
 * become flat entries, and birthdays become a three-level year, month and day tree, all as
 * AddressItem entries for the picker wheels. The get functions and parseDistricts only forward to
 * the matching parse functions.
 */
package com.valdelor.common.widget.picker.address.model

import com.amap.api.services.district.DistrictItem
import com.amap.api.services.district.DistrictResult
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import org.json.JSONObject

/**
 * Picker entries from a district search (provinces with their cities) and from the app config's
 * option lists (jobs, heights, weights, prices, birthdays).
 */
object DistrictParser {

    /** Provinces with their cities; a non-null topName puts a whole-country entry (code 0) first. */
    fun parse(result: DistrictResult?, topName: String? = null): ArrayList<AddressItem> {
        val items = ArrayList<AddressItem>()
        // The whole-country entry gets an empty child list, so its second wheel is empty.
        if (topName != null) items.add(AddressItem(0, topName, arrayListOf()))
        result?.district?.forEach { country ->
            val provinces = country.subDistrict?.takeIf { it.isNotEmpty() } ?: listOf(country)
            provinces.forEach { items.add(item(it, withChildren = true)) }
        }
        return items
    }

    fun parseDistricts(result: DistrictResult?): ArrayList<AddressItem> = parse(result)

    private fun item(district: DistrictItem, withChildren: Boolean): AddressItem {
        // Only provinces take children; cities are built with withChildren false, so their
        // children are null and the tree stops at two levels.
        val children = if (withChildren) district.subDistrict?.mapTo(ArrayList()) { item(it, false) } else null
        // A missing or non-numeric adcode becomes code 0; a missing name becomes "".
        return AddressItem(district.adcode?.toIntOrNull() ?: 0, district.name ?: "", children)
    }

    /**
     * A numeric option is its own code, else its index is; ["170", "180"] gives codes 170 and 180,
     * ["doctor", "nurse"] codes 0 and 1.
     */
    private fun options(values: List<String>): ArrayList<AddressItem> =
        values.mapIndexedTo(ArrayList()) { index, value -> AddressItem(value.toIntOrNull() ?: index, value) }

    fun parseOccupations(appConfig: JSONObject?): ArrayList<AddressItem> =
        options(appConfig?.let { AddressDataBuilder.jobOptions(it) } ?: emptyList())

    fun parseHeights(appConfig: JSONObject?): ArrayList<AddressItem> =
        options(appConfig?.let { AddressDataBuilder.heightOptions(it) } ?: emptyList())

    fun parseWeights(appConfig: JSONObject?): ArrayList<AddressItem> =
        options(appConfig?.let { AddressDataBuilder.weightOptions(it) } ?: emptyList())

    fun parseSkillPrices(appConfig: JSONObject?): ArrayList<AddressItem> =
        options(appConfig?.let { AddressDataBuilder.skillPriceOptions(it) } ?: emptyList())

    fun parseVideoPrices(appConfig: JSONObject?): ArrayList<AddressItem> =
        options(appConfig?.let { AddressDataBuilder.videoPriceOptions(it) } ?: emptyList())

    /**
     * Years, their months and the months' days for a birthday picker: the years of the config's
     * "birthday" age range (minValue..maxValue years back from now, 18..60 without one).
     */
    fun parseBirthdays(appConfig: JSONObject?): ArrayList<AddressItem> {
        val range = appConfig?.optJSONObject("birthday")
        val thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        val years = ArrayList<AddressItem>()
        // Oldest year first: with the defaults and current year Y, the years run Y−60 to Y−18, 43
        // entries; a minValue above maxValue gives an empty range and so an empty list.
        for (year in thisYear - (range?.optInt("maxValue", 60) ?: 60)..thisYear - (range?.optInt("minValue", 18) ?: 18)) {
            val months = ArrayList<AddressItem>()
            for (month in 1..12) {
                // Set to the month's first day, the calendar reports that month's real length,
                // such as 29 for February in a leap year.
                val days = java.util.Calendar.getInstance().apply { set(year, month - 1, 1) }
                    .getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
                // Month and day names are zero-padded, as "03"; the codes stay the plain numbers.
                months.add(AddressItem(month, "%02d".format(month), (1..days).mapTo(ArrayList()) { AddressItem(it, "%02d".format(it)) }))
            }
            years.add(AddressItem(year, year.toString(), months))
        }
        return years
    }

    fun getOccupations(appConfig: JSONObject?) = parseOccupations(appConfig)

    fun getHeights(appConfig: JSONObject?) = parseHeights(appConfig)

    fun getWeights(appConfig: JSONObject?) = parseWeights(appConfig)

    fun getBirthdays(appConfig: JSONObject?) = parseBirthdays(appConfig)

    fun getSkillPrices(appConfig: JSONObject?) = parseSkillPrices(appConfig)

    fun getVideoPrices(appConfig: JSONObject?) = parseVideoPrices(appConfig)
}
