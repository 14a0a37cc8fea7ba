/*
 * Opens the location screen for the clicked map point, with its title and snippet joined by two
 * commas as the description.
 */
package com.valdelor.message.chat

import android.view.View

import com.amap.api.services.core.PoiItem

import com.valdelor.common.utils.AppPrefs

class PoiItemClickListener(private val poi:PoiItem):View.OnClickListener{
    override fun onClick(v: View?) {
        AppPrefs.toLocation(poi.latLonPoint.latitude,poi.latLonPoint.longitude,poi.title+",,"+poi.snippet)
    }

}
