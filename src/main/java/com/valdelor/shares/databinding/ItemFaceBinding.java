/*
 * Binds a one-image item layout: a FrameLayout root holding an ImageView. inflate creates it and
 * bind checks the single child id. A missing image throws NullPointerException with that id's
 * resource name, and a root that is not a FrameLayout throws ClassCastException.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class ItemFaceBinding implements ViewBinding {

    public final ImageView faceImage;

    private final FrameLayout rootView;

    private ItemFaceBinding(@NonNull final FrameLayout rootView, @NonNull final ImageView faceImage) {
        this.rootView = rootView;
        this.faceImage = faceImage;
    }

    @NonNull
    public static ItemFaceBinding bind(@NonNull final View rootView) {
        // Only one id is checked, so the failure message always names faceImage's id.
        final int id = R.id.faceImage;
        final ImageView faceImage = rootView.findViewById(id);
        if (faceImage != null) {
            // The root is cast only after the child is found, so a missing child is reported
            // first.
            return new ItemFaceBinding((FrameLayout) rootView, faceImage);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static ItemFaceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaceBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so the root itself reaches bind. Attaching happens below, and
        // parent must be non-null then.
        final View root = inflater.inflate(R.layout.item_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
