/*
 * ViewModelProvider calls this factory when the store has no MyAlbumViewModel. It builds one from
 * six dependencies that it resolves from the captured Kodein binding scope when create runs.
 */
package com.valdelor.shares.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

// Resolves the view model's dependencies from the binding scope it was created in.
class MyAlbumViewModelFactory(private val scope: NoArgSimpleBindingDI<*>) : ViewModelProvider.Factory {

    override fun<U : ViewModel> create(modelClass: Class<U>): U {
        // Untagged instances are resolved by type token in constructor order: NavHandler,
        // ViewInfoMutate, UploadFileMutate, AlbumCase, AlbumMutate, then ErrorHandler. The code
        // does not use modelClass.
        return MyAlbumViewModel(scope.Instance(TT(AlbumDataTypeToken()), null), scope.Instance(TT(AlbumCacheTypeToken()), null), scope.Instance(TT(AlbumSettingsTypeToken()), null), scope.Instance(TT(AlbumDeviceTypeToken()), null), scope.Instance(TT(AlbumNetworkTypeToken()), null), scope.Instance(TT(AlbumConfigTypeToken()), null))as U
    }
}
