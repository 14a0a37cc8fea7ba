/*
 * Kodein type token that names ViewerViewModel for dependency lookups.
 */
package com.valdelor.shares.message.presentation.call

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import org.kodein.di.TypeReference

class ViewerViewModelType : TypeReference<ViewerViewModel>()
