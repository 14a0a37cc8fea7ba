package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.FollowAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with FollowAdapter as its type argument; it has no body.
 */
class AttentionRepositoryToken : TypeReference<FollowAdapter>()
