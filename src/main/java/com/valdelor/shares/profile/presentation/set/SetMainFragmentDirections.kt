/*
 * Builds the navigation actions that leave the settings screen. The private constructor leaves
 * only the companion functions. Each one wraps a fixed action id in an ActionOnlyNavDirections,
 * which carries no arguments, ready for NavController.navigate.
 */
package com.valdelor.shares.profile.presentation.set

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.R

/**
 * The settings screen's entries, each named by the label it carries: blacklist, notifications,
 * privacy, security, about.
 */
class SetMainFragmentDirections private constructor() {
    companion object {
        fun 黑名单(): NavDirections = ActionOnlyNavDirections(R.id.action_setFragment_to_BlacklistFragment)

        fun 通知中心(): NavDirections = ActionOnlyNavDirections(R.id.action_setFragment_to_setNotifyFragment)

        fun 隐私协议(): NavDirections = ActionOnlyNavDirections(R.id.action_setFragment_to_setPrivacyFragment)

        fun 安全中心(): NavDirections = ActionOnlyNavDirections(R.id.action_setFragment_to_setSafeFragment)

        fun 关于应用(): NavDirections = ActionOnlyNavDirections(R.id.action_setFragment_to_setAboutUsFragment)
    }
}
