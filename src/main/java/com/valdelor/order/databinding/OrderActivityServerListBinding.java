/*
 * Binds the server-list screen, a LinearLayout root with one required toolbar. bind() casts the
 * root first, then looks up the toolbar. A missing toolbar ends in a NullPointerException naming
 * its resource.
 */
package com.valdelor.order.databinding;

import app.order.res.IdRes;
import app.order.res.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;


public final class OrderActivityServerListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialToolbar toolbar;

  public OrderActivityServerListBinding(LinearLayout rootView,
      LinearLayout linearLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderActivityServerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderActivityServerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.order_activity_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderActivityServerListBinding bind(View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before the toolbar is searched. This view is the root itself, so no lookup can fail for it.
    LinearLayout linearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = IdRes.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only the toolbar lookup can send control past this return to the error below.
      return new OrderActivityServerListBinding((LinearLayout) rootView, linearLayout, toolbar);
    }
    // id is always IdRes.toolbar here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
