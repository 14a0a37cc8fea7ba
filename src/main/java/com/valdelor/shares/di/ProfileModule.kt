package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.menu.MenuAdapter
import com.valdelor.shares.profile.presentation.account.PayViewModel
import com.valdelor.shares.profile.presentation.account.detail.AccountDetailSubViewModel
import com.valdelor.shares.profile.presentation.account.detail.AccountDetailViewModel
import com.valdelor.shares.profile.presentation.account.detail.AccountDetailedFragment
import com.valdelor.shares.profile.presentation.attention.AttentionViewModel
import com.valdelor.shares.profile.presentation.attention.FollowAdapter
import com.valdelor.shares.profile.presentation.black.BlacklistAdapter
import com.valdelor.shares.profile.presentation.inv.InvViewModel
import com.valdelor.shares.profile.presentation.visitor.VisitorViewModel
import lib.base.core.arch.viewmodel.ViewModelHelper
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Profile presentation bindings. Each view model is bound once per fragment, and adapters are
 * built fresh on every request.
 */
val module = Kodein.Module(
    name = "ProfilePresentationModule"
) {
    // One MenuAdapter for the whole container, so every injection site shares the same adapter and
    // its state.
    bind<MenuAdapter>() with singleton { PresenterBinding(this) }

    // A Fragment-scoped singleton gives one AttentionViewModel per fragment for as long as that
    // fragment's lifecycle scope lives.
    bind<AttentionViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { AttentionViewModelBinding(this) }
    // A provider builds a new FollowAdapter on every injection, so two lists never share an
    // adapter.
    bind<FollowAdapter>() with provider { FollowAdapter(instance()) }

    bind<InvViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { InvViewModelBinding(this) }

    bind<AccountDetailViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { AccountDetailViewModelBinding(this) }
    bind<AccountDetailSubViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { AccountDetailSubViewModelBinding(this) }

    bind<VisitorViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { VisitorViewModelBinding(this) }

    bind<PayViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { PayViewModelBinding(this) }
    bind<BlacklistAdapter>() with provider { BlacklistAdapter(instance()) }

}

/**
 * Builds an AttentionViewModel whatever modelClass asks for. The cast to T is unchecked, so use
 * this factory only for AttentionViewModel.
 */
private class AttentionViewModelFactory(private val kodein: NoArgSimpleBindingKodein<out Fragment>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AttentionViewModel(kodein.instance())
                as T
}

private class AttentionAltViewModelFactory(private val kodein: NoArgSimpleBindingKodein<out Fragment>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AttentionViewModel(kodein.instance())
                as T
}

class InvViewModelFactory(
    private val kodein: NoArgSimpleBindingKodein<out Fragment>
) : ViewModelProvider.Factory {

    /**
     * Each instance() is resolved by the type of the matching constructor parameter, from the
     * bindings seen by the fragment this factory was made for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InvViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class AccountDetailFactory(
    private val kodein: NoArgSimpleBindingKodein<out Fragment>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountDetailViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class AccountDetailFallbackFactory(
    private val kodein: NoArgSimpleBindingKodein<out Fragment>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountDetailViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class VisitorViewModelFactory(
    private val kodein: NoArgSimpleBindingKodein<out Fragment>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        VisitorViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class PayViewModelFactory(
    private val kodein: NoArgSimpleBindingKodein<out Fragment>
) : ViewModelProvider.Factory {
    /**
     * Eight dependencies, each resolved by its parameter type. Any type without a binding fails
     * only when the view model is first created.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PayViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
            kodein.instance(),
        ) as T
}

/**
 * A stateless object that acts as the binding function, so one shared instance serves every
 * resolution.
 */
object PresenterBinding : (NoArgSimpleBindingKodein<out Any?>) -> MenuAdapter {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any?>): MenuAdapter {
        with(singleton) {
            return MenuAdapter(
                instance()
            )
        }
    }
}

object AttentionViewModelBinding : (NoArgSimpleBindingKodein<out Fragment>) -> AttentionViewModel {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Fragment>): AttentionViewModel {
        with(singleton) {
            // Nested fragments use their parent as the owner, so sibling children share one
            // AttentionViewModel. A top-level fragment owns its own.
            val parent = context.parentFragment
            return if (parent != null) {
                ViewModelHelper.getViewModel<AttentionViewModel>(parent, AttentionViewModelFactory(this))
            } else {
                ViewModelHelper.getViewModel<AttentionViewModel>(context, AttentionAltViewModelFactory(this))
            }
        }
    }
}

object InvViewModelBinding : (NoArgSimpleBindingKodein<out Fragment>) -> InvViewModel {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Fragment>): InvViewModel {
        with(singleton) {
            return ViewModelHelper.getViewModel<InvViewModel>(context, InvViewModelFactory(this))
        }
    }
}

object AccountDetailViewModelBinding : (NoArgSimpleBindingKodein<out Fragment>) -> AccountDetailViewModel {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Fragment>): AccountDetailViewModel {
        with(singleton) {
            // Nested inside an AccountDetailedFragment, the view model is shared with that parent.
            return if (context.parentFragment is AccountDetailedFragment) {
                // parentFragment is a Java getter on another object and is not smart-cast by the
                // check above, hence the explicit cast.
                ViewModelHelper.getViewModel<AccountDetailViewModel>(context.parentFragment as AccountDetailedFragment, AccountDetailFactory(this))
            } else {
                // Not under an AccountDetailedFragment, the fragment keeps its own
                // AccountDetailViewModel, not shared with any parent.
                ViewModelHelper.getViewModel<AccountDetailViewModel>(context, AccountDetailFallbackFactory(this))
            }
        }
    }
}

object VisitorViewModelBinding : (NoArgSimpleBindingKodein<out Fragment>) -> VisitorViewModel {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Fragment>): VisitorViewModel {
        with(singleton) {
            return ViewModelHelper.getViewModel<VisitorViewModel>(context, VisitorViewModelFactory(this))
        }
    }
}

object AccountDetailSubViewModelBinding : (NoArgSimpleBindingKodein<out Fragment>) -> AccountDetailSubViewModel {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Fragment>): AccountDetailSubViewModel {
        with(singleton) {
            // Always owned by the fragment itself, so each fragment gets its own sub view model
            // even when nested.
            return ViewModelHelper.getViewModel<AccountDetailSubViewModel>(context, AccountDetailSubFactory(this))
        }
    }

    class AccountDetailSubFactory(
        private val kodein: NoArgSimpleBindingKodein<out Fragment>
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AccountDetailSubViewModel(
                kodein.instance(),
                kodein.instance(),
                kodein.instance()
            ) as T
    }
}


object PayViewModelBinding : (NoArgSimpleBindingKodein<out Fragment>) -> PayViewModel {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Fragment>): PayViewModel {
        with(singleton) {
            // Scoped to the hosting activity when the fragment is attached, else to the fragment.
            return ViewModelHelper.getActivityViewModel<PayViewModel>(context, PayViewModelFactory(this))
        }
    }
}
