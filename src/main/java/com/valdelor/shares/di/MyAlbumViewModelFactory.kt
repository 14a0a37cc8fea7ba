package com.valdelor.shares.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import k.a.a.j0
import k.a.a.m0.l_2

// Resolves the view model's dependencies from the binding scope it was created in.
class MyAlbumViewModelFactory(private val scope: l_2<*>) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted; every request yields a MyAlbumViewModel through an unchecked
     * cast.
     */
    override fun<U : ViewModel> create(modelClass: Class<U>): U {
        // Arguments are positional, so the six tokens must follow the constructor's parameter
        // order.
        return MyAlbumViewModel(scope.b().a(j0.b(AlbumDataTypeToken()), null), scope.b().a(j0.b(AlbumCacheTypeToken()), null), scope.b().a(j0.b(AlbumSettingsTypeToken()), null), scope.b().a(j0.b(AlbumDeviceTypeToken()), null), scope.b().a(j0.b(AlbumNetworkTypeToken()), null), scope.b().a(j0.b(AlbumConfigTypeToken()), null))as U
    }
}
