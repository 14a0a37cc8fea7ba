/*
 * Wires the profile screens' view models and list adapters into a Kodein DI module and supplies
 * the function objects that build them. Each view model binding is cached per fragment lifecycle
 * and passes the fragment-bound DI to a ViewModelProvider factory. The factory resolves every
 * constructor argument from that DI by type. Which owner gets the view model decides the sharing:
 * the fragment itself, its parent fragment, or its activity. Adapter bindings are providers, so
 * each retrieval builds a new adapter.
 */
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
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.NoArgSimpleBindingDI
import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter
import com.valdelor.shares.profile.presentation.account.recharge.RechargeAdapter
import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationViewModel
import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import com.valdelor.shares.profile.presentation.album.adapter.AlbumPhotoAdapter
import com.valdelor.shares.profile.presentation.attention.AttentionSubViewModel
import com.valdelor.shares.profile.presentation.black.BlackViewModel
import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import com.valdelor.shares.profile.presentation.inv.InviteRecordAdapter
import com.valdelor.shares.profile.presentation.question.QuestionAdapter
import com.valdelor.shares.profile.presentation.servers.VideoCoverAdapter
import com.valdelor.shares.profile.presentation.tag.TagViewModel
import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import com.valdelor.shares.profile.presentation.vip.OpenVipAdapter
import com.valdelor.shares.profile.presentation.vip.PrivilegeAdapter
import com.valdelor.shares.profile.presentation.vip.RecordAdapter
import com.valdelor.shares.profile.presentation.vip.VipViewModel
import com.valdelor.shares.profile.presentation.visitor.VisitorAdapter
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * The module only takes effect once imported into a DI container. Three lifetimes appear below:
 * plain singleton (one per container), fragment-scoped singleton (one per fragment until its
 * lifecycle ends), and provider (new on every retrieval).
 */
val module = DI.Module(
    name = "ProfilePresentationModule"
) {
    // Built once for the whole container through PresenterBinding, so every screen that asks for
    // MenuAdapter gets the same object.
    bind<MenuAdapter>() with singleton { PresenterBinding(this) }

    // Kodein caches this per fragment, and ViewModelProvider caches per owner as well, so the
    // binding runs at most once per fragment.
    bind<AttentionViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { AttentionViewModelBinding(this) }
    // contexted<Fragment> means the retrieval must carry a Fragment context; a fresh FollowAdapter
    // is built each time.
    bind<FollowAdapter>() with contexted<Fragment>().provider { AttentionRepositoryProvider(this) }

    bind<InvViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { InvViewModelBinding(this) }

    bind<AccountDetailViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { AccountDetailViewModelBinding(this) }
    bind<AccountDetailSubViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { AccountDetailSubViewModelBinding(this) }

    bind<VisitorViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { VisitorViewModelBinding(this) }

    bind<PayViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { PayViewModelBinding(this) }
    bind<BlacklistAdapter>() with contexted<Fragment>().provider { BlackRepositoryProvider(this) }

    // The bindings below join the providers and definitions of this package to the types the
    // profile screens ask for.
    bind<AttentionSubViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { AttentionSubViewModelProvider(this) }
    bind<BlackViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { BlackViewModelProvider(this) }
    bind<TagViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { TagViewModelProvider(this) }
    bind<VipViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { VipViewModelProvider(this) }
    bind<VerificationViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { VerificationViewModelProvider(this) }
    bind<TaTaViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { TaTaViewModelProvider(this) }
    bind<EditProfileViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { EditProfileViewModelProvider(this) }
    bind<MyAlbumViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { MyAlbumDefinition(this) }
    bind<FeedbackViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton { FeedbackDefinition(this) }
    bind<AccountDetailAdapter>() with contexted<Fragment>().provider { AccountDetailDefinition(this) }
    bind<PrivilegeAdapter>() with contexted<Fragment>().provider { VipDefinition(this) }
    bind<TagSelectAdapter>() with contexted<Fragment>().provider { TagEditorDefinition(this) }
    bind<VisitorAdapter>() with contexted<Fragment>().provider { VisitorRepositoryProvider(this) }
    // These providers take no context type, so they can be retrieved outside a fragment; each call
    // yields a new adapter.
    bind<OpenVipAdapter>() with provider { VipPricesDefinition(this) }
    bind<RecordAdapter>() with provider { VipStateDefinition(this) }
    bind<InviteRecordAdapter>() with provider { InvitationDefinition(this) }
    bind<AlbumPhotoAdapter>() with provider { AlbumDefinition(this) }
    bind<QuestionAdapter>() with provider { QuestionDefinition(this) }
    bind<RechargeAdapter>() with provider { RechargeDefinition(this) }
    bind<VideoCoverAdapter>() with provider { ServerListDefinition(this) }

}

/**
 * The factory never checks modelClass and always returns an AttentionViewModel cast to T. It is
 * only handed to a provider that asks for AttentionViewModel::class.java, so the unchecked cast
 * holds.
 */
internal class AttentionViewModelFactory(private val kodein: NoArgSimpleBindingDI<out Fragment>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AttentionViewModel(kodein.instance())
                as T
}

/**
 * It has the same body as AttentionViewModelFactory and is used when the view model is stored on
 * the fragment itself rather than on its parent.
 */
