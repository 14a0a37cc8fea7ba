package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.attention.FollowAdapter
import k.a.a.m0.l_2

/**
 * Builds a new FollowAdapter on every call, so callers never share one.
 */
object AttentionRepositoryProvider : (l_2<out Fragment>) -> FollowAdapter {

    override fun invoke(scope: l_2<out Fragment>): FollowAdapter =
        FollowAdapter()

}
