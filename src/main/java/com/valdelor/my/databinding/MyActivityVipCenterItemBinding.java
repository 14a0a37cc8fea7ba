/*
 * Binds an item rooted at a LinearLayout that holds an image and a caption text. inflate builds
 * the tree and passes it to bind. bind requires both children, looking up the image first and then
 * the caption, and a missing one raises a NullPointerException that names it. Only the root is
 * exposed as a field.
 */
package com.valdelor.my.databinding;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;


public final class MyActivityVipCenterItemBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Only root is stored; the image and caption are checked by bind but not kept.
     */
    public MyActivityVipCenterItemBinding(
            @NonNull LinearLayout root,
            @NonNull ShapeableImageView iconImage,
            @NonNull TextView textCaption) {
        this.root = root;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityVipCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityVipCenterItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives the root its layout params; attachment happens only through addView, which
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.VIP_CENTER_ITEM, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityVipCenterItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // If both children are missing, ICON_IMAGE is the one reported, because its lookup
            // comes first.
            id = ViewIds.ICON_IMAGE;
            ShapeableImageView iconImage = view.findViewById(id);
            if (iconImage != null) {
                id = ViewIds.TEXT_CAPTION;
                TextView textCaption = view.findViewById(id);
                if (textCaption != null) {
                    // The cast requires a LinearLayout root; any other type raises
                    // ClassCastException.
                    return new MyActivityVipCenterItemBinding((LinearLayout) view, iconImage, textCaption);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id); // layout 中 view id 名称
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
