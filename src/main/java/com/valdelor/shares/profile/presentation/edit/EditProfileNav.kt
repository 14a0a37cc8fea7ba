/*
 * Wraps NavigationDirections.toEditProfile() in a companion factory so callers get the
 * edit-profile navigation action.
 */
package com.valdelor.shares.profile.presentation.edit

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

class EditProfileNav {
    companion object {
        fun navigation(): NavDirections = NavigationDirections.toEditProfile()
    }
}
