package com.valdelor.shares.profile.presentation.tata.photo

import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import org.kodein.di.TypeReference

/**
 * A named subclass that fixes TaTaViewModel as the type argument of TypeReference.
 */
class TaTaViewModelToken : TypeReference<TaTaViewModel>()
