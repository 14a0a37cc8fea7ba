package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.visitor.VisitorAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

/**
 * Builds a new VisitorAdapter on every call, so callers never share one.
 */
object VisitorRepositoryProvider : (NoArgSimpleBindingDI<out Fragment>) -> VisitorAdapter {

    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): VisitorAdapter =
        VisitorAdapter()

}
