package com.valdelor.shares.profile.presentation.edit

import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import k.a.a.f0

/**
 * Fixes f0's type argument to LocationViewModel and declares nothing else.
 */
class LocationViewModelProvider : f0<LocationViewModel>()
