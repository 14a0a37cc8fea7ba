package app.res.theme.notch

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment

/**
 * 刘海屏检测: a notch is the display cutout the window reports (API 28+).
 */
object NotchUtils {

    fun hasNotch(context: Context?, window: Window?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        return window?.decorView?.rootWindowInsets?.displayCutout != null
    }

    /**
     * [width, height] of the notch, [0, 0] when there is none.
     */
    fun getNotchSize(context: Context?): IntArray {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return intArrayOf(0, 0)
        val cutout = (context as? Activity)?.window?.decorView?.rootWindowInsets?.displayCutout
            ?: return intArrayOf(0, 0)
        val width = cutout.boundingRects.maxOfOrNull { it.width() } ?: 0
        return intArrayOf(width, cutout.safeInsetTop)
    }

    fun addFragmentTopPadding(fragment: Fragment, view: View?) = fragment.addFragmentTopPadding(view)
}
