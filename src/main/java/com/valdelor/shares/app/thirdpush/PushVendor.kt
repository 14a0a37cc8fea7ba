package com.valdelor.shares.app.thirdpush

import android.os.Build
import java.util.Locale

/**
 * Tells which vendor push channel this device takes, from its manufacturer and brand. Huawei's is
 * the one fetched here (HMS token); once disable() is called no channel is offered any more.
 */
object PushVendor {

    private var disabled = false

    private fun device(): String = "${Build.MANUFACTURER} ${Build.BRAND}".lowercase(Locale.ROOT)

    private fun isAny(vararg names: String): Boolean = names.any { device().contains(it) }

    @JvmStatic
    fun isHuawei(): Boolean = isAny("huawei", "honor")

    @JvmStatic
    fun isXiaomi(): Boolean = isAny("xiaomi", "redmi")

    @JvmStatic
    fun isOppo(): Boolean = isAny("oppo", "realme", "oneplus")

    @JvmStatic
    fun isVivo(): Boolean = isAny("vivo")

    @JvmStatic
    fun isMeizu(): Boolean = isAny("meizu")

    /** Devices of no domestic vendor take Firebase messaging. */
    @JvmStatic
    fun isFcm(): Boolean = !isDomesticRom()

    /** The five vendors that have their own push channel. */
    @JvmStatic
    fun isDomesticRom(): Boolean = isHuawei() || isXiaomi() || isOppo() || isVivo() || isMeizu()

    /** Other makers selling mainly in mainland China, whose location services report GCJ-02 too. */
    @JvmStatic
    fun isCustomRom(): Boolean = isAny("lenovo", "zte", "nubia", "smartisan", "coolpad", "letv")

    /** Whether the vendor token is fetched directly (Huawei's HMS) rather than registered by the vendor's SDK. */
    @JvmStatic
    fun isOfflinePushEnabled(): Boolean = !disabled && isHuawei()

    /** Turns offline push off for this run, when the device has no usable channel. */
    @JvmStatic
    fun disable() {
        disabled = true
    }
}
