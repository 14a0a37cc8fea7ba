/*
 * Keeps typed references to the views of the photo-select item layout: a button, a rounded image,
 * an icon, an overlay and a wave view. Callers either inflate the layout, which passes the new
 * view to bind, or hand an already inflated view straight to bind. bind builds an instance only
 * when every child is found; otherwise it throws, so a constructed binding never holds a null
 * view.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.meett.widget.waveview.WaveView;


public final class CommonPhotoSelectItemBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageButton button;
    public final ShapeableImageView image;
    public final ImageView icon;
    public final ImageView overlay;
    public final WaveView waveView;
    private CommonPhotoSelectItemBinding(ConstraintLayout constraintLayout, ImageButton button,
                                         ShapeableImageView image, ImageView imageView,
                                         ImageView imageView2, WaveView waveView) {
        this.root = constraintLayout;
        this.button = button;
        this.image = image;
        this.icon = imageView;
        this.overlay = imageView2;
        this.waveView = waveView;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CommonPhotoSelectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout
     * parameters and attaching happens separately through addView. If attachToParent is true,
     * parent must be non-null or addView throws.
     */
    public static CommonPhotoSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.commonPhotoSelectItem, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookups are nested, and i is reassigned before each one, so a missing view drops control
     * to the throw with i still holding that view's id. For example, if button is found but image
     * is not, i equals ViewIds.imageId and the message names that resource.
     */
    public static CommonPhotoSelectItemBinding bind(View view) {
        int i = ViewIds.buttonId;
        ImageButton button = view.findViewById(i);
        if (button != null) {
            i = ViewIds.imageId;
            ShapeableImageView image = view.findViewById(i);
            if (image != null) {
                i = ViewIds.iconId;
                ImageView icon = view.findViewById(i);
                if (icon != null) {
                    i = ViewIds.overlayId;
                    ImageView overlay = view.findViewById(i);
                    if (overlay != null) {
                        i = ViewIds.waveViewId;
                        WaveView waveView = view.findViewById(i);
                        if (waveView != null) {
                            // Casting the root assumes the layout's top view is a
                            // ConstraintLayout; any other type raises ClassCastException.
                            return new CommonPhotoSelectItemBinding((ConstraintLayout) view, button, image, icon, overlay, waveView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
