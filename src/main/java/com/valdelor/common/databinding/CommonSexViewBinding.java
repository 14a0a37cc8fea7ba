/*
 * Binds a layout made of one text view, exposed both as root and as sexText. No child ids are
 * searched; bind only rejects a null view and casts it.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;


import java.util.Objects;

public final class CommonSexViewBinding implements ViewBinding {
    private final AppCompatTextView root;
    public final AppCompatTextView sexText;
    private CommonSexViewBinding(AppCompatTextView textView,
                                 AppCompatTextView textView2) {
        this.root = textView;
        this.sexText = textView2;
    }

    @Override // ViewBinding
    public AppCompatTextView getRoot() {
        return this.root;
    }

    public static CommonSexViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, the view is added to parent after inflation, so parent must be
     * non-null.
     */
    public static CommonSexViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonSexView, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws a NullPointerException whose message is rootView. A view that is not an
     * AppCompatTextView throws ClassCastException.
     */
    public static CommonSexViewBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // Passing the same view twice makes root and sexText the same object.
        return new CommonSexViewBinding((AppCompatTextView)view, (AppCompatTextView)view);
    }
}
