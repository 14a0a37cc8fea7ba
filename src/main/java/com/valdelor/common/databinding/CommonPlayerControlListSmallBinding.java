/*
 * Binds the small list player control layout, which needs only a play button under a FrameLayout
 * root. bind looks up that one child and throws if it is missing. The container field is the root
 * view itself rather than a separate child.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;


public final class CommonPlayerControlListSmallBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout container;
    public final ImageView playButton;
    private CommonPlayerControlListSmallBinding(FrameLayout frameLayout, FrameLayout frameLayout2,
                                                ImageView imageView) {
        this.root = frameLayout;
        this.container = frameLayout2;
        this.playButton = imageView;
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static CommonPlayerControlListSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the inflated view is added with addView, so parent must be
     * non-null in that case.
     */
    public static CommonPlayerControlListSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonPlayerControlListSmall, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static CommonPlayerControlListSmallBinding bind(View view) {
        // Casting here means a non-FrameLayout root fails with ClassCastException before any child
        // lookup.
        FrameLayout frameLayout=(FrameLayout)view;
        int i = ViewIds.playButtonId;
        ImageView playButton = view.findViewById(i);
        if(playButton == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // The same FrameLayout is passed twice, once as root and once as container.
        return new CommonPlayerControlListSmallBinding(frameLayout,frameLayout, playButton);
    }
}
