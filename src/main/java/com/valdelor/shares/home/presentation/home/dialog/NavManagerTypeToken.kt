package com.valdelor.shares.home.presentation.home.dialog

import lib.core.common.base.presentation.navigation.NavManager
import k.a.a.f0

/**
 * Passed to j0.b when resolving ServersDialog's navManager.
 */
class NavManagerTypeToken : f0<NavManager>()
