/*
 * Binds a theme list item made of an image and a text label inside a ConstraintLayout root. bind
 * checks that both children exist, and both inflate methods end in bind, so a binding only exists
 * when both views are present.
 */
package com.valdelor.common.databinding;

import app.res.common.Ids;
import app.res.common.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;


public final class OrderLayoutItemOrderThemeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView themeImage;

    public final AppCompatTextView themeText;

    private OrderLayoutItemOrderThemeBinding(ConstraintLayout rootView,
            ShapeableImageView themeImage, AppCompatTextView themeText) {
        this.rootView = rootView;
        this.themeImage = themeImage;
        this.themeText = themeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OrderLayoutItemOrderThemeBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a lookup fails it still holds the ID that
        // was not found, and the single throw below reports it. For example, if the image is
        // present and the text is absent, the message names theme_text.
        int id = Ids.theme_image;
        ShapeableImageView themeImage = rootView.findViewById(id);
        if (themeImage != null) {
            id = Ids.theme_text;
            AppCompatTextView themeText = rootView.findViewById(id);
            if (themeText != null) {
                // The root is cast only after both children are found, so a missing child is
                // reported before any ClassCastException caused by a wrong root type.
                return new OrderLayoutItemOrderThemeBinding((ConstraintLayout) rootView, themeImage,
                        themeText);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OrderLayoutItemOrderThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderLayoutItemOrderThemeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.order_layout_item_order_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
