/*
 * Dismisses the given GiftAnimDialog, allowing state loss, once an SVGA animation finishes; step,
 * repeat and pause events do nothing.
 */
package com.valdelor.shares.message.presentation.gift

import com.opensource.svgaplayer.SVGACallback

class GiftAnimCallback(private val dialog: GiftAnimDialog) : SVGACallback {
    override fun onFinished() {
        dialog.dismissAllowingStateLoss()
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    override fun onRepeat() {
    }

    override fun onPause() {
    }


}
