/*
 * Window helpers for full-screen layouts: one lets content draw behind a transparent status bar,
 * and the others push a view down by the status bar height or, on notched screens, by the notch
 * height when that is larger. The padding helpers add to the current padding and fixed height, so
 * each call shifts the view again.
 */
package app.res.theme.notch

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils

/**
 * 设置状态栏透明
 */
fun AppCompatActivity.makeStatusBarTransparent(hideNavigation: Boolean = false) {
    // From Lollipop on, the layout flags let content extend under the bars and the bar background
    // is drawn transparent; older versions only get the translucent flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        var option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        if(hideNavigation) {
            option = option or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        val decorView = window.decorView
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    } else {
        val attributes = window.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        attributes.flags = attributes.flags or bits
    }
}

fun Context?.addTopMargin(view: View?) {
    // The receiver must be an Activity past this point, since it is cast below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this is Activity && isInMultiWindowMode) {          // 7.0 及以上的分屏模式下不处理
        return
    }

    if (null == view) {
        return
    }

    val lp = view.layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        val activity = this as Activity
        // Uses the larger of the status bar height and the second entry of
        // NotchUtils.getNotchSize; e.g. 72 and 80 add 80 to the top margin.
        var result = BarUtils.getStatusBarHeight()
        if(NotchUtils.hasNotch(this@addTopMargin, activity.window)) {
            val notchSize = NotchUtils.getNotchSize(this)
            if (notchSize[1] > result) {
                result = notchSize[1]
            }
        }
        lp.topMargin += result
    }
    // Reassigning the params makes the view pick up the new margin.
    view.layoutParams = lp
}

/**
 * 为 view 添加状态栏或刘海屏高度的顶部内边距
 */
fun Context?.addTopPadding(view: View?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this is Activity && isInMultiWindowMode) {          // 7.0 及以上的分屏模式下不处理
        return
    }

    if (null == view) {
        return
    }

    val lp = view.layoutParams
    val activity = this as Activity
    var result = BarUtils.getStatusBarHeight()
    if (NotchUtils.hasNotch(this@addTopPadding, activity.window)) {
        val notchSize = NotchUtils.getNotchSize(this)
        result = notchSize[1].coerceAtLeast(result)
    }

    // 跳过 wrap_content 与 match_parent
    if (lp != null && lp.height > 0) {
        lp.height += result
    }
    view.setPadding(view.paddingLeft, view.paddingTop + result, view.paddingRight, view.paddingBottom)
}


/**
 * 为 view 添加状态栏或刘海屏高度的顶部内边距
 */
fun androidx.fragment.app.DialogFragment.addDialogTopPadding(view: View?) {
    if (null == view) {
        return
    }

    val lp = view.layoutParams
    var result = BarUtils.getStatusBarHeight()
    // The notch check uses the dialog's window rather than the activity's.
    if (NotchUtils.hasNotch(this.requireActivity(), this.dialog?.window)) {
        val notchSize = NotchUtils.getNotchSize(this.requireActivity())
        result = notchSize[1].coerceAtLeast(result)
    }

    // 跳过 wrap_content 与 match_parent
    if (lp != null && lp.height > 0) {
        lp.height += result
    }
    view.setPadding(view.paddingLeft, view.paddingTop + result, view.paddingRight, view.paddingBottom)
}

fun Fragment.addFragmentTopPadding(view: View?) {
    if (null == view) {
        return
    }

    val lp = view.layoutParams
    // requireActivity throws if the fragment is not attached.
    val activity = requireActivity()
    var result = BarUtils.getStatusBarHeight()
    if (NotchUtils.hasNotch(activity, activity.window)) {
        val notchSize = NotchUtils.getNotchSize(activity)
        result = notchSize[1].coerceAtLeast(result)
    }

    // 跳过 wrap_content 与 match_parent
    if (lp != null && lp.height > 0) {
        lp.height += result
    }
    view.setPadding(view.paddingLeft, view.paddingTop + result, view.paddingRight, view.paddingBottom)
}
