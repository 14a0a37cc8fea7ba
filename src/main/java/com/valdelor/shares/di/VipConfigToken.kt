package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.OpenVipAdapter
import k.a.a.f0

/**
 * Subclass of f0 with OpenVipAdapter as its type argument; it has no body.
 */
class VipConfigToken : f0<OpenVipAdapter>()
