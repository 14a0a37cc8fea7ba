/*
 * Type token for NavHandler; FeedbackViewModelFactory resolves it as the first constructor
 * argument.
 */
package com.valdelor.shares.di

import app.ui.nav.NavHandler
import org.kodein.di.TypeReference

class FeedbackDataTypeToken : TypeReference<NavHandler>()
