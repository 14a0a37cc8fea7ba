/*
 * Describes one extra input action by its title and icon resource ids plus an optional click
 * listener.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.inputmore

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class ActionItem {
    @StringRes
    var titleRes = 0

    @DrawableRes
    var iconRes = 0
    var listener: View.OnClickListener? = null

    /**
     * Equality and hashCode use only titleRes and iconRes, so two items that differ only in
     * listener count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ActionItem) other.titleRes == titleRes && other.iconRes == iconRes else false
    }

    override fun hashCode(): Int {
        var result = iconRes
        result = 31 * result + titleRes
        return result
    }
}
