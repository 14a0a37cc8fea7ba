/*
 * Wraps the global user-detail navigation action, taking a user id and an optional avatar URL.
 */
package com.valdelor.shares.profile.presentation.inv

import com.valdelor.shares.NavigationDirections

class InviteNavigation {
    companion object {
        fun toInviteDetail(uid: String,avatar: String?) = NavigationDirections.actionGlobalUserDetail(uid,avatar)
    }
}
