/*
 * Binds a theme list item layout: a rounded ShapeableImageView and a title text under a
 * ConstraintLayout root. inflate passes the new view to bind. bind finds the image and then the
 * title, and throws a NullPointerException naming the first id it cannot resolve.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;


public final class HomeLayoutItemOrderThemeBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ShapeableImageView themeImage;
    public final AppCompatTextView titleText;
    private HomeLayoutItemOrderThemeBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView,
                                            AppCompatTextView textView) {
        this.root = constraintLayout;
        this.themeImage = shapeableImageView;
        this.titleText = textView;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static HomeLayoutItemOrderThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies only layout parameters at inflation. When attachToParent is true, the
     * view is added afterwards, so parent must be non-null.
     */
    public static HomeLayoutItemOrderThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.homeLayoutItemOrderTheme, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The title is looked up under ViewIds.itemTitleId rather than ViewIds.titleTextId, so the
     * item layout must use that id. If the image is present but the title is not, i holds
     * ViewIds.itemTitleId when the exception message is built.
     */
    public static HomeLayoutItemOrderThemeBinding bind(View view) {
        int i = ViewIds.themeImageId;
        ShapeableImageView themeImage = view.findViewById(i);
        if(themeImage == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.itemTitleId;
        AppCompatTextView titleText = view.findViewById(i);
        if(titleText == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new HomeLayoutItemOrderThemeBinding((ConstraintLayout) view, themeImage, titleText);
    }
}
