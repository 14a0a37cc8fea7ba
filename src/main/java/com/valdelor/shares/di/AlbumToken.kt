package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.adapter.AlbumPhotoAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with AlbumPhotoAdapter as its type argument; it has no body.
 */
class AlbumToken : TypeReference<AlbumPhotoAdapter>()
