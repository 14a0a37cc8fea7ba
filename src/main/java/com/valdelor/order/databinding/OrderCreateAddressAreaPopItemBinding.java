/*
 * Binds one row of the area-picker list, a FrameLayout root. bind() requires three views in order:
 * IdRes.textView13, then IdRes.view5 and IdRes.view6. The first one missing raises a
 * NullPointerException naming it. The two plain views become firstView and secondView, and the
 * text view is checked but not kept as a field.
 */
package com.valdelor.order.databinding;

import app.order.res.IdRes;
import app.order.res.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


public final class OrderCreateAddressAreaPopItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View firstView;

  public final View secondView;

  public OrderCreateAddressAreaPopItemBinding(FrameLayout rootView,
      TextView textView, View firstView, View secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static OrderCreateAddressAreaPopItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderCreateAddressAreaPopItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root, and added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutRes.order_create_address_area_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCreateAddressAreaPopItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The text view must exist even though the binding keeps no field for it. A row layout
      // without IdRes.textView13 fails here.
      id = IdRes.textView13;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // firstView is IdRes.view5 and secondView is IdRes.view6, looked up as plain View, so any
      // view type with these ids passes.
      id = IdRes.view5;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = IdRes.view6;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException here.
      return new OrderCreateAddressAreaPopItemBinding((FrameLayout) rootView, textView, firstView, secondView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
