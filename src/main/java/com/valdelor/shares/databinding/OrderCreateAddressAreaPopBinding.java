/*
 * Binds the order_create_address_area_pop layout, whose LinearLayout root holds two RecyclerViews,
 * list_left and list_right. Callers either inflate the layout with one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which resolves list_left and then
 * list_right and constructs the binding only when both exist.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class OrderCreateAddressAreaPopBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView listLeft;

    public final RecyclerView listRight;

    private OrderCreateAddressAreaPopBinding(LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.listLeft = recyclerView;
        this.listRight = recyclerView2;
    }

    /**
     * Returns only when both lists are found. Otherwise id still holds the ID whose lookup failed,
     * and getResourceName turns it into the readable name carried in the exception.
     */
    public static OrderCreateAddressAreaPopBinding bind(View view) {
        int id = R.id.list_left;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.list_right;
            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(id);
            if (recyclerView2 != null) {
                return new OrderCreateAddressAreaPopBinding((LinearLayout) view, recyclerView, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderCreateAddressAreaPopBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static OrderCreateAddressAreaPopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false and then calls addView itself, so the root is added at
        // most once. Callers asking to attach must supply a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.order_create_address_area_pop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
