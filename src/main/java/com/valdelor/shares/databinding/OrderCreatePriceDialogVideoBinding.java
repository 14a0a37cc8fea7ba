/*
 * Holds typed references to the four required children of one inflated layout under a
 * ConstraintLayout root. inflate builds the layout from its resource and passes the root to bind.
 * bind finds each child in a fixed order and throws on the first one absent, so every returned
 * object has all fields set.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;

public final class OrderCreatePriceDialogVideoBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView mbCancel;

    public final AppCompatTextView mbSure;

    public final WheelView picker;

    public final AppCompatTextView tvTitle;

    private OrderCreatePriceDialogVideoBinding(ConstraintLayout rootView, AppCompatTextView mbCancel, AppCompatTextView mbSure, WheelView picker, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.mbCancel = mbCancel;
        this.mbSure = mbSure;
        this.picker = picker;
        this.tvTitle = tvTitle;
    }

    public static OrderCreatePriceDialogVideoBinding bind(View view) {
        // id tracks the lookup in progress so the exception below names the exact missing child;
        // if the WheelView is absent, id holds 2131362756 on reaching the throw.
        int id = 2131362627;
        AppCompatTextView mbCancel = (AppCompatTextView)view.findViewById(2131362627);
        if (mbCancel != null) {
            id = 2131362631;
            AppCompatTextView mbSure = (AppCompatTextView)view.findViewById(2131362631);
            if (mbSure != null) {
                id = 2131362756;
                WheelView picker = (WheelView)view.findViewById(2131362756);
                if (picker != null) {
                    id = 2131363189;
                    AppCompatTextView tvTitle = (AppCompatTextView)view.findViewById(2131363189);
                    if (tvTitle != null) {
                        // Casting the root throws ClassCastException if the bound view is not a
                        // ConstraintLayout.
                        return new OrderCreatePriceDialogVideoBinding((ConstraintLayout)view, mbCancel, mbSure, picker, tvTitle);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OrderCreatePriceDialogVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static OrderCreatePriceDialogVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params without
        // attaching; a true flag then attaches by hand, so it needs a non-null parent.
        View root = inflater.inflate(2131558725, parent, false);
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
