/*
 * Binds the large list player control layout: cover image, play and next buttons and an ExoPlayer
 * time bar under a FrameLayout root. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The container field holds no separate
 * child; it points at the root view itself.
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

import com.google.android.exoplayer2.ui.DefaultTimeBar;


public final class CommonPlayerControlListLargeBinding implements ViewBinding {
    private final FrameLayout root;
    public final ImageView coverImage;
    public final FrameLayout container;
    public final ImageView playButton;
    public final ImageView nextButton;
    public final DefaultTimeBar timeBar;
    private CommonPlayerControlListLargeBinding(FrameLayout frameLayout, ImageView imageView,
                                                FrameLayout frameLayout2, ImageView imageView2, ImageView imageView3, DefaultTimeBar defaultTimeBar) {
        this.root = frameLayout;
        this.coverImage = imageView;
        this.container = frameLayout2;
        this.playButton = imageView2;
        this.nextButton = imageView3;
        this.timeBar = defaultTimeBar;
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static CommonPlayerControlListLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses the parent only for layout parameters. When attachToParent is true the view
     * is added afterwards, so parent must then be non-null.
     */
    public static CommonPlayerControlListLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonPlayerControlListLarge, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The cover is looked up under ViewIds.listCoverId rather than a generic cover id, so the
     * layout must define that id.
     */
    public static CommonPlayerControlListLargeBinding bind(View view) {
        int i = ViewIds.listCoverId;
        ImageView coverImage = view.findViewById(i);
        if(coverImage == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root is cast once and reused for both root and container, so the two fields refer to
        // the same FrameLayout; a root of any other type throws ClassCastException here.
        FrameLayout frameLayout=(FrameLayout)view;
        i = ViewIds.playButtonId;
        ImageView playButton = view.findViewById(i);
        if(playButton == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // If the play button is present but the next button is missing, i now holds
        // ViewIds.nextButtonId and the exception names that resource.
        i = ViewIds.nextButtonId;
        ImageView nextButton = view.findViewById(i);
        if(nextButton == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.timeBarId;
        DefaultTimeBar timeBar = view.findViewById(i);
        if(timeBar == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        return new CommonPlayerControlListLargeBinding(frameLayout, coverImage, frameLayout, playButton, nextButton, timeBar);
    }
}
