/*
 * Type token for ErrorHandler; FeedbackViewModelFactory resolves it as the fourth constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.app.di.ErrorHandler
import org.kodein.di.TypeReference

class FeedbackConfigTypeToken : TypeReference<ErrorHandler>()
