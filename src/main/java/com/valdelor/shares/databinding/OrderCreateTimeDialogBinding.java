/*
 * Holds typed references to fifteen required children of one inflated layout under a
 * ConstraintLayout root: two AppCompatTextViews, then four WheelViews, three more
 * AppCompatTextViews and six plain Views. inflate builds the layout from its resource and hands
 * the root to bind. bind finds the children in declaration order and stops at the first one that
 * is missing. The constructor is private and is only reached after every check passes, so no
 * instance exists with a null field.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;

public final class OrderCreateTimeDialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView mbCancel;

    public final AppCompatTextView mbSure;

    public final WheelView picker1;

    public final WheelView picker2;

    public final WheelView picker3;

    public final WheelView picker4;

    public final AppCompatTextView tv1;

    public final AppCompatTextView tv2;

    public final AppCompatTextView tvDuration;

    /**
     * v1 through v6 are typed as plain View, so bind applies no cast to them and accepts any view
     * class with the matching ID.
     */
    public final View v1;

    public final View v2;

    public final View v3;

    public final View v4;

    public final View v5;

    public final View v6;

    private OrderCreateTimeDialogBinding(ConstraintLayout rootView, AppCompatTextView mbCancel, AppCompatTextView mbSure, WheelView picker1, WheelView picker2, WheelView picker3, WheelView picker4, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tvDuration, View v1, View v2, View v3, View v4, View v5, View v6) {
        this.rootView = rootView;
        this.mbCancel = mbCancel;
        this.mbSure = mbSure;
        this.picker1 = picker1;
        this.picker2 = picker2;
        this.picker3 = picker3;
        this.picker4 = picker4;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvDuration = tvDuration;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
        this.v5 = v5;
        this.v6 = v6;
    }

    /**
     * Each lookup searches the given view and its descendants. A lookup is only made once all
     * earlier ones succeeded, so a failure at picker2 means picker3 onward were never queried.
     */
    public static OrderCreateTimeDialogBinding bind(View view) {
        // id is overwritten just before each lookup, so at the throw it holds the constant of the
        // child that came back null; e.g. a missing tvDuration leaves id at 2131363113.
        int id = 2131362627;
        AppCompatTextView mbCancel = (AppCompatTextView)view.findViewById(2131362627);
        if (mbCancel != null) {
            id = 2131362631;
            AppCompatTextView mbSure = (AppCompatTextView)view.findViewById(2131362631);
            if (mbSure != null) {
                id = 2131362757;
                WheelView picker1 = (WheelView)view.findViewById(2131362757);
                if (picker1 != null) {
                    id = 2131362758;
                    WheelView picker2 = (WheelView)view.findViewById(2131362758);
                    if (picker2 != null) {
                        id = 2131362759;
                        WheelView picker3 = (WheelView)view.findViewById(2131362759);
                        if (picker3 != null) {
                            id = 2131362760;
                            WheelView picker4 = (WheelView)view.findViewById(2131362760);
                            if (picker4 != null) {
                                id = 2131363028;
                                AppCompatTextView tv1 = (AppCompatTextView)view.findViewById(2131363028);
                                if (tv1 != null) {
                                    id = 2131363031;
                                    AppCompatTextView tv2 = (AppCompatTextView)view.findViewById(2131363031);
                                    if (tv2 != null) {
                                        id = 2131363113;
                                        AppCompatTextView tvDuration = (AppCompatTextView)view.findViewById(2131363113);
                                        if (tvDuration != null) {
                                            id = 2131363227;
                                            View v1 = view.findViewById(2131363227);
                                            if (v1 != null) {
                                                id = 2131363228;
                                                View v2 = view.findViewById(2131363228);
                                                if (v2 != null) {
                                                    id = 2131363229;
                                                    View v3 = view.findViewById(2131363229);
                                                    if (v3 != null) {
                                                        id = 2131363230;
                                                        View v4 = view.findViewById(2131363230);
                                                        if (v4 != null) {
                                                            id = 2131363231;
                                                            View v5 = view.findViewById(2131363231);
                                                            if (v5 != null) {
                                                                id = 2131363232;
                                                                View v6 = view.findViewById(2131363232);
                                                                if (v6 != null) {
                                                                    // Reached only when all fifteen children were found;
                                                                    // the root cast throws ClassCastException if the
                                                                    // bound view is not a ConstraintLayout.
                                                                    return new OrderCreateTimeDialogBinding((ConstraintLayout)view, mbCancel, mbSure, picker1, picker2, picker3, picker4, tv1, tv2, tvDuration, v1, v2, v3, v4, v5, v6);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the saved ID into its package:type/name form for the message; the
        // failure is reported as a NullPointerException rather than a null return.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached
     * anywhere.
     */
    public static OrderCreateTimeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static OrderCreateTimeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToRoot false even when attaching is wanted, so the view it
        // returns is the inflated layout itself rather than the parent. addView then attaches it,
        // and a true flag with a null parent fails there.
        View root = inflater.inflate(2131558726, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
