package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import k.a.a.f0

/**
 * Each call returns a new subclass instance typed to ViewerViewModel.
 */
private inline fun viewerViewModel2(): f0<ViewerViewModel> {
    return ViewerViewModelType()
}

private class ViewerViewModelType : f0<ViewerViewModel>()
