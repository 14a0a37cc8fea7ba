/*
 * Shared, stateless listener that navigates up the navigation graph from whichever view is
 * clicked.
 */
package com.valdelor.my.setting.fragment

import android.view.View
import androidx.navigation.Navigation

object BackClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }
}
