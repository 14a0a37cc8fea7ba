/*
 * Binds the gift animation dialog layout: a cover image and an SVGAImageView for the animation
 * under a FrameLayout root. inflate hands the new view to bind. bind looks up the cover and then
 * the animation view, and throws a NullPointerException naming the first missing id.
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

import com.opensource.svgaplayer.SVGAImageView;


public final class DialogLayoutGiftAniPlayBinding implements ViewBinding {
    private final FrameLayout root;
    public final ImageView coverImage;
    public final SVGAImageView animationView;
    private DialogLayoutGiftAniPlayBinding(FrameLayout frameLayout, ImageView imageView,
                                           SVGAImageView sVGAImageView) {
        this.root = frameLayout;
        this.coverImage = imageView;
        this.animationView = sVGAImageView;
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static DialogLayoutGiftAniPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout parameters during inflation. Attaching is done by addView
     * when attachToParent is true, so parent must then be non-null.
     */
    public static DialogLayoutGiftAniPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.dialogLayoutGiftAniPlay, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The cover is looked up under ViewIds.giftCoverId. Because i is reassigned before each
     * lookup, a missing animation view produces a message naming ViewIds.animationViewId.
     */
    public static DialogLayoutGiftAniPlayBinding bind(View view) {
        int i = ViewIds.giftCoverId;
        ImageView coverImage = view.findViewById(i);
        if (coverImage == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.animationViewId;
        SVGAImageView animationView = view.findViewById(i);
        if (animationView == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new DialogLayoutGiftAniPlayBinding((FrameLayout) view, coverImage, animationView);
    }
}
