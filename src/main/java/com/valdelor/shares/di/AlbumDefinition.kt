package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.adapter.AlbumPhotoAdapter
import k.a.a.m0.l_2

/**
 * Each call builds a new AlbumPhotoAdapter; the receiver goes unused.
 */
internal val AlbumDefinition: l_2<out Any>.() -> AlbumPhotoAdapter = {
val instance: AlbumPhotoAdapter = AlbumPhotoAdapter()
instance
}
