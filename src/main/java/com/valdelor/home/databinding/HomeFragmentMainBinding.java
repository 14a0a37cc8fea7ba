/*
 * Binds the home screen's main layout, whose root is a pull-to-refresh container, to typed view
 * references. Either inflate overload inflates the layout and hands the inflated root to bind.
 * bind looks up each required child by id in a fixed order, wraps the nested refresh header in its
 * own binding, and only then builds the instance. The constructor just copies references, so bind
 * is what guarantees every field is non-null, and getRoot returns the view to attach or hand back
 * to the host.
 */
package com.valdelor.home.databinding;

import app.resources.home.HomeLayoutIds;
import app.resources.home.HomeViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ralrario.base.databinding.BaseRefreshHeaderBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;


public final class HomeFragmentMainBinding implements ViewBinding {
    /**
     * The inflated root. refreshLayout holds this same object, because bind casts the root itself
     * for both.
     */
    public final SmartRefreshLayout rootView;

    public final AppBarLayout appBarLayout;

    public final Banner banner;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView titleText;

    public final Group group;

    public final RecyclerView recyclerView;

    /**
     * Binding built by BaseRefreshHeaderBinding.bind on the view found at the refreshHeader id, so
     * the header's own children are reached through it rather than through this class.
     */
    public final BaseRefreshHeaderBinding refreshHeader;

    public final SmartRefreshLayout refreshLayout;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public final TextView subtitleText;

    public final ViewPager2 viewPager;

    /**
     * Stores references only, with no lookup or null check, so any caller other than bind must
     * supply views that already exist.
     */
    public HomeFragmentMainBinding(SmartRefreshLayout rootView, AppBarLayout appBarLayout,
            Banner banner, ImageView firstImage, ImageView secondImage, TextView titleText,
            Group group, ImageView thirdImage, RecyclerView recyclerView,
            BaseRefreshHeaderBinding refreshHeader, SmartRefreshLayout refreshLayout,
            TabLayout tabLayout, MaterialToolbar toolbar, TextView subtitleText, TextView extraText,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.group = group;
        this.recyclerView = recyclerView;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached.
     */
    public static HomeFragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflating against the parent with attach false lets the inflater derive layout params
        // from it while still returning the layout's own root. bind needs that root; attaching
        // inside inflate would return the parent instead.
        View root = inflater.inflate(HomeLayoutIds.homeFragmentMain, parent, false);
        if (attachToRoot) {
            // With attachToRoot true the parent must be non-null, or this call throws before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root and a SmartRefreshLayout. A null root fails at the first
     * findViewById, and a root of another type throws ClassCastException at the refreshLayout cast
     * once the earlier lookups pass.
     */
    public static HomeFragmentMainBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Lookups stop at the first missing view, so only that view's id reaches the error. For
        // example, if banner and toolbar are both absent, id still holds HomeViewIds.banner when
        // the block is left.
        missingId: {
            id = HomeViewIds.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = HomeViewIds.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = HomeViewIds.firstImage;
            ImageView firstImage = rootView.findViewById(id);
            if (firstImage == null) {
                break missingId;
            }

            id = HomeViewIds.secondImage;
            ImageView secondImage = rootView.findViewById(id);
            if (secondImage == null) {
                break missingId;
            }

            id = HomeViewIds.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = HomeViewIds.group;
            Group group = rootView.findViewById(id);
            if (group == null) {
                break missingId;
            }

            id = HomeViewIds.thirdImage;
            ImageView thirdImage = rootView.findViewById(id);
            if (thirdImage == null) {
                break missingId;
            }

            id = HomeViewIds.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = HomeViewIds.refreshHeader;
            View _refreshHeader = rootView.findViewById(id);
            if (_refreshHeader == null) {
                break missingId;
            }
            // Only the header's root view is checked here; its children are resolved inside
            // BaseRefreshHeaderBinding.bind.
            BaseRefreshHeaderBinding refreshHeader = BaseRefreshHeaderBinding.bind(_refreshHeader);

            // No lookup is done here because the refresh layout is the root itself.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = HomeViewIds.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = HomeViewIds.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = HomeViewIds.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = HomeViewIds.extraText;
            TextView extraText = rootView.findViewById(id);
            if (extraText == null) {
                break missingId;
            }

            id = HomeViewIds.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new HomeFragmentMainBinding((SmartRefreshLayout) rootView, appBarLayout, banner,
                    firstImage, secondImage, titleText, group, thirdImage, recyclerView,
                    refreshHeader, refreshLayout, tabLayout, toolbar, subtitleText, extraText,
                    viewPager);
        }
        // Reached only through a break. getResourceName turns the numeric id into the resource's
        // name so the message identifies the view, and it throws Resources.NotFoundException for
        // an id these resources do not know.
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
