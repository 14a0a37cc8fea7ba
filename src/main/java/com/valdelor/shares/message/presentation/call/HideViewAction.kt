/*
 * A function object that sets any view it gets to GONE, so the view takes no layout space.
 */
package com.valdelor.shares.message.presentation.call

import android.view.View

/**
 * 隐藏视图
 */

object HideViewAction : (View) -> Unit {

    override fun invoke(v: View) {
        v.visibility = View.GONE
    }

}
