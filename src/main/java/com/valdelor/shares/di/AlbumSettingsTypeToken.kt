package com.valdelor.shares.di

import com.valdelor.shares.app.mutation.UploadFileMutate
import k.a.a.f0

/**
 * Token for MyAlbumViewModel's third argument; FeedbackSettingsTypeToken shares this type.
 */
class AlbumSettingsTypeToken : f0<UploadFileMutate>()
