/*
 * Binds the list player layout: a play image, an ExoPlayer PlayerView and a title text under a
 * ConstraintLayout root. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing id. The btnPlay field receives the view looked up
 * under ViewIds.playerCoverId.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;


public final class CommonPlayerListBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView btnPlay;
    public final PlayerView playerView;
    public final AppCompatTextView titleText;
    private CommonPlayerListBinding(ConstraintLayout constraintLayout, ImageView imageView,
                                    PlayerView playerView, AppCompatTextView textView) {
        this.root = constraintLayout;
        this.btnPlay = imageView;
        this.playerView = playerView;
        this.titleText = textView;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CommonPlayerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only for layout parameters. If attachToParent is true, addView runs
     * afterwards and needs a non-null parent.
     */
    public static CommonPlayerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonPlayerList, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The image found under ViewIds.playerCoverId becomes btnPlay, so a layout used with this
     * binding must carry that id on its play image.
     */
    public static CommonPlayerListBinding bind(View view) {
        int i = ViewIds.playerCoverId;
        ImageView coverImage = view.findViewById(i);
        if(coverImage == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.playerViewId;
        PlayerView playerView = view.findViewById(i);
        if(playerView == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.titleTextId;
        AppCompatTextView titleText = view.findViewById(i);
        if(titleText == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new CommonPlayerListBinding((ConstraintLayout) view, coverImage, playerView, titleText);
    }
}
