/*
 * Holds the web screen's navigation arguments and rebuilds them from a Bundle, with url required
 * and non-null and title optional.
 */
package com.valdelor.shares.app.presentation.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val url: String,
    val title: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            return WebFragmentArgs(
                url = if (bundle.containsKey("url")) {
                    bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
                },
                title = if (bundle.containsKey("title")) {
                    // An absent key and a stored null both yield a null title, which makes
                    // WebFragment hide its toolbar once loading completes.
                    bundle.getString("title")
                } else {
                    null
                }
            )
        }
    }
}
