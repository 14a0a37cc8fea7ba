package com.valdelor.common.meett.widget.guideview

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

object GuideViewUtils {

    /**
     * inflate a GuideContent view with the margin
     *
     * @param layoutInflater The LayoutInflater used to create the content view
     * @param guideContent   Provides the content view and its margins
     * @param guideStep      The guide step the content view belongs to
     */
    @JvmStatic
    fun inflate(layoutInflater: LayoutInflater, guideContent: GuideContent, guideStep: GuideStep): View? {
        // createView may return null; then no params are set and null is returned.
        val inflate = guideContent.createView(layoutInflater, guideStep)
        val layoutParams =
            MaskView.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = guideContent.getRightMargin()
        layoutParams.bottomMargin = guideContent.getBottomMargin()
        layoutParams.leftMargin = guideContent.getLeftMargin()
        layoutParams.topMargin = guideContent.getTopMargin()
        inflate?.layoutParams = layoutParams
        return inflate
    }

    /**
     * compute the targetView's rect in layout
     *
     * @return Rect
     */
    @JvmStatic
    fun getViewRect(targetView: View, offsetX: Int, offsetY: Int): Rect {
        val location = IntArray(2)
        // Window coordinates plus measured rather than laid-out size, so an unmeasured view yields
        // an empty rect at its position.
        targetView.getLocationInWindow(location)
        val targetRect = Rect(
            location[0],
            location[1],
            location[0] + targetView.measuredWidth,
            location[1] + targetView.measuredHeight
        )
        // Shifts into the frame whose origin is (offsetX, offsetY), e.g. a view at (100, 300) with
        // offset (0, 80) starts at (100, 220).
        targetRect.offset(-offsetX, -offsetY)
        return targetRect
    }
}
