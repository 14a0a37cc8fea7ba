package com.valdelor.shares.di

import com.valdelor.shares.profile.domain.usecase.AlbumCase
import k.a.a.f0

/**
 * Token for MyAlbumViewModel's fourth constructor argument, typed AlbumCase.
 */
class AlbumDeviceTypeToken : f0<AlbumCase>()
