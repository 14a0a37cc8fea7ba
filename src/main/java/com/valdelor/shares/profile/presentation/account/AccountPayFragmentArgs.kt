/*
 * Rebuilds the pay screen's navigation arguments from a Bundle, checking each key in turn.
 * enterFragmentId, payID, payPrice and payAt are required and raise IllegalArgumentException when
 * missing, while payType and useCoin fall back to defaults. Parsing stops at the first missing or
 * null required value, so later keys are never checked.
 */
package com.valdelor.shares.profile.presentation.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountPayFragmentArgs(
    val enterFragmentId: Int,
    val payType: Int,
    val payID: String,
    val payPrice: String,
    val useCoin:Boolean,
    val payAt: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountPayFragmentArgs {
            // The Bundle uses this loader when it unparcels its contents, so it is set before the
            // first containsKey call reads them.
            bundle.classLoader = AccountPayFragmentArgs::class.java.classLoader
            val __enterFragmentId : Int
            if (bundle.containsKey("enterFragmentId")) {
                __enterFragmentId = bundle.getInt("enterFragmentId")
            } else {
                throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
            }
            // Optional: a bundle holding only the four required keys yields payType 1 here and
            // useCoin false below.
            val __payType: Int =if(bundle.containsKey("payType")){
                bundle.getInt("payType")
            }else{
                1
            }
            val __payId: String?
            if (bundle.containsKey("payID")) {
                __payId = bundle.getString("payID")
                // A key can be present with a null value, so containsKey alone does not prove that
                // payID is usable.
                if (__payId == null) {
                    throw IllegalArgumentException("Argument \"payID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payID\" is missing and does not have an android:defaultValue")
            }
            val __payedPrice: String?
            if (bundle.containsKey("payPrice")) {
                __payedPrice = bundle.getString("payPrice")
                if (__payedPrice == null) {
                    throw IllegalArgumentException("Argument \"payPrice\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payPrice\" is missing and does not have an android:defaultValue")
            }
            val __useCoin: Boolean
            if (bundle.containsKey("useCoin")) {
                __useCoin = bundle.getBoolean("useCoin")
            } else {
                __useCoin = false
            }
            val __payAt: Long
            if (bundle.containsKey("payAt")) {
                __payAt = bundle.getLong("payAt")
            } else {
                throw IllegalArgumentException("Required argument \"payAt\" is missing and does not have an android:defaultValue")
            }
            // The arguments are positional and must follow the constructor order: __payId fills
            // payID and __payedPrice fills payPrice.
            return AccountPayFragmentArgs(__enterFragmentId,__payType, __payId, __payedPrice,__useCoin, __payAt)
        }
    }
}
