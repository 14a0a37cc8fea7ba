package com.valdelor.shares.home.presentation.home.dialog

import com.valdelor.common.base.presentation.navigation.NavManager
import org.kodein.di.TypeReference

/**
 * Passed to TT when resolving ServersDialog's navManager.
 */
class NavManagerTypeToken : TypeReference<NavManager>()
