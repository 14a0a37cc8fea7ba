package com.ralrario.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.BarUtils

/**
 * Status bar and toolbar set-up shared by the activities.
 */
object ActivityUtils {

    /**
     * Content is drawn under a transparent status bar, with dark status-bar icons.
     */
    @JvmStatic
    fun initStatusBar(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, true)
    }

    /**
     * Moves [view] below the status bar; a toolbar's navigation button closes the activity.
     */
    @JvmStatic
    fun initToolbar(activity: Activity, view: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(view)
        if (view is Toolbar) view.setNavigationOnClickListener { activity.onBackPressed() }
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int = Color.TRANSPARENT) {
        BarUtils.setStatusBarColor(activity, color)
    }

    /** Moves [view] (a toolbar drawn under the transparent status bar) below the status bar. */
    @JvmStatic
    fun fitStatusBar(activity: Activity, view: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(view)
    }

    @JvmStatic
    fun setStatusBar(activity: Activity) = initStatusBar(activity)

    @JvmStatic
    fun immersive(activity: Activity) = initStatusBar(activity)

    @JvmStatic
    fun fitToolbar(activity: Activity, view: View) = initToolbar(activity, view)
}
