/*
 * Obtains the device position, turns it into an AddressLocation with city and area codes, stores
 * it through AddressLookup and publishes it on a shared flow. A call to refreshAddress either
 * geocodes the cached lastLocation or, when none is cached, runs initLocation. initLocation checks
 * permission, picks a provider, reads the last known fix and registers the listener. Each new fix
 * from that listener updates lastLocation and calls refreshAddress again. Geocoder calls run on
 * the IO dispatcher inside viewModelScope. lookupAddressByName separately resolves a place name
 * into the caller's own flow.
 */
package com.valdelor.shares.app.presentation.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.thirdpush.PushVendor
import app.access.prompt.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class LocationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Has no replay buffer, so a value emitted while nothing collects is dropped; callers should
     * collect the flow returned by refreshAddress before or while it runs.
     */
    private val _addressFlow = MutableSharedFlow<AddressLocation?>()
    /**
     * Reads the application context on each access, so the Geocoder and permission checks do not
     * hold an Activity.
     */
    private val appContext: Context
        get() = getApplication<Application>().applicationContext

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Stores the fix first, because refreshAddress only geocodes when lastLocation is
            // non-null; otherwise it would re-run initLocation.
            lastLocation = location
            refreshAddress()
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }

        override fun onProviderEnabled(provider: String) {
            LogUtils.dTag("LocationViewModel", "onProviderEnabled:$provider")
        }

        override fun onProviderDisabled(provider: String) {
            LogUtils.dTag("LocationViewModel", "onProviderDisabled:$provider")
        }
    }

    /**
     * Shared by the listener, initLocation, startLocationUpdates and refreshAddress; it is null
     * until the first fix arrives.
     */
    private var lastLocation: Location? = null

    /**
     * Only initLocation sets this field, and onCleared clears it.
     */
    private var locationManager: LocationManager? = null

    /**
     * Asks for at most one result. An empty result or an IOException still produces an
     * AddressLocation with the input coordinates and null codes, so collectors always get a value
     * once geocoding starts.
     */
    private fun reverseGeocode(latitude: Double, longitude: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            val geocoder = Geocoder(appContext, Locale.getDefault())
            try {
                // 实例化Geocoder对象，参数语言区域表示返回的地址将以哪种语言和国家的格式进行解析
                // 使用经纬度返回对应的位置信息
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                var cityCode: String? = null
                var areaCode: String? = null
                val address = if (addresses.isNullOrEmpty()) {
                    AddressLocation(latitude, longitude, cityCode, areaCode, null)
                } else {
                    val first = addresses[0]
                    // 如果返回了地址信息，从中获取city、address和郊区名等信息
                    if (PushVendor.isDomesticRom() || PushVendor.isCustomRom()) {
                        // Element 0 of the returned array is written back as longitude and element
                        // 1 as latitude. The emitted AddressLocation therefore carries the
                        // converted coordinates, not the input ones.
                        val gcj02 = AddressLookup.wgs84ToGcj02(first.longitude, first.latitude)
                        LogUtils.eTag("district", first, gcj02)
                        first.longitude = (gcj02[0])
                        first.latitude = (gcj02[1])
                    } else {
                        LogUtils.eTag("district", first)
                    }
                    cityCode = AddressLookup.getCityName(appContext, first.locality)
                    areaCode = AddressLookup.getAreaName(appContext, first.subLocality)

                    // This is a fallback when neither lookup matches. For example, with locality
                    // "A", subLocality "B" and subAdminArea "C", the retry looks up the area name
                    // by "A" and the city name by "C".
                    if (cityCode == null && areaCode == null) {
                        first.subLocality = first.locality
                        first.locality = first.subAdminArea
                        cityCode = AddressLookup.getCityName(appContext, first.locality)
                        areaCode = AddressLookup.getAreaName(appContext, first.subLocality)
                    }

                    AddressLocation(first.latitude, first.longitude, cityCode, areaCode, first)
                }
                // Saves before emitting, so the stored location is already updated when a
                // collector reacts.
                AddressLookup.saveLocation(address)

                _addressFlow.emit(address)
            } catch (ioExcept: IOException) {
                // The codes declared inside the try block are out of scope here, so a fresh
                // AddressLocation is built with the raw input coordinates.
                val address = AddressLocation(latitude, longitude, cityCode = null, areaCode = null, address = null)

                AddressLookup.saveLocation(address)
                _addressFlow.emit(address)
            }
        }
    }

    private fun startLocationUpdates() {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either fine or coarse permission is enough. Updates are requested only when at least one
        // is granted.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Retries this method after the grant. A denial emits null, so collectors can tell a
            // refusal apart from a missing result.
            PermissionHelper.requestLocation({ startLocationUpdates() }, messageAction = "MEETT需要访问你的",onDenied = {
                viewModelScope.launch() {
                    _addressFlow.emit(null)
                }
            })
            return
        }
        // Uses only the network provider, with a 30-minute minimum interval and a 50-metre minimum
        // distance between callbacks.
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            TimeUnit.MINUTES.toMillis(30),
            50f,
            locationListener
        )
        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        // 没有缓存位置时等待定位回调
        if (lastLocation != null) {
            refreshAddress()
        }
    }

    private fun initLocation() {
        // Uses the same permission gate as startLocationUpdates, but the grant callback re-enters
        // initLocation instead.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionHelper.requestLocation({
                initLocation()
            }, messageAction = "MEETT需要访问你的",onDenied = {
                viewModelScope.launch() {
                    _addressFlow.emit(null)
                }
            })
            return
        }
        // Stored in the field so that onCleared can remove the listener later.
        locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager!!.getProviders(true)

        // Prefers GPS over network among the enabled providers. If neither is enabled, the method
        // returns and nothing is emitted.
        val provider = if (providers.contains(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) { //其次选择：网络定位
            LocationManager.NETWORK_PROVIDER
        } else {
            return
        }
        // With a cached fix the address is geocoded at once. Without one, startLocationUpdates
        // registers network updates so the listener can supply the first fix.
        lastLocation = locationManager!!.getLastKnownLocation(provider)
        if (lastLocation != null) {
            refreshAddress()
        } else {
            startLocationUpdates()
        }
        // Registers the listener on the chosen provider with the same 30-minute and 50-metre
        // limits.
        locationManager!!.requestLocationUpdates(provider, TimeUnit.MINUTES.toMillis(30), 50F, locationListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops callbacks tied to the stored manager, so the listener no longer calls into this
        // ViewModel after it is cleared.
        locationManager?.removeUpdates(locationListener)
        locationManager = null
    }

    /**
     * Returns the caller-supplied flow right away; the result arrives later from the IO coroutine.
     * Null is emitted on an empty lookup or an IOException.
     */
    fun lookupAddressByName(
        adName: String,
        flow: MutableSharedFlow<Address?>
    ): Flow<Address?> {
        viewModelScope.launch(Dispatchers.IO) {
            val geocoder = Geocoder(appContext, Locale.getDefault())

            try {
                val addrs = geocoder.getFromLocationName(adName, 1)
                if (addrs.isNullOrEmpty()) {
                    flow.emit(null)
                } else {
                    val addr = addrs[0]
                    if (addr.getAddressLine(0).isNullOrBlank()) {
                        val addrs = geocoder.getFromLocation(addr.latitude, addr.longitude, 1)
                        if (!addrs.isNullOrEmpty()) {
                            val first = addrs[0]
                            if (PushVendor.isDomesticRom() || PushVendor.isCustomRom()) {
                                val gcj02 = AddressLookup.wgs84ToGcj02(first.longitude, first.latitude)
                                LogUtils.eTag("district", first, gcj02)
                                first.longitude = (gcj02[0])
                                first.latitude = (gcj02[1])
                            } else {
                                LogUtils.eTag("district", first)
                            }
                            flow.emit(first)
                        }
                    } else {
                        // Applies the same coordinate rewrite as reverseGeocode before emitting
                        // the forward-geocoded match.
                        if (PushVendor.isDomesticRom() || PushVendor.isCustomRom()) {
                            val gcj02 = AddressLookup.wgs84ToGcj02(addr.longitude, addr.latitude)
                            LogUtils.eTag("district", addr, gcj02)
                            addr.longitude = (gcj02[0])
                            addr.latitude = (gcj02[1])
                        } else {
                            LogUtils.eTag("district", addr)
                        }
                        flow.emit(addr)
                    }
                }
            } catch (e: IOException) {
                flow.emit(null)
            }
        }
        return flow
    }

    /**
     * Starts either a fresh location setup or a reverse geocode, then returns the shared flow
     * whose values arrive asynchronously.
     */
    fun refreshAddress() :  Flow<AddressLocation?> {
        if (lastLocation == null) {
            initLocation() // 尚无位置时先初始化定位
        } else {
            // 反地理编码 , 解析地址、位置信息
            reverseGeocode(lastLocation!!.latitude, lastLocation!!.longitude) //根据经纬度 解析省市、小区等信息
        }
        return _addressFlow
    }

    /**
     * Stores the coordinates, the resolved city and area codes (either may be null) and the
     * Address they came from.
     */
    class AddressLocation(
        val lat: Double, val lng: Double,
         val cityCode: String?,
        val areaCode: String?,
        val address: Address?,
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering either side
         * would misassign values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Address::class.java.classLoader)
        ) {
        }

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
            parcel.writeString(cityCode)
            parcel.writeString(areaCode)
            parcel.writeParcelable(address, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares every field, including the nested Address, so two values with equal coordinates
         * but different codes are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddressLocation) return false

            if (lat != other.lat) return false
            if (lng != other.lng) return false
            if (cityCode != other.cityCode) return false
            if (areaCode != other.areaCode) return false
            if (address != other.address) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same five fields that equals compares, using 31 as the multiplier and 0
            // for null fields, so equal objects hash alike.
            var result = lat.hashCode()
            result = 31 * result + lng.hashCode()
            result = 31 * result + (cityCode?.hashCode() ?: 0)
            result = 31 * result + (areaCode?.hashCode() ?: 0)
            result = 31 * result + (address?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AddressLocation(lat=$lat, lng=$lng, cityCode=$cityCode, areaCode=$areaCode, address=$address)"
        }

    /**
     * The companion object's name CREATOR is the static field Android looks up when it recreates
     * AddressLocation from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddressLocation> {
        override fun createFromParcel(parcel: Parcel): AddressLocation {
            return AddressLocation(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcel framework
         * fills itself.
         */
        override fun newArray(size: Int): Array<AddressLocation?> {
            return arrayOfNulls(size)
        }
    }

}
}
