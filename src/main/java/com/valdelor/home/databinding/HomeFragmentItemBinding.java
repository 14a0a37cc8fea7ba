/*
 * Binds one list card of the home fragment: a MaterialCardView root with a cover image and five
 * text views. bind requires coverImage, distanceText, cityText, jobText, nameText and
 * signatureText in that order. The first one absent stops the chain, and its resource name goes
 * into a NullPointerException message. The binding exposes the card through rootView and getRoot.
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


public final class HomeFragmentItemBinding implements ViewBinding {
    public final MaterialCardView rootView;
    @Override
    public MaterialCardView getRoot() { return rootView; }

    /**
     * Arguments follow bind's lookup order. All five text parameters share the TextView type, so
     * their order must be kept by any direct caller.
     */
    public HomeFragmentItemBinding(MaterialCardView root, ImageView coverImage, TextView distanceText, TextView cityText, TextView jobText, TextView nameText, TextView signatureText) {
        this.rootView = root;
    }

    public static HomeFragmentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for LayoutParams without attaching. Only attachToParent true adds
     * the view, and parent must then be non-null.
     */
    public static HomeFragmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeFragmentItem, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    /**
     * Each lookup runs only if the previous one found a view. For example, if cityText is missing,
     * id equals HomeViewIds.cityText at the fall-through, and jobText, nameText and signatureText
     * are never looked up.
     */
    public static HomeFragmentItemBinding bind(View root) {
        int id = HomeViewIds.coverImage;
        ImageView coverImage = root.findViewById(id);
        if (coverImage != null) {
            id = HomeViewIds.distanceText;
            TextView distanceText = root.findViewById(id);
            if (distanceText != null) {
                id = HomeViewIds.cityText;
                TextView cityText = root.findViewById(id);
                if (cityText != null) {
                    id = HomeViewIds.jobText;
                    TextView jobText = root.findViewById(id);
                    if (jobText != null) {
                        id = HomeViewIds.nameText;
                        TextView nameText = root.findViewById(id);
                        if (nameText != null) {
                            id = HomeViewIds.signatureText;
                            TextView signatureText = root.findViewById(id);
                            // The root is cast only after all six lookups succeed, so a root of
                            // the wrong type surfaces here as ClassCastException.
                            if (signatureText != null) return new HomeFragmentItemBinding((MaterialCardView) root, coverImage, distanceText, cityText, jobText, nameText, signatureText);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the missing id. It throws
        // Resources.NotFoundException itself if the id is unknown to root's Resources.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
