/*
 * Binds a layout whose root is a single ImageView, exposing it as contentImageIv and as the root.
 * bind only checks for null and casts. inflate creates the view, optionally attaches it, and binds
 * it.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageAdapterContentImageBinding implements ViewBinding {

    public final ImageView contentImageIv;

    private final ImageView rootView;

    private MessageAdapterContentImageBinding(@NonNull final ImageView rootView,
            @NonNull final ImageView contentImageIv) {
        this.rootView = rootView;
        this.contentImageIv = contentImageIv;
    }

    @NonNull
    public static MessageAdapterContentImageBinding bind(@NonNull final View rootView) {
        // Null is rejected by hand, since no findViewById call could fail and report it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // contentImageIv and the root are one object. A root of another type throws
        // ClassCastException.
        final ImageView contentImageIv = (ImageView) rootView;

        return new MessageAdapterContentImageBinding((ImageView) rootView, contentImageIv);
    }

    @NonNull
    public static MessageAdapterContentImageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentImageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the image view itself is returned. When attachToParent is true,
        // parent must be non-null.
        final View root = inflater.inflate(R.layout.message_adapter_content_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return this.rootView;
    }
}
