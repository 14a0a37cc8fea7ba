/*
 * Type token for NavHandler; InvitationDefinition resolves it to build each InviteRecordAdapter.
 */
package com.valdelor.shares.di

import app.ui.nav.NavHandler
import org.kodein.di.TypeReference

class InvitationDataTypeToken : TypeReference<NavHandler>()
