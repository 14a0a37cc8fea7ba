/*
 * Binds the location message layout: a LinearLayout root, exposed as layoutLocation, holding two
 * text views and an image. bind casts the root and then looks up three ids in order, constructing
 * the binding only when all are found. Otherwise it throws NullPointerException carrying the
 * resource name of the first missing id. inflate creates the layout and delegates to bind.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageAdapterContentLocationBinding implements ViewBinding {

    /**
     * The root itself, not a child, so it is the same instance getRoot returns.
     */
    public final LinearLayout layoutLocation;

    public final AppCompatTextView locationLocDesc;

    public final AppCompatTextView locationLocSubDesc;

    public final ImageView locationPicture;

    private final LinearLayout rootView;

    private MessageAdapterContentLocationBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout layoutLocation,
            @NonNull final AppCompatTextView locationLocDesc,
            @NonNull final AppCompatTextView locationLocSubDesc,
            @NonNull final ImageView locationPicture) {
        this.rootView = rootView;
        this.layoutLocation = layoutLocation;
        this.locationLocDesc = locationLocDesc;
        this.locationLocSubDesc = locationLocSubDesc;
        this.locationPicture = locationPicture;
    }

    @NonNull
    public static MessageAdapterContentLocationBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // Casting before the lookups means a wrong root type throws ClassCastException even if
            // every child exists.
            final LinearLayout layoutLocation = (LinearLayout) rootView;
            // Lookup order: locationLocDesc, locationLocSubDesc, locationPicture. For example, if
            // the sub-description and the picture are both missing, the message names
            // locationLocSubDesc.
            id = R.id.locationLocDesc;
            final AppCompatTextView locationLocDesc = rootView.findViewById(id);
            if (locationLocDesc != null) {
                id = R.id.locationLocSubDesc;
                final AppCompatTextView locationLocSubDesc = rootView.findViewById(id);
                if (locationLocSubDesc != null) {
                    id = R.id.locationPicture;
                    final ImageView locationPicture = rootView.findViewById(id);
                    if (locationPicture != null) {
                        // The root is passed twice, as rootView and as layoutLocation.
                        return new MessageAdapterContentLocationBinding((LinearLayout) rootView,
                                layoutLocation, locationLocDesc, locationLocSubDesc, locationPicture);
                    }
                }
            }
        }
        // Reached only after a null lookup, with id still holding that lookup's value.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static MessageAdapterContentLocationBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentLocationBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot stays false so bind gets the inflated root. The parent, if given, still
        // sets its layout params.
        final View root = inflater.inflate(R.layout.message_adapter_content_location, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
