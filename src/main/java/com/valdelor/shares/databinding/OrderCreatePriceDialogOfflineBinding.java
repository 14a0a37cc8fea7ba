/*
 * Binds the order_create_price_dialog_offline layout: a ConstraintLayout root holding four
 * AppCompatTextViews and a WheelView picker, each exposed as a final field. It carries the same
 * children as the girl price dialog binding plus a tv_price text view. The inflate overloads
 * inflate the layout and hand it to bind, which resolves the five IDs in a fixed order and builds
 * the instance only when all are found, so no field of a returned binding is null.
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

public final class OrderCreatePriceDialogOfflineBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView mbCancel;

    public final AppCompatTextView mbSure;

    public final WheelView picker;

    /**
     * An extra text view that the girl price dialog binding lacks. It is resolved in bind after
     * picker and before tv_title, and a layout without tv_price cannot be bound.
     */
    public final AppCompatTextView tvPrice;

    public final AppCompatTextView tvTitle;

    private OrderCreatePriceDialogOfflineBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, WheelView wheelView, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.mbCancel = appCompatTextView;
        this.mbSure = appCompatTextView2;
        this.picker = wheelView;
        this.tvPrice = appCompatTextView3;
        this.tvTitle = appCompatTextView4;
    }

    /**
     * Five nested lookups, each preceded by an assignment to id. For example, if tv_price is
     * missing, mb_cancel, mb_sure and picker succeed, id holds R.id.tv_price on the fourth lookup,
     * and the message names tv_price while tv_title is never checked.
     */
    public static OrderCreatePriceDialogOfflineBinding bind(View view) {
        int id = R.id.mb_cancel;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(id);
        if (appCompatTextView != null) {
            id = R.id.mb_sure;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(id);
            if (appCompatTextView2 != null) {
                id = R.id.picker;
                WheelView wheelView = (WheelView) view.findViewById(id);
                if (wheelView != null) {
                    id = R.id.tv_price;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(id);
                    if (appCompatTextView3 != null) {
                        id = R.id.tv_title;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(id);
                        if (appCompatTextView4 != null) {
                            return new OrderCreatePriceDialogOfflineBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2, wheelView, appCompatTextView3, appCompatTextView4);
                        }
                    }
                }
            }
        }
        // Shared failure path. getResourceName turns the stored id into a resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderCreatePriceDialogOfflineBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static OrderCreatePriceDialogOfflineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached, then attaches through addView only when attachToParent is true, which
        // requires viewGroup to be non-null. The one-argument overload passes null and false, so
        // it never attaches.
        View inflate = layoutInflater.inflate(R.layout.order_create_price_dialog_offline, viewGroup, false);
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
