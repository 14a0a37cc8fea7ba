/*
 * Lets a navigate call go through only while the nav controller is still at the destination this
 * fragment recorded. isAtCurrentDestination keeps that destination id in the view's tag, and each
 * navigate helper checks it first and does nothing when it fails.
 */
package app.common.apollo

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valdelor.shares.R
import com.blankj.utilcode.util.LogUtils

/**
 * Returns true only if the current destination of the nav controller belongs to this fragment;
 * the destination id is kept in the fragment view's tag.
 */
fun Fragment.isAtCurrentDestination(): Boolean {
    val currentDestination = findNavController().currentDestination?.id
    // With no tag yet this falls back to the current id, so the first check passes and records it.
    // For example, tag A against a controller now at B fails, which blocks a repeated navigate.
    // With a null view nothing is stored and the check always passes.
    val fragmentCurrentDestinationId = view?.getTag(R.id.current_destination_tag) ?: currentDestination
    return if (currentDestination == fragmentCurrentDestinationId) {
        view?.setTag(R.id.current_destination_tag, fragmentCurrentDestinationId)
        true
    } else {
        LogUtils.i("May not navigate: current destination is not the current fragment.")
        false
    }
}

fun androidx.fragment.app.Fragment.navigateTo(@IdRes resId: Int, args: Bundle?, navOptions: androidx.navigation.NavOptions?) {
    if (isAtCurrentDestination()) {
        findNavController().navigate(resId, args, navOptions)
    }
}

fun androidx.fragment.app.Fragment.navigateDirections(directions: androidx.navigation.NavDirections, navOptions: androidx.navigation.NavOptions?) {
    if (isAtCurrentDestination()) {
        findNavController().navigate(directions, navOptions)
    }
}

fun androidx.fragment.app.Fragment.navigateWithExtras(directions: androidx.navigation.NavDirections, navigatorExtras: androidx.navigation.Navigator.Extras) {
    if (isAtCurrentDestination()) {
        findNavController().navigate(directions, navigatorExtras)
    }
}
