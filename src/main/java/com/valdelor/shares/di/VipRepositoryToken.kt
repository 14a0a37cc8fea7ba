package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.PrivilegeAdapter
import k.a.a.f0

/**
 * Subclass of f0 with PrivilegeAdapter as its type argument; it has no body.
 */
class VipRepositoryToken : f0<PrivilegeAdapter>()
