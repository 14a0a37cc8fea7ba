/*
 * Builds and wraps one order-detail item row. inflate() creates the view tree from the layout, and
 * bind() looks up ten required child views by id before returning a binding around the root. The
 * lookups run in a fixed order and stop at the first id that is absent, which becomes a
 * NullPointerException naming that resource. A root that is not a ConstraintLayout fails on the
 * cast instead. Only the root is kept as a field, so callers reach the children through getRoot().
 */
package com.valdelor.order.databinding;

import app.order.res.IdRes;
import app.order.res.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;


public final class OrderActivityOrderDetailItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public OrderActivityOrderDetailItemBinding(ConstraintLayout rootView,
      Barrier barrier, TextView textView8, ImageView imageView12,
      ImageView imageView19, ImageView imageView20,
      ImageView imageView21, ShapeableImageView shapeableImageView,
      TextView textView15, TextView textView31, TextView textView32) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderActivityOrderDetailItemBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static OrderActivityOrderDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. With attach
    // set to true, inflate would return the parent rather than the inflated root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(LayoutRes.order_activity_order_detail_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderActivityOrderDetailItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that was
    // not found. For example, if IdRes.imageView2 is absent, the break leaves id equal to
    // IdRes.imageView2, and the message below names that resource.
    missingId: {
      id = IdRes.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = IdRes.textView;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = IdRes.imageView;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = IdRes.imageView2;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = IdRes.imageView3;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = IdRes.imageView4;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = IdRes.shapeableImageView;
      ShapeableImageView shapeableImageView = rootView.findViewById(id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = IdRes.textView10;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = IdRes.textView11;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = IdRes.textView12;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups returned non-null.
      return new OrderActivityOrderDetailItemBinding((ConstraintLayout) rootView, barrier,
          textView8, imageView12, imageView19, imageView20, imageView21, shapeableImageView,
          textView15, textView31, textView32);
    }
    // getResourceName turns the int id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
