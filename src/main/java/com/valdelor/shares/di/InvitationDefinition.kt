/*
 * Binding body that builds a new InviteRecordAdapter on every call. It passes in the untagged
 * NavHandler that the same binding scope resolves through InvitationDataTypeToken.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InviteRecordAdapter
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val InvitationDefinition: NoArgSimpleBindingDI<out Any>.() -> InviteRecordAdapter = {
InviteRecordAdapter(Instance(TT(InvitationDataTypeToken()), null))
}
