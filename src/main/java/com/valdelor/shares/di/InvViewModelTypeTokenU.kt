package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InvViewModel
import k.a.a.f0

/**
 * Same argument as InvViewModelTypeToken, but a distinct class from it.
 */
class InvViewModelTypeTokenU : f0<InvViewModel>()
