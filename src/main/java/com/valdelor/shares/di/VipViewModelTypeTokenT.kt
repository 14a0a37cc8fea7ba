package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.VipViewModel
import k.a.a.f0

/**
 * Same argument as VipViewModelTypeToken, but a distinct class from it.
 */
class VipViewModelTypeTokenT : f0<VipViewModel>()
