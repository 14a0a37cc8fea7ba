/*
 * Hides whichever view was clicked by setting it to GONE.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import android.view.View

object HideOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.visibility = View.GONE
    }
}