internal class AttentionAltViewModelFactory(private val kodein: NoArgSimpleBindingDI<out Fragment>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AttentionViewModel(kodein.instance())
                as T
}

class InvViewModelFactory(
    private val kodein: NoArgSimpleBindingDI<out Fragment>
) : ViewModelProvider.Factory {

    /**
     * Each instance() call is typed by the matching constructor parameter, so the argument order
     * follows the InvViewModel constructor rather than the DI.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InvViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class AccountDetailFactory(
    private val kodein: NoArgSimpleBindingDI<out Fragment>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountDetailViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class AccountDetailFallbackFactory(
    private val kodein: NoArgSimpleBindingDI<out Fragment>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountDetailViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class VisitorViewModelFactory(
    private val kodein: NoArgSimpleBindingDI<out Fragment>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        VisitorViewModel(
            kodein.instance(),
            kodein.instance(),
            kodein.instance()
        ) as T
}

class PayViewModelFactory(
    private val kodein: NoArgSimpleBindingDI<out Fragment>
) : ViewModelProvider.Factory {
    /**
     * Eight dependencies are resolved with the fragment-bound DI; the trailing comma before the
     * closing parenthesis is legal Kotlin.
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
 * As an object implementing a function type, PresenterBinding(this) in the module calls invoke
 * directly. with(singleton) lets instance() resolve MenuAdapter's single argument from the
 * container.
 */
object PresenterBinding : (NoArgSimpleBindingDI<Any>) -> MenuAdapter {
    override fun invoke(singleton: NoArgSimpleBindingDI<Any>): MenuAdapter {
        with(singleton) {
            return MenuAdapter(
                instance()
            )
        }
    }
}

object AttentionViewModelBinding : (NoArgSimpleBindingDI<out Fragment>) -> AttentionViewModel {
    override fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): AttentionViewModel {
        with(singleton) {
            // A top-level fragment added straight to an activity has no parent, so the else branch
            // stores the view model on the fragment itself.
            val parent = context.parentFragment
            return if (parent != null) {
                // With a parent, the view model lives in the parent's ViewModelStore. Sibling
                // children, such as two tabs inside one host fragment, therefore get the same
                // instance. Its dependencies come from whichever child asked first, because the
                // factory runs only once per owner.
                ViewModelProvider(parent, AttentionViewModelFactory(this))[AttentionViewModel::class.java]
            } else {
                ViewModelProvider(context, AttentionAltViewModelFactory(this))[AttentionViewModel::class.java]
            }
        }
    }
}

object InvViewModelBinding : (NoArgSimpleBindingDI<out Fragment>) -> InvViewModel {
    override fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): InvViewModel {
        with(singleton) {
            // The factory runs only when the fragment's store has no InvViewModel yet; later calls
            // return the stored one.
            return ViewModelProvider(context, InvViewModelFactory(this))[InvViewModel::class.java]
        }
    }
}

object AccountDetailViewModelBinding : (NoArgSimpleBindingDI<out Fragment>) -> AccountDetailViewModel {
    override fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): AccountDetailViewModel {
        with(singleton) {
            // Nested inside an AccountDetailedFragment, the view model is shared with that parent.
            return if (context.parentFragment is AccountDetailedFragment) {
                // The explicit cast re-reads parentFragment; the is-check just above guarantees
                // the type.
                ViewModelProvider(context.parentFragment as AccountDetailedFragment, AccountDetailFactory(this))[AccountDetailViewModel::class.java]
            } else {
                // Any other parent, or none, gives the fragment its own AccountDetailViewModel,
                // not shared with siblings.
                ViewModelProvider(context, AccountDetailFallbackFactory(this))[AccountDetailViewModel::class.java]
            }
        }
    }
}

object VisitorViewModelBinding : (NoArgSimpleBindingDI<out Fragment>) -> VisitorViewModel {
    override fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): VisitorViewModel {
        with(singleton) {
            return ViewModelProvider(context, VisitorViewModelFactory(this))[VisitorViewModel::class.java]
        }
    }
}

object AccountDetailSubViewModelBinding : (NoArgSimpleBindingDI<out Fragment>) -> AccountDetailSubViewModel {
    override fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): AccountDetailSubViewModel {
        with(singleton) {
            return ViewModelProvider(context, AccountDetailSubFactory(this))[AccountDetailSubViewModel::class.java]
        }
    }

    /**
     * Nested in the binding object and not used elsewhere in the module; like the other factories,
     * it ignores modelClass.
     */
    class AccountDetailSubFactory(
        private val kodein: NoArgSimpleBindingDI<out Fragment>
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AccountDetailSubViewModel(
                kodein.instance(),
                kodein.instance(),
                kodein.instance()
            ) as T
    }
}


/**
 * Every attached fragment of one activity shares a single PayViewModel. Its eight dependencies are
 * resolved from the DI of the first fragment that created it, and later fragments' factories go
 * unused.
 */
object PayViewModelBinding : (NoArgSimpleBindingDI<out Fragment>) -> PayViewModel {
    override fun invoke(singleton: NoArgSimpleBindingDI<out Fragment>): PayViewModel {
        with(singleton) {
            // Scoped to the hosting activity when the fragment is attached, else to the fragment.
            return ViewModelProvider(context.activity ?: context, PayViewModelFactory(this))[PayViewModel::class.java]
        }
    }
}
