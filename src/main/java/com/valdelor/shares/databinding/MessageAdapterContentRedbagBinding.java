/*
 * Binds a layout whose root is a single MaterialButton, exposed both as tvRedBag and as the root.
 * bind performs no lookup: it rejects null and casts. inflate creates the button, optionally adds
 * it to a parent, and binds it.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class MessageAdapterContentRedbagBinding implements ViewBinding {

    /**
     * The same object as rootView, since the button is the whole layout.
     */
    public final MaterialButton tvRedBag;

    private final MaterialButton rootView;

    private MessageAdapterContentRedbagBinding(@NonNull final MaterialButton rootView,
            @NonNull final MaterialButton tvRedBag) {
        this.rootView = rootView;
        this.tvRedBag = tvRedBag;
    }

    @NonNull
    public static MessageAdapterContentRedbagBinding bind(@NonNull final View rootView) {
        // Explicit null check with the message "rootView". There is no child id to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a MaterialButton throws ClassCastException here.
        final MaterialButton tvRedBag = (MaterialButton) rootView;

        return new MessageAdapterContentRedbagBinding((MaterialButton) rootView, tvRedBag);
    }

    @NonNull
    public static MessageAdapterContentRedbagBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentRedbagBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated unattached so the button itself is returned. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.message_adapter_content_redbag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public MaterialButton getRoot() {
        return this.rootView;
    }
}
