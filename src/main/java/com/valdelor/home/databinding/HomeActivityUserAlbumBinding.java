/*
 * Binds the user-album screen: a LinearLayout root with a toolbar and a RecyclerView under a
 * SmartRefreshLayout. bind casts the root, finds the three views in order and stops at the first
 * one missing. The constructor stores the found views in public fields next to the root, and
 * getRoot returns the root.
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


public final class HomeActivityUserAlbumBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    /**
     * Holds the SmartRefreshLayout found under HomeViewIds.refreshLayout; the list is looked up
     * before it.
     */
    public final SmartRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;

    @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * bind passes the cast root as both root and rootLayout, and rootView takes root.
     */
    public HomeActivityUserAlbumBinding(LinearLayout root, LinearLayout rootLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialToolbar toolbar) {
        this.rootView = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public static HomeActivityUserAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for LayoutParams, attaches only when attachToParent is true (parent
     * must then be non-null), and validates through bind.
     */
    public static HomeActivityUserAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeActivityUserAlbum, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    /**
     * Casting first means a non-LinearLayout root throws ClassCastException before any view is
     * checked.
     */
    public static HomeActivityUserAlbumBinding bind(View root) {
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
                if (toolbar != null) return new HomeActivityUserAlbumBinding((LinearLayout) root, rootLayout, recyclerView, refreshLayout, toolbar);
            }
        }
        // Reached after a null lookup, with id set to that view's id. For example, with no
        // toolbar, the message ends in the toolbar entry's name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
