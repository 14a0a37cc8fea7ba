/*
 * Holds the three parallel picker columns built by AddressDataBuilder and maps a stored area code
 * back to column positions. The province is matched exactly or by the first two digits. The city
 * is matched exactly or by whether its four-digit prefix appears in the code. The area is matched
 * only exactly, and any level left unmatched stays at 0.
 */
package com.valdelor.common.meett.widget.pickerview.bean

/**
 * 地址选择器数据类
 */
data class AddressPickerData(
    val province: ArrayList<PickerData>,
    val city: ArrayList<ArrayList<PickerData>>,
    val area: ArrayList<ArrayList<ArrayList<PickerData>>>
) {
    /**
     * 根据给出的 旧的首地址，找到正确的坐标
     */
    fun findSelectedPositions(geo: String?): IntArray {
        // A null code selects the first row of every column.
        geo ?: return intArrayOf(0, 0, 0)

        // 无效编码返回0
        if ("0" == geo || "00" == geo || "      " == geo) {
            return intArrayOf(0, 0, 0)
        }
        // 判断省
        var pos1 = 0
        for (i in province.indices) {
            if (0 == province[i].id) {
                continue
            }
            // 地址编码相等，设置坐标
            if (geo == province[i].id.toString()) {
                // An exact match always wins. A prefix match is only taken while pos1 is still 0,
                // so the first prefix hit stands unless a later exact match replaces it. Example:
                // geo "440305" against id 440000 matches on "44".
                pos1 = i
            } else if (0 == pos1) {
                // 按惯例前两位相等
                if (geo.startsWith(province[i].id.toString().substring(0, 2))) {
                    pos1 = i
                    continue
                }
            }
        }
        // 判断市
        var pos2 = 0
        for (i in city[pos1].indices) {
            if (0 == city[pos1][i].id) {
                continue
            }
            // 地址编码相等，设置坐标
            if (geo == city[pos1][i].id.toString()) {
                pos2 = i
            } else if (0 == pos2) {
                // 按惯例前四位相等
                if (geo.contains(city[pos1][i].id.toString().substring(0, 4))) {
                    pos2 = i
                    continue
                }
            }
        }
        // 判断县
        var pos3 = 0
        // Areas have no prefix fallback, so a code that only matches at city level leaves pos3 at
        // 0.
        for (i in area[pos1][pos2].indices) {
            if (0 == area[pos1][pos2][i].id) {
                continue
            }
            // 地址编码相等，设置坐标
            if (geo == area[pos1][pos2][i].id.toString()) {
                pos3 = i
            }
        }
        return intArrayOf(pos1, pos2, pos3)
    }
}
