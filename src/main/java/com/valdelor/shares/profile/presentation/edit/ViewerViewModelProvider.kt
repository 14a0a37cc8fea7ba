package com.valdelor.shares.profile.presentation.edit

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import k.a.a.f0

/**
 * Fixes f0's type argument to ViewerViewModel and declares nothing else.
 */
class ViewerViewModelProvider : f0<ViewerViewModel>()
