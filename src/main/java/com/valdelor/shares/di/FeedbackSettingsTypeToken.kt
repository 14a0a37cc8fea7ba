/*
 * Type token for UploadFileMutate; FeedbackViewModelFactory resolves it as the second constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.app.mutation.UploadFileMutate
import org.kodein.di.TypeReference

class FeedbackSettingsTypeToken : TypeReference<UploadFileMutate>()
