/*
 * Binds one dynamic-item row of the others-center list. bind checks that the content layout and
 * the date text exist under the row's ConstraintLayout root, then wraps that root; inflate creates
 * the row and sends it through the same checks.
 */
package com.valdelor.home.databinding;

import app.home.res.HomeViewIds;
import app.home.res.HomeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;


public final class HomeActivityOthersCenterDynamicItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @Override
    public ConstraintLayout getRoot() { return rootView; }

    public HomeActivityOthersCenterDynamicItemBinding(ConstraintLayout root, LinearLayout contentLayout, TextView dateText) {
        this.rootView = root;
    }

    public static HomeActivityOthersCenterDynamicItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for LayoutParams during inflation, then attaches by hand. parent must be
     * non-null when attachToParent is true.
     */
    public static HomeActivityOthersCenterDynamicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeActivityOthersCenterDynamicItem, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    /**
     * If contentLayout is missing, dateText is never looked up and the message names
     * contentLayout; if only dateText is missing, id has moved on and the message names dateText.
     */
    public static HomeActivityOthersCenterDynamicItemBinding bind(View root) {
        int id = HomeViewIds.contentLayout;
        LinearLayout contentLayout = root.findViewById(id);
        if (contentLayout != null) {
            id = HomeViewIds.dateText;
            TextView dateText = root.findViewById(id);
            // The root is cast only on success, so a non-ConstraintLayout root throws
            // ClassCastException here.
            if (dateText != null) return new HomeActivityOthersCenterDynamicItemBinding((ConstraintLayout) root, contentLayout, dateText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
