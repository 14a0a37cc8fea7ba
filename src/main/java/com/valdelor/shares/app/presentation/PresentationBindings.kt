/*
 * Binds each screen's view model into the DI container, most of them per fragment lifecycle, and
 * supplies the ViewModelProvider factories that build them. Each binding chooses which
 * ViewModelStore owns the instance: either the host activity's store, for models that fragments
 * share, or the fragment's own store, for models that belong to one screen. The factories keep the
 * binding context and pull their dependencies from the container only inside create, so resolution
 * happens when a store first needs the model rather than when the binding runs. Every factory
 * ignores the requested class and returns its single view model type.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package com.valdelor.shares.app.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.app.MeettApplication
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.mutation.LoginMutate
import com.valdelor.shares.app.mutation.RedBagMutate
import com.valdelor.shares.app.mutation.ReportMutate
import com.valdelor.shares.app.mutation.SignMutate
import com.valdelor.shares.app.mutation.UploadFileMutate
import com.valdelor.shares.app.domain.usecase.AppConfigFetcher
import com.valdelor.shares.app.domain.usecase.BannerFetcher
import com.valdelor.shares.app.domain.usecase.GetRedBagCase
import com.valdelor.shares.app.domain.usecase.GetReportCategoriesCase
import com.valdelor.shares.app.domain.usecase.GetSignRecordCase
import com.valdelor.shares.app.domain.usecase.GetUserInfoCase
import com.valdelor.shares.app.presentation.filter.FilterViewModel
import com.valdelor.shares.app.presentation.login.LoginViewModel
import com.valdelor.shares.app.presentation.redbag.RedBagViewModel
import com.valdelor.shares.app.presentation.redbag.adapter.RedBagListAdapter
import com.valdelor.shares.app.presentation.redbag.list.RedBagListViewModel
import com.valdelor.shares.app.presentation.redbag.record.RedBagRecordViewModel
import com.valdelor.shares.app.presentation.report.ReportViewModel
import com.valdelor.shares.app.presentation.sign.SignViewModel
import com.valdelor.shares.app.presentation.splash.SplashViewModel
import com.valdelor.shares.app.presentation.usercenter.UserCenterViewModel
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import app.ui.nav.NavHandler
import org.kodein.di.DI as Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.NoArgSimpleBindingDI as SimpleBindingKodein
import org.kodein.di.generic
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Providers for all presentation layer components.
 */
object PresentationBindings : (Kodein.Builder) -> Unit {

    /**
     * Runs on the module builder when the container is set up. Each bind call adds one binding,
     * keyed by the bound type and the context type.
     */
    override fun invoke(builder: Kodein.Builder) {
        with(builder){
            // Scoped to the fragment lifecycle, so the container keeps one result per fragment
            // until that lifecycle ends. The ViewModelProvider underneath still decides whether
            // the object is newly built or taken from an existing store.
            bind<AppConfigViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                // The factory holds this binding context so it can resolve AppConfigFetcher later,
                // inside create.
                val factory = AppConfigViewModelFactory(this)
                // Shares the view model with the host activity when the fragment is attached to one.
                if (context.activity != null) {
                    ViewModelProvider(context.activity as FragmentActivity, factory)[AppConfigViewModel::class.java]
                } else {
                    // Fallback with the fragment as store owner, so the model lives and is cleared
                    // with this fragment alone.
                    ViewModelProvider(context, factory)[AppConfigViewModel::class.java]
                }
            }

            // Unscoped singleton. create is called directly on the application factory without a
            // ViewModelProvider, so no ViewModelStore holds the instance, and one object serves
            // the whole container. The MeettApplication is fetched from the container because
            // AndroidViewModelFactory needs an Application.
            bind<LocationViewModel>() with singleton {
                ViewModelProvider.AndroidViewModelFactory.getInstance(dkodein.Instance(generic<MeettApplication>(), null))
                    .create(LocationViewModel::class.java)
            }

            // Built the same way as LocationViewModel: one container-wide instance, kept outside
            // any ViewModelStore.
            bind<ViewerViewModel>() with singleton {
                ViewModelProvider.AndroidViewModelFactory.getInstance(dkodein.Instance(generic<MeettApplication>(), null))
                    .create(ViewerViewModel::class.java)
            }

            // Uses the same activity-or-fragment owner choice as AppConfigViewModel, so fragments
            // of one activity get the same SplashViewModel.
            bind<SplashViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                val factory = SplashFactory(this)
                if (context.activity != null) {
                    ViewModelProvider(context.activity as FragmentActivity, factory)[SplashViewModel::class.java]
                } else {
                    ViewModelProvider(context, factory)[SplashViewModel::class.java]
                }
            }

