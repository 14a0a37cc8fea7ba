package com.app.base.util

import com.alibaba.android.arouter.launcher.ARouter
import com.valdelor.common.utils.AppPrefs

/**
 * The screens the V2 order lists open: the TaTa accreditation (with the review status and reason
 * when it failed) and the map of a meeting place.
 */
object RouteUtil {

    fun openAccredit(status: String) {
        ARouter.getInstance().build("/my/ToServersActivity").withString("status", status).navigation()
    }

    fun openAccreditResult(status: String, reason: String) {
        ARouter.getInstance().build("/my/ToServersActivity").withString("status", status).withString("reason", reason).navigation()
    }

    /** desc is "title,,address". */
    fun navigateTo(latitude: Double, longitude: Double, desc: String) = AppPrefs.openMap(latitude, longitude, desc)
}
