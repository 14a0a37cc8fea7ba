package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.visitor.VisitorGateway
import org.kodein.di.bindings.NoArgSimpleBindingDI

/**
 * Builds a new VisitorGateway on every call, so callers never share one.
 */
object VisitorRepositoryProvider : (NoArgSimpleBindingDI<out Fragment>) -> VisitorGateway {

    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): VisitorGateway =
        VisitorGateway()

}
