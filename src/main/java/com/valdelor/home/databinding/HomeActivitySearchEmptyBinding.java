/*
 * Binds a search-empty screen whose LinearLayout root holds a toolbar and a RecyclerView under a
 * SmartRefreshLayout. bind casts the root first, then requires the list, the refresh layout and
 * the toolbar in that order, and throws with the resource name of the first one missing. The
 * binding exposes the root through rootView and getRoot.
 */
package com.valdelor.home.databinding;

import app.home.res.HomeViewIds;
import app.home.res.HomeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;


public final class HomeActivitySearchEmptyBinding implements ViewBinding {
    public final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * When called from bind, root and rootLayout are the same object.
     */
    public HomeActivitySearchEmptyBinding(LinearLayout root,
                                          LinearLayout rootLayout,
                                          RecyclerView recyclerView,
                                          SmartRefreshLayout refreshLayout,
                                          MaterialToolbar toolbar) {
        this.rootView = root;
    }

    public static HomeActivitySearchEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for LayoutParams, attaches only when asked (parent must then be
     * non-null), and validates through bind.
     */
    public static HomeActivitySearchEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeActivitySearchEmpty, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    /**
     * The cast comes before any lookup, so a root of another type fails with ClassCastException
     * even when required views are also missing.
     */
    public static HomeActivitySearchEmptyBinding bind(View root) {
        LinearLayout rootLayout = (LinearLayout) root;
        int id;
        id = HomeViewIds.recyclerView;
        RecyclerView recyclerView = root.findViewById(id);
        if (recyclerView != null) {
            id = HomeViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = root.findViewById(id);
            if (refreshLayout != null) {
                id = HomeViewIds.toolbar;
                MaterialToolbar toolbar = root.findViewById(id);
                if (toolbar != null) return new HomeActivitySearchEmptyBinding((LinearLayout) root, rootLayout, recyclerView, refreshLayout, toolbar);
            }
        }
        // id names the lookup that returned null, for example HomeViewIds.refreshLayout when the
        // list exists but the refresh layout does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
