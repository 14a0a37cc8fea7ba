package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import k.a.a.f0

/**
 * Same argument as MyAlbumTypeToken, but a distinct class from it.
 */
class MyAlbumTypeTokenQ : f0<MyAlbumViewModel>()
