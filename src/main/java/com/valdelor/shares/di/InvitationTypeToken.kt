/*
 * Type token that captures InviteRecordAdapter as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InviteRecordAdapter
import org.kodein.di.TypeReference

class InvitationTypeToken : TypeReference<InviteRecordAdapter>()
