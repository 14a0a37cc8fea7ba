/*
 * Gives typed access to a picker top bar whose root LinearLayout is itself the bar, and requires a
 * title text view inside it. Both inflate methods end in bind, so every instance has passed the
 * same check.
 */
package com.valdelor.common.databinding;

import app.res.common.Ids;
import app.res.common.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;


public final class IncludePickerviewTopbarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout topbarLayout;

    public final AppCompatTextView titleText;

    private IncludePickerviewTopbarBinding(LinearLayout rootView, LinearLayout topbarLayout, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.topbarLayout = topbarLayout;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludePickerviewTopbarBinding bind(View rootView) {
        // The root is reused as the bar layout, so getRoot() and topbarLayout return the same
        // object; a root that is not a LinearLayout throws ClassCastException here.
        LinearLayout topbarLayout = (LinearLayout) rootView;

        int id = Ids.title_text;
        AppCompatTextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new IncludePickerviewTopbarBinding((LinearLayout) rootView, topbarLayout, titleText);
    }

    public static IncludePickerviewTopbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludePickerviewTopbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching and then added by hand, so when attachToParent is
        // true the parent must be non-null or addView throws.
        View root = inflater.inflate(Layouts.include_pickerview_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
