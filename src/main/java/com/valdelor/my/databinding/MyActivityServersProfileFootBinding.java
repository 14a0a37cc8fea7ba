/*
 * Binds the servers-profile footer layout, exposing its four buttons alongside the root. Either
 * inflate overload creates the tree and passes it to bind. bind looks up five views by ID in order
 * and throws on the first one absent. The footer label is checked but not kept, so a layout
 * without it cannot be bound.
 */
package com.valdelor.my.databinding;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;


public final class MyActivityServersProfileFootBinding implements ViewBinding {
    /**
     * Must be a ConstraintLayout, because bind casts the received view to that type.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final MaterialButton fourthButton;

    // The label only has to exist in the layout and is not kept.
    public MyActivityServersProfileFootBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
            @NonNull TextView label5) {
        // No validation happens here; the arguments are non-null only because bind checks each
        // lookup, and label5 is not stored.
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityServersProfileFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityServersProfileFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. Attaching is done separately below,
        // which requires parent to be non-null if attachToParent is true.
        View root = inflater.inflate(LayoutIds.myActivityServersProfileFoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityServersProfileFootBinding bind(@NonNull View rootView) {
        // id always names the latest lookup, so after a break it identifies the missing view for
        // the exception.
        int id = ViewIds.firstButton;
        missingId: {
            MaterialButton firstButton = rootView.findViewById(id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.secondButton;
            MaterialButton secondButton = rootView.findViewById(id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.thirdButton;
            MaterialButton thirdButton = rootView.findViewById(id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ViewIds.fourthButton;
            MaterialButton fourthButton = rootView.findViewById(id);
            if (fourthButton == null) {
                break missingId;
            }

            // The label uses ViewIds.footLabel and serves only as a presence check, since the
            // constructor does not store it.
            id = ViewIds.footLabel;
            TextView label5 = rootView.findViewById(id);
            if (label5 == null) {
                break missingId;
            }

            // The four buttons share a type, so their order must match the constructor's
            // parameters; a swap would compile but bind the wrong button.
            return new MyActivityServersProfileFootBinding((ConstraintLayout) rootView, firstButton,
                    secondButton, thirdButton, fourthButton, label5);
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // that view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
