/*
 * Resolves the AttentionViewModel for a fragment scope and picks the ViewModel owner by where the
 * fragment sits, so children of one AttentionFragment share a single instance.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import com.valdelor.shares.profile.presentation.attention.AttentionFragment
import com.valdelor.shares.profile.presentation.attention.AttentionViewModel
import org.kodein.di.bindings.NoArgSimpleBindingDI

object AttentionViewModelProvider : (NoArgSimpleBindingDI<out Fragment>) -> AttentionViewModel {

    // Inside an AttentionFragment the view model is scoped to that parent fragment.
    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): AttentionViewModel =
        if (scope.context.parentFragment is AttentionFragment) ServiceHolder.instance.let {
            // This factory runs only when the parent's store has no AttentionViewModel yet, and
            // later children reuse the stored one.
            ViewModelProvider((scope.context.parentFragment as AttentionFragment),
                AttentionViewModelFactory(scope)).get (AttentionViewModel::class.java)
        } else ServiceHolder.instance.let {
            // Otherwise the fragment owns its own model, built by a different factory class.
            ViewModelProvider(scope.context,
                AttentionAltViewModelFactory(scope)).get (AttentionViewModel::class.java)
        }

}
