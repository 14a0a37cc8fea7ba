/*
 * Puts a guide over an activity. show() builds a MaskView from the shared config, sets its hole to
 * the target's rect, inflates each content into it and adds it to the window's decor view;
 * dismiss() takes it off again. The mask's top margin and the rect measurement use one vertical
 * offset, which is also stored in config.offsetY.
 */
package com.valdelor.common.meett.widget.guideview

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * One shown guide: a MaskView over the activity's window that highlights the target view and
 * holds the contents.
 */
class GuideStep(
    private val config: GuideConfig,
    private val contents: List<GuideContent>,
    private val graphStyle: Int
) {
    private var maskView: MaskView? = null

    fun show(activity: Activity) {
        // Without a target nothing is added and maskView keeps its previous value.
        val target = config.targetView ?: return
        val root = activity.window.decorView as ViewGroup
        // With fullscreen off and a 72px status bar, offsetY is 72: the mask starts 72px down, and
        // the same 72 goes into getViewRect.
        val offsetY = if (config.fullscreen) 0 else statusBarHeight(activity)
        config.offsetY = offsetY
        val mask = MaskView(activity, config, graphStyle)
        mask.targetRect = GuideViewUtils.getViewRect(target, 0, offsetY)
        // MaskView is clickable, so taps on it are consumed even when the guide is not
        // dismissible.
        mask.setOnClickListener { if (config.isDismissible) dismiss() }
        val inflater = LayoutInflater.from(activity)
        // A content for which inflate returns null is skipped; each inflate call is handed this
        // step.
        contents.forEach { content ->
            GuideViewUtils.inflate(inflater, content, this)?.let { mask.addView(it) }
        }
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.topMargin = offsetY
        root.addView(mask, params)
        maskView = mask
    }

    fun dismiss() {
        // A second call does nothing, since maskView is null by then.
        maskView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        maskView = null
    }

    private fun statusBarHeight(activity: Activity): Int {
        // The platform's status bar dimen is looked up by name; a missing resource gives 0.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * MaskView compares graphStyle only with CIRCLE; any other value draws the rounded rect.
     */
    companion object {
        const val CIRCLE = 0
        const val ROUND_RECT = 1
    }
}
