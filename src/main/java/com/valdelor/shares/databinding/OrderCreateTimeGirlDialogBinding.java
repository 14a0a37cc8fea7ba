/*
 * Holds typed references to eight required children of one inflated layout under a
 * ConstraintLayout root: two AppCompatTextViews, three WheelViews, two plain Views and a final
 * AppCompatTextView. inflate builds the layout and passes its root to bind. bind finds the
 * children in that order and throws, naming the first one missing.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;

public final class OrderCreateTimeGirlDialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView mbCancel;

    public final AppCompatTextView mbSure;

    public final WheelView picker1;

    public final WheelView picker2;

    public final WheelView picker3;

    /**
     * Typed as plain View, so bind applies no cast and accepts any view class with this ID.
     */
    public final View tvDivider;

    public final View tvDivider2;

    public final AppCompatTextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private OrderCreateTimeGirlDialogBinding(ConstraintLayout rootView, AppCompatTextView mbCancel, AppCompatTextView mbSure, WheelView picker1, WheelView picker2, WheelView picker3, View tvDivider, View tvDivider2, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.mbCancel = mbCancel;
        this.mbSure = mbSure;
        this.picker1 = picker1;
        this.picker2 = picker2;
        this.picker3 = picker3;
        this.tvDivider = tvDivider;
        this.tvDivider2 = tvDivider2;
        this.tvTitle = tvTitle;
    }

    public static OrderCreateTimeGirlDialogBinding bind(View view) {
        // id follows the lookup in progress; a missing picker3, for example, leaves it at
        // 2131362759 so the message names that child. The first five constants match those used by
        // OrderCreateTimeDialogBinding.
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
                            id = 2131363111;
                            View tvDivider = view.findViewById(2131363111);
                            if (tvDivider != null) {
                                id = 2131363112;
                                View tvDivider2 = view.findViewById(2131363112);
                                if (tvDivider2 != null) {
                                    id = 2131363189;
                                    AppCompatTextView tvTitle = (AppCompatTextView)view.findViewById(2131363189);
                                    if (tvTitle != null) {
                                        // Reached only when all eight lookups succeeded; casting
                                        // the root throws ClassCastException if it is not a
                                        // ConstraintLayout.
                                        return new OrderCreateTimeGirlDialogBinding((ConstraintLayout)view, mbCancel, mbSure, picker1, picker2, picker3, tvDivider, tvDivider2, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The failure surfaces as a NullPointerException carrying the resource name of the missing
        // ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OrderCreateTimeGirlDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static OrderCreateTimeGirlDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the inflated root itself and the parent
        // only supplies layout params. addView attaches it when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(2131558727, parent, false);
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
