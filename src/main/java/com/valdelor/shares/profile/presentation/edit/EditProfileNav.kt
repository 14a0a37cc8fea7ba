package com.valdelor.shares.profile.presentation.edit

import androidx.navigation.n
import com.valdelor.shares.NavigationDirections

class EditProfileNav {
    companion object {
        /**
         * Each call builds a new direction to the edit-profile destination.
         */
        fun navigation(): n = NavigationDirections.toEditProfile()
    }
}
