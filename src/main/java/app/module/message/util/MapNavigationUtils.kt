package app.module.message.util

import android.content.Context
import com.valdelor.shares.app.presentation.navigation.MapNavigator

/**
 * Turn-by-turn navigation to a shared place in an installed map app, through V1's MapNavigator
 * (which sends the user to the app's market page when the app is missing).
 */
object MapNavigationUtils {

    /** The labels of the map apps offered, each naming its map. */
    fun getMapApps(context: Context): List<String> = MapNavigator.getMapAppNames(context).toList()

    fun openAmapNavigation(context: Context, latitude: Double, longitude: Double) =
        MapNavigator.navigateAmap(context, null, latitude, longitude)

    fun openTencentNavigation(context: Context, latitude: Double, longitude: Double) =
        MapNavigator.navigateTencent(context, null, latitude, longitude)

    /** Any other label names Baidu, the third map MapNavigator knows. */
    fun openOtherMapNavigation(context: Context, latitude: Double, longitude: Double) =
        MapNavigator.navigateBaidu(context, null, latitude, longitude)
}
