/*
 * Holds direct references to the views of the price dialog layout, so callers do not have to look
 * each one up by id. Either inflate overload builds the layout and passes its root to bind. bind
 * can also take a view that was inflated elsewhere. It checks each required child by id in a fixed
 * order and builds the binding through the constructor. If a child is missing, the lookups stop
 * there and a NullPointerException names the absent id, so any binding that is returned has every
 * field set.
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


public final class OrderCreatePriceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final RecyclerWheelPicker valuePicker;

  @NonNull
  public final TextView totalPriceView;

  public OrderCreatePriceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftLabel, @NonNull TextView rightLabel,
      @NonNull RecyclerWheelPicker valuePicker, @NonNull TextView totalPriceView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.valuePicker = valuePicker;
    this.totalPriceView = totalPriceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreatePriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreatePriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from it.
    // The add is done only when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(Layouts.orderCreatePriceDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreatePriceDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is reported if a required view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it sought. For
    // example, if valuePicker is absent: both labels are found, id holds ViewIds.valuePicker, and
    // totalPriceView and the title are never searched.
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

      id = ViewIds.totalPriceView;
      TextView totalPriceView = rootView.findViewById(id);
      if (totalPriceView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose top view is another type fails here
      // with ClassCastException, not with the missing-id message.
      return new OrderCreatePriceDialogBinding((ConstraintLayout) rootView, leftLabel, rightLabel,
          valuePicker, totalPriceView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
