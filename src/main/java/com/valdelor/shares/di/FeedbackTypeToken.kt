/*
 * Type token that captures FeedbackViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import org.kodein.di.TypeReference

class FeedbackTypeToken : TypeReference<FeedbackViewModel>()
