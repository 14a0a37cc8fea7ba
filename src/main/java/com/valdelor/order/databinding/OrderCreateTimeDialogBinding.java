/*
 * Binds the time dialog layout, which holds four wheel pickers, two side labels, a title, two
 * spare labels and six divider views. inflate builds the layout and passes its root to bind. bind
 * resolves fifteen ids one after another and hands the results to the constructor, which fills
 * thirteen public view fields besides the root. The first id that resolves to nothing ends the
 * search and is named in the NullPointerException. So when several views are absent, the order of
 * lookups decides which one is reported.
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


public final class OrderCreateTimeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final RecyclerWheelPicker hourPicker;

  @NonNull
  public final RecyclerWheelPicker minutePicker;

  @NonNull
  public final RecyclerWheelPicker periodPicker;

  @NonNull
  public final RecyclerWheelPicker dayPicker;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  /**
   * Takes the views in the order bind finds them. A caller that builds a binding directly must
   * pass the real children of rootView, because no check is made here.
   */
  public OrderCreateTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftLabel, @NonNull TextView rightLabel,
      @NonNull RecyclerWheelPicker hourPicker, @NonNull RecyclerWheelPicker minutePicker,
      @NonNull RecyclerWheelPicker periodPicker, @NonNull RecyclerWheelPicker dayPicker,
      @NonNull TextView spareLabel1, @NonNull TextView spareLabel2, @NonNull TextView titleView,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull View fourthDivider, @NonNull View fifthDivider, @NonNull View sixthDivider) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.periodPicker = periodPicker;
    this.dayPicker = dayPicker;
    this.titleView = titleView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params. Adding happens just
    // below, once, and only when attachToParent is set.
    View root = inflater.inflate(Layouts.orderCreateTimeDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateTimeDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is reported if a required view is missing.
    int id;
    // Only the first missing id reaches the message. If the fourth, fifth and sixth dividers are
    // all absent, the block is left at fourthDivider and the later two are never tried.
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

      id = ViewIds.hourPicker;
      RecyclerWheelPicker hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = ViewIds.minutePicker;
      RecyclerWheelPicker minutePicker = rootView.findViewById(id);
      if (minutePicker == null) {
        break missingId;
      }

      id = ViewIds.periodPicker;
      RecyclerWheelPicker periodPicker = rootView.findViewById(id);
      if (periodPicker == null) {
        break missingId;
      }

      id = ViewIds.dayPicker;
      RecyclerWheelPicker dayPicker = rootView.findViewById(id);
      if (dayPicker == null) {
        break missingId;
      }

      id = ViewIds.spareLabel1;
      TextView spareLabel1 = rootView.findViewById(id);
      if (spareLabel1 == null) {
        break missingId;
      }

      id = ViewIds.spareLabel2;
      TextView spareLabel2 = rootView.findViewById(id);
      if (spareLabel2 == null) {
        break missingId;
      }

      // The title is looked up by ViewIds.timeTitleView, not ViewIds.titleView as in the price
      // dialogs, so a missing title is reported under timeTitleView.
      id = ViewIds.timeTitleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The six dividers are looked up as plain View, so a view of any class with these ids
      // satisfies them.
      id = ViewIds.firstDivider;
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.secondDivider;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ViewIds.thirdDivider;
      View thirdDivider = rootView.findViewById(id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ViewIds.fourthDivider;
      View fourthDivider = rootView.findViewById(id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = ViewIds.fifthDivider;
      View fifthDivider = rootView.findViewById(id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = ViewIds.sixthDivider;
      View sixthDivider = rootView.findViewById(id);
      if (sixthDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The pickers share one
      // type and the dividers share another, so swapping two of them still compiles but binds the
      // wrong views.
      return new OrderCreateTimeDialogBinding((ConstraintLayout) rootView, leftLabel, rightLabel,
          hourPicker, minutePicker, periodPicker, dayPicker, spareLabel1, spareLabel2, titleView,
          firstDivider, secondDivider, thirdDivider, fourthDivider, fifthDivider, sixthDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
