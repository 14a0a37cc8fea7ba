/*
 * Binding body usable from any context type that builds a new AlbumPhotoAdapter with no arguments
 * on every call.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.adapter.AlbumPhotoAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val AlbumDefinition: NoArgSimpleBindingDI<out Any>.() -> AlbumPhotoAdapter = {
AlbumPhotoAdapter()
}
