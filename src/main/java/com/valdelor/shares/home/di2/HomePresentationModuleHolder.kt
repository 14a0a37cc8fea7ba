/*
 * Registers the home feature's list adapters and view models in a Kodein module. The menu,
 * image-text and text adapters are container-wide singletons. Every other binding is a singleton
 * tied to one Fragment through AndroidLifecycleScope. Each view model is obtained through
 * ViewModelProvider with a private factory that resolves its dependencies from the same DI
 * context. The container that imports this module must also bind ViewerViewModel, NavHandler,
 * ErrorHandler and the use cases, or Kodein fails when a factory first runs.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package com.valdelor.shares.home.di2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.presentation.usercenter.adapter.UserCenterPostAdapter
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.home.domain.usecase.GetHomeUserListCase
import com.valdelor.shares.home.domain.usecase.GetRecommendUserListCase
import com.valdelor.shares.home.domain.usecase.GetSearchHotWordsCase
import com.valdelor.shares.home.domain.usecase.GetUserAlbumCase
import com.valdelor.shares.home.presentation.album.AlbumAdapter
import com.valdelor.shares.home.presentation.album.UserAlbumViewModel
import com.valdelor.shares.home.presentation.home.HomeViewModel
import com.valdelor.shares.home.presentation.home.ImageTextAdapter
import com.valdelor.shares.home.presentation.home.MenuAdapter
import com.valdelor.shares.home.presentation.home.TextAdapter
import com.valdelor.shares.home.presentation.home.dialog.RecommendViewModel
import com.valdelor.shares.home.presentation.home.dialog.SelectableAdapter
import com.valdelor.shares.home.presentation.home.sub.HomeListViewModel
import com.valdelor.shares.home.presentation.search.SearchViewModel
import app.ui.nav.NavHandler
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.NoArgSimpleBindingDI
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private val homePresentationModule = DI.Module("HomePresentationModule") {
    // Plain singleton: every injector in the container, in any fragment, receives this same
    // MenuAdapter instance.
    bind<MenuAdapter>() with singleton {
        MenuAdapter()
    }
    bind<ImageTextAdapter>() with singleton {
        ImageTextAdapter()
    }
    bind<TextAdapter>() with singleton {
        TextAdapter()
    }
    // Scoped singleton: Kodein builds one value per Fragment and drops it when that fragment's
    // lifecycle ends.
    bind<HomeViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        // Within a scoped binding, context is the Fragment the instance is being resolved for.
        val fragment = context
        val factory = HomeViewModelFactory(kodein = this)
        // Share the view model with the hosting activity when the fragment is attached to one
        if (fragment.activity != null) {
            // Keying the store on the activity means every fragment in that activity that resolves
            // HomeViewModel gets one shared instance, created by the factory only on first
            // request.
            ViewModelProvider(fragment.activity as FragmentActivity, factory)[HomeViewModel::class.java]
        } else {
            // Fallback keeps the view model in the fragment's own store, so it is not shared with
            // other fragments.
            ViewModelProvider(fragment, factory)[HomeViewModel::class.java]
        }
    }
    bind<HomeListViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        // The store owner is the fragment itself, so each fragment gets its own HomeListViewModel;
        // the factory runs only when the store has none yet.
        ViewModelProvider(context, HomeListViewModelFactory(kodein = this))
            .get(HomeListViewModel::class.java)
    }
    bind<UserAlbumViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ViewModelProvider(context, UserAlbumViewModelFactory(kodein = this))
            .get(UserAlbumViewModel::class.java)
    }
    bind<SearchViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ViewModelProvider(context, SearchViewModelFactory(kodein = this))
            .get(SearchViewModel::class.java)
    }
    // Scoped like the view models, so each fragment gets a fresh AlbumAdapter instead of sharing
    // one with other screens.
    bind<AlbumAdapter>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        AlbumAdapter()
    }
    bind<UserCenterPostAdapter>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        UserCenterPostAdapter()
    }
    bind<RecommendViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ViewModelProvider(context, RecommendViewModelFactory(kodein = this))
            .get(RecommendViewModel::class.java)
    }
    bind<SelectableAdapter>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        SelectableAdapter()
    }
}

/**
 * Returns the same module object on every call, so it can be imported into a container once.
 */
fun getHomePresentationModule(): DI.Module {
    return homePresentationModule
}

/**
 * Ignores modelClass and always builds a HomeViewModel, then casts it to T; it is only used for
 * HomeViewModel requests in the binding above.
 */
private class HomeViewModelFactory constructor(private val kodein: NoArgSimpleBindingDI<Fragment>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // ViewerViewModel is resolved from DI only when the provider's store lacks a
        // HomeViewModel, not on every injection.
        return HomeViewModel(kodein.instance<ViewerViewModel>()) as T
    }
}

private class HomeListViewModelFactory constructor(private val kodein: NoArgSimpleBindingDI<Fragment>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Dependencies are resolved in the order of the constructor parameters: navigation, the
        // list use case, then error handling.
        return HomeListViewModel(
            kodein.instance<NavHandler>(),
            kodein.instance<GetHomeUserListCase>(),
            kodein.instance<ErrorHandler>()
        ) as T
    }
}

private class UserAlbumViewModelFactory constructor(private val kodein: NoArgSimpleBindingDI<Fragment>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserAlbumViewModel(
            kodein.instance<NavHandler>(),
            kodein.instance<GetUserAlbumCase>(),
            kodein.instance<ErrorHandler>()
        ) as T
    }
}

private class SearchViewModelFactory constructor(private val kodein: NoArgSimpleBindingDI<Fragment>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Search reuses GetHomeUserListCase alongside GetSearchHotWordsCase, so it depends on the
        // same user-list binding as the home list.
        return SearchViewModel(
            kodein.instance<NavHandler>(),
            kodein.instance<GetHomeUserListCase>(),
            kodein.instance<GetSearchHotWordsCase>(),
            kodein.instance<ErrorHandler>()
        ) as T
    }
}

private class RecommendViewModelFactory constructor(private val kodein: NoArgSimpleBindingDI<Fragment>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Like the other factories, it does not check modelClass, so it is only used for
        // RecommendViewModel requests.
        return RecommendViewModel(
            kodein.instance<NavHandler>(),
            kodein.instance<GetRecommendUserListCase>(),
            kodein.instance<ErrorHandler>()
        ) as T
    }
}
