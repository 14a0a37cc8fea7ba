/*
 * Binds an options picker with three WheelView columns and their LinearLayout container, all found
 * under a LinearLayout root. Lookups run in a fixed chain: wheel 1, wheel 2, wheel 3, then the
 * container. The first view that is missing stops the chain and becomes the ID in the error.
 */
package com.valdelor.common.databinding;

import app.res.common.Ids;
import app.res.common.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;


public final class PickerviewOptionsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout optionsContainer;

    public final WheelView wheelOptions1;

    public final WheelView wheelOptions2;

    public final WheelView wheelOptions3;

    private PickerviewOptionsBinding(LinearLayout rootView, LinearLayout optionsContainer,
            WheelView wheelOptions1, WheelView wheelOptions2, WheelView wheelOptions3) {
        this.rootView = rootView;
        this.optionsContainer = optionsContainer;
        this.wheelOptions1 = wheelOptions1;
        this.wheelOptions2 = wheelOptions2;
        this.wheelOptions3 = wheelOptions3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickerviewOptionsBinding bind(View rootView) {
        // Each view that is found lets the chain go one level deeper. If wheel 2 is missing, id
        // still holds options_wheel2 when control falls through to the throw, and wheel 3 and the
        // container are never looked up.
        int id = Ids.options_wheel1;
        WheelView wheelOptions1 = rootView.findViewById(id);
        if (wheelOptions1 != null) {
            id = Ids.options_wheel2;
            WheelView wheelOptions2 = rootView.findViewById(id);
            if (wheelOptions2 != null) {
                id = Ids.options_wheel3;
                WheelView wheelOptions3 = rootView.findViewById(id);
                if (wheelOptions3 != null) {
                    id = Ids.options_container;
                    LinearLayout optionsContainer = rootView.findViewById(id);
                    if (optionsContainer != null) {
                        // The container comes from an ID lookup rather than from casting the root,
                        // so some view must carry the options_container ID. The root itself is
                        // cast to LinearLayout and throws ClassCastException if it is anything
                        // else.
                        return new PickerviewOptionsBinding((LinearLayout) rootView, optionsContainer,
                                wheelOptions1, wheelOptions2, wheelOptions3);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PickerviewOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PickerviewOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.pickerview_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
