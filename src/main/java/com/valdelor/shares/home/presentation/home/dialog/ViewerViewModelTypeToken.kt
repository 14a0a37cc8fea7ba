package com.valdelor.shares.home.presentation.home.dialog

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import org.kodein.di.TypeReference

/**
 * Passed to TT when resolving RecommendDialog's viewerModel.
 */
class ViewerViewModelTypeToken : TypeReference<ViewerViewModel>()
