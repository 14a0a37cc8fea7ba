/*
 * Opens navigation or a place search in the Baidu, Amap or Tencent map app by building that app's
 * URI scheme and starting it as an intent. showMapChooser is the entry point: it takes two labels
 * from getMapAppNames, shows them in a ChoiceListDialog, and sends the tapped label to one of the
 * navigate functions by substring match. Each navigate function uses isAppInstalled first, and
 * when the package is missing it shows a toast and opens the market page instead. Coordinates are
 * optional: with both lat and lng a route to that point is requested, otherwise the name alone is
 * used as the search keyword.
 */
package com.valdelor.shares.app.presentation.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.valdelor.common.meett.dialog.ChoiceListDialog
import com.valdelor.shares.R

import java.net.URISyntaxException

object MapNavigator {

    /**
     * 百度地图导航
     * @param lat 终点纬度
     * @param lng 终点经度
     */
    fun navigateBaidu(context: Context, name: String?, lat: Double?, lng: Double?) {
        // If the package is missing, a toast is shown and the market details page for that package
        // is opened instead; the early return means no navigation URI is built.
        if (!isAppInstalled(context, "com.baidu.BaiduMap")) {
            Toast.makeText(context, "你尚未安装百度地图", Toast.LENGTH_LONG).show()
            val uri = Uri.parse("market://details?id=com.baidu.BaiduMap")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
            return
        }
        try {
            // Both coordinates are needed for a route, so a single null one falls back to the
            // geocoder search by name. Coordinates are sent as gcj02, and a null name is encoded
            // as an empty string.
            val uri = if (lat != null && lng != null) {
                "baidumap://map/direction?destination=name:${Uri.encode(name.orEmpty())}|latlng:$lat,$lng" +
                         "&coord_type=gcj02&src=andr.${context.resources.getString(R.string.app_name)}"
            } else {
                "baidumap://map/geocoder" +
                        "?src=andr.${context.resources.getString(R.string.app_name)}" +
                        "&address=${Uri.encode(name.orEmpty())}"
            }
            // Only URISyntaxException is handled: a malformed string is printed and the call ends
            // without opening anything.
            val intent = Intent.parseUri(uri, 0)
            context.startActivity(intent) // 启动调用
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * 高德地图导航
     */
    fun navigateAmap(context: Context, name: String?, lat: Double?, lng: Double?) {
        if (!isAppInstalled(context, "com.autonavi.minimap")) {
            Toast.makeText(context, "你尚未安装高德地图", Toast.LENGTH_LONG).show()
            val uri = Uri.parse("market://details?id=com.autonavi.minimap")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
            return
        }
        try {
            // With coordinates, route/plan targets dlat/dlon and uses the encoded name as the
            // label; without them, keywordNavi navigates to the name given as keyword.
            val uri = if (lat != null && lng != null) {
                "amapuri://route/plan/?dlat=$lat&dlon=$lng&dname=${Uri.encode(name.orEmpty())}&dev=0&t=0"
            } else {
                "androidamap://keywordNavi?sourceApplication=${context.resources.getString(R.string.app_name)}&keyword=${Uri.encode(name.orEmpty())}&style=2"
            }
            val intent = Intent.parseUri(uri, 0)
            context.startActivity(intent)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }


    /**
     * 获取手机上的地图 app 名称列表
     */
    fun getMapAppNames(context: Context): Array<String> {
        val temp = arrayOf("高德导航", "腾讯导航")
        val isInGaoDe = isAppInstalled(context, "com.autonavi.minimap")
        val isInTencent = isAppInstalled(context, "com.baidu.BaiduMap")
        val isInBaidu = isAppInstalled(context, "com.baidu.BaiduMap")
        // When none of the checked packages is present, both labels get the 未安装 suffix and are
        // returned at once.
        if (!isInGaoDe && !isInTencent && !isInBaidu) {
            temp[0] = "高德导航(未安装)"
            temp[1] = "腾讯导航(未安装)"
            return temp
        }
        if (isInGaoDe) {
            temp[0] = "高德导航"
            temp[1] = if (isInBaidu) {
                "腾讯导航"
            } else if (isInTencent) {
                "高德导航"
            } else {
                "腾讯导航(未安装)"
            }
        } else if (isInBaidu) {
            temp[0] = "腾讯导航"
            temp[1] = if (isInTencent) {
                "百度导航"
            } else {
                "高德导航(未安装)"
            }
        } else {
            temp[0] = "百度导航"
            temp[1] = "高德导航(未安装)"
        }
        return temp
    }

    /**
     * 判断是否安装某个应用
     * @return 是否安装了某个app
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val pManager = context.packageManager
        //获取手机内所有应用
        val paklist: List<PackageInfo> = pManager.getInstalledPackages(0)
        val temp: MutableList<String> = ArrayList()
        // Every installed package name is copied into a list and then matched exactly against
        // packageName, so each call makes one full scan of the installed packages.
        for (i in paklist.indices) {
            temp.add(paklist[i].packageName)
        }
        return temp.contains(packageName)
    }

    fun showMapChooser(fragmentManager: FragmentManager, context: Context, name: String? = null, lat: Double? = null, lng: Double? = null) {
        val mapAppName = getMapAppNames(context)
        // Only the first two labels are offered, and the click index selects between them. A
        // label's text picks the target, so "高德导航(未安装)" still contains 高德 and runs navigateAmap,
        // which then shows the not-installed toast and opens the market page.
        ChoiceListDialog.create(-1, listOf(mapAppName[0], mapAppName[1])).setItemClickListener { index ->
            if (mapAppName[index].contains("高德")) {
                navigateAmap(context, name, lat, lng)
            } else if (mapAppName[index].contains("腾讯")) {
                navigateTencent(context, name, lat, lng)
            } else {
                navigateBaidu(context, name, lat, lng)
            }
        }.show(fragmentManager)
    }

    /**
     * 腾讯地图导航
     * @param lat 终点纬度
     * @param lng 终点经度
     */
    fun navigateTencent(context: Context, name: String?, lat: Double?, lng: Double?) {
        // The URL is built before the install check. With coordinates it asks for a driving route
        // from CurrentLocation; otherwise it runs a keyword search within radius 100000 around
        // CurrentLocation.
        val url = if (lat != null && lng != null) {
            val routeplan = "routeplan?type=drive&fromcoord=CurrentLocation&to=${Uri.encode(name.orEmpty())}&tocoord=$lat,$lng"
            "qqmap://map/${routeplan}&referer=${context.resources.getString(R.string.app_name)}"
        } else {
            val search = "search?keyword=${Uri.encode(name.orEmpty())}&center=CurrentLocation&radius=100000"
            "qqmap://map/${search}&referer=${context.resources.getString(R.string.app_name)}"
        }
        if (isAppInstalled(context, "com.tencent.map")) {
            try {
                val intent = Intent.parseUri(url, 0)
                context.startActivity(intent)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(context, "你尚未安装腾讯地图", Toast.LENGTH_LONG).show()
            val uri = Uri.parse("market://details?id=com.tencent.map")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        }
    }
}
