/*
 * Type token that also captures FeedbackViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import org.kodein.di.TypeReference

class FeedbackTypeTokenR : TypeReference<FeedbackViewModel>()
