/*
 * Type token for FeedbackMutate; FeedbackViewModelFactory resolves it as the third constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.mutate.FeedbackMutate
import org.kodein.di.TypeReference

class FeedbackNetworkTypeToken : TypeReference<FeedbackMutate>()
