package app.access.prompt

import android.view.View
import androidx.fragment.app.Fragment
import app.res.theme.notch.addFragmentTopPadding

/**
 * Java-style entry to the status-bar helpers of app.res.theme.notch.
 */
object StatusBarHelper {
    @JvmStatic
    fun addFragmentTopPadding(fragment: Fragment, view: View?) = fragment.addFragmentTopPadding(view)
}
