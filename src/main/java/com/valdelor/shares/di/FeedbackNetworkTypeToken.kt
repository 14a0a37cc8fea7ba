package com.valdelor.shares.di

import com.valdelor.shares.mutate.FeedbackMutate
import k.a.a.f0

/**
 * Token for FeedbackViewModel's third constructor argument, typed FeedbackMutate.
 */
class FeedbackNetworkTypeToken : f0<FeedbackMutate>()
