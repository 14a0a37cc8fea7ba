package com.valdelor.common.meett.widget.guideview

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Dimension

/**
 *
 * Interface that create extra content view
 *
 */
interface GuideContent {

    /**
     * create content view
     *
     * @param layoutInflater The LayoutInflater inflate the content view
     * @param guideStep      The parent Guide Step
     * @return View
     */
    fun createView(layoutInflater: LayoutInflater, guideStep: GuideStep): View?

    @Dimension
    fun getTopMargin(): Int

    @Dimension
    fun getBottomMargin(): Int

    @Dimension
    fun getRightMargin(): Int

    @Dimension
    fun getLeftMargin(): Int
}
