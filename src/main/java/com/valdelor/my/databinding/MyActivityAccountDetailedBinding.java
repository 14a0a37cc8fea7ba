/*
 * Binds the account-detail layout, giving typed access to its refresh layout, tab strip, toolbar
 * and view pager. The inflate overloads produce the root and hand it to bind. bind requires all
 * four children and throws on the first one it cannot find, so a binding built there never holds a
 * null child.
 */
package com.valdelor.my.databinding;

import generated.resources.my.ViewIds;
import generated.resources.my.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class MyActivityAccountDetailedBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final SmartRefreshLayout refreshLayout;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public final ViewPager2 viewPager;

    public MyActivityAccountDetailedBinding(ConstraintLayout constraintLayout, SmartRefreshLayout smartRefreshLayout, TabLayout tabLayout, MaterialToolbar materialToolbar, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.refreshLayout = smartRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = materialToolbar;
        this.viewPager = viewPager2;
    }

    public static MyActivityAccountDetailedBinding bind(View view) {
        // Lookups run in the order refreshLayout, tabLayout, toolbar, viewPager; i keeps the ID of
        // the latest lookup, so the first one that returns null is the one reported below.
        int i = ViewIds.refreshLayout;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(i);
        if (smartRefreshLayout != null) {
            i = ViewIds.tabLayout;
            TabLayout tabLayout = (TabLayout) view.findViewById(i);
            if (tabLayout != null) {
                i = ViewIds.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(i);
                if (materialToolbar != null) {
                    i = ViewIds.viewPager;
                    ViewPager2 viewPager2 = (ViewPager2) view.findViewById(i);
                    if (viewPager2 != null) {
                        // The root is cast only after all four children are found; a root that is
                        // not a ConstraintLayout throws ClassCastException.
                        return new MyActivityAccountDetailedBinding((ConstraintLayout) view, smartRefreshLayout, tabLayout, materialToolbar, viewPager2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MyActivityAccountDetailedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyActivityAccountDetailedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the returned view is the layout root itself; the parent, if
        // any, still supplies layout parameters. Passing z as true with a null parent fails at
        // addView.
        View inflate = layoutInflater.inflate(LayoutIds.my_activity_account_detailed, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
