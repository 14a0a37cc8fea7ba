package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import k.a.a.f0

/**
 * Fixes MyAlbumViewModel as the type argument in the generic supertype.
 */
class MyAlbumTypeToken : f0<MyAlbumViewModel>()
