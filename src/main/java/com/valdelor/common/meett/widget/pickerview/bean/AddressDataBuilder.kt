/*
 * Turns a district tree into three index-aligned nested lists for a three-column address picker,
 * and reads option lists out of a JSONObject config. Each option reader catches any exception and
 * returns whatever it collected before the failure, which may be an empty list. Price, height and
 * weight lists are integer ranges filtered by a step. The job list depends on the current user's
 * gender.
 */
package com.valdelor.common.meett.widget.pickerview.bean

import app.access.prompt.UserPrefs
import com.valdelor.apollo.type.Gender
import org.json.JSONObject

object AddressDataBuilder {
    /**
     * 构建地址选择器数据
     *
     * @param districtResult 地址节点数据
     * @param rank           构建的层级数
     * @return               地址选择器数据
     */
    fun buildAddressData(
        districtResult: List<Districts>,
        rank: Int = 2,
        all: String? = null,
    ): AddressPickerData {
        // The three lists stay parallel: citys[i] and areas[i] belong to provinces[i], and
        // areas[i][j] belongs to citys[i][j]. Every branch below adds to all levels in step.
        val provinces = arrayListOf<PickerData>()
        val citys = arrayListOf<ArrayList<PickerData>>()
        val areas = arrayListOf<ArrayList<ArrayList<PickerData>>>()

        // The "all" row gets id 0 and blank placeholders in the other columns so indexes stay
        // aligned; findSelectedPositions skips id 0.
        if (all != null) {
            provinces.add(PickerData(0, all))
            citys.add(arrayListOf(PickerData(0, "")))
            areas.add(arrayListOf(arrayListOf(PickerData(0, ""))))
        }
        for (node in districtResult) {
            // adcode.toInt() throws NumberFormatException for non-numeric codes, and nothing here
            // catches it.
            provinces.add(PickerData(node.adcode.toInt(), node.name, node))
            val subNodes = node.districts
            // With rank 1, or when a province has no children, the else branch adds a single blank
            // city and area that carry the province's own code.
            if (!subNodes.isNullOrEmpty() && (rank > 1)) {
                val curCity = arrayListOf<PickerData>()
                val curArea = arrayListOf<ArrayList<PickerData>>()
                for (subNode in subNodes) {
                    curCity.add(PickerData(subNode.adcode.toInt(), subNode.name, subNode))
                    val subsubNodes = subNode.districts
                    if (!subsubNodes.isNullOrEmpty() && (rank > 2)) {
                        val areaCity = arrayListOf<PickerData>()

                        for (subsubNode in subsubNodes) {
                            areaCity.add(
                                PickerData(
                                    subsubNode.adcode.toInt(),
                                    subsubNode.name,
                                    subsubNode
                                )
                            )
                        }
                        curArea.add(areaCity)
                    } else {
                        // A city without children, or any city when rank is at most 2, gets one
                        // blank-named area that carries the city's code.
                        curArea.add(arrayListOf(PickerData(subNode.adcode.toInt(),"", subNode)))
                    }
                }
                citys.add(curCity)
                areas.add(curArea)
            } else {
                citys.add(arrayListOf(PickerData(node.adcode.toInt(),"", node)))
                areas.add(arrayListOf(arrayListOf(PickerData(node.adcode.toInt(),"", node))))
            }
        }
        return AddressPickerData(
            provinces,
            citys,
            areas
        )
    }

    fun skillPriceOptions(prefs: JSONObject, initialValue: Int = 0): ArrayList<String> {
        val priceRange = arrayListOf<String>()
        try {
            val data = prefs.getJSONObject("skillPrices")
            val step = data.getInt("step")
            val minValue = data.getInt("minValue")
            val maxValue = data.getInt("maxValue")

            // 按step整除计算起止范围
            val priceStart = minValue / step
            // Integer division snaps both bounds to multiples of step. Example: step 50, min 120
            // and max 400 give i=2..8, which yields 100,150,…,400. A step of 0 throws
            // ArithmeticException, which the catch turns into an empty list.
            val priceEnd = maxValue / step
            for (i in priceStart..priceEnd) {
                val priceValue = i * step
                // Only values at or above initialValue are kept, so with the example above and
                // initialValue 200 the list is 200..400.
                if (priceValue >= initialValue) {
                    priceRange.add(priceValue.toString())
                }
            }
        } catch (e: Exception) {
        }
        // Holds the values added before any JSON or arithmetic error.
        return priceRange
    }

    fun videoPriceOptions(prefs: JSONObject): ArrayList<String> {
        val videoPriceRange = arrayListOf<String>()
        try {
            val data = prefs.getJSONObject("videoPrices")
            val minValue = data.getInt("minValue")
            val maxValue = data.getInt("maxValue")

            val videoStart = minValue
            val videoEnd = maxValue
            for (i in videoStart..videoEnd) {
                val videoValue = i
                // Keeps every integer in [min,max] divisible by step. Example: min 5, max 30 and
                // step 10 give 10,20,30. The step is re-read on each iteration.
                if (videoValue % data.getInt("step") == 0) { // 根据step进行过滤
                    videoPriceRange.add(videoValue.toString())
                }
            }
        } catch (e: Exception) {
        }
        return videoPriceRange
    }

    /**
     * Same filtering as videoPriceOptions, applied to the "height" object.
     */
    fun heightOptions(prefs: JSONObject): ArrayList<String> {
        val heightRange = arrayListOf<String>()
        try {
            val data = prefs.getJSONObject("height")
            val minValue = data.getInt("minValue")
            val maxValue = data.getInt("maxValue")

            val heightStart = minValue
            val heightEnd = maxValue
            for (i in heightStart..heightEnd) {
                val videoValue = i
                if (videoValue % data.getInt("step") == 0) { // 根据step进行过滤
                    heightRange.add(videoValue.toString())
                }
            }
        } catch (e: Exception) {
        }
        return heightRange
    }

    /**
     * Same filtering as videoPriceOptions, applied to the "weight" object.
     */
    fun weightOptions(prefs: JSONObject): ArrayList<String> {
        val weightRange = arrayListOf<String>()
        try {
            val data = prefs.getJSONObject("weight")
            val minValue = data.getInt("minValue")
            val maxValue = data.getInt("maxValue")

            val weightStart = minValue
            val weightEnd = maxValue
            for (i in weightStart..weightEnd) {
                val videoValue = i
                if (videoValue % data.getInt("step") == 0) { // 根据step进行过滤
                    weightRange.add(videoValue.toString())
                }
            }
        } catch (e: Exception) {
        }
        return weightRange
    }

    fun jobOptions(prefs: JSONObject): ArrayList<String> {
        val jobRange = arrayListOf<String>()
        try {
            val data = prefs.getJSONObject("jobs")
            // Any gender other than FEMALE, including an unset one, selects the "man" list.
            val typeSelect = if (UserPrefs.getGender() == Gender.FEMALE) "woman" else "man"
            val jobs = data.getJSONArray(typeSelect)
            for (i in 0 until jobs.length()) {
                jobRange.add(jobs.getString(i))
            }
        } catch (e: Exception) {
        }
        return jobRange
    }
}
