package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.black.BlacklistAdapter
import k.a.a.f0

/**
 * Subclass of f0 with BlacklistAdapter as its type argument; it has no body.
 */
class BlackRepositoryToken : f0<BlacklistAdapter>()
