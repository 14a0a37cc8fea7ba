package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.FollowAdapter
import k.a.a.f0

/**
 * Subclass of f0 with FollowAdapter as its type argument; it has no body.
 */
class AttentionRepositoryToken : f0<FollowAdapter>()
