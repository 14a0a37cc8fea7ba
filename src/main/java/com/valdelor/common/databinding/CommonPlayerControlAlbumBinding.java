/*
 * Binds the album-style player control layout: a cover image, a play button and an ExoPlayer
 * DefaultTimeBar inside a FrameLayout root. inflate creates the view and passes it to bind, which
 * resolves each child by id and fails fast with a NullPointerException naming the first missing
 * id.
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


public final class CommonPlayerControlAlbumBinding implements ViewBinding {
    private final FrameLayout root;
    public final ImageView coverImage;
    public final ImageView playButton;
    public final DefaultTimeBar timeBar;
    private CommonPlayerControlAlbumBinding(FrameLayout frameLayout, ImageView imageView,
                                            ImageView imageView2, DefaultTimeBar defaultTimeBar) {
        this.root = frameLayout;
        this.coverImage = imageView;
        this.playButton = imageView2;
        this.timeBar = defaultTimeBar;
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static CommonPlayerControlAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout parameters during inflation. Attaching is a separate
     * addView call, which needs a non-null parent when attachToParent is true.
     */
    public static CommonPlayerControlAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonPlayerControlAlbum, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup stores its id in i before searching, so the error message always names the view
     * that was not found. Lookups run in order: cover, play button, time bar.
     */
    public static CommonPlayerControlAlbumBinding bind(View view) {
        int i = ViewIds.coverImageId;
        ImageView coverImage = view.findViewById(i);
        if(coverImage == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.playButtonId;
        ImageView playButton = view.findViewById(i);
        if(playButton == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.timeBarId;
        DefaultTimeBar timeBar = view.findViewById(i);
        if(timeBar == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new CommonPlayerControlAlbumBinding((FrameLayout) view, coverImage, playButton, timeBar);
    }
}
