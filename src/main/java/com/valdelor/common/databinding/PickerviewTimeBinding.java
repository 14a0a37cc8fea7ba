/*
 * Binds a time picker made of six WheelView columns and a LinearLayout container under a
 * LinearLayout root. Lookups run in the order wheel 1 to 5, then the container, then wheel 6. That
 * order decides which ID the error names when more than one view is missing.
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


public final class PickerviewTimeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WheelView wheelPicker1;

    public final WheelView wheelPicker2;

    public final WheelView wheelPicker3;

    public final WheelView wheelPicker4;

    public final WheelView wheelPicker5;

    public final LinearLayout timeContainer;

    public final WheelView wheelPicker6;

    private PickerviewTimeBinding(LinearLayout rootView, WheelView wheelPicker1,
            WheelView wheelPicker2, WheelView wheelPicker3, WheelView wheelPicker4,
            WheelView wheelPicker5, LinearLayout timeContainer, WheelView wheelPicker6) {
        this.rootView = rootView;
        this.wheelPicker1 = wheelPicker1;
        this.wheelPicker2 = wheelPicker2;
        this.wheelPicker3 = wheelPicker3;
        this.wheelPicker4 = wheelPicker4;
        this.wheelPicker5 = wheelPicker5;
        this.timeContainer = timeContainer;
        this.wheelPicker6 = wheelPicker6;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickerviewTimeBinding bind(View rootView) {
        // The constructor is reached only if all seven lookups succeed. Any null drops out of
        // every nested if at once and leaves id at the failing ID for the throw at the end.
        int id = Ids.time_wheel1;
        WheelView wheelPicker1 = rootView.findViewById(id);
        if (wheelPicker1 != null) {
            id = Ids.time_wheel2;
            WheelView wheelPicker2 = rootView.findViewById(id);
            if (wheelPicker2 != null) {
                id = Ids.time_wheel3;
                WheelView wheelPicker3 = rootView.findViewById(id);
                if (wheelPicker3 != null) {
                    id = Ids.time_wheel4;
                    WheelView wheelPicker4 = rootView.findViewById(id);
                    if (wheelPicker4 != null) {
                        id = Ids.time_wheel5;
                        WheelView wheelPicker5 = rootView.findViewById(id);
                        if (wheelPicker5 != null) {
                            id = Ids.time_container;
                            LinearLayout timeContainer = rootView.findViewById(id);
                            if (timeContainer != null) {
                                // Wheel 6 is checked after the container, so a layout missing both
                                // reports time_container, not time_wheel6.
                                id = Ids.time_wheel6;
                                WheelView wheelPicker6 = rootView.findViewById(id);
                                if (wheelPicker6 != null) {
                                    // Only the root is cast, so a root that is not a LinearLayout
                                    // throws ClassCastException even after all seven lookups pass.
                                    return new PickerviewTimeBinding((LinearLayout) rootView, wheelPicker1,
                                            wheelPicker2, wheelPicker3, wheelPicker4, wheelPicker5,
                                            timeContainer, wheelPicker6);
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PickerviewTimeBinding inflate(LayoutInflater inflater) {
        // With no parent, the view gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    public static PickerviewTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed to the inflater as false and honoured through addView instead,
        // so bind always receives the freshly inflated root whatever the flag.
        View root = inflater.inflate(Layouts.pickerview_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
