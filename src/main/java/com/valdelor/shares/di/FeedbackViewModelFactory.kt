package com.valdelor.shares.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import k.a.a.j0
import k.a.a.m0.l_2

// Resolves the view model's dependencies from the binding scope it was created in.
class FeedbackViewModelFactory(private val scope: l_2<*>) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; every request yields a FeedbackViewModel through an unchecked cast.
     */
    override fun<U : ViewModel> create(modelClass: Class<U>): U {
        // Four positional arguments; the token order must match FeedbackViewModel's constructor
        // parameters.
        return FeedbackViewModel(scope.b().a(j0.b(FeedbackDataTypeToken()), null), scope.b().a(j0.b(FeedbackSettingsTypeToken()), null), scope.b().a(j0.b(FeedbackNetworkTypeToken()), null), scope.b().a(j0.b(FeedbackConfigTypeToken()), null))as U
    }
}
