package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import k.a.a.f0

/**
 * Same argument as TaTaTypeToken, but a distinct class from it.
 */
class TaTaTypeTokenS : f0<TaTaViewModel>()
