/*
 * Binds a layout whose root is itself a GridView. bind does no id lookup: it casts the root and
 * stores it both as the root and as chartFaceGv. inflate creates the grid, optionally adds it to a
 * parent, and binds it.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class LayoutFaceGridBinding implements ViewBinding {

    /**
     * The same object as rootView, because the layout has no child to look up.
     */
    public final GridView chartFaceGv;

    private final GridView rootView;

    private LayoutFaceGridBinding(@NonNull final GridView rootView,
            @NonNull final GridView chartFaceGv) {
        this.rootView = rootView;
        this.chartFaceGv = chartFaceGv;
    }

    @NonNull
    public static LayoutFaceGridBinding bind(@NonNull final View rootView) {
        // This explicit check replaces a lookup failure. A null root throws NullPointerException
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a GridView throws ClassCastException here.
        final GridView chartFaceGv = (GridView) rootView;

        return new LayoutFaceGridBinding((GridView) rootView, chartFaceGv);
    }

    @NonNull
    public static LayoutFaceGridBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFaceGridBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps the returned view as the grid itself. With a parent given,
        // layout params still come from that parent.
        final View root = inflater.inflate(R.layout.layout_face_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public GridView getRoot() {
        return this.rootView;
    }
}
