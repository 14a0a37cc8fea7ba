package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InviteRecordAdapter
import k.a.a.f0

/**
 * Fixes InviteRecordAdapter as the type argument in the generic supertype.
 */
class InvitationTypeToken : f0<InviteRecordAdapter>()
