/*
 * Binds the order_create_price_dialog_girl layout: a ConstraintLayout root with three
 * AppCompatTextViews and a WheelView picker, exposed as public final fields. Callers obtain an
 * instance through inflate, which inflates and delegates to bind, or through bind on an existing
 * root. bind resolves the four child IDs in order and only then calls the private constructor, so
 * a returned binding never holds a null field.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.valdelor.shares.R;

public final class OrderCreatePriceDialogGirlBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView mbCancel;

    public final AppCompatTextView mbSure;

    /**
     * Declared as WheelView from the com.contrarywind library, so the layout's picker view must be
     * that type or a subclass for the cast in bind to succeed.
     */
    public final WheelView picker;

    public final AppCompatTextView tvTitle;

    private OrderCreatePriceDialogGirlBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, WheelView wheelView, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.mbCancel = appCompatTextView;
        this.mbSure = appCompatTextView2;
        this.picker = wheelView;
        this.tvTitle = appCompatTextView3;
    }

    /**
     * Checks mb_cancel, mb_sure, picker and tv_title in that order, setting id before each lookup.
     * If tv_title is absent, the first three succeed and the exception names tv_title. Any IDs
     * after the first missing one are not checked.
     */
    public static OrderCreatePriceDialogGirlBinding bind(View view) {
        int id = R.id.mb_cancel;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(id);
        if (appCompatTextView != null) {
            id = R.id.mb_sure;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(id);
            if (appCompatTextView2 != null) {
                id = R.id.picker;
                WheelView wheelView = (WheelView) view.findViewById(id);
                if (wheelView != null) {
                    id = R.id.tv_title;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(id);
                    if (appCompatTextView3 != null) {
                        return new OrderCreatePriceDialogGirlBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2, wheelView, appCompatTextView3);
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName gives the exception message the resource
        // name of the last assigned id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderCreatePriceDialogGirlBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static OrderCreatePriceDialogGirlBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches the root; addView does so only when attachToParent is true, and
        // viewGroup must then be non-null. bind runs afterwards either way.
        View inflate = layoutInflater.inflate(R.layout.order_create_price_dialog_girl, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
