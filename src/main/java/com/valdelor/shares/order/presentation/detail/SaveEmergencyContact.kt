package com.valdelor.shares.order.presentation.detail

import com.valdelor.apollo.type.UserUpdateInput
import d.c.a.i.k_2

/**
 * Null or empty input saves nothing.
 */
private  fun OrderDetailFragment.saveEmergencyContact(): (String?) -> Unit {
    return { content ->
        if (!content.isNullOrEmpty()) {
            // Throws if viewer data or its username hasn't loaded yet.
            val username = viewerViewModel.data.value?.user?.username!!
            val updateInfo = UserUpdateInput(emergencyContact = k_2.a.c(content), username = username)
            viewerViewModel.updateUser(updateInfo)
        }
    }
}
