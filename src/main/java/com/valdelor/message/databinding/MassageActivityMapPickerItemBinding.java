/*
 * Binds one list item layout that has a ConstraintLayout root, an icon and two text views. inflate
 * inflates the item and passes its root to bind. bind requires the icon, name and distance views
 * to exist before it builds the binding. Only the root is kept as a field, so the children have to
 * be reached from getRoot.
 */
package com.valdelor.message.databinding;

import app.resources.message.MessageLayoutIds;
import app.resources.message.MessageViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;


public final class MassageActivityMapPickerItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public MassageActivityMapPickerItemBinding(ConstraintLayout rootView, ImageView iconImage,
            TextView nameText, TextView distanceText) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MassageActivityMapPickerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MassageActivityMapPickerItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // The parent only supplies layout params here. Adding happens below, so bind always
        // receives the item root.
        View root = inflater.inflate(MessageLayoutIds.massageActivityMapPickerItem, parent, false);
        if (attachToRoot) {
            // A null parent with attachToRoot true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MassageActivityMapPickerItemBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Checks run icon, then name, then distance, and the first missing one sets the reported
        // id. For example, a missing nameText is reported even if distanceText is also missing.
        missingId: {
            id = MessageViewIds.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = MessageViewIds.nameText;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = MessageViewIds.distanceText;
            TextView distanceText = rootView.findViewById(id);
            if (distanceText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
            // reached only after all three lookups have passed.
            return new MassageActivityMapPickerItemBinding((ConstraintLayout) rootView, iconImage,
                    nameText, distanceText);
        }
        // getResourceName maps the id to its resource name for the message, and it throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
