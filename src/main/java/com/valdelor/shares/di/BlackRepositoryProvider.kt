package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.black.BlacklistAdapter
import k.a.a.m0.l_2

/**
 * Builds a new BlacklistAdapter on every call, so callers never share one.
 */
object BlackRepositoryProvider : (l_2<out Fragment>) -> BlacklistAdapter {

    override fun invoke(scope: l_2<out Fragment>): BlacklistAdapter =
        BlacklistAdapter()

}
