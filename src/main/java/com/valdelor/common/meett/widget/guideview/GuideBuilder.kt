package com.valdelor.common.meett.widget.guideview

import android.view.View

/**
 * Collects the target, the highlight and the contents of one guide step; build() gives the step
 * that show(activity) puts over the screen.
 */
class GuideBuilder {
    private val config = GuideConfig()
    private val contents = mutableListOf<GuideContent>()
    private var graphStyle = GuideStep.ROUND_RECT

    fun setTargetView(view: View): GuideBuilder = apply { config.targetView = view }

    /** Mask opacity, 0..255. */
    fun setAlpha(alpha: Int): GuideBuilder = apply { config.alpha = alpha }

    /** The mask covers the whole window, status bar included. */
    fun setExtraPadding(): GuideBuilder = apply { config.fullscreen = true }

    fun setHighlightInsets(): GuideBuilder = setExtraPadding()

    /** GuideStep.CIRCLE or GuideStep.ROUND_RECT. */
    fun setHighTargetGraphStyle(style: Int): GuideBuilder = apply { graphStyle = style }

    fun setHighlightCorner(style: Int): GuideBuilder = setHighTargetGraphStyle(style)

    fun setHighTargetCorner(radius: Int): GuideBuilder = apply { config.highlightRadius = radius }

    fun setHighlightRadius(radius: Int): GuideBuilder = setHighTargetCorner(radius)

    fun setHighTargetPadding(padding: Int): GuideBuilder = apply { config.highlightPadding = padding }

    fun setHighlightPadding(padding: Int): GuideBuilder = setHighTargetPadding(padding)

    /** With true a tap anywhere closes the guide; with false only the contents' own buttons do. */
    fun setAutoDismiss(autoDismiss: Boolean): GuideBuilder = apply { config.isDismissible = autoDismiss }

    fun addGuideContent(content: GuideContent): GuideBuilder = apply { contents.add(content) }

    fun addContent(content: GuideContent): GuideBuilder = addGuideContent(content)

    fun build(): GuideStep = GuideStep(config, contents.toList(), graphStyle)
}
