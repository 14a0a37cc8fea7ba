package com.valdelor.base.utils

import androidx.fragment.app.FragmentActivity
import app.access.prompt.BiometricHelper
import com.valdelor.common.utils.AppPrefs
import com.valdelor.shares.app.address.AppHelper

/**
 * A server time as "yyyy-MM-dd HH:mm".
 */
fun String.formatTime(): String = AppHelper.formatDateMinute(this)

/**
 * Opens the ARouter [path].
 */
fun startRoute(path: String) = AppPrefs.navigate(path)

/**
 * Asks for the fingerprint; [callback] gets true when it matched.
 */
fun FragmentActivity.verifyFingerprint(title: String, subTitle: String, callback: (Boolean) -> Unit) =
    BiometricHelper.authenticate(this, title, subTitle, callback)
