/*
 * Kodein provider function that ignores its fragment scope and builds a fresh BlacklistAdapter for
 * each invocation.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.black.BlacklistAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

object BlackRepositoryProvider : (NoArgSimpleBindingDI<out Fragment>) -> BlacklistAdapter {

    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): BlacklistAdapter =
        BlacklistAdapter()

}
