package com.valdelor.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.Utils
import java.util.Locale

/**
 * Where the user is and what is around: the device's location (from the system's last known fix),
 * district lists, reverse geocoding and place search for the V2 screens.
 */
object DistrictLoader {

    /** AMap's error code for a failed fix. */
    private const val LOCATE_FAILED = 12

    private var lastLocation: AMapLocation? = null
    private val waiting = mutableListOf<(AMapLocation?) -> Unit>()

    fun getLocation(): AMapLocation? = lastLocation

    fun getLastLocation(): AMapLocation? = lastLocation

    /** Called with the next location found (at once when one is known). */
    fun onLocationResult(callback: (AMapLocation?) -> Unit) {
        val known = lastLocation
        if (known != null) callback(known) else waiting.add(callback)
    }

    /**
     * Looks up the device's location; the callback gets it with error code 0, or a location with
     * error code 12 when the device has none (no permission or no fix).
     */
    @SuppressLint("MissingPermission")
    fun startLocation(callback: ((AMapLocation?) -> Unit)? = null) {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val fix = try {
            manager?.getProviders(true)?.mapNotNull { manager.getLastKnownLocation(it) }?.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        val location = AMapLocation(fix?.provider ?: "gps")
        if (fix == null) {
            location.errorCode = LOCATE_FAILED
        } else {
            location.latitude = fix.latitude
            location.longitude = fix.longitude
            location.time = fix.time
            regeocodeAddress(Utils.getApp(), fix.latitude, fix.longitude)?.let {
                location.province = it.province
                location.city = it.city
                location.district = it.district
                location.address = it.formatAddress
            }
            lastLocation = location
            val callbacks = waiting.toList()
            waiting.clear()
            callbacks.forEach { it(location) }
        }
        callback?.invoke(location)
    }

    fun requestLocation(callback: (AMapLocation?) -> Unit) = startLocation(callback)

    /** Provinces with their cities. */
    fun load(context: Context, listener: DistrictSearch.OnDistrictSearchListener) {
        DistrictSearch(context).apply {
            setOnDistrictSearchListener(listener)
            searchDistrictAsyn()
        }
    }

    fun searchDistricts(context: Context, listener: DistrictSearch.OnDistrictSearchListener) = load(context, listener)

    fun searchCities(context: Context, listener: DistrictSearch.OnDistrictSearchListener) = load(context, listener)

    /** One page of the districts a keyword names, with their sub-districts when showChildren. */
    fun searchDistrict(
        context: Context,
        keyword: String,
        showChildren: Boolean,
        page: Int,
        listener: DistrictSearch.OnDistrictSearchListener
    ) {
        DistrictSearch(context).apply {
            query = DistrictSearchQuery().apply { keywords = keyword; isShowChild = showChildren; pageNum = page }
            setOnDistrictSearchListener(listener)
            searchDistrictAsyn()
        }
    }

    /** The first place found for a district's code, as a list row shows where an order meets. */
    fun load(context: Context, districtCode: String?, callback: (PoiItem) -> Unit) = searchPoi(context, districtCode ?: "", callback)

    /** The address at a point, or null when it cannot be told. */
    fun regeocode(context: Context, point: LatLonPoint, callback: (RegeocodeResult?) -> Unit) {
        callback(regeocodeAddress(context, point.latitude, point.longitude)?.let { RegeocodeResult(it) })
    }

    private fun regeocodeAddress(context: Context, latitude: Double, longitude: Double): RegeocodeAddress? = try {
        @Suppress("DEPRECATION")
        Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.let {
            RegeocodeAddress(it.adminArea, it.locality, it.subLocality, it.getAddressLine(0))
        }
    } catch (e: Exception) {
        null
    }

    /** The first place found for a keyword; nothing is called when none is found. */
    fun searchPoi(context: Context, keyword: String, callback: (PoiItem) -> Unit) {
        PoiSearch(context, PoiSearch.Query(keyword, "", "")).apply {
            setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                    result?.pois?.firstOrNull()?.let(callback)
                }

                override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}
            })
            searchPOIAsyn()
        }
    }
}
