/*
 * Turns a map POI into a navigation request, passing its latitude, longitude and a label made of
 * title and snippet joined by two commas.
 */
package com.valdelor.order.list

import com.amap.api.services.core.PoiItem
import com.app.base.util.RouteUtil

internal class PoiNavigateAction {
    private fun openNavigation(it: PoiItem) {
        RouteUtil.navigateTo(
            it.latLonPoint.latitude,
            it.latLonPoint.longitude,
            "${it.title},,${it.snippet}"
        )
    }

    companion object {
        val INSTANCE = { it: PoiItem -> PoiNavigateAction().openNavigation(it) }
    }
}
