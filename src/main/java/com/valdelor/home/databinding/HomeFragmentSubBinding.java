/*
 * Binds a layout whose root view is itself a RecyclerView, exposing that list through both
 * rootView and recyclerView, which always refer to the same object. The inflate overloads inflate
 * the layout and pass its root to bind. bind needs no id lookup, only a null check and a cast.
 */
package com.valdelor.home.databinding;

import app.resources.home.HomeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;


public final class HomeFragmentSubBinding implements ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView recyclerView;

    public HomeFragmentSubBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static HomeFragmentSubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFragmentSubBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Attach stays false so that the returned view is the layout root rather than the parent;
        // the parent, if given, only supplies layout params.
        View root = inflater.inflate(HomeLayoutIds.homeFragmentSub, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFragmentSubBinding bind(View rootView) {
        // The check is explicit because no findViewById call would fail first. A non-null root
        // that is not a RecyclerView instead throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;
        return new HomeFragmentSubBinding((RecyclerView) rootView, recyclerView);
    }
}
