/*
 * Resolves address codes and names into city and area names from four JSON lookup tables in
 * assets. It also measures the distance between two coordinates, formats that distance for
 * display, and shifts a coordinate by a fixed polynomial-plus-sine offset. Each lookup table and
 * the district list is read and parsed on first use, then kept in a field of this singleton, so
 * later calls skip the assets. formatDistance reads the location that saveLocation stored in MMKV
 * and passes it to calculateDistance. getCityNameByAdcode falls back to a clipped code, then to
 * getAreaNameByAdcode, then to a fixed text.
 */
package com.valdelor.shares.app.address

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.valdelor.common.meett.widget.pickerview.bean.Districts
import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object AddressLookup {

    /**
     * Parsed asset caches shared by every caller of the singleton. Each stays null until its
     * loader parses the file, and stays null after an IOException, so the next call tries again.
     */
    private var adnameAreaJson: JSONObject? = null
    private var adnameCityJson: JSONObject? = null
    private var adcodeAreaJson: JSONObject? = null
    private var adcodeCityJson: JSONObject? = null
    private var districts: List<Districts>? = null

    /**
     * 根据adname获取对应的区名称
     */
    @JvmStatic
    fun getAreaName(context: Context, adname: String?): String? {
        // A null name returns before any asset is read. An unknown key also yields null, unlike
        // the adcode lookups, which return an empty string.
        if (adname == null) return null
        val jsonObject = loadAdnameAreaJson(context)
        return if (jsonObject != null && jsonObject.has(adname)) {
            jsonObject.getString(adname)
        } else null
    }

    /**
     * 获取经纬度之间的距离
     * @param longitude1 用户当前位置经度
     * @param latitude1 用户当前位置纬度
     * @param longitude2 目的地经度
     * @param latitude2 目的地纬度
     * @return 返回值单位为米
     */
    @JvmStatic
    fun calculateDistance(
        longitude1: Double,
        latitude1: Double,
        longitude2: Double,
        latitude2: Double
    ): Float {
        //纬度
        val lat1 = latitude1 * 0.01745329251994329
        val lat2 = latitude2 * 0.01745329251994329

        //经度
        val lng1 = longitude1 * 0.01745329251994329
        // Both points get the same scale factor before the trig calls. Parameters take longitude
        // first, so callers such as formatDistance must pass lng before lat.
        val lng2 = longitude2 * 0.01745329251994329

        // 单位球面上的坐标
        val p1 = DoubleArray(3)
        // Places each point on the unit sphere as (x, y, z) from its latitude and longitude, so
        // the gap between the points can be measured as a straight chord.
        p1[0] = cos(lat1) * cos(lng1)
        p1[1] = cos(lat1) * sin(lng1)
        p1[2] = sin(lat1)

        val p2 = DoubleArray(3)
        p2[0] = cos(lat2) * cos(lng2)
        p2[1] = cos(lat2) * sin(lng2)
        p2[2] = sin(lat2)

        // Straight-line length between the two unit vectors, from 0 for identical points up to 2
        // for opposite ones.
        val chord = sqrt(
            (p1[0] - p2[0]) * (p1[0] - p2[0]) +
                    (p1[1] - p2[1]) * (p1[1] - p2[1]) +
                    (p1[2] - p2[2]) * (p1[2] - p2[2])
        )
        // asin(chord / 2) is half the angle between the points, so the result grows with that
        // angle, and the constant scales it to metres as the doc comment states. Identical points
        // give 0.
        return (asin(chord / 2.0) * 1.27420015798544E7).toFloat() //单位为米
    }

    /**
     * 格式化距离
     */
    @JvmStatic
    fun formatDistance(lat: Double, lng: Double, append: String = "距你"): String {
        // 获取保存的位置信息
        val location = getSavedLocation() ?: return "未知距离"
        // 计算距离
        var distance = calculateDistance(location.lng, location.lat, lng, lat)
        // Only values strictly above 1000 switch to km, and toInt truncates rather than rounds.
        // For example, 1500 m becomes 1.5 and prints as "距你1km", while exactly 1000 stays
        // "距你1000m".
        return if (distance > 1000) {
            distance /= 1000
            "${append}${distance.toInt()}km"
        } else {
            "${append}${distance.toInt()}m"
        }
    }

    /**
     * 根据adname获取对应的城市名称
     */
    @JvmStatic
    fun getCityName(context: Context, adname: String?): String? {
        if (adname == null) return null
        val jsonObject = loadAdnameCityJson(context)
        return if (jsonObject != null && jsonObject.has(adname)) {
            jsonObject.getString(adname)
        } else null
    }

    /**
     * 根据adcode获取对应的区名称
     */
    @JvmStatic
    fun getAreaNameByAdcode(context: Context, adCode: String): String {
        // A miss returns "" rather than null. getCityNameByAdcode relies on this blank value to
        // reach its "未知城市" fallback.
        val jsonObject = loadAdcodeAreaJson(context)
        return if (jsonObject != null && jsonObject.has(adCode)) {
            jsonObject.getString(adCode)
        } else ""
    }

    /**
     * Tries the exact code first, then a six-digit code with its last two digits set to 00, then
     * the area table. For example, "110105" missing from the city table is retried as "110100".
     * Codes of other lengths, or codes starting with "00", are not clipped, so the second lookup
     * repeats the first.
     */
    @JvmStatic
    fun getCityNameByAdcode(context: Context, adCode: String): String {
        val jsonObject = loadAdcodeCityJson(context)
        // 判断adCode是否存在，如果存在直接返回
        if (jsonObject != null && jsonObject.has(adCode)) {
            return jsonObject.getString(adCode)
        }
        // 截取adCode字串前四位，剩余的换成00，看看能否找到城市名
        val clipAdcode = if (adCode.length == 6 && !adCode.startsWith("00")) {
            adCode.substring(0, adCode.length - 2) + "00"
        } else adCode
        // 判断adCode是否存在，如果存在直接返回
        if (jsonObject != null && jsonObject.has(clipAdcode)) {
            return jsonObject.getString(clipAdcode)
        }
        // 未查找到城市 查找区
        val area = getAreaNameByAdcode(context, adCode)
        // 如果有区 返回
        return if (area.isNotBlank()) {
            area
        }// 都没找到 返回未知城市
        else "未知城市"
    }

    // 加载adcode_area.json
    private fun loadAdcodeAreaJson(context: Context): JSONObject? {
        // Reads the asset only while the cache is empty. br.use closes the reader even if reading
        // throws.
        if (adcodeAreaJson == null) {
            try {
                val sb = StringBuilder()
                val br = BufferedReader(
                    InputStreamReader(context.assets.open("address/adcode_area.json"))
                )
                var line: String?
                br.use {
                    // Lines are joined without their line breaks. JSON needs no breaks between
                    // tokens, so the parsed object is the same.
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                }
                adcodeAreaJson = JSONObject(sb.toString())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return adcodeAreaJson
    }

    // 加载adcode_city.json
    private fun loadAdcodeCityJson(context: Context): JSONObject? {
        // Same lazy read as loadAdcodeAreaJson, for the city table keyed by code.
        if (adcodeCityJson == null) {
            try {
                val sb = StringBuilder()
                val br = BufferedReader(
                    InputStreamReader(context.assets.open("address/adcode_city.json"))
                )
                var line: String?
                br.use {
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                }
                adcodeCityJson = JSONObject(sb.toString())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return adcodeCityJson
    }

    // 加载adname_area.json
    private fun loadAdnameAreaJson(context: Context): JSONObject? {
        // Same lazy read, for the area table keyed by name, used by getAreaName.
        if (adnameAreaJson == null) {
            try {
                val sb = StringBuilder()
                val br = BufferedReader(
                    InputStreamReader(context.assets.open("address/adname_area.json"))
                )
                var line: String?
                br.use {
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                }
                adnameAreaJson = JSONObject(sb.toString())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return adnameAreaJson
    }

    // 加载adname_city.json
    private fun loadAdnameCityJson(context: Context): JSONObject? {
        // Same lazy read, for the city table keyed by name, used by getCityName.
        if (adnameCityJson == null) {
            try {
                val sb = StringBuilder()
                val br = BufferedReader(
                    InputStreamReader(context.assets.open("address/adname_city.json"))
                )
                var line: String?
                br.use {
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                }
                adnameCityJson = JSONObject(sb.toString())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return adnameCityJson
    }

    //获取保存的地址信息
    @JvmStatic
    fun getSavedLocation(): LocationViewModel.AddressLocation? {
        // Null when MMKV.defaultMMKV() yields null or nothing is stored under "LocationKey", the key saveLocation
        // writes.
        val mmkv = MMKV.defaultMMKV() ?: return null
        return mmkv.decodeParcelable("LocationKey", LocationViewModel.AddressLocation::class.java)
    }

    //保存地址信息
    @JvmStatic
    fun saveLocation(addressLocation: LocationViewModel.AddressLocation) =
        MMKV.defaultMMKV()?.encode("LocationKey", addressLocation)

    /**
     * Parses districts.json into a list with Gson. The anonymous TypeToken subclass keeps the
     * List<Districts> element type, which erasure would otherwise lose. Unlike the JSON loaders,
     * this one trims each line before joining, which drops indentation.
     */
    fun loadDistricts(context: Context): List<Districts>? {
        if (districts == null) {
            try {
                val sb = StringBuilder()
                val br = BufferedReader(
                    InputStreamReader(context.assets.open("address/districts.json"))
                )
                var line: String?
                br.use {
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line!!.trim())
                    }
                }
                districts = GsonUtils.fromJson<List<Districts>>(
                    sb.toString(),
                    object : com.google.gson.reflect.TypeToken<List<Districts>>() {}.type
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return districts
    }

    /**
     * 纬度转换
     */
    fun transformLat(x: Double, y: Double): Double {
        // Builds the latitude offset from a quadratic in the shifted inputs plus three groups of
        // sine terms, each group scaled by 2/3. wgs84ToGcj02 calls it with x = lng - 105 and y =
        // lat - 35.
        var ret =
            -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    /**
     * 经度转换
     */
    fun transformLng(x: Double, y: Double): Double {
        // Same shape as transformLat, but with different coefficients, and with the later sine
        // groups driven by x instead of y.
        var ret =
            300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }

    /**
     * 外国地址转国内
     */
    fun wgs84ToGcj02(lng: Double, lat: Double): DoubleArray {
        val a = 6378245.0
        val pi = PI // 3.14159265358979324
        val ee = 0.00669342162296594323
        // Both raw offsets are computed from the same shifted input, then rescaled below by
        // latitude-dependent factors, so an equal raw offset moves the point by different angles
        // at different latitudes.
        var dLon = transformLng(lng - 105.0, lat - 35.0)
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * pi
        var magic = sin(radLat)
        magic = 1 - ee * magic * magic
        val sqrtMagic = sqrt(magic)
        dLon = dLon * 180.0 / (a / sqrtMagic * cos(radLat) * pi)
        dLat = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * pi)
        val newLng = lng + dLon
        val newLat = lat + dLat
        // Returns longitude first, then latitude, matching the argument order.
        return doubleArrayOf(
            newLng,
            newLat
        )
    }
}
