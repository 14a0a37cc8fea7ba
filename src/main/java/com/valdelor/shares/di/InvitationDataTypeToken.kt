package com.valdelor.shares.di

import app.ui.nav.NavHandler
import k.a.a.f0

/**
 * Fixes NavHandler; InvitationDefinition uses this class for its adapter's argument.
 */
class InvitationDataTypeToken : f0<NavHandler>()
