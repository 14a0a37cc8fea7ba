/*
 * Binds the guide layout, which needs one MaterialButton under a ConstraintLayout root. inflate
 * creates the view and passes it to bind. bind looks up the button by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;


public final class HomeLayoutGuideVideo1Binding implements ViewBinding {
    private final ConstraintLayout root;
    public final MaterialButton guideButton;
    private HomeLayoutGuideVideo1Binding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.root = constraintLayout;
        this.guideButton = materialButton;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static HomeLayoutGuideVideo1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes parent only for layout parameters. With attachToParent true, addView runs
     * afterwards and needs a non-null parent.
     */
    public static HomeLayoutGuideVideo1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.homeLayoutGuideVideo1, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only the guide button is required. Any other views in the layout are neither checked nor
     * exposed.
     */
    public static HomeLayoutGuideVideo1Binding bind(View view) {
        int i = ViewIds.guideButtonId;
        MaterialButton guideButton = view.findViewById(i);
        if(guideButton == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new HomeLayoutGuideVideo1Binding((ConstraintLayout) view, guideButton);
    }
}
