package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.adapter.AlbumPhotoAdapter
import k.a.a.f0

/**
 * Subclass of f0 with AlbumPhotoAdapter as its type argument; it has no body.
 */
class AlbumToken : f0<AlbumPhotoAdapter>()
