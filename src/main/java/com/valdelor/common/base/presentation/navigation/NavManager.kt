package com.valdelor.common.base.presentation.navigation

import app.ui.nav.NavHandler

/**
 * The screens' navigation dispatcher: the NavHandler singleton of the common module, which the
 * host activity connects to its NavController.
 */
typealias NavManager = NavHandler
