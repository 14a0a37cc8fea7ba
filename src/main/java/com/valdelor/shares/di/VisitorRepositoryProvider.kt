package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.visitor.VisitorGateway
import k.a.a.m0.l_2

/**
 * Builds a new VisitorGateway on every call, so callers never share one.
 */
object VisitorRepositoryProvider : (l_2<out Fragment>) -> VisitorGateway {

    override fun invoke(scope: l_2<out Fragment>): VisitorGateway =
        VisitorGateway()

}
