package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import k.a.a.f0

/**
 * Same argument as FeedbackTypeToken, but a distinct class from it.
 */
class FeedbackTypeTokenR : f0<FeedbackViewModel>()
