/*
 * Binds the player dialog layout: an ExoPlayer PlayerView and a title text under a FrameLayout
 * root. inflate passes the new view to bind. bind looks up the player view and then the title, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;


public final class CommonPlayerDialogBinding implements ViewBinding {
    private final FrameLayout root;
    public final PlayerView playerView;
    public final AppCompatTextView titleText;
    private CommonPlayerDialogBinding(FrameLayout frameLayout, PlayerView playerView, AppCompatTextView textView) {
        this.root = frameLayout;
        this.playerView = playerView;
        this.titleText = textView;
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static CommonPlayerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation. With attachToParent true, the
     * view is then added to parent, which must not be null.
     */
    public static CommonPlayerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonPlayerDialog, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is updated before each lookup, so if the player view is found but the title is not, the
     * message names ViewIds.titleTextId.
     */
    public static CommonPlayerDialogBinding bind(View view) {
        int i = ViewIds.playerViewId;
        PlayerView playerView = view.findViewById(i);
        if(playerView == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.titleTextId;
        AppCompatTextView titleText = view.findViewById(i);
        if(titleText == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new CommonPlayerDialogBinding((FrameLayout) view, playerView, titleText);
    }
}
