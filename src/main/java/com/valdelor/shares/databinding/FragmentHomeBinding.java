/*
 * Binds the fragment_home layout. Its root is a SmartRefreshLayout, which is also exposed as
 * refreshLayout. The refreshHeader subtree is wrapped in its own BaseRefreshHeaderBinding rather
 * than held as a plain view. The inflate methods inflate the layout and call bind, which resolves
 * each required id in order and builds the instance only if all are found. Otherwise it throws,
 * naming the first missing id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valdelor.common.databinding.BaseRefreshHeaderBinding;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView btnChangeAdapter;

    @NonNull
    public final AppCompatTextView btnFilter;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final AppCompatTextView btnToServers;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordLayout;

    @NonNull
    public final Group groupTheme;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final RecyclerView recyclerViewMenu;

    @NonNull
    public final RecyclerView recyclerViewTheme;

    @NonNull
    public final RecyclerView recyclerViewThemeSmall;

    /**
     * Holds a nested binding, not a view. Its views are reached through its own fields, and its
     * root is the view found under R.id.refreshHeader.
     */
    @NonNull
    public final BaseRefreshHeaderBinding refreshHeader;

    /**
     * Set from the root itself, so it is the same object as getRoot().
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView tv1ThemeMore;

    @NonNull
    public final AppCompatTextView videoTipsView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes the nested header binding, not the raw header view. Three RecyclerView parameters sit
     * side by side, so reordering them in the bind call would compile but swap the menu and theme
     * lists.
     */
    private FragmentHomeBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull Banner banner, @NonNull ImageView btnChangeAdapter, @NonNull AppCompatTextView btnFilter,
            @NonNull ImageView btnSearch, @NonNull AppCompatTextView btnToServers,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout coordLayout,
            @NonNull Group groupTheme, @NonNull ImageView iv1, @NonNull RecyclerView recyclerViewMenu,
            @NonNull RecyclerView recyclerViewTheme, @NonNull RecyclerView recyclerViewThemeSmall,
            @NonNull BaseRefreshHeaderBinding refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tv1ThemeMore,
            @NonNull AppCompatTextView videoTipsView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.banner = banner;
        this.btnChangeAdapter = btnChangeAdapter;
        this.btnFilter = btnFilter;
        this.btnSearch = btnSearch;
        this.btnToServers = btnToServers;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordLayout = coordLayout;
        this.groupTheme = groupTheme;
        this.iv1 = iv1;
        this.recyclerViewMenu = recyclerViewMenu;
        this.recyclerViewTheme = recyclerViewTheme;
        this.recyclerViewThemeSmall = recyclerViewThemeSmall;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tv1ThemeMore = tv1ThemeMore;
        this.videoTipsView = videoTipsView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added afterwards, so the value passed to bind is the
        // layout root and never the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The first missing id in this order is the one reported. For example, if banner and
            // toolbar are both absent, the message names banner.
            id = R.id.appbarLayout;
            AppBarLayout appbarLayout = rootView.findViewById(id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btnChangeAdapter;
            ImageView btnChangeAdapter = rootView.findViewById(id);
            if (btnChangeAdapter == null) {
                break missingId;
            }

            id = R.id.btnFilter;
            AppCompatTextView btnFilter = rootView.findViewById(id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            ImageView btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.btnToServers;
            AppCompatTextView btnToServers = rootView.findViewById(id);
            if (btnToServers == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.coordLayout;
            CoordinatorLayout coordLayout = rootView.findViewById(id);
            if (coordLayout == null) {
                break missingId;
            }

            id = R.id.groupTheme;
            Group groupTheme = rootView.findViewById(id);
            if (groupTheme == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.recyclerViewMenu;
            RecyclerView recyclerViewMenu = rootView.findViewById(id);
            if (recyclerViewMenu == null) {
                break missingId;
            }

            id = R.id.recyclerViewTheme;
            RecyclerView recyclerViewTheme = rootView.findViewById(id);
            if (recyclerViewTheme == null) {
                break missingId;
            }

            id = R.id.recyclerViewThemeSmall;
            RecyclerView recyclerViewThemeSmall = rootView.findViewById(id);
            if (recyclerViewThemeSmall == null) {
                break missingId;
            }

            // The header is first found as a plain View, so only its presence is checked here. Any
            // check of its inner views is left to the nested bind call below.
            id = R.id.refreshHeader;
            View refreshHeader = rootView.findViewById(id);
            if (refreshHeader == null) {
                break missingId;
            }
            // Runs before the remaining lookups. If the nested bind throws, the later ids are
            // never checked and the error comes from the header binding.
            BaseRefreshHeaderBinding binding_refreshHeader = BaseRefreshHeaderBinding.bind(refreshHeader);

            // The root is cast without changing id. The id left from refreshHeader is overwritten
            // by the next lookup before any break.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv1ThemeMore;
            AppCompatTextView tv1ThemeMore = rootView.findViewById(id);
            if (tv1ThemeMore == null) {
                break missingId;
            }

            id = R.id.videoTipsView;
            AppCompatTextView videoTipsView = rootView.findViewById(id);
            if (videoTipsView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Passes binding_refreshHeader, not the header view, and the cast root twice: once as
            // rootView and once as refreshLayout.
            return new FragmentHomeBinding((SmartRefreshLayout) rootView, appbarLayout, banner, btnChangeAdapter,
                    btnFilter, btnSearch, btnToServers, collapsingToolbarLayout, coordLayout, groupTheme, iv1,
                    recyclerViewMenu, recyclerViewTheme, recyclerViewThemeSmall, binding_refreshHeader, refreshLayout,
                    tabLayout, toolbar, tv1ThemeMore, videoTipsView, viewPager);
        }
        // Only reached by a break, with id holding the failed lookup. getResourceName turns it
        // into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
