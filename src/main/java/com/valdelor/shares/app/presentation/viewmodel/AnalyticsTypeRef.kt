/*
 * Pins f0's type argument to NavHandler in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import app.ui.nav.NavHandler
import k.a.a.f0

class AnalyticsTypeRef : f0<NavHandler>()
