/*
 * Binds a layout made of one text view, exposed both as root and as vipText. bind searches no
 * child ids; it rejects a null view and casts it.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;


import java.util.Objects;

public final class CommonVipViewBinding implements ViewBinding {
    private final AppCompatTextView root;
    public final AppCompatTextView vipText;
    private CommonVipViewBinding(AppCompatTextView textView,
                                 AppCompatTextView textView2) {
        this.root = textView;
        this.vipText = textView2;
    }

    @Override // ViewBinding
    public AppCompatTextView getRoot() {
        return this.root;
    }

    public static CommonVipViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the view is attached with addView afterwards, which needs a
     * non-null parent.
     */
    public static CommonVipViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonVipView, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws a NullPointerException whose message is rootView. A non-AppCompatTextView
     * root throws ClassCastException.
     */
    public static CommonVipViewBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // root and vipText end up as the same instance.
        return new CommonVipViewBinding((AppCompatTextView)view,(AppCompatTextView) view);
    }
}
