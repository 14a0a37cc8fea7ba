package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InviteRecordAdapter
import k.a.a.j0
import k.a.a.m0.l_2

/**
 * The adapter's only argument comes via InvitationDataTypeToken, whose type argument is
 * NavHandler.
 */
internal val InvitationDefinition: l_2<out Any>.() -> InviteRecordAdapter = {
val instance: InviteRecordAdapter = InviteRecordAdapter(b().a(j0.b(InvitationDataTypeToken()), null))
instance
}
