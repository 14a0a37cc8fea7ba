/*
 * Binds one album cell whose MaterialCardView root holds a photo image, a mark image and a count
 * text. bind requires those three views in that order and throws with the resource name of the
 * first one missing; the binding exposes the card root through rootView and getRoot.
 */
package com.valdelor.home.databinding;

import app.home.res.HomeViewIds;
import app.home.res.HomeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;


public final class HomeActivityUserAlbumItemBinding implements ViewBinding {
    public final MaterialCardView rootView;
    @Override
    public MaterialCardView getRoot() { return rootView; }

    /**
     * Arguments follow bind's order: photo, mark, then count.
     */
    public HomeActivityUserAlbumItemBinding(MaterialCardView root, ImageView photoImage, ImageView markImage, TextView countText) {
        this.rootView = root;
    }

    public static HomeActivityUserAlbumItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a RecyclerView as parent and attachToParent false, the card gets the RecyclerView's
     * LayoutParams but stays detached, which is how an adapter must hand views to RecyclerView.
     */
    public static HomeActivityUserAlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeActivityUserAlbumItem, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    /**
     * id moves to each view's id before its lookup. A missing markImage yields a message naming
     * markImage, and countText is never searched.
     */
    public static HomeActivityUserAlbumItemBinding bind(View root) {
        int id = HomeViewIds.photoImage;
        ImageView photoImage = root.findViewById(id);
        if (photoImage != null) {
            id = HomeViewIds.markImage;
            ImageView markImage = root.findViewById(id);
            if (markImage != null) {
                id = HomeViewIds.countText;
                TextView countText = root.findViewById(id);
                // The root is cast to MaterialCardView only after all three views are found.
                if (countText != null) return new HomeActivityUserAlbumItemBinding((MaterialCardView) root, photoImage, markImage, countText);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
