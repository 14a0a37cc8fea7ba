/*
 * Binds the servers-profile layout, whose root is a LinearLayout holding a RecyclerView and a
 * toolbar. inflate creates the tree and defers to bind, which requires both views and throws,
 * naming the first one it cannot find.
 */
package com.valdelor.my.databinding;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;


public final class MyActivityServersProfileBinding implements ViewBinding {
    /**
     * bind casts its input to LinearLayout, so the layout's root must be of that type.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final MaterialToolbar toolbar;

    public MyActivityServersProfileBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView listView, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityServersProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityServersProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here. Attaching happens below and needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.myActivityServersProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityServersProfileBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the exception below names whichever view was missing.
        // listView is checked before toolbar, so if both are absent only listView is reported.
        int id = ViewIds.listView;
        missingId: {
            RecyclerView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new MyActivityServersProfileBinding((LinearLayout) rootView, listView, toolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
