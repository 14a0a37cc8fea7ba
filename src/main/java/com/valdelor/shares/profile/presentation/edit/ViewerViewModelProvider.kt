package com.valdelor.shares.profile.presentation.edit

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import org.kodein.di.TypeReference

/**
 * Fixes TypeReference's type argument to ViewerViewModel and declares nothing else.
 */
class ViewerViewModelProvider : TypeReference<ViewerViewModel>()
