package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.black.BlacklistAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with BlacklistAdapter as its type argument; it has no body.
 */
class BlackRepositoryToken : TypeReference<BlacklistAdapter>()
