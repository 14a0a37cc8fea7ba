/*
 * Binds the layout for the to-servers screen, keeping the back button, list, toolbar and three
 * text views next to the root. inflate creates the tree and passes it to bind. bind checks the
 * back button, takes the root itself as the content view, then looks up ten more views in order
 * and throws naming the first one absent. The content view, the icon and four labels reach the
 * constructor only to be checked and are not stored.
 */
package com.valdelor.my.databinding;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;


public final class MyActivityToServersBinding implements ViewBinding {
    /**
     * The same object bind passes as the content argument. The root must be a ConstraintLayout, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerView;

    // Views that only have to exist in the layout are passed in but not kept.
    public MyActivityToServersBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton backButton, @NonNull ConstraintLayout content,
            @NonNull ImageView iconView, @NonNull RecyclerView listView,
            @NonNull MaterialToolbar toolbar, @NonNull TextView label1, @NonNull TextView label2,
            @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView label3, @NonNull TextView footerView, @NonNull TextView label4) {
        this.root = root;
        this.backButton = backButton;
        this.listView = listView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityToServersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityToServersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only lends layout params. The branch below does the attaching and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.myActivityToServers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityToServersBinding bind(@NonNull View rootView) {
        // id names the last lookup, so the exception below reports the first missing view in this
        // order.
        int id = ViewIds.backButton;
        missingId: {
            MaterialButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            // content is not looked up by ID; it is rootView cast to ConstraintLayout. A root of
            // another type throws ClassCastException here, right after the back-button check and
            // before the remaining lookups.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = ViewIds.iconView;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.listView;
            RecyclerView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.text1;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.text2;
            TextView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            // titleView, subtitleView and footerView are bound to ViewIds.text3, text4 and text6,
            // while text1, text2 and text5 go to unstored labels. Any change to which text ID
            // holds which text must be reflected here.
            id = ViewIds.text3;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.text4;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.text5;
            TextView label3 = rootView.findViewById(id);
            if (label3 == null) {
                break missingId;
            }

            id = ViewIds.text6;
            TextView footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }

            id = ViewIds.serversLabel;
            TextView label4 = rootView.findViewById(id);
            if (label4 == null) {
                break missingId;
            }

            // rootView is passed both as the root and as content, so both refer to the same view.
            return new MyActivityToServersBinding((ConstraintLayout) rootView, backButton, content, iconView, listView, toolbar, label1, label2, titleView, subtitleView, label3, footerView, label4);
        }
        // Reached only on a break from a failed lookup; the message carries that view's resource
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
