package com.valdelor.shares.order.presentation.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Throws IllegalStateException instead of returning null when arguments are missing.
 */
private inline fun Fragment.getDetailArgs(): Bundle {
    return arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
