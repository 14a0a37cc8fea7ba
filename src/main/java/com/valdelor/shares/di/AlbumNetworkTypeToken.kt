package com.valdelor.shares.di

import com.valdelor.shares.mutate.AlbumMutate
import k.a.a.f0

/**
 * Token for MyAlbumViewModel's fifth constructor argument, typed AlbumMutate.
 */
class AlbumNetworkTypeToken : f0<AlbumMutate>()
