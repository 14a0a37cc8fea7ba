/*
 * Binds the empty-state layout of the order detail screen: a FrameLayout root holding a text view
 * and a chronometer. inflate and bind follow the same path as the other bindings here. bind
 * requires both children and throws NullPointerException naming the first one missing. The binding
 * exposes only the root, through its field and getRoot.
 */
package com.valdelor.order.databinding;

import app.order.res.Layouts;
import app.order.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.Chronometer;


public final class OrderDetailEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public OrderDetailEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView contentView,
      @NonNull Chronometer timerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.orderDetailEmpty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailEmptyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is reported if a required view is missing.
    int id;
    // contentView is sought first, so when both children are missing the message names
    // contentView.
    missingId: {
      id = ViewIds.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.timerView;
      Chronometer timerView = rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout. timerView is the Chronometer
      // from com.valdelor.common.meett.widget, not the platform class.
      return new OrderDetailEmptyBinding((FrameLayout) rootView, contentView, timerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
