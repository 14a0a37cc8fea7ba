/*
 * Collects picked address locations from a flow. A non-null one goes to the fragment's
 * applyLocationFromPicker as locality, city code and coordinates turned into strings, while null
 * only re-enables the city button.
 */
package com.valdelor.shares.profile.presentation.edit

import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import kotlinx.coroutines.flow.FlowCollector

class LocationCollector(private val fragment: EditProfileFragment) :
    FlowCollector<LocationViewModel.AddressLocation?> {
    override suspend fun emit(value: LocationViewModel.AddressLocation?) {
        if (value != null) {
            fragment.applyLocationFromPicker(
                value.address?.locality,
                value.cityCode,
                value.lat.toString(),
                value.lng.toString()
            )
        } else {
            fragment.binding.btnCity.isEnabled = true
        }
    }
}
