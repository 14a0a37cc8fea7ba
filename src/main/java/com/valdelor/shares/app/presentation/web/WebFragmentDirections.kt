/*
 * Builds the navigation action that opens WebFragment with a URL and an optional title through
 * NavigationDirections.actionToWeb.
 */
package com.valdelor.shares.app.presentation.web

import com.valdelor.shares.NavigationDirections

class WebFragmentDirections private constructor() {
    companion object {
        fun toWebFragment(url: String, title: String? = null) = NavigationDirections.actionToWeb(
            url = url,
            title = title
        )
    }
}
