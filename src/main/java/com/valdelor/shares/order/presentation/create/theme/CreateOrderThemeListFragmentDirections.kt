/*
 * Supplies this screen's two exits by delegating to NavigationDirections: the fallback action, and
 * a move to a destination chosen by id.
 */
package com.valdelor.shares.order.presentation.create.theme

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

class CreateOrderThemeListFragmentDirections private constructor() {

    companion object {
        fun toFallback(): NavDirections = NavigationDirections.toFallback()

        fun toDestinationById(detailFragmentId: Int): NavDirections =
            NavigationDirections.toDestinationById(detailFragmentId)
    }
}
