/*
 * Binds a layout whose only view is a text view, exposing it both as root and as messageText. No
 * child lookup happens, so bind only checks for null and casts.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;


import java.util.Objects;

public final class CommonPopTipsBinding implements ViewBinding {
    private final AppCompatTextView root;
    public final AppCompatTextView messageText;
    private CommonPopTipsBinding(AppCompatTextView textView, AppCompatTextView textView2) {
        this.root = textView;
        this.messageText = textView2;
    }

    @Override // ViewBinding
    public AppCompatTextView getRoot() {
        return this.root;
    }

    public static CommonPopTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the view is added to parent afterwards, so parent must be
     * non-null.
     */
    public static CommonPopTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonPopTips, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view fails here with a NullPointerException whose message is rootView. A view that is
     * not an AppCompatTextView fails at the cast.
     */
    public static CommonPopTipsBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // The same view is passed twice, so root and messageText are one object.
        return new CommonPopTipsBinding((AppCompatTextView)view,(AppCompatTextView) view);
    }
}
