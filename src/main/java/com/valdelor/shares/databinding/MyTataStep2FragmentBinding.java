/*
 * Holds the single RecyclerView of a layout rooted in a FrameLayout; bind looks it up once, and
 * both inflate overloads end by calling bind.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class MyTataStep2FragmentBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final RecyclerView recyclerView;

    private MyTataStep2FragmentBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static MyTataStep2FragmentBinding bind(View view) {
        int id = 2131362814;
        // With one lookup there is no chain: a null result goes straight to the else branch, which
        // names the missing ID in the exception.
        RecyclerView recyclerView = (RecyclerView)view.findViewById(id);
        if (recyclerView != null) {
            // The cast to FrameLayout throws ClassCastException if the layout's top view is of
            // another type.
            return new MyTataStep2FragmentBinding((FrameLayout)view, recyclerView);
        } else {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public static MyTataStep2FragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyTataStep2FragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true requires a non-null
        // viewGroup for the addView below.
        View root = layoutInflater.inflate(2131558696, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
