/*
 * Supplies Kodein with a TypeReference for ViewerViewModel that is still readable at runtime.
 */
package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import org.kodein.di.TypeReference

private inline fun viewerViewModel2(): TypeReference<ViewerViewModel> {
    return ViewerViewModelType()
}

/**
 * Subclassing fixes ViewerViewModel in the superclass's type argument.
 */
private class ViewerViewModelType : TypeReference<ViewerViewModel>()
