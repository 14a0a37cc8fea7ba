/*
 * ViewModelProvider calls this factory when the store has no FeedbackViewModel. It builds one from
 * four dependencies that it pulls from the captured Kodein binding scope when create runs.
 */
package com.valdelor.shares.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingDI

// Resolves the view model's dependencies from the binding scope it was created in.
class FeedbackViewModelFactory(private val scope: NoArgSimpleBindingDI<*>) : ViewModelProvider.Factory {

    override fun<U : ViewModel> create(modelClass: Class<U>): U {
        // Untagged instances are resolved by type token in constructor order: NavHandler,
        // UploadFileMutate, FeedbackMutate, then ErrorHandler. The code does not use modelClass.
        return FeedbackViewModel(scope.Instance(TT(FeedbackDataTypeToken()), null), scope.Instance(TT(FeedbackSettingsTypeToken()), null), scope.Instance(TT(FeedbackNetworkTypeToken()), null), scope.Instance(TT(FeedbackConfigTypeToken()), null))as U
    }
}
