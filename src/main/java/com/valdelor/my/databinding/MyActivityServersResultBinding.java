/*
 * Binds the servers-result layout: a FrameLayout root with an action button, a toolbar and two
 * text views. The inflate overloads build the tree and hand it to bind. bind requires all four
 * views and throws with the resource name of the first one missing; every looked-up view is kept
 * in a field.
 */
package com.valdelor.my.databinding;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;


public final class MyActivityServersResultBinding implements ViewBinding {
    /**
     * bind casts its input to FrameLayout, so the layout root must be one.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    public MyActivityServersResultBinding(@NonNull FrameLayout root,
            @NonNull MaterialButton actionButton, @NonNull MaterialToolbar toolbar,
            @NonNull TextView titleView, @NonNull TextView messageView) {
        this.root = root;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityServersResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityServersResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent lends layout params. Attachment happens in the branch below and needs
        // parent to be non-null when it is requested.
        View root = inflater.inflate(LayoutIds.myActivityServersResult, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityServersResultBinding bind(@NonNull View rootView) {
        // Lookups run in the order action button, toolbar, title, message. id follows that order,
        // so the error names the first absent view.
        int id = ViewIds.actionButton;
        missingId: {
            MaterialButton actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.resultTitle;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.resultMessage;
            TextView messageView = rootView.findViewById(id);
            if (messageView == null) {
                break missingId;
            }

            // titleView and messageView share a type, so swapping them in this call would compile
            // but mix up the two texts.
            return new MyActivityServersResultBinding((FrameLayout) rootView, actionButton, toolbar,
                    titleView, messageView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
