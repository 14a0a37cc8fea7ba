package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import k.a.a.f0

/**
 * Fixes FeedbackViewModel as the type argument in the generic supertype.
 */
class FeedbackTypeToken : f0<FeedbackViewModel>()
