/*
 * Wraps the setting layout's root view without any child references, so binding needs no ID
 * lookups and accepts any root type.
 */
package com.valdelor.my.databinding;

import app.res.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;


import java.util.Objects;

public final class MyActivitySettingBinding implements ViewBinding {
    /**
     * Typed as a plain View, so no cast is applied to the inflated root.
     */
    @NonNull
    public final View root;

    public MyActivitySettingBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MyActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.myActivitySetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivitySettingBinding bind(@NonNull View rootView) {
        // Only a null rootView is rejected, with a NullPointerException whose message is
        // "rootView"; any non-null view is accepted whatever it contains.
        Objects.requireNonNull(rootView, "rootView");

        return new MyActivitySettingBinding(rootView);
    }
}
