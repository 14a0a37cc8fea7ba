/*
 * Binds an item row rooted at a ConstraintLayout with two text views and two separator views.
 * inflate produces the tree and passes it to bind. bind looks up TEXT_PRIMARY, TEXT_SECONDARY,
 * SEPARATOR and SEPARATOR_SECOND in that order and builds the binding only when all four are
 * found. A missing child ends the lookup, and its resource name goes into a NullPointerException
 * message. The two separators are kept as fields alongside root.
 */
package com.valdelor.my.databinding;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class MyActivityVipContrastItemBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final ConstraintLayout root;

    public MyActivityVipContrastItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView textPrimary,
            @NonNull TextView textSecondary,
            @NonNull View textTertiary,
            @NonNull View separatorSecond) {
        this.root = root;
        // The view found under SEPARATOR arrives as textTertiary and is stored as separator; the
        // two text views are checked but not stored.
        this.separator = textTertiary;
        this.separatorSecond = separatorSecond;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityVipContrastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityVipContrastItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attaching requires a non-null parent for
        // addView.
        View root = inflater.inflate(LayoutIds.VIP_CONTRAST_ITEM, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityVipContrastItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ViewIds.TEXT_PRIMARY;
            TextView textPrimary = view.findViewById(id);
            if (textPrimary != null) {
                id = ViewIds.TEXT_SECONDARY;
                TextView textSecondary = view.findViewById(id);
                if (textSecondary != null) {
                    id = ViewIds.SEPARATOR;
                    // This lookup is typed as a plain View, so any view class under SEPARATOR is
                    // accepted, unlike the first two lookups, which need TextViews.
                    View textTertiary = view.findViewById(id);
                    if (textTertiary != null) {
                        id = ViewIds.SEPARATOR_SECOND;
                        View separatorSecond = view.findViewById(id);
                        if (separatorSecond != null) {
                            return new MyActivityVipContrastItemBinding((ConstraintLayout) view, textPrimary, textSecondary, textTertiary, separatorSecond);
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null; id then holds that lookup's ID, which
        // getResourceName turns into its full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final View separator;
    public final View separatorSecond;
}
