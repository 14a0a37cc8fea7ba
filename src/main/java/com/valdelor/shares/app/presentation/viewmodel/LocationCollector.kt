/*
 * Turns each non-null location emission into a viewer profile update. The update carries lat and
 * lng as strings, the locality as addressZone and the city code, keyed by the viewer's username,
 * with false as the second argument.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.UserUpdateInput
import d.c.a.i.k_2
import kotlinx.coroutines.flow.FlowCollector

class LocationCollector(
    private val viewModel: ViewerViewModel
) : FlowCollector<LocationViewModel.AddressLocation?> {

    /**
     * A null emission is skipped. When state.e() is null the location is dropped, not kept for
     * later.
     */
    override suspend fun emit(value: LocationViewModel.AddressLocation?) {
        value?.let { location ->
            if (viewModel.state.e() != null) {
                // Requires a non-null username, since !! throws NullPointerException otherwise.
                val username = viewModel.state.e()?.username!!
                viewModel.updateViewerInfo(
                    UserUpdateInput(
                        location = k_2.c(
                            LocationGeoPointInput(
                                lat = k_2.c(location.lat.toString()),
                                lng = k_2.c(location.lng.toString())
                            )
                        ),
                        addressZone = k_2.c(location.address?.locality),
                        cityCode = k_2.c(location.cityCode),
                        username = username
                    ),
                    false
                )
            }
        }

    }

}
