package com.valdelor.shares.di

import com.valdelor.shares.app.mutation.ViewInfoMutate
import k.a.a.f0

/**
 * Token for MyAlbumViewModel's second constructor argument, typed ViewInfoMutate.
 */
class AlbumCacheTypeToken : f0<ViewInfoMutate>()
