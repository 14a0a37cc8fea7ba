package com.valdelor.shares.di

import com.valdelor.shares.app.mutation.UploadFileMutate
import k.a.a.f0

/**
 * Token for FeedbackViewModel's second argument; same UploadFileMutate type as
 * AlbumSettingsTypeToken.
 */
class FeedbackSettingsTypeToken : f0<UploadFileMutate>()