            // Owned by the fragment's store. For example, two login fragments in one activity each
            // get their own LoginViewModel, unlike the activity-shared models.
            bind<LoginViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                ViewModelProvider(context, LoginFactory(this))[LoginViewModel::class.java]
            }

            // Per-fragment store, like LoginViewModel.
            bind<UserCenterViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                ViewModelProvider(context, UserCenterFactory(this))[UserCenterViewModel::class.java]
            }

            // When a host activity exists, all fragments of that activity read one FilterViewModel
            // from the activity's store.
            bind<FilterViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                val factory = FilterFactory(this)
                if (context.activity != null) {
                    ViewModelProvider(context.activity as FragmentActivity, factory)[FilterViewModel::class.java]
                } else {
                    ViewModelProvider(context, factory)[FilterViewModel::class.java]
                }
            }

            // Activity-shared when attached, like FilterViewModel; otherwise one instance per
            // fragment.
            bind<SignViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                val factory = SignFactory(this)
                if (context.activity != null) {
                    ViewModelProvider(context.activity as FragmentActivity, factory)[SignViewModel::class.java]
                } else {
                    ViewModelProvider(context, factory)[SignViewModel::class.java]
                }
            }

            // Per-fragment store. The factory resolves five dependencies on first creation.
            bind<ReportViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                ViewModelProvider(context, ReportFactory(this))[ReportViewModel::class.java]
            }

            // Per-fragment store, so each list fragment holds its own RedBagListViewModel.
            bind<RedBagListViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                ViewModelProvider(context, RedBagListFactory(this))[RedBagListViewModel::class.java]
            }

            // Per-fragment store, built by RedBagRecordFactory.
            bind<RedBagRecordViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                ViewModelProvider(context, RedBagRecordFactory(this))[RedBagRecordViewModel::class.java]
            }

            // Binding used when the request comes from a fragment context. With a host activity,
            // it reads from that activity's store under the RedBagViewModel class key.
            bind<RedBagViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
                val factory = RedBagFactory(this)
                if (context.activity != null) {
                    ViewModelProvider(context.activity as FragmentActivity, factory)[RedBagViewModel::class.java]
                } else {
                    ViewModelProvider(context, factory)[RedBagViewModel::class.java]
                }
            }

            // Second RedBagViewModel binding, keyed by the FragmentActivity context, so it answers
            // requests made from an activity. Both bindings use the activity's store under the
            // same class key. Whichever factory runs first therefore creates the instance, and the
            // other binding then receives that same object.
            bind<RedBagViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
                ViewModelProvider(context, RedBagActivityFactory(this))[
                  RedBagViewModel::class.java]
            }
            // The adapter takes no dependencies. One adapter exists per fragment lifecycle, and no
            // ViewModelStore holds it.
            bind<RedBagListAdapter>() with scoped<Fragment>(AndroidLifecycleScope).singleton {  RedBagListAdapter() }
        }
    }

    /**
     * ViewModelProvider calls create only when its store has no instance under the class key, so
     * the fetcher is resolved once for each new store entry.
     */
    class AppConfigViewModelFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A null tag requests the untagged AppConfigFetcher binding. Resolution fails here if
            // no such binding is registered.
            val service: AppConfigFetcher = ctx.dkodein.Instance(generic<AppConfigFetcher>(), null)

            // The cast is unchecked. Asking this factory for any other class still returns an
            // AppConfigViewModel.
            return AppConfigViewModel(service) as T
        }

    }

    /**
     * Resolves navigation, the banner source and the error handler, then passes them positionally
     * to SplashViewModel.
     */
    class SplashFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every factory resolves the NavHandler first from the same binding context it was
            // given.
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: BannerFetcher = ctx.dkodein.Instance(generic<BannerFetcher>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return SplashViewModel(nav,service,error) as T
        }
    }

    /**
     * Same shape as SplashFactory, with GetUserInfoCase as the data source.
     */
    class UserCenterFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: GetUserInfoCase = ctx.dkodein.Instance(generic<GetUserInfoCase>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return UserCenterViewModel(nav,service,error) as T
        }
    }

    /**
     * FilterViewModel needs only navigation, so this factory resolves a single dependency.
     */
    class FilterFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            return FilterViewModel(nav) as T
        }
    }

    /**
     * LoginMutate is resolved alongside navigation and the error handler. The arguments are
     * positional, so their order must match the LoginViewModel constructor.
     */
    class LoginFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: LoginMutate = ctx.dkodein.Instance(generic<LoginMutate>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return LoginViewModel(nav,service,error) as T
        }
    }

    /**
     * Resolves four dependencies: navigation, GetSignRecordCase, SignMutate and the error handler.
     * They are passed in the order the SignViewModel constructor takes them.
     */
    class SignFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: GetSignRecordCase = ctx.dkodein.Instance(generic<GetSignRecordCase>(), null)
            val detail: SignMutate = ctx.dkodein.Instance(generic<SignMutate>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return SignViewModel(nav,service,detail,error) as T
        }
    }

    /**
     * Resolves the widest set of dependencies among these factories: navigation, categories, the
     * report mutation, the file upload mutation and the error handler.
     */
    class ReportFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: GetReportCategoriesCase = ctx.dkodein.Instance(generic<GetReportCategoriesCase>(), null)
            val detail: ReportMutate = ctx.dkodein.Instance(generic<ReportMutate>(), null)
            val filter: UploadFileMutate = ctx.dkodein.Instance(generic<UploadFileMutate>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return ReportViewModel(nav,service,detail,filter,error) as T
        }
    }

    /**
     * Serves the fragment-context RedBagViewModel binding. It runs only if the activity or
     * fragment store does not already hold a RedBagViewModel.
     */
    class RedBagFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: GetRedBagCase = ctx.dkodein.Instance(generic<GetRedBagCase>(), null)
            val detail: RedBagMutate = ctx.dkodein.Instance(generic<RedBagMutate>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return RedBagViewModel(nav,service,detail,error) as T
        }
    }

    /**
     * Resolves the same four dependencies and returns the same type as RedBagFactory. It serves
     * the activity-context binding, so whichever of the two runs first fills the shared store
     * entry.
     */
    class RedBagActivityFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: GetRedBagCase = ctx.dkodein.Instance(generic<GetRedBagCase>(), null)
            val detail: RedBagMutate = ctx.dkodein.Instance(generic<RedBagMutate>(), null)
            val errorhan: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return RedBagViewModel(nav,service,detail,errorhan) as T
        }
    }

    /**
     * The list model reads through GetRedBagCase but receives no RedBagMutate.
     */
    class RedBagListFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: GetRedBagCase = ctx.dkodein.Instance(generic<GetRedBagCase>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return RedBagListViewModel(nav,service,error) as T
        }
    }

    /**
     * Resolves the same three dependencies as RedBagListFactory, but builds a
     * RedBagRecordViewModel.
     */
    class RedBagRecordFactory(private val ctx: SimpleBindingKodein<*>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val nav: NavHandler = ctx.dkodein.Instance(generic<NavHandler>(), null)
            val service: GetRedBagCase = ctx.dkodein.Instance(generic<GetRedBagCase>(), null)
            val error: ErrorHandler = ctx.dkodein.Instance(generic<ErrorHandler>(), null)
            return RedBagRecordViewModel(nav,service,error) as T
        }
    }
}
