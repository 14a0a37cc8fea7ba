package com.valdelor.shares.home.presentation.home.dialog

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import k.a.a.f0

/**
 * Passed to j0.b when resolving RecommendDialog's viewerModel.
 */
class ViewerViewModelTypeToken : f0<ViewerViewModel>()
