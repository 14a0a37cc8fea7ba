package com.valdelor.shares.profile.presentation.edit

import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import org.kodein.di.TypeReference

/**
 * Fixes TypeReference's type argument to LocationViewModel and declares nothing else.
 */
class LocationViewModelProvider : TypeReference<LocationViewModel>()
