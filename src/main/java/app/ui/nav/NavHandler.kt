/*
 * Forwards navigation requests to a NavListener that is set with withListener, which replaces any
 * earlier listener and returns this for chaining. Until a listener is set, each call does nothing
 * and getNavController returns null.
 */
package app.ui.nav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

class NavHandler {
    private var listener: NavListener? = null


    interface NavListener {
        fun onNavigate(destinationId: Int, args: Bundle?, options: NavOptions?)
        fun navigateWithOptions(direction: NavDirections, options: NavOptions? = null, extras: Navigator.Extras? = null)
        fun getController(): NavController
        fun onPopBackStack()
        fun setDestinationFlag(destinationId: Int, enabled: Boolean)
    }

    fun getNavController(): NavController? {
        return listener?.getController()
    }

    fun withListener(listener: NavListener): NavHandler {
        this.listener = listener
        return this
    }

    fun navigateTo(dest: Int, params: Bundle? = null, opts: NavOptions? = null) {
        listener?.onNavigate(dest, params, opts)
    }

    /**
     * No extras are passed, so navigateWithOptions receives its interface default of null.
     */
    fun navigate(navDirections: NavDirections, opts: NavOptions? = null) {
        listener?.navigateWithOptions(navDirections, opts)
    }

    fun popBackStack() {
        listener?.onPopBackStack()
    }

    fun setDestinationEnabled(dest: Int, enabled: Boolean) {
        listener?.setDestinationFlag(dest, enabled)
    }
}
