package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.VipViewModel
import k.a.a.f0

/**
 * Fixes VipViewModel as the type argument in the generic supertype.
 */
class VipViewModelTypeToken : f0<VipViewModel>()
