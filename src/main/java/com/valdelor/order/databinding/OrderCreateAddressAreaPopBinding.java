/*
 * Binds an area-picker popup, a LinearLayout root with two RecyclerViews. bind() requires
 * IdRes.recyclerView, exposed as firstList, and IdRes.recyclerView2, exposed as secondList. The
 * first of the two that is missing raises a NullPointerException with its resource name.
 */
package com.valdelor.order.databinding;

import app.order.res.IdRes;
import app.order.res.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;


public final class OrderCreateAddressAreaPopBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public OrderCreateAddressAreaPopBinding(LinearLayout rootView,
      RecyclerView firstList, RecyclerView secondList) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderCreateAddressAreaPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderCreateAddressAreaPopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the popup root that bind expects.
    View root = inflater.inflate(LayoutRes.order_create_address_area_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCreateAddressAreaPopBinding bind(View rootView) {
    int id;
    missingId: {
      // The field names do not repeat the ids: firstList comes from IdRes.recyclerView and
      // secondList from IdRes.recyclerView2.
      id = IdRes.recyclerView;
      RecyclerView firstList = rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = IdRes.recyclerView2;
      RecyclerView secondList = rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both lookups pass.
      return new OrderCreateAddressAreaPopBinding((LinearLayout) rootView, firstList, secondList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
