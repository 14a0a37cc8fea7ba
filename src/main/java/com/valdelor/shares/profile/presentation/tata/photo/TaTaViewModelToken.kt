package com.valdelor.shares.profile.presentation.tata.photo

import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import k.a.a.f0

/**
 * A named subclass that fixes TaTaViewModel as the type argument of f0.
 */
class TaTaViewModelToken : f0<TaTaViewModel>()
