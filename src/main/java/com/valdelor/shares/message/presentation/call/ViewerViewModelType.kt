package com.valdelor.shares.message.presentation.call

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import k.a.a.f0

/**
 * Fixes the generic argument to ViewerViewModel as a named type.
 */
class ViewerViewModelType : f0<ViewerViewModel>()
