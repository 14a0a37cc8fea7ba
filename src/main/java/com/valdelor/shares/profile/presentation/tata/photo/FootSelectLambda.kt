/*
 * Marks the given view selected and clears mb1's selection when the callback reports 1; any other
 * value changes nothing.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.view.View

internal class FootSelectLambda(
    private val view: View,
    private val fragment: TaTaStep2Fragment
) : Function1<Int, Unit> {
    override fun invoke(result: Int) {
        onFootSelected(result)
    }

    private fun onFootSelected(value: Int) {
        if (value == 1) {
            view.isSelected = true
            fragment.footBinding.mb1.isSelected = false
        }
    }
}
