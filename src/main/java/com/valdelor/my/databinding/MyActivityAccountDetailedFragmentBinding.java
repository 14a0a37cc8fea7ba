/*
 * Binds the layout of one account-detail page: a LinearLayout root holding a RecyclerView and an
 * empty-state text. It is reached through the inflate overloads, or through bind on a root that
 * already exists.
 */
package com.valdelor.my.databinding;

import generated.resources.my.ViewIds;
import generated.resources.my.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class MyActivityAccountDetailedFragmentBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView emptyText;

    public final RecyclerView recyclerView;

    public MyActivityAccountDetailedFragmentBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.emptyText = textView;
    }

    public static MyActivityAccountDetailedFragmentBinding bind(View view) {
        // Both children are required; if the RecyclerView is missing, i still holds
        // ViewIds.recyclerView, the exception names it, and the text lookup is never attempted.
        int i = ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
        if (recyclerView != null) {
            i = ViewIds.emptyText;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                // The root must be a LinearLayout; any other root type throws ClassCastException.
                return new MyActivityAccountDetailedFragmentBinding((LinearLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MyActivityAccountDetailedFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyActivityAccountDetailedFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating detached returns the root itself for bind; addView then attaches it only when
        // z is true, which needs a non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.my_activity_account_detailed_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
