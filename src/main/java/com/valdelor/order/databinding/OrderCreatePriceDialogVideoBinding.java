/*
 * Binds the video variant of the price dialog. It follows the same inflate-then-bind path as
 * OrderCreatePriceDialogBinding but reads its own layout, which has four required children and no
 * total price view. bind searches the root's tree for each id in turn. It either returns a binding
 * holding the root, both labels and the value picker, or throws NullPointerException naming the
 * first id not found.
 */
package com.valdelor.order.databinding;

import app.order.res.Layouts;
import app.order.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.ui.widget.recyclerwheelpicker.RecyclerWheelPicker;


public final class OrderCreatePriceDialogVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final RecyclerWheelPicker valuePicker;

  public OrderCreatePriceDialogVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftLabel, @NonNull TextView rightLabel,
      @NonNull RecyclerWheelPicker valuePicker, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.valuePicker = valuePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreatePriceDialogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreatePriceDialogVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Ids are resolved against Layouts.orderCreatePriceDialogVideo only. The ViewIds constants are
    // also used by the other bindings in this package, so the same constant can name a view in
    // several layouts.
    View root = inflater.inflate(Layouts.orderCreatePriceDialogVideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreatePriceDialogVideoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is reported if a required view is missing.
    int id;
    // Lookups run in this order: left label, right label, value picker, title. If a view has the
    // right id but a different class, it fails with ClassCastException at the assignment, not with
    // the missing-id message.
    missingId: {
      id = ViewIds.leftLabel;
      TextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = ViewIds.rightLabel;
      TextView rightLabel = rootView.findViewById(id);
      if (rightLabel == null) {
        break missingId;
      }

      id = ViewIds.valuePicker;
      RecyclerWheelPicker valuePicker = rootView.findViewById(id);
      if (valuePicker == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new OrderCreatePriceDialogVideoBinding((ConstraintLayout) rootView, leftLabel,
          rightLabel, valuePicker, titleView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
