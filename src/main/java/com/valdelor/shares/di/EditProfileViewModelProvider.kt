/*
 * Provides the EditProfileViewModel for a fragment, held in that fragment's ViewModelStore.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import org.kodein.di.bindings.NoArgSimpleBindingDI

object EditProfileViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> EditProfileViewModel {

    /**
     * Takes no scope and builds EditProfileViewModel with no arguments, so nothing is pulled from
     * Kodein.
     */
    private class EditProfileViewModelFactory() : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U = EditProfileViewModel() as U
    }

    /**
     * get returns the stored instance on later calls for the same fragment, so the factory runs at
     * most once per store.
     */
    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): EditProfileViewModel = ServiceHolder.instance.let { service ->
        ViewModelProvider(scope.context, EditProfileViewModelFactory()).get(EditProfileViewModel::class.java)
    }


}
