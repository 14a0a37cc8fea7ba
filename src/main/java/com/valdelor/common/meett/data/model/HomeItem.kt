/*
 * Pairs a user fragment with an optional location text, null by default.
 */
package com.valdelor.common.meett.data.model

import app.graphql.fragments.UserItem

data class HomeItem(
    val userItem: UserItem,
    var location: String? = null
)
