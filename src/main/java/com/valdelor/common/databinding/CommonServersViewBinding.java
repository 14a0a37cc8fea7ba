/*
 * Binds a layout that consists of a single image view, exposed both as root and as iconImage. bind
 * performs no child lookup; it only rejects null and casts.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;


import java.util.Objects;

public final class CommonServersViewBinding implements ViewBinding {
    private final ImageView root;
    public final ImageView iconImage;
    private CommonServersViewBinding(ImageView view,
                                     ImageView view2) {
        this.root = view;
        this.iconImage = view2;
    }

    @Override // ViewBinding
    public ImageView getRoot() {
        return this.root;
    }

    public static CommonServersViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the inflated view is added to parent, which must then be non-null.
     */
    public static CommonServersViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonServersView, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view fails with a NullPointerException whose message is rootView. A non-ImageView
     * root fails at the cast.
     */
    public static CommonServersViewBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // root and iconImage are the same ImageView instance.
        return new CommonServersViewBinding((ImageView) view, (ImageView)view);
    }
}
