package com.valdelor.shares.profile.presentation.tata.photo

import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import org.kodein.di.TypeReference

/**
 * A named subclass that fixes ViewerViewModel as the type argument of TypeReference.
 */
class ViewerViewModelToken : TypeReference<ViewerViewModel>()
