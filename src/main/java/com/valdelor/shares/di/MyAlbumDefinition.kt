/*
 * Binding body that gets a MyAlbumViewModel from the binding's Fragment through ViewModelProvider.
 * The instance is cached in that Fragment's ViewModelStore, so MyAlbumViewModelFactory runs only
 * when the store has none.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val MyAlbumDefinition: NoArgSimpleBindingDI<out Fragment>.() -> MyAlbumViewModel = {
val factory: ViewModelProvider.Factory = MyAlbumViewModelFactory(this)
ViewModelProvider(context, factory)[MyAlbumViewModel::class.java]
}
