/*
 * Carries the required integer "type" argument and rebuilds it from a Bundle.
 */
package com.valdelor.shares.order.presentation.list.myorder

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyOrderListFragmentArgs(
        val type: Int
) : NavArgs {


    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyOrderListFragmentArgs {
            // The bundle's class loader is set before reading so its values unpack with this
            // class's loader.
            bundle.setClassLoader(MyOrderListFragmentArgs::class.java.classLoader)
            val __type : Int
            // getInt would return 0 for a missing key, so checking containsKey first makes a
            // missing argument fail instead of silently becoming type 0.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return MyOrderListFragmentArgs(__type)
        }
    }

}
