package com.valdelor.home.databinding;

import com.valdelor.home.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;


/**
 * Binding for the empty-search layout. recyclerView, refreshLayout and toolbar must exist, but
 * only the LinearLayout root is kept.
 */
public final class HomeActivitySearchEmptyBinding implements ViewBinding {
    public final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() { return rootView; }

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

    public static HomeActivitySearchEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.home_activity_search_empty, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    public static HomeActivitySearchEmptyBinding bind(View root) {
        // The root is cast before any lookup. A root that is not a LinearLayout fails with
        // ClassCastException even when every child view is present.
        LinearLayout rootLayout = (LinearLayout) root;
        int id;
        id = R.id.recyclerView;
        RecyclerView recyclerView = root.findViewById(id);
        if (recyclerView != null) {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = root.findViewById(id);
            if (refreshLayout != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = root.findViewById(id);
                if (toolbar != null) return new HomeActivitySearchEmptyBinding((LinearLayout) root, rootLayout, recyclerView, refreshLayout, toolbar);
            }
        }
        // `id` holds the first failed lookup: recyclerView, then refreshLayout, then toolbar.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
