/*
 * Declares a named f0 subclass parameterised with ViewerViewModel.
 */
package com.valdelor.shares.app.presentation.dialog

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import k.a.a.f0

class ViewerViewModelType : f0<ViewerViewModel>()
