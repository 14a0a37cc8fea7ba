package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.PrivilegeAdapter
import k.a.a.f0

/**
 * Fixes PrivilegeAdapter as the type argument recorded in the generic supertype.
 */
class VipConfigTypeToken : f0<PrivilegeAdapter>()
