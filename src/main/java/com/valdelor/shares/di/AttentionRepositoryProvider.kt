/*
 * Kodein provider function that ignores its fragment scope and returns a new FollowAdapter on
 * every invocation.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.attention.FollowAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

object AttentionRepositoryProvider : (NoArgSimpleBindingDI<out Fragment>) -> FollowAdapter {

    override fun invoke(scope: NoArgSimpleBindingDI<out Fragment>): FollowAdapter =
        FollowAdapter()

}
