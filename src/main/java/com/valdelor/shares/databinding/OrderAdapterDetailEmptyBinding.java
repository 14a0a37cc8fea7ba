/*
 * Wraps the order_adapter_detail_empty layout, whose FrameLayout root holds a text view and a
 * Chronometer, and exposes those two children as final fields so callers need no repeated lookups.
 * Both inflate overloads inflate the layout and pass the result to bind, which finds each child by
 * ID and builds the instance through the private constructor. A binding is therefore only ever
 * created once both children have been found.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.shares.R;

public final class OrderAdapterDetailEmptyBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final AppCompatTextView emptyHint;

    public final Chronometer emptyHintTime;

    private OrderAdapterDetailEmptyBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, Chronometer chronometer) {
        this.rootView = frameLayout;
        this.emptyHint = appCompatTextView;
        this.emptyHintTime = chronometer;
    }

    /**
     * Looks up empty_hint first, then empty_hint_time. id is reassigned before each lookup, so
     * when a lookup returns null the exception below names the first ID that is missing. The root
     * is cast to FrameLayout, so passing a view of another type fails with ClassCastException
     * rather than the NullPointerException.
     */
    public static OrderAdapterDetailEmptyBinding bind(View view) {
        int id = R.id.empty_hint;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(id);
        if (appCompatTextView != null) {
            id = R.id.empty_hint_time;
            Chronometer chronometer = (Chronometer) view.findViewById(id);
            if (chronometer != null) {
                return new OrderAdapterDetailEmptyBinding((FrameLayout) view, appCompatTextView, chronometer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderAdapterDetailEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static OrderAdapterDetailEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by addView below, and only when attachToParent is true, so viewGroup
        // must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.order_adapter_detail_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
